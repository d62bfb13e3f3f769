/*
 * Holds one food line with price fields, meal and tray details, and a list of SkuJs entries. Three
 * money values (price, sku_final_price, product_member_price) are stored as doubles, but their
 * getters return the String produced by Tools.to2dotString while their setters take doubles. For
 * these three, the getter and setter types therefore differ, and the raw number cannot be read
 * back from the object. The selected flag and qty are plain mutable state, and several name
 * getters map null to "".
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class PaiCanFoodJs implements Serializable{

    private int activity;
    private String created_by;
    private String created_date;
    private String day_id;
    private int dinner_type;
    private String gifts;
    private String line_id;
    private int meal_type;
    private String owner_id;
    private String paican_id;
    private double price;
    private String sku_id;
    private String unit_name;
    private String updated_by;
    private String updated_date;
    /**
     * Stored as given, so fractional quantities are kept; nothing here rounds or checks the sign.
     */
    private double qty;
    private String img_url;
    private String meal_id;
    private String meal_name;
    private String product_name;
    private String sku_name;
    private String tray_name;
    private String tray_code;
    private String tray_img;
    private double sku_final_price;
    private double product_member_price;   //会员价  包含平台会员价和企业会员价。已相加
    /**
     * Exposed through isSelected and setSelected and false until set.
     */
    private boolean isSelected;
    /**
     * getSku_info returns this list itself or null, with no empty-list fallback.
     */
    private List<SkuJs> sku_info;  //一对多


    public String getMeal_id() {
        return meal_id;
    }

    public void setMeal_id(String meal_id) {
        this.meal_id = meal_id;
    }

    /**
     * meal_name, product_name, unit_name, tray_name and tray_code read as "" when null. Other
     * String getters such as sku_name, img_url and tray_img can return null.
     */
    public String getMeal_name() {
        return meal_name ==null ? "" : meal_name;
    }

    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }

    public String getProduct_name() {
        return product_name ==null ? "" : product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getUnit_name() {
        return unit_name == null ? "" : unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public void setQty(double qty){
        this.qty = qty;
    }
    public double getQty(){
         return qty;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    /**
     * Returns the String from Tools.to2dotString, not the double. Code that needs the number must
     * keep it elsewhere or parse this result.
     */
    public String getPrice() {
        return Tools.to2dotString(price);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getDinner_type() {
        return dinner_type;
    }

    public void setDinner_type(int dinner_type) {
        this.dinner_type = dinner_type;
    }

    public String getDay_id() {
        return day_id;
    }

    public void setDay_id(String day_id) {
        this.day_id = day_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getTray_name() {
        return tray_name == null ? "" : tray_name;
    }

    public void setTray_name(String tray_name) {
        this.tray_name = tray_name;
    }

    public String getTray_code() {
        return tray_code == null ? "" : tray_code;
    }

    public void setTray_code(String tray_code) {
        this.tray_code = tray_code;
    }

    public String getTray_img() {
        return tray_img;
    }

    public void setTray_img(String tray_img) {
        this.tray_img = tray_img;
    }

    /**
     * Same formatted-String pattern as getPrice.
     */
    public String getSku_final_price() {
        return Tools.to2dotString(sku_final_price);
    }

    public void setSku_final_price(double sku_final_price) {
        this.sku_final_price = sku_final_price;
    }

    /**
     * Formatted through Tools.to2dotString like getPrice. The stored value is used as is, and no
     * summing happens in this getter.
     */
    public String getProduct_member_price() {
        return Tools.to2dotString(product_member_price);
    }

    public void setProduct_member_price(double product_member_price) {
        this.product_member_price = product_member_price;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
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

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public int getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getPaican_id() {
        return paican_id;
    }

    public void setPaican_id(String paican_id) {
        this.paican_id = paican_id;
    }


    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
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

    public List<SkuJs> getSku_info() {
        return sku_info;
    }

    public void setSku_info(List<SkuJs> sku_info) {
        this.sku_info = sku_info;
    }
}
