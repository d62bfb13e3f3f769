/*
 * Plain data holder for one return line, with a getter and setter per field and no logic of its
 * own.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

/**
 * One ingredient line of a new return order: the quantity returned, its unit price and amount,
 * and the quantity bought when the return is based on a purchase order.
 */
public class TuiHuoItemJs {
    private String sku_id;
    private String sku_name;
    private String unit_id;
    private String unit_name;
    /**
     * Price of one unit_name unit; the class never checks it against amount.
     */
    private double unit_price;
    private double return_qty;
    /**
     * Stored on its own; nothing here computes it from unit_price and return_qty, so whoever sets
     * one must keep the others in step.
     */
    private double amount;
    /**
     * Stays 0.0 unless set, which is its value for a return that is not based on a purchase order.
     */
    private double purchase_qty;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getReturn_qty() {
        return return_qty;
    }

    public void setReturn_qty(double return_qty) {
        this.return_qty = return_qty;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getPurchase_qty() {
        return purchase_qty;
    }

    public void setPurchase_qty(double purchase_qty) {
        this.purchase_qty = purchase_qty;
    }
}
