/*
 * Serializable record of hand-over figures labelled by pay_method_name. It holds an overall count
 * and amount plus separate incoming and outgoing counts and amounts. It has only getters and
 * setters. No code here checks that the in and out figures match the totals, and any number never
 * set reads as 0.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class HandOverDetailBean implements Serializable {

    /**
     * Amounts are doubles and counts are ints; any display formatting is left to the code that
     * reads them.
     */
    private double total_amount;
    private int total_count;
    private int in_count;
    private double in_amount;
    private int out_count;
    private double out_amount;
    private String pay_method_name;

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getIn_count() {
        return in_count;
    }

    public void setIn_count(int in_count) {
        this.in_count = in_count;
    }

    public double getIn_amount() {
        return in_amount;
    }

    public void setIn_amount(double in_amount) {
        this.in_amount = in_amount;
    }

    public int getOut_count() {
        return out_count;
    }

    public void setOut_count(int out_count) {
        this.out_count = out_count;
    }

    public double getOut_amount() {
        return out_amount;
    }

    public void setOut_amount(double out_amount) {
        this.out_amount = out_amount;
    }

    public String getPay_method_name() {
        return pay_method_name;
    }

    public void setPay_method_name(String pay_method_name) {
        this.pay_method_name = pay_method_name;
    }
}
