/*
 * Serializable summary of order figures: order, unpaid, refund-order and refunded-dish counts;
 * served and waiting dish counts; total dish quantity; and the total, unpaid and refund amounts.
 * It only stores values through getters and setters. No field is derived from another here, so the
 * served and waiting counts need not add up to qty.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class OrderTotalBean implements Serializable {

    /**
     * Money fields are doubles and counts are ints; every field reads as 0 until set.
     */
    private double amount;
    private int not_pay_count;//未支付订单数
    /**
     * Per the field comments, already_serving counts dishes already served or called up, and
     * await_serving counts those still to be served. For example, 3 and 2 with qty 5 would account
     * for every dish, but nothing here enforces that.
     */
    private int already_serving;//已上（已叫起）
    private int order_count;//订单数
    /**
     * refund_amount pairs with refund_order_count and refund_sku_count; each is set separately, so
     * a zero count does not force a zero amount.
     */
    private double refund_amount;//退款金额
    private int refund_order_count;//退款单数
    private int await_serving;//待上
    private int qty;//菜品数量
    private double not_pay_amount;//未支付金额
    private int refund_sku_count;//退菜数量

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getNot_pay_count() {
        return not_pay_count;
    }

    public void setNot_pay_count(int not_pay_count) {
        this.not_pay_count = not_pay_count;
    }

    public int getAlready_serving() {
        return already_serving;
    }

    public void setAlready_serving(int already_serving) {
        this.already_serving = already_serving;
    }

    public int getOrder_count() {
        return order_count;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public int getRefund_order_count() {
        return refund_order_count;
    }

    public void setRefund_order_count(int refund_order_count) {
        this.refund_order_count = refund_order_count;
    }

    public int getAwait_serving() {
        return await_serving;
    }

    public void setAwait_serving(int await_serving) {
        this.await_serving = await_serving;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getNot_pay_amount() {
        return not_pay_amount;
    }

    public void setNot_pay_amount(double not_pay_amount) {
        this.not_pay_amount = not_pay_amount;
    }

    public int getRefund_sku_count() {
        return refund_sku_count;
    }

    public void setRefund_sku_count(int refund_sku_count) {
        this.refund_sku_count = refund_sku_count;
    }
}
