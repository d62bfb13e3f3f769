/*
 * Describes one day for the week views: a date string, an int flag that the views compare with 1
 * to treat the day as having data, and a chosen flag that the views set and clear in place.
 */
package com.evtenix.ousicanteen.activitys.smartplate.bean;

import java.io.Serializable;

public class DeviceLogDateBean implements Serializable {
    private String date;
    private int is_exist_volatility;//是否有数据

    private boolean isChoise;//是否被选中


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIs_exist_volatility() {
        return is_exist_volatility;
    }

    public void setIs_exist_volatility(int is_exist_volatility) {
        this.is_exist_volatility = is_exist_volatility;
    }

    public boolean isChoise() {
        return isChoise;
    }

    public void setChoise(boolean choise) {
        isChoise = choise;
    }
}
