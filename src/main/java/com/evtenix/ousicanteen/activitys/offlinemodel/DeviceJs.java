/*
 * Serializable record of one device's id, name, version, offline-binding flag, current offline
 * state and a time text, whose string getters give "" instead of null.
 */
package com.evtenix.ousicanteen.activitys.offlinemodel;

import java.io.Serializable;

public class DeviceJs implements Serializable {

    private String machine_id;
    private String machine_name;
    private String version;
    /**
     * 0 没有开启离线模式  1开启了离线模式
     */
    private int offline_bind;
    /**
     * 是否 在离线模式  true离线  false在线
     */
    private boolean offline;
    /**
     * Display text that DevicesAdapter shows as-is in the disconnect-time field.
     */
    private String time_str;

    public String getMachine_id() {
        // Every String getter maps null to "", so DevicesAdapter can concatenate the name and call
        // length() on the version without null checks.
        return machine_id == null ? "" : machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getMachine_name() {
        return machine_name == null ? "" : machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Returns the raw flag; DevicesAdapter treats 0 as binding off and any other value as on.
     */
    public int getOffline_bind() {
        return offline_bind;
    }

    public void setOffline_bind(int offline_bind) {
        this.offline_bind = offline_bind;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public String getTime_str() {
        return time_str == null ? "" : time_str;
    }

    public void setTime_str(String time_str) {
        this.time_str = time_str;
    }
}
