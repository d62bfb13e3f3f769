/*
 * Holds the detail of one withdrawal order as an OrderInfo header plus a list of LineInfoBean
 * items, each with a name, a quantity and an amount. Both nested types are non-static inner
 * classes, so each instance is tied to an enclosing WithDrawOrderResultJs and cannot be created
 * without one. Most string getters in OrderInfo return an empty string for null, but getOrder_no
 * and getPhone_number return the stored value as it is.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * 提现订单详情
 */
public class WithDrawOrderResultJs {
    private OrderInfo order_info;
    /**
     * getLine_info returns this field itself, with no null check or copy. Callers get null when no
     * list was set, and otherwise they share this same list.
     */
    private List<LineInfoBean> line_info;

    public OrderInfo getOrder_info() {
        return order_info;
    }

    public void setOrder_info(OrderInfo order_info) {
        this.order_info = order_info;
    }

    public List<LineInfoBean> getLine_info() {
        return line_info;
    }

    public void setLine_info(List<LineInfoBean> line_info) {
        this.line_info = line_info;
    }

    /**
     * This class is non-static, so creating one needs an outer instance, as in outer.new
     * OrderInfo().
     */
    public class OrderInfo {
        /**
         * order_no and phone_number keep null through their getters, unlike the other strings in
         * this class.
         */
        private String order_no;
        private String phone_number;
        private double order_amount;
        private String user_truename;
        private String created_date;
        private String take_address_name;
        private String reserve_date;
        /**
         * Being an int, this field defaults to 0 when never set, and getReserve_dinner_type
         * returns it without any mapping.
         */
        private int reserve_dinner_type;
        private String consume_time;
        private String deal_user;
        private String deal_time;
        /**
         * Like reserve_dinner_type, this defaults to 0 if never set and is returned raw.
         */
        private int result;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public String getUser_truename() {
            return user_truename == null ? "" : user_truename;
        }

        public void setUser_truename(String user_truename) {
            this.user_truename = user_truename;
        }

        public String getCreated_date() {
            return created_date == null ? "" : created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getTake_address_name() {
            return take_address_name == null ? "" : take_address_name;
        }

        public void setTake_address_name(String take_address_name) {
            this.take_address_name = take_address_name;
        }

        public String getReserve_date() {
            return reserve_date == null ? "" : reserve_date;
        }

        public void setReserve_date(String reserve_date) {
            this.reserve_date = reserve_date;
        }

        public int getReserve_dinner_type() {
            return reserve_dinner_type;
        }

        public void setReserve_dinner_type(int reserve_dinner_type) {
            this.reserve_dinner_type = reserve_dinner_type;
        }

        public String getConsume_time() {
            return consume_time == null ? "" : consume_time;
        }

        public void setConsume_time(String consume_time) {
            this.consume_time = consume_time;
        }

        public String getDeal_user() {
            return deal_user == null ? "" : deal_user;
        }

        public void setDeal_user(String deal_user) {
            this.deal_user = deal_user;
        }

        public String getDeal_time() {
            return deal_time == null ? "" : deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }
    }

    /**
     * This is also a non-static inner class. Each line item stores its amount as given, and
     * nothing here computes the amount from qty.
     */
    public class LineInfoBean {
        private String item_name;
        private int qty;
        private double amount;

        public String getItem_name() {
            // Returns item_name as stored, so it can be null, unlike the null-safe getters in
            // OrderInfo.
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }
}
