package com.evtenix.ousicanteen.activitys.stopplan;

/**
 * One weekday cell of the stop-plan template: its label, its day number "1" to "7", whether it is
 * the day shown (showBg) and whether any machine is planned on it (select).
 */
public class Week {
    private String name;
    /**
     * A string, not an int: compare it with equals.
     */
    private String number;
    /**
     * Both flags start false for a new cell.
     */
    private boolean showBg;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isShowBg() {
        return showBg;
    }

    public void setShowBg(boolean showBg) {
        this.showBg = showBg;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
