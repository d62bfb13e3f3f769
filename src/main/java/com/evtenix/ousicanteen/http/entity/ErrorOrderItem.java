/*
 * Holds one row of an error-order list and derives two display values from stored data: getYyyy_mm
 * turns created_date into a year-month string, and getOriginal_order_amount returns the amount as
 * formatted text. The other accessors are plain.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ErrorOrderItem {
    private String phone_number;
    private String created_date;
    private int original_orderline_total;
    private double original_order_amount;
    private String appeal_no;
    /**
     * type is set through the two-argument constructor or setType and is independent of
     * appeal_type.
     */
    private int type;
    private int appeal_type;
    private int appeal_status; //申诉状态
    private String yyyy_mm;
    private String face_url;

    public int getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public ErrorOrderItem() {
    }

    /**
     * Fills only created_date and type; every other field keeps its default (null, 0 or 0.0).
     */
    public ErrorOrderItem(String created_date, int type) {
        this.created_date = created_date;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Computed from created_date on each call: parses it with the pattern yyyy-MM-dd HH:mm:ss and
     * reformats it as yyyy-MM, keeping only year and month. A null created_date makes parse throw
     * NullPointerException and non-matching text throws ParseException; both are caught, logged
     * and turned into an empty string, so callers never get null.
     */
    public String getYyyy_mm() {
        String result = null;
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(created_date);
            result = new SimpleDateFormat("yyyy-MM").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return result == null ? "" : result;
    }

    public void setYyyy_mm(String yyyy_mm) {
        this.yyyy_mm = yyyy_mm;
    }

    public int getOriginal_orderline_total() {
        return original_orderline_total;
    }

    public int getAppeal_type() {
        return appeal_type;
    }

    public void setAppeal_type(int appeal_type) {
        this.appeal_type = appeal_type;
    }

    public void setOriginal_orderline_total(int original_orderline_total) {
        this.original_orderline_total = original_orderline_total;
    }

    /**
     * Returns text built by Tools.to2dotString from the stored double, while the setter takes a
     * double, so getter and setter types differ.
     */
    public String getOriginal_order_amount() {
        return Tools.to2dotString(original_order_amount);
    }

    public void setOriginal_order_amount(double original_order_amount) {
        this.original_order_amount = original_order_amount;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getAppeal_no() {
        return appeal_no;
    }

    public void setAppeal_no(String appeal_no) {
        this.appeal_no = appeal_no;
    }

}
