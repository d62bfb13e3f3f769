/*
 * Groups a list of StockFoodBean materials under one food group id and name. The group is
 * Serializable, as are the material beans it holds.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

public class StockGroupBean implements Serializable {

    private String foodgrorp_id;
    private String foodgrorp_name;
    private List<StockFoodBean> materialList;

    public StockGroupBean() {
    }


    public String getFoodgrorp_id() {
        // A null id reads as "", while getFoodgrorp_name returns null unchanged.
        return foodgrorp_id == null ? "" : foodgrorp_id;
    }

    public void setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
    }

    public String getFoodgrorp_name() {
        return foodgrorp_name;
    }

    public void setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
    }

    public List<StockFoodBean> getMaterialList() {
        // Returns the stored list itself, so adding or removing items through the result changes
        // this group's list.
        return materialList;
    }

    public void setMaterialList(List<StockFoodBean> materialList) {
        this.materialList = materialList;
    }


}
