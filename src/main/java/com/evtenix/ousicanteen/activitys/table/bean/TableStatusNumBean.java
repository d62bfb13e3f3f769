/*
 * Holds a total table count plus per-state counts for five states, with plain accessors and 0
 * defaults.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class TableStatusNumBean implements Serializable {
    /**
     * total_count : 15
     * empty : 4
     * callservice : 0
     * ordering : 2
     * waiting : 5
     * urgeing : 0
     */

    private int total_count;
    /**
     * total_count is stored, not summed. In the sample the five state counts add to 4+0+2+5+0 = 11
     * while total_count is 15, so callers must not assume the states cover the total.
     */
    private int empty;
    private int callservice;
    private int ordering;
    private int waiting;
    /**
     * Unlike TableStatusBean, this class has no dining or paying counters.
     */
    private int urgeing;

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getEmpty() {
        return empty;
    }

    public void setEmpty(int empty) {
        this.empty = empty;
    }

    public int getCallservice() {
        return callservice;
    }

    public void setCallservice(int callservice) {
        this.callservice = callservice;
    }

    public int getOrdering() {
        return ordering;
    }

    public void setOrdering(int ordering) {
        this.ordering = ordering;
    }

    public int getWaiting() {
        return waiting;
    }

    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }

    public int getUrgeing() {
        return urgeing;
    }

    public void setUrgeing(int urgeing) {
        this.urgeing = urgeing;
    }
}
