/*
 * Holder of one parameter: its id and name as Strings and its setting as a primitive int that
 * reads 0 until set.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A withdraw review parameter; value 2 means on.
 */
public class SettingReviewJs {

    private String parameter_id;
    private String name;
    /**
     * Stored exactly as given; no range or allowed set of values is checked here.
     */
    private int value;

    public String getParameter_id() {
        return parameter_id;
    }

    public void setParameter_id(String parameter_id) {
        this.parameter_id = parameter_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
