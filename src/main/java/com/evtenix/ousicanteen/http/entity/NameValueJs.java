/*
 * Pairs a label with a value string and an optional change string whose sign is read from a '-' in
 * its text.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * name数字样式
 */
public class NameValueJs {

    /**
     * Fields start as empty strings, so the no-argument and two-argument constructors leave change
     * empty and isLessThan0 returns false.
     */
    private String change = "";
    private String name = "";
    private String number = "";
    private boolean isLessThan0;

    public NameValueJs() {
    }

    public NameValueJs(String name, String value) {
        this.name = name;
        number = value;
    }

    public NameValueJs(String name, String value, String change) {
        this.name = name;
        number = value;
        this.change = change;
    }

    public boolean isLessThan0() {
        // Derived from change on each call: null or "12%" gives false, "-12%" gives true.
        return change != null && change.contains("-");
    }

    public void setLessThan0(boolean lessThan0) {
        isLessThan0 = lessThan0;
    }

    public String getChange() {
        // Drops the first character whenever '-' appears in the text: "-3.5" returns "3.5"; null
        // passes through as null.
        return change != null && change.contains("-") ? change.substring(1) : change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return number;
    }

    public void setValue(String value) {
        number = value;
    }
}
