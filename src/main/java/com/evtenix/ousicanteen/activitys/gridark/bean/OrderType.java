/*
 * Maps numeric order-type codes to display labels the same way OrderStatus does: each constant
 * holds a code and a label, and the static lookups scan values() linearly. Codes are unique but
 * labels are not, since TYPE_1 and TYPE_5 share one label, so a label cannot be mapped back to a
 * single code.
 */
package com.evtenix.ousicanteen.activitys.gridark.bean;

public enum OrderType {

    TYPE_0(0,"全部类型"),

    TYPE_1(1,"双面收银平板"),
    TYPE_5(5,"双面收银平板"),
    TYPE_7(7,"无人通道"),
    TYPE_11(11,"微信预订餐"),
    TYPE_12(12,"扫码点餐"),
    TYPE_13(13,"微信收款"),
    TYPE_14(14,"扫码点餐外卖"),
    TYPE_15(15,"支付宝收款"),
    TYPE_16(16,"智能称重"),
    TYPE_17(17,"生鲜净提"),
    TYPE_18(18,"特色美食"),
    TYPE_19(19,"外卖"),
    TYPE_21(21,"闸机收银"),
    TYPE_51(51,"金额支付"),
    TYPE_52(52,"菜品支付"),
    TYPE_53(53,"称重支付"),
    TYPE_54(54,"固定金额支付"),
    TYPE_55(55,"快捷金额支付"),
    TYPE_56(56,"芯盘支付"),
    TYPE_101(101,"平台支付");

    int code;
    String str;

    OrderType(int code, String str) {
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
     * Returns an empty string when no constant has the code, for example getStr(2).
     */
    public static String getStr(int code) {
        for (OrderType value : OrderType.values()) {
            if (code == value.getCode()) {
                return value.getStr();
            }
        }
        return "";
    }
    /**
     * Despite its name, this returns an OrderType. An unknown code gives TYPE_0, the all-types
     * entry, indistinguishable from a real 0.
     */
    public static OrderType getStatusEnum(int code) {
        for (OrderType value : OrderType.values()) {
            if (code == value.getCode()) {
                return value;
            }
        }
        return TYPE_0;
    }
}
