/*
 * Holds one withdrawal order record with null-safe string getters. getYyyy_mm turns order_date
 * into a year-month label, and gives 本月 when that label equals the current year-month from
 * DateUtil.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;

import com.evtenix.ousicanteen.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提现订单
 */
public class WithDrawOrderBeanJs {
    /**
     * getId returns this field as stored, so unlike the other strings here it can be null.
     */
    private String id;
    private String note;
    private double order_amount;
    private String order_date;
    private String phone_number;
    private int status;
    private int result;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNote() {
        return note == null ? "" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrder_date() {
        return order_date == null ? "" : order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public String getPhone_number() {
        return phone_number == null ? "" : phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * 订单日期的年月，当月返回“本月”
     */
    public String getYyyy_mm() {
        // A null or empty order_date returns an empty string before any parsing starts.
        if (TextUtils.isEmpty(order_date)) {
            return "";
        }
        try {
            // The full pattern must match the start of order_date, so a value with only a date and
            // no time part throws ParseException and ends as an empty string.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = sdf1.parse(order_date);
            // Both formatters use the default time zone, so reformatting keeps the year and month
            // that were parsed.
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM");
            String serverTime = sdf2.format(date);
            // 本月 appears only on an exact string match, which needs DateUtil.getCurrentYearMonth()
            // to return text in the same yyyy-MM shape.
            if (DateUtil.getCurrentYearMonth().equals(serverTime)) {
                return "本月";
            }
            return serverTime != null ? serverTime : "";
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }
}
