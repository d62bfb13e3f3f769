/*
 * Holds one product record for a canteen product add or edit: scalar attributes, flags and prices,
 * plus lists of BOM entries, flavors, SKUs and specifications. Values come in through setters or
 * one of the two argument constructors and go out through getters. Many String getters return ""
 * in place of null. Two values are converted on the way in or out: weighting_time is scaled by
 * 1000 in its setter and back down in its getter, and the double product_case_price is returned as
 * a String formatted by Tools. toString writes the raw fields, not the getter results, as
 * JSON-style text, and the nested bean classes describe property values and SKUs in the same
 * field-naming style.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

import java.io.Serializable;
import java.util.List;

public class AddProductUp2 implements Serializable {
    /**
     * Set as a double but read back as a String through Tools.to2dotString, so the getter and
     * setter pair have different types; toString prints the raw double instead.
     */
    private double product_case_price;

    /**
     * Starts at 1 and no constructor assigns it, so any instance built without calling
     * setProduct_dish_type carries 1.
     */
    private int product_dish_type=1;

    private int settlement_type;

    private double fifty_g_price;

    private double fifty_g_member_price;

    /**
     * error_rate, the gran_* fields, primary_material and product_for_short are strings whose
     * getters return "" when the field is null; flavor_short's getter has no such fallback.
     */
    private String error_rate;

    private String gran_perpeice;

    private String gran_max;

    private String gran_min;

    private String primary_material;

    private String flavor_short;

    private String product_for_short;

    /**
     * Starts at 1. The no-arg constructor keeps that value, while both argument constructors
     * overwrite it with their activity parameter.
     */
    private int activity=1;

    private String category_id;

    private String category_name;

    private String created_by;

    private String created_date;

    private String reserve_date;

    private int discount_type;

    private String foodgrorp_id;

    private String foodgrorp_name;

    private int foodgrorp_type;

    private String img_url;

    private int is_allcode;

    private int is_booking;

    private int is_enjoy_member;

    private int is_reserve;

    private int is_reserve_meal;

    private int is_stock_manage;

    private String org_id;

    private String owner_dept;

    private String owner_id;

    private String parent_category;

    private String parent_name;

    private String product_code;

    private String product_id;

    private double product_member_price;

    private String product_name;

    private double product_price;

    private String store_id;

    private String unit_id;

    private String unit_name;

    private double max_price;

    /**
     * Kept in the setter's input unit multiplied by 1000. For example, setWeighting_time(3) stores
     * 3000 and getWeighting_time() returns 3. Because this is int arithmetic, inputs above 2147483
     * overflow when multiplied.
     */
    private int weighting_time;

    private double overweight_alarm;

    private double overweight_free;

    /**
     * The four list fields hold whatever list objects are passed in, because constructors and
     * setters assign the reference directly. Later changes to the caller's list show through the
     * getters and toString.
     */
    private List<BomsBean> boms;

    private List<PropertyJs> flavor;

    private List<SkuJs> skus;

    private List<PropertyJs> specification;

    /**
     * Leaves every field at its Java default except product_dish_type and activity, which start at
     * 1.
     */
    public AddProductUp2() {
    }

    // Fills only the name fields; sw_bieming is not used.
    public AddProductUp2(String tv_pinming_fenlei, String tv_pinming, boolean sw_bieming, String tv_food_group, String tv_unit, int activity) {
        // The names do not follow the parameter order: tv_pinming fills category_name and
        // tv_pinming_fenlei fills parent_name. Every field not assigned here keeps its default, so
        // product_dish_type stays 1 and IDs, prices and lists stay null or 0.
        this.activity=activity;
        this.category_name=tv_pinming;
        this.foodgrorp_name=tv_food_group;
        this.parent_name=tv_pinming_fenlei;
        this.unit_name=tv_unit;
    }

    /**
     * Assigns every field it takes in declaration order, except product_dish_type, which stays 1.
     * The scale, pricing-by-weight and descriptive fields, from product_case_price through
     * product_for_short plus max_price, weighting_time and the two overweight values, remain 0 or
     * null and need their setters.
     */
    public AddProductUp2(int activity, String category_id, String category_name, String created_by, String created_date, String reserve_date, int discount_type, String foodgrorp_id, String foodgrorp_name, int foodgrorp_type, String img_url, int is_allcode, int is_booking, int is_enjoy_member, int is_reserve, int is_reserve_meal, int is_stock_manage, String org_id, String owner_dept, String owner_id, String parent_category, String parent_name, String product_code, String product_id, double product_member_price, String product_name, double product_price, String store_id, String unit_id, String unit_name, List<BomsBean> boms, List<PropertyJs> flavor, List<SkuJs> skus, List<PropertyJs> specification) {
        this.activity = activity;
        this.category_id = category_id;
        this.category_name = category_name;
        this.created_by = created_by;
        this.created_date = created_date;
        this.reserve_date = reserve_date;
        this.discount_type = discount_type;
        this.foodgrorp_id = foodgrorp_id;
        this.foodgrorp_name = foodgrorp_name;
        this.foodgrorp_type = foodgrorp_type;
        this.img_url = img_url;
        this.is_allcode = is_allcode;
        this.is_booking = is_booking;
        this.is_enjoy_member = is_enjoy_member;
        this.is_reserve = is_reserve;
        this.is_reserve_meal = is_reserve_meal;
        this.is_stock_manage = is_stock_manage;
        this.org_id = org_id;
        this.owner_dept = owner_dept;
        this.owner_id = owner_id;
        this.parent_category = parent_category;
        this.parent_name = parent_name;
        this.product_code = product_code;
        this.product_id = product_id;
        this.product_member_price = product_member_price;
        this.product_name = product_name;
        this.product_price = product_price;
        this.store_id = store_id;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        this.boms = boms;
        this.flavor = flavor;
        this.skus = skus;
        this.specification = specification;
    }

    public double getMax_price() {
        return max_price;
    }

    public void setMax_price(double max_price) {
        this.max_price = max_price;
    }

    /**
     * Divides by 1000 using integer division, so a stored value that is not a multiple of 1000 is
     * truncated. A value of 2500 reaches the field only through direct assignment and would read
     * back as 2.
     */
    public int getWeighting_time() {
        return weighting_time/1000;
    }

    /**
     * The multiplication happens only here. The full constructor never assigns this field, so the
     * setter is the only way to give it a value.
     */
    public void setWeighting_time(int weighting_time) {
        this.weighting_time = weighting_time*1000;
    }

    public double getOverweight_alarm() {
        return overweight_alarm;
    }

    public void setOverweight_alarm(double overweight_alarm) {
        this.overweight_alarm = overweight_alarm;
    }

    public double getOverweight_free() {
        return overweight_free;
    }

    public void setOverweight_free(double overweight_free) {
        this.overweight_free = overweight_free;
    }

    public String getGran_min() {
        // Gives "" for an unset value so callers can show or concatenate it without a null check;
        // the setter still stores null if passed null.
        return gran_min==null?"":gran_min;
    }

    public void setGran_min(String gran_min) {
        this.gran_min = gran_min;
    }

    public String getProduct_for_short() {
        return product_for_short==null?"":product_for_short;
    }

    public void setProduct_for_short(String product_for_short) {
        this.product_for_short = product_for_short;
    }

    /**
     * The result depends on Tools.to2dotString. An unset field is formatted from 0.0, not returned
     * as null or "".
     */
    public String getProduct_case_price() {
        return Tools.to2dotString(product_case_price);
    }

    /**
     * Stores the double unchanged; the String formatting is applied only when reading.
     */
    public void setProduct_case_price(double product_case_price) {
        this.product_case_price = product_case_price;
    }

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

    public String getError_rate() {
        // Gives "" instead of null, while toString prints this raw field and so shows 'null' when
        // it is unset.
        return error_rate==null?"":error_rate;
    }

    public void setError_rate(String error_rate) {
        this.error_rate = error_rate;
    }

    public String getGran_perpeice() {
        return gran_perpeice==null?"":gran_perpeice;
    }

    public void setGran_perpeice(String gran_perpeice) {
        this.gran_perpeice = gran_perpeice;
    }

    public String getGran_max() {
        return gran_max==null?"":gran_max;
    }

    public void setGran_max(String gran_max) {
        this.gran_max = gran_max;
    }


    public String getPrimary_material() {
        return primary_material==null?"":primary_material;
    }

    public void setPrimary_material(String primary_material) {
        this.primary_material = primary_material;
    }

    public String getFlavor_short() {
        // Unlike the neighbouring text getters, this returns null when the field was never set.
        return flavor_short;
    }

    public void setFlavor_short(String flavor_short) {
        this.flavor_short = flavor_short;
    }

    public List<BomsBean> getBoms() {
        // Returns the stored reference, which is null unless a list was supplied by the full
        // constructor or setBoms.
        return boms;
    }

    public void setBoms(List<BomsBean> boms) {
        this.boms = boms;
    }

    public String getReserve_date() {
        return reserve_date;
    }

    public void setReserve_date(String reserve_date) {
        this.reserve_date = reserve_date;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        // The second constructor fills this from tv_pinming; an unset value reads back as "".
        return category_name==null?"":category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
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

    public int getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(int discount_type) {
        this.discount_type = discount_type;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getFoodgrorp_name() {
        // Returns "" for null. The matching foodgrorp_id getter returns the raw value and may give
        // null.
        return foodgrorp_name==null?"":foodgrorp_name;
    }

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public int getFoodgrorp_type() {
        return foodgrorp_type;
    }

    public void setFoodgrorp_type(int foodgrorp_type) {
        this.foodgrorp_type = foodgrorp_type;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getIs_allcode() {
        return is_allcode;
    }

    public void setIs_allcode(int is_allcode) {
        this.is_allcode = is_allcode;
    }

    public int getIs_booking() {
        return is_booking;
    }

    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    public int getIs_enjoy_member() {
        return is_enjoy_member;
    }

    public void setIs_enjoy_member(int is_enjoy_member) {
        this.is_enjoy_member = is_enjoy_member;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public int getIs_reserve_meal() {
        return is_reserve_meal;
    }

    public void setIs_reserve_meal(int is_reserve_meal) {
        this.is_reserve_meal = is_reserve_meal;
    }

    public int getIs_stock_manage() {
        return is_stock_manage;
    }

    public void setIs_stock_manage(int is_stock_manage) {
        this.is_stock_manage = is_stock_manage;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOwner_dept() {
        return owner_dept;
    }

    public void setOwner_dept(String owner_dept) {
        this.owner_dept = owner_dept;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getParent_category() {
        // Returns "" for null. The full constructor is the only constructor that sets this; the
        // name-only constructor sets parent_name instead.
        return parent_category==null?"":parent_category;
    }

    public void setParent_category(String parent_category) {
        this.parent_category = parent_category;
    }

    public String getParent_name() {
        // The name-only constructor fills this from tv_pinming_fenlei; null reads back as "".
        return parent_name==null?"":parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public double getProduct_member_price() {
        return product_member_price;
    }

    public void setProduct_member_price(double product_member_price) {
        this.product_member_price = product_member_price;
    }

    public String getProduct_name() {
        // Returns "" for null. The name-only constructor does not set this field, so such objects
        // read "" until setProduct_name is called.
        return product_name==null?"":product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public double getProduct_price() {
        return product_price;
    }

    public void setProduct_price(double product_price) {
        this.product_price = product_price;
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
        // Returns "" for null. Both argument constructors can set it, the name-only one from
        // tv_unit.
        return unit_name==null?"":unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public List<PropertyJs> getFlavor() {
        // Typed as PropertyJs, not the nested FlavorBean declared below. The stored list is
        // returned as is and may be null.
        return flavor;
    }

    public void setFlavor(List<PropertyJs> flavor) {
        this.flavor = flavor;
    }

    public List<SkuJs> getSkus() {
        // Returns the stored SkuJs list reference; null when never supplied.
        return skus;
    }

    public void setSkus(List<SkuJs> skus) {
        this.skus = skus;
    }

    public List<PropertyJs> getSpecification() {
        return specification;
    }

    public void setSpecification(List<PropertyJs> specification) {
        this.specification = specification;
    }

    /**
     * Describes one property, with code, id and name, plus its list of allowed values. Getters
     * return fields as stored, with no null fallback.
     */
    public static class FlavorBean {
        private String property_code;
        private String property_id;
        private String property_name;
        private List<PropertyValueBean> propertyValue;

        public String getProperty_code() {
            return property_code;
        }

        public void setProperty_code(String property_code) {
            this.property_code = property_code;
        }

        public String getProperty_id() {
            return property_id;
        }

        public void setProperty_id(String property_id) {
            this.property_id = property_id;
        }

        public String getProperty_name() {
            return property_name;
        }

        public void setProperty_name(String property_name) {
            this.property_name = property_name;
        }

        public List<PropertyValueBean> getPropertyValue() {
            return propertyValue;
        }

        public void setPropertyValue(List<PropertyValueBean> propertyValue) {
            this.propertyValue = propertyValue;
        }

        /**
         * A single value of a FlavorBean property. It defines no toString, so printing it uses
         * Object's default form.
         */
        public static class PropertyValueBean {
            private int activity;
            private String value_code;
            private String value_id;
            private String value_name;

            public int getActivity() {
                return activity;
            }

            public void setActivity(int activity) {
                this.activity = activity;
            }

            public String getValue_code() {
                return value_code;
            }

            public void setValue_code(String value_code) {
                this.value_code = value_code;
            }

            public String getValue_id() {
                return value_id;
            }

            public void setValue_id(String value_id) {
                this.value_id = value_id;
            }

            public String getValue_name() {
                return value_name;
            }

            public void setValue_name(String value_name) {
                this.value_name = value_name;
            }
        }
    }

    /**
     * Has the same fields as FlavorBean but its value list uses PropertyValueBeanX, which adds a
     * toString.
     */
    public static class SpecificationBean {
        private String property_code;
        private String property_id;
        private String property_name;
        private List<PropertyValueBeanX> propertyValue;

        public String getProperty_code() {
            return property_code;
        }

        public void setProperty_code(String property_code) {
            this.property_code = property_code;
        }

        public String getProperty_id() {
            return property_id;
        }

        public void setProperty_id(String property_id) {
            this.property_id = property_id;
        }

        public String getProperty_name() {
            return property_name;
        }

        public void setProperty_name(String property_name) {
            this.property_name = property_name;
        }

        public List<PropertyValueBeanX> getPropertyValue() {
            return propertyValue;
        }

        public void setPropertyValue(List<PropertyValueBeanX> propertyValue) {
            this.propertyValue = propertyValue;
        }

        /**
         * Has the same four fields as PropertyValueBean; only this class overrides toString.
         */
        public static class PropertyValueBeanX {
            private int activity;
            private String value_code;
            private String value_id;
            private String value_name;

            public int getActivity() {
                return activity;
            }

            public void setActivity(int activity) {
                this.activity = activity;
            }

            public String getValue_code() {
                return value_code;
            }

            public void setValue_code(String value_code) {
                this.value_code = value_code;
            }

            public String getValue_id() {
                return value_id;
            }

            public void setValue_id(String value_id) {
                this.value_id = value_id;
            }

            public String getValue_name() {
                return value_name;
            }

            public void setValue_name(String value_name) {
                this.value_name = value_name;
            }

            @Override
            public String toString() {
                // Prints activity as a bare number and the three strings between single quotes, so
                // a null value_name shows as 'null'.
                return "{" +
                        "\"activity\":" + activity +
                        ", \"value_code\":'" + value_code + '\'' +
                        ", \"value_id\":'" + value_id + '\'' +
                        ", \"value_name\":'" + value_name + '\'' +
                        '}';
            }
        }
    }

    /**
     * A flat set of per-SKU flags, prices, codes and stock counts. It has no constructors beyond
     * the default and no conversions, so every getter returns exactly what its setter stored.
     */
    public static class SkusBean {
        private int activity;
        private double discount_amount;
        private int discount_type;
        private int is_booking;
        private int is_enjoy_member;
        private int is_reserve;
        private int is_stock_manage;
        private double product_member_price;
        private double product_price;
        private String sku_code;
        private int sku_control_numer;
        private String sku_final_code;
        private String sku_final_name;
        private double sku_final_price;
        private String sku_id;
        private String sku_name;
        private int stock_number;
        private int update_type;
        private int update_way;

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public double getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(double discount_amount) {
            this.discount_amount = discount_amount;
        }

        public int getDiscount_type() {
            return discount_type;
        }

        public void setDiscount_type(int discount_type) {
            this.discount_type = discount_type;
        }

        public int getIs_booking() {
            return is_booking;
        }

        public void setIs_booking(int is_booking) {
            this.is_booking = is_booking;
        }

        public int getIs_enjoy_member() {
            return is_enjoy_member;
        }

        public void setIs_enjoy_member(int is_enjoy_member) {
            this.is_enjoy_member = is_enjoy_member;
        }

        public int getIs_reserve() {
            return is_reserve;
        }

        public void setIs_reserve(int is_reserve) {
            this.is_reserve = is_reserve;
        }

        public int getIs_stock_manage() {
            return is_stock_manage;
        }

        public void setIs_stock_manage(int is_stock_manage) {
            this.is_stock_manage = is_stock_manage;
        }

        public double getProduct_member_price() {
            return product_member_price;
        }

        public void setProduct_member_price(double product_member_price) {
            this.product_member_price = product_member_price;
        }

        public double getProduct_price() {
            return product_price;
        }

        public void setProduct_price(double product_price) {
            this.product_price = product_price;
        }

        public String getSku_code() {
            return sku_code;
        }

        public void setSku_code(String sku_code) {
            this.sku_code = sku_code;
        }

        public int getSku_control_numer() {
            return sku_control_numer;
        }

        public void setSku_control_numer(int sku_control_numer) {
            this.sku_control_numer = sku_control_numer;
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

        public double getSku_final_price() {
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

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public int getStock_number() {
            return stock_number;
        }

        public void setStock_number(int stock_number) {
            this.stock_number = stock_number;
        }

        public int getUpdate_type() {
            return update_type;
        }

        public void setUpdate_type(int update_type) {
            this.update_type = update_type;
        }

        public int getUpdate_way() {
            return update_way;
        }

        public void setUpdate_way(int update_way) {
            this.update_way = update_way;
        }
    }

    @Override
    public String toString() {
        // Reads the fields directly, not through the getters, so null strings appear as 'null'
        // instead of "", product_case_price appears as a raw double, and weighting_time shows its
        // stored value multiplied by 1000 (3 set gives 3000). String values are single-quoted
        // while keys are double-quoted, and the lists are written with their own toString, or
        // null.
        return "{" +
                "\"product_case_price\":" + product_case_price +
                ", \"product_dish_type\":" + product_dish_type +
                ", \"settlement_type\":" + settlement_type +
                ", \"fifty_g_price\":" + fifty_g_price +
                ", \"fifty_g_member_price\":" + fifty_g_member_price +
                ", \"error_rate\":'" + error_rate + '\'' +
                ", \"gran_perpeice\":'" + gran_perpeice + '\'' +
                ", \"gran_max\":'" + gran_max + '\'' +
                ", \"gran_min\":'" + gran_min + '\'' +
                ", \"primary_material\":'" + primary_material + '\'' +
                ", \"flavor_short\":'" + flavor_short + '\'' +
                ", \"product_for_short\":'" + product_for_short + '\'' +
                ", \"activity\":" + activity +
                ", \"category_id\":'" + category_id + '\'' +
                ", \"category_name\":'" + category_name + '\'' +
                ", \"created_by\":'" + created_by + '\'' +
                ", \"created_date\":'" + created_date + '\'' +
                ", \"reserve_date\":'" + reserve_date + '\'' +
                ", \"discount_type\":" + discount_type +
                ", \"foodgrorp_id\":'" + foodgrorp_id + '\'' +
                ", \"foodgrorp_name\":'" + foodgrorp_name + '\'' +
                ", \"foodgrorp_type\":" + foodgrorp_type +
                ", \"img_url\":'" + img_url + '\'' +
                ", \"is_allcode\":" + is_allcode +
                ", \"is_booking\":" + is_booking +
                ", \"is_enjoy_member\":" + is_enjoy_member +
                ", \"is_reserve\":" + is_reserve +
                ", \"is_reserve_meal\":" + is_reserve_meal +
                ", \"is_stock_manage\":" + is_stock_manage +
                ", \"org_id\":'" + org_id + '\'' +
                ", \"owner_dept\":'" + owner_dept + '\'' +
                ", \"owner_id\":'" + owner_id + '\'' +
                ", \"parent_category\":'" + parent_category + '\'' +
                ", \"parent_name\":'" + parent_name + '\'' +
                ", \"product_code\":'" + product_code + '\'' +
                ", \"product_id\":'" + product_id + '\'' +
                ", \"product_member_price\":" + product_member_price +
                ", \"product_name\":'" + product_name + '\'' +
                ", \"product_price\":" + product_price +
                ", \"store_id\":'" + store_id + '\'' +
                ", \"unit_id\":'" + unit_id + '\'' +
                ", \"unit_name\":'" + unit_name + '\'' +
                ", \"max_price\":" + max_price +
                ", \"weighting_time\":" + weighting_time +
                ", \"overweight_alarm\":" + overweight_alarm +
                ", \"overweight_free\":" + overweight_free +
                ", \"boms\":" + boms +
                ", \"flavor\":" + flavor +
                ", \"skus\":" + skus +
                ", \"specification\":" + specification +
                '}';
    }
}
