/*
 * Serializable holder of one line whose equality covers material_id and taboo_level but not
 * material_name, so lines that differ only by name count as equal in sets and maps.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

/**
 * A taboo food line: a material and its taboo level.
 * Two lines are equal when material and level are the same.
 */
public class TabooFood implements Serializable {

    private String material_id;
    private String material_name;
    private int taboo_level;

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

    public int getTaboo_level() {
        return taboo_level;
    }

    public void setTaboo_level(int taboo_level) {
        this.taboo_level = taboo_level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TabooFood)) return false;
        TabooFood that = (TabooFood) o;
        // material_id may be null: two null ids match, while a null and a non-null id never do.
        return taboo_level == that.taboo_level
                && (material_id != null ? material_id.equals(that.material_id) : that.material_id == null);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal lines share a hash; a null id with
        // taboo_level 3 gives 31 * 0 + 3 = 3.
        return 31 * (material_id != null ? material_id.hashCode() : 0) + taboo_level;
    }
}
