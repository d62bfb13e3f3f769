/*
 * Describes one store or warehouse entry: a code, id, name, park name, device address, creation
 * date, an int activity value and a selected flag. Every String getter turns null into an empty
 * string. toString reads the raw fields instead and builds a JSON-like text, so a field that was
 * never set appears there as null rather than "".
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class StoreJs implements Serializable {

    private int activity;

    private String wh_code;
    private String wh_id;
    private String wh_name;
    private String park_name;
    private String device_address;
    private String created_date;

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getWh_code() {
        return wh_code == null?"":wh_code;
    }

    public void setWh_code(String wh_code) {
        this.wh_code = wh_code;
    }

    public String getWh_id() {
        return wh_id == null?"":wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    public String getWh_name() {
        return wh_name == null?"":wh_name;
    }

    public void setWh_name(String wh_name) {
        this.wh_name = wh_name;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public String getPark_name() {
        return park_name == null?"":park_name;
    }

    public void setPark_name(String park_name) {
        this.park_name = park_name;
    }

    public String getDevice_address() {
        return device_address == null?"":device_address;
    }

    public void setDevice_address(String device_address) {
        this.device_address = device_address;
    }

    public String getCreated_date() {
        return created_date == null?"":created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so unset values print as
        // null. created_date and selected are left out of the text.
        return "{\n" +
                "        \"activity\": " + activity + ",\n" +
                "        \"device_address\": \"" + device_address + ", \"" + ",\n" +
                "        \"park_name\": \"" + park_name + "\",\n" +
                "        \"wh_code\": \"" + wh_code + "\",\n" +
                "        \"wh_id\": \"" + wh_id + "\",\n" +
                "        \"wh_name\": \"" + wh_name + "\"\n" +
                "    }";
    }
}
