/*
 * Holds a summary for one time_type: a total, three status counts, a passed flag and a list of
 * per-user entries. The counts are independent ints, and nothing here checks that normal_count,
 * noeat_count and noreport_count add up to total_count. None of the getters in this class replaces
 * null, so getUserList gives null when no list was set.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class BaoCanDetailJs {

    private int time_type;
    private int total_count;
    private int normal_count;
    private int noeat_count;
    private int noreport_count;
    private boolean passed;
    /**
     * The list is stored by reference: setUserList keeps the caller's own list, and getUserList
     * hands back that same object, so edits on either side are shared.
     */
    private List<UserListBean> userList;

    public int getTime_type() {
        return time_type;
    }

    public void setTime_type(int time_type) {
        this.time_type = time_type;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getNormal_count() {
        return normal_count;
    }

    public void setNormal_count(int normal_count) {
        this.normal_count = normal_count;
    }

    public int getNoeat_count() {
        return noeat_count;
    }

    public void setNoeat_count(int noeat_count) {
        this.noeat_count = noeat_count;
    }

    public int getNoreport_count() {
        return noreport_count;
    }

    public void setNoreport_count(int noreport_count) {
        this.noreport_count = noreport_count;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * UserListBean is an inner class, not static, so in Java code each instance needs an enclosing
     * BaoCanDetailJs, as in outer.new UserListBean().
     */
    public class UserListBean {

        private String user_image;
        private String user_truename;
        private String phone_number;
        /**
         * status is free text, and no set of allowed values is enforced here.
         */
        private String status;

        public String getUser_image() {
            return user_image;
        }

        public void setUser_image(String user_image) {
            this.user_image = user_image;
        }

        public String getUser_truename() {
            return user_truename;
        }

        public void setUser_truename(String user_truename) {
            this.user_truename = user_truename;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
