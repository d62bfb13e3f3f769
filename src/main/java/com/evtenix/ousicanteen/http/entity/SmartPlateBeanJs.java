/*
 * Holds counts of bound, unbound, online and offline items for one store id, plus a list of
 * WhListBean entries. Each entry carries a machine count, an id, a name and a selected flag. The
 * outer class only stores values through plain getters and setters. The inner entries are mutable,
 * and two of their setters return the entry itself so that calls can be chained.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class SmartPlateBeanJs {

    private int bind_num;
    private int unbind_num;
    private int online_num;
    private int offline_num;
    private String store_id;
    private List<WhListBean> whList;



    public int getBind_num() {
        return bind_num;
    }

    public void setBind_num(int bind_num) {
        this.bind_num = bind_num;
    }

    public int getUnbind_num() {
        return unbind_num;
    }

    public void setUnbind_num(int unbind_num) {
        this.unbind_num = unbind_num;
    }

    public int getOnline_num() {
        return online_num;
    }

    public void setOnline_num(int online_num) {
        this.online_num = online_num;
    }

    public int getOffline_num() {
        return offline_num;
    }

    public void setOffline_num(int offline_num) {
        this.offline_num = offline_num;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public List<WhListBean> getWhList() {
        return whList;
    }

    public void setWhList(List<WhListBean> whList) {
        this.whList = whList;
    }

    /**
     * This is an inner (non-static) class, so Java code that creates an entry outside this class
     * needs an enclosing SmartPlateBeanJs instance, as in outer.new WhListBean().
     */
    public class WhListBean{
        private int machine_num;
        private String wh_id;
        private String wh_name;
        private boolean selected;

        public int getMachine_num() {
            return machine_num;
        }

        /**
         * Returns this so another setter can follow, as in
         * entry.setMachine_num(3).setWh_name("A"), which sets both fields on the same entry.
         */
        public WhListBean setMachine_num(int machine_num) {
            this.machine_num = machine_num;
            return this;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getWh_id() {
            return wh_id;
        }

        public void setWh_id(String wh_id) {
            this.wh_id = wh_id;
        }

        public String getWh_name() {
            // A null name reads as an empty string, so callers can show or compare it without a
            // null check; the field itself stays null.
            return wh_name == null ? "" : wh_name;
        }

        public WhListBean setWh_name(String wh_name) {
            this.wh_name = wh_name;
            return this;
        }
    }
}
