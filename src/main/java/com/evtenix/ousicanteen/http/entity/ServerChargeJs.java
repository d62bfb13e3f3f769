/*
 * Holds one charge entry for display: its bill period, amount, status, payment types and date,
 * remind date, paid and owed amounts, and a yearly total. String getters return "" for null so the
 * values can be shown directly. canPay starts as true, so an entry counts as payable until
 * setCanPay(false) is called.
 */
package com.evtenix.ousicanteen.http.entity;

public class ServerChargeJs {
    private int billYear;
    private int billMonth;
    private double amount;
    private int status;
    /**
     * A single string here, while ServerBillJs keeps its payment types as an int array.
     */
    private String payTypes;
    private String payDate;
    private String billId;
    private String title;
    private String billRemark;
    private String remindDate;
    private double paid;//实际缴纳费用
    private double owe;//缴纳费用
    private double yearTotalAmount;// 年度总价
    /**
     * Defaults to true, so any entry built without setting canPay reports that it can be paid.
     */
    private boolean canPay=true;


    public boolean isCanPay() {
        return canPay;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public double getOwe() {
        return owe;
    }

    public void setOwe(double owe) {
        this.owe = owe;
    }

    /**
     * Returns "" when no remind date was set, which is also what callers see for an empty date.
     */
    public String getRemindDate() {
        return remindDate == null ? "" : remindDate;
    }

    public void setRemindDate(String remindDate) {
        this.remindDate = remindDate;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * This getter does not trim, unlike ServerBillJs.getBillRemark, which trims on read.
     */
    public String getBillRemark() {
        return billRemark == null ? "" : billRemark;
    }

    public void setBillRemark(String billRemark) {
        this.billRemark = billRemark;
    }

    public int getBillYear() {
        return billYear;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPayTypes() {
        return payTypes == null ? "" : payTypes;
    }

    public void setPayTypes(String payTypes) {
        this.payTypes = payTypes;
    }

    public String getPayDate() {
        return payDate == null ? "" : payDate;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public String getBillId() {
        return billId == null ? "" : billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public double getYearTotalAmount() {
        return yearTotalAmount;
    }

    public void setYearTotalAmount(double yearTotalAmount) {
        this.yearTotalAmount = yearTotalAmount;
    }
}
