/*
 * Holds one material line of a stock count, with identifiers, name and unit, stock quantity,
 * counted quantity and cost figures, all kept as strings. Each getter turns a null field into an
 * empty string, so callers such as the detail adapter can join or format values without null
 * checks. Setters and the full constructor store values as given, including null. toString prints
 * the raw fields, so a missing value shows there as null rather than as an empty string.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian.bean;

/**
 * 盘点详情实时信息
 */
public class PanDianMaterialInfo {

    private String material_number; // 物料编号
    private String material_id; // 物料id
    private String line_id;
    private String material_name; // 物料名称
    private String qty_stock; // 库存数量
    private String unit_name; // 计量单位名称
    private String unit_id; // 计量单位id
    private String unit_cost; // 单位成本
    private String total_cost; // 总成本
    private String qty_actual; // 实盘数量


    /**
     * Leaves every field null, which the getters report as empty strings.
     */
    public PanDianMaterialInfo() {
    }

    /**
     * All ten arguments are strings and are passed by position, in the same order as the field
     * declarations. Two swapped arguments compile without error and land in the wrong fields.
     */
    public PanDianMaterialInfo(String material_number, String material_id, String line_id, String material_name, String qty_stock, String unit_name, String unit_id, String unit_cost, String total_cost, String qty_actual) {
        this.material_number = material_number;
        this.material_id = material_id;
        this.line_id = line_id;
        this.material_name = material_name;
        this.qty_stock = qty_stock;
        this.unit_name = unit_name;
        this.unit_id = unit_id;
        this.unit_cost = unit_cost;
        this.total_cost = total_cost;
        this.qty_actual = qty_actual;
    }

    /**
     * Returns an empty string in place of null, and every getter in this class follows the same
     * rule.
     */
    public String getMaterial_number() {
        return material_number == null ? "" : material_number;
    }

    public void setMaterial_number(String material_number) {
        this.material_number = material_number;
    }

    public String getMaterial_id() {
        return material_id == null ? "" : material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getLine_id() {
        return line_id == null ? "" : line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getMaterial_name() {
        return material_name == null ? "" : material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    /**
     * Stock quantity is returned as text, or as an empty string when unset; any arithmetic happens
     * in the caller.
     */
    public String getQty_stock() {
        return qty_stock == null ? "" : qty_stock;
    }

    public void setQty_stock(String qty_stock) {
        this.qty_stock = qty_stock;
    }

    public String getUnit_name() {
        return unit_name == null ? "" : unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_id() {
        return unit_id == null ? "" : unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_cost() {
        return unit_cost == null ? "" : unit_cost;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getTotal_cost() {
        return total_cost == null ? "" : total_cost;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }

    /**
     * The detail adapter formats this counted quantity and pairs it with the stock quantity to get
     * the difference shown on each row.
     */
    public String getQty_actual() {
        return qty_actual == null ? "" : qty_actual;
    }

    /**
     * Stores the value unchanged, so setting null makes the getter return an empty string again.
     */
    public void setQty_actual(String qty_actual) {
        this.qty_actual = qty_actual;
    }

    /**
     * Reads fields directly rather than through the getters, so unset values print as null here.
     */
    @Override
    public String toString() {
        return "PanDianMaterialInfo{" +
                "material_number='" + material_number + '\'' +
                ", material_id='" + material_id + '\'' +
                ", line_id='" + line_id + '\'' +
                ", material_name='" + material_name + '\'' +
                ", qty_stock='" + qty_stock + '\'' +
                ", unit_name='" + unit_name + '\'' +
                ", unit_id='" + unit_id + '\'' +
                ", unit_cost='" + unit_cost + '\'' +
                ", total_cost='" + total_cost + '\'' +
                ", qty_actual='" + qty_actual + '\'' +
                '}';
    }
}
