/*
 * Describes one food group, with an id, a name and a selected flag, together with its SKU list.
 * Each SkuBean holds ids, an image url, standard and member prices, per-50g prices, a settlement
 * type, an error rate and a choose flag. Prices are stored as doubles, but the two product price
 * getters return strings produced by Tools.to2dotString. Callers therefore read text for those
 * prices, while the setters take numbers. Name getters turn null into an empty string.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class SpGroupSkuJs {
    private boolean select;
    private String foodgrorp_id;
    private String foodgrorp_name;
    private List<SkuBean> skuList;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getFoodgrorp_name() {
        // A null name yields "" so views can show it directly; the group id getter returns its
        // field as stored, which may be null.
        return foodgrorp_name == null ? "" : foodgrorp_name;
    }

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public List<SkuBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuBean> skuList) {
        this.skuList = skuList;
    }



    /**
     * This is an inner class, so creating a SkuBean outside the instance code of SpGroupSkuJs
     * needs an enclosing group, as in group.new SkuBean().
     */
    public class SkuBean{
        private boolean choose;

        private String product_id;
        private String sku_id;
        private String sku_name;
        private String unit_id;
        private String store_id;
        private String org_id;
        private String img_url;
        private double product_price;
        private double product_member_price;
        private int settlement_type;
        private int error_rate;
        private double fifty_g_member_price;
        private double fifty_g_price;
        private double gran_perpeice;


        /**
         * isChoose and getChoose both return the same choose field, and setChoose writes it, so
         * either getter may be used.
         */
        public boolean isChoose() {
            return choose;
        }

        public int getError_rate() {
            return error_rate;
        }

        public void setError_rate(int error_rate) {
            this.error_rate = error_rate;
        }

        public double getFifty_g_member_price() {
            return fifty_g_member_price;
        }

        public void setFifty_g_member_price(double fifty_g_member_price) {
            this.fifty_g_member_price = fifty_g_member_price;
        }

        public double getFifty_g_price() {
            return fifty_g_price;
        }

        public void setFifty_g_price(double fifty_g_price) {
            this.fifty_g_price = fifty_g_price;
        }

        public double getGran_perpeice() {
            return gran_perpeice;
        }

        public void setGran_perpeice(double gran_perpeice) {
            this.gran_perpeice = gran_perpeice;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getSettlement_type() {
            return settlement_type;
        }

        public void setSettlement_type(int settlement_type) {
            this.settlement_type = settlement_type;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            // The SKU name is null-safe like the group name, while the id getters below return
            // null unchanged.
            return sku_name == null ? "" : sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        /**
         * The getter and setter differ in type: the stored double goes through Tools.to2dotString
         * and comes back as a String. getProduct_price and setProduct_price therefore do not form
         * a same-typed property pair.
         */
        public String getProduct_price() {
            return  Tools.to2dotString(product_price);
        }

        public void setProduct_price(double product_price) {
            this.product_price = product_price;
        }

        /**
         * The member price gets the same String conversion; no getter in this class returns the
         * raw double for either product price.
         */
        public String getProduct_member_price() {
            return Tools.to2dotString(product_member_price);
        }

        public void setProduct_member_price(double product_member_price) {
            this.product_member_price = product_member_price;
        }

        /**
         * This is the second accessor for choose, beside isChoose; both give the same value.
         */
        public boolean getChoose() {
            return choose;
        }

        public void setChoose(boolean isChoose) {
            this.choose = isChoose;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }


    }

}
