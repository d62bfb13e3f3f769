package com.evtenix.ousicanteen.activitys.inventory.bean;

/**
 * A booking meal type (/mapp/productstock/getReserveMealTypes): shown name and its value.
 */
public class MealTypeBean {
    private String name;
    /**
     * A primitive, so a value that is never set reads as 0.
     */
    private int value;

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
