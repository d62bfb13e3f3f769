/*
 * Describes one menu product: its ids, names, code, image and unit, several prices, lists of
 * flavor and specification properties, nutrients and SKUs, a settlement type, and a set of
 * weight-related settings, all stored as the setters receive them. Most price and weight getters
 * pass the stored String through TextUtils.isEmpty and return an empty string instead of null.
 * Ids, names, ints and lists are returned exactly as stored. Unlike the element beans it holds, it
 * does not implement Serializable.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * Nothing here cross-checks fields: the sku list is not matched against flavor or specification,
 * and no price is parsed.
 */
public class ProductBean {

    /**
     * 机构id
     */
    private String orgId;

    /**
     * 商品id
     */
    private String productId;

    /**
     * 商品食谱id
     */
    private String foodGroupId;

    /**
     * 商品分类
     */
    private int productDishType;

    /**
     * 商品名称
     */
    private String productName;

    /**
     * 商品简称
     */
    private String productForShort;

    /**
     * 商品编码
     */
    private String productCode;

    /**
     * 商品图片
     */
    private String imgUrl;

    /**
     * 商品单位id
     */
    private String unitId;

    /**
     * 售价
     */
    private String productPrice;

    /**
     * 会员售价
     */
    private String productMemberPrice;

    /**
     * 箱价
     */
    private String productCasePrice;


    // 活动
    private int activity;

    // 商品规格属性(口味)
    private List<PropertyBean> flavor;

    // 商品规格属性(规格)
    private List<PropertyBean> specification;

    // 营养信息
    private List<Nutrient> nutrients;

    // 商品SKU 信息
    private List<SkuBean> sku;

    // 结算方式
    private int settlementType;


    //50克的价格
    private String fiftyGramPrice;
    //50克的会员价格
    private String fiftyGramMemberPrice;
    //每克的价格
    private String gramPerpeice;
    //每托盘最小克重
    private String gramMin;
    //每托盘最大克重
    private String gramMax;
    //计算商品时,初始默认为max的顶格的价格
    private String maxPrice;
    //开启称重时间
    private String weightingTime;
    //进入超重报警克数
    private String overweightAlarm;
    //托盘自重
    private String overweightFree;
    /**
     * Stored raw; getLimit_user_weight maps null or empty to an empty string, so callers never get
     * null from it.
     */
    private String limit_user_weight;
    //仓库id
    private String wh_id;

    public void setLimit_user_weight(String limit_user_weight) {
        this.limit_user_weight = limit_user_weight;
    }

    /**
     * TextUtils.isEmpty is true for null and for a string of length zero, so both give "" here; a
     * value of " " is not empty and comes back unchanged.
     */
    public String getLimit_user_weight() {
        return TextUtils.isEmpty(limit_user_weight) ? "" : limit_user_weight;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    /**
     * Returns null when unset, because no empty-string fallback is applied here, so callers must
     * check for null.
     */
    public String getWh_id() {
        return wh_id;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getFoodGroupId() {
        return foodGroupId;
    }

    public void setFoodGroupId(String foodGroupId) {
        this.foodGroupId = foodGroupId;
    }

    public int getProductDishType() {
        return productDishType;
    }

    public void setProductDishType(int productDishType) {
        this.productDishType = productDishType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductForShort() {
        return productForShort;
    }

    public void setProductForShort(String productForShort) {
        this.productForShort = productForShort;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /**
     * For example, after setProductPrice(null) or setProductPrice("") this returns "", and after
     * setProductPrice("12.5") it returns "12.5". Callers that parse the result must handle "",
     * since Double.parseDouble("") throws NumberFormatException.
     */
    public String getProductPrice() {
        return TextUtils.isEmpty(productPrice) ? "" : productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductMemberPrice() {
        return TextUtils.isEmpty(productMemberPrice) ? "" : productMemberPrice;
    }

    public void setProductMemberPrice(String productMemberPrice) {
        this.productMemberPrice = productMemberPrice;
    }

    public String getProductCasePrice() {
        return TextUtils.isEmpty(productCasePrice) ? "" : productCasePrice;
    }

    public void setProductCasePrice(String productCasePrice) {
        this.productCasePrice = productCasePrice;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    /**
     * Returns the stored list itself, or null if setFlavor was never called. PropertyBean equality
     * compares property_id only, so contains and indexOf on this list match by id.
     */
    public List<PropertyBean> getFlavor() {
        return flavor;
    }

    public void setFlavor(List<PropertyBean> flavor) {
        this.flavor = flavor;
    }

    public List<PropertyBean> getSpecification() {
        return specification;
    }

    public void setSpecification(List<PropertyBean> specification) {
        this.specification = specification;
    }

    public List<Nutrient> getNutrients() {
        return nutrients;
    }

    public void setNutrients(List<Nutrient> nutrients) {
        this.nutrients = nutrients;
    }

    /**
     * SkuBean prices are doubles while this bean's prices are Strings, so comparing a SKU price
     * with getProductPrice needs a conversion; the list may be null.
     */
    public List<SkuBean> getSku() {
        return sku;
    }

    public void setSku(List<SkuBean> sku) {
        this.sku = sku;
    }

    public int getSettlementType() {
        return settlementType;
    }

    public void setSettlementType(int settlementType) {
        this.settlementType = settlementType;
    }

    public String getFiftyGramPrice() {
        return TextUtils.isEmpty(fiftyGramPrice) ? "" : fiftyGramPrice;
    }

    public void setFiftyGramPrice(String fiftyGramPrice) {
        this.fiftyGramPrice = fiftyGramPrice;
    }

    public String getFiftyGramMemberPrice() {
        return TextUtils.isEmpty(fiftyGramMemberPrice) ? "" : fiftyGramMemberPrice;
    }

    public void setFiftyGramMemberPrice(String fiftyGramMemberPrice) {
        this.fiftyGramMemberPrice = fiftyGramMemberPrice;
    }

    public String getGramPerpeice() {
        return TextUtils.isEmpty(gramPerpeice) ? "" : gramPerpeice;
    }

    public void setGramPerpeice(String gramPerpeice) {
        this.gramPerpeice = gramPerpeice;
    }

    public String getGramMin() {
        return TextUtils.isEmpty(gramMin) ? "" : gramMin;
    }

    public void setGramMin(String gramMin) {
        this.gramMin = gramMin;
    }

    /**
     * gramMin and gramMax are independent strings; nothing here parses them or keeps the minimum
     * from exceeding the maximum.
     */
    public String getGramMax() {
        return TextUtils.isEmpty(gramMax) ? "" : gramMax;
    }

    public void setGramMax(String gramMax) {
        this.gramMax = gramMax;
    }

    /**
     * Only returns the stored string; nothing in this class computes it from gramMax or the
     * per-gram price.
     */
    public String getMaxPrice() {
        return TextUtils.isEmpty(maxPrice) ? "" : maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getWeightingTime() {
        return TextUtils.isEmpty(weightingTime) ? "" : weightingTime;
    }

    public void setWeightingTime(String weightingTime) {
        this.weightingTime = weightingTime;
    }

    /**
     * An unset weight setting reads as "" rather than "0", so numeric parsing has to handle ""
     * separately.
     */
    public String getOverweightAlarm() {
        return TextUtils.isEmpty(overweightAlarm) ? "" : overweightAlarm;
    }

    public void setOverweightAlarm(String overweightAlarm) {
        this.overweightAlarm = overweightAlarm;
    }

    public String getOverweightFree() {
        return TextUtils.isEmpty(overweightFree) ? "" : overweightFree;
    }

    public void setOverweightFree(String overweightFree) {
        this.overweightFree = overweightFree;
    }
}
