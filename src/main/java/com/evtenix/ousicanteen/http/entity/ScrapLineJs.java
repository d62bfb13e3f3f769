/*
 * Holds one line of a scrap order as plain fields: the item, its unit, prices, the stock quantity
 * on record, the scrapped quantity and a note. Only two getters do more than return their field.
 * getNote turns null into an empty string, and getSku_final_code falls back to the item code when
 * no final code is set.
 */
package com.evtenix.ousicanteen.http.entity;

public class ScrapLineJs {
    private String line_id;
    private String sku_id;
    private String sku_code;
    private String sku_name;
    private String unit_id;
    private String unit_name;
    private double unit_price;
    private double unit_cost;
    /**
     * Stored as given by setAmount and never worked out from unit_price and scrap_qty inside this
     * class.
     */
    private double amount;// 合计
    private double hand_on_qty;//原始库存数（即系统当前数量）
    private double scrap_qty;//报废数量
    private String note;//备注
    private String major_unit;
    private String major_unit_name;
    private String sku_final_code;
    private String material_specification;
    private double purchase_price;

    public double getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(double unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getSku_code() {
        return sku_code;
    }

    public void setSku_code(String sku_code) {
        this.sku_code = sku_code;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getHand_on_qty() {
        return hand_on_qty;
    }

    public void setHand_on_qty(double hand_on_qty) {
        this.hand_on_qty = hand_on_qty;
    }

    public double getScrap_qty() {
        return scrap_qty;
    }

    public void setScrap_qty(double scrap_qty) {
        this.scrap_qty = scrap_qty;
    }

    /**
     * Returns "" rather than null, so callers can show or join the note without a null check.
     */
    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getMajor_unit() {
        return major_unit;
    }

    public void setMajor_unit(String major_unit) {
        this.major_unit = major_unit;
    }

    public String getMajor_unit_name() {
        return major_unit_name;
    }

    public void setMajor_unit_name(String major_unit_name) {
        this.major_unit_name = major_unit_name;
    }

    /**
     * Falls back through getSku_code when no final code was set. For example, sku_code "A01" with
     * a null sku_final_code returns "A01". An empty final code "" is kept as it is, and if both
     * codes are null the result is null.
     */
    public String getSku_final_code() {
        return sku_final_code == null ? getSku_code() : sku_final_code;
    }

    public void setSku_final_code(String sku_final_code) {
        this.sku_final_code = sku_final_code;
    }

    public String getMaterial_specification() {
        return material_specification;
    }

    public void setMaterial_specification(String material_specification) {
        this.material_specification = material_specification;
    }

    public double getPurchase_price() {
        return purchase_price;
    }

    public void setPurchase_price(double purchase_price) {
        this.purchase_price = purchase_price;
    }
}
