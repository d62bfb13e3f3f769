/*
 * Describes one table: its id and number as strings, seat and meal counts as ints, and two nested
 * Serializable objects for order progress and per-status counts. The accessors read and write
 * fields directly, with no checks.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class TableBean implements Serializable {

    /**
     * table_id : 123
     * table_number : 1
     * seats : 7
     * num_of_meal : 7
     */

    private String table_id;
    private String table_number;
    private int seats;
    private int num_of_meal;
    /**
     * The nested orders and tableStatus are null until their setters run, so readers must check
     * them before calling their getters; the ints default to 0.
     */
    private TableOrdersBean orders;
    private TableStatusBean tableStatus;

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getTable_number() {
        return table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public int getNum_of_meal() {
        return num_of_meal;
    }

    public void setNum_of_meal(int num_of_meal) {
        this.num_of_meal = num_of_meal;
    }

    public TableOrdersBean getOrders() {
        return orders;
    }

    public void setOrders(TableOrdersBean orders) {
        this.orders = orders;
    }

    public TableStatusBean getTableStatus() {
        return tableStatus;
    }

    public void setTableStatus(TableStatusBean tableStatus) {
        this.tableStatus = tableStatus;
    }
}
