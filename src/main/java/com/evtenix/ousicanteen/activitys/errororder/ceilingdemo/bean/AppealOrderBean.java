/*
 * Holds one appeal record as a Serializable set of private fields with paired getters and setters:
 * mostly strings and int codes, some double amounts, and a nested DateUnitDataBean reached through
 * data. Most getters hand back the stored value unchanged, so an unset string stays null and an
 * unset number stays 0. The display getters differ. getUser_truename and getPhone_number
 * substitute "-" for a null or empty value. getImg_url_list decodes the img_url string into a list
 * only when it starts like a JSON array. The setters do no checking, so callers are responsible
 * for what they store.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization works for the whole record because each field is a String, a primitive or the
 * Serializable DateUnitDataBean; any new field of another type must also be Serializable or be
 * marked transient.
 */
public class AppealOrderBean implements Serializable {

    private String type;
    private String order_type;
    private String wh_name;
    private String three_serial_no;
    /**
     * appeal_type is kept as a raw int code, and so are appeal_status and appeal_result below;
     * nothing in this class maps the codes to meanings, so an absent value reads as 0.
     */
    private int appeal_type;
    private String appeal_description;
    /**
     * 原账单总金额
     */
    private double original_orderline_total;
    /**
     * 申诉订单ID
     */
    private String appeal_id;
    /**
     * 处理后价格
     */
    private double process_amount;
    /**
     * 申诉图片
     */
    private String img_url;


    /**
     * Returned as is by getData and stays null until setData is called, so callers must check it
     * before reading its totals.
     */
    private DateUnitDataBean data;
    /**
     * 申诉编号
     */
    private String appeal_no;
    /**
     * 用户ID
     */
    private String user_id;
    /**
     * 原订单号
     */
    private String order_no;
    private String employee_no;
    /**
     * 原订单金额
     */
    private double original_order_amount;
    /**
     * 退款金额
     */
    private double refund_amount;
    /**
     * 申诉状态
     */
    private int appeal_status;

    /**
     * 申诉处理留言
     */
    private String deal_reason;
    /**
     * 创建时间
     */
    private String created_date;
    /**
     * 头像
     */
    private String face_url;
    /**
     * 申诉订单时间
     */
    private String order_date;
    /**
     * 用户
     */
    private String user_truename;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 更新时间
     */
    private String updated_date;
    /**
     * 手机号
     */
    private String phone_number;
    private String pic_url;
    /**
     * 申诉结果
     */
    private int appeal_result;

    /**
     * Defaults to false until setIsCommon is called.
     */
    private boolean isCommon;

    public void setIsCommon(boolean common) {
        isCommon = common;
    }

    /**
     * This is the only read accessor for isCommon; it returns the flag exactly as last set.
     */
    public boolean getISCommon() {
        return isCommon;
    }

    public void setThree_serial_no(String three_serial_no) {
        this.three_serial_no = three_serial_no;
    }

    public String getThree_serial_no() {
        return three_serial_no;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setWh_name(String wh_name) {
        this.wh_name = wh_name;
    }

    public String getWh_name() {
        return wh_name;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public int getAppeal_type() {
        return appeal_type;
    }

    public void setAppeal_type(int appeal_type) {
        this.appeal_type = appeal_type;
    }

    public String getDeal_reason() {
        return deal_reason;
    }

    public void setDeal_reason(String deal_reason) {
        this.deal_reason = deal_reason;
    }

    /**
     * 实收金额
     */
    private double shishou_amount;

    /**
     * shishou_amount is declared just above, apart from the other fields; like the other amounts
     * it reads 0.0 when never set.
     */
    public double getShishou_amount() {
        return shishou_amount;
    }

    public void setShishou_amount(double shishou_amount) {
        this.shishou_amount = shishou_amount;
    }

    public String getAppeal_id() {
        return appeal_id;
    }

    public void setAppeal_id(String appeal_id) {
        this.appeal_id = appeal_id;
    }

    public String getAppeal_description() {
        return appeal_description;
    }

    public void setAppeal_description(String appeal_description) {
        this.appeal_description = appeal_description;
    }

    public double getProcess_amount() {
        return process_amount;
    }

    public void setProcess_amount(double process_amount) {
        this.process_amount = process_amount;
    }

    public String getEmployee_no() {
        return employee_no;
    }

    public void setEmployee_no(String employee_no) {
        this.employee_no = employee_no;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public int getAppeal_status() {
        return appeal_status;
    }

    public void setAppeal_status(int appeal_status) {
        this.appeal_status = appeal_status;
    }

    public double getOriginal_orderline_total() {
        return original_orderline_total;
    }

    public void setOriginal_orderline_total(double original_orderline_total) {
        this.original_orderline_total = original_orderline_total;
    }

    public double getOriginal_order_amount() {
        return original_order_amount;
    }

    public void setOriginal_order_amount(double original_order_amount) {
        this.original_order_amount = original_order_amount;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both come back as "-". A
     * value of only spaces is not empty and is returned unchanged: null gives "-", "" gives "-", "
     * " gives " ". The setter stores whatever it receives, so the field itself can still be null.
     */
    public String getUser_truename() {
        return TextUtils.isEmpty(user_truename) ? "-" : user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    /**
     * Same placeholder rule as getUser_truename: a null or empty phone_number returns "-", and any
     * other string is returned as stored.
     */
    public String getPhone_number() {
        return TextUtils.isEmpty(phone_number) ? "-" : phone_number;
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

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public int getAppeal_result() {
        return appeal_result;
    }

    public void setAppeal_result(int appeal_result) {
        this.appeal_result = appeal_result;
    }

    public String getAppeal_no() {
        return appeal_no;
    }

    public void setAppeal_no(String appeal_no) {
        this.appeal_no = appeal_no;
    }

    /**
     * 商户名字
     */
    private String gname;

    public String getGname() {
        return gname;
    }

    public void setGname(String gname) {
        this.gname = gname;
    }

    public DateUnitDataBean getData() {
        return data;
    }

    public void setData(DateUnitDataBean data) {
        this.data = data;
    }

    /**
     * Decodes img_url, which holds a JSON array of strings, with fastjson's JSON.parseArray. Only
     * a non-null value whose first character is "[" is parsed, so ["a.jpg","b.jpg"] gives a
     * two-item list. Null, a bare "a.jpg", or " [..." with a leading space each give a new empty
     * list. Parse errors in a string that does start with "[" are not caught here and reach the
     * caller. Each call parses again and returns a fresh list, so changing the list does not
     * change img_url.
     */
    public List<String> getImg_url_list() {
        if (img_url != null && img_url.startsWith("[")) {
            return JSON.parseArray(img_url, String.class);
        } else {
            return new ArrayList<>();
        }
    }

}
