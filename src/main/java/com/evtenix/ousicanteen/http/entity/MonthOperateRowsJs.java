/*
 * Carries one row keyed by a report id, a date string, and organisation and store ids, with five
 * quantity figures and two rates. Quantities are stored as doubles but their getters cast to int,
 * so callers see whole numbers while setters accept fractions; rates come back as the stored
 * doubles. String getters return null for unset fields, with no empty-string substitution.
 */
package com.evtenix.ousicanteen.http.entity;

public class MonthOperateRowsJs {

    private String dayreport_id;
    private String odate;
    private String org_id;
    private String store_id;
    private double qty_actual;//实际_支出
    private double qty_sale;//销售
    private double qty_balance;//结转
    private double qty_loss;//报损
    private double qty_stock;//库存
    private double rate_loss;
    private double rate_deviation;

    public String getDayreport_id() {
        return dayreport_id;
    }

    public void setDayreport_id(String dayreport_id) {
        this.dayreport_id = dayreport_id;
    }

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

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    /**
     * The cast truncates toward zero: 12.9 reads as 12 and -3.7 as -3; by Java's narrowing rules
     * values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE, and NaN reads as 0.
     */
    public int getQty_actual() {
        return (int) qty_actual;
    }

    public void setQty_actual(double qty_actual) {
        this.qty_actual = qty_actual;
    }

    /**
     * Same truncating cast as getQty_actual; the fraction stays in the field and is dropped only
     * on read.
     */
    public int getQty_sale() {
        return (int) qty_sale;
    }

    public void setQty_sale(double qty_sale) {
        this.qty_sale = qty_sale;
    }

    public int getQty_balance() {
        return (int) qty_balance;
    }

    public void setQty_balance(double qty_balance) {
        this.qty_balance = qty_balance;
    }

    public int getQty_loss() {
        return (int) qty_loss;
    }

    public void setQty_loss(double qty_loss) {
        this.qty_loss = qty_loss;
    }

    public int getQty_stock() {
        return (int) qty_stock;
    }

    public void setQty_stock(double qty_stock) {
        this.qty_stock = qty_stock;
    }

    /**
     * Rates skip the int cast, so 0.125 reads back as 0.125.
     */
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
