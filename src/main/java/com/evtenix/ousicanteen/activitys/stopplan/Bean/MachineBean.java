/*
 * Serializable holder for one machine's id, name and type, its offline and selection flags, and an
 * int day of week and meal type. It has no logic beyond paired getters and setters, so values pass
 * through unchanged.
 */
package com.evtenix.ousicanteen.activitys.stopplan.Bean;

import java.io.Serializable;

public class MachineBean implements Serializable {
    private String machine_id;
    private String machine_name;
    private String machine_type;
    /**
     * offline and selectMac are boxed Booleans, so both stay null until set and their getters then
     * return null; unboxing either into a plain boolean at that point throws NullPointerException.
     */
    private Boolean offline;
    private Boolean selectMac;
    /**
     * Unlike the Boolean flags, these ints default to 0 when never set.
     */
    private int day_of_week;
    private int meal_type;

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public int getMeal_type() {
        return meal_type;
    }

    public void setDay_of_week(int day_of_week) {
        this.day_of_week = day_of_week;
    }

    public int getDay_of_week() {
        return day_of_week;
    }

    public void setSelectMac(Boolean selectMac) {
        this.selectMac = selectMac;
    }

    public Boolean getSelectMac() {
        return selectMac;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    public Boolean getOffline() {
        return offline;
    }

    public void setMachine_type(String machine_type) {
        this.machine_type = machine_type;
    }

    public String getMachine_type() {
        return machine_type;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getMachine_id() {
        return machine_id;
    }
}
