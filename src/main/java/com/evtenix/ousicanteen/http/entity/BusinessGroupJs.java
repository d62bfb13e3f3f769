package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * A header group of the business table: its title and the column titles under it.
 */
public class BusinessGroupJs {

    private String type;
    /**
     * The column titles in order; the size of the list is the number of columns this group spans.
     */
    private List<String> value;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
