/*
 * Plain data holder for one dish line; being Serializable lets it travel in Intent extras and
 * Bundles.
 */
package com.evtenix.ousicanteen.activitys.orderqrcode.bean;

import java.io.Serializable;

/**
 * One dish line of a booking order: amount paid, amount before discount and amount refunded.
 */
public class OrderDishBean implements Serializable {
    private String item_id;
    private String item_name;
    /**
     * A whole count, unlike the double amounts.
     */
    private int qty;
    private double amount;
    /**
     * Kept beside amount; nothing here works out the discount from the two.
     */
    private double original_amount;
    /**
     * Stays 0.0 unless set, as for a line with no refund.
     */
    private double refund_amount;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOriginal_amount() {
        return original_amount;
    }

    public void setOriginal_amount(double original_amount) {
        this.original_amount = original_amount;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }
}
