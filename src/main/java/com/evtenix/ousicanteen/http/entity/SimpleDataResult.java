/*
 * A serializable response envelope holding a result code, message, data and rows payloads, paging
 * counts, server time and a few extra fields. data and rows are declared as Object but set only
 * through String setters, and their getters return toString() or null. The setters for result,
 * message, data, rows and records return this so calls can be chained; the others return void.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class SimpleDataResult  implements Serializable {
    private int result;
    /**
     * Typed Object but only ever filled through setData(String), so getData's toString() gives
     * back the same text.
     */
    private Object data;
    private Object extraData;
    private String message;
    private Object rows;
    private String reason; // 未审核原因
    private int total;
    private String servertime;//服务器时间
    private int records; //返回数据的数量
    /**
     * The capitalised name differs from the setter's parameter, so the setter assigns it without a
     * this. prefix.
     */
    private int LicenseValidityPeriodDay;
    private String uniqueNo;

    public void setUniqueNo(String uniqueNo) {
        this.uniqueNo = uniqueNo;
    }
    public String getUniqueNo() {
        return uniqueNo;
    }
    public void setLicenseValidityPeriodDay(int licenseValidityPeriodDay) {
        LicenseValidityPeriodDay = licenseValidityPeriodDay;
    }
    public int getLicenseValidityPeriodDay() {
        return LicenseValidityPeriodDay;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns null when unset, unlike getMessage, which falls back to "".
     */
    public String getRows() {
        return rows==null?null:rows.toString();
    }

    /**
     * Returns this so a result can be built in one chain, for example new
     * SimpleDataResult().setResult(1).setRows(json).
     */
    public SimpleDataResult setRows(String rows) {
        this.rows = rows;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRecords() {
        return records;
    }

    public SimpleDataResult setRecords(int records) {
        this.records = records;
        return this;
    }



    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }

    public String getData() {
        return data==null?null:data.toString();
    }

    public SimpleDataResult setData(String data) {
        this.data = data;
        return this;
    }

    /**
     * Gives "" for an unset message, so a caller can show or compare it without a null check.
     */
    public String getMessage() {
        return message==null?"":message;
    }

    public SimpleDataResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getResult() {
        return result;
    }

    public SimpleDataResult setResult(int result) {
        this.result = result;
        return this;
    }

    public String getServertime() {
        return servertime;
    }

    public void setServertime(String servertime) {
        this.servertime = servertime;
    }
}
