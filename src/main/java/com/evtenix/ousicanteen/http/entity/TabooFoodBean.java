/*
 * Serializable holder of one material: id and name, plus a selected flag that neither constructor
 * sets, so it starts false.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

/**
 * A material of a taboo food group; selected is local state.
 */
public class TabooFoodBean implements Serializable {

    private String material_id;
    private String material_name;
    /**
     * Primitive boolean kept apart from id and name; equals is not overridden, so two beans match
     * only when they are the same object.
     */
    private boolean selected;

    /**
     * Leaves both Strings null; kept for code that fills the bean through setters.
     */
    public TabooFoodBean() {
    }

    public TabooFoodBean(String material_id, String material_name) {
        this.material_id = material_id;
        this.material_name = material_name;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
