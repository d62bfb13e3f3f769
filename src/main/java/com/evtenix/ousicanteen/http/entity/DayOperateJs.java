/*
 * Holds one day's report as a header of ids and quantity totals plus a list of per-item lines, in
 * a shape that fastjson maps to and from JSON. The header stores its quantities as doubles, but
 * the quantity getters return ints, while the two rate fields stay double. Each LineListBean line
 * keeps some of its fields out of serialized output with @JSONField(serialize = false). It also
 * builds a display string from its balance and loss counts. No value here is computed from the
 * lines, so header totals and line figures are only as consistent as whoever sets them.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class DayOperateJs {

    private String dayreport_id;
    private String dayreport_number;
    private String owner_id;
    private String org_id;
    private String store_id;
    private int activity;
    private String wh_id;
    private int auto_id;
    private String odate;
    private double qty_sale = 0.0;
    private double qty_stock = 0.0;
    private double qty_actual = 0.0;
    /**
     * The two rates are the only header numbers whose getters keep the fraction. The quantity
     * getters above and below drop it.
     */
    private double rate_loss = 0.0;
    private double qty_balance = 0.0;
    private double rate_deviation = 0.0;
    /**
     * Stays null until setLineList is called, and getLineList returns whatever was set, so callers
     * must allow for a null list.
     */
    private List<LineListBean> lineList;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public String getDayreport_id() {
        return dayreport_id;
    }

    public void setDayreport_id(String dayreport_id) {
        this.dayreport_id = dayreport_id;
    }

    public String getDayreport_number() {
        return dayreport_number;
    }

    public void setDayreport_number(String dayreport_number) {
        this.dayreport_number = dayreport_number;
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

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    /**
     * Narrows the stored double with a cast, which drops the fraction toward zero: 2.7 gives 2 and
     * -2.7 gives -2. The setter takes a double, so the fraction is still held internally. The
     * other header quantity getters behave the same way.
     */
    public int getQty_actual() {
        return (int) qty_actual;
    }

    public void setQty_actual(double qty_actual) {
        this.qty_actual = qty_actual;
    }

    public int getQty_balance() {
        return (int) qty_balance;
    }

    public void setQty_balance(double qty_balance) {
        this.qty_balance = qty_balance;
    }

    public int getQty_sale() {
        return (int) qty_sale;
    }

    public void setQty_sale(double qty_sale) {
        this.qty_sale = qty_sale;
    }

    public int getQty_stock() {
        return (int) qty_stock;
    }

    public void setQty_stock(double qty_stock) {
        this.qty_stock = qty_stock;
    }

    public double getRate_deviation() {
        return rate_deviation;
    }

    public void setRate_deviation(double rate_deviation) {
        this.rate_deviation = rate_deviation;
    }

    public double getRate_loss() {
        return rate_loss;
    }

    public void setRate_loss(double rate_loss) {
        this.rate_loss = rate_loss;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    public List<LineListBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<LineListBean> lineList) {
        this.lineList = lineList;
    }

    /**
     * This is a static nested class, so lines can be built without a DayOperateJs instance. Its
     * fields are public as well as having accessors.
     */
    public static class LineListBean {

        public String dayreport_id;
        public String line_id;
        public String sku_id;
        public String sku_name;
        public String unit_id;
        public String unit_name;
        public String loss_man_id;
        /**
         * Fields marked serialize = false are still filled when parsing, but fastjson leaves them
         * out when writing a line. So qty_stock, qty_actual, yuSun and qty_sale are dropped from
         * output, while balance, loss and the two rates are written.
         */
        @JSONField(serialize = false)
        public double qty_stock = 0.0;
        @JSONField(serialize = false)
        public double qty_actual = 0.0;
        /**
         * Kept as an int, unlike the other quantities. Its setter takes an int but its getter
         * widens it to double.
         */
        public int qty_balance = 0;
        public int qty_loss = 0;
        /**
         * getYuSun does not read this field; it builds its text from qty_balance and qty_loss, so
         * assigning yuSun does not change that getter's result.
         */
        @JSONField(serialize = false)
        public String yuSun;
        @JSONField(serialize = false)
        public double qty_sale = 0.0;
        public double rate_loss = 0.0;
        public double rate_deviation = 0.0;

        public String getDayreport_id() {
            return dayreport_id;
        }

        // Shows "balance/loss", or an input prompt when neither has been entered
        public String getYuSun() {
            // Example: balance 5 and loss 2 give "5/2", and balance 0 with loss 3 gives "0/3". The
            // prompt appears only when both are 0.
            return (qty_balance == 0 && qty_loss == 0)?"请输入":(qty_balance+"/"+qty_loss);
        }

        public void setDayreport_id(String dayreport_id) {
            this.dayreport_id = dayreport_id;
        }

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
        }

        public String getLoss_man_id() {
            return loss_man_id;
        }

        public void setLoss_man_id(String loss_man_id) {
            this.loss_man_id = loss_man_id;
        }

        /**
         * Truncates like the header getters, so a stored 4.9 reads as 4.
         */
        public int getQty_actual() {
            return (int) qty_actual;
        }

        public void setQty_actual(double qty_actual) {
            this.qty_actual = qty_actual;
        }

        public int getQty_stock() {
            return (int) qty_stock;
        }

        public void setQty_stock(double qty_stock) {
            this.qty_stock = qty_stock;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            // A missing name reads as an empty string, so callers can show or concatenate it
            // without a null check.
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
            return unit_name;
        }

        public void setUnit_name(String unit_name) {
            this.unit_name = unit_name;
        }

        /**
         * Returns the int field widened to double, so 3 reads as 3.0. getQty_loss below does the
         * same.
         */
        public double getQty_balance() {
            return qty_balance;
        }

        public void setQty_balance(int qty_balance) {
            this.qty_balance = qty_balance;
        }

        public double getQty_loss() {
            return qty_loss;
        }

        public void setQty_loss(int qty_loss) {
            this.qty_loss = qty_loss;
        }

        public int getQty_sale() {
            return (int) qty_sale;
        }

        public void setQty_sale(double qty_sale) {
            this.qty_sale = qty_sale;
        }

        public double getRate_deviation() {
            return rate_deviation;
        }

        public void setRate_deviation(double rate_deviation) {
            this.rate_deviation = rate_deviation;
        }

        public double getRate_loss() {
            return rate_loss;
        }

        public void setRate_loss(double rate_loss) {
            this.rate_loss = rate_loss;
        }
    }
}
