/*
 * Carries one TuiHuo order header together with its item lines, which are kept in the nested
 * LineListBean list, as plain fields behind getters and setters. Several String getters, and
 * getLineList, return an empty value in place of null, so callers can render or iterate without
 * null checks. The other getters return whatever was set, null included. Amounts and quantities
 * are doubles stored as given: nothing here computes totals from the lines or keeps header and
 * line fields in step.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.ArrayList;
import java.util.List;

public class TuiHuoOrderJs {

    private int activity;
    private String created_by;
    private String created_date;
    private String odate;
    private String org_id;
    private double return_amount;
    private String return_id;
    private String return_number;
    private int status_id;
    private String store_id;
    private String updated_by;
    private String updated_date;
    private String vendor_id;
    private String vendor_name;
    private String purchase_id;
    private String purchase_number;

    /**
     * A String field separate from the int status_id; the class does not link the two, so setting
     * one leaves the other unchanged.
     */
    private String statusId;

    private String user_truename;


    /**
     * Null until setLineList is called; read it through getLineList to get a non-null list.
     */
    private List<LineListBean> lineList;

    /**
     * Returns "" instead of null, the same fallback used by the getters for created_date, odate,
     * org_id, return_id, return_number and vendor_name. The other String getters, such as those
     * for created_by or store_id, can return null.
     */
    public String getUser_truename() {
        return user_truename == null ? "" : user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getPurchase_number() {
        return purchase_number;
    }

    public void setPurchase_number(String purchase_number) {
        this.purchase_number = purchase_number;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getPurchase_id() {
        return purchase_id;
    }

    public void setPurchase_id(String purchase_id) {
        this.purchase_id = purchase_id;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_date() {
        return created_date == null ? "" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getOdate() {
        return odate == null ? "" : odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    /**
     * Defaults to 0.0 when never set, and is not derived from the lines' amount values.
     */
    public double getReturn_amount() {
        return return_amount;
    }

    public void setReturn_amount(double return_amount) {
        this.return_amount = return_amount;
    }

    public String getReturn_id() {
        return return_id == null ? "" : return_id;
    }

    public void setReturn_id(String return_id) {
        this.return_id = return_id;
    }

    public String getReturn_number() {
        return return_number == null ? "" : return_number;
    }

    public void setReturn_number(String return_number) {
        this.return_number = return_number;
    }

    /**
     * Distinct from getStatusId: this returns the int status_id, which is 0 when never set.
     */
    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVendor_name() {
        return vendor_name == null ? "" : vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    /**
     * When the field is null this returns a new empty ArrayList that is not stored, so items added
     * to it are lost; call setLineList first to get a list whose changes persist.
     */
    public List<LineListBean> getLineList() {
        return lineList == null ? new ArrayList<>() : lineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * One item line of the order. The class keeps amount as given and never computes it from
     * return_qty and unit_price: in the sample below, 0.2 times 20 is 4 while amount is 166.
     */
    public static class LineListBean {
        /**
         * amount : 166
         * line_id : 13
         * return_qty : 0.2
         * sku_id : 9b1bbce5-7f43-4b1a-9026-e59a8b0ac841
         * sku_name : 菜品1号
         * unit_id : 2
         * unit_name : 斤
         * unit_price : 20
         */

        private double amount;
        private String line_id;
        /**
         * A double, so fractional quantities such as the sample's 0.2 are allowed.
         */
        private double return_qty;
        private String sku_id;
        private String sku_name;
        private String unit_id;
        private String unit_name;
        private double unit_price;
        /**
         * Plain int defaulting to 0; the class checks no range for it.
         */
        private int check;
        private double unit_cost;
        private String sku_final_code;
        private double qty_transaction;
        private double purchase_qty;
        /**
         * Separate from the order header's status_id of the same name; each line carries its own
         * value.
         */
        private int status_id;//是否单品码过账 1为是0为否  为是的话显示红色生产日期 保质期 但不可修改


        /**
         * Stored as given; nothing here compares it with return_qty or purchase_qty.
         */
        private double remain_stock;

        public int getStatus_id() {
            return status_id;
        }

        public void setStatus_id(int status_id) {
            this.status_id = status_id;
        }

        public double getRemain_stock() {
            return remain_stock;
        }

        public void setRemain_stock(double remain_stock) {
            this.remain_stock = remain_stock;
        }

        public int getCheck() {
            return check;
        }

        public void setCheck(int check) {
            this.check = check;
        }

        public double getUnit_cost() {
            return unit_cost;
        }

        public void setUnit_cost(double unit_cost) {
            this.unit_cost = unit_cost;
        }

        public String getSku_final_code() {
            return sku_final_code;
        }

        public void setSku_final_code(String sku_final_code) {
            this.sku_final_code = sku_final_code;
        }

        public double getQty_transaction() {
            return qty_transaction;
        }

        public void setQty_transaction(double qty_transaction) {
            this.qty_transaction = qty_transaction;
        }

        public double getPurchase_qty() {
            return purchase_qty;
        }

        public void setPurchase_qty(double purchase_qty) {
            this.purchase_qty = purchase_qty;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public double getReturn_qty() {
            return return_qty;
        }

        public void setReturn_qty(double return_qty) {
            this.return_qty = return_qty;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        /**
         * In this nested class only sku_name and unit_name fall back to "" on null; sku_id,
         * unit_id, line_id and sku_final_code can come back null.
         */
        public String getSku_name() {
            return sku_name == null ? "" : sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getUnit_name() {
            return unit_name == null ? "" : unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }
    }
}
