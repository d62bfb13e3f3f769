/*
 * Holds one line of a receive order as a mutable data holder that fastjson reads and writes. Most
 * quantities and prices are kept as strings, while purchase_qty is a double. Two annotations limit
 * which fields cross the JSON boundary. equals and hashCode use the same fourteen fields, so
 * instances can be matched or stored in hash collections.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Objects;

public class ReceiveLineBean {
    private String materialNumber;
    private String materialId;
    private String lineId;
    private String materialName;
    /**
     * Quantities and prices like this one are strings, so arithmetic needs parsing by the caller,
     * and equality compares text: "1.0" and "1" differ in equals.
     */
    private String qtyReceive;
    /**
     * statusId and qtyReturn are not set by the field constructor and are ignored by equals and
     * hashCode, so lines differing only in these compare equal; statusId defaults to 0.
     */
    private int statusId;
    private String qtyReturn;
    private String qtyNeed;
    private String unitId;
    /**
     * fastjson leaves this field out when writing JSON but still fills it when parsing, so a unit
     * name that was received is kept locally and never sent back, while unitId is still written.
     */
    @JSONField(serialize = false)
    private String unitName;
    private String historyPrice;
    private String unitPrice;
    private String amount;

    /**
     * fastjson neither reads nor writes this flag, so it stays false after parsing and a selection
     * made locally never reaches the server; equals and hashCode ignore it as well.
     */
    @JSONField(deserialize = false, serialize = false)
    private boolean isSelect = false;

    private String purchase_unit;

    /**
     * The only numeric quantity; equals boxes it to Double, so comparison follows Double.equals,
     * where NaN equals NaN and 0.0 differs from -0.0.
     */
    private double purchase_qty;

    private String purchase_unit_price;

    /**
     * sku_final_code and material_specification take no part in equals or hashCode, and
     * material_specification is also absent from the field constructor.
     */
    private String sku_final_code;

    private String material_specification;

    /**
     * Leaves every field null, 0 or false for the setters to fill.
     */
    public ReceiveLineBean() {
    }


    /**
     * Sets fifteen fields; statusId, qtyReturn, material_specification and isSelect keep their
     * defaults of 0, null, null and false.
     */
    public ReceiveLineBean(String materialNumber, String materialId, String lineId, String materialName, String qtyReceive, String qtyNeed, String unitId, String unitName, String historyPrice, String unitPrice, String amount, String purchase_unit, double purchase_qty, String purchase_unit_price, String sku_final_code) {
        this.materialNumber = materialNumber;
        this.materialId = materialId;
        this.lineId = lineId;
        this.materialName = materialName;
        this.qtyReceive = qtyReceive;
        this.qtyNeed = qtyNeed;
        this.unitId = unitId;
        this.unitName = unitName;
        this.historyPrice = historyPrice;
        this.unitPrice = unitPrice;
        this.amount = amount;
        this.purchase_unit = purchase_unit;
        this.purchase_qty = purchase_qty;
        this.purchase_unit_price = purchase_unit_price;
        this.sku_final_code = sku_final_code;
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
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getQtyReceive() {
        return qtyReceive;
    }

    public void setQtyReceive(String qtyReceive) {
        this.qtyReceive = qtyReceive;
    }

    public String getQtyNeed() {
        return qtyNeed;
    }

    public void setQtyNeed(String qtyNeed) {
        this.qtyNeed = qtyNeed;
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

    public String getHistoryPrice() {
        return historyPrice;
    }

    public void setHistoryPrice(String historyPrice) {
        this.historyPrice = historyPrice;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getPurchase_unit() {
        return purchase_unit;
    }

    public void setPurchase_unit(String purchase_unit) {
        this.purchase_unit = purchase_unit;
    }

    public double getPurchase_qty() {
        return purchase_qty;
    }

    public void setPurchase_qty(double purchase_qty) {
        this.purchase_qty = purchase_qty;
    }

    public String getPurchase_unit_price() {
        return purchase_unit_price;
    }

    public void setPurchase_unit_price(String purchase_unit_price) {
        this.purchase_unit_price = purchase_unit_price;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getQtyReturn() {
        return qtyReturn;
    }

    public void setQtyReturn(String qtyReturn) {
        this.qtyReturn = qtyReturn;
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

    /**
     * Rejects null and any other runtime class, subclasses included, so only exact ReceiveLineBean
     * instances can be equal; Objects.equals treats two nulls as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ReceiveLineBean that = (ReceiveLineBean) o;
        // Negating the OR of mismatches is true only when every compared pair matches; one
        // differing field, e.g. qtyReceive "2" against "3", makes the result false.
        return !(!Objects.equals(materialNumber, that.materialNumber) || !Objects.equals(materialId, that.materialId) || !Objects.equals(lineId, that.lineId) ||
                !Objects.equals(materialName, that.materialName) || !Objects.equals(qtyReceive, that.qtyReceive) || !Objects.equals(qtyNeed, that.qtyNeed) ||
                !Objects.equals(unitId, that.unitId) || !Objects.equals(unitName, that.unitName) || !Objects.equals(historyPrice, that.historyPrice) ||
                !Objects.equals(unitPrice, that.unitPrice) || !Objects.equals(purchase_qty, that.purchase_qty) ||
                !Objects.equals(purchase_unit, that.purchase_unit) || !Objects.equals(purchase_unit_price, that.purchase_unit_price) || !Objects.equals(amount, that.amount));
    }

    /**
     * Hashes exactly the fields equals compares, so equal lines get equal codes; since these
     * fields are mutable, changing one while the object is a HashSet element or HashMap key leaves
     * it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(materialNumber, materialId, lineId, materialName, qtyReceive, qtyNeed, unitId, unitName,
                historyPrice, unitPrice, amount,purchase_qty,purchase_unit,purchase_unit_price);
    }
}
