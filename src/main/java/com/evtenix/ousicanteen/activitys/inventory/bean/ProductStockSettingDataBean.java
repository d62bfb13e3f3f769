/*
 * Serializable wrapper pairing two ProductStockSettingBean instances, one under the reserve name
 * and one under the take-away name; each field stays null until its setter is called, so readers
 * must handle a missing half.
 */
package com.evtenix.ousicanteen.activitys.inventory.bean;

import java.io.Serializable;

public class ProductStockSettingDataBean implements Serializable {

    private ProductStockSettingBean reserveStockSetting;
    private ProductStockSettingBean takeAwayStockSetting;

    public ProductStockSettingBean getReserveStockSetting() {
        return reserveStockSetting;
    }

    public void setReserveStockSetting(ProductStockSettingBean reserveStockSetting) {
        this.reserveStockSetting = reserveStockSetting;
    }

    public ProductStockSettingBean getTakeAwayStockSetting() {
        return takeAwayStockSetting;
    }

    public void setTakeAwayStockSetting(ProductStockSettingBean takeAwayStockSetting) {
        this.takeAwayStockSetting = takeAwayStockSetting;
    }
}
