/*
 * Counts tables per state in eight int fields that match the sample keys above, each with a plain
 * getter and setter; all counts default to 0.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class TableStatusBean implements Serializable {
    /**
     * empty : 7
     * callservice : 1
     * ordering : 2
     * waiting : 3
     * dining : 3
     * urgeing : 1
     * yes_paying : 2
     * not_paying : 1
     */

    private int empty;
    /**
     * The counts are not tied to each other or to a total. With the sample values the eight fields
     * sum to 7+1+2+3+3+1+2+1 = 20, but nothing here stores or checks that sum.
     */
    private int callservice;
    private int ordering;
    private int waiting;
    private int dining;
    private int urgeing;
    /**
     * yes_paying and not_paying are separate counters, so neither is derived by subtracting the
     * other from a total.
     */
    private int yes_paying;
    private int not_paying;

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

    public int getDining() {
        return dining;
    }

    public void setDining(int dining) {
        this.dining = dining;
    }

    public int getUrgeing() {
        return urgeing;
    }

    public void setUrgeing(int urgeing) {
        this.urgeing = urgeing;
    }

    public int getYes_paying() {
        return yes_paying;
    }

    public void setYes_paying(int yes_paying) {
        this.yes_paying = yes_paying;
    }

    public int getNot_paying() {
        return not_paying;
    }

    public void setNot_paying(int not_paying) {
        this.not_paying = not_paying;
    }
}
