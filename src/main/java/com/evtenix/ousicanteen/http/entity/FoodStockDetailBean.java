/*
 * Describes one stock record for a SKU in a warehouse: its ids and names, a safe_start and
 * safe_end pair kept as doubles, and the list of FoodStockChangeListBean transactions under it.
 * Getters pass values through unchanged, except wh_name and sku_name, which turn null into an
 * empty string.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

public class FoodStockDetailBean implements Serializable {
    private String org_id;
    private String wh_name;
    private String store_id;
    private double safe_end;
    private String sku_name;
    private String sku_id;
    private double safe_start;
    private String wh_id;
    private String stock_id;
    /**
     * Both this class and the element type are Serializable, so the whole record can go through
     * Java serialization with its transactions, as long as the list implementation can too. The
     * field is null until set.
     */
    private List<FoodStockChangeListBean> stockTransactionList;

    public String getStock_id() { return stock_id; }

    public void setStock_id(String stock_id) { this.stock_id = stock_id; }

    public String getSku_id() { return sku_id; }

    public void setSku_id(String sku_id) { this.sku_id = sku_id; }

    public String getSku_name() { return sku_name == null ? "" : sku_name; }

    public void setSku_name(String sku_name) { this.sku_name = sku_name; }

    public String getOrg_id() { return org_id; }

    public void setOrg_id(String org_id) { this.org_id = org_id; }

    public String getStore_id() { return store_id; }

    public void setStore_id(String store_id) { this.store_id = store_id; }

    public String getWh_id() { return wh_id; }

    public void setWh_id(String wh_id) { this.wh_id = wh_id; }

    public String getWh_name() { return wh_name == null ? "" : wh_name; }

    public void setWh_name(String wh_name) { this.wh_name = wh_name; }

    public double getSafe_start() { return safe_start; }

    public void setSafe_start(double safe_start) { this.safe_start = safe_start; }

    public double getSafe_end() { return safe_end; }

    public void setSafe_end(double safe_end) { this.safe_end = safe_end; }

    public List<FoodStockChangeListBean> getStockTransactionList() { return stockTransactionList; }

    public void setStockTransactionList(List<FoodStockChangeListBean> stockTransactionList) { this.stockTransactionList = stockTransactionList; }
}
