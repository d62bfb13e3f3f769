/*
 * Carries one stock transaction: its date, the form name and value, the transacted quantity and
 * two quantity strings. Three getters turn null into an empty string, and the on-hand getter falls
 * back to the history value.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class FoodStockChangeListBean implements Serializable {
    private String qty_history;
    private double qty_transaction;
    private String transaction_date;
    private String form_value;
    private String form_name;
    private String qty_on_hand;

    public String getTransaction_date() { return transaction_date == null ? "" : transaction_date; }

    public void setTransaction_date(String transaction_date) { this.transaction_date = transaction_date; }

    /**
     * Returned as the stored double with no rounding.
     */
    public double getQty_transaction() { return qty_transaction; }

    public void setQty_transaction(double qty_transaction) { this.qty_transaction = qty_transaction; }

    public String getForm_value() { return form_value == null ? "" : form_value; }

    public void setForm_value(String form_value) { this.form_value = form_value; }

    public String getQty_history() { return qty_history; }

    public void setQty_history(String qty_history) { this.qty_history = qty_history; }

    public String getForm_name() { return form_name == null ? "" : form_name; }

    public void setForm_name(String form_name) { this.form_name = form_name; }

    /**
     * Returns qty_history when qty_on_hand is null; if both are null the result is still null.
     */
    public String getQty_on_hand() { return qty_on_hand == null ? qty_history : qty_on_hand; }

    public void setQty_on_hand(String qty_on_hand) { this.qty_on_hand = qty_on_hand; }
}
