/*
 * Holds one purchase line: the material, its quantities, unit and prices, and a selection flag,
 * serializable so it can be passed whole. Several getters replace null with defaults, so callers
 * can show or parse the results without null checks. The unit name may arrive under either
 * unitName or unit_name, and each of the two getters falls back to the other field.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class PurchaseLine implements Serializable {

    private String materialId;
    private String lineId;
    private String materialName;
    private double qtyPurchase;
    private String unitId;
    private String unitName;
    /**
     * Second slot for the unit name; see getUnit_name and getUnitName for how the two are merged.
     */
    private String unit_name;


    /**
     * qtySuggest, unitPrice and amount are strings while qtyPurchase and the price fields below
     * are doubles, so callers parse these three before doing arithmetic.
     */
    private String qtySuggest;
    private String unitPrice;
    private String amount;
    private boolean selected;
    private String materialNumber;
    private String sku_final_code;
    private double product_price;        //参考进货价
    private double purchase_price;  //进货价
    private double unit_cost;           //成本
    private double qty_transaction;
    private int statusId;

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public double getQty_transaction() {
        return qty_transaction;
    }

    public void setQty_transaction(double qty_transaction) {
        this.qty_transaction = qty_transaction;
    }

    /**
     * Prefers unit_name and falls back to unitName; with unit_name null and unitName "kg" this
     * returns "kg", and with both null it returns null.
     */
    public String getUnit_name() {
        return unit_name == null ? unitName : unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnitName() {
        // Same fallback in the reverse order, so when both fields hold different strings this
        // getter and getUnit_name return different values.
        return unitName == null ? unit_name : unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public String getMaterialName() {
        // Returns "" for null so the name can be displayed directly.
        return materialName == null ? "" : materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public double getQtyPurchase() {
        return qtyPurchase;
    }

    public void setQtyPurchase(double qtyPurchase) {
        this.qtyPurchase = qtyPurchase;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getQtySuggest() {
        return qtySuggest;
    }

    public void setQtySuggest(String qtySuggest) {
        this.qtySuggest = qtySuggest;
    }

    public String getUnitPrice() {
        // Defaults to "0", so a missing price still parses as a number.
        return unitPrice == null ? "0" : unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getAmount() {
        // Same "0" default as getUnitPrice.
        return amount == null ? "0" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSku_final_code() {
        return sku_final_code;
    }

    public void setSku_final_code(String sku_final_code) {
        this.sku_final_code = sku_final_code;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public double getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(double purchase_price) {
        this.purchase_price = purchase_price;
    }

    public double getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(double unit_cost) {
        this.unit_cost = unit_cost;
    }
}
