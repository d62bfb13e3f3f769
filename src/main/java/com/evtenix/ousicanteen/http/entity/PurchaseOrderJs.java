/*
 * Mutable holder for a purchase order: every property is a private field reached through a plain
 * getter and setter pair, with no validation and no derived values. Names mix camelCase and
 * underscore forms, such as purchase_date and purchase_user beside createdDate, and each accessor
 * copies its field's spelling, so renaming a field renames its accessors too.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * Purchase order with its lines, as read from and sent to the purchase endpoints.
 */
public class PurchaseOrderJs {

    private String orderId;
    private String purchaseNumber;
    private String purchaseOrderNo;
    private String vendorId;
    private String vendorName;
    private String orgId;
    private String storeId;
    private String odate;
    private String purchase_date;
    private String purchase_user;
    private String createdDate;
    /**
     * Primitive int, so an order whose status was never set reads 0 rather than null; the shown
     * code gives no meaning to its values.
     */
    private int statusId;
    /**
     * Held as a String, not a number like amount, and nothing here parses it.
     */
    private String purchaseCount;
    /**
     * Primitive double defaulting to 0.0; it is stored as given and is never computed from the
     * lines in purchaseLineList.
     */
    private double amount;
    /**
     * Lines of type PurchaseLine, distinct from the PurcharseItemJs lines of PurcharseListJs; the
     * setter stores the caller's list itself, and null stays null.
     */
    private List<PurchaseLine> purchaseLineList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public String getPurchase_date() {
        return purchase_date;
    }

    public void setPurchase_date(String purchase_date) {
        this.purchase_date = purchase_date;
    }

    public String getPurchase_user() {
        return purchase_user;
    }

    public void setPurchase_user(String purchase_user) {
        this.purchase_user = purchase_user;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public String getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(String purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public List<PurchaseLine> getPurchaseLineList() {
        return purchaseLineList;
    }

    public void setPurchaseLineList(List<PurchaseLine> purchaseLineList) {
        this.purchaseLineList = purchaseLineList;
    }
}
