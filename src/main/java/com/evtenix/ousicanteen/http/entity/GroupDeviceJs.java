/*
 * Groups a name with a list of DeviceJs entries, each tying a machine id and name to a SKU and a
 * group name. DeviceJs equality uses only machine id and machine name, so a set or duplicate check
 * treats two entries for the same machine as one, whatever their SKU or group.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.ArrayList;
import java.util.List;

public class GroupDeviceJs {
    private String groupName = "";

    /**
     * Starts as an empty list, so getDeviceList returns non-null unless setDeviceList is given
     * null.
     */
    private List<DeviceJs> deviceList = new ArrayList<>();

    public String getGroupName() {
        return groupName == null ? "" : groupName;
    }

    public GroupDeviceJs setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public List<DeviceJs> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceJs> deviceList) {
        this.deviceList = deviceList;
    }

    public static class DeviceJs {

        private String machine_id;
        private String sku_id;
        private String sku_name;
        private String machine_name;
        private String groupName;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof DeviceJs)) return false;

            DeviceJs deviceJs = (DeviceJs) o;

            // Compares only machine_id and machine_name; sku_id, sku_name and groupName are
            // ignored. Because getMachine_name returns an empty string for null, a null name and
            // an empty name count as equal.
            if (getMachine_id() != null ? !getMachine_id().equals(deviceJs.getMachine_id()) : deviceJs.getMachine_id() != null)
                return false;
            return getMachine_name() != null ? getMachine_name().equals(deviceJs.getMachine_name()) : deviceJs.getMachine_name() == null;
        }

        @Override
        public int hashCode() {
            int result = getMachine_id() != null ? getMachine_id().hashCode() : 0;
            // getMachine_name never returns null here, and the empty string hashes to 0, so null
            // and empty names hash alike, which keeps hashCode consistent with equals.
            result = 31 * result + (getMachine_name() != null ? getMachine_name().hashCode() : 0);
            return result;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getSku_name() {
            return sku_name == null ? "" : sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getMachine_id() {
            return machine_id;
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
    }
}
