/*
 * Holds a vendor record with contact, organization, store and audit fields. Every String getter
 * returns "" where the field is null, so callers can display or join values without null checks.
 * setVendor_name is the one setter that returns the object for chaining.
 */
package com.evtenix.ousicanteen.http.entity;

public class VendorJs {

    /**
     * An int with no null mapping; an unset value reads as 0.
     */
    private int activity;
    private String address;//地址
    private String contact_name;//联系人
    private String created_by;
    private String created_date;
    private String mobile_no;//手机号
    private String org_id;
    private String org_name;
    private String store_id;
    private String updated_by;
    private String updated_date;
    private String vendor_code;
    private String vendor_id;
    private String vendor_name;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    /**
     * Null is mapped only on read; the field itself keeps null, so a setter given null leaves it
     * null and a later getter returns "".
     */
    public String getAddress() {
        return (address == null) ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContact_name() {
        return (contact_name == null) ? "" : contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getCreated_by() {
        return (created_by == null) ? "" : created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_date() {
        return (created_date == null) ? "" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getMobile_no() {
        return (mobile_no == null) ? "" : mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getOrg_id() {
        return (org_id == null) ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return (org_name == null) ? "" : org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getStore_id() {
        return (store_id == null) ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getUpdated_by() {
        return (updated_by == null) ? "" : updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_date() {
        return (updated_date == null) ? "" : updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getVendor_code() {
        return (vendor_code == null) ? "" : vendor_code;
    }

    public void setVendor_code(String vendor_code) {
        this.vendor_code = vendor_code;
    }

    public String getVendor_id() {
        return (vendor_id == null) ? "" : vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVendor_name() {
        return (vendor_name == null) ? "" : vendor_name;
    }

    /**
     * Unlike the other setters it returns this, so a call can be chained, e.g.
     * vendor.setVendor_name("A").getVendor_name() yields "A".
     */
    public VendorJs setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
        return this;
    }
}
