package com.evtenix.ousicanteen.http.entity;

/**
 * A week day of a booking template and its state in the copy screen.
 */
public class DayTemplateItemJs {

    private String day;
    /**
     * An int with no range check; it reads 0 until set.
     */
    private int status;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
