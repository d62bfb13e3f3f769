/*
 * Serializable holder of one set of counts: month, user_id and date strings, plus refuse,
 * sysrefund, transfer and wait sums as doubles with matching int counts. AppealOrderBean keeps one
 * in its data field. Only getDate maps null to "". getMonth and getUser_id return null when unset,
 * and numbers default to 0.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean;

import java.io.Serializable;

public class DateUnitDataBean implements Serializable {

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    private String month;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    private String user_id;
    /**
     * Each *_total int pairs with a *_sum double of the same prefix; nothing here keeps a pair
     * consistent, so setting one leaves the other unchanged.
     */
    private int refuse_total;
    private double refuse_sum;

    public int getRefuse_total() {
        return refuse_total;
    }

    public void setRefuse_total(int refuse_total) {
        this.refuse_total = refuse_total;
    }

    public double getRefuse_sum() {
        return refuse_sum;
    }

    public void setRefuse_sum(double refuse_sum) {
        this.refuse_sum = refuse_sum;
    }

    private String date;

    private double sysrefund_sum;
    private int sysrefund_total;
    private double transfer_sum;
    private int transfer_total;
    /**
     * wait_total and wait_sum have no counterpart in BaseBean or DataUtil, which carry only the
     * refuse, sysrefund and transfer pairs.
     */
    private int wait_total;
    private double wait_sum;


    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getSysrefund_sum() {
        return sysrefund_sum;
    }

    public void setSysrefund_sum(double sysrefund_sum) {
        this.sysrefund_sum = sysrefund_sum;
    }

    public int getSysrefund_total() {
        return sysrefund_total;
    }

    public void setSysrefund_total(int sysrefund_total) {
        this.sysrefund_total = sysrefund_total;
    }

    public double getTransfer_sum() {
        return transfer_sum;
    }

    public void setTransfer_sum(double transfer_sum) {
        this.transfer_sum = transfer_sum;
    }

    public int getTransfer_total() {
        return transfer_total;
    }

    public void setTransfer_total(int transfer_total) {
        this.transfer_total = transfer_total;
    }

    public int getWait_total() {
        return wait_total;
    }

    public void setWait_total(int wait_total) {
        this.wait_total = wait_total;
    }

    public double getWait_sum() {
        return wait_sum;
    }

    public void setWait_sum(double wait_sum) {
        this.wait_sum = wait_sum;
    }
}
