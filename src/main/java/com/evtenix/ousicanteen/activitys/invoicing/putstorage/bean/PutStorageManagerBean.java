/*
 * Data holder for one stock-in order: header fields, a total and its ReceiveLineBean lines, each
 * with a getter and setter. Names mix camelCase with snake_case fields such as receive_date.
 * Renaming a field or accessor changes the bean property name it exposes.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean;

import java.util.List;

/**
 * A stock-in (receive) order with its lines, as /mapp/receive/* sends and takes it.
 * status is the text code that PutStorageUtils turns into a label; money is the total amount.
 */
public class PutStorageManagerBean {
    /**
     * The list screen passes this value as "receiveOrder_id" when it opens the order.
     */
    private String receiveId;
    private String receiveNumber;
    private String purchaseNumber;
    /**
     * Display name of the supplier. vendorId holds the supplier's id.
     */
    private String title; // 供应商名称
    private String vendorId;
    private String receiveTab; // 制单人
    /**
     * Dates are kept as plain text and nothing here parses them.
     */
    private String createdDate;
    private String updatedDate;
    private String receive_date; // 入库日期
    private String time;
    /**
     * Amount as text. Nothing here parses or rounds it.
     */
    private String money;
    /**
     * A text code, while the list screen's status filter sends the ints -1, 20, 220 and 400.
     */
    private String status;
    /**
     * The only numeric field. It is 0 when never set.
     */
    private int receiveCount;
    private String storeId;
    private String orgId;
    /**
     * Lines of the order. The list is null until set, so readers need a null check.
     */
    private List<ReceiveLineBean> receiveLineList;

    /**
     * Getters return the stored objects as they are, the line list included, so changes made
     * through the returned list affect this bean.
     */
    public String getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public String getReceiveNumber() {
        return receiveNumber;
    }

    public void setReceiveNumber(String receiveNumber) {
        this.receiveNumber = receiveNumber;
    }

    public String getPurchaseNumber() {
        return purchaseNumber;
    }

    public void setPurchaseNumber(String purchaseNumber) {
        this.purchaseNumber = purchaseNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getReceiveTab() {
        return receiveTab;
    }

    public void setReceiveTab(String receiveTab) {
        this.receiveTab = receiveTab;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }

    public String getReceive_date() {
        return receive_date;
    }

    public void setReceive_date(String receive_date) {
        this.receive_date = receive_date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getReceiveCount() {
        return receiveCount;
    }

    public void setReceiveCount(int receiveCount) {
        this.receiveCount = receiveCount;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public List<ReceiveLineBean> getReceiveLineList() {
        return receiveLineList;
    }

    public void setReceiveLineList(List<ReceiveLineBean> receiveLineList) {
        this.receiveLineList = receiveLineList;
    }
}
