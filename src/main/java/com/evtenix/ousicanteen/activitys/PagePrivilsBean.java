/*
 * Holds page permission flags in two kinds of field. The int fields belong to each instance. The
 * six boolean flags are static, so every instance shares them and they can be read without one.
 * Java serialization skips static fields, so a serialized instance carries only the int values.
 */
package com.evtenix.ousicanteen.activitys;

import java.io.Serializable;

public class PagePrivilsBean implements Serializable {
    private int orderDetail;
    /**
     * Changing any static flag changes it for every reader in the process. The flags start false,
     * except look_order_detail.
     */
    private static boolean weight_setting;//设置称重
    private static boolean change_order_amount;//更改订单金额
    private static boolean print_order;//操作打印记录
    private static boolean apply_order;
    private static boolean look_order;
    /**
     * This is the only flag that defaults to true, so order detail stays viewable until it is
     * explicitly turned off.
     */
    private static boolean look_order_detail = true;
    private int app_orderdetail_page;//查看订单详情按钮
    private int app_weightpad_page;

    public void setOrderDetail(int orderDetail) {
        this.orderDetail = orderDetail;
    }

    public int getOrderDetail() {
        return orderDetail;
    }

    public void setApp_orderdetail_page(int app_orderdetail_page) {
        this.app_orderdetail_page = app_orderdetail_page;
    }

    public int getApp_orderdetail_page() {
        return app_orderdetail_page;
    }

    public int getApp_weightpad_page() {
        return app_weightpad_page;
    }

    public void setApp_weightpad_page(int app_weightpad_page) {
        this.app_weightpad_page = app_weightpad_page;
    }

    public static boolean isWeight_setting() {
        return weight_setting;
    }

    public static boolean isChange_order_amount() {
        return change_order_amount;
    }

    public static boolean isPrint_order() {
        return print_order;
    }

    public static boolean isApply_order() {
        return apply_order;
    }

    public static boolean isLook_order_detail() {
        return look_order_detail;
    }

    public static boolean isLook_order() {
        return look_order;
    }

    public static void setWeight_setting(boolean weight_setting) {
        PagePrivilsBean.weight_setting = weight_setting;
    }

    public static void setChange_order_amount(boolean change_order_amount) {
        PagePrivilsBean.change_order_amount = change_order_amount;
    }

    public static void setPrint_order(boolean print_order) {
        PagePrivilsBean.print_order = print_order;
    }

    public static void setApply_order(boolean apply_order) {
        PagePrivilsBean.apply_order = apply_order;
    }

    public static void setLook_order(boolean look_order) {
        PagePrivilsBean.look_order = look_order;
    }

    public static void setLook_order_detail(boolean look_order_detail) {
        PagePrivilsBean.look_order_detail = look_order_detail;
    }
}
