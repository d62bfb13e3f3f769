/*
 * Serializable pair of a stock id and an available amount, filled through its one constructor;
 * with no no-argument constructor, every instance starts with both values supplied, though setters
 * can change them later.
 */
package com.evtenix.ousicanteen.activitys.inventory.bean;

import java.io.Serializable;

public class UpdateStockDataBean implements Serializable {

    private String stock_id;
    private int available_stock;

    public void setStock_id(String stock_id) {
        this.stock_id = stock_id;
    }

    public String getStock_id() {
        return stock_id;
    }

    public void setAvailable_stock(int available_stock) {
        this.available_stock = available_stock;
    }

    public int getAvailable_stock() {
        return available_stock;
    }
    public UpdateStockDataBean(String stock_id,int available_stock){
        this.stock_id=stock_id;
        this.available_stock=available_stock;
    }
}
