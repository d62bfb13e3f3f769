/*
 * Carries operating totals as plain doubles: actual, sale, loss, balance and stock totals plus a
 * loss rate and a deviation rate. Each getter returns its field unchanged, with no rounding,
 * casting or formatting, so any display formatting falls to the caller. Unset fields read as 0.0,
 * the default for a double field.
 */
package com.evtenix.ousicanteen.http.entity;

public class MonthOperateDataJs {

    /**
     * Unlike the row quantities in MonthOperateRowsJs, these totals keep their fractions on read.
     */
    private double total_actual;
    private double total_sale;
    private double total_loss;
    private double total_balance;
    private double total_stock;
    /**
     * Rates are stored as received; nothing here scales them to or from a percentage.
     */
    private double rate_loss;
    private double rate_deviation;

    public double getTotal_actual() {
        return total_actual;
    }

    public void setTotal_actual(double total_actual) {
        this.total_actual = total_actual;
    }

    public double getTotal_sale() {
        return total_sale;
    }

    public void setTotal_sale(double total_sale) {
        this.total_sale = total_sale;
    }

    public double getTotal_balance() {
        return total_balance;
    }

    public void setTotal_balance(double total_balance) {
        this.total_balance = total_balance;
    }

    public double getTotal_loss() {
        return total_loss;
    }

    public void setTotal_loss(double total_loss) {
        this.total_loss = total_loss;
    }

    public double getTotal_stock() {
        return total_stock;
    }

    public void setTotal_stock(double total_stock) {
        this.total_stock = total_stock;
    }

    public double getRate_loss() {
        return rate_loss;
    }

    public void setRate_loss(double rate_loss) {
        this.rate_loss = rate_loss;
    }

    public double getRate_deviation() {
        return rate_deviation;
    }

    public void setRate_deviation(double rate_deviation) {
        this.rate_deviation = rate_deviation;
    }
}
