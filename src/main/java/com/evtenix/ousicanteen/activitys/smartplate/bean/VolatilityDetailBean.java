/*
 * Holds one record as Serializable get/set pairs: a volatility_date string and five int fields,
 * sb_value, use_value, is_stable, operation and warne_type. None of the values is checked or
 * converted here, so the ints read 0 and the date reads null until set. Any meaning or range for
 * them is left to the code that fills and reads the bean.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

import java.io.Serializable;

public class VolatilityDetailBean implements Serializable {
    private String volatility_date;
    private int sb_value;
    private int use_value;
    private int is_stable;
    private int operation;
    private int warne_type;

    public String getVolatility_date() {
        return volatility_date;
    }

    public void setVolatility_date(String volatility_date) {
        this.volatility_date = volatility_date;
    }

    public int getSb_value() {
        return sb_value;
    }

    public void setSb_value(int sb_value) {
        this.sb_value = sb_value;
    }

    public int getUse_value() {
        return use_value;
    }

    public void setUse_value(int use_value) {
        this.use_value = use_value;
    }

    public int getIs_stable() {
        return is_stable;
    }

    public void setIs_stable(int is_stable) {
        this.is_stable = is_stable;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getWarne_type() {
        return warne_type;
    }

    public void setWarne_type(int warne_type) {
        this.warne_type = warne_type;
    }
}
