package com.evtenix.ousicanteen.activitys.invoicing.pandian.bean;

/**
 * An ingredient held in the store's stock (/mapp/cyclecount/showMaterials), from which a new
 * count order gets its lines.
 */
public class WarehoouseIngredients {
    private String material_number; // 物料编号
    private String material_id; // 物料id
    private String material_name; // 物料名称
    /**
     * Kept as text like every field here, so it must be parsed before any arithmetic, and it stays
     * null until it is set.
     */
    private String qty_stock; // 库存数量
    private String unit_name; // 计量单位名称
    private String unit_id; // 计量单位id
    private String unit_cost; // 单位成本
    private String total_cost; // 总成本

    /**
     * A new count line has no line id yet; its counted quantity starts at the stock quantity.
     */
    public PanDianMaterialInfo toPanDianMaterialInfo() {
        // The constructor's parameters are all Strings, so nothing checks their order. The empty
        // string fills the line-id slot. qty_stock is passed twice: once as the stock figure and
        // once, last, as the starting counted figure. Reordering that constructor's parameters
        // would silently move values between slots.
        return new PanDianMaterialInfo(material_number, material_id, "", material_name, qty_stock,
                unit_name, unit_id, unit_cost, total_cost, qty_stock);
    }

    public String getMaterial_number() {
        return material_number;
    }

    public void setMaterial_number(String material_number) {
        this.material_number = material_number;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getQty_stock() {
        return qty_stock;
    }

    public void setQty_stock(String qty_stock) {
        this.qty_stock = qty_stock;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(String unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }
}
