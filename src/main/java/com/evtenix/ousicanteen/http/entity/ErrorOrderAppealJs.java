/*
 * Carries one error-order appeal as a list item: who appealed, the order, the amount deducted,
 * image links, status codes and dates, plus an optional Data block of monthly totals. It extends
 * CeilingBean.ResultBean.FirstBean, and most accessors are marked @Override, so code that works
 * with the superclass type reads and writes the fields declared here. Every member is a plain
 * field with a getter and setter, with no validation, no derived value and no required order of
 * setter calls. Data is a separate static class so the totals can be read on their own, and both
 * classes implement Serializable.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.CeilingBean;

import java.io.Serializable;

/**
 * 差错审核列表，item
 */
public class ErrorOrderAppealJs extends CeilingBean.ResultBean.FirstBean implements Serializable {
    private String nickname;//申诉人名称
    private String order_no;//订单号
    private String appeal_description;//内容说明
    /**
     * Kept as a double, so the amount passes through unrounded; any two-decimal display has to be
     * done by the caller.
     */
    private double process_amount;//扣款金额
    private String face_url;//头像路径
    private String pic_url;//申诉图片
    /**
     * Null until setData is called; it is not filled from the other fields of this item.
     */
    private Data data;

    /**
     * user_truename and nickname are separate fields with separate accessors; setting one leaves
     * the other unchanged.
     */
    private String user_truename;
    private String consume_time;
    /**
     * The three appeal codes are plain ints whose values are not interpreted anywhere in this
     * class; an unset code reads as 0.
     */
    private int appeal_result; //申诉结果
    private int appeal_status; //申诉状态
    private int appeal_type; //申诉类型
    private String appeal_no;//申诉单号

    /**
     * Dates are kept as strings exactly as set, with no parsing or format check here.
     */
    private String created_date;//申诉日期
    private String deal_time;//处理日期
    /**
     * An int count with no fractional part, unlike the amounts; it defaults to 0.
     */
    private int original_orderline_total;
    /**
     * Held as a string, so leading zeros and symbols are kept as given.
     */
    private String phone_number;

    /**
     * Returns the nested object itself, so changes made through it show up in this item.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Because this overrides the superclass accessor, a call through a FirstBean reference
     * dispatches here and returns the field declared in this class.
     */
    @Override
    public int getOriginal_orderline_total() {
        return original_orderline_total;
    }

    @Override
    public void setOriginal_orderline_total(int original_orderline_total) {
        this.original_orderline_total = original_orderline_total;
    }

    @Override
    public double getProcess_amount() {
        return process_amount;
    }

    @Override
    public void setProcess_amount(double process_amount) {
        this.process_amount = process_amount;
    }

    @Override
    public String getPhone_number() {
        return phone_number;
    }

    @Override
    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    @Override
    public String getCreated_date() {
        return created_date;
    }

    @Override
    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    @Override
    public String getDeal_time() {
        return deal_time;
    }

    @Override
    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    @Override
    public String getAppeal_no() {
        return appeal_no;
    }

    @Override
    public void setAppeal_no(String appeal_no) {
        this.appeal_no = appeal_no;
    }

    @Override
    public int getAppeal_type() {
        return appeal_type;
    }

    @Override
    public void setAppeal_type(int appeal_type) {
        this.appeal_type = appeal_type;
    }

    @Override
    public int getAppeal_status() {
        return appeal_status;
    }

    @Override
    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }

    @Override
    public String getFace_url() {
        return face_url;
    }

    @Override
    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    @Override
    public int getAppeal_result() {
        return appeal_result;
    }

    @Override
    public void setAppeal_result(int appeal_result) {
        this.appeal_result = appeal_result;
    }

    @Override
    public String getConsume_time() {
        return consume_time;
    }

    @Override
    public void setConsume_time(String consume_time) {
        this.consume_time = consume_time;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getAppeal_description() {
        return appeal_description;
    }

    @Override
    public void setAppeal_description(String appeal_description) {
        this.appeal_description = appeal_description;
    }

    @Override
    public String getOrder_no() {
        return order_no;
    }

    @Override
    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    @Override
    public String getUser_truename() {
        return user_truename;
    }

    @Override
    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    /**
     * Implements Serializable so that default Java serialization of the outer object, which holds
     * a Data in its data field, does not fail with NotSerializableException.
     */
    public static class Data implements Serializable{
        /**
         * Month label as a string; nothing here checks or parses its format.
         */
        private String month;
        /**
         * Each sum is a double amount paired with an int count of the same kind; the two are set
         * separately and nothing keeps them consistent.
         */
        private double transfer_sum; //流水金额
        private int transfer_total; //流水数量
        private double sysrefund_sum; //系统退款流水金额
        private int sysrefund_total; //系统退款流水数量
        /**
         * refuse_* and wait_* follow the same sum-and-count pattern; they read as 0.0 and 0 when
         * never set.
         */
        private double refuse_sum; //流水金额
        private int refuse_total; //流水数量
        private double wait_sum; //流水金额
        private int wait_total; //流水数量

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public double getTransfer_sum() {
            return transfer_sum;
        }

        public void setTransfer_sum(double transfer_sum) {
            this.transfer_sum = transfer_sum;
        }

        public int getTransfer_total() {
            return transfer_total;
        }

        public void setTransfer_total(int transfer_total) {
            this.transfer_total = transfer_total;
        }

        public double getSysrefund_sum() {
            return sysrefund_sum;
        }

        public void setSysrefund_sum(double sysrefund_sum) {
            this.sysrefund_sum = sysrefund_sum;
        }

        public int getSysrefund_total() {
            return sysrefund_total;
        }

        public void setSysrefund_total(int sysrefund_total) {
            this.sysrefund_total = sysrefund_total;
        }

        public double getRefuse_sum() {
            return refuse_sum;
        }

        public void setRefuse_sum(double refuse_sum) {
            this.refuse_sum = refuse_sum;
        }

        public int getRefuse_total() {
            return refuse_total;
        }

        public void setRefuse_total(int refuse_total) {
            this.refuse_total = refuse_total;
        }

        public double getWait_sum() {
            return wait_sum;
        }

        public void setWait_sum(double wait_sum) {
            this.wait_sum = wait_sum;
        }

        public int getWait_total() {
            return wait_total;
        }

        public void setWait_total(int wait_total) {
            this.wait_total = wait_total;
        }
    }
}
