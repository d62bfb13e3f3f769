/*
 * Mutable holder for a set meal: a flat set of meal, product, food group and unit properties plus
 * a nested list of ReserveMealLineBean rows, each naming a sku with its own code and
 * original_price. Every accessor stores or returns its field unchanged, and nothing totals the
 * rows or compares their prices with price.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * A self-select set meal as sent to and read from the server.
 */
public class SetMealUpJs {

    private String meal_id;
    private String meal_name;
    private String product_name;
    private String description;
    private String gifts;
    /**
     * Primitive double defaulting to 0.0 when unset; kept apart from each row's original_price and
     * never derived from them.
     */
    private double price;
    /**
     * Held as a plain String; nothing here checks or loads it.
     */
    private String img_url;
    /**
     * Id and name of the food group, and below them of the unit, are separate fields; setting one
     * of a pair leaves the other as it was.
     */
    private String foodgroup_id;
    private String foodgroup_name;
    private String unit_id;
    private String unit_name;
    /**
     * Rows of the meal; null when unset, and the setter keeps the caller's list itself.
     */
    private List<ReserveMealLineBean> reserveMealLine;

    public String getMeal_id() {
        return meal_id;
    }

    public void setMeal_id(String meal_id) {
        this.meal_id = meal_id;
    }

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getFoodgroup_id() {
        return foodgroup_id;
    }

    public void setFoodgroup_id(String foodgroup_id) {
        this.foodgroup_id = foodgroup_id;
    }

    public String getFoodgroup_name() {
        return foodgroup_name;
    }

    public void setFoodgroup_name(String foodgroup_name) {
        this.foodgroup_name = foodgroup_name;
    }

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public List<ReserveMealLineBean> getReserveMealLine() {
        return reserveMealLine;
    }

    public void setReserveMealLine(List<ReserveMealLineBean> reserveMealLine) {
        this.reserveMealLine = reserveMealLine;
    }

    /**
     * One row of the meal: a sku's id, name, code and original_price, with no link back to the
     * meal that holds it.
     */
    public static class ReserveMealLineBean {

        private String sku_id;
        private String sku_name;
        private String code;
        /**
         * Primitive double, so an unset price reads 0.0 rather than null.
         */
        private double original_price;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public double getOriginal_price() {
            return original_price;
        }

        public void setOriginal_price(double original_price) {
            this.original_price = original_price;
        }
    }
}
