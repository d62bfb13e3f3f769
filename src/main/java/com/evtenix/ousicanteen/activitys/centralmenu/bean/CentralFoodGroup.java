/*
 * Holds one food group's ids, name, sort number, a selection flag and its products as plain
 * fields, with getters and setters that do no checks.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import java.util.List;

public class CentralFoodGroup {
    private String orgId;
    private String foodGroupId;
    private String foodGroupName;
    private String masterFoodGroupId;
    private int customSort;
    /**
     * Starts false, and nothing in this class changes it except setSelect.
     */
    private boolean select;
    /**
     * Kept by reference and null until setProductBeans is called. The getter returns the same
     * list, so changes made to it show up in this group.
     */
    private List<CentralProduct> productBeans;

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getFoodGroupId() {
        return foodGroupId;
    }

    public void setFoodGroupId(String foodGroupId) {
        this.foodGroupId = foodGroupId;
    }

    public String getFoodGroupName() {
        return foodGroupName;
    }

    public void setFoodGroupName(String foodGroupName) {
        this.foodGroupName = foodGroupName;
    }

    public String getMasterFoodGroupId() {
        return masterFoodGroupId;
    }

    public void setMasterFoodGroupId(String masterFoodGroupId) {
        this.masterFoodGroupId = masterFoodGroupId;
    }

    public int getCustomSort() {
        return customSort;
    }

    public void setCustomSort(int customSort) {
        this.customSort = customSort;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<CentralProduct> getProductBeans() {
        return productBeans;
    }

    public void setProductBeans(List<CentralProduct> productBeans) {
        this.productBeans = productBeans;
    }
}
