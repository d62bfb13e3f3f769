package com.evtenix.ousicanteen.activitys.table.bean;

/**
 * A member found by the cashier search; an empty user_id means none.
 */
public class MemberUser {
    /**
     * Null when the field is missing, so a test for none has to cover null as well as empty.
     */
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
