/*
 * Holds one row of text values (item_name, breakfast, lunch, dinner and aggregat), plus a meal_id
 * and a selection flag, and implements Serializable. Only getItem_name maps null to an empty
 * string; the other getters return null as stored.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class BookMealCouJs implements Serializable {

    private String breakfast;
    private String item_name;
    private String dinner;
    private String lunch;
    private String aggregat;
    private String meal_id;

    /**
     * isSelected starts false, and no method here changes it except setSelected.
     */
    private boolean isSelected;

    public String getMeal_id() {
        return meal_id;
    }

    public void setMeal_id(String meal_id) {
        this.meal_id = meal_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * The arguments come in the order item name, breakfast, lunch, dinner, aggregat, which differs
     * from the field order. meal_id is left null and isSelected false.
     */
    public BookMealCouJs(String item_name, String breakfast, String lunch, String dinner, String aggregat) {
        this.breakfast = breakfast;
        this.item_name = item_name;
        this.dinner = dinner;
        this.lunch = lunch;
        this.aggregat = aggregat;
    }

    public BookMealCouJs() {
    }

    public String getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(String breakfast) {
        this.breakfast = breakfast;
    }

    public String getItem_name() {
        return item_name==null?"":item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getDinner() {
        return dinner;
    }

    public void setDinner(String dinner) {
        this.dinner = dinner;
    }

    public String getLunch() {
        return lunch;
    }

    public void setLunch(String lunch) {
        this.lunch = lunch;
    }

    public String getAggregat() {
        return aggregat;
    }

    public void setAggregat(String aggregat) {
        this.aggregat = aggregat;
    }
}
