/*
 * Describes one stock-count order that is carried as JSON. It holds the order number, count round,
 * date, status code, organisation, store, warehouse, people fields and the material lines being
 * counted. The same type also serves as a month header row in the order list: monTitle holds the
 * header text and isMonTitle marks the object as a header. Both of those fields are annotated so
 * fastjson neither reads nor writes them, which keeps them on the client side only. Getters return
 * fields as stored, so any value missing from the JSON comes back null.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 盘点订单
 */
public class PanDianOrder {

    private String count_id; //盘点单id
    private String count_number; //单据编号
    private String count_count; //盘点次数
    private String odate; //盘点日期
    private String org_id; //组织id
    private String status_id; //单据状态
    private String store_id; //店铺id
    private String wh_id; //盘点仓库id
    private String wh_name; //盘点仓库名称
    private String count_man_name; //盘点人
    private String locator_id; //仓位

    /**
     * Header text for a month row, set by whatever code builds the list.
     */
    @JSONField(deserialize = false,serialize = false)
    private String monTitle;
    /**
     * Starts false, so an order is an ordinary row until setMonTitle(true) is called.
     */
    @JSONField(deserialize = false,serialize = false)
    private boolean isMonTitle = false;
    private String deal_person_name; //处理人
    private String deal_reason; //处理原因


    /**
     * The material lines of the order, each read through PanDianMaterialInfo's null-safe getters;
     * the list itself is null when not supplied.
     */
    private List<PanDianMaterialInfo> lineList; //被盘点的物料

    public PanDianOrder() {
    }

    /**
     * Sets only the order fields and lineList. The deal fields and both month-header fields keep
     * their defaults of null and false.
     */
    public PanDianOrder(String count_id, String count_number, String count_count, String odate, String org_id, String status_id, String store_id, String wh_id, String wh_name, String count_man_name, String locator_id, List<PanDianMaterialInfo> lineList) {
        this.count_id = count_id;
        this.count_number = count_number;
        this.count_count = count_count;
        this.odate = odate;
        this.org_id = org_id;
        this.status_id = status_id;
        this.store_id = store_id;
        this.wh_id = wh_id;
        this.wh_name = wh_name;
        this.count_man_name = count_man_name;
        this.locator_id = locator_id;
        this.lineList = lineList;
    }

    public String getCount_id() {
        return count_id;
    }

    public void setCount_id(String count_id) {
        this.count_id = count_id;
    }

    /**
     * The list adapter uses this as the title text of an order row.
     */
    public String getCount_number() {
        return count_number;
    }

    public void setCount_number(String count_number) {
        this.count_number = count_number;
    }

    public String getCount_count() {
        return count_count;
    }

    public void setCount_count(String count_count) {
        this.count_count = count_count;
    }

    /**
     * Raw date text. The list adapter reformats it for display and falls back to it when
     * reformatting yields nothing.
     */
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

    /**
     * The status code is a string. The list adapter parses it as an integer, maps 100, 200, 230,
     * 300 and 400 to labels, and treats anything else as unknown.
     */
    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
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

    public String getWh_name() {
        return wh_name;
    }

    public void setWh_name(String wh_name) {
        this.wh_name = wh_name;
    }

    public String getLocator_id() {
        return locator_id;
    }

    public void setLocator_id(String locator_id) {
        this.locator_id = locator_id;
    }

    public List<PanDianMaterialInfo> getLineList() {
        return lineList;
    }

    public void setLineList(List<PanDianMaterialInfo> lineList) {
        this.lineList = lineList;
    }

    public String getCount_man_name() {
        return count_man_name;
    }

    public void setCount_man_name(String count_man_name) {
        this.count_man_name = count_man_name;
    }

    /**
     * The list adapter checks this first to choose between a header row and an order row.
     */
    public boolean isMonTitle() {
        return isMonTitle;
    }

    /**
     * This overloads setMonTitle(String): a boolean argument sets the flag and a string sets the
     * header text. A header row needs both.
     */
    public void setMonTitle(boolean monTitle) {
        isMonTitle = monTitle;
    }

    public String getMonTitle() {
        return monTitle;
    }

    public void setMonTitle(String monTitle) {
        this.monTitle = monTitle;
    }

    public String getDeal_person_name() {
        return deal_person_name;
    }

    public void setDeal_person_name(String deal_person_name) {
        this.deal_person_name = deal_person_name;
    }

    public String getDeal_reason() {
        return deal_reason;
    }

    public void setDeal_reason(String deal_reason) {
        this.deal_reason = deal_reason;
    }

    /**
     * Includes lineList, whose entries print through PanDianMaterialInfo.toString, so the output
     * grows with the number of lines.
     */
    @Override
    public String toString() {
        return "PanDianOrder{" +
                "isMonTitle=" + isMonTitle +
                ", monTitle='" + monTitle + '\'' +
                ", count_id='" + count_id + '\'' +
                ", count_number='" + count_number + '\'' +
                ", count_count='" + count_count + '\'' +
                ", odate='" + odate + '\'' +
                ", org_id='" + org_id + '\'' +
                ", status_id='" + status_id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", wh_id='" + wh_id + '\'' +
                ", wh_name='" + wh_name + '\'' +
                ", count_man_name='" + count_man_name + '\'' +
                ", locator_id='" + locator_id + '\'' +
                ", deal_person_name='" + deal_person_name + '\'' +
                ", deal_reason='" + deal_reason + '\'' +
                ", lineList=" + lineList +
                '}';
    }
}
