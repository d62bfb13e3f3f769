/*
 * Holds the full detail of one order: identifiers and timestamps as strings, status flags as ints,
 * money values as doubles, and two lists for payment splits and order lines. The sample above
 * shows the expected shape, and the field names match its keys. Every accessor only reads or
 * writes its own field and nothing is computed from other fields, so totals and counts stay
 * exactly as supplied.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 餐台订单详情
 */
public class TableOrderDetailBean implements Serializable{

    /**
     * order_id : 1
     * order_no : g000352939796076
     * type_name : 快餐
     * pay_time : 2018-03-16 15:55:18
     * order_date : 2018-03-14 16:52:23
     * order_status : 1
     * preferential : 0
     * wh_name : 无事发生
     * payment_type : 微信支付
     * sku_count : 1
     * order_amount : 5.33
     * original_amount : 5.33
     * is_empty_table : 2
     * table_number : 1
     * payment : [{"payment_type_name":"微信支付","amount":52.17},{"payment_type_name":"方式2","amount":8.56}]
     * lines : [{"line_id":"1","sku_id":"1","product_id":"1","product_count":"2","spec_remark":"测试","product_name":"麻辣香锅","img_url":"asdasdsad","menu_img_url":"asdasdsad","is_out_of_order":"1","amount":52.17,"price":26.08}]
     */

    private String order_id;
    private String order_no;
    private String type_name;
    /**
     * pay_time and order_date are kept as raw text. Nothing here parses them, so any formatting,
     * sorting or comparison must parse the string first.
     */
    private String pay_time;
    private String order_date;
    /**
     * order_status and is_empty_table are plain int codes; this class defines no constants for
     * them and accepts any value.
     */
    private int order_status;
    /**
     * preferential and the two amounts below default to 0.0 and are stored exactly as set. No
     * amount is derived from another here, so a consistent set must come from the source.
     */
    private double preferential;
    private String wh_name;
    private String payment_type;
    private String origin_data_url;
    /**
     * sku_count is stored separately from lines, so it is not recomputed when the list changes. In
     * the sample it is 1, alongside one entry in lines.
     */
    private int sku_count;
    private String user_truename;
    private double order_amount;
    private double original_amount;
    private int is_empty_table;
    private String table_number;
    private String phone_number;
    /**
     * payment and lines are null until set, not empty lists, so iterating them needs a null check.
     */
    private List<TableOrderPaymentBean> payment;
    private List<TableOrderLineBean> lines;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public double getPreferential() {
        return preferential;
    }

    public void setPreferential(double preferential) {
        this.preferential = preferential;
    }

    public String getWh_name() {
        return wh_name;
    }

    public void setWh_name(String wh_name) {
        this.wh_name = wh_name;
    }

    public String getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(String payment_type) {
        this.payment_type = payment_type;
    }

    public String getOrigin_data_url() {
        return origin_data_url;
    }

    public void setOrigin_data_url(String origin_data_url) {
        this.origin_data_url = origin_data_url;
    }

    public int getSku_count() {
        return sku_count;
    }

    public void setSku_count(int sku_count) {
        this.sku_count = sku_count;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public double getOriginal_amount() {
        return original_amount;
    }

    public void setOriginal_amount(double original_amount) {
        this.original_amount = original_amount;
    }

    public int getIs_empty_table() {
        return is_empty_table;
    }

    public void setIs_empty_table(int is_empty_table) {
        this.is_empty_table = is_empty_table;
    }

    public String getTable_number() {
        return table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this object.
     */
    public List<TableOrderPaymentBean> getPayment() {
        return payment;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list are seen
     * here.
     */
    public void setPayment(List<TableOrderPaymentBean> payment) {
        this.payment = payment;
    }

    public List<TableOrderLineBean> getLines() {
        return lines;
    }

    public void setLines(List<TableOrderLineBean> lines) {
        this.lines = lines;
    }

}
