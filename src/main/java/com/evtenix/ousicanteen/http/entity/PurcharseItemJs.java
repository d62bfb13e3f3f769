/*
 * Holds one purchase line: material and unit ids and names, unit price, quantity, amount and a
 * selected flag.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * One material line of a purchase list; selected is local state.
 */
public class PurcharseItemJs {

    private String materialId;
    private String materialName;
    private String unitId;
    private String unitName;
    /**
     * unitPrice and amount are strings while qtyPurchase is a double, so any arithmetic among them
     * needs parsing first; this class computes nothing and does not derive amount from price times
     * quantity.
     */
    private String unitPrice;
    private double qtyPurchase;
    private String amount;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean selected;

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getQtyPurchase() {
        return qtyPurchase;
    }

    public void setQtyPurchase(double qtyPurchase) {
        this.qtyPurchase = qtyPurchase;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
