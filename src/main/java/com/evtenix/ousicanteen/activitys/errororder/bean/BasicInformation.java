/*
 * Holds the header data of one order: identifiers, store, machine and table names, status and type
 * codes, payment and date strings, amounts, picture URLs and a warning flag. Most String getters
 * return an empty string in place of null, and the three amount getters return "0", so display
 * code can use them without null checks. The bind-type strings, take-food code, face picture URL
 * and picture list are returned as stored and may be null. Numeric and boolean fields read as 0 or
 * false when never set.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

import java.io.Serializable;
import java.util.List;

public class BasicInformation implements Serializable {
    private String order_id;
    private String order_no;
    private String user_id;
    private String store_id;
    private String store_name;
    private String order_type_name;
    private String machine_name;
    /**
     * Its getter is named getIsWarnOrder, not isWarnOrder or getWarnOrder, and it defaults to
     * false.
     */
    private boolean warnOrder;
    private String order_status_name;
    /**
     * Integer status code with no fallback, so it reads 0 when unset; it is kept apart from the
     * text in order_status_name.
     */
    private int order_status;
    private String pay_type_name;
    private String order_date;
    private String pay_date;
    private String dinner_date;
    private String line_number;
    private String tray_no;
    /**
     * Amounts are kept as strings, and their getters fall back to "0" rather than "". For example,
     * with real_pay null, Double.parseDouble(getReal_pay()) gives 0.0 instead of throwing
     * NumberFormatException on an empty string.
     */
    private String order_amount;
    private String need2_pay;
    private String real_pay;
    private String pic_url;
    /**
     * A double here, while OrderLine keeps its rate as a String; reads 0.0 when unset.
     */
    private double identification_rate;
    private String talbe_name;
    //订单类型 1 堂食 2外带 3  自取
    private int order_type;

    /**
     * The getters for bind_type and nubind_type have no null fallback, unlike most String getters
     * here, so they can return null.
     */
    private String bind_type;
    private String nubind_type;

    private String take_food_code;

    private String face_pic_url;
    //非绑定用户预览的图片集合
    private List<String> orderPictureUrl;

    public void setWarnOrder(boolean warnOrder) {
        this.warnOrder = warnOrder;
    }

    public boolean getIsWarnOrder() {
        return warnOrder;
    }

    public void setTake_food_code(String take_food_code) {
        this.take_food_code = take_food_code;
    }

    public String getTake_food_code() {
        return take_food_code;
    }

    public void setFace_pic_url(String face_pic_url) {
        this.face_pic_url = face_pic_url;
    }

    public String getFace_pic_url() {
        return face_pic_url;
    }

    public void setOrderPictureUrl(List<String> orderPictureUrl) {
        this.orderPictureUrl = orderPictureUrl;
    }

    /**
     * Returns the stored list reference itself, so a caller that changes the list changes this
     * object's list; it may be null.
     */
    public List<String> getOrderPictureUrl() {
        return orderPictureUrl;
    }

    public String getBind_type() {
        return bind_type;
    }

    public void setBind_type(String bind_type) {
        this.bind_type = bind_type;
    }

    public String getNubind_type() {
        return nubind_type;
    }

    public void setNubind_type(String nubind_type) {
        this.nubind_type = nubind_type;
    }

    public String getOrder_id() {
        // Null maps to "", but an empty string is returned unchanged, so callers cannot tell a
        // missing id from an empty one.
        return order_id == null ? "" : order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getUser_id() {
        return user_id == null ? "" : user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getOrder_type_name() {
        return order_type_name == null ? "" : order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getMachine_name() {
        return machine_name == null ? "" : machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getOrder_status_name() {
        return order_status_name == null ? "" : order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getPay_type_name() {
        return pay_type_name == null ? "" : pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public String getOrder_date() {
        return order_date == null ? "" : order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getPay_date() {
        return pay_date == null ? "" : pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getDinner_date() {
        return dinner_date == null ? "" : dinner_date;
    }

    public void setDinner_date(String dinner_date) {
        this.dinner_date = dinner_date;
    }

    public String getLine_number() {
        return line_number == null ? "" : line_number;
    }

    public void setLine_number(String line_number) {
        this.line_number = line_number;
    }

    public String getTray_no() {
        return tray_no == null ? "" : tray_no;
    }

    public void setTray_no(String tray_no) {
        this.tray_no = tray_no;
    }

    /**
     * Falls back to "0" instead of the "" used by the non-amount String getters.
     */
    public String getOrder_amount() {
        return order_amount == null ? "0" : order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getNeed2_pay() {
        return need2_pay == null ? "0" : need2_pay;
    }

    public void setNeed2_pay(String need2_pay) {
        this.need2_pay = need2_pay;
    }

    public String getReal_pay() {
        return real_pay == null ? "0" : real_pay;
    }

    public void setReal_pay(String real_pay) {
        this.real_pay = real_pay;
    }

    public String getPic_url() {
        return pic_url == null ? "" : pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public double getIdentification_rate() {
        return identification_rate;
    }

    public void setIdentification_rate(double identification_rate) {
        this.identification_rate = identification_rate;
    }

    public String getTalbe_name() {
        return talbe_name == null ? "" : talbe_name;
    }

    public void setTalbe_name(String talbe_name) {
        this.talbe_name = talbe_name;
    }
}
