/*
 * Describes one outbound record and its lines. The outer class carries header fields (ids, dates,
 * amount, status, audit fields), and LineListBean carries per-line SKU, unit, quantity, price and
 * cost data. Both are plain getter and setter holders with no logic beyond a few null defaults on
 * reads. Header and line share several field names but not their types: auto_id, status_id and
 * activity are int in the header and String in a line, so values cannot be copied across without
 * conversion.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class OutPutDetailJs {

    private String out_id;
    private String vendor_id;
    private String org_id;
    private String out_date;
    private int auto_id;
    /**
     * Read null-safe as "", and separate from the int auto_id.
     */
    private String out_number;
    /**
     * Held as a raw double; this class does no rounding or formatting.
     */
    private double out_amount;
    /**
     * status_id, auto_id and activity are ints, so when absent they read as 0 rather than null.
     */
    private int status_id;
    private String note;
    private String locator_id;
    private String user_truename;
    private int activity;
    private String odate;
    /**
     * The created and updated date and user fields are plain Strings with no format checked here.
     * Only getCreated_date maps null to "".
     */
    private String created_date;
    private String created_by;
    private String updated_date;
    private String updated_by;
    private String store_id;
    private String wh_id;//仓库
    /**
     * May be null when no lines were supplied. getLineList returns it as is, with no empty-list
     * default.
     */
    private List<LineListBean> lineList;

    public String getOut_id() {
        return out_id;
    }

    public void setOut_id(String out_id) {
        this.out_id = out_id;
    }

    /**
     * One of the few null-safe header getters. out_number, out_date and user_truename also map
     * null to "", while getNote maps null to "-".
     */
    public String getCreated_date() {
        return created_date == null ? "" : created_date;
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

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getLocator_id() {
        return locator_id;
    }

    public void setLocator_id(String locator_id) {
        this.locator_id = locator_id;
    }

    public double getOut_amount() {
        return out_amount;
    }

    public void setOut_amount(double out_amount) {
        this.out_amount = out_amount;
    }

    public String getOut_number() {
        return out_number == null ? "" : out_number;
    }

    public void setOut_number(String out_number) {
        this.out_number = out_number;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getOut_date() {
        return out_date == null? "" : out_date;
    }

    public void setOut_date(String out_date) {
        this.out_date = out_date;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    public String getNote() {
        // Null becomes "-" rather than "", unlike the line-level getNote.
        return note == null ? "-" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUser_truename() {
        return user_truename ==null?"" : user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public List<LineListBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * One line of the record. Most getters return the raw field, so String fields can be null;
     * only getNote substitutes "".
     */
    public static class LineListBean {

        private String note;
        private String out_date;
        private String wh_id;
        private String line_id;
        private String sku_id;
        private String sku_name;
        private String unit_name;   //中单位名称，不是出货单的 unit_name
        private String unit_id;  //中单位id
        private String major_unit; //大单位id
        private String major_unit_name;  //大单位名称
        private String unit_price;//大单位单价
        /**
         * Unlike the String unit_price, amount, hand_on_qty, out_qty and unit_cost are doubles and
         * read as 0.0 when never set. Any arithmetic mixing them with unit_price needs that String
         * parsed first.
         */
        private double amount;
        private double hand_on_qty;  //大库房当前库存
        private double out_qty;
        private String odate; //出货单日期
        private String activity;
        private String created_date;
        private String created_by;
        private String updated_date;
        private String updated_by;
        private String store_id;
        /**
         * auto_id and status_id are Strings here but ints in the outer class.
         */
        private String auto_id;
        private String order_id;  //工单id
        private String org_id;
        private String vendor_id;
        private String locator_id;
        private String status_id;
        private double unit_cost;
        private String sku_final_code;

        public String getSku_final_code() {
            return sku_final_code;
        }

        public void setSku_final_code(String sku_final_code) {
            this.sku_final_code = sku_final_code;
        }

        public double getUnit_cost() {
            return unit_cost;
        }

        public void setUnit_cost(double unit_cost) {
            this.unit_cost = unit_cost;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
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

        public String getCreated_by() {
            return created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getUpdated_by() {
            return updated_by;
        }

        public void setUpdated_by(String updated_by) {
            this.updated_by = updated_by;
        }

        public String getActivity() {
            return activity;
        }

        public void setActivity(String activity) {
            this.activity = activity;
        }

        public String getOdate() {
            return odate;
        }

        public void setOdate(String odate) {
            this.odate = odate;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getVendor_id() {
            return vendor_id;
        }

        public void setVendor_id(String vendor_id) {
            this.vendor_id = vendor_id;
        }

        public String getLocator_id() {
            return locator_id;
        }

        public void setLocator_id(String locator_id) {
            this.locator_id = locator_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public double getHand_on_qty() {
            return hand_on_qty;
        }

        public void setHand_on_qty(double hand_on_qty) {
            this.hand_on_qty = hand_on_qty;
        }

        public double getOut_qty() {
            return out_qty;
        }

        public void setOut_qty(double out_qty) {
            this.out_qty = out_qty;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(String auto_id) {
            this.auto_id = auto_id;
        }

        public String getStatus_id() {
            return status_id;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getNote() {
            // Null becomes "" here, whereas the outer class's getNote uses "-".
            return note == null ? "" : note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getOut_date() {
            return out_date;
        }

        public void setOut_date(String out_date) {
            this.out_date = out_date;
        }

        public String getWh_id() {
            return wh_id;
        }

        public void setWh_id(String wh_id) {
            this.wh_id = wh_id;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public String getMajor_unit() {
            return major_unit;
        }

        public void setMajor_unit(String major_unit) {
            this.major_unit = major_unit;
        }

        public String getMajor_unit_name() {
            return major_unit_name;
        }

        public void setMajor_unit_name(String major_unit_name) {
            this.major_unit_name = major_unit_name;
        }
    }
}
