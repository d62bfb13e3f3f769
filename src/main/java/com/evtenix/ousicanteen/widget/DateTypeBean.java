/*
 * Plain holder for an integer date type, its display name and a chosen flag.
 */
package com.evtenix.ousicanteen.widget;

public class DateTypeBean {
    private int date_type;
    private String date_type_name;
    private boolean isChoise;

    public int getDateType() {
        return date_type;
    }

    public void setDateType(int date_type) {
        this.date_type = date_type;
    }

    public String getDateTypeName() {
        // A missing name reads as an empty string, so callers can display it without a null check.
        return null==date_type_name?"":date_type_name;
    }

    public void setDateTypeName(String date_type_name) {
        this.date_type_name = date_type_name;
    }

    public boolean isChoise() {
        return isChoise;
    }

    public void setChoise(boolean choise) {
        isChoise = choise;
    }


}
