/*
 * Holds summary money totals as doubles. Three getters return text built by Tools formatting
 * helpers, and the others return the raw double values.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

//
//"order_amount": "312.45",
//        "cash_recharge": "0.00",
//        "refund_amount": "0.00",
//        "online_recharge": "81.79",
//        "real_amount": "312.45",
//        "cash_withdrawal": "1.00",
//        "online_withdrawal": "0.00",
//        "total":"1"

/**
 * "cash_recharge": "0",
 * "online_recharge": "0",
 * "order_amount": "0",
 * "total": "67920.33",
 * "real_amount": "0"
 */
public class TotalJs {
    /**
     * The totals are doubles; setters store them unchanged, and rounding happens only in the
     * formatting getters.
     */
    private double order_amount;//": "实收金额",
    private double cash_recharge;//": "现金充值 ",
    private double refund_amount;//": "总退款",
    private double cash_withdrawal;//": "现金提出",
    private double online_recharge;//": "在线充值",
    private double real_amount;//": "营业金额",
    private double online_withdrawal;//": "在线提现",
    private double total;//": "合计"

    /**
     * Returns a String from Tools.to1dotString while setCash_recharge takes a double, so this
     * getter and setter do not share a type. getOnline_recharge and getTotal use
     * Tools.to2dotString instead.
     */
    public String getCash_recharge() {
        return Tools.to1dotString(cash_recharge);
    }

    public void setCash_recharge(double cash_recharge) {
        this.cash_recharge = cash_recharge;
    }


    /**
     * Returns formatted text, not the stored double, so callers cannot do arithmetic on the
     * result.
     */
    public String getOnline_recharge() {
        return Tools.to2dotString(online_recharge);
    }

    public void setOnline_recharge(double online_recharge) {
        this.online_recharge = online_recharge;
    }


    /**
     * Same String-out, double-in split as the other formatted getters.
     */
    public String getTotal() {
        return Tools.to2dotString(total);
    }

    public void setTotal(double total) {
        this.total = total;
    }

    /**
     * Returns the raw double with no formatting, unlike getTotal.
     */
    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public double getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(double real_amount) {
        this.real_amount = real_amount;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    /**
     * Raw double, like the other unformatted getters.
     */
    public double getCash_withdrawal() {
        return cash_withdrawal;
    }

    public void setCash_withdrawal(double cash_withdrawal) {
        this.cash_withdrawal = cash_withdrawal;
    }

    public double getOnline_withdrawal() {
        return online_withdrawal;
    }

    public void setOnline_withdrawal(double online_withdrawal) {
        this.online_withdrawal = online_withdrawal;
    }
}
