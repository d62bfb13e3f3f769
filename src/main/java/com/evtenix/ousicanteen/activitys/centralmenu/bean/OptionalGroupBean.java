/*
 * Groups FoodBean items under a group id and name, together with wh_id, org_id and a select flag,
 * through plain accessors. It is Serializable, so a group and its foods serialize together as long
 * as the stored list implementation is itself serializable.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import java.io.Serializable;
import java.util.List;

public class OptionalGroupBean implements Serializable {

    /**
     * Each FoodBean carries a field of the same name; nothing here checks that every food's value
     * matches the group's.
     */
    private String foodgrorp_id;
    private String foodgrorp_name;
    private String wh_id;
    private String org_id;
    private List<FoodBean> foodList;
    private boolean select;

    public String getFoodgrorp_id() {
        return foodgrorp_id;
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

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public List<FoodBean> getFoodList() {
        return foodList;
    }

    /**
     * The caller's list reference is kept and getFoodList hands back that same list, so edits made
     * through either side show in this bean; the list is null until set.
     */
    public void setFoodList(List<FoodBean> foodList) {
        this.foodList = foodList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
