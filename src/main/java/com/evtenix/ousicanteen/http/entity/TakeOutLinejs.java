/*
 * Describes one line of a takeout order: item name, quantity, prices, discount, note, status and a
 * list of SKU entries held in the inner class SkuBean. Every member is a stored value with a plain
 * getter and setter. Only getItem_name turns null into an empty string, and numeric fields read 0
 * until they are set.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

//   item_name": "商品名称",
//  "qty": "购买数量",
//  "amount": "售价",
//  "refund_amount": "退款金额 退款的时候此字段有，不退款时此字段无、已退款时显示此字段"

public class TakeOutLinejs {


        private String item_name; //": "商品名称",
        private int qty; //": "购买数量",
        private double amount; //": "售价",
        /**
         * Stays 0.0 when never set, so a line with no refund and a line refunded at 0.0 look the
         * same.
         */
        private double refund_amount; //": "退款金额 退款的时候此字段有，不退款时此字段无、已退款时显示此字段"

    public String getItem_name() {
        // Returns an empty string for a missing name, so display code needs no null check.
        return item_name == null ? "" : item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    /**
     * line_id	string	必有	行ID	如：1
     * reduce	decimal	必有	折扣	折扣格式，数量和金额都在此字段，如：3.9折
     * item_type	int	必有	产品类型	0：制作品产品	1:商品产品
     * note	string	可有	备注信息	如：1
     * original_amount	decimal	必有	原始价格	由于产品类型为套餐时，优惠时间，原始价格为媒基础价格为10元，优惠为6折，则优惠金额=10-(10*0.6)
     * takeawayLineSkuline	list	必有		各个的主料副料信息	备注：由于主料与副料需要嵌套使用，在服务中需要对list进行合并
     * order_status	int	可有	行状态	 0：有效1：退菜
     */

    private String line_id;
    /**
     * Stored as a double with no range check.
     */
    private double reduce;
    private int item_type;
    private String note;
    private double original_amount;
    /**
     * An unset status reads 0, the same as a status sent as 0.
     */
    private int order_status;
    /**
     * Null until setTakeawayLineSkuline is called; the setter stores the caller's list reference
     * as given.
     */
    private List<SkuBean> takeawayLineSkuline;

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public double getReduce() {
        return reduce;
    }

    public void setReduce(double reduce) {
        this.reduce = reduce;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getOriginal_amount() {
        return original_amount;
    }

    public void setOriginal_amount(double original_amount) {
        this.original_amount = original_amount;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }



    public List<SkuBean> getTakeawayLineSkuline() {
        return takeawayLineSkuline;
    }

    public void setTakeawayLineSkuline(List<SkuBean> takeawayLineSkuline) {
        this.takeawayLineSkuline = takeawayLineSkuline;
    }

    /**
     * Inner (non-static) class, so new instances need an enclosing TakeOutLinejs, as in line.new
     * SkuBean(), and each keeps a reference to that line.
     */
    public class SkuBean {
        /**
         * sku_id	string	必有	SKUID	校验：产品ID是否有效
         * sku_name	string	必有	SKU名称	如：1
         */

        private String sku_id;
        private String sku_name;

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
    }
}
