/*
 * Holds one machine's ranking row: warehouse name, machine name, order count, turnover and unit
 * price. The two money fields are stored as doubles but read back as strings formatted by
 * Tools.to2dotString.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

public class MachineRankJs {
    private String wh_name;
    private int order_number;
    private String maceine_name;
    private double turnover;
    private double unitprice;

    public String getWh_name() {
        return wh_name;
    }

    public void setWh_name(String wh_name) {
        this.wh_name = wh_name;
    }

    public String getMaceine_name() {
        // A null machine name becomes "", so it can be bound to a view directly.
        return maceine_name==null?"":maceine_name;
    }

    public void setMaceine_name(String maceine_name) {
        this.maceine_name = maceine_name;
    }

    public int getOrder_number() {
        return order_number;
    }

    public void setOrder_number(int order_number) {
        this.order_number = order_number;
    }

    public String getTurnover() {
        // The getter returns a String while the setter takes a double, so the formatted value
        // cannot be passed straight back to setTurnover.
        return  Tools.to2dotString(turnover);
    }

    public void setTurnover(double turnover) {
        this.turnover = turnover;
    }

    public String getUnitprice() {
        // Formatted the same way as getTurnover.
        return Tools.to2dotString(unitprice);
    }

    public void setUnitprice(double unitprice) {
        this.unitprice = unitprice;
    }
}
