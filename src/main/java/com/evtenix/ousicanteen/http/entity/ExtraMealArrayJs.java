/*
 * Models an extra-meal offer with its time window, meal-period flags and a list of ExtraLinesBean
 * lines, and gives both the offer and each line value-based equality. ExtraMealArrayJs.equals and
 * hashCode cover every field, including the line list. The line list comparison delegates to
 * ExtraLinesBean.equals and hashCode, which in turn delegate to the property list elements. Both
 * classes read through the getters rather than the fields, so a getter that rewrites a value, as
 * getMeal_name does, shapes equality too. The PropertyListBean and ValueListBean classes nested at
 * the end are plain holders.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;
import java.util.Objects;

/**
 * Because hashCode reads mutable fields, changing any field of an instance held in a HashSet or
 * used as a HashMap key leaves it filed under its old hash, so lookups for it can fail.
 */
public class ExtraMealArrayJs{
    /**
     * activity and the *_type fields are int codes compared and hashed by value; nothing here
     * gives their values a meaning.
     */
    private int activity;
    private String created_by;
    private String created_date;
    private String end_hour;
    private int end_type;
    private String extra_id;
    private int is_breakfast;//用餐时段 早-是否在用餐时段
    private int is_dinner;   //用餐时段 晚-是否在用餐时段
    private int is_lunch;    //用餐时段 中-是否在用餐时段
    private int is_midnight; //用餐时段 夜-是否在用餐时段
    /**
     * Null until set; equals treats two null lists as equal, and hashCode maps a null list to 0.
     */
    private List<ExtraLinesBean> extraLines;
    private String line_agg;
    private String org_id;
    private String start_hour;
    private int start_type;
    private String wh_id;

    /**
     * Compares int fields first, then the strings and the line list; a null field equals only a
     * null one.
     */
    @Override
    public boolean equals(Object o) {
        // Identity check first: comparing an object with itself skips all field work.
        if(this==o){
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false; an instance of a subclass
        // passes this check.
        if (!(o instanceof ExtraMealArrayJs)){
            return false;
        }
        ExtraMealArrayJs js=(ExtraMealArrayJs)o;
        // Int fields are compared before strings and the list, so a difference in any int field
        // returns false before any string or list comparison runs.
        if (getActivity()!=js.getActivity()){
            return false;
        }
        if (getEnd_type()!=js.getEnd_type()){
            return false;
        }
        if (getIs_breakfast()!=js.getIs_breakfast()){
            return false;
        }
        if (getIs_dinner()!=js.getIs_dinner()){
            return false;
        }
        if (getIs_lunch()!=js.getIs_lunch()){
            return false;
        }
        if (getIs_midnight()!=js.getIs_midnight()){
            return false;
        }
        if (getStart_type()!=js.getStart_type()){
            return false;
        }

        // Objects.equals makes null match only null and otherwise uses String.equals, so the
        // comparison is exact and case-sensitive.
        if(!Objects.equals(getCreated_by(), js.getCreated_by())){
            return false;
        }
        if(!Objects.equals(getCreated_date(), js.getCreated_date())){
            return false;
        }
        if(!Objects.equals(getEnd_hour(), js.getEnd_hour())){
            return false;
        }
        if(!Objects.equals(getExtra_id(), js.getExtra_id())){
            return false;
        }
        if(!Objects.equals(getLine_agg(), js.getLine_agg())){
            return false;
        }
        if(!Objects.equals(getOrg_id(), js.getOrg_id())){
            return false;
        }
        if(!Objects.equals(getStart_hour(), js.getStart_hour())){
            return false;
        }
        if(!Objects.equals(getWh_id(), js.getWh_id())){
            return false;
        }
        // Uses List.equals, so order matters and each ExtraLinesBean is compared by its own
        // value equals.
        if(!Objects.equals(getExtraLines(), js.getExtraLines())){
            return false;
        }
        // Reached only when every int, string and list check above has matched.
        return true;
    }

    /**
     * Covers the same fields as equals, so equal objects give equal hashes.
     */
    @Override
    public int hashCode() {
        // Starts from activity and folds in each field with the factor 31; int overflow simply
        // wraps, which does no harm to a hash.
        int result = getActivity();
        // Objects.hashCode gives 0 for null, mirroring equals, where null equals only null.
        result = 31 * result + Objects.hashCode(getCreated_by());
        result = 31 * result + Objects.hashCode(getCreated_date());
        result = 31 * result + Objects.hashCode(getEnd_hour());
        result = 31 * result + getEnd_type();
        result = 31 * result + Objects.hashCode(getExtra_id());
        result = 31 * result + getIs_breakfast();
        result = 31 * result + getIs_dinner();
        result = 31 * result + getIs_lunch();
        result = 31 * result + getIs_midnight();
        result = 31 * result + Objects.hashCode(getLine_agg());
        result = 31 * result + Objects.hashCode(getOrg_id());
        result = 31 * result + Objects.hashCode(getStart_hour());
        result = 31 * result + getStart_type();
        result = 31 * result + Objects.hashCode(getWh_id());
        // List.hashCode combines each ExtraLinesBean.hashCode in list order, matching the
        // order-sensitive list check in equals.
        result = 31 * result + Objects.hashCode(getExtraLines());
        return result;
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

    public String getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(String end_hour) {
        this.end_hour = end_hour;
    }

    public int getEnd_type() {
        return end_type;
    }

    public void setEnd_type(int end_type) {
        this.end_type = end_type;
    }

    public String getExtra_id() {
        return extra_id;
    }

    public void setExtra_id(String extra_id) {
        this.extra_id = extra_id;
    }

    public int getIs_breakfast() {
        return is_breakfast;
    }

    public void setIs_breakfast(int is_breakfast) {
        this.is_breakfast = is_breakfast;
    }

    public int getIs_dinner() {
        return is_dinner;
    }

    public void setIs_dinner(int is_dinner) {
        this.is_dinner = is_dinner;
    }

    public void setIs_midnight(int is_midnight) {
        this.is_midnight = is_midnight;
    }

    public int getIs_midnight() {
        return is_midnight;
    }

    public int getIs_lunch() {
        return is_lunch;
    }

    public void setIs_lunch(int is_lunch) {
        this.is_lunch = is_lunch;
    }

    public String getLine_agg() {
        return line_agg;
    }

    public void setLine_agg(String line_agg) {
        this.line_agg = line_agg;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getStart_hour() {
        return start_hour;
    }

    public void setStart_hour(String start_hour) {
        this.start_hour = start_hour;
    }

    public int getStart_type() {
        return start_type;
    }

    public void setStart_type(int start_type) {
        this.start_type = start_type;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object and therefore
     * its equals and hashCode results.
     */
    public List<ExtraLinesBean> getExtraLines() {
        return extraLines;
    }

    public void setExtraLines(List<ExtraLinesBean> extraLines) {
        this.extraLines = extraLines;
    }

    /**
     * One line of the extra meal; equals and hashCode compare it by value, as the extraLines
     * comparison above needs.
     */
    public static class ExtraLinesBean {
        private String day_id;//加餐的时段
        /**
         * dinner_type is the only int field of a line and is compared with ==.
         */
        private int dinner_type;
        private String gifts;//赠品说明
        private String image_url; //页面所用的url
        private String line_id;
        private String meal_id;
        private String meal_name;//菜品名称
        private double member_price;//会员价
        private double price;//销售价

        private String product_id;
        private String product_name;
        private List<ExceptionFoodMenujs.FoodListBean.PropertyListBean> propertyList;

        /**
         * Compares the int with ==, the two prices with Double.compare and the rest with
         * Objects.equals, all through the getters.
         */
        @Override
        public boolean equals(Object o) {
            if(this==o){
                return true;
            }
            if (!(o instanceof ExtraLinesBean)){
                return false;
            }
            ExtraLinesBean js=(ExtraLinesBean)o;
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0: lines
            // whose prices are 0.0 and -0.0 are unequal. This matches Objects.hash, which boxes
            // the prices and uses Double.hashCode, so equal lines get equal hashes.
            return getDinner_type()==js.getDinner_type()
                    && Double.compare(getMember_price(), js.getMember_price())==0
                    && Double.compare(getPrice(), js.getPrice())==0
                    && Objects.equals(getDay_id(), js.getDay_id())
                    && Objects.equals(getGifts(), js.getGifts())
                    && Objects.equals(getImage_url(), js.getImage_url())
                    && Objects.equals(getLine_id(), js.getLine_id())
                    && Objects.equals(getMeal_id(), js.getMeal_id())
                    && Objects.equals(getMeal_name(), js.getMeal_name())
                    && Objects.equals(getProduct_id(), js.getProduct_id())
                    && Objects.equals(getProduct_name(), js.getProduct_name())
                    && Objects.equals(getPropertyList(), js.getPropertyList());
        }

        @Override
        public int hashCode() {
            // Objects.hash hashes the same twelve values equals compares, boxing the int and the
            // doubles; getMeal_name is used here too, so a null and an empty meal name hash alike.
            return Objects.hash(getDay_id(), getDinner_type(), getGifts(), getImage_url(), getLine_id(), getMeal_id(),
                    getMeal_name(), getMember_price(), getPrice(), getProduct_id(), getProduct_name(), getPropertyList());
        }

        public String getGifts() {
            return gifts;
        }

        public void setGifts(String gifts) {
            this.gifts = gifts;
        }

        public String getDay_id() {
            return day_id;
        }

        public void setDay_id(String day_id) {
            this.day_id = day_id;
        }

        public int getDinner_type() {
            return dinner_type;
        }

        public void setDinner_type(int dinner_type) {
            this.dinner_type = dinner_type;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getMeal_id() {
            return meal_id;
        }

        public void setMeal_id(String meal_id) {
            this.meal_id = meal_id;
        }

        /**
         * Maps null to "". Since equals and hashCode call this getter, a line with meal_name null
         * equals one with meal_name "" when all other fields match.
         */
        public String getMeal_name() {
            return meal_name==null?"":meal_name;
        }

        public void setMeal_name(String meal_name) {
            this.meal_name = meal_name;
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
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        /**
         * The element type is ExceptionFoodMenujs.FoodListBean.PropertyListBean, not the
         * PropertyListBean nested in this class, so the propertyList part of equals and hashCode
         * depends on that class's own equals and hashCode.
         */
        public List<ExceptionFoodMenujs.FoodListBean.PropertyListBean> getPropertyList() {
            return propertyList;
        }

        public void setPropertyList(List<ExceptionFoodMenujs.FoodListBean.PropertyListBean> propertyList) {
            this.propertyList = propertyList;
        }

        /**
         * Plain holder for one property with its code, id, name and list of values; it defines no
         * equals or hashCode, so two instances compare by identity.
         */
        public static class PropertyListBean {
            private String property_code;
            private String property_id;
            private String property_name;
            private List<ValueListBean> valueList;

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

            public List<ValueListBean> getValueList() {
                return valueList;
            }

            public void setValueList(List<ValueListBean> valueList) {
                this.valueList = valueList;
            }

            /**
             * Holds one selectable value; is_checked is an int flag that defaults to 0.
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
                    return value_name;
                }

                public void setValue_name(String value_name) {
                    this.value_name = value_name;
                }
            }
        }
    }
}
