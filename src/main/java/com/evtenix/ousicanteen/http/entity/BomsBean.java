/*
 * Describes one material entry: material id and name, unit id and name, a quantity, an id, and
 * lists of deputy units and nutrients. equals and hashCode use only material_id, material_name,
 * unit_id, unit_name and qty. Two beans that differ only in id or in their lists therefore count
 * as equal and share a hash, which decides how they behave as set members or map keys. toString
 * writes all eight fields into one brace-wrapped string.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

public class BomsBean implements Serializable {

    private String material_id;
    private String material_name;
    private String unit_id;
    private String unit_name;
    private double qty;
    private String id;
    private List<DeputyUnitJs> deputyUnits;
    private List<NutrientJs> nutrients;

    /**
     * The parameters start with material_name and then material_id, the reverse of the field
     * order. Swapping the first two arguments still compiles and stores the id as the name. id is
     * left null.
     */
    public BomsBean(String material_name, String material_id, String unit_id, String unit_name, double qty, List<DeputyUnitJs> deputyUnits, List<NutrientJs> nutrients) {
        this.material_id = material_id;
        this.material_name = material_name;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        this.qty = qty;
        this.deputyUnits = deputyUnits;
        this.nutrients = nutrients;
    }

    /**
     * Takes the same first five arguments in the same order, but leaves id, deputyUnits and
     * nutrients null.
     */
    public BomsBean(String material_name, String material_id, String unit_id, String unit_name, double qty) {
        this.material_name = material_name;
        this.material_id = material_id;
        this.unit_id = unit_id;
        this.unit_name = unit_name;
        this.qty = qty;
    }

    public BomsBean() {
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

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BomsBean)) return false;

        BomsBean bomsBean = (BomsBean) o;

        // Double.compare is used rather than ==, so 0.0 and -0.0 count as different and NaN equals
        // NaN. This keeps equals in step with hashCode, which also works from the bits of qty.
        if (Double.compare(bomsBean.getQty(), getQty()) != 0) return false;
        // Each String field is compared null-safely: two nulls match, but a null against a
        // non-null does not.
        if (getMaterial_id() != null ? !getMaterial_id().equals(bomsBean.getMaterial_id()) : bomsBean.getMaterial_id() != null)
            return false;
        if (getMaterial_name() != null ? !getMaterial_name().equals(bomsBean.getMaterial_name()) : bomsBean.getMaterial_name() != null)
            return false;
        if (getUnit_id() != null ? !getUnit_id().equals(bomsBean.getUnit_id()) : bomsBean.getUnit_id() != null)
            return false;
        return getUnit_name() != null ? getUnit_name().equals(bomsBean.getUnit_name()) : bomsBean.getUnit_name() == null;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = getMaterial_id() != null ? getMaterial_id().hashCode() : 0;
        result = 31 * result + (getMaterial_name() != null ? getMaterial_name().hashCode() : 0);
        result = 31 * result + (getUnit_id() != null ? getUnit_id().hashCode() : 0);
        result = 31 * result + (getUnit_name() != null ? getUnit_name().hashCode() : 0);
        // The 64 bits of qty are folded to an int by XOR with their own upper half. For qty 1.0
        // the bits are 0x3FF0000000000000, and the low 32 bits of the XOR are 0x3FF00000, so
        // 1072693248 is added to 31 times the running result.
        temp = Double.doubleToLongBits(getQty());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and a null one prints as 'null'. qty and the
        // two lists are written without quotes, the lists through their own toString.
        return "{" +
                "\"material_id\":\'" + material_id + '\'' +
                ", \"material_name\":\'" + material_name + '\'' +
                ", \"unit_id\":\'" + unit_id + '\'' +
                ", \"unit_name\":\'" + unit_name + '\'' +
                ", \"qty\":" + qty +
                ", \"id\":\'" + id + '\'' +
                ", \"deputyUnits\":" + deputyUnits +
                ", \"nutrients\":" + nutrients +
                '}';
    }

    public List<DeputyUnitJs> getDeputyUnits() {
        return deputyUnits;
    }


    public void setDeputyUnits(List<DeputyUnitJs> deputyUnits) {
        this.deputyUnits = deputyUnits;
    }

    public void setNutrients(List<NutrientJs> nutrients) {
        this.nutrients = nutrients;
    }

    public List<NutrientJs> getNutrients() {
        return nutrients;
    }
}
