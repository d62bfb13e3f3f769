/*
 * Carries the reported status of one scale: its ids, org and store ids, the latest weight and
 * price readings, online flags, and the SKUs it is set up with. Besides a simple mode with a
 * single tare and name, it keeps separate tare, name, last heartbeat and last update fields for a
 * left and a right plate. Most getters return fields as stored. A few map null to an empty string,
 * getTotal_weight turns the stored double into text through Tools.to2dotString, and getSkuNames
 * joins the names of the nested SkuListBean entries into one string.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class DeviceStatusJs {

    private String heartbeat_id;
    private String machine_id;
    private String machine_no;
    private String machine_name;
    private String machine_identity;
    private String org_id;
    /**
     * Stored as a double but exposed only as a string by getTotal_weight, while the setter still
     * takes a double.
     */
    private double total_weight;
    /**
     * Weights and prices other than total_weight are kept as strings exactly as set; nothing here
     * parses them.
     */
    private String net_weight;
    private String interval;
    private String unit_price;
    private String total_price;
    private String store_id;
    /**
     * online, simple_online and double_online are set and read independently. None is derived from
     * another or from the heartbeat or update fields.
     */
    private boolean online;
    private String updated_date;
    /**
     * May be null. getSkuNames treats null as an empty list, but getSkuList returns it as is.
     */
    private List<SkuListBean> skuList;
    /**
     * An int flag with no logic attached in this class.
     */
    private int is_multiple;
    private int simple_weight;//皮重
    private String simple_sku_name;//皮名，用于简单模式
    private boolean simple_online;
    private boolean double_online;
    private int left_weight;//左板皮重
    private int right_weight;//右板皮重
    private String left_sku_name;//左板品名
    private String right_sku_name;//右板品名
    private String left_heartbeat_id;//左板最后心跳
    private String right_heartbeat_id;//右板最后心跳
    private String left_updated_date;//左板最后updatedate
    private String right_updated_date;//右板最后updatedate

    public String getMachine_identity() {
        return machine_identity;
    }

    public void setMachine_identity(String machine_identity) {
        this.machine_identity = machine_identity;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public String getHeartbeat_id() {
        return heartbeat_id;
    }

    public void setHeartbeat_id(String heartbeat_id) {
        this.heartbeat_id = heartbeat_id;
    }

    public String getMachine_id() {
        return machine_id;
    }

    public void setMachine_id(String machine_id) {
        this.machine_id = machine_id;
    }

    public String getMachine_no() {
        return machine_no;
    }

    public void setMachine_no(String machine_no) {
        this.machine_no = machine_no;
    }

    public String getMachine_name() {
        // A null name reads as "", and so do net_weight and interval below. Other string getters,
        // such as getUnit_price, can still return null.
        return (machine_name == null) ? "" : machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getTotal_weight() {
        // Output is whatever Tools.to2dotString produces for the stored double, so any change to
        // that helper changes this getter.
        return Tools.to2dotString(total_weight);
    }

    public void setTotal_weight(double total_weight) {
        this.total_weight = total_weight;
    }

    public String getNet_weight() {
        return (net_weight == null) ? "" : net_weight;
    }

    public void setNet_weight(String net_weight) {
        this.net_weight = net_weight;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getInterval() {
        return (interval == null) ? "" : interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public String getLeft_heartbeat_id() {
        return left_heartbeat_id;
    }

    public void setLeft_heartbeat_id(String left_heartbeat_id) {
        this.left_heartbeat_id = left_heartbeat_id;
    }

    public String getRight_heartbeat_id() {
        return right_heartbeat_id;
    }

    public void setRight_heartbeat_id(String right_heartbeat_id) {
        this.right_heartbeat_id = right_heartbeat_id;
    }

    public String getLeft_updated_date() {
        return left_updated_date;
    }

    public void setLeft_updated_date(String left_updated_date) {
        this.left_updated_date = left_updated_date;
    }

    public String getRight_updated_date() {
        return right_updated_date;
    }

    public void setRight_updated_date(String right_updated_date) {
        this.right_updated_date = right_updated_date;
    }

    /**
     * Concatenates the SKU names in list order with no separator, so names "Rice" and "Soup" give
     * "RiceSoup". A null or empty list gives "". An entry with a null name adds the text "null",
     * because Java string concatenation renders null that way.
     */
    public String getSkuNames() {
        String skuNames = "";
        if (skuList != null) {
            for (int i = 0; i < skuList.size(); i++) {
                skuNames += skuList.get(i).getSku_name();
            }
        }
        return skuNames;
    }

    public int getIs_multiple() {
        return is_multiple;
    }

    public void setIs_multiple(int is_multiple) {
        this.is_multiple = is_multiple;
    }

    public int getSimple_weight() {
        return simple_weight;
    }

    public void setSimple_weight(int simple_weight) {
        this.simple_weight = simple_weight;
    }

    public String getSimple_sku_name() {
        return simple_sku_name;
    }

    public void setSimple_sku_name(String simple_sku_name) {
        this.simple_sku_name = simple_sku_name;
    }

    public boolean isSimple_online() {
        return simple_online;
    }

    public void setSimple_online(boolean simple_online) {
        this.simple_online = simple_online;
    }

    public boolean isDouble_online() {
        return double_online;
    }

    public void setDouble_online(boolean double_online) {
        this.double_online = double_online;
    }

    public int getLeft_weight() {
        return left_weight;
    }

    public void setLeft_weight(int left_weight) {
        this.left_weight = left_weight;
    }

    public String getLeft_sku_name() {
        return left_sku_name;
    }

    public void setLeft_sku_name(String left_sku_name) {
        this.left_sku_name = left_sku_name;
    }

    public int getRight_weight() {
        return right_weight;
    }

    public void setRight_weight(int right_weight) {
        this.right_weight = right_weight;
    }

    public String getRight_sku_name() {
        return right_sku_name;
    }

    public void setRight_sku_name(String right_sku_name) {
        this.right_sku_name = right_sku_name;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing DeviceStatusJs and cannot
     * be created with a plain new outside one.
     */
    public class SkuListBean {
        private String sku_id;
        private String org_id;
        private String store_id;
        private String sku_name;
        private String sku_price;
        private String unit_id;
        /**
         * Like price, weight is a string as received; no conversion happens here.
         */
        private String weight;

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getSku_price() {
            return sku_price;
        }

        public void setSku_price(String sku_price) {
            this.sku_price = sku_price;
        }

        public String getUnit_id() {
            return unit_id;
        }

        public void setUnit_id(String unit_id) {
            this.unit_id = unit_id;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public String toString() {
            // Prints every field in single quotes, so null fields show as 'null'.
            return "SkuListBean{" +
                    "sku_id='" + sku_id + '\'' +
                    ", org_id='" + org_id + '\'' +
                    ", store_id='" + store_id + '\'' +
                    ", sku_name='" + sku_name + '\'' +
                    ", sku_price='" + sku_price + '\'' +
                    ", unit_id='" + unit_id + '\'' +
                    ", weight='" + weight + '\'' +
                    '}';
        }
    }


}
