/*
 * Groups materials under one food group, with the group's id, name and sort number, and a checked
 * flag. Going by the class note, it is the unit shown by the first-level tab that switches between
 * raw materials and seasonings.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * 第一级tab切换原料或者配料
 */
public class MaterialListBean {
    private String foodgrorp_id; //分组ID
    private String foodgrorp_name;//分组名称
    private int custom_sort;//分组序号
    /**
     * Returned as the raw field with no null guard, so callers must handle a group with no list
     * set.
     */
    private List<MaterialJs> materialList;
    /**
     * Has no JSON-style name of its own; setChecked and isChecked read and write it.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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

    public List<MaterialJs> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<MaterialJs> materialList) {
        this.materialList = materialList;
    }
}
