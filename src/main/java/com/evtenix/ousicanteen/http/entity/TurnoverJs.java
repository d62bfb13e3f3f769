/*
 * Holds meal counts and revenue figures as a plain bean. The three money fields, total_revenue,
 * turnover and unitprice, are set as doubles but read back as Strings formatted by
 * Tools.to2dotString, so for them a getter and its setter have different types. Breakfast, lunch
 * and dinner counts are ints, while midnight_number and vicemeal_number are kept as Strings with
 * no conversion.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

public class TurnoverJs {

    private int breakfast_number;
    private int lunch_number;
    private int dinner_number;
    /**
     * Stored and returned as a String, unlike the int counts above, so nothing here parses or
     * validates it.
     */
    private String midnight_number;
    private String vicemeal_number;
    private double total_revenue;
    private int order_number;
    private double turnover;
    private double unitprice;
    private int user_number;

    public int getBreakfast_number() {
        return breakfast_number;
    }

    public void setBreakfast_number(int breakfast_number) {
        this.breakfast_number = breakfast_number;
    }

    public int getLunch_number() {
        return lunch_number;
    }

    public void setLunch_number(int lunch_number) {
        this.lunch_number = lunch_number;
    }

    public int getDinner_number() {
        return dinner_number;
    }

    public String getMidnight_number() {
        return midnight_number;
    }

    public void setMidnight_number(String midnight_number) {
        this.midnight_number = midnight_number;
    }

    public String getVicemeal_number() {
        return vicemeal_number;
    }

    public void setVicemeal_number(String vicemeal_number) {
        this.vicemeal_number = vicemeal_number;
    }

    public void setDinner_number(int dinner_number) {
        this.dinner_number = dinner_number;
    }

    /**
     * Formats the stored double on every call; no getter exposes the double itself, so a caller
     * that needs it for arithmetic must keep the value it set.
     */
    public String getTotal_revenue() {
        return Tools.to2dotString(total_revenue);
    }

    public void setTotal_revenue(double total_revenue) {
        this.total_revenue = total_revenue;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public String getTurnover() {
        return Tools.to2dotString(turnover);
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public String getUnitprice() {
        return Tools.to2dotString(unitprice);
    }

    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
    }

    public int getUser_number() {
        return user_number;
    }

    public void setUser_number(int user_number) {
        this.user_number = user_number;
    }
}
