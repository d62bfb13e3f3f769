/*
 * Represents one line of an order: item name, quantity, amounts, weight, machine, timing strings,
 * payment and discount text, combo data, recognition rate, face picture URL and two boolean flags.
 * Most getters return fields as stored. Only the machine name and the upload start and end dates
 * are normalized with TextUtils.isEmpty, which treats both null and empty strings as missing. The
 * selected flag is plain mutable state with an isSelected and setSelected pair.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class OrderLine implements Serializable {
    /**
     * real_pay : 商品菜品实付金额
     * preferential : 商品营销活动优惠信息
     * order_type : 订单类型(1 堂食 2外带 3 自取)
     * is_combo : 是否是套餐(0 否 1 是)
     * combo_name : 套餐名称
     * is_delayed : 是否预约订单 0 不是，1 是
     */
    private String line_id;
    private String item_name;
    private int qty;

    /**
     * The amount, original amount and refund are doubles while real_pay is a String, so combining
     * them needs a parse step; the doubles read 0.0 when unset.
     */
    private double amount;
    /**
     * 商品原价
     */
    private double original_amount;
    private double weight;
    private String machine_name;
    private int is_delayed;
    private String upload_startdate;
    private String upload_enddate;
    private double refund_amount;
    private String created_date;
    /**
     * Defaults to false, and no other member of this class reads or writes it.
     */
    private boolean isSelected;
    private String real_pay;
    private String preferential;
    private int order_type;
    private int is_combo;
    private String combo_name;

    /**
     * Kept as a String here, whereas BasicInformation keeps its rate as a double; the getter
     * returns it unconverted and possibly null.
     */
    private String identification_rate;
    private String face_pic_url;

    private boolean warnOrder;

    public void setWarnOrder(boolean warnOrder) {
        this.warnOrder = warnOrder;
    }

    /**
     * Uses the same getIsWarnOrder name as BasicInformation's accessor for its warning flag.
     */
    public boolean getIsWarnOrder() {
        return warnOrder;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setIdentification_rate(String identification_rate) {
        this.identification_rate = identification_rate;
    }

    public String getIdentification_rate() {
        return identification_rate;
    }

    public void setFace_pic_url(String face_pic_url) {
        this.face_pic_url = face_pic_url;
    }

    public String getFace_pic_url() {
        return face_pic_url;
    }

    /**
     * Expected to be 0 or 1 per the field notes above; an unset value reads as 0.
     */
    public int getIs_delayed() {
        return is_delayed;
    }

    public void setIs_delayed(int is_delayed) {
        this.is_delayed = is_delayed;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getQty() {
        return qty;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setOriginal_amount(double original_amount) {
        this.original_amount = original_amount;
    }

    public double getOriginal_amount() {
        return original_amount;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getWeight() {
        return weight;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getMachine_name() {
        // Returns "-" when the name is null or empty, so machine_name "" gives "-". A non-empty
        // name, even one made only of spaces, is returned unchanged, because isEmpty only checks
        // for null or zero length.
        return TextUtils.isEmpty(machine_name) ? "-" : machine_name;
    }

    public void setUpload_startdate(String upload_startdate) {
        this.upload_startdate = upload_startdate;
    }

    public String getUpload_startdate() {
        // Null and empty both give "", so in effect this only turns null into an empty string; the
        // date text passes through without parsing.
        return TextUtils.isEmpty(upload_startdate) ? "" : upload_startdate;
    }

    public void setUpload_enddate(String upload_enddate) {
        this.upload_enddate = upload_enddate;
    }

    public String getUpload_enddate() {
        return TextUtils.isEmpty(upload_enddate) ? "" : upload_enddate;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setReal_pay(String real_pay) {
        this.real_pay = real_pay;
    }

    public String getReal_pay() {
        return real_pay;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public String getPreferential() {
        return preferential;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setIs_combo(int is_combo) {
        this.is_combo = is_combo;
    }

    public int getIs_combo() {
        return is_combo;
    }

    public void setCombo_name(String combo_name) {
        this.combo_name = combo_name;
    }

    public String getCombo_name() {
        return combo_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
