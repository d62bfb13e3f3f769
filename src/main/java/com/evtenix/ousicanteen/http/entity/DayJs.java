/*
 * Represents one calendar day as a date string plus derived day-of-month and day-of-week strings,
 * together with UI state such as index, ui_status, template flags and selection. Both value
 * constructors fill all three strings at once through DateUtil, while the no-argument constructor
 * leaves them null. getDayinmonth compares the stored string with the current date on each call,
 * so its result changes with the clock.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.DateUtil;

public class DayJs {

    public int getIndex() {
        return index;
    }

    /**
     * Returns this so calls can be chained, as setDayinweek also does; the other setters return
     * void.
     */
    public DayJs setIndex(int index) {
        this.index = index;
        return this;
    }

    private int index;
    public int getUi_status() {
        return ui_status;
    }

    public void setUi_status(int ui_status) {
        this.ui_status = ui_status;
    }

    private int ui_status;
    public String getIsTemplateFlag() {
        return isTemplateFlag;
    }

    public void setIsTemplateFlag(String isTemplateFlag) {
        this.isTemplateFlag = isTemplateFlag;
    }

    /**
     * isTemplateFlag (a String) and isTemplate (a boolean) are separate fields; setting one never
     * updates the other.
     */
    private  String isTemplateFlag;
    public DayJs() {
    }

    public boolean isTemplate() {
        return isTemplate;
    }

    public void setTemplate(boolean template) {
        isTemplate = template;
    }

    private boolean isTemplate;
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private boolean isSelected;
    /**
     * Takes the third dash-separated part as the day of month. A string with fewer than three
     * parts throws ArrayIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public DayJs(String timestamp) {
        this.timestamp = timestamp;
        this.dayinmonth = timestamp.split("-")[2];
        this.dayinweek = DateUtil.getDayInWeek(timestamp);
    }

    public DayJs(long time) {
        this.timestamp = DateUtil.getYearMonthDay(time);
        this.dayinmonth = timestamp.split("-")[2];
        this.dayinweek = DateUtil.getDayInWeek(timestamp);
    }

    /**
     * Checks the current DateUtil date first, then that date plus DateUtil.oneday, each by exact
     * string match. Only when neither matches is the stored day returned. A default-constructed
     * instance has a null timestamp and throws here.
     */
    public String getDayinmonth() {
        String today = DateUtil.getCurrentDate();
        if (timestamp.equals(today)) {
            return "今";
        } else if (timestamp.equals(DateUtil.getYearMonthDay(DateUtil.getDateByString2(today) + DateUtil.oneday))) {
            return "明";
        }
        return dayinmonth;
    }

    public void setDayinmonth(String dayinmonth) {
        this.dayinmonth = dayinmonth;
    }

    public String getDayinweek() {
        return dayinweek;
    }

    public DayJs setDayinweek(String dayinweek) {
        this.dayinweek = dayinweek;
        return this;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    private   String dayinmonth;
    private   String dayinweek;
    private   String timestamp;
}
