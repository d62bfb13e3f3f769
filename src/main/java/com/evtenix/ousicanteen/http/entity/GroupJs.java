/*
 * Models a food group with its list of MaterialJs entries and derives two counts from that list on
 * each read: materials whose ui_status is 0, and materials whose isSelected returns true. Those
 * getters overwrite the count fields, so a value passed to either setter is lost at the next read.
 * equals and hashCode use the group's id, name, sort key, bean name and selected flag, but not the
 * material list.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class GroupJs {
    private String foodgrorp_id;
    private String foodgrorp_name;
    private String custom_sort;
    private String bean_name;
    private boolean selected;
    private int selectedCount;
    private int choiseCount;
    private List<MaterialJs> materialList;

    public List<MaterialJs> getMaterialList() { return materialList; }

    public void setMaterialList(List<MaterialJs> materialList) { this.materialList = materialList; }

    public int getSelectedCount() {
        // The field is reset and recounted on each call, so materials with ui_status 0, 1, 0 give
        // 2; an empty or null list gives 0.
        selectedCount = 0;
        if (materialList == null || materialList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < materialList.size(); i++) {
            if (materialList.get(i).ui_status == 0) {
                selectedCount++;
            }
        }
        return selectedCount;
    }

    /**
     * Stores a value that the next getSelectedCount call overwrites with a fresh count.
     */
    public GroupJs setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
        return this;
    }

    public int getChoiseCount() {
        choiseCount = 0;
        if (materialList == null || materialList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < materialList.size(); i++) {
            // Counts on isSelected rather than ui_status, so this can differ from getSelectedCount
            // for the same list.
            if (materialList.get(i).isSelected()) {
                choiseCount++;
            }
        }
        return choiseCount;
    }

    public void setChoiseCount(int choiseCount) {
        this.choiseCount = choiseCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public GroupJs setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public String getFoodgrorp_id() {
        return foodgrorp_id;
    }

    public GroupJs setFoodgrorp_id(String foodgrorp_id) {
        this.foodgrorp_id = foodgrorp_id;
        return this;
    }

    public String getFoodgrorp_name() {
        return foodgrorp_name == null ? "" : foodgrorp_name;
    }

    public GroupJs setFoodgrorp_name(String foodgrorp_name) {
        this.foodgrorp_name = foodgrorp_name;
        return this;
    }

    public String getCustom_sort() {
        return custom_sort;
    }

    public void setCustom_sort(String custom_sort) {
        this.custom_sort = custom_sort;
    }

    public String getBean_name() {
        return bean_name;
    }

    public void setBean_name(String bean_name) {
        this.bean_name = bean_name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GroupJs)) return false;

        GroupJs groupJs = (GroupJs) o;

        // Because selected takes part in equals and hashCode, changing it on an object held in a
        // HashSet or used as a HashMap key leaves it filed under its old hash, where lookups no
        // longer find it.
        if (isSelected() != groupJs.isSelected()) return false;
        if (getFoodgrorp_id() != null ? !getFoodgrorp_id().equals(groupJs.getFoodgrorp_id()) : groupJs.getFoodgrorp_id() != null)
            return false;
        // getFoodgrorp_name maps null to an empty string, so a group with a null name equals one
        // with an empty name.
        if (getFoodgrorp_name() != null ? !getFoodgrorp_name().equals(groupJs.getFoodgrorp_name()) : groupJs.getFoodgrorp_name() != null)
            return false;
        if (getCustom_sort() != null ? !getCustom_sort().equals(groupJs.getCustom_sort()) : groupJs.getCustom_sort() != null)
            return false;
        return getBean_name() != null ? getBean_name().equals(groupJs.getBean_name()) : groupJs.getBean_name() == null;
    }

    @Override
    public int hashCode() {
        int result = getFoodgrorp_id() != null ? getFoodgrorp_id().hashCode() : 0;
        result = 31 * result + (getFoodgrorp_name() != null ? getFoodgrorp_name().hashCode() : 0);
        result = 31 * result + (getCustom_sort() != null ? getCustom_sort().hashCode() : 0);
        result = 31 * result + (getBean_name() != null ? getBean_name().hashCode() : 0);
        result = 31 * result + (isSelected() ? 1 : 0);
        return result;
    }
}
