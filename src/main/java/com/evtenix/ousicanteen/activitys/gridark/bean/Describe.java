package com.evtenix.ousicanteen.activitys.gridark.bean;

import java.util.List;

/**
 * Display model for one grid-cabinet slot; every field is kept as a string, so callers format
 * numbers and times before filling it.
 */
public class Describe {
    public String serialNo;//序列号
    public String storageTime;//存入时间
    public String takeTime;//取出时间
    public String userPhone;//手机号
    public String timeDescribe;//上架时间描述
    public String takeCode;//取单码
    public String orderType;//业务类型
    public String num;//格口号
    public String deliveryStaff;//配送员
    public String deliveryTime;//配送时间
    public String userInfo;//配送地址+客户姓名+商品数量
    public String numList;//自提单号列表
    public String orderStatus;//订单状态

    /**
     * One LineData per ordered dish, carrying name, quantity and unit as text.
     */
    public List<LineData> dishesList;//配送的菜品列表



    public static class LineData {
        public String name;//菜品名称
        public String count;//数量
        public String unit;//单位

        public LineData(String name, String count, String unit) {
            this.name = name;
            this.count = count;
            this.unit = unit;
        }
    }
}
