/*
 * Holds a store's central menu settings: several int switches, two nested parameter objects, an
 * integer list alterProductAuth, a list of banned store ids, and the setting and store ids. Each
 * accessor reads or writes one field without checks or copies, so lists and nested objects are
 * shared with whoever sets or reads them.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.bean;

import java.util.List;

public class CentralSettingBean {

    /**
     * These switches are ints, not booleans, and nothing here limits their values; any that are
     * never set read as 0.
     */
    private int centerDishMenuEnable;
    private int syncDishMenuEnable;
    private int overrideDishMenuMethod;
    private int calculateDishMenuPriceEnable;
    private int clearStoreDishMenuEnable;
    /**
     * Null until set, like every object and list field in this class, so readers must handle null.
     */
    private MenuPriceParamBean calculateDishMenuPriceParam;
    private EncodeDishMenuParam encodeDishMenuParam;
    /**
     * Null unless set; the getter returns this same list rather than a copy.
     */
    private List<Integer> alterProductAuth;
    private List<String> centerDishMenuBannedStores;
    private String settingId;
    private String storeId;

    public String getSettingId() {
        return settingId;
    }

    public void setSettingId(String settingId) {
        this.settingId = settingId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getCenterDishMenuEnable() {
        return centerDishMenuEnable;
    }

    public void setCenterDishMenuEnable(int centerDishMenuEnable) {
        this.centerDishMenuEnable = centerDishMenuEnable;
    }

    public int getSyncDishMenuEnable() {
        return syncDishMenuEnable;
    }

    public void setSyncDishMenuEnable(int syncDishMenuEnable) {
        this.syncDishMenuEnable = syncDishMenuEnable;
    }

    public List<Integer> getAlterProductAuth() {
        return alterProductAuth;
    }

    public void setAlterProductAuth(List<Integer> alterProductAuth) {
        this.alterProductAuth = alterProductAuth;
    }

    public int getOverrideDishMenuMethod() {
        return overrideDishMenuMethod;
    }

    public void setOverrideDishMenuMethod(int overrideDishMenuMethod) {
        this.overrideDishMenuMethod = overrideDishMenuMethod;
    }

    public int getCalculateDishMenuPriceEnable() {
        return calculateDishMenuPriceEnable;
    }

    public void setCalculateDishMenuPriceEnable(int calculateDishMenuPriceEnable) {
        this.calculateDishMenuPriceEnable = calculateDishMenuPriceEnable;
    }

    public int getClearStoreDishMenuEnable() {
        return clearStoreDishMenuEnable;
    }

    public void setClearStoreDishMenuEnable(int clearStoreDishMenuEnable) {
        this.clearStoreDishMenuEnable = clearStoreDishMenuEnable;
    }

    public List<String> getCenterDishMenuBannedStores() {
        return centerDishMenuBannedStores;
    }

    public void setCenterDishMenuBannedStores(List<String> centerDishMenuBannedStores) {
        this.centerDishMenuBannedStores = centerDishMenuBannedStores;
    }

    public MenuPriceParamBean getCalculateDishMenuPriceParam() {
        return calculateDishMenuPriceParam;
    }

    /**
     * The parameter name differs from the field, but the value is stored in
     * calculateDishMenuPriceParam, which the getter above returns.
     */
    public void setCalculateDishMenuPriceParam(MenuPriceParamBean calculateDishMenuPriceParamBean) {
        this.calculateDishMenuPriceParam = calculateDishMenuPriceParamBean;
    }

    public EncodeDishMenuParam getEncodeDishMenuParam() {
        return encodeDishMenuParam;
    }

    public void setEncodeDishMenuParam(EncodeDishMenuParam encodeDishMenuParam) {
        this.encodeDishMenuParam = encodeDishMenuParam;
    }

}
