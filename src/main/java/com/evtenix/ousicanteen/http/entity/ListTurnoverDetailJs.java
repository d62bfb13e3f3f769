package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * A category of the turnover detail with its entries; resId is the icon chosen here.
 */
public class ListTurnoverDetailJs {

    private String itemName;
    /**
     * resId is set on the client, not read from the server; it stays 0 until set.
     */
    private int resId;
    private List<TurnoverDetailJs> list;

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public List<TurnoverDetailJs> getList() {
        return list;
    }

    public void setList(List<TurnoverDetailJs> list) {
        this.list = list;
    }
}
