/*
 * Describes one payment entry of an order: date, payment type name, wallet type code, amount,
 * activity text and extra info. Values are stored and returned unchanged, with no null fallbacks.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

import java.io.Serializable;

public class PayMentBean implements Serializable {
    /**
     * pay_type_name : 支付宝
     * pay_date : 2020-02-19 12:08:08
     * pay_wallet_type : 2
     * pay_amount : 7.9
     * activity : 菠萝卷跨天营销活动（8：30-9：00）5.0折
     * pay_info : 顿顿饭
     */
    private String pay_date;
    private String pay_type_name;
    /**
     * Primitive int, so a missing wallet type reads as 0.
     */
    private int pay_wallet_type;
    /**
     * The amount is a String, unlike the double amounts in OrderLine, so arithmetic needs parsing
     * first; a null value makes Double.parseDouble throw NullPointerException.
     */
    private String pay_amount;
    private String activity;
    private String pay_info;

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_wallet_type(int pay_wallet_type) {
        this.pay_wallet_type = pay_wallet_type;
    }

    public int getPay_wallet_type() {
        return pay_wallet_type;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getActivity() {
        return activity;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getPay_info() {
        return pay_info;
    }
}
