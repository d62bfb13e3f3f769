/*
 * Plain Serializable holder, so an instance can travel as an Intent extra. Every value, the
 * quantity included, is kept as a string.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean;

import java.io.Serializable;

/**
 * One line handed to the batch quantity input: the line key, its ingredient, code, unit and
 * the quantity so far.
 */
public class BatchInputBean implements Serializable {
    private String keyId;
    private String materialName;
    private String sku_final_code;
    /**
     * Unit label of the line, shown as text only.
     */
    private String unitName;
    /**
     * Quantity as text. Nothing here parses or checks it.
     */
    private String qty;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public String getSku_final_code() {
        return sku_final_code;
    }

    public void setSku_final_code(String sku_final_code) {
        this.sku_final_code = sku_final_code;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
