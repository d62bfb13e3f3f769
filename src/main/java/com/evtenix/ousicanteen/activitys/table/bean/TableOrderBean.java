/*
 * Plain data holder for one row of the table order list, with a getter and setter per field and no
 * logic of its own. It carries the order's identity, table, summary text, date and amount, plus
 * the status, progress and payment-timing codes that callers read to decide how to show and handle
 * the order.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

/**
 * A table order in the order list: order_nos holds the numbers of all orders of the table when
 * there are several; is_earlier_pay 1 means the store takes payment before serving.
 */
public class TableOrderBean {
    private String order_no;
    /**
     * A single string even when several orders are grouped; how the numbers are separated is not
     * decided in this class.
     */
    private String order_nos;
    private String table_number;
    private String summary;
    /**
     * Kept as text; not parsed or validated here.
     */
    private String order_date;
    private double order_amount;
    /**
     * Status and progress are raw codes; this class gives them no meaning and checks no range.
     */
    private int order_status;
    private int progress;
    /**
     * Stored as a plain int; any value other than 1 has no meaning defined here.
     */
    private int is_earlier_pay;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_nos() {
        return order_nos;
    }

    public void setOrder_nos(String order_nos) {
        this.order_nos = order_nos;
    }

    public String getTable_number() {
        return table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getOrder_date() {
        return order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public double getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(double order_amount) {
        this.order_amount = order_amount;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getIs_earlier_pay() {
        return is_earlier_pay;
    }

    public void setIs_earlier_pay(int is_earlier_pay) {
        this.is_earlier_pay = is_earlier_pay;
    }
}
