/*
 * Holds two string ids, last_id and next_id, as plain getter and setter pairs; both stay null
 * until set, and the class is Serializable.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

import java.io.Serializable;

public class AdjacentDataBean implements Serializable {
    private String last_id;
    private String next_id;

    public String getLast_id() {
        return last_id;
    }

    public void setLast_id(String last_id) {
        this.last_id = last_id;
    }

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }
}
