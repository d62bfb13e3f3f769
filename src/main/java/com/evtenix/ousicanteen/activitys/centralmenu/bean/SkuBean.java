/*
 * Holds one SKU with plain accessors: its id, name and final code, its final price and member
 * price as doubles, and an int activity marker.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import java.io.Serializable;

/**
 * equals is not overridden, so two SkuBean objects with the same skuId are still distinct in lists
 * and sets.
 */
public class SkuBean implements Serializable {

    private String skuId;
    private String skuName;

    /**
     * 规格产品编码
     */
    private String skuFinalCode;

    /**
     * 规格售价
     */
    private double skuFinalPrice;

    /**
     *  会员售价
     */
    private double productMemberPrice;

    // 活动
    private int activity;

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuFinalCode(String skuFinalCode) {
        this.skuFinalCode = skuFinalCode;
    }

    public String getSkuFinalCode() {
        return skuFinalCode;
    }

    public double getSkuFinalPrice() {
        return skuFinalPrice;
    }

    /**
     * This defaults to 0.0, so an unset price reads the same as a price of zero. FoodBean keeps
     * its SKU prices as Strings, so moving values between the two classes needs a conversion.
     */
    public void setSkuFinalPrice(double skuFinalPrice) {
        this.skuFinalPrice = skuFinalPrice;
    }

    public double getProductMemberPrice() {
        return productMemberPrice;
    }

    public void setProductMemberPrice(double productMemberPrice) {
        this.productMemberPrice = productMemberPrice;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getActivity() {
        return activity;
    }

}
