/*
 * Wraps a list of OrgJs entries. The list getter returns a new empty ArrayList when none was set,
 * so callers can loop without a null check, but items added to that returned list are not kept.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.ArrayList;
import java.util.List;

public class OrgBean {
    private List<OrgJs> org_info;

    public List<OrgJs> getOrg_info() {
        return org_info == null ? new ArrayList<>() : org_info;
    }

    public void setOrg_info(List<OrgJs> org_info) {
        this.org_info = org_info;
    }

    /**
     * One entry whose id, name, type and user name each read as "" when null. It also carries a
     * selected flag, false by default, that callers toggle through setSelected.
     */
    public static class OrgJs{
        private String org_id;
        private String org_name;
        private String org_type;
        private String user_name;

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

        public String getOrg_type() {
            return org_type == null ? "" :org_type;
        }

        public void setOrg_type(String org_type) {
            this.org_type = org_type;
        }

        public String getUser_name() {
            return user_name == null ? "" : user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setSelected(boolean b) {
            selected = b;
        }

        public boolean isSelected() {
            return selected;
        }

        private boolean selected;
    }
}
