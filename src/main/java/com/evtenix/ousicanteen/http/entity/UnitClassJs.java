/*
 * Pairs a unit category's id and name with its main unit, plus a selection flag that is not among
 * the sample fields in the Javadoc. The id and name getters return "" for null, while getMain_unit
 * can return null.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class UnitClassJs implements Serializable {


    /**
     * category_id : 1
     * category_name : 计量分类
     * main_unit : {"auto_number":4,"category_id":"1","category_name":"计量分类","is_primary":0,"is_temp":0,"is_weight":1,"to_primary_rate":0.5,"unit_id":"2","unit_name":"斤"}
     */
    private boolean isSelected;

    private String category_id;
    private String category_name;

    /**
     * Java serialization writes this object as well, so serializing a UnitClassJs succeeds only if
     * UnitJs is Serializable.
     */
    private UnitJs main_unit;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCategory_id() {
        return category_id == null ? "" : category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name == null ? "" : category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public UnitJs getMain_unit() {
        return main_unit;
    }

    public void setMain_unit(UnitJs main_unit) {
        this.main_unit = main_unit;
    }
}
