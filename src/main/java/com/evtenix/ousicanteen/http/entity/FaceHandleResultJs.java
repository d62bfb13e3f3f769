/*
 * Groups the outcome of handling one appeal: the order and its lines as they were before the
 * appeal, the same after handling, a record of who applied and who dealt with it, counters and the
 * appeal image links. The order parts reuse OrderDetailJs.OrderInfoBean and
 * OrderDetailJs.LineInfoBean, so the before and after views have the same type and fields.
 * Everything is set through plain setters with no checks, and any part may be null until it is
 * set.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class FaceHandleResultJs {
    //原订单信息；
    private OrderDetailJs.OrderInfoBean appeal_order;
    //申诉后订单信息；
    private OrderDetailJs.OrderInfoBean result_order;
    //原订单行信息；
    private List<OrderDetailJs.LineInfoBean> appeal_order_line;
    //申诉后订单行信息；
    private List<OrderDetailJs.LineInfoBean> result_order_line;
    //申诉处理信息
    private AppealDealInfo appeal_deal_info;

    private int apply_times;//当前处理结果次数

    private int deal_result_type;//处理结果


    /**
     * The list is stored and returned as the same reference, so changes made through the getter
     * affect this object.
     */
    private List<String> orderPictureUrl;//申诉图片

    public void setOrderPictureUrl(List<String> orderPictureUrl) {
        this.orderPictureUrl = orderPictureUrl;
    }

    public List<String> getOrderPictureUrl() {
        return orderPictureUrl;
    }

    /**
     * deal_result_type and apply_times are plain ints that default to 0; their values are not
     * interpreted in this class.
     */
    public int getDeal_result_type() {
        return deal_result_type;
    }

    public void setDeal_result_type(int deal_result_type) {
        this.deal_result_type = deal_result_type;
    }

    public OrderDetailJs.OrderInfoBean getAppeal_order() {
        return appeal_order;
    }

    public void setAppeal_order(OrderDetailJs.OrderInfoBean appeal_order) {
        this.appeal_order = appeal_order;
    }

    public OrderDetailJs.OrderInfoBean getResult_order() {
        return result_order;
    }

    public void setResult_order(OrderDetailJs.OrderInfoBean result_order) {
        this.result_order = result_order;
    }

    public List<OrderDetailJs.LineInfoBean> getAppeal_order_line() {
        return appeal_order_line;
    }

    public void setAppeal_order_line(List<OrderDetailJs.LineInfoBean> appeal_order_line) {
        this.appeal_order_line = appeal_order_line;
    }

    public List<OrderDetailJs.LineInfoBean> getResult_order_line() {
        return result_order_line;
    }

    public void setResult_order_line(List<OrderDetailJs.LineInfoBean> result_order_line) {
        this.result_order_line = result_order_line;
    }

    public AppealDealInfo getAppeal_deal_info() {
        return appeal_deal_info;
    }

    public void setAppeal_deal_info(AppealDealInfo appeal_deal_info) {
        this.appeal_deal_info = appeal_deal_info;
    }

    public int getApply_times() {
        return apply_times;
    }

    public void setApply_times(int apply_times) {
        this.apply_times = apply_times;
    }

    /**
     * One handling record. Amounts are kept as strings exactly as set, unlike the double amounts
     * in ErrorOrderItem, so any arithmetic needs parsing first.
     */
    public static class AppealDealInfo {
        private String order_id;
        private String apply_user;//申请人
        private String deal_user;//处理人
        private String deal_time;//处理时间
        /**
         * An int code with no meaning defined in this class; it defaults to 0.
         */
        private int appeal_result;
        private String appeal_date;//申诉时间
        private String consume_time;
        private String deal_reason;//处理原因
        /**
         * Held as text, as is process_amount below, so no rounding or formatting is done here.
         */
        private String original_order_amount;
        private String process_amount;
        private boolean current_appeal;//true,表示当前处理信息


        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getApply_user() {
            return apply_user;
        }

        public void setApply_user(String apply_user) {
            this.apply_user = apply_user;
        }

        public String getDeal_user() {
            return deal_user;
        }

        public void setDeal_user(String deal_user) {
            this.deal_user = deal_user;
        }

        public String getDeal_time() {
            return deal_time;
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

        public String getAppeal_date() {
            return appeal_date;
        }

        public void setAppeal_date(String appeal_date) {
            this.appeal_date = appeal_date;
        }

        public String getConsume_time() {
            return consume_time;
        }

        public void setConsume_time(String consume_time) {
            this.consume_time = consume_time;
        }

        public String getDeal_reason() {
            return deal_reason;
        }

        public void setDeal_reason(String deal_reason) {
            this.deal_reason = deal_reason;
        }

        /**
         * The boolean getter uses the is prefix, so bean tools see the property as current_appeal;
         * it stays false until set.
         */
        public boolean isCurrent_appeal() {
            return current_appeal;
        }

        public void setCurrent_appeal(boolean current_appeal) {
            this.current_appeal = current_appeal;
        }

        public String getOriginal_order_amount() {
            return original_order_amount;
        }

        public void setOriginal_order_amount(String original_order_amount) {
            this.original_order_amount = original_order_amount;
        }

        public String getProcess_amount() {
            return process_amount;
        }

        public void setProcess_amount(String process_amount) {
            this.process_amount = process_amount;
        }
    }
}
