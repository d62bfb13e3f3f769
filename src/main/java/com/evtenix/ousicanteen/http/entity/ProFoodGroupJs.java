/*
 * Holds one food group record with its sku list, sort order and selection state as a mutable bean.
 * Getters return fields as stored, so unset Strings read as null. The selection flag,
 * selectedChildCount and skus are independent fields; changing one never updates the others. It
 * implements Serializable, so its fields travel with it through Java serialization.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
 * removing a field changes it, and forms serialized earlier then fail to load. Writing an instance
 * with a non-empty skus list also needs each element's class to be Serializable.
 */
public class ProFoodGroupJs implements Serializable {

    private int activity;
    /**
     * The only field given a non-zero default, so a fresh instance reads 1 here while every other
     * int reads 0.
     */
    private int ui_status = 1;//是否显示置灰,默认情况下都不置灰
    private int auto_id;
    private String bean_name;
    private String created_by;
    private String created_date;
    private int custom_sort;
    private String foodgrorp_id;
    private String foodgrorp_name;
    private String org_id;
    private String owner_id;
    private int type;
    private String updated_by;
    private String updated_date;
    private String wh_id;
    /**
     * Held as set; nothing here counts selected entries in skus to produce it, so it can go stale
     * if skus change.
     */
    private int selectedChildCount;//子类选中的所有total
    /**
     * Accessors are isSelected and setSelected, so bean-style access sees the property as
     * "selected"; it defaults to false.
     */
    private boolean isSelected;
    /**
     * Null until setSkus runs; getSkus returns this same list, so changes through it reach this
     * bean.
     */
    private List<SkuJs> skus;

    public int getUi_status() {
        return ui_status;
    }

    public void setUi_status(int ui_status) {
        this.ui_status = ui_status;
    }

    public int getSelectedChildCount() {
        return selectedChildCount;
    }

    public void setSelectedChildCount(int selectedChildCount) {
        this.selectedChildCount = selectedChildCount;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public String getBean_name() {
        return bean_name;
    }

    public void setBean_name(String bean_name) {
        this.bean_name = bean_name;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getCustom_sort() {
        return custom_sort;
    }

    public void setCustom_sort(int custom_sort) {
        this.custom_sort = custom_sort;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getFoodgrorp_name() {
        return foodgrorp_name;
    }

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    /**
     * A plain int defaulting to 0; no allowed values are checked here.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    /**
     * Returns the stored reference, or null if never set, so callers must check before iterating.
     */
    public List<SkuJs> getSkus() {
        return skus;
    }

    public void setSkus(List<SkuJs> skus) {
        this.skus = skus;
    }

}
