/*
 * Holds one bill line: order number, summaries, transaction date, payment type code, type name and
 * amount. Three string getters turn null into an empty string, while getOrder_no and getSummary
 * return the field as stored and may yield null. getAmount formats the stored double through
 * Tools.to2dotString, so the setter takes a number and the getter returns text.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

public class MyBillJs {

    private String order_no;
    private String splice_summary;
    private String summary;
    private String transaction_date;
    /**
     * Kept as a raw int code; this class makes no mapping between it and type_name.
     */
    private int payment_type;
    private String type_name;
    private double amount;

    public String getSplice_summary() {
        return splice_summary == null ? "" : splice_summary;
    }

    public void setSplice_summary(String splice_summary) {
        this.splice_summary = splice_summary;
    }

    public String getTransaction_date() {
        return transaction_date == null ? "" : transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public String getType_name() {
        return type_name == null ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getAmount() {
        return Tools.to2dotString(amount);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
