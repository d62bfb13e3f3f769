/*
 * Describes one detail row: an amount, two settlement figures and several text fields, each with a
 * getter and setter. Every String getter returns "-" in place of null, so display code can show
 * the value directly. The setters store whatever they are given, null included, so the
 * substitution happens only on reading.
 */
package com.evtenix.ousicanteen.http.entity;

public class BankEntryDetailRowsItemJs
{

    private double amount;
    private String in_channel;
    private String in_type;
    private String order_no;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getIn_channel() {
        // A null here reads back as "-", but an empty string is returned unchanged rather than
        // replaced.
        return in_channel==null?"-":in_channel;
    }

    public void setIn_channel(String in_channel) {
        this.in_channel = in_channel;
    }

    public String getIn_type() {
        return in_type==null?"-":in_type;
    }

    public void setIn_type(String in_type) {
        this.in_type = in_type;
    }

    public String getOrder_no() {
        return order_no==null?"-":order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getSettle() {
        return settle;
    }

    public void setSettle(double settle) {
        this.settle = settle;
    }

    public double getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(double settle_amount) {
        this.settle_amount = settle_amount;
    }

    public String getThree_no() {
        return three_no==null?"-":three_no;
    }

    public void setThree_no(String three_no) {
        this.three_no = three_no;
    }

    public String getTransaction_date() {
        return transaction_date==null?"-":transaction_date;
    }

    public void setTransaction_date(String transaction_date) {
        this.transaction_date = transaction_date;
    }

    /**
     * These fields are declared after the accessors; Java allows that, and the getters above read
     * them as usual.
     */
    private double settle;
    private double settle_amount;
    private String three_no;
    private String transaction_date;


}
