/*
 * Plain data holder for one cashier's cash settlement row for a day, with a getter and setter per
 * field and no logic. Being Serializable, it can be put into an Intent or Bundle as a single
 * extra.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

/**
 * One day of a cashier's cash takings (/mapp/codeorder/dailySettlement): total, cash taken in and
 * cash paid out.
 */
public class HandOverBean implements Serializable {
    /**
     * Kept as a string; no date parsing or checking happens here.
     */
    private String pay_date;
    private String user_id;
    private String user_truename;
    /**
     * Each amount is stored as given; nothing here ties total_amount to in_amount and out_amount.
     */
    private double total_amount;
    private double in_amount;
    private double out_amount;

    public String getPay_date() {
        return pay_date;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public double getIn_amount() {
        return in_amount;
    }

    public void setIn_amount(double in_amount) {
        this.in_amount = in_amount;
    }

    public double getOut_amount() {
        return out_amount;
    }

    public void setOut_amount(double out_amount) {
        this.out_amount = out_amount;
    }
}
