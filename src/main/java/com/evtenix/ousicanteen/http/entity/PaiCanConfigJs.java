/*
 * Holds a store id and one boolean per meal kind; every flag starts false and changes only through
 * its own setter.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * Which meals a store plans: breakfast, lunch, dinner, snack (midnight) and vicemeal.
 */
public class PaiCanConfigJs {

    private String store_id;
    /**
     * The flags are independent: any mix, including all false, can be stored, and nothing here
     * requires at least one meal to be on.
     */
    private boolean breakfast;
    private boolean lunch;
    private boolean dinner;
    private boolean midnight;
    private boolean vicemeal;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public boolean isBreakfast() {
        return breakfast;
    }

    public void setBreakfast(boolean breakfast) {
        this.breakfast = breakfast;
    }

    public boolean isLunch() {
        return lunch;
    }

    public void setLunch(boolean lunch) {
        this.lunch = lunch;
    }

    public boolean isDinner() {
        return dinner;
    }

    public void setDinner(boolean dinner) {
        this.dinner = dinner;
    }

    public boolean isMidnight() {
        return midnight;
    }

    public void setMidnight(boolean midnight) {
        this.midnight = midnight;
    }

    public boolean isVicemeal() {
        return vicemeal;
    }

    public void setVicemeal(boolean vicemeal) {
        this.vicemeal = vicemeal;
    }
}
