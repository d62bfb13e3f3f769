/*
 * Carries one product's data (ids, names, group, unit, prices, type codes and a choose flag) and
 * can be serialized because it implements Serializable. The id and the name each exist in two
 * spellings, product_id/productId and product_name/productName. Their getters fall back to the
 * other spelling when their own is null or empty, so a bean filled under either naming returns a
 * value. All other members are plain fields that are read and written without checks.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CentralProduct implements Serializable {
    /**
     * product_id
     */
    private String product_id;
    /**
     * Second spelling of the product id; the id getters choose between this field and product_id.
     */
    private String productId;
    /**
     * product_name
     */
    private String product_name;
    /**
     * Second spelling of the name; the name getters choose between this field and product_name.
     */
    private String productName;
    /**
     * 所属分组的分组id
     */
    private String foodgrorp_id;
    /**
     * 所属分组的分组名称
     */
    private String foodgrorp_name;
    /**
     * 商品Sku id
     */
    private String sku_id;
    /**
     * 商品sku副标题
     */
    private String product_for_short;
    /**
     * 商品图片url
     */
    private String img_url;
    /**
     * 商品单位
     */
    private String unit_id;
    /**
     * 商品单位
     */
    private String unit_name;
    /**
     * 商品价格
     */
    private double product_price;
    /**
     * 商品会员价格
     */
    private double product_member_price;
    private int activity;
    /**
     * 商品编码
     */
    private String product_code;
    /**
     * dishType对应着商品类型, 0:不是套餐
     * 1:只展示在收银台的套餐product_dish_type=0&&settlement_type=3
     * 2:只展示在系部分中套餐product_dish_type==3
     * 3:即是收银台套餐又是系部套餐
     */
    private int product_dish_type;
    private int settlement_type;
    /**
     * 商品来源
     */
    private String source;
    /**
     * 商品创建时间
     */
    private String created_date;

    private double fifty_g_price;
    private double fifty_g_member_price;
    /**
     * Starts false; isChoose and getChoose both return it.
     */
    private boolean choose ;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getProduct_id() {
        // Example: if product_id is empty and productId is P1, this returns P1. If both are set,
        // product_id wins. If both are null or empty, productId is returned as it is, which may be
        // null.
        return TextUtils.isEmpty(product_id)?productId:product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        // Same fallback for names: product_name is returned unless it is null or empty, in which
        // case productName is returned.
        return TextUtils.isEmpty(product_name)?productName:product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProductId() {
        // Mirror of getProduct_id with the preference reversed: productId wins when it is set. The
        // two getters differ only when both fields hold different non-empty values.
        return TextUtils.isEmpty(productId)?product_id:productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        // Here productName wins and product_name is the fallback.
        return TextUtils.isEmpty(productName)?product_name:productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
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

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public double getProduct_member_price() {
        return product_member_price;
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

    public String getProduct_for_short() {
        return product_for_short;
    }

    public void setProduct_for_short(String product_for_short) {
        this.product_for_short = product_for_short;
    }

    public int getProduct_dish_type() {
        return product_dish_type;
    }

    public void setProduct_dish_type(int product_dish_type) {
        this.product_dish_type = product_dish_type;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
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

    public int getSettlement_type() {
        return settlement_type;
    }

    public void setSettlement_type(int settlement_type) {
        this.settlement_type = settlement_type;
    }

    public boolean isChoose() {
        return choose;
    }

    /**
     * Returns the same flag as isChoose.
     */
    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
