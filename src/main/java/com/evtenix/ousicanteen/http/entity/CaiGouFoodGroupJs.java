/*
 * Holds one food group's name and id plus a mutable checked flag. The three-argument constructor
 * sets all three, while the no-argument one leaves the Strings null and checked false.
 * getFoodgrorp_name turns null into "", but getFoodgrorp_id returns the id as stored.
 */
package com.evtenix.ousicanteen.http.entity;

public class CaiGouFoodGroupJs {

    public boolean isChecked() {
        return checked;
    }

    public CaiGouFoodGroupJs(String foodgrorp_name, String foodgrorp_id, boolean checked) {
        this.foodgrorp_name = foodgrorp_name;
        this.foodgrorp_id = foodgrorp_id;
        this.checked = checked;
    }

    public CaiGouFoodGroupJs() {
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    private boolean checked;

    private String foodgrorp_name;

    private String foodgrorp_id;

    public String getFoodgrorp_name() {
        return foodgrorp_name == null ? "" : foodgrorp_name;
    }

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

}
