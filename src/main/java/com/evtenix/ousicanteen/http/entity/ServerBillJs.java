/*
 * Holds one service bill: its period, status, amounts, payment details, uploaded voucher links and
 * their review state. It implements Serializable so it can be passed whole. It is also the
 * billDetail inside ServerObj. String getters return "" for null, and the two remark getters also
 * trim. toString writes most fields as JSON-style text.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.Arrays;

public class ServerBillJs implements Serializable{
    private String infoId;
    private int billYear;
    private int billMonth;
    private int status;
    private double amount;//金额
    private double oweAmount;//欠款
    private double paidAmount;//已付款
    private double pardon;//优惠
    /**
     * Kept as an int array, unlike the single String payTypes in ServerChargeJs; the getter
     * returns null when none was set.
     */
    private int[] payTypes;//缴费方式
    private String payDate;//缴费日期
    private String flowNo;//流水
    /**
     * Returned as the stored array reference, or null, with no empty-array fallback.
     */
    private String[] voucherUrls;//上传凭证地址
    private String uploadVoucherDate;//凭证上传时间
    private String uploadVoucherCheckedDate;//凭证审核时间
    private int checkStatus;//上传凭证审核状态
    private String payRemark;
    private String billId;
    private String title;
    private String billRemark;
    private String effectedYear;
    private String effectedMonth;

    public int getBillYear() {
        return billYear;
    }

    /**
     * Turns null into "" so callers can compare or build requests without a null check.
     */
    public String getBillId() {
        return billId == null ? "" : billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getUploadVoucherDate() {
        return uploadVoucherDate == null ? "" : uploadVoucherDate;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Trims surrounding whitespace on read only; the stored value keeps it, so toString writes the
     * untrimmed text.
     */
    public String getBillRemark() {
        return billRemark == null ? "" : billRemark.trim();
    }

    public void setBillRemark(String billRemark) {
        this.billRemark = billRemark;
    }

    public double getPardon() {
        return pardon;
    }

    public void setPardon(double pardon) {
        this.pardon = pardon;
    }

    public void setUploadVoucherDate(String uploadVoucherDate) {
        this.uploadVoucherDate = uploadVoucherDate;
    }

    public String getUploadVoucherCheckedDate() {
        return uploadVoucherCheckedDate == null ? "" : uploadVoucherCheckedDate;
    }

    public void setUploadVoucherCheckedDate(String uploadVoucherCheckedDate) {
        this.uploadVoucherCheckedDate = uploadVoucherCheckedDate;
    }

    public void setBillYear(int billYear) {
        this.billYear = billYear;
    }

    public int getBillMonth() {
        return billMonth;
    }

    public void setBillMonth(int billMonth) {
        this.billMonth = billMonth;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOweAmount() {
        return oweAmount;
    }

    public void setOweAmount(double oweAmount) {
        this.oweAmount = oweAmount;
    }

    public double getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(double paidAmount) {
        this.paidAmount = paidAmount;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int[] getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(int[] payTypes) {
        this.payTypes = payTypes;
    }

    public String getPayDate() {
        return payDate == null ? "" : payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getFlowNo() {
        return flowNo == null ? "" : flowNo;
    }

    public void setFlowNo(String flowNo) {
        this.flowNo = flowNo;
    }

    /**
     * Like getBillRemark, this trims on read and returns "" for null.
     */
    public String getPayRemark() {
        return payRemark == null ? "" : payRemark.trim();
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    public String[] getVoucherUrls() {
        return voucherUrls;
    }

    public void setVoucherUrls(String[] voucherUrls) {
        this.voucherUrls = voucherUrls;
    }

    /**
     * Builds the JSON-like text field by field. Numbers are written bare, and null strings are
     * written as "". Values are inserted as they are, without escaping. Arrays go through
     * Arrays.toString, so a null array prints as null and string elements print without quotes,
     * for example [a.png, b.png]. infoId, title, effectedYear and effectedMonth are not included.
     */
    @Override
    public String toString() {
        return "{" +
                "\"billYear\":" + billYear +
                ", \"billMonth\":" + billMonth +
                ", \"status\":" + status +
                ", \"amount\":" + amount +
                ", \"oweAmount\":" + oweAmount +
                ", \"paidAmount\":" + paidAmount +
                ", \"pardon\":" + pardon +
                ", \"payTypes\":" + Arrays.toString(payTypes) +
                ", \"payDate\":\"" + (payDate == null ? "" : payDate) + "\"" +
                ", \"flowNo\":\"" + (flowNo == null ? "" : flowNo) + "\"" +
                ", \"voucherUrls\":" + Arrays.toString(voucherUrls) +
                ", \"checkStatus\":" + checkStatus +
                ", \"uploadVoucherDate\":\"" + (uploadVoucherDate == null ? "" : uploadVoucherDate) + "\"" +
                ", \"uploadVoucherCheckedDate\":\"" + (uploadVoucherCheckedDate == null ? "" : uploadVoucherCheckedDate) + "\"" +
                ", \"payRemark\":\"" + (payRemark == null ? "" : payRemark) + "\"" +
                ", \"billId\":\"" + (billId == null ? "" : billId) + "\"" +
                ", \"billRemark\":\"" + (billRemark == null ? "" : billRemark) + "\"" +
                '}';
    }

    public String getInfoId() {
        return infoId == null ? "" : infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    /**
     * The effected year and month are kept as strings, while billYear and billMonth are ints.
     */
    public String getEffectedYear() {
        return effectedYear == null ? "" : effectedYear;
    }

    public void setEffectedYear(String effectedYear) {
        this.effectedYear = effectedYear;
    }

    public String getEffectedMonth() {
        return effectedMonth == null ? "" : effectedMonth;
    }

    public void setEffectedMonth(String effectedMonth) {
        this.effectedMonth = effectedMonth;
    }
}
