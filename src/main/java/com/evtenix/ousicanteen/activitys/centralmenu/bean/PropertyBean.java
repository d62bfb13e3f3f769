/*
 * Represents one product property with an id, name, code, a selection flag and two lists of
 * values. Each list getter falls back to the other list when its own is null. Equality and hashing
 * depend on property_id alone.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class PropertyBean implements Serializable {

    private String property_id;
    private String property_name;
    private String property_code;
    private List<PropertyValue> propertyValue;
    private List<PropertyValue> productPropertyValues;
    /**
     * 是否选中
     */
    private boolean select;

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public String getProperty_name() {
        return property_name;
    }

    public void setProperty_code(String property_code) {
        this.property_code = property_code;
    }

    public String getProperty_code() {
        return property_code;
    }

    public void setPropertyValue(List<PropertyValue> propertyValue) {
        this.propertyValue = propertyValue;
    }

    /**
     * For example, if only setProductPropertyValues(L) was called, this returns L, and if both
     * lists are set it returns propertyValue. Only null triggers the fallback, so an empty
     * propertyValue list is returned even when the other list has entries.
     */
    public List<PropertyValue> getPropertyValue() {
        return propertyValue == null ? productPropertyValues : propertyValue;
    }

    public List<PropertyValue> getProductPropertyValues() {
        return productPropertyValues == null ? propertyValue : productPropertyValues;
    }

    public void setProductPropertyValues(List<PropertyValue> productPropertyValues) {
        this.productPropertyValues = productPropertyValues;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }


    /**
     * The select flag, name, code and value lists are ignored, so two beans with the same id are
     * equal even if only one is selected, and two beans with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PropertyBean that = (PropertyBean) o;
        return Objects.equals(property_id, that.property_id);
    }

    /**
     * Changing property_id while the bean is held in a HashSet or used as a HashMap key leaves it
     * under its old hash, so lookups will miss it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(property_id);
    }
}
