/*
 * Holder of one person: a user_id, a user_truename and a selected flag, each with a plain getter
 * and setter.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A takeaway delivery person; selected is local state.
 */
public class TakeOutPersonJs {

    private String user_id;
    private String user_truename;
    /**
     * Primitive boolean, so a person starts unselected; nothing here clears the flags of other
     * persons when one is set.
     */
    private boolean selected;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
