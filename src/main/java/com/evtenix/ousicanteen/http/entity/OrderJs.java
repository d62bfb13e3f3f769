/*
 * Holds only the out_trade_no string returned for the order, with a plain getter and setter.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A created payment order.
 */
public class OrderJs {

    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }
}
