/*
 * Plain holder for one purchase list: each property has a getter and a setter that store and
 * return the value as given, with no checks or defaults, so any field never set reads back as
 * null.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * A purchase list of a day with its material lines.
 */
public class PurcharseListJs {

    private String orderId;
    private String orgId;
    private String storeId;
    private String odate;
    private String purchaseOrderNo;
    private String purchaseNumber;
    /**
     * Lines of this list as PurcharseItemJs entries; the setter keeps the caller's list reference
     * itself, so later changes to that list show through the getter.
     */
    private List<PurcharseItemJs> purchaseLineList;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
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

    public String getPurchaseOrderNo() {
        return purchaseOrderNo;
    }

    public void setPurchaseOrderNo(String purchaseOrderNo) {
        this.purchaseOrderNo = purchaseOrderNo;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public List<PurcharseItemJs> getPurchaseLineList() {
        return purchaseLineList;
    }

    public void setPurchaseLineList(List<PurcharseItemJs> purchaseLineList) {
        this.purchaseLineList = purchaseLineList;
    }
}
