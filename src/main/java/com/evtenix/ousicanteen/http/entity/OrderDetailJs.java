/*
 * Models the detail of one order: counters, a single OrderInfoBean header, lists of LineInfoBean
 * item lines and PayInfoBean payment parts, and picture URLs. The nested beans are plain holders
 * whose getters mostly replace null text with a placeholder, so view code can bind values without
 * null checks. The placeholder differs by bean: PayInfoBean and LineInfoBean use an empty string,
 * OrderInfoBean mostly a dash, and two fields use "0". TypeBean pairs a description with a name
 * and can also be built through its two-argument constructor.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderDetailJs implements Serializable {

    /**
     * total, apply_times and count_appeal are plain counts that read as 0 when absent; nothing
     * here relates them to the list sizes.
     */
    private int total;
    private int apply_times;
    private int count_appeal;
    private OrderInfoBean order_info;
    private List<LineInfoBean> line_info;
    private List<PayInfoBean> pay_info;
    /**
     * Unlike the other lists, this one has no null guard in its getter, so callers get null if it
     * was never set.
     */
    private List<String> orderPictureUrl;

    public void setOrderPictureUrl(List<String> orderPictureUrl) {
        this.orderPictureUrl = orderPictureUrl;
    }

    public List<String> getOrderPictureUrl() {
        return orderPictureUrl;
    }

    public int getCount_appeal() {
        return count_appeal;
    }

    public void setCount_appeal(int count_appeal) {
        this.count_appeal = count_appeal;
    }

    /**
     * A null header yields a fresh empty OrderInfoBean that is not stored, so each call returns a
     * different object and setters called on it change nothing in this order; call setOrder_info
     * first to keep edits.
     */
    public OrderInfoBean getOrder_info() {
        return order_info == null ? new OrderInfoBean() : order_info;
    }

    public void setOrder_info(OrderInfoBean order_info) {
        this.order_info = order_info;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * When the field is null, a new empty ArrayList is returned but not assigned, so items added
     * to the result are lost; when set, the stored list itself is returned and edits to it do show
     * here.
     */
    public List<LineInfoBean> getLine_info() {
        return line_info == null ? new ArrayList<>() : line_info;
    }

    public void setLine_info(List<LineInfoBean> line_info) {
        this.line_info = line_info;
    }

    /**
     * Follows the same pattern as getLine_info: it returns the stored list when set, or otherwise
     * a throwaway empty list.
     */
    public List<PayInfoBean> getPay_info() {
        return pay_info == null ? new ArrayList<>() : pay_info;
    }

    public void setPay_info(List<PayInfoBean> pay_info) {
        this.pay_info = pay_info;
    }

    public int getApply_times() {
        return apply_times;
    }

    public void setApply_times(int apply_times) {
        this.apply_times = apply_times;
    }


    /**
     * Holds a description and name pair; the no-argument constructor leaves both null, and the
     * getters return them with no default.
     */
    public static class TypeBean implements Serializable {

        private String type_desc;
        private String type_name;

        public TypeBean() {
        }

        /**
         * Stores both values as given, null included.
         */
        public TypeBean(String type_desc, String type_name) {
            this.type_desc = type_desc;
            this.type_name = type_name;
        }

        public String getType_desc() {
            return type_desc;
        }

        public void setType_desc(String type_desc) {
            this.type_desc = type_desc;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }

    /**
     * One payment part of the order: a method name, a wallet name and a numeric sum.
     */
    public static class PayInfoBean implements Serializable {

        private String pay_method_name;
        private double sum;
        private String wallet_name;

        public String getPay_method_name() {
            return returnValueNotNull(pay_method_name);
        }

        public void setPay_method_name(String pay_method_name) {
            this.pay_method_name = pay_method_name;
        }

        /**
         * A double that reads as 0.0 when the field is absent.
         */
        public double getSum() {
            return sum;
        }

        public void setSum(double sum) {
            this.sum = sum;
        }

        public String getWallet_name() {
            return returnValueNotNull(wallet_name);
        }

        public void setWallet_name(String wallet_name) {
            this.wallet_name = wallet_name;
        }

        /**
         * Maps null to an empty string; both String getters in this bean route through it, so a
         * missing name reads as blank.
         */
        public String returnValueNotNull(String v) {
            return v == null ? "" : v;
        }
    }

    /**
     * One item line of the order. Discount, item name, status, store and trays go through
     * returnValueNotNull and give an empty string, and identification_rate gives "0".
     * face_pic_url, item_id and line_id return null as stored.
     */
    public static class LineInfoBean implements Serializable {
        private double amount;
        private String discount_info;
        private String item_name;
        private int qty;
        private double shishou_amount;
        private String status_name;
        private String store_name;
        private String trays;
        private String line_id;
        private String face_pic_url;
        private String item_id;
        /**
         * ui_status, edit_status and order_status are separate int codes; each reads as 0 until
         * set, and this bean attaches no meaning to them.
         */
        private int ui_status;
        private double weight;
        private double refund_amount;
        private double apply_amount;
        private double member_amount;
        private double unit_price;
        private int order_status;
        /**
         * The selection flag; its accessors are isSelected and setSelected, so JavaBeans-style
         * tools treat it as a property named selected.
         */
        private boolean isSelected;
        private int edit_status;
        private String identification_rate;
        private double original_amount;

        public void setFace_pic_url(String face_pic_url) {
            this.face_pic_url = face_pic_url;
        }

        public String getFace_pic_url() {
            return face_pic_url;
        }

        public void setIdentification_rate(String identification_rate) {
            this.identification_rate = identification_rate;
        }

        public String getIdentification_rate() {
            // Kept as text, so a missing rate reads as the string "0"; in OrderInfoBean the field
            // of the same name is a double.
            return identification_rate == null ? "0" : identification_rate;
        }

        /**
         * Stored as given, and amount is not computed from it, weight or qty here, so weight 0.5
         * and unit_price 20.0 need not give amount 10.0.
         */
        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        /**
         * Builds a JSON-shaped string from seven fields only; null strings become empty quotes and
         * numbers use Java's default formatting. For example amount 12.5, item_name null, weight
         * 0.3, unit_price 40.0, qty 1, line_id "L1" and item_id null give {"amount":12.5,
         * "item_name":"", "weight":0.3, "unit_price":40.0, "qty":1, "line_id":"L1", "item_id":""}.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"amount\":" + amount +
                    ", \"item_name\":\"" + (item_name == null ? "" : item_name) + "\"" +
                    ", \"weight\":" + weight +
                    ", \"unit_price\":" + unit_price +
                    ", \"qty\":" + qty +
                    ", \"line_id\":\"" + (line_id == null ? "" : line_id) + "\"" +
                    ", \"item_id\":\"" + (item_id == null ? "" : item_id) + "\"" +
                    '}';
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getApply_amount() {
            return apply_amount;
        }

        public void setApply_amount(double apply_amount) {
            this.apply_amount = apply_amount;
        }

        public double getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(double refund_amount) {
            this.refund_amount = refund_amount;
        }

        /**
         * Returns null when unset, while toString prints the same value as an empty string.
         */
        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public int getUi_status() {
            return ui_status;
        }

        public void setUi_status(int ui_status) {
            this.ui_status = ui_status;
        }

        public int getEdit_status() {
            return edit_status;
        }

        public void setEdit_status(int edit_status) {
            this.edit_status = edit_status;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * Several amount fields sit side by side: amount, shishou_amount, original_amount,
         * member_amount, refund_amount and apply_amount. This class only stores them and never
         * derives one from another.
         */
        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getDiscount_info() {
            return returnValueNotNull(discount_info);
        }

        public void setDiscount_info(String discount_info) {
            this.discount_info = discount_info;
        }

        public String getItem_name() {
            return returnValueNotNull(item_name);
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public double getMember_amount() {
            return member_amount;
        }

        public void setMember_amount(double member_amount) {
            this.member_amount = member_amount;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public double getOriginal_amount() {
            return original_amount;
        }

        public void setOriginal_amount(double original_amount) {
            this.original_amount = original_amount;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public String getStatus_name() {
            return returnValueNotNull(status_name);
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getStore_name() {
            return returnValueNotNull(store_name);
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getTrays() {
            return returnValueNotNull(trays);
        }

        public void setTrays(String trays) {
            this.trays = trays;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public double getShishou_amount() {
            return shishou_amount;
        }

        public void setShishou_amount(double shishou_amount) {
            this.shishou_amount = shishou_amount;
        }

        /**
         * Gives the same empty-string default as in PayInfoBean, but it is a separate copy, so
         * changing one does not change the other.
         */
        public String returnValueNotNull(String v) {
            return v == null ? "" : v;
        }
    }

    /**
     * Order header with buyer, payment, timing, machine and staff details. returnValueNotNull and
     * several inline checks give "-", some inline checks give an empty string, and apply_amount
     * gives "0". apply_time, updated_date, paid_date and user_id return null unchanged.
     */
    public static class OrderInfoBean implements Serializable {
        private String apply_time;
        /**
         * Held as a String here, while the line beans store apply_amount as a double; its getter
         * substitutes "0" for null, so the result is never null.
         */
        private String apply_amount;
        private double order_amount;
        private String order_no;
        private int order_status;
        private int order_type;
        private String order_type_name;
        private String pay_method_name;
        private String phone_number;
        private String pic_url;
        private String status_name;
        private String updated_date;
        private String user_truename;
        private String success_date;
        private String pay_time;
        private double refund_amount;
        private String reserve_date;
        private String take_address_name;
        private String area_store;
        private String trays_pic_url;
        private String nickname;
        /**
         * A numeric id kept beside the text fields pay_method_name and pay_method_of_name; the
         * three are set independently.
         */
        private int pay_method_id;
        private double ori_order_amount;
        /**
         * A double here but a String in LineInfoBean, so the two are read and defaulted
         * differently, 0.0 here and "0" there.
         */
        private double identification_rate;
        private String face_url;
        private String user_id;
        private int apply_type;
        private String order_date;
        private String is_member;
        private String machine_id;
        private String machine_name;
        private String meal_name;
        private String tray_card_no;
        private String delivery_time;
        private String takeaway_man;
        private String paid_date;
        private double dis_order_amount;
        private double unit_price;
        private String teller_name;
        private String teller_phone;
        private String pay_method_of_name;
        private String type_name;

        public double getDis_order_amount() {
            return dis_order_amount;
        }

        public void setDis_order_amount(double dis_order_amount) {
            this.dis_order_amount = dis_order_amount;
        }

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public String getApply_time() {
            return apply_time;
        }

        public void setApply_time(String apply_time) {
            this.apply_time = apply_time;
        }

        public String getApply_amount() {
            return apply_amount == null ? "0" : apply_amount;
        }

        public void setApply_amount(String apply_amount) {
            this.apply_amount = apply_amount;
        }

        public int getApply_type() {
            return apply_type;
        }

        public void setApply_type(int apply_type) {
            this.apply_type = apply_type;
        }

        public String getPaid_date() {
            return paid_date;
        }

        public void setPaid_date(String paid_date) {
            this.paid_date = paid_date;
        }

        public double getOri_order_amount() {
            return ori_order_amount;
        }

        public void setOri_order_amount(double ori_order_amount) {
            this.ori_order_amount = ori_order_amount;
        }

        public double getIdentification_rate() {
            return identification_rate;
        }

        public void setIdentification_rate(double identification_rate) {
            this.identification_rate = identification_rate;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        /**
         * Returns an empty string on null through an inline check rather than returnValueNotNull;
         * so do order_no, phone_number, pic_url, status_name, nickname, take_address_name and
         * user_truename. These show blank, while the helper-based getters show "-".
         */
        public String getReserve_date() {
            return reserve_date == null ? "" : reserve_date;
        }

        public void setReserve_date(String reserve_date) {
            this.reserve_date = reserve_date;
        }

        public String getTake_address_name() {
            return take_address_name == null ? "" : take_address_name;
        }

        public void setTake_address_name(String take_address_name) {
            this.take_address_name = take_address_name;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Goes through the shared helper, so a missing value reads as "-"; the same holds for
         * every getter here that calls returnValueNotNull.
         */
        public String getTrays_pic_url() {
            return returnValueNotNull(trays_pic_url);
        }

        public void setTrays_pic_url(String trays_pic_url) {
            this.trays_pic_url = trays_pic_url;
        }

        public String getArea_store() {
            return returnValueNotNull(area_store);
        }

        public void setArea_store(String area_store) {
            this.area_store = area_store;
        }

        public String getFace_url() {
            return returnValueNotNull(face_url);
        }

        public void setFace_url(String face_url) {
            this.face_url = face_url;
        }

        /**
         * is_member is text, so a missing flag reads as "-", not as false.
         */
        public String getIs_member() {
            return returnValueNotNull(is_member);
        }

        public void setIs_member(String is_member) {
            this.is_member = is_member;
        }

        public String getMachine_id() {
            return returnValueNotNull(machine_id);
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public String getMachine_name() {
            return returnValueNotNull(machine_name);
        }

        public void setMachine_name(String machine_name) {
            this.machine_name = machine_name;
        }

        public double getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(double order_amount) {
            this.order_amount = order_amount;
        }

        public String getOrder_date() {
            return returnValueNotNull(order_date);
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getOrder_no() {
            return order_no == null ? "" : order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        /**
         * order_type is an int code and order_type_name its separately stored label; neither
         * getter looks at the other.
         */
        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getOrder_type_name() {
            return returnValueNotNull(order_type_name);
        }

        public void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        public String getUpdated_date() {
            return updated_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        public int getPay_method_id() {
            return pay_method_id;
        }

        public void setPay_method_id(int pay_method_id) {
            this.pay_method_id = pay_method_id;
        }

        /**
         * Its inline default of "-" matches the helper, so a missing method name reads the same as
         * in the helper-based getters.
         */
        public String getPay_method_name() {
            return pay_method_name == null ? "-" : pay_method_name;
        }

        public void setPay_method_name(String pay_method_name) {
            this.pay_method_name = pay_method_name;
        }

        public String getPay_method_of_name() {
            return returnValueNotNull(pay_method_of_name);
        }

        public void setPay_method_of_name(String pay_method_of_name) {
            this.pay_method_of_name = pay_method_of_name;
        }

        public String getPhone_number() {
            return phone_number == null ? "" : phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getPic_url() {
            return pic_url == null ? "" : pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getStatus_name() {
            return status_name == null ? "" : status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getTeller_name() {
            return returnValueNotNull(teller_name);
        }

        public void setTeller_name(String teller_name) {
            this.teller_name = teller_name;
        }

        public String getTeller_phone() {
            return returnValueNotNull(teller_phone);
        }

        public void setTeller_phone(String teller_phone) {
            this.teller_phone = teller_phone;
        }

        public String getType_name() {
            return returnValueNotNull(type_name);
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getUser_truename() {
            return user_truename == null ? "" : user_truename;
        }

        public void setUser_truename(String user_truename) {
            this.user_truename = user_truename;
        }

        /**
         * From here on, the inline checks for dates, delivery, takeaway, meal and tray card all
         * default to "-". An empty result from these getters can only come from a stored empty
         * string, not from null.
         */
        public String getSuccess_date() {
            return success_date == null ? "-" : success_date;
        }

        public void setSuccess_date(String success_date) {
            this.success_date = success_date;
        }

        /**
         * Numeric, unlike apply_amount, so an unset refund reads as 0.0 rather than "0".
         */
        public double getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(double refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getPay_time() {
            return pay_time == null ? "-" : pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getDelivery_time() {
            return delivery_time == null ? "-" : delivery_time;
        }

        public void setDelivery_time(String delivery_time) {
            this.delivery_time = delivery_time;
        }

        public String getTakeaway_man() {
            return takeaway_man == null ? "-" : takeaway_man;
        }

        public void setTakeaway_man(String takeaway_man) {
            this.takeaway_man = takeaway_man;
        }

        public String getMeal_name() {
            return meal_name == null ? "-" : meal_name;
        }

        public void setMeal_name(String meal_name) {
            this.meal_name = meal_name;
        }

        public String getTray_card_no() {
            return tray_card_no == null ? "-" : tray_card_no;
        }

        public void setTray_card_no(String tray_card_no) {
            this.tray_card_no = tray_card_no;
        }

        // Missing values are shown as "-" here, unlike the other beans
        public String returnValueNotNull(String v) {
            // Only null is swapped: null gives "-", while a stored "" stays "".
            return v == null ? "-" : v;
        }
    }


}
