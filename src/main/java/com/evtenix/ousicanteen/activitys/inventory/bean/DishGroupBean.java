/*
 * Serializable holder for one dish group's name and id, both kept as strings; DishClassPw lists
 * these, showing the name in each row and handing the tapped instance back to its listener.
 */
package com.evtenix.ousicanteen.activitys.inventory.bean;

import java.io.Serializable;

public class DishGroupBean implements Serializable {
    /**
     * foodgrorp_name : string
     * foodgrorp_id : string
     */

    private String foodgrorp_name;
    private String foodgrorp_id;

    public String getFoodgrorp_name() {
        return foodgrorp_name;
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
