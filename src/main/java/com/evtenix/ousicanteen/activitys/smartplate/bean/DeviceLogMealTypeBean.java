/*
 * Carries one meal-type entry as Serializable get/set pairs: an int type code, a name, two int
 * values named standby and consume, an hours string and a chosen flag. Nothing is validated or
 * derived here, so the ints read 0, the strings null and the flag false until they are set.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

import java.io.Serializable;

/**
 * 餐标
 */
public class DeviceLogMealTypeBean implements Serializable {
    private int meal_type;
    private String meal_name;
    private int standby;
    private int consume;
    private boolean isChoise;

    public int getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public String getMeal_name() {
        return meal_name;
    }

    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }

    public int getStandby() {
        return standby;
    }

    public void setStandby(int standby) {
        this.standby = standby;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public boolean isChoise() {
        return isChoise;
    }

    public void setChoise(boolean choise) {
        isChoise = choise;
    }

    private String hours;

    public String getHours() {
        return hours;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }
}
