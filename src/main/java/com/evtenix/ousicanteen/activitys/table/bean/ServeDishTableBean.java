package com.evtenix.ousicanteen.activitys.table.bean;

/**
 * A table waiting for a dish to be served: the order line, the table, how many portions and how
 * many minutes it has waited.
 */
public class ServeDishTableBean {
    /**
     * Identifies the order line, not the dish, so two tables with the same dish stay apart.
     */
    private String line_id;
    private String table_number;
    private String item_name;
    private int qty;
    /**
     * Whole minutes; 0 when the field is missing.
     */
    private int minutes;

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getTable_number() {
        return table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }
}
