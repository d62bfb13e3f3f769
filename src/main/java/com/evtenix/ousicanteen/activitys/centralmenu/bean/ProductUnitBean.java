package com.evtenix.ousicanteen.activitys.centralmenu.bean;

/**
 * A unit a menu dish can be sold in (/mapp/dishmenu/product/getUnits).
 */
public class ProductUnitBean {
    /**
     * Field names follow the server's snake_case keys, which JSON binding relies on.
     */
    private String unit_id;
    private String unit_name;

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
}
