/*
 * Serializable holder for four integer stock settings, set and read as plain values with no checks
 * or ranges; ProductStockSettingDataBean carries one instance under each of its two names.
 */
package com.evtenix.ousicanteen.activitys.inventory.bean;

import java.io.Serializable;

public class ProductStockSettingBean implements Serializable {

    /**
     * Kept as an int rather than a boolean, so whatever integer the source supplies is stored
     * unchanged; unset fields default to 0.
     */
    private int isStockManageOpen;
    private int defaultStockAmount;
    private int alertStockAmount;
    private int stockControlStrategy;

    public int getIsStockManageOpen() {
        return isStockManageOpen;
    }

    public void setIsStockManageOpen(int isStockManageOpen) {
        this.isStockManageOpen = isStockManageOpen;
    }

    public int getDefaultStockAmount() {
        return defaultStockAmount;
    }

    public void setDefaultStockAmount(int defaultStockAmount) {
        this.defaultStockAmount = defaultStockAmount;
    }

    public int getAlertStockAmount() {
        return alertStockAmount;
    }

    public void setAlertStockAmount(int alertStockAmount) {
        this.alertStockAmount = alertStockAmount;
    }

    public int getStockControlStrategy() {
        return stockControlStrategy;
    }

    public void setStockControlStrategy(int stockControlStrategy) {
        this.stockControlStrategy = stockControlStrategy;
    }
}
