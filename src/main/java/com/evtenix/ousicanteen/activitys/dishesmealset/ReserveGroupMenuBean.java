/*
 * Filled by fastjson from the response data; its one field stays null when the data lacks it,
 * which MealSetGroupEditActivity treats as an empty menu.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset;

import com.evtenix.ousicanteen.http.entity.MealGroup;

import java.util.List;

/**
 * The set-meal group menu of the store (/mapp/reservegroup/getReserveGroupMenu).
 */
public class ReserveGroupMenuBean {
    private List<MealGroup> mappFoodGroupList;

    public List<MealGroup> getMappFoodGroupList() {
        return mappFoodGroupList;
    }

    public void setMappFoodGroupList(List<MealGroup> mappFoodGroupList) {
        this.mappFoodGroupList = mappFoodGroupList;
    }
}
