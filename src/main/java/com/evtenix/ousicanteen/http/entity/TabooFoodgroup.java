/*
 * Groups ingredients under one named food group and carries a checked flag alongside that data.
 * The class implements Serializable, so instances can pass through Java serialization.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and changing
 * fields makes data serialized earlier fail to read back.
 */
public class TabooFoodgroup implements Serializable {

    /**
     * foodgrorp_name : 肉类
     * foodgrorp_id : 1633592006718125
     * materialList : [{"material_id":"1634373987825992","material_name":"肉类辅材(手工)"},{"material_id":"1633589495895238","material_name":"肉类海鲜"},{"material_id":"1634374254487318","material_name":"火烤肉串"}]
     */

    private String foodgrorp_name;
    private String foodgrorp_id;
    /**
     * Serializing the group also serializes each list element, so if TabooFoodBean is not
     * Serializable, writeObject throws NotSerializableException for a non-empty list.
     */
    private List<TabooFoodBean> materialList;
    /**
     * Not among the doc keys; false by default and exposed as the bean property checked through
     * isChecked and setChecked.
     */
    private boolean isChecked;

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

    public List<TabooFoodBean> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<TabooFoodBean> materialList) {
        this.materialList = materialList;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
