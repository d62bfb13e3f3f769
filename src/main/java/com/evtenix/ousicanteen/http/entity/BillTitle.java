package com.evtenix.ousicanteen.http.entity;

/**
 * Head of a service bill: the amount due.
 */
public class BillTitle {

    /**
     * An absent amount leaves 0.0.
     */
    private double amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
