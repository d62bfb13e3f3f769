/*
 * Holds one meal set: ids, names, price, image, description, food group and unit details, a
 * reservation date and an activity value, plus its meal lines and MealGroup list. A single shared
 * object is created once at class load and published through the public static instance field,
 * which any code can read or reassign. Several string getters turn null into "", and the list
 * getters turn null into a new empty list. toString writes everything as JSON-like text with null
 * strings shown empty.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.ArrayList;
import java.util.List;

//套餐实体类
public class MealSet {
    private String reserve_date;
    /**
     * Starts at 1 rather than the int default of 0; only setActivity changes it.
     */
    private int activity = 1;
    private String meal_id;
    private String meal_name;
    private String gifts;
    private String meal_short_name;
    private double price;
    private String img_url;
    private String description;
    private String foodgroup_id;
    private String foodgroup_name;
    private String unit_id;
    private String unit_name;

    private List<MealLine> reserveMealLine = new ArrayList<>();
    private List<MealGroup> reserveGroupList = new ArrayList<>();

    /**
     * Public and non-final: the static block fills it once when the class is initialized, but any
     * caller can replace it with another object or null.
     */
    public static MealSet instance;

    static {
        instance = new MealSet();
    }


    public String getReserve_date() {
        // Returns "" for null. The same guard is on meal_name, meal_short_name, description,
        // foodgroup_name and unit_name, but not on meal_id, gifts, img_url, foodgroup_id or
        // unit_id, whose getters can return null.
        return reserve_date!=null?reserve_date:"";
    }

    public void setReserve_date(String reserve_date) {
        this.reserve_date = reserve_date;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getMeal_id() {
        return meal_id;
    }

    public void setMeal_id(String meal_id) {
        this.meal_id = meal_id;
    }

    public String getMeal_name() {
        return meal_name!=null?meal_name:"";
    }

    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }

    public String getGifts() {
        return gifts;
    }

    public void setGifts(String gifts) {
        this.gifts = gifts;
    }

    public String getMeal_short_name() {
        return meal_short_name!=null?meal_short_name:"";
    }

    public void setMeal_short_name(String meal_short_name) {
        this.meal_short_name = meal_short_name;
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

    public String getDescription() {
        return description!=null?description:"";
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFoodgroup_id() {
        return foodgroup_id;
    }

    public void setFoodgroup_id(String foodgroup_id) {
        this.foodgroup_id = foodgroup_id;
    }

    public String getFoodgroup_name() {
        return foodgroup_name!=null?foodgroup_name:"";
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
        return unit_name!=null?unit_name:"";
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public List<MealLine> getReserveMealLine() {
        // When the field is null this returns a fresh list that is not stored, so anything added
        // to it is lost; use setReserveMealLine to attach a list. Otherwise the live list is
        // returned.
        return reserveMealLine==null?new ArrayList<>():reserveMealLine;
    }

    public void setReserveMealLine(List<MealLine> reserveMealLine) {
        this.reserveMealLine = reserveMealLine;
    }

    public List<MealGroup> getReserveGroupList() {
        // Same rule as getReserveMealLine: a null field yields a throwaway empty list.
        return reserveGroupList==null?new ArrayList<>():reserveGroupList;
    }

    public void setReserveGroupList(List<MealGroup> reserveGroupList) {
        this.reserveGroupList = reserveGroupList;
    }

    @Override
    public String toString() {
        return "{" +
                "\"meal_id\":\"" + (meal_id != null ? meal_id : "") + '"' +
                ", \"meal_name\":\"" + (meal_name != null ? meal_name : "") + '"' +
                ", \"gifts\":\"" + (gifts != null ? gifts : "") + '"' +
                ", \"price\":" + price +
                ", \"img_url\":\"" + (img_url != null ? img_url : "") + '"' +
                ", \"description\":\"" + (description != null ? description : "") + '"' +
                ", \"foodgroup_id\":\"" + (foodgroup_id != null ? foodgroup_id : "") + '"' +
                ", \"foodgroup_name\":\"" + (foodgroup_name != null ? foodgroup_name : "") + '"' +
                ", \"unit_id\":\"" + (unit_id != null ? unit_id : "") + '"' +
                ", \"unit_name\":\"" + (unit_name != null ? unit_name : "") + '"' +
                ", \"meal_short_name\":\"" + (meal_short_name != null ? meal_short_name : "") + '"' +
                ", \"reserve_date\":\"" + (reserve_date != null ? reserve_date : "") + '"' +
                ", \"activity\":" + activity +
                ", \"reserveMealLine\":" + reserveMealLine +
                ", \"reserveGroupList\":" + reserveGroupList +
                '}';
    }
}
