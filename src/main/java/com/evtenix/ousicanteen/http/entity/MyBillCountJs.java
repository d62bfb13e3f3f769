/*
 * Carries summed bill amounts, split into incoming figures (recharge, wallet subsidy, welfare,
 * refund, amount) and outgoing figures (welfare, amount, wallet subsidy, personal wallet,
 * withdrawal). Setters store raw doubles, while every getter returns the string produced by
 * Tools.to2dotString, so each property takes a number in and gives text out. Any arithmetic on
 * these totals has to happen on the source doubles before they are set, since the type offers no
 * numeric read path.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

public class MyBillCountJs {

    /**
     * Unset amounts stay 0.0 and are still passed through the formatter by their getter, rather
     * than yielding null or an empty string.
     */
    private double in_recharge;
    private double in_wallet_subsidy;
    private double in_welfare;
    private double out_welfare;
    private double in_refund;

    private double out_amount;
    private double out_wallet_subsidy;
    private double out_wallet_person;
    private double in_amount;
    private double out_withdrawal;

    /**
     * Formatting runs on every call and leaves the stored double unchanged, so repeated reads do
     * not compound any rounding.
     */
    public String getIn_recharge() {
        return Tools.to2dotString(in_recharge);
    }

    public void setIn_recharge(double in_recharge) {
        this.in_recharge = in_recharge;
    }

    public String getIn_wallet_subsidy() {
        return Tools.to2dotString(in_wallet_subsidy);
    }

    public void setIn_wallet_subsidy(double in_wallet_subsidy) {
        this.in_wallet_subsidy = in_wallet_subsidy;
    }

    public String getIn_welfare() {
        return Tools.to2dotString(in_welfare);
    }

    public void setIn_welfare(double in_welfare) {
        this.in_welfare = in_welfare;
    }

    public String getOut_welfare() {
        return Tools.to2dotString(out_welfare);
    }

    public void setOut_welfare(double out_welfare) {
        this.out_welfare = out_welfare;
    }

    public String getIn_refund() {
        return Tools.to2dotString(in_refund);
    }

    public void setIn_refund(double in_refund) {
        this.in_refund = in_refund;
    }

    public String getOut_amount() {
        return Tools.to2dotString(out_amount);
    }

    public void setOut_amount(double out_amount) {
        this.out_amount = out_amount;
    }

    public String getOut_wallet_subsidy() {
        return Tools.to2dotString(out_wallet_subsidy);
    }

    public void setOut_wallet_subsidy(double out_wallet_subsidy) {
        this.out_wallet_subsidy = out_wallet_subsidy;
    }

    public String getOut_wallet_person() {
        return Tools.to2dotString(out_wallet_person);
    }

    public void setOut_wallet_person(double out_wallet_person) {
        this.out_wallet_person = out_wallet_person;
    }

    public String getIn_amount() {
        return Tools.to2dotString(in_amount);
    }

    public void setIn_amount(double in_amount) {
        this.in_amount = in_amount;
    }

    public String getOut_withdrawal() {
        return Tools.to2dotString(out_withdrawal);
    }

    public void setOut_withdrawal(double out_withdrawal) {
        this.out_withdrawal = out_withdrawal;
    }
}
