/*
 * Represents one order line together with its appeal: item, quantity, weight and several amounts,
 * pay method, an upload date range, appeal result and reason fields, and details of a transfer
 * recipient. It is Serializable for Java serialization. Three fields, choose_mark, mark and
 * selected, carry fastjson's serialize = false, so they stay out of JSON output and act as local
 * state. Apart from getItem_name, which turns null into an empty string, every getter returns the
 * stored value unchanged and every setter stores its argument without checks.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * JSONField affects only fastjson; Java serialization still writes choose_mark, mark and selected
 * because they are not transient.
 */
public class CountErrorLineJs implements Serializable {
    private String line_id;
    private String item_id;
    private String item_name;
    /**
     * Left out of JSON and set only through setChoose_mark; no code here reads a meaning into its
     * value.
     */
    @JSONField(serialize = false)
    private int choose_mark;
    /**
     * amount, original_amount, refund_amount, shishou_amount and unit_price are independent
     * doubles; nothing here computes one from another or from qty and weight, so each must be set
     * on its own.
     */
    private double amount;
    private double original_amount;
    private double refund_amount;
    private double unit_price;
    private double shishou_amount;
    /**
     * qty is an int while weight is a double, and nothing here ties the two together.
     */
    private int qty;
    private double weight;
    /**
     * Like choose_mark, mark is left out of fastjson output, so it never reaches a JSON payload
     * built from this object.
     */
    @JSONField(serialize = false)
    private int mark;
    private int pay_method;
    /**
     * The upload dates are plain strings, with no parsing or ordering check here.
     */
    private String upload_startdate;
    private String upload_enddate;
    private int appeal_result;
    /**
     * Stored as a String here, unlike the double identification_rate in CountErrorDataJs.
     */
    private String identification_rate;
    private String face_pic_url;
    private String result_description;
    /**
     * result_type and appeal_result are plain ints whose values are not interpreted here.
     */
    private int result_type;
    private String appeal_line_id;
    private String deal_reason;
    private String appeal_desscription;
    private String to_order_no; //指定退款到的单号
    private String transfer_phone;
    private String transfer_truename;
    private String transfer_user_id;
    private String transfer_img; // 转账凭证图片
    @JSONField(serialize = false)
    private boolean selected;

    public void setOriginal_amount(double original_amount) {
        this.original_amount = original_amount;
    }

    public String getUpload_startdate() {
        return upload_startdate;
    }

    public void setUpload_startdate(String upload_startdate) {
        this.upload_startdate = upload_startdate;
    }

    public String getUpload_enddate() {
        return upload_enddate;
    }

    public void setUpload_enddate(String upload_enddate) {
        this.upload_enddate = upload_enddate;
    }


    public double getOriginal_amount() {
        return original_amount;
    }

    public void setAppeal_result(int appeal_result) {
        this.appeal_result = appeal_result;
    }

    public int getAppeal_result() {
        return appeal_result;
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

    public void setResult_description(String result_description) {
        this.result_description = result_description;
    }

    public void setResult_type(int result_type) {
        this.result_type = result_type;
    }

    public String getResult_description() {
        return result_description;
    }

    public int getResult_type() {
        return result_type;
    }

    public void setAppeal_line_id(String appeal_line_id) {
        this.appeal_line_id = appeal_line_id;
    }

    public String getAppeal_line_id() {
        return appeal_line_id;
    }

    public void setDeal_reason(String deal_reason) {
        this.deal_reason = deal_reason;
    }

    public String getDeal_reason() {
        return deal_reason;
    }

    public void setAppeal_desscription(String appeal_desscription) {
        this.appeal_desscription = appeal_desscription;
    }

    public String getAppeal_desscription() {
        return appeal_desscription;
    }

    public void setTo_order_no(String to_order_no) {
        this.to_order_no = to_order_no;
    }

    public String getTo_order_no() {
        return to_order_no;
    }

    public void setTransfer_phone(String transfer_phone) {
        this.transfer_phone = transfer_phone;
    }

    public String getTransfer_phone() {
        return transfer_phone;
    }

    public void setTransfer_truename(String transfer_truename) {
        this.transfer_truename = transfer_truename;
    }

    public String getTransfer_truename() {
        return transfer_truename;
    }

    public void setTransfer_user_id(String transfer_user_id) {
        this.transfer_user_id = transfer_user_id;
    }

    public String getTransfer_user_id() {
        return transfer_user_id;
    }

    public void setTransfer_img(String transfer_img) {
        this.transfer_img = transfer_img;
    }

    public String getTransfer_img() {
        return transfer_img;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getChoose_mark() {
        return choose_mark;
    }

    public void setChoose_mark(int choose_mark) {
        this.choose_mark = choose_mark;
    }

    public String getItem_name() {
        // The only getter with a null fallback; other strings such as line_id may come back null.
        return item_name == null ? "" : item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getShishou_amount() {
        return shishou_amount;
    }

    public void setShishou_amount(double shishou_amount) {
        this.shishou_amount = shishou_amount;
    }

    public int getMark() {
        return mark;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    /**
     * Stores the value the same way the other setters do, even though JSON output later omits it.
     */
    public void setMark(int mark) {
        this.mark = mark;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }
}
