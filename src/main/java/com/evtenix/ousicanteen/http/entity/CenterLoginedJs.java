/*
 * Holds one organisation entry after login: ids, name, token, url and a selection flag, with
 * getters that turn null into an empty string. Reading the url also records it as the last host.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.io.Serializable;

public class CenterLoginedJs implements Serializable {

    private String org_id;
    private String token;
    private String url;
    /**
     * Separate from org_id; nothing here keeps the two in step.
     */
    private String orgId;


    private String org_name;

    public String getOrg_name() {
        return org_name == null ? "" : org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUrl() {
        // Runs on every call and passes the raw field, so a null url is recorded before the
        // fallback below applies.
        SharePreUtil.getInstance().setLastHost(url);
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }
}
