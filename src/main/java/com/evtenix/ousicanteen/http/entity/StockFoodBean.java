/*
 * Holds one stock material row: ids, names, unit, specification, cost, purchase and sale prices,
 * counted and estimated quantities, a safe range with a status, and a selected flag. Equality and
 * hash code depend only on material_id. Two beans with the same material id are therefore equal in
 * sets, maps and list lookups, whatever their quantities, prices or selection. The class is
 * Serializable, and every field it declares is a primitive or a String.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class StockFoodBean implements Serializable {
    private boolean selected;

    /**
     * Compares by material_id alone. Equal ids mean equal, two null ids mean equal, and one null
     * id means not equal. For example, two beans with id "M1" but qty_on_hand 2.0 and 5.0 are
     * equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // instanceof also accepts subclasses, so a subclass instance with the same material id
        // compares equal to this one.
        if (!(obj instanceof StockFoodBean)) {
            return false;
        }
        StockFoodBean entity = (StockFoodBean) obj;
        if (getMaterial_id() != null) {
            return getMaterial_id().equals(entity.getMaterial_id());
        } else if (entity.getMaterial_id() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals: equal material ids give equal hashes, and a null id hashes to 0, in line
        // with two null ids counting as equal.
        return getMaterial_id() != null ? getMaterial_id().hashCode() :0;
    }

    private double safe_start;
    private double safe_end;

    private int safe_status;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    //成本单价
    private double unit_cost;
    //实盘数量
    private double qty_on_hand;
    //售价
    private double product_price;
    //预估盘点数量
    private String qty_estimate;
    //剩余库存
    private String qty_remain;
    //采购单价
    private double purchase_price;
    //物料 ID
    private String material_id;
    //原材料品码
    private String sku_final_code;
    //物料名
    private String sku_name;
    //规格
    private String material_specification;
    //物料单位 ID
    private String unit_id;
    //物料单位名
    private String unit_name;


    public double getUnit_cost() {
        return unit_cost;
    }

    public void setUnit_cost(double unit_cost) {
        this.unit_cost = unit_cost;
    }

    public String getMaterial_id() {
        return material_id;
    }

    /**
     * The hash depends on this id, so changing it while the bean sits in a HashSet or HashMap
     * leaves the bean under its old hash, where lookups no longer find it.
     */
    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getSku_name() {
        // A null name gives "", while the id, code and specification getters return their fields
        // unchanged.
        return sku_name == null ? "" : sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public double getQty_on_hand() {
        return qty_on_hand;
    }

    public void setQty_on_hand(double qty_on_hand) {
        this.qty_on_hand = qty_on_hand;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        // The unit name is null-safe; unit_id is returned as stored.
        return unit_name == null ? "" : unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    /**
     * The estimated and remaining quantities are kept and returned as text, possibly null, unlike
     * qty_on_hand, which is a double. Callers must parse them before doing arithmetic.
     */
    public String getQty_estimate() {
        return qty_estimate;
    }

    public void setQty_estimate(String qty_estimate) {
        this.qty_estimate = qty_estimate;
    }

    public String getQty_remain() {
        return qty_remain;
    }

    public void setQty_remain(String qty_remain) {
        this.qty_remain = qty_remain;
    }

    public int getSafe_status() {
        return safe_status;
    }

    public void setSafe_status(int safe_status) {
        this.safe_status = safe_status;
    }

    public double getSafe_start() {
        return safe_start;
    }

    public void setSafe_start(double safe_start) {
        this.safe_start = safe_start;
    }

    public double getSafe_end() {
        return safe_end;
    }

    public void setSafe_end(double safe_end) {
        this.safe_end = safe_end;
    }

    public String getSku_final_code() {
        return sku_final_code;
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
}
