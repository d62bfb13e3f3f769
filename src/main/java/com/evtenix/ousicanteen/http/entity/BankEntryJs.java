/*
 * Carries settlement figures for one entry: four doubles plus a date and a name held as text. The
 * two String getters turn null into an empty string, while the doubles need no such guard because
 * they start at 0.0.
 */
package com.evtenix.ousicanteen.http.entity;

public class BankEntryJs
{

    private double ali_settlement;
    private double settle_amt;
    private String settle_date;
    private double settlement;
    private double settlement_amount;
    private String three_name;

    public double getAli_settlement() {
        return ali_settlement;
    }

    public void setAli_settlement(double ali_settlement) {
        this.ali_settlement = ali_settlement;
    }

    public double getSettle_amt() {
        return settle_amt;
    }

    public void setSettle_amt(double settle_amt) {
        this.settle_amt = settle_amt;
    }

    /**
     * The date is kept as raw text, and nothing here parses or checks its format, so an unset date
     * reads as an empty string.
     */
    public String getSettle_date() {
        return settle_date==null?"":settle_date;
    }

    public void setSettle_date(String settle_date) {
        this.settle_date = settle_date;
    }

    public double getSettlement() {
        return settlement;
    }

    public void setSettlement(double settlement) {
        this.settlement = settlement;
    }

    public double getSettlement_amount() {
        return settlement_amount;
    }

    public void setSettlement_amount(double settlement_amount) {
        this.settlement_amount = settlement_amount;
    }

    public String getThree_name() {
        return three_name==null?"":three_name;
    }

    public void setThree_name(String three_name) {
        this.three_name = three_name;
    }
}
