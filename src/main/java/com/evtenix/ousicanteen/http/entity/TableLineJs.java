/*
 * Holder of one row: a user_id and an order_no beside a list of untyped cell values.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * A row of a data table: its cell values in column order.
 */
public class TableLineJs {

    private String user_id;
    private String order_no;
    /**
     * Elements are Object, so a reader must check or cast each one; the list is stored and
     * returned as given.
     */
    private List<Object> value;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<Object> getValue() {
        return value;
    }

    public void setValue(List<Object> value) {
        this.value = value;
    }
}
