/*
 * Holds one set meal's name, main product name, gifts text, price and image URL as plain fields.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * Detail of a set meal.
 */
public class MealDetailJs {

    private String meal_name;
    private String product_name;
    /**
     * A single string, not a list; nothing here splits it into items.
     */
    private String gifts;
    /**
     * A double stored as set, with no rounding or currency handling in this class.
     */
    private double price;
    private String img_url;

    public String getMeal_name() {
        return meal_name;
    }

    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
