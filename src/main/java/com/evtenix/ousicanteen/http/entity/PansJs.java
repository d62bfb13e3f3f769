/*
 * Holds one tray record as a mutable bean whose getters return each field exactly as last set,
 * with no validation and no defaults. Unset String fields read back as null, the two int fields as
 * 0, and the selection flag as false.
 */
package com.evtenix.ousicanteen.http.entity;

public class PansJs {

    /**
     * Reached through isSelected() and setSelected() rather than an is-prefixed getter pair, so
     * bean-style property access sees this flag as "selected"; every other field keeps its
     * snake_case name in its accessors.
     */
    private boolean isSelected;
    private int activity;
    private int auto_id;
    private String created_by;
    private String created_date;
    private String org_id;
    private String owner_id;
    private String store_id;
    /**
     * None of the tray String getters substitutes a value for null, so a caller that concatenates,
     * compares or displays tray_code, tray_id, tray_img or tray_name before it is set gets null.
     */
    private String tray_code;
    private String tray_id;
    private String tray_img;
    private String tray_name;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getTray_code() {
        return tray_code;
    }

    public void setTray_code(String tray_code) {
        this.tray_code = tray_code;
    }

    public String getTray_id() {
        return tray_id;
    }

    public void setTray_id(String tray_id) {
        this.tray_id = tray_id;
    }

    public String getTray_img() {
        return tray_img;
    }

    public void setTray_img(String tray_img) {
        this.tray_img = tray_img;
    }

    public String getTray_name() {
        return tray_name;
    }

    public void setTray_name(String tray_name) {
        this.tray_name = tray_name;
    }

}
