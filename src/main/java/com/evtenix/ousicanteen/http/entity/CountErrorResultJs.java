/*
 * Plain data holder for one result record: top-level user, tray and order fields, plus nested
 * static beans for a process summary, an abnormal order header, an appeal-handling record, and
 * lists of abnormal lines and appeal lines. Most accessors just read or write their own field,
 * with no validation and no cross-field logic. So the beans share no state and need no call order.
 * Four String getters are the exception: they turn a stored null into an empty string. Numeric
 * fields are primitives and read as 0 when never set, while object, String and list fields read as
 * null.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * The nested types are static, so each can be created and filled without an instance of this
 * class.
 */
public class CountErrorResultJs {
    /**
     * Field names use snake_case, and the getter and setter names repeat those exact spellings.
     * Any field-based or property-based mapper would bind to them, so renaming a field changes
     * which input key fills it.
     */
    private String user_id;
    private String tray_no;
    private String face_url;
    /**
     * pic_url and face_url also exist inside AbnormalOrderInfoBean as separate fields with their
     * own values, and nothing copies one into the other.
     */
    private String pic_url;
    /**
     * apply_times and tray_apply_times are independent counters. Both default to 0, so a record
     * never given a value cannot be told apart from one explicitly set to 0.
     */
    private int apply_times;
    private int tray_apply_times;
    /**
     * pay_method is separate from pay_method_id inside AbnormalOrderInfoBean, and setting one
     * leaves the other untouched.
     */
    private int pay_method;
    /**
     * order_type also exists in AbnormalOrderInfoBean; the two values are stored separately and
     * nothing here keeps them equal.
     */
    private int order_type;
    /**
     * process_info, abnormal_order_info and appeal_deal_info stay null until set, so callers must
     * check them before reading nested fields.
     */
    private ProcessInfoBean process_info;
    private AbnormalOrderInfoBean abnormal_order_info;
    /**
     * deal_result_type is stored as a plain int; this class attaches no meaning to its values and
     * defaults it to 0.
     */
    private int deal_result_type;
    private AppealDealInfoBean appeal_deal_info;
    /**
     * The list fields keep whatever List reference the setter receives, and the getters hand back
     * that same reference. Changes made through a returned list therefore show up in this record.
     */
    private List<AbnormalLineInfoBean> abnormal_line_info;
    /**
     * appeal_pay_error_line is independent of abnormal_line_info; nothing here ties an entry in
     * one list to an entry in the other.
     */
    private List<AppealPayErrorLineBean> appeal_pay_error_line;
    /**
     * videoUrl and orderPictureUrl use camelCase unlike the rest, so a name-based binding for them
     * would expect camelCase keys.
     */
    private String videoUrl;
    private List<String>  orderPictureUrl;

    /**
     * Stores the given reference as is; passing null makes the getter return null again.
     */
    public void setOrderPictureUrl(List<String> orderPictureUrl) {
        this.orderPictureUrl = orderPictureUrl;
    }

    public List<String> getOrderPictureUrl() {
        return orderPictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getTray_no() {
        return tray_no;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setTray_no(String tray_no) {
        this.tray_no = tray_no;
    }

    public int getTray_apply_times() {
        return tray_apply_times;
    }

    public void setTray_apply_times(int tray_apply_times) {
        this.tray_apply_times = tray_apply_times;
    }

    public int getApply_times() {
        return apply_times;
    }

    public void setApply_times(int apply_times) {
        this.apply_times = apply_times;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public ProcessInfoBean getProcess_info() {
        return process_info;
    }

    public void setProcess_info(ProcessInfoBean process_info) {
        this.process_info = process_info;
    }

    public AbnormalOrderInfoBean getAbnormal_order_info() {
        return abnormal_order_info;
    }

    public void setAbnormal_order_info(AbnormalOrderInfoBean abnormal_order_info) {
        this.abnormal_order_info = abnormal_order_info;
    }

    public int getDeal_result_type() {
        return deal_result_type;
    }

    public void setDeal_result_type(int deal_result_type) {
        this.deal_result_type = deal_result_type;
    }

    public AppealDealInfoBean getAppeal_deal_info() {
        return appeal_deal_info;
    }

    public void setAppeal_deal_info(AppealDealInfoBean appeal_deal_info) {
        this.appeal_deal_info = appeal_deal_info;
    }

    public List<AbnormalLineInfoBean> getAbnormal_line_info() {
        return abnormal_line_info;
    }

    public void setAbnormal_line_info(List<AbnormalLineInfoBean> abnormal_line_info) {
        this.abnormal_line_info = abnormal_line_info;
    }

    public List<AppealPayErrorLineBean> getAppeal_pay_error_line() {
        return appeal_pay_error_line;
    }

    public void setAppeal_pay_error_line(List<AppealPayErrorLineBean> appeal_pay_error_line) {
        this.appeal_pay_error_line = appeal_pay_error_line;
    }

    /**
     * Summary of counts and amounts. The totals are int and the amounts double, so amount
     * arithmetic carries binary floating-point rounding: for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    public static class ProcessInfoBean {

        private int process_total;
        /**
         * process_amount and reject_amount are stored independently of process_total and
         * reject_total; no total is derived from an amount here.
         */
        private double process_amount;
        private double reject_amount;
        private int reject_total;

        public int getProcess_total() {
            return process_total;
        }

        public void setProcess_total(int process_total) {
            this.process_total = process_total;
        }

        public double getProcess_amount() {
            return process_amount;
        }

        public void setProcess_amount(double process_amount) {
            this.process_amount = process_amount;
        }

        public double getReject_amount() {
            return reject_amount;
        }

        public void setReject_amount(double reject_amount) {
            this.reject_amount = reject_amount;
        }

        public int getReject_total() {
            return reject_total;
        }

        public void setReject_total(int reject_total) {
            this.reject_total = reject_total;
        }
    }

    /**
     * Header of one abnormal order. Display-name fields such as pay_method_name,
     * pay_method_of_name, type_name and status_name sit beside numeric codes like pay_method_id,
     * order_type and order_status, but are never derived from them here.
     */
    public static class AbnormalOrderInfoBean {
        private String order_no;
        /**
         * identification_rate is a double here, while AppealPayErrorLineBean stores a field of the
         * same name as a String.
         */
        private double identification_rate;
        private int pay_method_id;
        /**
         * order_date and reserve_date are kept as strings, with no parsing or format check on set
         * or get.
         */
        private String order_date;
        private String phone_number;
        /**
         * order_amount is an int, unlike the double amounts in the other beans, so this field
         * holds whole numbers only.
         */
        private int order_amount;
        private String area_store;
        private String area_name;
        private String store_name;
        private String type_name;
        private String pay_method_name;
        /**
         * is_member is a String rather than a boolean, so callers have to compare its text instead
         * of testing it directly.
         */
        private String is_member;
        private int order_status;
        private String teller_name;
        private String teller_phone;
        private String pic_url;
        /**
         * trays_pic_url is separate from pic_url, and each getter returns only its own field.
         */
        private String trays_pic_url;
        private String take_address_name;
        private String reserve_date;
        private int order_type;
        private String order_type_name;
        private String user_truename;
        private String machine_id;
        private String machine_name;
        private String pay_method_of_name;
        private String status_name;
        private String face_url;

        public double getIdentification_rate() {
            return identification_rate;
        }

        public void setIdentification_rate(double identification_rate) {
            this.identification_rate = identification_rate;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getOrder_date() {
            return order_date;
        }

        public void setOrder_date(String order_date) {
            this.order_date = order_date;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public int getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(int order_amount) {
            this.order_amount = order_amount;
        }

        public String getArea_store() {
            return area_store;
        }

        public void setArea_store(String area_store) {
            this.area_store = area_store;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getPay_method_name() {
            return pay_method_name;
        }

        public void setPay_method_name(String pay_method_name) {
            this.pay_method_name = pay_method_name;
        }

        public String getIs_member() {
            return is_member;
        }

        public void setIs_member(String is_member) {
            this.is_member = is_member;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getTeller_name() {
            return teller_name;
        }

        public void setTeller_name(String teller_name) {
            this.teller_name = teller_name;
        }

        public String getTeller_phone() {
            return teller_phone;
        }

        public void setTeller_phone(String teller_phone) {
            this.teller_phone = teller_phone;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getTake_address_name() {
            return take_address_name;
        }

        public void setTake_address_name(String take_address_name) {
            this.take_address_name = take_address_name;
        }

        public String getReserve_date() {
            return reserve_date;
        }

        public void setReserve_date(String reserve_date) {
            this.reserve_date = reserve_date;
        }

        public String getOrder_type_name() {
            return order_type_name;
        }

        public void setOrder_type_name(String order_type_name) {
            this.order_type_name = order_type_name;
        }

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getUser_truename() {
            return user_truename;
        }

        public void setUser_truename(String user_truename) {
            this.user_truename = user_truename;
        }

        public String getMachine_id() {
            return machine_id;
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public String getMachine_name() {
            return machine_name;
        }

        public void setMachine_name(String machine_name) {
            this.machine_name = machine_name;
        }

        public String getPay_method_of_name() {
            return pay_method_of_name;
        }

        public void setPay_method_of_name(String pay_method_of_name) {
            this.pay_method_of_name = pay_method_of_name;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getFace_url() {
            return face_url;
        }

        public void setFace_url(String face_url) {
            this.face_url = face_url;
        }

        public int getPay_method_id() {
            return pay_method_id;
        }

        public void setPay_method_id(int pay_method_id) {
            this.pay_method_id = pay_method_id;
        }

        public String getTrays_pic_url() {
            return trays_pic_url;
        }

        public void setTrays_pic_url(String trays_pic_url) {
            this.trays_pic_url = trays_pic_url;
        }

        /**
         * nickname is declared after the accessors but behaves like the other fields and is null
         * until set.
         */
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * One line of an abnormal order. Besides the stored values it carries selected, a boolean that
     * starts false and changes only through setSelected.
     */
    public static class AbnormalLineInfoBean {
        private String abnormal_order_no;
        private String line_id;
        private int order_status;
        private String notpay_trayid;
        private String status_name;
        private String trays;
        private String store_name;
        /**
         * weight and the amount fields below are independent doubles. None is computed from
         * another here, so keeping them consistent is up to whoever sets them.
         */
        private double weight;
        /**
         * amount is not computed from qty and unit_price. With qty 3 and unit_price 2.0, getAmount
         * still returns whatever was last set, or 0.0 if nothing was.
         */
        private double amount;
        private double shishou_amount;
        private int qty;
        private String discount_info;
        private double member_amount;
        /**
         * refund_amount defaults to 0.0, so a line never given a refund value reads as zero.
         */
        private double refund_amount;

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public double getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(double refund_amount) {
            this.refund_amount = refund_amount;
        }

        /**
         * Reads selected, which is declared further down; inside method bodies Java allows a field
         * to be used before its declaration.
         */
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        private boolean selected;
        private double original_amount;
        private String item_name;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getTrays() {
            return trays;
        }

        public void setTrays(String trays) {
            this.trays = trays;
        }

        public double getOriginal_amount() {
            return original_amount;
        }

        public void setOriginal_amount(double original_amount) {
            this.original_amount = original_amount;
        }

        public double getMember_amount() {
            return member_amount;
        }

        public void setMember_amount(double member_amount) {
            this.member_amount = member_amount;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public String getDiscount_info() {
            return discount_info;
        }

        public void setDiscount_info(String discount_info) {
            this.discount_info = discount_info;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        /**
         * Returns an empty string instead of null, so callers can call String methods or
         * concatenate without a null check. The field itself still holds null when it was never
         * set or setStatus_name(null) was called.
         */
        public String getStatus_name() {
            return status_name==null?"":status_name;
        }

        /**
         * Stores null as given; only the getter substitutes the empty string.
         */
        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getAbnormal_order_no() {
            return abnormal_order_no;
        }

        public void setAbnormal_order_no(String abnormal_order_no) {
            this.abnormal_order_no = abnormal_order_no;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getNotpay_trayid() {
            return notpay_trayid;
        }

        public void setNotpay_trayid(String notpay_trayid) {
            this.notpay_trayid = notpay_trayid;
        }

        /**
         * change_flag is an int with default 0, and this class attaches no meaning to its values.
         */
        private int change_flag;

        public int getChange_flag() {
            return change_flag;
        }

        public void setChange_flag(int change_flag) {
            this.change_flag = change_flag;
        }

        public double getWeight() {
            return weight;
        }

        private double unit_price;

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public double getShishou_amount() {
            return shishou_amount;
        }

        public void setShishou_amount(double shishou_amount) {
            this.shishou_amount = shishou_amount;
        }
    }

    /**
     * One appeal line. Several values are Strings where sibling beans use numbers
     * (identification_rate, deal_amount, discount), while weight, amount, unit_price and the
     * process values are numeric.
     */
    public static class AppealPayErrorLineBean {
        /**
         * result_type, appeal_type, appeal_result and appeal_status are ints that default to 0, so
         * an unset value reads the same as an explicit 0.
         */
        private int result_type;
        private String face_pic_url;
        /**
         * Stored as text here, unlike the double in AbnormalOrderInfoBean. Callers must parse it
         * before comparing or computing, and parsing throws on text that is not a number.
         */
        private String identification_rate;
        private String appeal_line_id;
        private String appeal_id;
        private String org_id;
        private String line_id;
        private String order_line_id;
        private String order_id;
        private int appeal_type;
        private int appeal_result;
        private String created_date;
        private String appeal_description;
        private String result_description;
        private int appeal_status;
        private String owner_dept;
        private String updated_by;
        private String updated_date;
        private String item_code;
        private String item_name;
        private String item_id;
        /**
         * appeal_desscription and appeal_description are two distinct fields with their own
         * accessors, so a value set through one is not visible through the other.
         */
        private String appeal_desscription;
        /**
         * to_order_no and the transfer_ fields are plain strings; nothing here checks that they
         * refer to one another.
         */
        private String to_order_no;
        private String transfer_phone;
        private String transfer_truename;
        private String transfer_user_id;
        private String transfer_img;



        public void setTransfer_img(String transfer_img) {
            this.transfer_img = transfer_img;
        }

        public String getTransfer_img() {
            return transfer_img;
        }

        public void setTransfer_user_id(String transfer_user_id) {
            this.transfer_user_id = transfer_user_id;
        }

        public String getTransfer_user_id() {
            return transfer_user_id;
        }

        public void setTransfer_truename(String transfer_truename) {
            this.transfer_truename = transfer_truename;
        }

        public String getTransfer_truename() {
            return transfer_truename;
        }

        public void setTransfer_phone(String transfer_phone) {
            this.transfer_phone = transfer_phone;
        }

        public String getTransfer_phone() {
            return transfer_phone;
        }



        public void setTo_order_no(String to_order_no) {
            this.to_order_no = to_order_no;
        }

        public String getTo_order_no() {
            return to_order_no;
        }

        public void setAppeal_desscription(String appeal_desscription) {
            this.appeal_desscription = appeal_desscription;
        }

        public String getAppeal_desscription() {
            return appeal_desscription;
        }

        public void setAppeal_line_id(String appeal_line_id) {
           this.appeal_line_id = appeal_line_id;
        }

        public String getAppeal_line_id() {
            return appeal_line_id;
        }



        public void setResult_type(int result_type) {
            this.result_type = result_type;
        }

        public int getResult_type() {
            return result_type;
        }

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
            return identification_rate;
        }



        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        /**
         * weight and original_amount are declared among the methods; their position inside the
         * class body does not change how they behave.
         */
        private double weight;

        public double getOriginal_amount() {
            return original_amount;
        }

        public void setOriginal_amount(double original_amount) {
            this.original_amount = original_amount;
        }

        private double original_amount;


        public String getAppeal_id() {
            return appeal_id;
        }

        public void setAppeal_id(String appeal_id) {
            this.appeal_id = appeal_id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_line_id() {
            return order_line_id;
        }

        public void setOrder_line_id(String order_line_id) {
            this.order_line_id = order_line_id;
        }

        public int getAppeal_type() {
            return appeal_type;
        }

        public void setAppeal_type(int appeal_type) {
            this.appeal_type = appeal_type;
        }

        public int getAppeal_result() {
            return appeal_result;
        }

        public void setAppeal_result(int appeal_result) {
            this.appeal_result = appeal_result;
        }

        public String getAppeal_description() {
            return appeal_description;
        }

        public void setAppeal_description(String appeal_description) {
            this.appeal_description = appeal_description;
        }

        public int getAppeal_status() {
            return appeal_status;
        }

        public void setAppeal_status(int appeal_status) {
            this.appeal_status = appeal_status;
        }

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getItem_code() {
            return item_code;
        }

        public void setItem_code(String item_code) {
            this.item_code = item_code;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        /**
         * unit_id, qty, unit_price, discount and amount are plain per-line values. amount is not
         * computed from qty and unit_price, so with qty 2 and unit_price 3.5 it stays 0.0 unless
         * set.
         */
        private String unit_id;
        private int qty;
        private double unit_price;
        /**
         * discount is a String, while AbnormalLineInfoBean keeps similar text in discount_info;
         * neither bean converts into the other here.
         */
        private String discount;
        private double amount;

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public int getQty() {
            return qty;
        }

        public void setQty(int qty) {
            this.qty = qty;
        }

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        /**
         * Returns the stored String unchanged, null when unset; it is never converted to a number.
         */
        public String getDeal_amount() {
            return deal_amount;
        }

        public void setDeal_amount(String deal_amount) {
            this.deal_amount = deal_amount;
        }

        private String deal_amount;

        public String getResult_description() {
            return result_description;
        }

        public void setResult_description(String result_description) {
            this.result_description = result_description;
        }

        public double getProcess_amount() {
            return process_amount;
        }

        public void setProcess_amount(double process_amount) {
            this.process_amount = process_amount;
        }

        /**
         * process_amount and process_total repeat names used in ProcessInfoBean but are stored per
         * line here, with no link to that summary object.
         */
        private int activity;
        private String owner_id;
        private double process_amount;

        public int getProcess_total() {
            return process_total;
        }

        public void setProcess_total(int process_total) {
            this.process_total = process_total;
        }

        private int process_total;

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getOwner_dept() {
            return owner_dept;
        }

        public void setOwner_dept(String owner_dept) {
            this.owner_dept = owner_dept;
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

        /**
         * created_by is declared after its accessors and starts null like the other Strings.
         */
        private String created_by;

        public double getShishou_amount() {
            return shishou_amount;
        }

        public void setShishou_amount(double shishou_amount) {
            this.shishou_amount = shishou_amount;
        }

        private double shishou_amount;
    }

    /**
     * Appeal-handling record. The consume_time, deal_user and deal_time getters turn null into an
     * empty string. deal_reason, order_id and appeal_date return null when unset.
     */
    public static class AppealDealInfoBean {

        private String deal_reason;
        private String order_id;
        private String consume_time;
        private String appeal_date;
        private String deal_time;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getDeal_reason() {
            return deal_reason;
        }

        public void setDeal_reason(String deal_reason) {
            this.deal_reason = deal_reason;
        }

        public String getConsume_time() {
            // Returns "" when the field is null, so the value can be shown or compared without a
            // null check; the stored field stays null.
            return consume_time== null ? "" :consume_time;
        }

        public void setConsume_time(String consume_time) {
            this.consume_time = consume_time;
        }

        public String getDeal_user() {
            // Same null-to-empty rule as getConsume_time; setDeal_user(null) still stores null in
            // the field.
            return deal_user== null ? "" :deal_user;
        }

        public void setDeal_user(String deal_user) {
            this.deal_user = deal_user;
        }

        private String deal_user;
        public String getDeal_time() {
            // Same rule again: an unset or null deal_time reads as "".
            return deal_time== null ? "" :deal_time;
        }

        public void setDeal_time(String deal_time) {
            this.deal_time = deal_time;
        }

        public int getAppeal_result() {
            return appeal_result;
        }

        public void setAppeal_result(int appeal_result) {
            this.appeal_result = appeal_result;
        }

        /**
         * appeal_result is an int defaulting to 0. AppealPayErrorLineBean has its own
         * appeal_result field that is not kept in sync with this one.
         */
        private int appeal_result;

        public String getAppeal_date() {
            // Unlike the three null-guarded getters above, this returns null when appeal_date was
            // never set.
            return appeal_date;
        }

        public void setAppeal_date(String appeal_date) {
            this.appeal_date = appeal_date;
        }
    }
}
