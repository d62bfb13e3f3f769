/*
 * Holds one logged weight change as plain fields with getters and setters that neither check nor
 * convert, and VolatilityBean extends it to add the detail fields.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

/**
 * One weight change logged by a weighing pad (/mapp/machinevolatility/getLocalDateVolatilityList):
 * its kind, start and end time, duration in seconds and weights in grams.
 */
public class DeviceLogDetailBean {
    /**
     * The id is kept as a string, while the change kind is a plain int.
     */
    private String volatility_id;
    private int volatility_type;
    private String start_date;
    private String end_date;
    /**
     * Int fields read 0 whenever they were never set, so 0 cannot be told apart from an absent
     * value.
     */
    private int duration;
    private int start_value;
    private int end_value;
    /**
     * Read and written only through the getter and setter below; nothing here derives it from the
     * start and end weights.
     */
    private int max_volatility;

    /**
     * The getter and setter names keep the underscored field names as they stand.
     */
    public String getVolatility_id() {
        return volatility_id;
    }

    public void setVolatility_id(String volatility_id) {
        this.volatility_id = volatility_id;
    }

    public int getVolatility_type() {
        return volatility_type;
    }

    public void setVolatility_type(int volatility_type) {
        this.volatility_type = volatility_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStart_value() {
        return start_value;
    }

    public void setStart_value(int start_value) {
        this.start_value = start_value;
    }

    public int getEnd_value() {
        return end_value;
    }

    public void setEnd_value(int end_value) {
        this.end_value = end_value;
    }

    public int getMax_volatility() {
        return max_volatility;
    }

    public void setMax_volatility(int max_volatility) {
        this.max_volatility = max_volatility;
    }
}
