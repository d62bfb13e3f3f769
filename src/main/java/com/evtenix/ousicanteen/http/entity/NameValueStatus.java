/*
 * Holds an option's name, a string value, a separate int value and a selected flag.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A named option with a text or int value and a selected flag.
 */
public class NameValueStatus {

    private String name;
    private String value;
    /**
     * value and valueInt are set independently and neither is derived from the other, so setting
     * value to "3" leaves valueInt at 0.
     */
    private int valueInt;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
