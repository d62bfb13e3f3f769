/*
 * Serializable record of one product's stock on one date: string identifiers, integer type and
 * meal codes, and several integer counts. The bean only stores values and nothing here checks how
 * the counts relate to one another, so any consistency between them is up to whoever fills the
 * object. Getters return fields as set, except the group id, which is normalized; unset int fields
 * read as 0.
 */
package com.evtenix.ousicanteen.activitys.inventory.bean;

import java.io.Serializable;

public class StockDishBean implements Serializable {

    private String stock_id;
    private int stock_type;
    private String stock_date;
    private String foodgrorp_id;
    private String product_id;
    private String product_name;
    private int meal_type;
    private int available_stock;
    /**
     * Stored apart from available_stock; this class never copies one into the other, so both keep
     * whatever values were set.
     */
    private int change_available_stock;
    private int locked_stock;
    private int sold_stock;
    private int total_stock;
    /**
     * Likewise independent of total_stock; neither setter updates the other field.
     */
    private int change_total_stock;

    public String getStock_id() {
        return stock_id;
    }

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public int getStock_type() {
        return stock_type;
    }

    public void setStock_type(int stock_type) {
        this.stock_type = stock_type;
    }

    public String getStock_date() {
        return stock_date;
    }

    public void setStock_date(String stock_date) {
        this.stock_date = stock_date;
    }

    /**
     * Maps a null group id to an empty string, so callers can compare or display it without a null
     * check; a group id that was never set reads the same as an empty one.
     */
    public String getFoodgrorp_id() {
        return foodgrorp_id == null ? "" : foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public int getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public int getAvailable_stock() {
        return available_stock;
    }

    public void setAvailable_stock(int available_stock) {
        this.available_stock = available_stock;
    }

    public int getChange_available_stock() {
        return change_available_stock;
    }

    public void setChange_available_stock(int change_available_stock) {
        this.change_available_stock = change_available_stock;
    }

    public int getLocked_stock() {
        return locked_stock;
    }

    public void setLocked_stock(int locked_stock) {
        this.locked_stock = locked_stock;
    }

    public int getSold_stock() {
        return sold_stock;
    }

    public void setSold_stock(int sold_stock) {
        this.sold_stock = sold_stock;
    }

    public int getTotal_stock() {
        return total_stock;
    }

    public void setTotal_stock(int total_stock) {
        this.total_stock = total_stock;
    }

    public int getChange_total_stock() {
        return change_total_stock;
    }

    public void setChange_total_stock(int change_total_stock) {
        this.change_total_stock = change_total_stock;
    }
}
