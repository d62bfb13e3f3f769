/*
 * Describes a secondary unit of measure with its rate to the primary unit and a primary quantity.
 * toString writes these fields out by hand as a JSON object string.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class DeputyUnitJs implements Serializable {
    private double primary_qty = 0;
    private String deputy_unit;
    private String deputy_unit_name;
    private double to_primary_rate;

    public double getPrimary_qty() {
        return primary_qty;
    }

    public void setPrimary_qty(double primary_qty) {
        this.primary_qty = primary_qty;
    }

    public String getDeputy_unit() {
        return deputy_unit;
    }

    public void setDeputy_unit(String deputy_unit) {
        this.deputy_unit = deputy_unit;
    }

    public String getDeputy_unit_name() {
        return deputy_unit_name;
    }

    public void setDeputy_unit_name(String deputy_unit_name) {
        this.deputy_unit_name = deputy_unit_name;
    }

    public double getTo_primary_rate() {
        return to_primary_rate;
    }

    public void setTo_primary_rate(double to_primary_rate) {
        this.to_primary_rate = to_primary_rate;
    }

    @Override
    public String toString() {
        // Null unit strings are written as empty strings, and doubles use Java's default
        // formatting. For example, unit null, name "box", rate 12 and qty 0 give
        // {"deputy_unit":"", "deputy_unit_name":"box", "to_primary_rate":12.0, "primary_qty":0.0}.
        return "{" +
                "\"deputy_unit\":\"" + (deputy_unit == null ? "" : deputy_unit) + '\"' +
                ", \"deputy_unit_name\":\"" + (deputy_unit_name == null ? "" : deputy_unit_name) + '\"' +
                ", \"to_primary_rate\":" + to_primary_rate +
                ", \"primary_qty\":" + primary_qty +
                '}';
    }
}
