package com.evtenix.ousicanteen.http.entity;

/**
 * A wallet balance figure of the year and of the year before.
 */
public class WallentBalanceJs {

    private String name;
    private String value;
    /**
     * Both figures are strings; parse them before computing a change between the years.
     */
    private String yes_value;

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

    public String getYes_value() {
        return yes_value;
    }

    public void setYes_value(String yes_value) {
        this.yes_value = yes_value;
    }
}
