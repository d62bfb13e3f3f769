/*
 * Holds one store's configuration as a flat set of primitive and string fields plus two nested
 * lists of BusinessTime and ShippingFee entries, all set and read through plain getters and
 * setters. Only getHouse_number and BusinessTime.getTime_str change what they return, mapping null
 * to an empty string. The outer toString builds a JSON-shaped object by hand from every field but
 * is_open. For the two lists it relies on List.toString, which calls each element's own toString,
 * so the nested classes decide how their entries look inside that text.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class WaiMaiSettingJs {

    /**
     * Written with quotes in toString and turned into an empty string there when null, though
     * getStore_id itself returns null as is.
     */
    private String store_id;
    private int food_type;
    private int max_day_booking;
    private int is_automatic_order;
    private int meals_fee_type;
    private double order_meals_fee;
    private int is_invite;
    private int is_show_sales;
    private String invite_address;
    private String house_number;
    private int is_take_out;
    private int max_dining_number;
    /**
     * Rendered by toString through List.toString: entries appear in list order inside square
     * brackets, joined by a comma and a space, each as its BusinessTime.toString output.
     */
    private List<BusinessTime> businessTimes;
    /**
     * Rendered the same way as businessTimes, but each entry uses ShippingFee.toString.
     */
    private List<ShippingFee> shippingFees;
    private int is_booking;
    private String invite_address_xy;
    private int take_out_type;
    private String time_interval;
    private double initiate_price;
    private int is_open;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public int getFood_type() {
        return food_type;
    }

    public void setFood_type(int food_type) {
        this.food_type = food_type;
    }

    public int getMax_day_booking() {
        return max_day_booking;
    }

    public void setMax_day_booking(int max_day_booking) {
        this.max_day_booking = max_day_booking;
    }

    public int getIs_automatic_order() {
        return is_automatic_order;
    }

    public void setIs_automatic_order(int is_automatic_order) {
        this.is_automatic_order = is_automatic_order;
    }

    public int getMeals_fee_type() {
        return meals_fee_type;
    }

    public void setMeals_fee_type(int meals_fee_type) {
        this.meals_fee_type = meals_fee_type;
    }

    public double getOrder_meals_fee() {
        return order_meals_fee;
    }

    public void setOrder_meals_fee(double order_meals_fee) {
        this.order_meals_fee = order_meals_fee;
    }

    public int getIs_invite() {
        return is_invite;
    }

    public void setIs_invite(int is_invite) {
        this.is_invite = is_invite;
    }

    public int getIs_show_sales() {
        return is_show_sales;
    }

    public void setIs_show_sales(int is_show_sales) {
        this.is_show_sales = is_show_sales;
    }

    public String getInvite_address() {
        return invite_address;
    }

    public void setInvite_address(String invite_address) {
        this.invite_address = invite_address;
    }

    public String getHouse_number() {
        // Null comes back as an empty string so the value can be shown or joined directly;
        // invite_address and invite_address_xy have no such fallback in their getters.
        return this.house_number == null ? "" : this.house_number;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public int getIs_take_out() {
        return is_take_out;
    }

    public void setIs_take_out(int is_take_out) {
        this.is_take_out = is_take_out;
    }

    public int getMax_dining_number() {
        return max_dining_number;
    }

    public void setMax_dining_number(int max_dining_number) {
        this.max_dining_number = max_dining_number;
    }

    public List<BusinessTime> getBusinessTimes() {
        return businessTimes;
    }

    public void setBusinessTimes(List<BusinessTime> businessTimes) {
        this.businessTimes = businessTimes;
    }

    public List<ShippingFee> getShippingFees() {
        return shippingFees;
    }

    public void setShippingFees(List<ShippingFee> shippingFees) {
        this.shippingFees = shippingFees;
    }

    public int getIs_booking() {
        return is_booking;
    }

    public void setIs_booking(int is_booking) {
        this.is_booking = is_booking;
    }

    public String getInvite_address_xy() {
        return invite_address_xy;
    }

    public void setInvite_address_xy(String invite_address_xy) {
        this.invite_address_xy = invite_address_xy;
    }

    public int getTake_out_type() {
        return take_out_type;
    }

    public void setTake_out_type(int take_out_type) {
        this.take_out_type = take_out_type;
    }

    public String getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(String time_interval) {
        this.time_interval = time_interval;
    }

    public double getInitiate_price() {
        return initiate_price;
    }

    public void setInitiate_price(double initiate_price) {
        this.initiate_price = initiate_price;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    /**
     * One entry of businessTimes. Of its eleven fields only business_type, weeks and time_str
     * reach its toString; id, store_id, food_type, the dates and the other flags are carried
     * without being rendered.
     */
    public static class BusinessTime {
        private String id;
        private String store_id;
        private int food_type;
        private int is_business;
        private String business_date;
        private String created_date;
        private String updated_date;
        private int activity;
        /**
         * Starts at 1 rather than 0, so a new instance reports 1 until setBusiness_type is called.
         */
        private int business_type = 1;
        private String weeks;
        private String time_str;

        public int getBusiness_type() {
            return business_type;
        }

        public void setBusiness_type(int business_type) {
            this.business_type = business_type;
        }

        public String getWeeks() {
            return weeks;
        }

        public void setWeeks(String weeks) {
            this.weeks = weeks;
        }

        public String getTime_str() {
            // Null is reported as an empty string, matching how toString treats a null time_str.
            if (time_str == null) {
                return "";
            }
            return time_str.replaceAll("\"", "\\\"");
        }

        public void setTime_str(String time_str) {
            // Stores the raw text; the quote escaping and line-feed removal are applied when
            // toString renders it.
            this.time_str = time_str;
        }

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public String getBusiness_date() {
            return business_date;
        }

        public void setBusiness_date(String business_date) {
            this.business_date = business_date;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public int getFood_type() {
            return food_type;
        }

        public void setFood_type(int food_type) {
            this.food_type = food_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIs_business() {
            return is_business;
        }

        public void setIs_business(int is_business) {
            this.is_business = is_business;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        @Override
        public String toString() {
            // Produces the piece that the parent's toString embeds once per entry of
            // businessTimes.
            StringBuilder sb = new StringBuilder();
            // Written as a bare number, without quotes.
            sb.append("{\"business_type\":").append(this.business_type);
            // A null weeks becomes an empty quoted string; any other text is inserted as given,
            // without escaping.
            sb.append(", \"weeks\":\"").append(this.weeks == null ? "" : this.weeks).append("\"");
            // Each double quote becomes a backslash followed by a quote, and each line feed is
            // removed, so the text stays inside one quoted value. For example, a time_str of a"b
            // followed by a line break and c comes out as a\"bc. A null time_str becomes an empty
            // string.
            sb.append(", \"time_str\":\"").append(this.time_str != null ? this.time_str.replaceAll("\"", "\\\\\"").replaceAll("\n", "") : "").append("\"");
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * One entry of shippingFees; it only carries values, and nothing in this class computes a fee
     * from them.
     */
    public static class ShippingFee {
        private int divisions_type;
        /**
         * Independent of the outer initiate_price field; each ShippingFee entry carries its own
         * value.
         */
        private double initiate_price;
        private double shipping_fee;
        private String center_coordinate;
        private String coordinates;
        private double distance;
        private double start_increase;//首增公里数
        private double increase_distance;//同比增加公里数
        private double increase_expenses;//同比加价费用


        public double getInitiate_price() {
            return initiate_price;
        }

        public void setInitiate_price(double initiate_price) {
            this.initiate_price = initiate_price;
        }

        public double getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(double shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public int getDivisions_type() {
            return divisions_type;
        }

        public void setDivisions_type(int divisions_type) {
            this.divisions_type = divisions_type;
        }

        public String getCenter_coordinate() {
            return center_coordinate;
        }

        public void setCenter_coordinate(String center_coordinate) {
            this.center_coordinate = center_coordinate;
        }

        public String getCoordinates() {
            return coordinates;
        }

        public void setCoordinates(String coordinates) {
            this.coordinates = coordinates;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public double getStart_increase() {
            return start_increase;
        }

        public void setStart_increase(double start_increase) {
            this.start_increase = start_increase;
        }

        public double getIncrease_distance() {
            return increase_distance;
        }

        public void setIncrease_distance(double increase_distance) {
            this.increase_distance = increase_distance;
        }

        public double getIncrease_expenses() {
            return increase_expenses;
        }

        public void setIncrease_expenses(double increase_expenses) {
            this.increase_expenses = increase_expenses;
        }

        @Override
        public String toString() {
            // Emits field=value pairs inside a ShippingFee{...} wrapper, with single-quoted
            // strings rather than quoted keys. That text is what appears for each entry inside the
            // parent's shippingFees value.
            return "ShippingFee{" +
                    "initiate_price=" + initiate_price +
                    ", shipping_fee=" + shipping_fee +
                    ", divisions_type=" + divisions_type +
                    ", center_coordinate='" + center_coordinate + '\'' +
                    ", coordinates='" + coordinates + '\'' +
                    ", distance=" + distance +
                    ", start_increase=" + start_increase +
                    ", increase_distance=" + increase_distance +
                    ", increase_expenses=" + increase_expenses +
                    '}';
        }
    }

    @Override
    public String toString() {
        // Keys are written in a fixed order with quotes built by hand. String fields go inside
        // quotes, with null replaced by an empty string and no escaping, while ints and doubles
        // are appended bare.
        StringBuilder sb = new StringBuilder();
        sb.append("{\"store_id\":\"").append(this.store_id == null ? "" : this.store_id).append("\"");
        sb.append(", \"food_type\":").append(this.food_type);
        sb.append(", \"max_day_booking\":").append(this.max_day_booking);
        sb.append(", \"is_automatic_order\":").append(this.is_automatic_order);
        sb.append(", \"meals_fee_type\":").append(this.meals_fee_type);
        // StringBuilder.append(double) uses Java's decimal form, so a fee of 2 appears as 2.0 and
        // 0 as 0.0.
        sb.append(", \"order_meals_fee\":").append(this.order_meals_fee);
        sb.append(", \"is_invite\":").append(this.is_invite);
        sb.append(", \"is_show_sales\":").append(this.is_show_sales);
        sb.append(", \"invite_address\":\"").append(this.invite_address == null ? "" : this.invite_address).append("\"");
        // Reads the field directly rather than through getHouse_number, so the null fallback is
        // repeated here inline.
        sb.append(", \"house_number\":\"").append(this.house_number == null ? "" : this.house_number).append("\"");
        sb.append(", \"is_take_out\":").append(this.is_take_out);
        sb.append(", \"max_dining_number\":").append(this.max_dining_number);
        // A null list is written as the bare word null, and an empty list as [].
        sb.append(", \"businessTimes\":").append(this.businessTimes);
        sb.append(", \"shippingFees\":").append(this.shippingFees);
        sb.append(", \"is_booking\":").append(this.is_booking);
        sb.append(", \"invite_address_xy\":\"").append(this.invite_address_xy == null ? "" : this.invite_address_xy).append("\"");
        // take_out_type is an int but lands inside quotes, so a value of 1 appears as "1".
        sb.append(", \"take_out_type\":\"").append(this.take_out_type).append("\"");
        sb.append(", \"time_interval\":\"").append(this.time_interval != null ? this.time_interval : "").append("\"");
        // This is the outer initiate_price, not any ShippingFee entry's own value.
        sb.append(", \"initiate_price\":").append(this.initiate_price);
        sb.append('}');
        return sb.toString();
    }
}
