/*
 * Holds one food item as a plain mutable record: identifiers, name, image, sort key, a checked
 * flag, content and dish type ints, SKU names and codes, and prices kept in several forms. Each
 * field has one getter and one setter, with no logic between them. Getters return fields exactly
 * as stored, so unset String fields come back null, unlike ProductBean, whose getters turn null or
 * empty values into empty strings. Implementing Serializable lets single items, and
 * OptionalGroupBean groups that hold them, go through Java serialization.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and instances serialized before the change no longer
 * read back.
 */
public class FoodBean implements Serializable {

    /**
     * OptionalGroupBean has a field with the same name; nothing in this class ties the two values
     * together.
     */
    private String foodgrorp_id;
    private String product_id;
    private String product_name;
    /**
     * Both price fields are text and null until set; callers have to parse them before doing
     * arithmetic.
     */
    private String member_price;
    private String price;
    private String custom_sort;
    private String image_url;
    private boolean isChecked;//是否被选中
    private int content_type;//内容类型
    private String properties;//属性
    private String sku_id;//规格确认码
    private String sku_name;//规格名称
    private String unit_name;//单位名称
    private String sku_product_member_price;//规格售价会员价
    private String sku_product_price;//规格售价
    /**
     * This is a double that defaults to 0.0, while the other price values are Strings or ints, so
     * adding them together needs explicit conversion.
     */
    private double add_price;//加价的价格
    private String product_code;// 商品编码
    private String sku_final_code;//标准商品编码
    private int product_dish_type;// 出品类型
    /**
     * These two are ints that default to 0, unlike the String price and member_price above. A
     * fresh instance reports 0 here and null there, so a zero price here cannot be told apart from
     * one that was never set.
     */
    private int product_price;// 商品售价
    private int product_member_price;// 商品售价 (会员价)

    /**
     * Null until set, whereas ProductBean's matching fifty-gram getters return an empty string
     * when unset.
     */
    private String fifty_g_price;//50克的价格
    private String fifty_g_member_price;//50克的会员价格
    private String availableSkus;//可用的混合特性sku
    /**
     * Kept as a single String, as availableSkus is; nothing here parses it, so any structure
     * inside it is for callers to decode.
     */
    private String codeCombinationLookUpMap;


    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    public String getMember_price() {
        return member_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setCustom_sort(String custom_sort) {
        this.custom_sort = custom_sort;
    }

    public String getCustom_sort() {
        return custom_sort;
    }

    /**
     * The accessors are named setIsChecked and getIsChecked, so JavaBeans introspection sees a
     * property called isChecked; renaming them changes that property name for any code that binds
     * through accessors.
     */
    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getProperties() {
        return properties;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getUnit_name() {
        return unit_name;
    }


    public void setSku_product_member_price(String sku_product_member_price) {
        this.sku_product_member_price = sku_product_member_price;
    }

    public String getSku_product_member_price() {
        return sku_product_member_price;
    }

    public void setSku_product_price(String sku_product_price) {
        this.sku_product_price = sku_product_price;
    }

    public String getSku_product_price() {
        return sku_product_price;
    }

    public void setAdd_price(double add_price) {
        this.add_price = add_price;
    }

    public double getAdd_price() {
        return add_price;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setSku_final_code(String sku_final_code) {
        this.sku_final_code = sku_final_code;
    }

    public String getSku_final_code() {
        return sku_final_code;
    }


    public void setProduct_dish_type(int product_dish_type) {
        this.product_dish_type = product_dish_type;
    }

    public int getProduct_dish_type() {
        return product_dish_type;
    }


    public void setProduct_price(int product_price) {
        this.product_price = product_price;
    }

    public int getProduct_price() {
        return product_price;
    }

    public void setProduct_member_price(int product_member_price) {
        this.product_member_price = product_member_price;
    }

    public int getProduct_member_price() {
        return product_member_price;
    }


    public void setFifty_g_price(String fifty_g_price) {
        this.fifty_g_price = fifty_g_price;
    }

    public String getFifty_g_price() {
        return fifty_g_price;
    }

    public void setFifty_g_member_price(String fifty_g_member_price) {
        this.fifty_g_member_price = fifty_g_member_price;
    }

    public String getFifty_g_member_price() {
        return fifty_g_member_price;
    }

    public void setAvailableSkus(String availableSkus) {
        this.availableSkus = availableSkus;
    }

    public String getAvailableSkus() {
        return availableSkus;
    }

    public void setCodeCombinationLookUpMap(String codeCombinationLookUpMap) {
        this.codeCombinationLookUpMap = codeCombinationLookUpMap;
    }

    public String getCodeCombinationLookUpMap() {
        return codeCombinationLookUpMap;
    }


}
