/*
 * Holds the data for adding a product: category, parent-category, food-group, unit and store ids,
 * activity and booking flags, prices, and lists of SKUs, specification and flavor properties and
 * boms. The full constructor turns the regular and member price strings into doubles through
 * parsePrice, while the case price stays a string. Each accessor marked @Override works on the
 * private fields declared here. The nested beans keep every value, prices included, as plain
 * strings.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

public class AddProductUp extends AddProductUp2 implements Serializable {


    /**
     * Stored as an int here, while the nested SkusBean and PropertyValueBean keep their activity
     * values as strings.
     */
    private int activity;
    private String category_id;
    private String parent_category;

    private String foodgrorp_id;

    private int foodgrorp_type;

    private String unit_id;
    private int is_booking;

    private String store_id;
    /**
     * Both prices are doubles, filled from strings by parsePrice in the full constructor or set
     * directly through the double setters.
     */
    private double product_member_price;
    private double product_price;
    private String product_id;
    private String product_name;
    private String img_url;
    /**
     * Kept as the raw string the caller passed, with no parsing or trimming, unlike the other two
     * prices.
     */
    private String product_case_price;
    private String reserve_date;
    private List<SkuJs> skus;
    private List<PropertyJs> specification;
    private List<PropertyJs> flavor;
    private List<BomsBean> boms;


    /**
     * Price strings are parsed here, so a non-numeric value such as "12,5" throws
     * NumberFormatException out of the constructor. The four lists are stored as the references
     * passed in, so later changes to the caller's lists show up in this object.
     */
    public AddProductUp(String product_id, String product_name, String img_url, String product_price, String product_member_price, String product_case_price, int activity, String reserve_date, String category_id, String parent_category, String foodgrorp_id, int foodgrorp_type, String unit_id, int is_booking, String store_id, List<SkuJs> skus, List<PropertyJs> specification, List<PropertyJs> flavor, List<BomsBean> boms) {
        this.product_id = product_id;
        this.product_name = product_name;
        this.img_url = img_url;
        // For example " 12.50 " becomes 12.5, and null or "   " becomes 0.0.
        this.product_price = parsePrice(product_price);
        this.product_member_price = parsePrice(product_member_price);
        this.product_case_price = product_case_price;
        this.activity = activity;
        this.reserve_date = reserve_date;
        this.category_id = category_id;
        this.parent_category = parent_category;
        this.foodgrorp_id = foodgrorp_id;
        this.foodgrorp_type = foodgrorp_type;

        this.unit_id = unit_id;
        this.is_booking = is_booking;

        this.store_id = store_id;
        this.skus = skus;
        this.specification = specification;
        this.flavor = flavor;
        this.boms = boms;

    }

    /**
     * Trims before checking for emptiness so a blank price maps to 0 instead of throwing. Any
     * other text goes to Double.parseDouble, which accepts forms like "1e2" (giving 100.0) and
     * throws NumberFormatException on "abc".
     */
    private static double parsePrice(String value) {
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        return Double.parseDouble(value.trim());
    }

    /**
     * Leaves every int at 0, both prices at 0.0 and every String and list at null until setters
     * fill them.
     */
    public AddProductUp() {
    }

    /**
     * Sets only the classification and store fields; product id, name, image, prices, reserve date
     * and all lists stay null or zero. The parameter order differs from the field order
     * (parent_category before foodgrorp_id, category_id after foodgrorp_type), and since several
     * are Strings a swapped argument still compiles, so callers must match positions exactly.
     */
    public AddProductUp(int activity, String parent_category, String foodgrorp_id, int foodgrorp_type, String category_id, int is_booking, String unit_id, String store_id) {
        this.activity = activity;
        this.category_id = category_id;
        this.parent_category = parent_category;
        this.foodgrorp_id = foodgrorp_id;
        this.foodgrorp_type = foodgrorp_type;

        this.unit_id = unit_id;
        this.is_booking = is_booking;

        this.store_id = store_id;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers should check for
     * null before iterating.
     */
    @Override
    public List<BomsBean> getBoms() {
        return boms;
    }

    @Override
    public void setBoms(List<BomsBean> boms) {
        this.boms = boms;
    }

    @Override
    public int getActivity() {
        return activity;
    }

    @Override
    public void setActivity(int activity) {
        this.activity = activity;
    }

    @Override
    public String getCategory_id() {
        return category_id;
    }

    @Override
    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    @Override
    public List<PropertyJs> getFlavor() {
        return flavor;
    }

    @Override
    public void setFlavor(List<PropertyJs> flavor) {
        this.flavor = flavor;
    }

    @Override
    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    @Override
    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    @Override
    public int getFoodgrorp_type() {
        return foodgrorp_type;
    }

    @Override
    public void setFoodgrorp_type(int foodgrorp_type) {
        this.foodgrorp_type = foodgrorp_type;
    }

    @Override
    public String getImg_url() {
        return img_url;
    }

    @Override
    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    @Override
    public int getIs_booking() {
        return is_booking;
    }

    @Override
    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    @Override
    public String getParent_category() {
        return parent_category;
    }

    @Override
    public void setParent_category(String parent_category) {
        this.parent_category = parent_category;
    }

    @Override
    public String getProduct_case_price() {
        return product_case_price;
    }

    /**
     * Takes the case price as a string with no parsing, while the other two price setters take
     * doubles.
     */
    public void setProduct_case_price(String product_case_price) {
        this.product_case_price = product_case_price;
    }

    @Override
    public String getProduct_id() {
        return product_id;
    }

    @Override
    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    @Override
    public double getProduct_member_price() {
        return product_member_price;
    }

    /**
     * Stores the value as given; unlike the constructor path there is no parsing, so negative or
     * NaN values are kept.
     */
    @Override
    public void setProduct_member_price(double product_member_price) {
        this.product_member_price = product_member_price;
    }

    @Override
    public String getProduct_name() {
        return product_name;
    }

    @Override
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    @Override
    public double getProduct_price() {
        return product_price;
    }

    /**
     * Same as the member price setter: the double is stored directly without passing through
     * parsePrice.
     */
    @Override
    public void setProduct_price(double product_price) {
        this.product_price = product_price;
    }

    @Override
    public String getReserve_date() {
        return reserve_date;
    }

    @Override
    public void setReserve_date(String reserve_date) {
        this.reserve_date = reserve_date;
    }

    @Override
    public String getStore_id() {
        return store_id;
    }

    @Override
    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    @Override
    public String getUnit_id() {
        return unit_id;
    }

    @Override
    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    /**
     * The list is handed out by reference, so adding to it changes this object's SKUs.
     */
    @Override
    public List<SkuJs> getSkus() {
        return skus;
    }

    @Override
    public void setSkus(List<SkuJs> skus) {
        this.skus = skus;
    }

    @Override
    public List<PropertyJs> getSpecification() {
        return specification;
    }

    @Override
    public void setSpecification(List<PropertyJs> specification) {
        this.specification = specification;
    }


    /**
     * Carries only a property id, with no values attached.
     */
    public static class SpecificationBean {

        private String property_id;

        public String getProperty_id() {
            return property_id;
        }

        public void setProperty_id(String property_id) {
            this.property_id = property_id;
        }
    }

    /**
     * Pairs a property id with its list of values, each value carrying its own activity flag.
     */
    public static class FlavorBean {

        private String property_id;
        private List<PropertyValueBean> propertyValue;

        public String getProperty_id() {
            return property_id;
        }

        public void setProperty_id(String property_id) {
            this.property_id = property_id;
        }

        public List<PropertyValueBean> getPropertyValue() {
            return propertyValue;
        }

        public void setPropertyValue(List<PropertyValueBean> propertyValue) {
            this.propertyValue = propertyValue;
        }

        /**
         * Activity is a String here, while the outer class uses an int for its activity field.
         */
        public static class PropertyValueBean {

            private String activity;
            private String value_id;

            public String getActivity() {
                return activity;
            }

            public void setActivity(String activity) {
                this.activity = activity;
            }

            public String getValue_id() {
                return value_id;
            }

            public void setValue_id(String value_id) {
                this.value_id = value_id;
            }
        }
    }

    /**
     * Keeps SKU code, name, price and member price all as strings with no conversion, so any
     * numeric parsing is left to whoever reads them. The outer skus list is typed SkuJs, not this
     * bean.
     */
    public static class SkusBean {

        private String activity;
        private String product_member_price;
        private String sku_final_code;
        private String sku_final_name;
        private String sku_final_price;

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getProduct_member_price() {
            return product_member_price;
        }

        public void setProduct_member_price(String product_member_price) {
            this.product_member_price = product_member_price;
        }

        public String getSku_final_code() {
            return sku_final_code;
        }

        public void setSku_final_code(String sku_final_code) {
            this.sku_final_code = sku_final_code;
        }

        public String getSku_final_name() {
            return sku_final_name;
        }

        public void setSku_final_name(String sku_final_name) {
            this.sku_final_name = sku_final_name;
        }

        public String getSku_final_price() {
            return sku_final_price;
        }

        public void setSku_final_price(String sku_final_price) {
            this.sku_final_price = sku_final_price;
        }
    }


}
