package com.evtenix.ousicanteen.activitys.errororder.bean;

/**
 * A label and its value, one row of an order's billing or shipping information.
 */
public class ValueBean {
    /**
     * Both stay null when the server omits them; nothing here fills a default.
     */
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
