/*
 * Holds summary order data for a table: a single order_nos string, total and already-serving SKU
 * counts, a minutes count and a min_date string, each set and read directly.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class TableOrdersBean implements Serializable {
    /**
     * order_nos : string
     */

    private String order_nos;
    /**
     * total_sku : 100
     * already_serving : 10
     * minutes : 55
     */

    private int minutes;
    /**
     * already_serving and total_sku are independent ints. Nothing keeps already_serving at or
     * below total_sku, so a display such as 10 of 100 relies on consistent input.
     */
    private int already_serving;
    private int total_sku;
    private String min_date;

    public String getOrder_nos() {
        return order_nos;
    }

    public void setOrder_nos(String order_nos) {
        this.order_nos = order_nos;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public int getAlready_serving() {
        return already_serving;
    }

    public void setAlready_serving(int already_serving) {
        this.already_serving = already_serving;
    }

    public int getTotal_sku() {
        return total_sku;
    }

    public void setTotal_sku(int total_sku) {
        this.total_sku = total_sku;
    }

    public String getMin_date() {
        return min_date;
    }

    public void setMin_date(String min_date) {
        this.min_date = min_date;
    }
}
