/*
 * Carries one row of a business report as plain fields filled through setters: String ids, names
 * and dates, int counts such as users and SKUs, and double money amounts. No value is computed
 * here. For instance, net_turnover, sum_amount and avg_price are kept exactly as set and are not
 * derived from turnover, refund_amount or the counts. Most String getters return "" for null,
 * store name and pay method fall back to display text instead, and numbers that are never set read
 * as 0.
 */
package com.evtenix.ousicanteen.http.entity;

public class BusinessReportJs {

    /**
     * Reads business_month, which is declared further down next to business_day and
     * statistics_month.
     */
    public String getBusiness_month() {
        return business_month == null ? "" : business_month;
    }

    public String getBusiness_hour() {
        return business_hour == null ? "" : business_hour;
    }

    public void setBusiness_hour(String business_hour) {
        this.business_hour = business_hour;
    }

    private String business_hour;

    /**
     * 业务id
     */
    private String business_id;
    public String getBusiness_id() {
        return business_id == null ? "" : business_id;
    }

    public void setBusiness_id(String business_id) {
        this.business_id = business_id;
    }

    public String getWh_name() {
        return wh_name==null?"":wh_name;
    }

    public void setWh_name(String wh_name) {
        this.wh_name = wh_name;
    }

    /**
     * 基地名称
     */
    private String wh_name;
    public String getWh_id() {
        return wh_id == null ? "" : wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    /**
     * 基地id
     */
    private String wh_id;

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    private String store_id;

    public String getUpdated_date() {
        return updated_date == null ? "" : updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    /**
     * 更新时间
     */
    private String updated_date;

    /**
     * auto_id, user_number, sku_number and order_type are plain ints stored as given; this class
     * attaches no meaning to their values, and each reads 0 when never set.
     */
    private int auto_id;
    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    /**
     * 团餐单位
     */
    private String org_id;

    /**
     * 经营时间
     */
    private String oper_time;

    public String getOper_time() {
        return oper_time == null ? "" : oper_time;
    }

    public void setOper_time(String oper_time) {
        this.oper_time = oper_time;
    }

    public String getCreated_date() {
        return created_date == null ? "" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    /**
     * 创建时间
     */
    private String created_date;

    private int user_number;

    private int sku_number;

    private int order_type;


    /**
     * 平均用户消费金额
     * <p>
     */
    private double avg_price;


    public double getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(double avg_price) {
        this.avg_price = avg_price;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public int getUser_number() {
        return user_number;
    }

    public void setUser_number(int user_number) {
        this.user_number = user_number;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getSku_number() {
        return sku_number;
    }

    public void setSku_number(int sku_number) {
        this.sku_number = sku_number;
    }

    /**
     * 统计月份
     */
    private String business_month;
    /**
     * 统计日期
     */
    private String business_day;

    /**
     * 统计月份
     */
    private String statistics_month;

    public String getBusiness_day() {
        return business_day == null ? "" : business_day;
    }

    public void setBusiness_day(String business_day) {
        this.business_day = business_day;
    }

    public void setBusiness_month(String business_month) {
        this.business_month = business_month;
    }

    /**
     * business_month and statistics_month carry the same label but are separate fields with
     * separate accessors, so setting one leaves the other unchanged; the same holds for
     * business_day and statistics_day.
     */
    public String getStatistics_month() {
        return statistics_month == null ? "" : statistics_month;
    }

    public void setStatistics_month(String statistics_month) {
        this.statistics_month = statistics_month;
    }

    /**
     * 门店名称，为空时显示 "-"
     */
    private String store_name;

    /**
     * 支付方式，为空时显示 全部
     */
    private String pay_method_name;

    /**
     * Falls back to "-" rather than "" when null, so a missing store shows a dash. Only null is
     * replaced: an empty string is returned as is.
     */
    public String getStore_name() {
        return store_name == null ? "-" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Null becomes the label for all payment methods. Only null is replaced; an empty string
     * passes through unchanged.
     */
    public String getPay_method_name() {
        return pay_method_name == null ? "全部" : pay_method_name;
    }

    public void setPay_method_name(String pay_method_name) {
        this.pay_method_name = pay_method_name;
    }

    /**
     * 营业额
     * Double
     */
    private double turnover;

    private double last_turnover;
    /**
     * 退款
     * Double
     */
    private double refund_amount;
    /**
     * 福利金额
     * Double
     */
    private double welfare_amount;

    /**
     * 净营业额
     * Double
     */
    private double net_turnover;

    private double last_sum;

    /**
     * 已还款金额
     * <p>
     */
    private double paid_amount;


    /**
     * 已还透支金额
     * <p>
     */
    private double repay_overdraft_amount;
    /**
     * 合计
     * <p>
     */
    private double sum_amount;

    /**
     * Money fields are doubles stored and returned without rounding or formatting, so any display
     * formatting happens in the callers.
     */
    public double getTurnover() {
        return turnover;
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public double getLast_turnover() {
        return last_turnover;
    }

    public void setLast_turnover(double last_turnover) {
        this.last_turnover = last_turnover;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public double getWelfare_amount() {
        return welfare_amount;
    }

    public void setWelfare_amount(double welfare_amount) {
        this.welfare_amount = welfare_amount;
    }

    public double getNet_turnover() {
        return net_turnover;
    }

    public void setNet_turnover(double net_turnover) {
        this.net_turnover = net_turnover;
    }

    /**
     * 统计日期
     */
    private String statistics_day;

    public String getStatistics_day() {
        return statistics_day == null ? "" : statistics_day;
    }

    public void setStatistics_day(String statistics_day) {
        this.statistics_day = statistics_day;
    }

    public double getLast_sum() {
        return last_sum;
    }

    public void setLast_sum(double last_sum) {
        this.last_sum = last_sum;
    }

    public double getPaid_amount() {
        return paid_amount;
    }

    public void setPaid_amount(double paid_amount) {
        this.paid_amount = paid_amount;
    }

    public double getRepay_overdraft_amount() {
        return repay_overdraft_amount;
    }

    public void setRepay_overdraft_amount(double repay_overdraft_amount) {
        this.repay_overdraft_amount = repay_overdraft_amount;
    }

    public double getSum_amount() {
        return sum_amount;
    }

    public void setSum_amount(double sum_amount) {
        this.sum_amount = sum_amount;
    }
}
