/*
 * Holds one verification list entry: info id, organisation id and name, services text, check
 * status and creation date. Fields start as "" or 0. The getters still map null to "", because a
 * setter can store null over the defaults.
 */
package com.evtenix.ousicanteen.http.entity;

public class ServerVerifyJs {
    private String info_id = "";
    private String org_id = "";
    private String org_name = "";
    private String services = "";
    /**
     * Starts at 0; the int getter returns it unchanged, with no mapping of codes.
     */
    private int check_status = 0;
    private String created_date = "";

    public String getInfo_id() {
        return info_id == null ? "" : info_id;
    }

    public void setInfo_id(String info_id) {
        this.info_id = info_id;
    }

    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name == null ? "" : org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    /**
     * Returns services as a single string exactly as set, with no splitting into parts.
     */
    public String getServices() {
        return services == null ? "" : services;
    }

    public void setServices(String services) {
        this.services = services;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public String getCreated_date() {
        return created_date == null ? "" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }
}
