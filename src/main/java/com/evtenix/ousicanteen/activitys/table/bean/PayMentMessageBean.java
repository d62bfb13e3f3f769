/*
 * Carries one payment record as a plain Serializable value object: an order number, phone and name
 * as strings, a user id string, and five money amounts as doubles. Each getter returns its field
 * unchanged and each setter stores the argument as given. There is no validation, rounding or
 * cross-field check, so setters may be called in any order.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class PayMentMessageBean implements Serializable {


    /**
     * uncollected_order_no : string
     * phone_number : string
     * user_truename : string
     * user_id : 0
     * original_amount : 0
     * member_amount : 0
     * received_amount : 0
     * uncollected_original : 0
     * uncollected_member : 0
     */

    private String uncollected_order_no;
    private String phone_number;
    private String user_truename;
    /**
     * Kept as a String, so an id arrives and leaves as text; callers that need a number must parse
     * it themselves.
     */
    private String user_id;
    /**
     * The five amounts default to 0.0 until set, so an unfilled object reads as all-zero amounts
     * rather than failing. Nothing here ties received_amount or the uncollected values to
     * original_amount or member_amount, so any relation among them has to be kept by whoever fills
     * the object.
     */
    private double original_amount;
    private double member_amount;
    private double received_amount;
    private double uncollected_original;
    private double uncollected_member;

    public String getUncollected_order_no() {
        return uncollected_order_no;
    }

    public void setUncollected_order_no(String uncollected_order_no) {
        this.uncollected_order_no = uncollected_order_no;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public double getOriginal_amount() {
        return original_amount;
    }

    public void setOriginal_amount(double original_amount) {
        this.original_amount = original_amount;
    }

    public double getMember_amount() {
        return member_amount;
    }

    public void setMember_amount(double member_amount) {
        this.member_amount = member_amount;
    }

    public double getReceived_amount() {
        return received_amount;
    }

    public void setReceived_amount(double received_amount) {
        this.received_amount = received_amount;
    }

    public double getUncollected_original() {
        return uncollected_original;
    }

    public void setUncollected_original(double uncollected_original) {
        this.uncollected_original = uncollected_original;
    }

    public double getUncollected_member() {
        return uncollected_member;
    }

    public void setUncollected_member(double uncollected_member) {
        this.uncollected_member = uncollected_member;
    }
}
