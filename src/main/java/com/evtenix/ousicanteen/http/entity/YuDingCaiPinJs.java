/*
 * Holds one reserved dish with its counts for breakfast, lunch and dinner, and getSellCount picks
 * the count that matches meal_type.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * 预定菜品
 */

public class YuDingCaiPinJs {
    /// 1[早餐] 2[午餐] 其他[晚餐]
    private int meal_type;
    /**
     * aggregat is stored and returned but plays no part in getSellCount.
     */
    private int aggregat;
    private int breakfast;
    private int dinner;
    private String item_name;
    private int lunch;
    /**
     * getMeal_id returns this field raw, so it can be null, unlike item_name.
     */
    private String meal_id;

    /**
     * 按餐别返回对应的份数
     */
    public int getSellCount() {
        // A meal_type of 1 gives breakfast, 2 gives lunch, and any other value, including the
        // default 0, gives dinner. For example, meal_type 3 with dinner 5 returns 5.
        return meal_type == 1 ? breakfast : (meal_type == 2 ? lunch : dinner);
    }

    public int getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public int getAggregat() {
        return aggregat;
    }

    public void setAggregat(int aggregat) {
        this.aggregat = aggregat;
    }

    public int getBreakfast() {
        return breakfast;
    }

    public void setBreakfast(int breakfast) {
        this.breakfast = breakfast;
    }

    public int getDinner() {
        return dinner;
    }

    public void setDinner(int dinner) {
        this.dinner = dinner;
    }

    public String getItem_name() {
        return item_name == null ? "" : item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getLunch() {
        return lunch;
    }

    public void setLunch(int lunch) {
        this.lunch = lunch;
    }

    public String getMeal_id() {
        return meal_id;
    }

    public void setMeal_id(String meal_id) {
        this.meal_id = meal_id;
    }
}
