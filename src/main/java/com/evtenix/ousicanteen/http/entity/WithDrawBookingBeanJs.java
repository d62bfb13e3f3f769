/*
 * Holds one record's string fields exactly as set, with no conversion in any getter or setter. Its
 * one derived value, getYyyy_mm, reads odate, which must be in yyyy-MM-dd HH:mm:ss form, and turns
 * it into a year-month label. WithDrawJs repeats the same logic on its applicant_date.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;

import com.evtenix.ousicanteen.utils.DateUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WithDrawBookingBeanJs {

    private String qrcode_id;
    private String odate;
    private String qrcode_no;
    private String qrcode_type;
    private String deal_result;
    private String user_truename;
    private String deal_username;
    private String deal_reason;
    private String apply_backtime;
    private String deal_time;

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getQrcode_id() {
        return qrcode_id;
    }

    public void setQrcode_id(String qrcode_id) {
        this.qrcode_id = qrcode_id;
    }

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public String getQrcode_no() {
        return qrcode_no;
    }

    public void setQrcode_no(String qrcode_no) {
        this.qrcode_no = qrcode_no;
    }

    public String getQrcode_type() {
        return qrcode_type;
    }

    public void setQrcode_type(String qrcode_type) {
        this.qrcode_type = qrcode_type;
    }

    public String getDeal_result() {
        return deal_result;
    }

    public void setDeal_result(String deal_result) {
        this.deal_result = deal_result;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getDeal_username() {
        return deal_username;
    }

    public void setDeal_username(String deal_username) {
        this.deal_username = deal_username;
    }

    public String getDeal_reason() {
        return deal_reason;
    }

    public void setDeal_reason(String deal_reason) {
        this.deal_reason = deal_reason;
    }

    public String getApply_backtime() {
        return apply_backtime;
    }

    public void setApply_backtime(String apply_backtime) {
        this.apply_backtime = apply_backtime;
    }

    /**
     * 获取yyyy-mm的日期，若为当前月，则直接显示“本月”
     */
    public String getYyyy_mm() {
        // A null or empty odate short-circuits to an empty string before any parsing.
        if (TextUtils.isEmpty(odate)) return "";
        String result = null;
        // Formatters are created per call, so no SimpleDateFormat instance is shared between calls
        // or threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The text must supply every field of the pattern. A value holding only the date part
            // throws ParseException, and the method then returns an empty string.
            Date date = sdf.parse(odate);
            sdf = new SimpleDateFormat("yyyy-MM");
            // Only year and month survive, so any two timestamps in the same month yield equal
            // labels.
            result = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // The label is swapped only when it equals DateUtil.getCurrentYearMonth() character for
        // character, so that method has to return the same yyyy-MM form for the match to happen.
        if (DateUtil.getCurrentYearMonth().equals(result)) return "本月";
        if (result == null) result = "";
        return result;

    }
}
