/*
 * Holds the data for one meal date, with one block per meal. Breakfast, lunch, dinner and midnight
 * each get an int field, a String JSON field and a list of FoodListBean dishes. The top-level
 * accessors each read or write one field, with no validation and no syncing between a meal's JSON
 * string and its list. FoodListBean identifies a dish by product id and name in equals and
 * hashCode, so dish lists and sets compare or de-duplicate by that pair. Its nested
 * PropertyListBean and ValueListBean describe a product's attributes and their values.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.evtenix.ousicanteen.activitys.dishesmealset.Property;

import java.util.ArrayList;
import java.util.List;

public class UpdateReserveDayJs {

    private int activity;
    private List<FoodListBean> breakfastFoodList;
    private List<FoodListBean> midnightFoodList;
    /**
     * Plain int with no range check; it reads 0 until set, and the same holds for lunch, dinner
     * and midnight.
     */
    private int breakfast;
    /**
     * Stored apart from breakfastFoodList, and nothing here derives one from the other; the lunch,
     * dinner and midnight pairs work the same way, so a caller that changes a meal's dishes must
     * set both if both are read later.
     */
    private String breakfast_json;
    private String created_by;
    private int midnight;
    private String midnight_json;

    private String created_date;
    private int dinner;
    private String dinner_json;
    private int lunch;
    private String lunch_json;
    private String meal_date;
    private String org_id;
    private String updated_by;
    private String updated_date;
    private String wh_id;

    public List<FoodListBean> getBreakfastFoodList() {
        return breakfastFoodList;
    }

    public void setMidnightFoodList(List<FoodListBean> midnightFoodList) {
        this.midnightFoodList = midnightFoodList;
    }

    public List<FoodListBean> getMidnightFoodList() {
        return midnightFoodList;
    }

    public void setBreakfastFoodList(List<FoodListBean> breakfastFoodList) {
        this.breakfastFoodList = breakfastFoodList;
    }

    public List<FoodListBean> getDinnerFoodList() {
        return dinnerFoodList;
    }

    public void setDinnerFoodList(List<FoodListBean> dinnerFoodList) {
        this.dinnerFoodList = dinnerFoodList;
    }

    /**
     * Declared after its accessors; Java resolves fields regardless of position, so moving it
     * changes nothing.
     */
    private List<FoodListBean> dinnerFoodList;

    public List<FoodListBean> getLunchFoodList() {
        return lunchFoodList;
    }

    public void setLunchFoodList(List<FoodListBean> lunchFoodList) {
        this.lunchFoodList = lunchFoodList;
    }

    private List<FoodListBean> lunchFoodList;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(int breakfast) {
        this.breakfast = breakfast;
    }

    public String getBreakfast_json() {
        return breakfast_json;
    }

    public void setBreakfast_json(String breakfast_json) {
        this.breakfast_json = breakfast_json;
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

    public void setMidnight(int midnight) {
        this.midnight = midnight;
    }

    public int getMidnight() {
        return midnight;
    }

    public void setMidnight_json(String midnight_json) {
        this.midnight_json = midnight_json;
    }

    public String getMidnight_json() {
        return midnight_json;
    }

    public int getDinner() {
        return dinner;
    }

    public void setDinner(int dinner) {
        this.dinner = dinner;
    }

    public String getDinner_json() {
        return dinner_json;
    }

    public void setDinner_json(String dinner_json) {
        this.dinner_json = dinner_json;
    }

    public int getLunch() {
        return lunch;
    }

    public void setLunch(int lunch) {
        this.lunch = lunch;
    }

    public String getLunch_json() {
        return lunch_json;
    }

    public void setLunch_json(String lunch_json) {
        this.lunch_json = lunch_json;
    }

    public String getMeal_date() {
        return meal_date;
    }

    public void setMeal_date(String meal_date) {
        this.meal_date = meal_date;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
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

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    /**
     * One dish entry in a meal list. Besides product data it holds selected, index and ui_status
     * values that no method in this class reads.
     */
    public static class FoodListBean {
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * Two entries are equal when product_id and product_name both match. Price, line_id,
         * selection state and properties are ignored, so two entries for the same dish at
         * different prices compare equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof UpdateReserveDayJs.FoodListBean)) {
                return false;
            }
            UpdateReserveDayJs.FoodListBean b = (UpdateReserveDayJs.FoodListBean) obj;
            // product_id is dereferenced directly, so equals and hashCode throw
            // NullPointerException when this entry's product_id is null. A null id on the other
            // entry only yields false through String.equals.
            if (!this.getProduct_id().equals(b.getProduct_id())) {
                return false;
            }
            // Uses getProduct_name on both sides, which maps null to "", so a null name and an
            // empty name count as the same.
            return this.getProduct_name().equals(b.getProduct_name());
        }

        /**
         * Combines the same two fields that equals compares, keeping the equals/hashCode contract;
         * e.g. product_id "A" (hash 65) with a null name (the hash of "" is 0) gives 65 * 31 + 0 =
         * 2015.
         */
        public int hashCode() {
            return this.getProduct_id().hashCode() * 31 + this.getProduct_name().hashCode();
        }

        /**
         * fastjson leaves this field out when serializing to JSON; the flag does not turn off
         * deserialization.
         */
        @JSONField(serialize = false)
        private int ui_status;

        public int getUi_status() {
            return ui_status;
        }

        public void setUi_status(int ui_status) {
            this.ui_status = ui_status;
        }

        /**
         * A separate field from is_checked below, with its own accessors; setting one does not
         * change the other.
         */
        private String isChecked;

        public String getIsChecked() {
            return isChecked;
        }

        public void setIsChecked(String isChecked) {
            this.isChecked = isChecked;
        }

        private int index;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * 套餐ID
         */
        private String foodgrorp_id;
        private String image_url;
        private String is_checked;
        /**
         * 1= 可以预定
         */
        private int is_reserve_meal;
        /**
         * 行id
         */
        private String line_id;
        //会员价金额
        private double member_price;
        /**
         * 价格
         */
        private double price;
        /**
         * 商品id
         */
        private String product_id;
        private String product_name;

        public String getFoodgrorp_id() {
            return foodgrorp_id;
        }

        public void setFoodgrorp_id(String foodgrorp_id) {
            this.foodgrorp_id = foodgrorp_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getIs_checked() {
            return is_checked;
        }

        public void setIs_checked(String is_checked) {
            this.is_checked = is_checked;
        }

        public int getIs_reserve_meal() {
            return is_reserve_meal;
        }

        public void setIs_reserve_meal(int is_reserve_meal) {
            this.is_reserve_meal = is_reserve_meal;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public double getMember_price() {
            return member_price;
        }

        public void setMember_price(double member_price) {
            this.member_price = member_price;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return (product_name == null) ? "" : product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public List<Property> getPropertyList() {
            return propertyList;
        }

        public void setPropertyList(List<Property> propertyList) {
            this.propertyList = propertyList;
        }

        /**
         * Starts as an empty list, so getPropertyList returns non-null unless setPropertyList was
         * given null.
         */
        private List<Property> propertyList = new ArrayList<>();

        /**
         * detail_id starts as "" and its getter also turns null into "", like property_name;
         * property_code and property_id are returned as stored and may be null.
         */
        public static class PropertyListBean {
            //产品-属性: property_code: 属性编号property_id: 属性idproperty_name:属性名字detail_id: 属性值的表id
            private String detail_id = "";
            private String property_code;
            private String property_id;
            private String property_name;

            public String getDetail_id() {
                return (detail_id == null) ? "" : detail_id;
            }

            public void setDetail_id(String detail_id) {
                this.detail_id = detail_id;
            }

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
                return (property_name == null) ? "" : property_name;
            }

            public void setProperty_name(String property_name) {
                this.property_name = property_name;
            }

            public List<ValueListBean> getValueList() {
                return valueList;
            }

            public void setValueList(List<ValueListBean> valueList) {
                this.valueList = valueList;
            }

            /**
             * No initial value, so getValueList returns null until set.
             */
            private List<ValueListBean> valueList;

            /**
             * is_checked here is an int, unlike the String is_checked on FoodListBean.
             */
            public static class ValueListBean {
                private int is_checked;
                private String value_id;
                private String value_name;

                public int getIs_checked() {
                    return is_checked;
                }

                public void setIs_checked(int is_checked) {
                    this.is_checked = is_checked;
                }

                public String getValue_id() {
                    return value_id;
                }

                public void setValue_id(String value_id) {
                    this.value_id = value_id;
                }

                public String getValue_name() {
                    // Returns "" in place of null, like the other name getters.
                    return (value_name == null) ? "" : value_name;
                }

                public void setValue_name(String value_name) {
                    this.value_name = value_name;
                }
            }
        }
    }
}
