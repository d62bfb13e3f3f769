/*
 * The row carries both org and store ids and names, plus date and create_date as plain strings
 * that nothing here parses. Its column values are strings kept in list order, so columns are
 * matched only by position.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * One row of business data: a date or store and its column values.
 */
public class BusinessItemJs {

    private String date;
    private String org_id;
    private String org_name;
    private String store_id;
    private String store_name;
    private String create_date;
    /**
     * getValue returns this list itself, not a copy, so a change made through it changes the row.
     */
    private List<String> value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    /**
     * Returns null when the data had no value list.
     */
    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
