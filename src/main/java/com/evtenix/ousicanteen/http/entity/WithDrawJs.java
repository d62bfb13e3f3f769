/*
 * Holds one record's applicant, reviewer and refund values as public fields that can be read
 * directly or through getters. Through getters, every string field except decorationTitle comes
 * back with null turned into an empty string. Each of the seven double amounts comes back as the
 * text Tools.to2dotString makes of it. Four setters return this so they can be chained in one
 * expression, while the rest return nothing. getYyyy_mm derives a year-month label from
 * applicant_date the same way WithDrawBookingBeanJs does from odate, and the class is Serializable
 * so instances can go through Java serialization.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;

import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Fields are public and also have getters, so the same value can be read raw or in its display
 * form; changing a getter's formatting does not affect direct field reads.
 */
public class WithDrawJs implements Serializable {
    public String withdrawal_id;//编号ID
    public String applicant_user;//申请人工号
    public String applicant_name;//申请人姓名
    public String phone_number;//申请人电话
    public String applicant_date;//申请时间
    public String applicant_why;//申请缘由
    public String reviewer_user;//审核人工号
    public String reviewer_name;
    public String reviewer_date;//审核时间
    public String reviewer_verdict;//审核结果
    public String reviewer_why;//审核原因描述
    public String refund_date;//银行确认退款时间
    public double applied_amount;//申请提现金额
    public double no_withdrawal;//申请提现未提现金额
    public double refund_amount;
    public String refund_type;//银行确认退款类型
    public double fail_amount; //退款失败时的金额
    public double account_amount; //退款成功时的金额
    public double not_account_amount; //退款成功未入帐时的金额
    public double remain_amount; //未退款时的金额
    public String origin_data_url;//微信证明图片名称


    public int datatype;
    public String getFail_amount() {
        // Returns text, not a number: the amount goes through Tools.to2dotString, so arithmetic
        // needs the public field instead.
        return Tools.to2dotString(fail_amount) ;
    }

    public void setFail_amount(double fail_amount) {
        this.fail_amount = fail_amount;
    }

    /**
     * Unlike the public fields, this one is private, and getDecorationTitle returns it unchanged,
     * null included.
     */
    private String decorationTitle;

    public String getDecorationTitle() {
        return decorationTitle;
    }

    public void setDecorationTitle(String decorationTitle) {
        this.decorationTitle = decorationTitle;
    }

    private String user_truename;

    public String getUser_truename() {
        // Null becomes an empty string, the same fallback the public string fields' getters use.
        return user_truename==null?"":user_truename;
    }

    /**
     * Returns this so calls can be chained, for example new
     * WithDrawJs().setUser_truename(name).setDatatype(type).
     */
    public WithDrawJs setUser_truename(String user_truename) {
        this.user_truename = user_truename;
        return this;
    }
    public String getNo_withdrawal() {
        return Tools.to2dotString(no_withdrawal) ;
    }

    public void setNo_withdrawal(double no_withdrawal) {
        this.no_withdrawal = no_withdrawal;
    }

    public String getApplied_amount() {
        return Tools.to2dotString(applied_amount) ;
    }

    public void setApplied_amount(double applied_amount) {
        this.applied_amount = applied_amount;
    }

    public String getAccount_amount() {
        return Tools.to2dotString(account_amount) ;
    }

    public void setAccount_amount(double account_amount) {
        this.account_amount = account_amount;
    }

    public String getNot_account_amount() {
        return Tools.to2dotString(not_account_amount) ;
    }

    public void setNot_account_amount(double not_account_amount) {
        this.not_account_amount = not_account_amount;
    }

    public String getRemain_amount() {
        return Tools.to2dotString(remain_amount) ;
    }

    public void setRemain_amount(double remain_amount) {
        this.remain_amount = remain_amount;
    }

    public int getDatatype() {
        return datatype;
    }

    /**
     * A chaining setter like setUser_truename, setApplicant_user and setApplicant_date; the other
     * setters return nothing.
     */
    public WithDrawJs setDatatype(int datatype) {
        this.datatype = datatype;
        return this;
    }



    public String getOrigin_data_url() {
        // A null name yields an empty string. Otherwise the name is appended to
        // Constants.PICTURE_HOST_URL plus /wx_pic/origin/, so a stored name p.jpg becomes that
        // host value followed by /wx_pic/origin/p.jpg. An empty but non-null name still gets the
        // prefix.
        return origin_data_url == null ? "" : Constants.PICTURE_HOST_URL+"/wx_pic/origin/" +origin_data_url;
    }

    public void setOrigin_data_url(String origin_data_url) {
        this.origin_data_url = origin_data_url;
    }

    public String getWithdrawal_id() {
        return withdrawal_id == null ? "" : withdrawal_id;
    }

    public void setWithdrawal_id(String withdrawal_id) {
        this.withdrawal_id = withdrawal_id;
    }

    public String getApplicant_user() {
        return applicant_user == null ? "" : applicant_user;
    }

    public WithDrawJs setApplicant_user(String applicant_user) {
        this.applicant_user = applicant_user;
        return this;
    }

    public String getApplicant_name() {
        return applicant_name == null ? "" : applicant_name;
    }

    public void setApplicant_name(String applicant_name) {
        this.applicant_name = applicant_name;
    }

    public String getPhone_number() {
        return phone_number == null ? "" : phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getApplicant_date() {
        return applicant_date == null ? "" : applicant_date;
    }

    public WithDrawJs setApplicant_date(String applicant_date) {
        this.applicant_date = applicant_date;
        return this;
    }

    public String getApplicant_why() {
        return applicant_why == null ? "" : applicant_why;
    }

    public void setApplicant_why(String applicant_why) {
        this.applicant_why = applicant_why;
    }

    public String getReviewer_user() {
        return reviewer_user == null ? "" : reviewer_user;
    }

    public void setReviewer_user(String reviewer_user) {
        this.reviewer_user = reviewer_user;
    }

    public String getReviewer_name() {
        return reviewer_name == null ? "" : reviewer_name;
    }

    public void setReviewer_name(String reviewer_name) {
        this.reviewer_name = reviewer_name;
    }

    public String getReviewer_date() {
        return reviewer_date == null ? "" : reviewer_date;
    }

    public void setReviewer_date(String reviewer_date) {
        this.reviewer_date = reviewer_date;
    }

    public String getReviewer_verdict() {
        return reviewer_verdict == null ? "" : reviewer_verdict;
    }

    public void setReviewer_verdict(String reviewer_verdict) {
        this.reviewer_verdict = reviewer_verdict;
    }

    public String getReviewer_why() {
        return reviewer_why == null ? "" : reviewer_why;
    }

    public void setReviewer_why(String reviewer_why) {
        this.reviewer_why = reviewer_why;
    }

    public String getRefund_date() {
        return refund_date == null ? "" : refund_date;
    }

    public void setRefund_date(String refund_date) {
        this.refund_date = refund_date;
    }

    public String getRefund_amount() {
        // Formatted like the other amounts; the raw double stays readable through the public
        // refund_amount field.
        return Tools.to2dotString(refund_amount) ;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRefund_type() {
        return refund_type == null ? "" : refund_type;
    }

    public void setRefund_type(String refund_type) {
        this.refund_type = refund_type;
    }

    /**
     * 获取yyyy-mm的日期，若为当前月，则直接显示“本月”
     */
    public String getYyyy_mm() {
        // A null or empty applicant_date returns an empty string without parsing.
        if (TextUtils.isEmpty(applicant_date)) return "";

        String result = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // applicant_date must supply every field of yyyy-MM-dd HH:mm:ss. Otherwise the
            // ParseException is caught, its stack trace printed, and an empty string returned.
            Date date = sdf.parse(applicant_date);
            sdf = new SimpleDateFormat("yyyy-MM");
            result = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Same comparison as in WithDrawBookingBeanJs: equal text from
        // DateUtil.getCurrentYearMonth() swaps the label for 本月.
        if (DateUtil.getCurrentYearMonth().equals(result)) return "本月";
        if (result == null) result = "";
        return result;
    }
}
