/*
 * Holds one purchase order as shown on the list screens: amount, status code, dates, vendor and
 * buyer. The getters for purchase number, created and purchase dates, vendor and buyer name return
 * "-" when the field is null, so views can show them without null checks. Order IDs, material name
 * and numeric fields come back as stored. The bean is Serializable, so it can be passed whole, as
 * the adapter's click listener hands it on.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean;

import java.io.Serializable;

public class PurchaseOrderBackBean implements Serializable {
    /**
     * Two separate ID fields, each with its own getter and setter; nothing copies one into the
     * other.
     */
    private String order_id,orderId; //订单ID
    private double amount;   //金额
    private int line_num;
    private String purchase_number; //采购单号
    private String material_name; //原料名称
    /**
     * Both adapters compare this against fixed codes to pick a label and color; it is 0 when never
     * set.
     */
    private int status_id;  //状态ID
    private String created_date; //创建日期
    private String purchase_date;  //采购时间
    private String vendor_name; //供应商名称
    private String user_truename;   //采购员名字

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Returns "-" for a null number, so the adapter never passes null to setText.
     */
    public String getPurchase_number() {
        return purchase_number == null ? "-" : purchase_number;
    }

    public void setPurchase_number(String purchase_number) {
        this.purchase_number = purchase_number;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getCreated_date() {
        return created_date == null ? "-" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getPurchase_date() {
        return purchase_date == null ? "-" : purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getVendor_name() {
        return vendor_name == null ? "-" : vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getUser_truename() {
        return user_truename == null ? "-" : user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public int getLine_num() {
        return line_num;
    }

    public void setLine_num(int line_num) {
        this.line_num = line_num;
    }
}
