/*
 * Data holder for one dish line of a table order. It is Serializable, so the whole line can travel
 * as a single Intent or Bundle extra. The choiseqty value travels with it, so a serialized copy
 * carries whatever count was picked at that moment.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

/**
 * One dish line of a table order: progress 0 waiting, 1 served, -1 returned, -2 cancelled, the order
 * status of the line and choiseqty, the count picked on the screen for serving or refunding.
 */
public class TableOrderLineBean implements Serializable {
    private String line_id;
    private String item_id;
    private String item_name;
    private int qty;
    /**
     * unit_price and amount are stored separately; nothing here keeps amount equal to unit_price
     * times qty.
     */
    private double unit_price;
    private double amount;
    /**
     * Progress and order_status are raw ints; no range is checked here.
     */
    private int progress;
    private int order_status;
    /**
     * No bound against qty is enforced in this class, and it starts at 0 until something sets it.
     */
    private int choiseqty;

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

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

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getChoiseqty() {
        return choiseqty;
    }

    public void setChoiseqty(int choiseqty) {
        this.choiseqty = choiseqty;
    }
}
