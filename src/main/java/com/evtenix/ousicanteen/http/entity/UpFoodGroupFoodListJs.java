/*
 * Describes one food group, with its metadata and the dishes in it, as a bean mapped by fastjson;
 * foodList reuses UpdateReserveDayJs.FoodListBean for its elements. Every getter except
 * getIsChecked returns its field unchanged, and getIsChecked substitutes "" for null. Two
 * selection-style fields coexist: the boolean selected, which is serialized, and the String
 * isChecked, which fastjson leaves out of its output.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class UpFoodGroupFoodListJs {

    private String bean_name;
    private int activity;

    private String image_url;//封面图片地址
    private String checkedproducts;
    private String created_by;
    private String created_date;
    /**
     * Stored as given; the class itself sorts nothing by it.
     */
    private int custom_sort;
    private String foodgrorp_code;
    private String foodgrorp_id;
    private String foodgrorp_name;
    private String meal_date;
    private String org_id;
    private String owner_dept;
    private String owner_id;
    private int type;
    private String updated_by;
    private String updated_date;
    /**
     * Int defaulting to 0 when never set; no range is checked here.
     */
    private int dinner_type;//传参
    private String wh_id;
    private int auto_id;

    /**
     * Independent of isChecked; changing one leaves the other as it was.
     */
    private boolean selected;

    /**
     * Only serialization is turned off, so incoming JSON can still set this field through
     * fastjson, but a value set locally is never written back out.
     */
    @JSONField(serialize = false)
    private String isChecked;

    /**
     * The element type comes from UpdateReserveDayJs, so changes to that nested class change what
     * this list holds and how it maps.
     */
    private List<UpdateReserveDayJs.FoodListBean> foodList;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public String getIsChecked() {
        return isChecked == null ? "" : isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public String getFoodgrorp_name() {
        return foodgrorp_name;
    }

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    /**
     * Declared to return Object although the field and setFoodgrorp_code use String, so callers
     * receive an Object and must cast it to use it as text.
     */
    public Object getFoodgrorp_code() {
        return foodgrorp_code;
    }

    public int getCustom_sort() {
        return custom_sort;
    }

    public void setCustom_sort(int custom_sort) {
        this.custom_sort = custom_sort;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_dept() {
        return owner_dept;
    }

    public void setOwner_dept(String owner_dept) {
        this.owner_dept = owner_dept;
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

    public String getCheckedproducts() {
        return checkedproducts;
    }

    public void setCheckedproducts(String checkedproducts) {
        this.checkedproducts = checkedproducts;
    }

    public String getMeal_date() {
        return meal_date;
    }

    public void setMeal_date(String meal_date) {
        this.meal_date = meal_date;
    }


    public int getDinner_type() {
        return dinner_type;
    }

    public void setDinner_type(int dinner_type) {
        this.dinner_type = dinner_type;
    }

    public void setFoodgrorp_code(String foodgrorp_code) {
        this.foodgrorp_code = foodgrorp_code;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getBean_name() {
        return bean_name;
    }

    public void setBean_name(String bean_name) {
        this.bean_name = bean_name;
    }

    /**
     * Returns null until setFoodList is called, so callers that iterate it must check for null.
     */
    public List<UpdateReserveDayJs.FoodListBean> getFoodList() {
        return foodList;
    }

    public void setFoodList(List<UpdateReserveDayJs.FoodListBean> foodList) {
        this.foodList = foodList;
    }
}
