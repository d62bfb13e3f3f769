/*
 * Holds one selectable meal slot: a date string, meal name, meal type, reservation flag and a
 * selected flag. The fields are read and written directly, and only getDate_str adjusts its value,
 * turning null into an empty string.
 */
package com.evtenix.ousicanteen.http.entity;

public class TimeInfoJs {

    /**
     * date_str : 2020-11-23 星期一	string	必有	日期	如：2020-10-16星期五
     * meal_name : 午餐	string	必有	会位名称	如：1
     * is_reserve : 0	int	必有	是否支持预约	0：否 1：是
     */

    private String date_str;
    private String meal_name;
    /**
     * Plain int with no range check.
     */
    private int is_reserve;
    /**
     * Not among the doc keys above; reads 0 until set.
     */
    private int meal_type;
    /**
     * Not among the doc keys; false until setSelected(true) is called.
     */
    private boolean selected;

    public int getMeal_type() {
        return meal_type;
    }

    public void setMeal_type(int meal_type) {
        this.meal_type = meal_type;
    }

    public int getIs_reserve() {
        return is_reserve;
    }

    public void setIs_reserve(int is_reserve) {
        this.is_reserve = is_reserve;
    }

    public String getMeal_name() {
        return meal_name;
    }

    public void setMeal_name(String meal_name) {
        this.meal_name = meal_name;
    }

    public String getDate_str() {
        // An unset date returns an empty string rather than null.
        return date_str == null ? "" : date_str;
    }

    public void setDate_str(String date_str) {
        this.date_str = date_str;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
