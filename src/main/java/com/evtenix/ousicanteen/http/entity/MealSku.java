/*
 * Carries the ids that name either a meal SKU or a meal on a given day_id and dinner_type. Each
 * constructor fills only its own subset of fields and leaves the rest null or 0.
 */
package com.evtenix.ousicanteen.http.entity;

public class MealSku {
    /**
     * sku_id and meal_id are public, so they can be read or written directly as well as through
     * the accessors.
     */
    public String sku_id;
    public String meal_id;
    private int dinner_type;
    private String day_id;

    public MealSku(String sku_id, String meal_id) {
        this.sku_id = sku_id;
        this.meal_id = meal_id;
    }

    public MealSku() {
    }

    public MealSku(String meal_id, int dinner_type, String day_id) {
        this.meal_id = meal_id;
        this.dinner_type = dinner_type;
        this.day_id = day_id;
    }

    public String getMeal_id() {
        return meal_id;
    }

    public void setMeal_id(String meal_id) {
        this.meal_id = meal_id;
    }

    public int getDinner_type() {
        return dinner_type;
    }

    public void setDinner_type(int dinner_type) {
        this.dinner_type = dinner_type;
    }

    public String getDay_id() {
        return day_id;
    }

    public void setDay_id(String day_id) {
        this.day_id = day_id;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }
}
