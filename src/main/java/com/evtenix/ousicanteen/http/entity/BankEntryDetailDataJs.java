/*
 * Holds four amount totals as plain doubles with matching getters and setters. No method computes
 * one from another, so a caller that needs them consistent has to set each one.
 */
package com.evtenix.ousicanteen.http.entity;

public class BankEntryDetailDataJs
{

    /**
     * Unset fields read back as 0.0, the default for a double field.
     */
    private double amount;
    private double in_amount;
    private double out_amount;
    private double settle_amount;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getIn_amount() {
        return in_amount;
    }

    public void setIn_amount(double in_amount) {
        this.in_amount = in_amount;
    }

    public double getOut_amount() {
        return out_amount;
    }

    public void setOut_amount(double out_amount) {
        this.out_amount = out_amount;
    }

    public double getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(double settle_amount) {
        this.settle_amount = settle_amount;
    }
}
