/*
 * Carries a status summary for a set of scales. It holds four counters, one WeightingStatusBean
 * with the current status record and its meal period, and a list of MachinesBean entries, one per
 * machine. All three classes implement Serializable, so the whole object can be written with Java
 * serialization. Almost every String getter in the nested beans maps null to "", so display code
 * can use them without null checks. getDinner_time also keeps only the part of its value before
 * the first space. The outer counters and the list are returned as stored.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

public class DevicesDisConnectJs implements Serializable {

    /**
     * The counters are plain ints set from outside. Nothing here checks that dealtCount,
     * machineCount, records and total agree with each other or with the size of machines.
     */
    private int dealtCount;
    private WeightingStatusBean weightingStatus;
    private int machineCount;
    private int records;
    private int total;
    /**
     * May be null. getMachines returns the same list that was set.
     */
    private List<MachinesBean> machines;

    public int getDealtCount() {
        return dealtCount;
    }

    public void setDealtCount(int dealtCount) {
        this.dealtCount = dealtCount;
    }

    public WeightingStatusBean getWeightingStatus() {
        return weightingStatus;
    }

    public void setWeightingStatus(WeightingStatusBean weightingStatus) {
        this.weightingStatus = weightingStatus;
    }

    public int getMachineCount() {
        return machineCount;
    }

    public void setMachineCount(int machineCount) {
        this.machineCount = machineCount;
    }

    public int getRecords() {
        return records;
    }

    public void setRecords(int records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MachinesBean> getMachines() {
        return machines;
    }

    public void setMachines(List<MachinesBean> machines) {
        this.machines = machines;
    }

    /**
     * Static nested and Serializable. Without Serializable here, Java serialization of a
     * DevicesDisConnectJs would throw NotSerializableException whenever weightingStatus is
     * non-null.
     */
    public static class WeightingStatusBean implements Serializable{
        private int auto_id;
        private String status_id;
        private String org_id;
        private String store_id;
        private String dinner_time;
        private int activity;
        private String created_by;
        private String created_date;
        private String updated_by;
        private String updated_date;
        /**
         * mealType is an int code, while mealTypeName, mealTypeStart and mealTypeEnd are strings
         * as received. No mapping between them is done here.
         */
        private int mealType;
        private String mealTypeName;
        private String mealTypeStart;
        private String mealTypeEnd;

        public int getAuto_id() {
            return auto_id;
        }

        public void setAuto_id(int auto_id) {
            this.auto_id = auto_id;
        }

        public String getStatus_id() {
            // The String getters in both beans share this pattern, so a missing value reads as "".
            // The int and boolean getters return their fields directly, giving 0 or false when
            // unset.
            return status_id == null ? "" : status_id;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public String getOrg_id() {
            return org_id == null ? "" : org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getStore_id() {
            return store_id == null ? "" : store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        // Date part only: everything before the first space
        public String getDinner_time() {
            // Cuts at the first space only. "A B C" gives "A", a value with no space comes back
            // whole, a value starting with a space gives "", and null gives "".
            return (dinner_time==null?"":(dinner_time.contains(" ")?dinner_time.substring(0,dinner_time.indexOf(" ")):dinner_time));
        }

        public void setDinner_time(String dinner_time) {
            this.dinner_time = dinner_time;
        }

        public int getActivity() {
            return activity;
        }

        public void setActivity(int activity) {
            this.activity = activity;
        }

        public String getCreated_by() {
            return created_by == null ? "" : created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getCreated_date() {
            return created_date == null ? "" : created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getUpdated_by() {
            return updated_by == null ? "" : updated_by;
        }

        public void setUpdated_by(String updated_by) {
            this.updated_by = updated_by;
        }

        public String getUpdated_date() {
            return updated_date == null ? "" : updated_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }

        public int getMealType() {
            return mealType;
        }

        public void setMealType(int mealType) {
            this.mealType = mealType;
        }

        public String getMealTypeName() {
            return mealTypeName == null ? "" : mealTypeName;
        }

        public void setMealTypeName(String mealTypeName) {
            this.mealTypeName = mealTypeName;
        }

        public String getMealTypeStart() {
            return mealTypeStart == null ? "" : mealTypeStart;
        }

        public void setMealTypeStart(String mealTypeStart) {
            this.mealTypeStart = mealTypeStart;
        }

        public String getMealTypeEnd() {
            return mealTypeEnd == null ? "" : mealTypeEnd;
        }

        public void setMealTypeEnd(String mealTypeEnd) {
            this.mealTypeEnd = mealTypeEnd;
        }
    }

    /**
     * Static nested and Serializable for the same reason as WeightingStatusBean, since every entry
     * in machines is written along with the outer object.
     */
    public static class MachinesBean implements Serializable{
        private String status_id;//任务状态id
        private String machine_id;//秤id
        private String machine_identity;//秤号码
        private String machine_name;//秤名称
        private String org_id;
        private String last_sync_time;//最后上传数据时间
        private String store_id;
        /**
         * remaining_orders, upload_orders and offline are primitives, so their getters need no
         * null mapping. An absent value reads as 0 or false.
         */
        private int remaining_orders;//待上传数据
        private int upload_orders;//有多少已经上传过的数据
        private boolean offline;//是否离线
        private String created_by;
        private String created_date;
        private String updated_by;
        private String updated_date;
        /**
         * machine_type and deal_type are int codes, and deal_type_name is a separate string. This
         * class does not derive any of them from another.
         */
        private int machine_type;
        private int deal_type;
        private String deal_type_name;

        public int getMachine_type() {
            return machine_type;
        }

        public void setMachine_type(int machine_type) {
            this.machine_type = machine_type;
        }

        public String getDeal_type_name() {
            return deal_type_name == null ? "" : deal_type_name;
        }

        public void setDeal_type_name(String deal_type_name) {
            this.deal_type_name = deal_type_name;
        }

        public int getDeal_type() {
            return deal_type;
        }

        public void setDeal_type(int deal_type) {
            this.deal_type = deal_type;
        }

        public String getStatus_id() {
            return status_id == null ? "" : status_id;
        }

        public void setStatus_id(String status_id) {
            this.status_id = status_id;
        }

        public String getMachine_id() {
            return machine_id == null ? "" : machine_id;
        }

        public void setMachine_id(String machine_id) {
            this.machine_id = machine_id;
        }

        public String getMachine_identity() {
            return machine_identity == null ? "" : machine_identity;
        }

        public void setMachine_identity(String machine_identity) {
            this.machine_identity = machine_identity;
        }

        public String getMachine_name() {
            return machine_name == null ? "" : machine_name;
        }

        public void setMachine_name(String machine_name) {
            this.machine_name = machine_name;
        }

        public String getOrg_id() {
            return org_id == null ? "" : org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getStore_id() {
            return store_id == null ? "" : store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getLast_sync_time() {
            // Returned as the text received, not parsed as a time; null becomes "".
            return last_sync_time == null ? "" : last_sync_time;
        }

        public void setLast_sync_time(String last_sync_time) {
            this.last_sync_time = last_sync_time;
        }

        public int getRemaining_orders() {
            return remaining_orders;
        }

        public void setRemaining_orders(int remaining_orders) {
            this.remaining_orders = remaining_orders;
        }

        public int getUpload_orders() {
            return upload_orders;
        }

        public void setUpload_orders(int upload_orders) {
            this.upload_orders = upload_orders;
        }

        public boolean isOffline() {
            // Returns the field directly, so a machine whose value was never set reads as false.
            return offline;
        }

        public void setOffline(boolean offline) {
            this.offline = offline;
        }

        public String getCreated_by() {
            return created_by == null ? "" : created_by;
        }

        public void setCreated_by(String created_by) {
            this.created_by = created_by;
        }

        public String getCreated_date() {
            return created_date == null ? "" : created_date;
        }

        public void setCreated_date(String created_date) {
            this.created_date = created_date;
        }

        public String getUpdated_by() {
            return updated_by == null ? "" : updated_by;
        }

        public void setUpdated_by(String updated_by) {
            this.updated_by = updated_by;
        }

        public String getUpdated_date() {
            return updated_date == null ? "" : updated_date;
        }

        public void setUpdated_date(String updated_date) {
            this.updated_date = updated_date;
        }
    }
}
