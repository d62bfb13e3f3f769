package com.evtenix.ousicanteen.activitys.table.bean;

/**
 * A dish waiting to be served in the store, with how many portions.
 */
public class ServeDishBean {
    /**
     * Identifies the dish; the name is only for display.
     */
    private String item_id;
    private String item_name;
    /**
     * Portions waiting; 0 when the field is missing.
     */
    private int qty;

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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
}
