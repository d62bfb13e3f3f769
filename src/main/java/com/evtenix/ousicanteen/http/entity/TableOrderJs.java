/*
 * Holds one table order in three parts: order header data in OrderInfo, the ordered dish lines as
 * a list of OrderProductInfoItem, and the customer in UserInfo. The outer class only stores and
 * hands back these three references. The nested classes are plain field holders; several of their
 * String getters return an empty string where the field is null, while the others return null as
 * stored. No method validates or computes anything, and nothing links the three parts beyond their
 * sharing one object.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class TableOrderJs {

    /**
     * Null until setOrderInfo is called, and getOrderInfo returns it as is, so callers must
     * null-check before reading header fields.
     */
    private OrderInfo orderInfo;
    /**
     * The setter stores the list reference it receives without copying it, so later changes to the
     * caller's list show up here; it may also be null or empty.
     */
    private List<OrderProductInfoItem> orderProductInfo;
    /**
     * Null until setUserInfo is called; the customer data is kept apart from the order header, so
     * code needing both must read both objects.
     */
    private UserInfo userInfo;


    public List<OrderProductInfoItem> getOrderProductInfo() {
        return orderProductInfo;
    }

    public void setOrderProductInfo(List<OrderProductInfoItem> orderProductInfo) {
        this.orderProductInfo = orderProductInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    /**
     * Static nested class, so instances are created without an enclosing TableOrderJs; each
     * instance is one dish line of the order.
     */
    public static class OrderProductInfoItem {
        /**
         * line_id : 1602335432748483	string	必有	行ID	如：1
         * product_id : 1602335243111416	string	必有	产品ID	如：1
         * product_name : 测试规则	string	必有	产品名称	如：1
         * item_name : 商品3(3/盒)	string	必有	产品规格及其单位	如：1
         * qty : 1	int	必有	数量	如：1
         * original_amount : 9	decimal	必有	原始单价	如：1
         * discount_amount : 5	decimal	必有	优惠金额	如：1
         * member_amount : 0	decimal	必有	会员金额	如：1
         * discount_type : 0	int	必有	优惠类型	如：0/1/2/3/4
         * discount_name	string	可有	优惠名称	如：减3，7折
         * refund_description : 已退	string	可有	退款信息	绿色“已退x份共￥x”或”已退X份(部份退款)”
         * attach_property : 115	decimal	可有	扣库存	如：115
         * progress : 2	int	必有	菜品进度	如：0/1/2/3
         * progress_name : 待上菜	string	可有	菜品进度名称	如：待上菜/已上菜
         * created_date : 2020-10-15 10:54:00	string	可有	菜品点菜时间	如：2020-10-15 10:54:00
         */

        private String line_id;
        /**
         * Field names follow the snake_case keys in the doc comment above, so renaming a field
         * would break any mapping that matches keys by name.
         */
        private String product_id;
        private String product_name;
        private String item_name;
        /**
         * Stored as int, so a fractional quantity cannot be held; it reads 0 until set.
         */
        private int qty;
        /**
         * Money amounts are doubles, so arithmetic on them carries binary rounding, for example
         * 0.1 + 0.2 gives 0.30000000000000004; format before showing totals.
         */
        private double original_amount;
        private double discount_amount;
        private double member_amount;
        /**
         * Reads 0 when never set, which cannot be told apart from an explicit type 0.
         */
        private int discount_type;
        private String discount_name;
        private String refund_description;
        /**
         * Not among the keys in the doc comment above; stays 0.0 unless setAmount is called.
         */
        private double amount;
        /**
         * Kept as a String, unlike the numeric amount fields beside it.
         */
        private String attach_property;
        /**
         * Defaults to 0 when unset, the same value as an explicit progress of 0.
         */
        private int progress;
        private String progress_name;
        private String created_date;
        /**
         * Unlike OrderInfo.getTime_consume, the getter for this field returns null as stored
         * rather than an empty string.
         */
        private String time_consume;//"time_consume": "1分钟",
        private String time_consume_time;//"time_consume_time": "12:00:00"

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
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

        public String getItem_name() {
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

        public double getOriginal_amount() {
            return original_amount;
        }

        public void setOriginal_amount(double original_amount) {
            this.original_amount = original_amount;
        }

        public double getDiscount_amount() {
            return discount_amount;
        }

        public void setDiscount_amount(double discount_amount) {
            this.discount_amount = discount_amount;
        }

        public double getMember_amount() {
            return member_amount;
        }

        public void setMember_amount(double member_amount) {
            this.member_amount = member_amount;
        }

        public int getDiscount_type() {
            return discount_type;
        }

        public void setDiscount_type(int discount_type) {
            this.discount_type = discount_type;
        }

        public String getDiscount_name() {
            return discount_name;
        }

        public void setDiscount_name(String discount_name) {
            this.discount_name = discount_name;
        }

        public String getRefund_description() {
            return refund_description;
        }

        public void setRefund_description(String refund_description) {
            this.refund_description = refund_description;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public String getProgress_name() {
            return progress_name;
        }

        public void setProgress_name(String progress_name) {
            this.progress_name = progress_name;
        }

        public String getCreated_date() {
            return created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getTime_consume() {
            return time_consume;
        }

        public void setTime_consume(String time_consume) {
            this.time_consume = time_consume;
        }

        public String getTime_consume_time() {
            return time_consume_time;
        }

        public void setTime_consume_time(String time_consume_time) {
            this.time_consume_time = time_consume_time;
        }

        public String getAttach_property() {
            return attach_property;
        }

        public void setAttach_property(String attach_property) {
            this.attach_property = attach_property;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }
    }

    /**
     * Static nested order header. getTime_consume, getPaid_date, getPay_method_name,
     * getPay_channel, getOrder_no and getTable_number turn null into an empty string, while
     * getters such as getOrder_date, getNote, getRegion_name and getSerial_no can still return
     * null.
     */
    public static class OrderInfo {
        /**
         * pay_amount : 0	string	可有	实付金额	"实付￥0.00"
         * total_price : 9	string	可有	总价	如：1
         * pay_method_name : 现金支付	string	可有	支付方式描述	如：1
         * pay_channel : 0	string	可有	微信支付/支付宝支付/刷卡支付	如：1
         * pay_wallet_name : 收钱吧支付宝支付	string	可有	现金支付/自定义支付方式	如：1
         * paid_date : 2020-10-15 17:14:48	string	可有	支付时间	如：1
         * reduce : 0	decimal	可有	优惠	如：1
         * note : 备注	string	可有	点菜备注	如：1
         * order_no :	string	必有	订单编码	如：1
         * order_date : 20201015105454	string	必有	订单时间	如：20201015105454
         * order_type : 0	int	必有	单据类型	0：堂食 1：外卖 2：自提
         * table_number : 0101	string	可有	桌台名称	如：0101
         * region_name :	string	可有	区域名称	如：大堂
         * num_of_meal : 0	int	可有	用餐人数	如：0
         * user_account : 1	string	可有	用户帐号	如：1
         * isTakeOutOrder : 0	List	必有		0：不是 1：是
         * machine_identity :	string	可有	操作机器	如：1
         * teller_phone :	string	可有	收银员电话
         * refund_description :	string	可有	退款信息	绿色“已退x份共￥x”或”已退X份(部份退款)”
         */

        private double pay_amount;
        /**
         * pay_wallet_name from the doc above has no field on OrderInfo; it is held per payment
         * entry in PayMentBean. The list stays null until setPaymentList is called.
         */
        private List<PayMentBean> paymentList;
        /**
         * Stored as a double, whereas the doc lists it as a string.
         */
        private double total_price;
        private String pay_method_name;
        private String pay_channel;
        private String paid_date;
        private double reduce;
        private String note;
        private String order_no;
        private String order_date;
        /**
         * An unset order_type reads as 0, the same as a value sent as 0, so a missing type cannot
         * be detected here.
         */
        private int order_type;
        private String table_number;
        private String region_name;
        private int num_of_meal;
        private String user_account;
        private String machine_identity;
        private String teller_phone;
        private String refund_description;
        private String product_refund_description;
        private String serial_no;//订单流水号
        private String time_consume;
        /**
         * Plain int flag with no range check; any int is stored as given.
         */
        private int isvip;//是否为会员. 0: 否  1： 是
        private int order_status;//订单状态	1或0，1：退款  0：正常
        /**
         * Stays 0 until set; nothing here increments it.
         */
        private int urge_count;//催单次数

        public int getIsvip() {
            return isvip;
        }

        public void setIsvip(int isvip) {
            this.isvip = isvip;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public int getUrge_count() {
            return urge_count;
        }

        public void setUrge_count(int urge_count) {
            this.urge_count = urge_count;
        }

        public String getTime_consume() {
            // Returns an empty string in place of null so callers can concatenate or display it
            // without a null check.
            return time_consume == null ? "" : time_consume;
        }

        public void setTime_consume(String time_consume) {
            this.time_consume = time_consume;
        }

        public String getRefund_description() {
            return refund_description;
        }

        public void setRefund_description(String refund_description) {
            this.refund_description = refund_description;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }


        public double getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(double pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getPaid_date() {
            // Empty string when no paid date was set, so testing isEmpty() covers both null and
            // blank.
            return paid_date == null ? "" : paid_date;
        }

        public void setPaid_date(String paid_date) {
            this.paid_date = paid_date;
        }

        public String getPay_method_name() {
            return pay_method_name == null ? "" : pay_method_name;
        }

        public void setPay_method_name(String pay_method_name) {
            this.pay_method_name = pay_method_name;
        }

        public String getPay_channel() {
            return pay_channel == null ? "" : pay_channel;
        }

        public void setPay_channel(String pay_channel) {
            this.pay_channel = pay_channel;
        }

        public double getReduce() {
            return reduce;
        }

        public void setReduce(double reduce) {
            this.reduce = reduce;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public String getOrder_no() {
            // Never returns null; an order without a number yields an empty string.
            return order_no == null ? "" : order_no;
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

        public int getOrder_type() {
            return order_type;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public String getTable_number() {
            // Same null-to-empty handling as getOrder_no.
            return table_number == null ? "" : table_number;
        }

        public void setTable_number(String table_number) {
            this.table_number = table_number;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public int getNum_of_meal() {
            return num_of_meal;
        }

        public void setNum_of_meal(int num_of_meal) {
            this.num_of_meal = num_of_meal;
        }

        public String getUser_account() {
            return user_account;
        }

        public void setUser_account(String user_account) {
            this.user_account = user_account;
        }


        public String getTeller_phone() {
            return teller_phone;
        }

        public void setTeller_phone(String teller_phone) {
            this.teller_phone = teller_phone;
        }

        public String getMachine_identity() {
            return machine_identity;
        }

        public void setMachine_identity(String machine_identity) {
            this.machine_identity = machine_identity;
        }

        public String getProduct_refund_description() {
            return product_refund_description;
        }

        public void setProduct_refund_description(String product_refund_description) {
            this.product_refund_description = product_refund_description;
        }

        public String getSerial_no() {
            return serial_no;
        }

        /**
         * Returns the stored list reference, possibly null; changes made through it alter this
         * object's list.
         */
        public List<PayMentBean> getPaymentList() {
            return paymentList;
        }

        public void setPaymentList(List<PayMentBean> paymentList) {
            this.paymentList = paymentList;
        }

        public void setSerial_no(String serial_no) {
            this.serial_no = serial_no;
        }


        /**
         * Inner (non-static) class, so creating one needs an enclosing OrderInfo instance, as in
         * orderInfo.new PayMentBean(), and each instance keeps a reference to that OrderInfo.
         */
        public class PayMentBean {
            private String pay_wallet_name;
            /**
             * Double amount for one payment entry; summing entries carries the same floating-point
             * rounding as the other amounts.
             */
            private double paid_amount;

            public String getPay_wallet_name() {
                return pay_wallet_name;
            }

            public void setPay_wallet_name(String pay_wallet_name) {
                this.pay_wallet_name = pay_wallet_name;
            }

            public double getPaid_amount() {
                return paid_amount;
            }

            public void setPaid_amount(double paid_amount) {
                this.paid_amount = paid_amount;
            }
        }
    }

    /**
     * Static nested customer record; getUser_name and getPhone_number return an empty string for
     * null, while getUser_id and getAvatar return null as stored.
     */
    public static class UserInfo {
        /**
         * user_name : test	string	必有	用户名称	如：1
         * user_id : 1602665234	string	必有	用户编码	如：1
         * phone_number	string	可有	用户电话
         * avatar	string	可有	用户头像	校验：图片(103*103)
         */

        private String user_name;
        private String user_id;
        private String phone_number;
        private String avatar;
        /**
         * Listed in OrderInfo's doc comment but stored here on UserInfo; reads 0 until set.
         */
        private int isTakeOutOrder;

        public String getUser_name() {
            // An unset user name yields an empty string, so display code gets no null.
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getPhone_number() {
            // Same null-to-empty handling as getUser_name.
            return phone_number == null ? "" : phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIsTakeOutOrder() {
            return isTakeOutOrder;
        }

        public void setIsTakeOutOrder(int isTakeOutOrder) {
            this.isTakeOutOrder = isTakeOutOrder;
        }
    }
}
