/*
 * Describes one nutrient entry: a record id, nutrient id, name, two unit strings, a content amount
 * and a main-nutrient flag, and is Serializable for Java serialization. equals and hashCode
 * compare only nutrient id, nutrient name and nutrient_unit, so entries that differ in id, unit,
 * content or is_main count as the same nutrient. setNutrient_name and setNutrient_unit return this
 * for chaining, unlike the other setters.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class NutrientJs implements Serializable {

    //    主键ID
    private String id;
    //    营养素
    private String nutrient_id;
    private String nutrient_name;
    private String nutrient_unit;
//    单位

    private String unit;
    private double content;
    //    是否是主营养素
    private int is_main = 1;

    public int getIs_main() {
        return is_main;
    }

    public void setIs_main(int is_main) {
        this.is_main = is_main;
    }

    public String getId() {
        return id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNutrient_id() {
        return nutrient_id;
    }

    public void setNutrient_id(String nutrient_id) {
        this.nutrient_id = nutrient_id;
    }

    public String getNutrient_name() {
        return nutrient_name;
    }

    /**
     * Returns this so calls can chain, e.g. new
     * NutrientJs().setNutrient_name(n).setNutrient_unit(u).
     */
    public NutrientJs setNutrient_name(String nutrient_name) {
        this.nutrient_name = nutrient_name;
        return this;
    }

    public String getNutrient_unit() {
        return nutrient_unit;
    }

    public NutrientJs setNutrient_unit(String nutrient_unit) {
        this.nutrient_unit = nutrient_unit;
        return this;
    }

    public double getContent() {
        return content;
    }

    public void setContent(double content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Values are wrapped in single quotes rather than JSON double quotes, null fields print as
        // 'null', and content and is_main appear unquoted.
        return "{" +
                "\"id\":'" + id + '\'' +
                ", \"nutrient_id\":'" + nutrient_id + '\'' +
                ", \"nutrient_name\":'" + nutrient_name + '\'' +
                ", \"nutrient_unit\":'" + nutrient_unit + '\'' +
                ", \"unit\":'" + unit + '\'' +
                ", \"content\":" + content +
                ", \"is_main\":" + is_main +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // instanceof accepts subclasses too, unlike a getClass comparison.
        if (!(o instanceof NutrientJs)) return false;

        NutrientJs that = (NutrientJs) o;

        if (getNutrient_id() != null ? !getNutrient_id().equals(that.getNutrient_id()) : that.getNutrient_id() != null)
            return false;
        if (getNutrient_name() != null ? !getNutrient_name().equals(that.getNutrient_name()) : that.getNutrient_name() != null)
            return false;
        // content is not compared: entries with contents 100 and 50 but the same nutrient id, name
        // and unit are equal.
        return getNutrient_unit() != null ? getNutrient_unit().equals(that.getNutrient_unit()) : that.getNutrient_unit() == null;

    }

    @Override
    public int hashCode() {
        // Combines the three fields equals uses with the usual 31 multiplier, a null field adding
        // 0; all three null gives 0, and equal objects always get equal hashes.
        int result = getNutrient_id() != null ? getNutrient_id().hashCode() : 0;
        result = 31 * result + (getNutrient_name() != null ? getNutrient_name().hashCode() : 0);
        result = 31 * result + (getNutrient_unit() != null ? getNutrient_unit().hashCode() : 0);
        return result;
    }
}
