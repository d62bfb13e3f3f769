/*
 * Maps numeric order-status codes to display labels. Each constant pairs a code with a label. The
 * two static lookups scan values() in declaration order, return on the first matching code, and
 * each has its own fallback for a code that matches nothing.
 */
package com.evtenix.ousicanteen.activitys.gridark.bean;

public enum OrderStatus {
    STATUS_0(0,"未知"),
    STATUS_10(10,"待支付"),
    STATUS_11(11,"未支付"),
    STATUS_12(12,"部分支付"),
    STATUS_15(15,"未完善的"),
    STATUS_20(20,"待取餐"),
    STATUS_21(21,"等待商家确认"),
    STATUS_22(22,"等待商家配送"),
    STATUS_23(23,"配送中"),
    STATUS_30(30,"申请退款"),
    STATUS_200(200,"已完成"),
    STATUS_201(201,"逾期未取餐"),
    STATUS_240(240,"退款中"),
    STATUS_250(250,"部分退款"),
    STATUS_260(260,"退款完成"),
    STATUS_270(270,"额外补充"),
    STATUS_300(300,"异常订单"),
    STATUS_301(301,"取消订单");
    int code;
    String str;

    OrderStatus(int code, String str) {
        this.code = code;
        this.str = str;
    }

    public int getCode() {
        return code;
    }

    public String getStr() {
        return str;
    }
    /**
     * For example, getStr(20) returns STATUS_20's label, while getStr(25) matches no constant and
     * yields an empty string.
     */
    public static String getStr(int code) {
        for (OrderStatus value : OrderStatus.values()) {
            if (code == value.getCode()) {
                return value.getStr();
            }
        }
        return "";
    }

    /**
     * An unknown code falls back to STATUS_0, so a caller cannot tell an unmatched code from a
     * real 0.
     */
    public static OrderStatus getStatusEnum(int code) {
        for (OrderStatus value : OrderStatus.values()) {
            if (code == value.getCode()) {
                return value;
            }
        }
        return STATUS_0;
    }
}
