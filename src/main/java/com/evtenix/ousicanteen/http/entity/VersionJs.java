/*
 * Holder of a version response: an int code, three Strings and a forceUpdate flag, each reached
 * through a plain getter and setter.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * Latest app version from the server: code, download address, way and message.
 */
public class VersionJs {

    /**
     * Primitive int, so a missing code reads 0; nothing here compares it with any installed code.
     */
    private int code;
    private String updateUrl;
    private String updateWay;
    private String updateMsg;
    /**
     * Primitive boolean, so it reads false unless set.
     */
    private boolean forceUpdate;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public String getUpdateWay() {
        return updateWay;
    }

    public void setUpdateWay(String updateWay) {
        this.updateWay = updateWay;
    }

    public String getUpdateMsg() {
        return updateMsg;
    }

    public void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }
}
