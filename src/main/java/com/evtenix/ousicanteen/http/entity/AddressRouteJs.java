/*
 * Carries one address-route record: line and address identifiers, address name and number, audit
 * fields, owner, organisation and store IDs, parent_line and level_code, and lowerCount. It has
 * only the default constructor, and each getter returns its field as stored, so unset strings come
 * back as null.
 */
package com.evtenix.ousicanteen.http.entity;

public class AddressRouteJs {
    private String line_id;

    private String address_id;

    private String address_name;

    private String address_number;

    private String created_date;

    private String created_by;

    private String updated_date;

    private String updated_by;

    private String owner_id;

    private String owner_dept;

    private String status_id;

    /**
     * An int, so it reads 0 until set, unlike the null of the string fields.
     */
    private int activity;

    /**
     * An int like activity, so an unset value reads as 0.
     */
    private int auto_id;

    /**
     * Stored and returned as an opaque string; nothing here resolves it to another AddressRouteJs.
     */
    private String parent_line;

    private String level_code;

    private String org_id;

    private String store_id;

    /**
     * Held as a String, not a number. Callers must parse it themselves, and it is null when unset.
     */
    private String lowerCount;

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_number() {
        return address_number;
    }

    public void setAddress_number(String address_number) {
        this.address_number = address_number;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getOwner_dept() {
        return owner_dept;
    }

    public void setOwner_dept(String owner_dept) {
        this.owner_dept = owner_dept;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public String getParent_line() {
        return parent_line;
    }

    public void setParent_line(String parent_line) {
        this.parent_line = parent_line;
    }

    public String getLevel_code() {
        return level_code;
    }

    public void setLevel_code(String level_code) {
        this.level_code = level_code;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getLowerCount() {
        return lowerCount;
    }

    public void setLowerCount(String lowerCount) {
        this.lowerCount = lowerCount;
    }
}
