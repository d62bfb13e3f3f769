/*
 * Serializable holder of a unit: id, name, a to_primary_rate, an is_primary int, a category pair
 * and a nested main_unit of the same class, so one unit can point to another UnitJs.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A unit of measure; a secondary unit carries its rate to the primary unit.
 * Passed between screens as the "unitJs" extra.
 */
public class UnitJs implements Serializable {

    private String unit_id;
    private String unit_name;
    /**
     * Primitive double, 0.0 until set; nothing here multiplies by it or converts amounts.
     */
    private double to_primary_rate;
    /**
     * Being a UnitJs, Java serialization carries the nested unit, and its own main_unit, along
     * with this one.
     */
    private UnitJs main_unit;
    /**
     * Held as an int, not a boolean; the shown code does not fix which value marks the primary
     * unit.
     */
    private int is_primary;
    private String category_id;
    private String category_name;

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public double getTo_primary_rate() {
        return to_primary_rate;
    }

    public void setTo_primary_rate(double to_primary_rate) {
        this.to_primary_rate = to_primary_rate;
    }

    /** The callers' spelling; as JSON the field stays main_unit. */
    @JSONField(name = "main_unit")
    public UnitJs getMain_unti() {
        return main_unit;
    }

    /**
     * Unlike the getter, this name already matches the field, so fastjson binds main_unit to it on
     * parsing without an annotation.
     */
    public void setMain_unit(UnitJs main_unit) {
        this.main_unit = main_unit;
    }

    public int getIs_primary() {
        return is_primary;
    }

    public void setIs_primary(int is_primary) {
        this.is_primary = is_primary;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
