/*
 * Carries a list of offline entries and a list of online entries, plus a top-level mode flag and a
 * size count for each list. Each entry is an OfflineListBean describing one machine by id, name,
 * port, type, mode and a fixed amount. The counts are separate fields set on their own, so nothing
 * here keeps them equal to the actual list lengths; loops should rely on the lists themselves.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

public class OffLineModelNew implements Serializable {

    private int offline_list_size;
    private int offline_mode;
    private int online_list_size;
    /**
     * Both lists share the same entry type; either can be null when never set, since their getters
     * return the field with no default.
     */
    private List<OfflineListBean> offline_list;
    private List<OfflineListBean> online_list;

    public int getOffline_list_size() {
        return offline_list_size;
    }

    public void setOffline_list_size(int offline_list_size) {
        this.offline_list_size = offline_list_size;
    }

    public int getOffline_mode() {
        return offline_mode;
    }

    public void setOffline_mode(int offline_mode) {
        this.offline_mode = offline_mode;
    }

    public int getOnline_list_size() {
        return online_list_size;
    }

    public void setOnline_list_size(int online_list_size) {
        this.online_list_size = online_list_size;
    }

    public List<OfflineListBean> getOffline_list() {
        return offline_list;
    }

    public void setOffline_list(List<OfflineListBean> offline_list) {
        this.offline_list = offline_list;
    }

    public List<OfflineListBean> getOnline_list() {
        return online_list;
    }

    public void setOnline_list(List<OfflineListBean> online_list) {
        this.online_list = online_list;
    }

    /**
     * Entry for one machine; its two string getters turn a missing value into an empty string,
     * while the numeric fields read as 0 when unset.
     */
    public static class OfflineListBean implements Serializable {

        private int auto_id;
        /**
         * Kept as a double, so sums carry binary floating-point rounding; for example 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double fixed_amount;
        private String machine_id;
        private String machine_name;
        private int machine_port;
        private int machine_type;
        private int mode;

        public int getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(int auto_id) {
            this.auto_id = auto_id;
        }

        public double getFixed_amount() {
            return fixed_amount;
        }

        public void setFixed_amount(double fixed_amount) {
            this.fixed_amount = fixed_amount;
        }

        public String getMachine_id() {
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

        public int getMachine_port() {
            return machine_port;
        }

        public void setMachine_port(int machine_port) {
            this.machine_port = machine_port;
        }

        public int getMachine_type() {
            return machine_type;
        }

        public void setMachine_type(int machine_type) {
            this.machine_type = machine_type;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
