package com.evtenix.ousicanteen.activitys.smartplate.bean;

/**
 * One row of the bottom pick lists: a numeric type or a string id, the shown name, and whether the
 * row is ticked. The three-argument form also carries the store id of a store row.
 */
public class ListStringBean {
    private int type;
    private String id;
    private String wh_id;
    private String name;
    /**
     * False under every constructor; only setChoice changes it.
     */
    private boolean choice;

    public ListStringBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * A row built from an id leaves type at 0 and wh_id null.
     */
    public ListStringBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * A store row keeps its store id in wh_id and leaves id null.
     */
    public ListStringBean(int type, String wh_id, String name) {
        this.type = type;
        this.wh_id = wh_id;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getWh_id() {
        return wh_id;
    }

    public String getName() {
        return name;
    }

    public boolean isChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
