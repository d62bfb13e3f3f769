/*
 * Holds one food group's record as plain fields with getters and setters, plus a list of SkuJs
 * children in skus and two fields, ui_status and isSelected, with no logic attached. No method
 * computes anything. The only logic is that the two foodgrorp getters turn null into an empty
 * string; every other String getter can return null.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so serializing an instance also writes the skus list; that succeeds
 * only if the list and each SkuJs in it are serializable too.
 */
public class FoodGroupJs implements Serializable{
    private String bean_name;
    private String created_by;
    private String created_date;
    private int custom_sort;
    private String foodgrorp_id;
    private String foodgrorp_name;
    private String org_id;
    private String owner_dept;
    private String owner_id;
    private int type;
    private String updated_by;
    private String updated_date;
    private String wh_id;
    private int activity;
    private int ui_status;
    /**
     * The accessors are isSelected and setSelected, so under JavaBeans naming this property reads
     * as selected, not isSelected.
     */
    private boolean isSelected;
    private int auto_id;
    /**
     * Package-private, unlike the other fields. It is reached through getSkuJsList and
     * setSkuJsList, whose property name differs from the field name, and it stays null until set.
     */
    List<SkuJs> skus;

    public int getUi_status() {
        return ui_status;
    }

    public void setUi_status(int ui_status) {
        this.ui_status = ui_status;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object; returns null if no list was ever set.
     */
    public List<SkuJs> getSkuJsList() {
        return skus;
    }

    public void setSkuJsList(List<SkuJs> skuJsList) {
        this.skus = skuJsList;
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
        // Gives an empty string when no id was set, so callers can compare or display it without a
        // null check.
        return foodgrorp_id == null ? "" : foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getFoodgrorp_name() {
        return foodgrorp_name == null ? "" : foodgrorp_name;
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

    public String getOwner_dept() {
        return owner_dept;
    }

    public void setOwner_dept(String owner_dept) {
        this.owner_dept = owner_dept;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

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
}
