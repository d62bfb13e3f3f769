/*
 * Holds one store's business figures: flat turnover, order and user numbers plus store and org
 * identity, and four lists of per-type breakdowns. Every String getter of the outer class turns a
 * null field into "", while the three nested beans and the list getters return their fields as
 * stored, null included. Nothing in the class computes one figure from another; each value is only
 * what its setter was given.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class PosBusinessJs {

    /**
     * Stored as given: nothing here derives it from total_turnover or from the machine lists, so
     * it can disagree with them.
     */
    private double avg_machine_turnover;
    private double total_turnover;
    private String device_address;
    private String business_date;
    private double net_turnover;
    /**
     * Counts are kept as double, so printing one directly shows a fraction, e.g.
     * String.valueOf(12.0) gives "12.0"; callers that want "12" must convert to an integer first.
     */
    private double order_number;
    private String org_id;
    private String org_name;
    private String start_day;
    private String store_id;
    private String store_name;
    private double user_number;
    /**
     * Defaults to false; the accessors are isCare_store and setCare_store, so the underscore stays
     * in the bean property name.
     */
    private boolean care_store; //是否关注
    private String created_date;

    /**
     * Each list stays null until its setter runs, and the getter hands back that same list object,
     * so adding to or removing from a returned list changes this bean.
     */
    private List<AcitveMachineTypeNumberListBean> acitveMachineTypeNumberList;
    private List<MachineTypeNumberListBean> machineTypeNumberList;
    private List<OrderTypeNetTurnoverListBean> orderTypeNetTurnoverList;
    /**
     * Plain strings with no link to the typed lists above; setting it does not fill or change
     * them.
     */
    private List<String> valueList;

    /**
     * Like all eight String getters of the outer class, this maps null to "", so callers can test
     * isEmpty() instead of null; the setter still stores null as given.
     */
    public String getCreated_date() {
        return created_date == null ? "" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public boolean isCare_store() {
        return care_store;
    }

    public void setCare_store(boolean care_store) {
        this.care_store = care_store;
    }

    public double getAvg_machine_turnover() {
        return avg_machine_turnover;
    }

    public void setAvg_machine_turnover(double avg_machine_turnover) {
        this.avg_machine_turnover = avg_machine_turnover;
    }

    public double getTotal_turnover() {
        return total_turnover;
    }

    public void setTotal_turnover(double total_turnover) {
        this.total_turnover = total_turnover;
    }

    public String getDevice_address() {
        return device_address == null ? "" : device_address;
    }

    public void setDevice_address(String device_address) {
        this.device_address = device_address;
    }

    public String getBusiness_date() {
        return business_date == null ? "" : business_date;
    }

    public void setBusiness_date(String business_date) {
        this.business_date = business_date;
    }

    public double getNet_turnover() {
        return net_turnover;
    }

    public void setNet_turnover(double net_turnover) {
        this.net_turnover = net_turnover;
    }

    /**
     * Returns the raw double; with nothing set it is 0.0, which cannot be told apart from a real
     * zero.
     */
    public double getOrder_number() {
        return order_number;
    }

    public void setOrder_number(double order_number) {
        this.order_number = order_number;
    }

    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_name() {
        return org_name == null ? "" : org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getStart_day() {
        return start_day == null ? "" : start_day;
    }

    public void setStart_day(String start_day) {
        this.start_day = start_day;
    }

    public String getStore_id() {
        return store_id == null ? "" : store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name == null ? "" : store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public double getUser_number() {
        return user_number;
    }

    public void setUser_number(double user_number) {
        this.user_number = user_number;
    }

    public List<AcitveMachineTypeNumberListBean> getAcitveMachineTypeNumberList() {
        return acitveMachineTypeNumberList;
    }

    public void setAcitveMachineTypeNumberList(List<AcitveMachineTypeNumberListBean> acitveMachineTypeNumberList) {
        this.acitveMachineTypeNumberList = acitveMachineTypeNumberList;
    }

    public List<MachineTypeNumberListBean> getMachineTypeNumberList() {
        return machineTypeNumberList;
    }

    public void setMachineTypeNumberList(List<MachineTypeNumberListBean> machineTypeNumberList) {
        this.machineTypeNumberList = machineTypeNumberList;
    }

    public List<OrderTypeNetTurnoverListBean> getOrderTypeNetTurnoverList() {
        return orderTypeNetTurnoverList;
    }

    public void setOrderTypeNetTurnoverList(List<OrderTypeNetTurnoverListBean> orderTypeNetTurnoverList) {
        this.orderTypeNetTurnoverList = orderTypeNetTurnoverList;
    }

    public List<String> getValueList() {
        return valueList;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }

    /**
     * One typed value for a date, org and store. Its getters return fields as stored, so unlike
     * the outer class a missing type_name or business_date comes back as null.
     */
    public static class AcitveMachineTypeNumberListBean {
        private String business_date;
        private String org_id;
        private String store_id;
        private String type_name;
        private double value;

        public String getBusiness_date() {
            return business_date;
        }

        public void setBusiness_date(String business_date) {
            this.business_date = business_date;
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

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        /**
         * A plain double defaulting to 0.0; no unit or rounding is applied here.
         */
        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    /**
     * Same five fields and the same null behaviour as AcitveMachineTypeNumberListBean, but a
     * separate type, so a list of one cannot be assigned where the other is expected.
     */
    public static class MachineTypeNumberListBean {
        private String business_date;
        private String org_id;
        private String store_id;
        private String type_name;
        private double value;

        public String getBusiness_date() {
            return business_date;
        }

        public void setBusiness_date(String business_date) {
            this.business_date = business_date;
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

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

    }

    /**
     * Again the same shape, a date, org, store, type_name and double value, held in its own list
     * on the outer class.
     */
    public static class OrderTypeNetTurnoverListBean {
        private String business_date;
        private String org_id;
        private String store_id;
        private String type_name;
        private double value;

        public String getBusiness_date() {
            return business_date;
        }

        public void setBusiness_date(String business_date) {
            this.business_date = business_date;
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

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }

    }
}
