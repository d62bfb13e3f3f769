/*
 * Links a unit id to its factor against the primary unit, as Serializable plain fields with no
 * checks or conversions; is_primary is an int flag rather than a boolean, and to_primary_rate is
 * 0.0 when never set.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class UnitPrimaryRate implements Serializable {

    /**
     * is_primary : 0
     * to_primary_rate : 32
     * unit_id : 000001
     */
    private String unit_id;
    private int is_primary;//是否主单位. 1是.0不是
    private double to_primary_rate;//对应主单位的系数

    public String getUnit_id() {
        return unit_id;
    }

    public void setUnit_id(String unit_id) {
        this.unit_id = unit_id;
    }

    public int getIs_primary() {
        return is_primary;
    }

    public void setIs_primary(int is_primary) {
        this.is_primary = is_primary;
    }

    public double getTo_primary_rate() {
        return to_primary_rate;
    }

    public void setTo_primary_rate(double to_primary_rate) {
        this.to_primary_rate = to_primary_rate;
    }
}
