/*
 * Holds the details of one order as a serializable data bean: order type, user, dates as strings,
 * reservation slot, status code, two amounts, a list of dish entries, phone, completion time and
 * pickup address name. Plain getters and setters carry each value, and getStatusStr turns the
 * integer status code into a display label through a lookup map.
 */
package com.evtenix.ousicanteen.activitys.orderqrcode.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDetailBean implements Serializable {
    //订单类型
    private int order_type;
    private String user_id;
    private String username;
    //下单时间
    private String order_date;
    //	预定取餐时间
    private String reserve_date;
    //	预定取餐餐次
    private int reserve_dinner_type;
    private String reserve_dinner_name;
    //订单状态
    private int order_status;
    /**
     * Two separate money amounts kept as double; nothing in this class ties them to each other or
     * to the dish entries in details.
     */
    private double dis_order_amount;
    private double order_amount;
    /**
     * Dish entries of the order; stays null until setDetails is called, so callers that iterate it
     * must handle null.
     */
    private List<OrderDishBean> details;
    private String userphone;
    private String success_date;
    private String take_address_name;
    /**
     * Lookup from status code to label, filled only by getStatusStr; as a non-transient field it
     * is serialized along with the bean, and each new instance starts with it empty.
     */
    Map<Integer, String> status = new HashMap<>();

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getReserve_date() {
        return reserve_date;
    }

    public void setReserve_date(String reserve_date) {
        this.reserve_date = reserve_date;
    }

    public int getReserve_dinner_type() {
        return reserve_dinner_type;
    }

    public void setReserve_dinner_type(int reserve_dinner_type) {
        this.reserve_dinner_type = reserve_dinner_type;
    }

    public String getReserve_dinner_name() {
        return reserve_dinner_name;
    }

    public void setReserve_dinner_name(String reserve_dinner_name) {
        this.reserve_dinner_name = reserve_dinner_name;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    /**
     * Refills the map on every call (put overwrites, so repeated calls leave the same 18 entries)
     * and then looks up the current order_status. For example order_status 20 gives "等待取餐" and 200
     * gives "订单完成"; a code not in the table, such as 0 on a bean never given a status, gives an
     * empty string rather than null.
     */
    public String getStatusStr(){
        status.put(10, "等待付款");
        status.put(11, "末支付");
        status.put(12, "部分支付");
        status.put(15, "末完善");
        status.put(20, "等待取餐");
        status.put(21, "等待商家确认");
        status.put(22, "等待商家配送");
        status.put(23, "配送中");
        status.put(30, "申请退款");

        // Codes from 200 upward; nothing between 30 and 200 has a label, so any such code falls
        // through to the empty string.
        status.put(200, "订单完成");
        status.put(201, "逾期未取餐");
        status.put(240, "退款中");
        status.put(250, "部分退款");
        status.put(260, "退款完成");
        status.put(270, "额外补充");
        status.put(300, "异常单");
        status.put(301, "取消订单");
        status.put(320, "例外订单");
        return status.containsKey(order_status) ? status.get(order_status) : "";
    }

    public double getDis_order_amount() {
        return dis_order_amount;
    }

    public void setDis_order_amount(double dis_order_amount) {
        this.dis_order_amount = dis_order_amount;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public List<OrderDishBean> getDetails() {
        return details;
    }

    public void setDetails(List<OrderDishBean> details) {
        this.details = details;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getSuccess_date() {
        return success_date;
    }

    public void setSuccess_date(String success_date) {
        this.success_date = success_date;
    }

    public String getTake_address_name() {
        return take_address_name;
    }

    public void setTake_address_name(String take_address_name) {
        this.take_address_name = take_address_name;
    }
}
