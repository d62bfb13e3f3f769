/*
 * A serializable bean for a dish or raw-material SKU. It holds product, category and tray
 * identifiers and images, several prices, reserve-meal data, an activity flag, a UI colour status,
 * a selection flag and a BOM list. Each price has two getters: one formats the value through
 * Tools.to2dotString for display, and one with a trailing d returns the raw double. equals and
 * hashCode compare the same set of fields, and that set includes the UI state index, isSelected
 * and ui_status. toString writes the same fields as JSON-like text.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class SkuJs implements Serializable{


    /**
     * unit_id : 公斤id
     * foodgrorp_id : 原材类型id
     * foodgrorp_name : 原材类型名称
     * sku_final_code : sku编号
     * sku_final_name : sku名称
     * product_name : 商品名称
     * product_code : 商品code
     * category_id : 菜品分类id
     * img_url : 资源
     * tray_img : 餐盘图片路径
     * sku_id : skuid
     * sku_name : sku名称
     * tray_name : 餐盘名称
     * tray_code : 餐盘编码
     * reserve_meal_content : 预约套餐内容
     * product_price : 商品进价
     * sku_final_price : 商品售价
     * product_case_price: 菜价参考价格 （格式为：0.00，例如：42.50）
     * is_stock_manage	int	是否启用库存管理 1开启 2不开启
     * <p>
     * gran_perpeice : 每个粒 的价格 活动产品的特有参数
     * unit_name : 单位名称
     * is_reserve_meal : 是否是一个预约套餐  1  是   2   不是
     * price	double	预约套餐单价
     * meal_name	string	预约套餐名称
     * boms : bom列表
     */
    //配置活动的价格显示的类型，0.按称 1.按份 2,每3两 3.每两
    private int product_dish_type;

    //结算方式：0表示按增值 ，1表示按重量
    private int settlement_type;
    /**
     * Together with gran_perpeice, machine_id, machine_name, product_dish_type and
     * settlement_type, these two prices are left out of equals, hashCode and toString. Two items
     * that differ only in these fields therefore compare equal.
     */
    private double fifty_g_price;
    private double fifty_g_member_price;
    private double gran_perpeice; // 每个粒的价格


    private String unit_name; // 单位名称
    private String machine_id; // 该菜品可执行的机器
    private String machine_name; // 该菜品可执行的机器名称
    // 该状态只用于打包界面和验菜界面的UI显示
    private int ui_status = 1; // 0 灰;1 绿;2 黄;3 橙;4 红


    /*规划菜*/
    private List<BomsBean> boms;

    /**
     * Read through a getter that turns null into "", so equals treats a null value and an empty
     * one as the same.
     */
    private String reserve_meal_content; //预约套餐内容

    /**
     * Defaults to 0 when no setter runs, which matches neither the 1 nor the 2 in the comment.
     */
    private int is_reserve_meal; // 是否是一个预约套餐  1  是   2   不是

    /**
     * A raw double with no formatted getter. It is compared in equals through Double.compare.
     */
    private double price;   //预约套餐单价
    private String meal_name;   //预约套餐名称
    private String meal_id; // 预约套餐id

    /*sku商品*/
    private int activity = 1; // 0表示该sku是活动，1表示不是活动

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public int getUi_status() {
        return ui_status;
    }

    public void setUi_status(int ui_status) {
        this.ui_status = ui_status;
    }

    public List<BomsBean> getBoms() {
        return boms;
    }

    public void setBoms(List<BomsBean> boms) {
        this.boms = boms;
    }

    /**
     * Because null becomes "", equals and hashCode cannot tell an unset meal content from an empty
     * one.
     */
    public String getReserve_meal_content() {
        return reserve_meal_content == null ? "" : reserve_meal_content;
    }

    public void setReserve_meal_content(String reserve_meal_content) {
        this.reserve_meal_content = reserve_meal_content;
    }


    public int getIs_reserve_meal() {
        return is_reserve_meal;
    }

    public void setIs_reserve_meal(int is_reserve_meal) {
        this.is_reserve_meal = is_reserve_meal;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMeal_name() {
        return meal_name;
    }

    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }

    public String getMeal_id() {
        return meal_id;
    }

    public void setMeal_id(String meal_id) {
        this.meal_id = meal_id;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    /*原材*/
    private String unit_id;
    private String foodgrorp_id;
    private String foodgrorp_name;
    private String sku_final_code;
    private String sku_final_name;
    private String product_name;
    private String product_id;
    private String product_code;
    private String category_id;
    private String img_url;
    private String tray_img;
    private String sku_id;
    private String sku_name;
    private String tray_name;
    private String tray_code;

    private double product_price;  //商品售价
    private double product_member_price; // 商品会员价格
    private double product_case_price; //商品的案例价格
    private double sku_final_price;

    /**
     * Also defaults to 0 when unset, a value outside the documented 1 and 2.
     */
    int is_stock_manage;      //是否启用库存管理 1开启 2不开启

    /**
     * Part of equals and hashCode, so the same SKU placed at two different positions compares
     * unequal.
     */
    private int index;

    /**
     * Feeds equals and hashCode. If selection is toggled while the object sits in a HashSet or is
     * a HashMap key, its hash changes and the collection can no longer find it.
     */
    private boolean isSelected; //是否被选中（通过点击原材图片选中）

    public int getProduct_dish_type() {
        return product_dish_type;
    }

    public void setProduct_dish_type(int product_dish_type) {
        this.product_dish_type = product_dish_type;
    }

    public int getSettlement_type() {
        return settlement_type;
    }

    public void setSettlement_type(int settlement_type) {
        this.settlement_type = settlement_type;
    }

    public double getFifty_g_price() {
        return fifty_g_price;
    }

    public void setFifty_g_price(double fifty_g_price) {
        this.fifty_g_price = fifty_g_price;
    }

    public double getFifty_g_member_price() {
        return fifty_g_member_price;
    }

    public void setFifty_g_member_price(double fifty_g_member_price) {
        this.fifty_g_member_price = fifty_g_member_price;
    }

    public double getGran_perpeice() {
        return gran_perpeice;
    }

    public void setGran_perpeice(double gran_perpeice) {
        this.gran_perpeice = gran_perpeice;
    }

    public String getSku_final_name() {
        return sku_final_name;
    }

    public void setSku_final_name(String sku_final_name) {
        this.sku_final_name = sku_final_name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Builds a display item from images, names, the tray code and two prices. m_price becomes
     * product_member_price. activity and ui_status keep their initial value of 1, and every other
     * field stays null or 0.
     */
    public SkuJs(String img_url, String tray_img, String sku_name, String tray_name, String tray_code, double sku_final_price, double m_price, String sku_id) {
        this.img_url = img_url;
        this.tray_img = tray_img;
        this.sku_name = sku_name;
        this.tray_name = tray_name;
        this.tray_code = tray_code;
        this.sku_final_price = sku_final_price;
        this.product_member_price = m_price;
        this.sku_id = sku_id;
    }

    /**
     * Leaves every field at its default except activity and ui_status, which start at 1. This
     * matters for equals: an item built here is an activity only after setActivity(0).
     */
    public SkuJs() {

    }


    public String getSku_final_code() {
        return sku_final_code;
    }

    public void setSku_final_code(String sku_final_code) {
        this.sku_final_code = sku_final_code;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }


    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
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

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTray_img() {
        return tray_img;
    }

    public void setTray_img(String tray_img) {
        this.tray_img = tray_img;
    }

    public String getTray_name() {
        return tray_name;
    }

    public void setTray_name(String tray_name) {
        this.tray_name = tray_name;
    }

    public String getTray_code() {
        return tray_code;
    }

    public void setTray_code(String tray_code) {
        this.tray_code = tray_code;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    /**
     * A price of exactly 0 gives "", so a zero member price shows as blank. Any other value is
     * formatted by Tools.to2dotString.
     */
    public String getProduct_member_price() {
        return product_member_price == 0 ? "" : "" + Tools.to2dotString(product_member_price);
    }

    /**
     * The raw double that equals and hashCode use, bypassing the blank-on-zero formatting above.
     */
    public double getProduct_member_priced() {
        return product_member_price;
    }

    public void setProduct_member_price(double product_member_price) {
        this.product_member_price = product_member_price;
    }

    /**
     * Same rule as the member price: 0 gives "", and any other value is formatted by
     * Tools.to2dotString.
     */
    public String getSku_final_price() {
        return sku_final_price == 0 ? "" : Tools.to2dotString(sku_final_price);
    }
    public double getSku_final_priced() {
        return sku_final_price;
    }

    public void setSku_final_price(double sku_final_price) {
        this.sku_final_price = sku_final_price;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    /**
     * Turns null into "". equals and hashCode call this getter, while toString reads the field and
     * so prints 'null'.
     */
    public String getSku_name() {
        return sku_name == null ? "" : sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    /**
     * Formats even a zero price, unlike the sku-final and member prices, which blank out 0.
     */
    public String getProduct_price() {
        return Tools.to2dotString(product_price);
    }

    public double getProduct_priced() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public String getProduct_case_price() {
        return Tools.to2dotString(product_case_price);
    }
    public double getProduct_case_priced() {
        return product_case_price;
    }

    public void setProduct_case_price(double product_case_price) {
        this.product_case_price = product_case_price;
    }


    public int getIs_stock_manage() {
        return is_stock_manage;
    }

    public void setIs_stock_manage(int is_stock_manage) {
        this.is_stock_manage = is_stock_manage;
    }

    /**
     * Checks the cheaper primitive fields first, then the String fields and the BOM list. It
     * returns false at the first mismatch, and getters are used throughout, so the "" fallbacks of
     * getSku_name and getReserve_meal_content apply.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof SkuJs)) return false;

        SkuJs skuJs = (SkuJs) o;

        // Double.compare treats two NaN values as equal and tells 0.0 apart from -0.0. Those are
        // the same rules doubleToLongBits follows in hashCode, which keeps the two methods
        // consistent.
        if (Double.compare(skuJs.getSku_final_priced(), getSku_final_priced()) != 0) return false;
        if (getActivity() != skuJs.getActivity()) return false;
        if (Double.compare(skuJs.getProduct_priced(), getProduct_priced()) != 0) return false;
        if (Double.compare(skuJs.getProduct_member_priced(), getProduct_member_priced()) != 0)
            return false;
        if (Double.compare(skuJs.getProduct_case_priced(), getProduct_case_priced()) != 0)
            return false;
        if (getIs_stock_manage() != skuJs.getIs_stock_manage()) return false;
        if (getIndex() != skuJs.getIndex()) return false;
        if (isSelected() != skuJs.isSelected()) return false;
        if (getIs_reserve_meal() != skuJs.getIs_reserve_meal()) return false;
        if (Double.compare(skuJs.getPrice(), getPrice()) != 0) return false;
        if (getUi_status() != skuJs.getUi_status()) return false;
        // A null-safe comparison: when this side is null, the other side must be null too.
        // Otherwise String.equals decides.
        if (getUnit_id() != null ? !getUnit_id().equals(skuJs.getUnit_id()) : skuJs.getUnit_id() != null)
            return false;
        if (getFoodgrorp_id() != null ? !getFoodgrorp_id().equals(skuJs.getFoodgrorp_id()) : skuJs.getFoodgrorp_id() != null)
            return false;
        if (getFoodgrorp_name() != null ? !getFoodgrorp_name().equals(skuJs.getFoodgrorp_name()) : skuJs.getFoodgrorp_name() != null)
            return false;
        if (getSku_final_code() != null ? !getSku_final_code().equals(skuJs.getSku_final_code()) : skuJs.getSku_final_code() != null)
            return false;
        if (getSku_final_name() != null ? !getSku_final_name().equals(skuJs.getSku_final_name()) : skuJs.getSku_final_name() != null)
            return false;
        if (getProduct_name() != null ? !getProduct_name().equals(skuJs.getProduct_name()) : skuJs.getProduct_name() != null)
            return false;
        if (getProduct_id() != null ? !getProduct_id().equals(skuJs.getProduct_id()) : skuJs.getProduct_id() != null)
            return false;
        if (getProduct_code() != null ? !getProduct_code().equals(skuJs.getProduct_code()) : skuJs.getProduct_code() != null)
            return false;
        if (getCategory_id() != null ? !getCategory_id().equals(skuJs.getCategory_id()) : skuJs.getCategory_id() != null)
            return false;
        if (getImg_url() != null ? !getImg_url().equals(skuJs.getImg_url()) : skuJs.getImg_url() != null)
            return false;
        if (getTray_img() != null ? !getTray_img().equals(skuJs.getTray_img()) : skuJs.getTray_img() != null)
            return false;
        if (getSku_id() != null ? !getSku_id().equals(skuJs.getSku_id()) : skuJs.getSku_id() != null)
            return false;
        if (getSku_name() != null ? !getSku_name().equals(skuJs.getSku_name()) : skuJs.getSku_name() != null)
            return false;
        if (getTray_name() != null ? !getTray_name().equals(skuJs.getTray_name()) : skuJs.getTray_name() != null)
            return false;
        // List.equals compares element by element in order, so the same BOMs in a different order
        // make the items unequal.
        if (getBoms() != null ? !getBoms().equals(skuJs.getBoms()) : skuJs.getBoms() != null)
            return false;
        if (getTray_code() != null ? !getTray_code().equals(skuJs.getTray_code()) : skuJs.getTray_code() != null)
            return false;
        if (getReserve_meal_content() != null ? !getReserve_meal_content().equals(skuJs.getReserve_meal_content()) : skuJs.getReserve_meal_content() != null)
            return false;
        if (getMeal_id() != null ? !getMeal_id().equals(skuJs.getMeal_id()) : skuJs.getMeal_id() != null)
            return false;
        if (getMeal_name() != null ? !getMeal_name().equals(skuJs.getMeal_name()) : skuJs.getMeal_name() != null)
            return false;
        // The last field is returned directly instead of going through another if.
        return getUnit_name() != null ? getUnit_name().equals(skuJs.getUnit_name()) : skuJs.getUnit_name() == null;

    }

    /**
     * Folds the same fields that equals compares into one int, so objects that are equal always
     * hash alike. Each step multiplies the running value by 31 and adds the next field's hash,
     * with 0 for null.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        // Uses getters rather than fields, matching equals, so a null sku_name hashes as "" does.
        result = getUnit_id() != null ? getUnit_id().hashCode() : 0;
        result = 31 * result + (getFoodgrorp_id() != null ? getFoodgrorp_id().hashCode() : 0);
        result = 31 * result + (getFoodgrorp_name() != null ? getFoodgrorp_name().hashCode() : 0);
        result = 31 * result + (getSku_final_code() != null ? getSku_final_code().hashCode() : 0);
        result = 31 * result + (getSku_final_name() != null ? getSku_final_name().hashCode() : 0);
        result = 31 * result + (getProduct_name() != null ? getProduct_name().hashCode() : 0);
        result = 31 * result + (getProduct_id() != null ? getProduct_id().hashCode() : 0);
        result = 31 * result + (getProduct_code() != null ? getProduct_code().hashCode() : 0);
        result = 31 * result + (getCategory_id() != null ? getCategory_id().hashCode() : 0);
        result = 31 * result + (getImg_url() != null ? getImg_url().hashCode() : 0);
        result = 31 * result + (getTray_img() != null ? getTray_img().hashCode() : 0);
        result = 31 * result + (getSku_id() != null ? getSku_id().hashCode() : 0);
        result = 31 * result + (getSku_name() != null ? getSku_name().hashCode() : 0);
        result = 31 * result + (getTray_name() != null ? getTray_name().hashCode() : 0);
        result = 31 * result + (getBoms() != null ? getBoms().hashCode() : 0);
        result = 31 * result + (getTray_code() != null ? getTray_code().hashCode() : 0);
        result = 31 * result + (getReserve_meal_content() != null ? getReserve_meal_content().hashCode() : 0);
        // Each double is turned into its 64 bits and the high and low halves are XORed into an
        // int. For example, 1.0 has bits 0x3FF0000000000000: the high half is 0x3FF00000 and the
        // low half is 0, giving 0x3FF00000.
        temp = Double.doubleToLongBits(getSku_final_priced());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + getActivity();
        temp = Double.doubleToLongBits(getProduct_priced());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getProduct_member_priced());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(getProduct_case_priced());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + getIs_stock_manage();
        result = 31 * result + getIndex();
        result = 31 * result + (isSelected() ? 1 : 0);
        result = 31 * result + (getMeal_id() != null ? getMeal_id().hashCode() : 0);
        result = 31 * result + getIs_reserve_meal();
        temp = Double.doubleToLongBits(getPrice());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (getMeal_name() != null ? getMeal_name().hashCode() : 0);
        result = 31 * result + (getUnit_name() != null ? getUnit_name().hashCode() : 0);
        result = 31 * result + getUi_status();
        return result;
    }

    /**
     * Builds JSON-like text with double-quoted keys and single-quoted String values. Null fields
     * print as 'null', and boms uses List.toString. The fields excluded from equals are missing
     * here too.
     */
    @Override
    public String toString() {
        return "{" +
                "\"unit_id\":'" + unit_id + '\'' +
                ", \"foodgrorp_id\":'" + foodgrorp_id + '\'' +
                ", \"foodgrorp_name\":'" + foodgrorp_name + '\'' +
                ", \"sku_final_code\":'" + sku_final_code + '\'' +
                ", \"sku_final_name\":'" + sku_final_name + '\'' +
                ", \"product_name\":'" + product_name + '\'' +
                ", \"product_id\":'" + product_id + '\'' +
                ", \"product_code\":'" + product_code + '\'' +
                ", \"category_id\":'" + category_id + '\'' +
                ", \"img_url\":'" + img_url + '\'' +
                ", \"tray_img\":'" + tray_img + '\'' +
                ", \"sku_id\":'" + sku_id + '\'' +
                ", \"sku_name\":'" + sku_name + '\'' +
                ", \"tray_name\":'" + tray_name + '\'' +
                ", \"boms\":" + boms +
                ", \"tray_code\":'" + tray_code + '\'' +
                ", \"reserve_meal_content\":'" + reserve_meal_content + '\'' +
                ", \"sku_final_price\":" + sku_final_price +
                ", \"activity\":" + activity +
                ", \"product_price\":" + product_price +
                ", \"product_member_price\":" + product_member_price +
                ", \"product_case_price\":" + product_case_price +
                ", \"is_stock_manage\":" + is_stock_manage +
                ", \"index\":" + index +
                ", \"isSelected\":" + isSelected +
                ", \"meal_id\":'" + meal_id + '\'' +
                ", \"is_reserve_meal\":" + is_reserve_meal +
                ", \"price\":" + price +
                ", \"meal_name\":'" + meal_name + '\'' +
                ", \"unit_name\":'" + unit_name + '\'' +
                ", \"ui_status\":" + ui_status +
                '}';
    }
}
