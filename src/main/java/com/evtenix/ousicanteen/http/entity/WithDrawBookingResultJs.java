/*
 * Holds the same string fields as WithDrawBookingBeanJs plus phone_number, with plain getters and
 * setters and no derived month label. Only getPhone_number changes what it returns, turning null
 * into an empty string; every other getter hands back exactly what was set, null included.
 */
package com.evtenix.ousicanteen.http.entity;

public class WithDrawBookingResultJs {

    private String phone_number;
    private String qrcode_id;
    /**
     * Kept as raw text; unlike WithDrawBookingBeanJs, this class has no method that parses it into
     * a month label.
     */
    private String odate;
    private String qrcode_no;
    private String qrcode_type;
    private String deal_result;
    private String user_truename;
    private String deal_username;
    private String deal_reason;
    private String apply_backtime;
    /**
     * Stored as given; no format is checked on set or get.
     */
    private String deal_time;

    public String getPhone_number() {
        // Callers can put the result straight into text without a null check; an empty string
        // passes through unchanged.
        return phone_number==null?"":phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getQrcode_id() {
        return qrcode_id;
    }

    public void setQrcode_id(String qrcode_id) {
        this.qrcode_id = qrcode_id;
    }

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public String getQrcode_no() {
        return qrcode_no;
    }

    public void setQrcode_no(String qrcode_no) {
        this.qrcode_no = qrcode_no;
    }

    public String getQrcode_type() {
        return qrcode_type;
    }

    public void setQrcode_type(String qrcode_type) {
        this.qrcode_type = qrcode_type;
    }

    public String getDeal_result() {
        return deal_result;
    }

    public void setDeal_result(String deal_result) {
        this.deal_result = deal_result;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getDeal_username() {
        return deal_username;
    }

    public void setDeal_username(String deal_username) {
        this.deal_username = deal_username;
    }

    public String getDeal_reason() {
        return deal_reason;
    }

    public void setDeal_reason(String deal_reason) {
        this.deal_reason = deal_reason;
    }

    public String getApply_backtime() {
        return apply_backtime;
    }

    public void setApply_backtime(String apply_backtime) {
        this.apply_backtime = apply_backtime;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }
}
