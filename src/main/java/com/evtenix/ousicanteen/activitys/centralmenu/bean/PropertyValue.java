/*
 * Holds one property value as plain accessors: an id, a name, a code, a money amount kept as text
 * and an int activity marker.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class PropertyValue implements Serializable {

    private String value_id;
    private String value_name;
    private String value_code;
    private String value_money;
    //活动商品标记
    private int activity;

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }

    public String getValue_id() {
        return value_id;
    }

    public void setValue_name(String value_name) {
        this.value_name = value_name;
    }

    /**
     * Returns "-" when the name is null or empty, so the result is never empty; getValue_id,
     * getValue_code and getValue_money return null when unset.
     */
    public String getValue_name() {
        return TextUtils.isEmpty(value_name)?"-": value_name;
    }

    public void setValue_code(String value_code) {
        this.value_code = value_code;
    }

    public String getValue_code() {
        return value_code;
    }

    public void setValue_money(String value_money) {
        this.value_money = value_money;
    }

    public String getValue_money() {
        return value_money;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getActivity() {
        return activity;
    }
}
