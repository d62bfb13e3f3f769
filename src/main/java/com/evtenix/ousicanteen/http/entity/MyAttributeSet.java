/*
 * Bundles a set of order filter values: payment method, order status, order type and dinner type
 * ids with their display names, a start and end date, a mark, a machine id and name, and an alarm
 * order value. It implements AttributeSet, yet every interface method ignores its arguments and
 * returns a fixed 0, false or null, so the object conveys data only through its own getters. The
 * full constructor also takes display names; the short one takes only ids and dates and leaves the
 * name fields null. Neither constructor sets alarm_order, which only setAlarm_order fills.
 */
package com.evtenix.ousicanteen.http.entity;

import android.util.AttributeSet;

public class MyAttributeSet implements AttributeSet {
    private String pay_method_id;//支付方式id交易订单搜索
    private String pay_method_name;//！！！支付方式名
    private String order_status;//订单状态
    private String order_status_name;//！！！订单状态名
    private String order_type;//订单类型
    private String order_type_name;//！！！订单类型名
    private String dinner_type;//就餐类型
    private String dinner_type_name;//！！！就餐类型名
    private String start_date;
    private String end_date;
    private String mark;
    private String machine_id;
    private String machine_name;//！！！设备名
    /**
     * Taken by neither constructor; stays null until setAlarm_order is called.
     */
    private String alarm_order;

    public void setAlarm_order(String alarm_order) {
        this.alarm_order = alarm_order;
    }

    public String getAlarm_order() {
        return alarm_order;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getPay_method_id() {
        return pay_method_id;
    }

    public void setPay_method_id(String pay_method_id) {
        this.pay_method_id = pay_method_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_type() {
        return order_type;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public String getDinner_type() {
        return dinner_type;
    }

    public void setDinner_type(String dinner_type) {
        this.dinner_type = dinner_type;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getPay_method_name() {
        return pay_method_name;
    }

    public void setPay_method_name(String pay_method_name) {
        this.pay_method_name = pay_method_name;
    }

    public String getOrder_status_name() {
        return order_status_name;
    }

    public void setOrder_status_name(String order_status_name) {
        this.order_status_name = order_status_name;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public String getDinner_type_name() {
        return dinner_type_name;
    }

    public void setDinner_type_name(String dinner_type_name) {
        this.dinner_type_name = dinner_type_name;
    }

    /**
     * Argument order differs from the short constructor: this one begins with machine_id,
     * machine_name and mark, then end_date before start_date, and the compiler cannot catch
     * swapped positions among these String parameters. alarm_order is left null.
     */
    public MyAttributeSet(String machine_id, String machine_name, String mark, String end_date, String start_date, String pay_method_id, String pay_method_name, String order_status, String order_status_name, String order_type, String order_type_name, String dinner_type, String dinner_type_name) {
        this.machine_id = machine_id;
        this.machine_name = machine_name;
        this.mark = mark;
        this.end_date = end_date;
        this.start_date = start_date;
        this.pay_method_id = pay_method_id;
        this.pay_method_name = pay_method_name;
        this.order_status = order_status;
        this.order_status_name = order_status_name;
        this.order_type = order_type;
        this.order_type_name = order_type_name;
        this.dinner_type = dinner_type;
        this.dinner_type_name = dinner_type_name;
    }

    /**
     * Takes ids and dates only, in the order pay method, status, order type, dinner type,
     * start_date, end_date, mark, machine_id; machine_name and the four display-name fields stay
     * null, so getters such as getPay_method_name return null for objects built here.
     */
    public MyAttributeSet(String pay_method_id, String order_status, String order_type, String dinner_type, String start_date, String end_date, String mark, String machine_id) {
        this.pay_method_id = pay_method_id;
        this.order_status = order_status;
        this.order_type = order_type;
        this.dinner_type = dinner_type;
        this.start_date = start_date;
        this.end_date = end_date;
        this.mark = mark;
        this.machine_id = machine_id;
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    @Override
    public int getAttributeCount() {
        // Reports zero attributes, so a loop bounded by getAttributeCount visits nothing; the
        // index lookups return null or 0 whatever index is passed.
        return 0;
    }

    @Override
    public String getAttributeName(int index) {
        return null;
    }

    @Override
    public String getAttributeValue(int index) {
        return null;
    }

    @Override
    public String getAttributeValue(String namespace, String name) {
        // Ignores namespace and name and returns null, so no filter field can be read through the
        // AttributeSet interface.
        return null;
    }

    @Override
    public String getPositionDescription() {
        return null;
    }

    @Override
    public int getAttributeNameResource(int index) {
        return 0;
    }

    @Override
    public int getAttributeListValue(int index, String[] options, int defaultValue) {
        // Returns 0 rather than defaultValue; each typed getter below likewise ignores its
        // default, so a caller receives 0, false or 0.0 instead.
        return 0;
    }

    @Override
    public int getAttributeListValue(String namespace, String attribute, String[] options, int defaultValue) {
        return 0;
    }

    @Override
    public boolean getAttributeBooleanValue(int index, boolean defaultValue) {
        // Yields false whatever defaultValue is; passing true still returns false.
        return false;
    }

    @Override
    public boolean getAttributeBooleanValue(String namespace, String attribute, boolean defaultValue) {
        return false;
    }

    @Override
    public int getAttributeResourceValue(int index, int defaultValue) {
        return 0;
    }

    @Override
    public int getAttributeResourceValue(String namespace, String attribute, int defaultValue) {
        return 0;
    }

    @Override
    public int getAttributeIntValue(int index, int defaultValue) {
        return 0;
    }

    @Override
    public int getAttributeIntValue(String namespace, String attribute, int defaultValue) {
        return 0;
    }

    @Override
    public int getAttributeUnsignedIntValue(int index, int defaultValue) {
        return 0;
    }

    @Override
    public int getAttributeUnsignedIntValue(String namespace, String attribute, int defaultValue) {
        return 0;
    }

    @Override
    public float getAttributeFloatValue(int index, float defaultValue) {
        // The literal 0 widens to 0.0f, and defaultValue is ignored.
        return 0;
    }

    @Override
    public float getAttributeFloatValue(String namespace, String attribute, float defaultValue) {
        return 0;
    }

    @Override
    public String getIdAttribute() {
        // Id and class attribute lookups return null, while the resource and style lookups below
        // return 0.
        return null;
    }

    @Override
    public String getClassAttribute() {
        return null;
    }

    @Override
    public int getIdAttributeResourceValue(int i) {
        return 0;
    }

    @Override
    public int getStyleAttribute() {
        return 0;
    }
}
