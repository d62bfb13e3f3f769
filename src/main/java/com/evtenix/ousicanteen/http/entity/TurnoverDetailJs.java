/*
 * Holder of one entry: a name, an int type, a machine_id, and value and sequential kept as
 * Strings.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * An entry of the turnover detail: value and change against the last period.
 */
public class TurnoverDetailJs {

    private String name;
    /**
     * Primitive int defaulting to 0; the shown code gives no meaning to its values.
     */
    private int type;
    private String machine_id;
    /**
     * value and sequential are Strings, so any number or sign in them stays text for the reader to
     * parse.
     */
    private String value;
    private String sequential;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSequential() {
        return sequential;
    }

    public void setSequential(String sequential) {
        this.sequential = sequential;
    }
}
