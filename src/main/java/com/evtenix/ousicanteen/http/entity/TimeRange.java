package com.evtenix.ousicanteen.http.entity;

/**
 * A business time range; star is the start time.
 */
public class TimeRange {

    /**
     * The property name is star through getStar and setStar; renaming it changes the JSON key.
     */
    private String star;
    private String end;

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }
}
