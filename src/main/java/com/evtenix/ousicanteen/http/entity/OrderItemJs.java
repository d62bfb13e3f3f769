/*
 * Holds one row of an order list, or of an order statistics list, as plain fields with getters and
 * setters, plus a nested OrderStatisJs for the row's own statistics. Several String getters turn
 * null into an empty string, and a few setters return this so a row can be built in one chained
 * expression. equals and hashCode use the same fourteen fields, read through the getters. Two rows
 * that differ only in item name, table id, warning fields, item count or nested statistics
 * therefore compare equal and hash alike.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

//订单列表的item（及订单统计的item）
public class OrderItemJs implements Serializable{
    private String machine_name;
    private String item_name;

    /**
     * May stay null. The getter then hands out a fresh OrderStatisJs that is not stored, so edits
     * made to that returned object are lost unless it is passed back through setOrderStatisJs.
     */
    private OrderStatisJs  orderStatisJs;//自身的订单统计数据

    private String tableId;
    /**
     * Returns this so it can be chained, like setOrder_no. The other setters return void.
     */
    public OrderItemJs setTableId(String s){
        tableId=s;
        return this;
    }
    public String getTableId(){
        return tableId;
    }
    /**
     * warnOrder and warnOrderLine are set independently, so nothing here keeps them consistent
     * with each other. Neither takes part in equals or hashCode.
     */
    private boolean warnOrder;
    private String  warnOrderLine;

    public void setWarnOrderLine(String s){
        warnOrderLine=s;
    }

    public String getWarnOrderLine() {
        return warnOrderLine;
    }
    public void setWarnOrder(boolean b){
        warnOrder=b;
    }
    public boolean getIsWarnOrder(){
        return warnOrder;
    }

    public  String  getItem_name(){
        return item_name;
    }

    public void setItem_name(String s){
        item_name = s;
    }

    public OrderStatisJs getOrderStatisJs() {
        // Null-safe read that does not store its fallback. While the field is null, each call
        // yields a different empty object.
        return orderStatisJs ==null ? new OrderStatisJs() : orderStatisJs;
    }

    public void setOrderStatisJs(OrderStatisJs orderStatisJs) {
        this.orderStatisJs = orderStatisJs;
    }

    private String user_truename;  //订单顶用户名
    private String area_store;
    private String face_url;
    private int line_total;    //订单项订单个数。并非指数量
    private double order_amount;
    private String order_date;
    private String order_no;
    private int order_status;
    private int order_type;
    private String order_type_name;
    private String pay_method_name;
    private String phone_number;
    private int type_of;

    public String getUser_truename() {
        // Null becomes an empty string. area_store, machine_name, order_date, order_no and
        // pay_method_name follow the same rule, while face_url, phone_number and order_type_name
        // can still return null.
        return user_truename == null ? "" : user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getArea_store() {
        return area_store == null ? "" : area_store;
    }

    public void setArea_store(String area_store) {
        this.area_store = area_store;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public int getLine_total() {
        return line_total;
    }

    public void setLine_total(int line_total) {
        this.line_total = line_total;
    }

    public String getMachine_name() {
        return machine_name == null ? "" :machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public String getOrder_date() {
        return order_date == null?"":order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getOrder_no() {
        return order_no == null?"":order_no;
    }

    public OrderItemJs setOrder_no(String order_no) {
        this.order_no = order_no;
        return this;
    }

    public int getItem_count() {
        return item_count;
    }

    public void setItem_count(int item_count) {
        this.item_count = item_count;
    }

    /**
     * Kept separate from line_total, and left out of equals and hashCode.
     */
    private int item_count;

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public String getPay_method_name() {
        return pay_method_name == null ? "" : pay_method_name;
    }

    public void setPay_method_name(String pay_method_name) {
        this.pay_method_name = pay_method_name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getType_of() {
        return type_of;
    }

    public void setType_of(int type_of) {
        this.type_of = type_of;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderItemJs)) return false;
        OrderItemJs that = (OrderItemJs) o;
        if (getLine_total() != that.getLine_total()) return false;
        if (Double.compare(that.getOrder_amount(), getOrder_amount()) != 0) return false;
        if (getOrder_status() != that.getOrder_status()) return false;
        if (getOrder_type() != that.getOrder_type()) return false;
        if (getType_of() != that.getType_of()) return false;
        if (getMachine_name() != null ? !getMachine_name().equals(that.getMachine_name()) : that.getMachine_name() != null)
            return false;
        if (getOrder_date() != null ? !getOrder_date().equals(that.getOrder_date()) : that.getOrder_date() != null)
            return false;
        if (getOrder_no() != null ? !getOrder_no().equals(that.getOrder_no()) : that.getOrder_no() != null)
            return false;
        if (getOrder_type_name() != null ? !getOrder_type_name().equals(that.getOrder_type_name()) : that.getOrder_type_name() != null)
            return false;
        if (getPay_method_name() != null ? !getPay_method_name().equals(that.getPay_method_name()) : that.getPay_method_name() != null)
            return false;
        if (getPhone_number() != null ? !getPhone_number().equals(that.getPhone_number()) : that.getPhone_number() != null)
            return false;
        if (getFace_url() != null ? !getFace_url().equals(that.getFace_url()) : that.getFace_url() != null)
            return false;
        if (getArea_store() != null ? !getArea_store().equals(that.getArea_store()) : that.getArea_store() != null)
            return false;
        return getUser_truename() != null ? getUser_truename().equals(that.getUser_truename()) : that.getUser_truename() == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = getLine_total();
        result = 31 * result + (getMachine_name() != null ? getMachine_name().hashCode() : 0);
        temp = Double.doubleToLongBits(getOrder_amount());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (getOrder_date() != null ? getOrder_date().hashCode() : 0);
        result = 31 * result + (getOrder_no() != null ? getOrder_no().hashCode() : 0);
        result = 31 * result + getOrder_status();
        result = 31 * result + getOrder_type();
        result = 31 * result + (getOrder_type_name() != null ? getOrder_type_name().hashCode() : 0);
        result = 31 * result + (getPay_method_name() != null ? getPay_method_name().hashCode() : 0);
        result = 31 * result + (getPhone_number() != null ? getPhone_number().hashCode() : 0);
        result = 31 * result + getType_of();
        result = 31 * result + (getFace_url() != null ? getFace_url().hashCode() : 0);
        result = 31 * result + (getArea_store() != null ? getArea_store().hashCode() : 0);
        result = 31 * result + (getUser_truename() != null ? getUser_truename().hashCode() : 0);
        return result;
    }
}
