/*
 * Carries three integer appeal values, the number, the state and the is_appeal flag, with plain
 * getters and setters; being primitives, each reads as 0 until set, so 0 also serves as the unset
 * value.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

import java.io.Serializable;

public class AppealInfo implements Serializable {
    private int appeal_number;
    private int appeal_state;
    private int is_appeal;

    public void setAppeal_number(int appeal_number) {
        this.appeal_number = appeal_number;
    }

    public int getAppeal_number() {
        return appeal_number;
    }

    public void setAppeal_state(int appeal_state) {
        this.appeal_state = appeal_state;
    }

    public int getAppeal_state() {
        return appeal_state;
    }

    public void setIs_appeal(int is_appeal) {
        this.is_appeal = is_appeal;
    }

    public int getIs_appeal() {
        return is_appeal;
    }
}
