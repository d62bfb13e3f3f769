/*
 * Holds one material or product record: ids, names, group, category, price, purchase lot, units,
 * deputy units, nutrients, a user-chosen quantity, a selection flag and a UI status code. Several
 * string getters turn null into "". Three of them also turn the literal text "null" into "". Price
 * and purchase lot are stored as doubles and read back as strings through Tools.to2dotString.
 * equals and hashCode use only sku_id and sku_name, so two records with the same pair count as
 * duplicates in collections. toString builds JSON-shaped text.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialJs implements Serializable {
    /**
     * Defaults to 1 when the source does not set it; stock_type below does the same.
     */
    private int activity=1;
    private String created_by;
    private String created_date;
    private int custom_sort;
    private String foodgrorp_id;
    private String foodgrorp_name;
    private int is_bom;
    private String org_id;
    private String owner_id;
    private String product_code;
    private String product_id;
    private String master_product_id;
    private String product_name;
    private double product_price;
    private int product_type;
    private double purchase_lot;
    private int stock_type = 1;
    private String store_id;
    private String unit_id;
    private String unit_name;
    private String updated_by;
    private String updated_date;
    private String category_id; //分类ID
    private String parent_category; //父分类ID
    /**
     * Starts as an empty list, so getDeputyUnits and getNutrients are non-null until a setter is
     * given null.
     */
    private List<DeputyUnitJs> deputyUnits = new ArrayList<>();
    private List<NutrientJs> nutrients = new ArrayList<>();
    /**
     * 使用者自己定义的变食单位数量，用于获取用的
     */
    private double qty;
    private String sku_id;  //老版本的product_id(报表菜品点击tiem过来用)
    private String sku_name;
    private String material_specification;//菜品规格
    private String material_name;
    private boolean selected;
    /**
     * 1正在使用的次要原料或者配料(可点 原色)
     * 2正在使用的主要原料(可点 橙色)
     * 3定制,定制的也算使用中(可点 原色)
     * 4草稿(未使用 可点 灰色)
     * 5主要废弃(不可点  灰色)
     * 6次要废弃(不可点 原色)
     * 7定制废弃菜(可点  加定制标志)
     *
     * 原材料 1次要原料 2主要原料
     */
    public int ui_status=1;

    public String getMaster_product_id() {
        return master_product_id;
    }

    public void setMaster_product_id(String master_product_id) {
        this.master_product_id = master_product_id;
    }

    public String getMaterial_specification() {
        return material_specification==null?"":material_specification;
    }

    public void setMaterial_specification(String material_specification) {
        this.material_specification = material_specification;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public List<DeputyUnitJs> getDeputyUnits() {
        return deputyUnits;
    }

    public void setDeputyUnits(List<DeputyUnitJs> deputyUnits) {
        this.deputyUnits = deputyUnits;
    }

    public List<NutrientJs> getNutrients() {
        return nutrients;
    }

    public void setNutrients(List<NutrientJs> nutrients) {
        this.nutrients = nutrients;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name==null?"":sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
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
        // Treats both null and the four-letter text "null" as missing and returns "" for either.
        return foodgrorp_name==null||foodgrorp_name.equals("null")?"":foodgrorp_name;
    }

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public int getIs_bom() {
        return is_bom;
    }

    public void setIs_bom(int is_bom) {
        this.is_bom = is_bom;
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

    public String getProduct_code() {
        return product_code==null?"":product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_id() {
        return product_id ==null?"":product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        // Same null and "null" handling as the food group name.
        return product_name ==null || product_name.equals("null")?"":product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_price() {
        // The stored double is returned as the String produced by Tools.to2dotString, while the
        // setter takes a double; getPurchase_lot works the same way.
        return Tools.to2dotString(product_price);
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public int getProduct_type() {
        return product_type;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public String getPurchase_lot() {
        return Tools.to2dotString(purchase_lot);
    }

    public void setPurchase_lot(double purchase_lot) {
        this.purchase_lot = purchase_lot;
    }

    public int getStock_type() {
        return stock_type;
    }

    public void setStock_type(int stock_type) {
        this.stock_type = stock_type;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        // Same null and "null" handling as the food group name.
        return unit_name==null||unit_name.equals("null")?"":unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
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

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getParent_category() {
        return parent_category;
    }

    public void setParent_category(String parent_category) {
        this.parent_category = parent_category;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }
    /**
     * 用属性sku_id 和 sku_name作为唯一标示
     * @param o
     * @return
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MaterialJs)) return false;

        MaterialJs that = (MaterialJs) o;

        // The sku ids may be null and are compared null-safely. A null id only equals another null
        // id.
        if (getSku_id() != null ? !getSku_id().equals(that.getSku_id()) : that.getSku_id() != null)
            return false;
        // getSku_name never returns null, so its null branch is never taken. A record with
        // sku_name null therefore equals one with sku_name "" when the ids match.
        return getSku_name() != null ? getSku_name().equals(that.getSku_name()) : that.getSku_name() == null;
    }

    @Override
    public int hashCode() {
        // Built from the same two getters as equals, so a null name and "" hash alike, as equality
        // requires.
        int result = getSku_id() != null ? getSku_id().hashCode() : 0;
        result = 31 * result + (getSku_name() != null ? getSku_name().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints price and lot as raw doubles, not the formatted getter strings, and prints null
        // strings as empty quotes. qty, selected, ui_status, sku_name and the audit fields are not
        // printed.
        return "{" +
                "\"sku_id\":\"" + (sku_id==null ? "" :sku_id)+ '\"' +
                ", \"activity\":" + activity +
                ", \"material_specification\":\"" + (material_specification==null ? "" :material_specification)+ '\"' +
                ", \"foodgrorp_id\":\"" + (foodgrorp_id==null ? "" :foodgrorp_id)+ '\"' +
                ", \"foodgrorp_name\":\"" + (foodgrorp_name==null ? "" :foodgrorp_name)+ '\"' +
                ", \"product_code\":\"" + (product_code==null ? "" :product_code)+ '\"' +
                ", \"product_id\":\"" + (product_id==null ? "" :product_id)+ '\"' +
                ", \"master_product_id\":\"" + (master_product_id==null ? "" :master_product_id)+ '\"' +
                ", \"product_name\":\"" + (product_name==null ? "" :product_name)+ '\"' +
                ", \"product_price\":" + product_price +
                ", \"purchase_lot\":" + purchase_lot +
                ", \"stock_type\":" + stock_type +
                ", \"unit_id\":\"" + (unit_id==null ? "" :unit_id)+ '\"' +
                ", \"unit_name\":\"" + (unit_name==null ? "" :unit_name)+ '\"' +
                ", \"deputyUnits\":" + deputyUnits +
                ", \"nutrients\":" + nutrients +
                '}';
    }
}
