/*
 * Holds one offline-mode record: a date string, a numeric meal code and a mode flag, exposed
 * through getters and setters with a null-safe date getter and a meal label lookup.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class OffLineModeJs implements Serializable {

    private String current_date;
    private int meal_type;
    private int offline_mode;

    public String getCurrent_date() {
        return current_date == null ? "" : current_date;
    }

    public void setCurrent_date(String current_date) {
        this.current_date = current_date;
    }

    public int getMeal_type() {
        return meal_type;
    }

    /**
     * Codes 1 to 5 each give a fixed label; any other value, including 0 from an unset field,
     * falls through to the final catch-all label.
     */
    public String getMealTypeString() {
        if (meal_type == 1) return "早餐";
        if (meal_type == 2) return "午餐";
        if (meal_type == 3) return "晚餐";
        if (meal_type == 4) return "夜宵";
        if (meal_type == 5) return "副正餐";
        return "其他";
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public int getOffline_mode() {
        return offline_mode;
    }

    public void setOffline_mode(int offline_mode) {
        this.offline_mode = offline_mode;
    }
}
