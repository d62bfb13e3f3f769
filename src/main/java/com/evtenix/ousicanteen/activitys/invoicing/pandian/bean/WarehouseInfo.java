/*
 * Carries one warehouse or storage location record: its id, name, code, parent warehouse reference
 * and device type. It also holds an integer activity value for selection state. Getters return
 * fields as stored, so unset strings are null.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian.bean;

/**
 * 仓库，仓位管理
 */
public class WarehouseInfo {

    /**仓库id*/
    private String wh_id;
    /**仓库名称*/
    private String wh_name;
    /**上级仓库*/
    private String parent_wh;
    /**仓库编码*/
    private String wh_code;
    /**设备类型*/
    private String device_type;
    /**选中状态*/
    private int activity;

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    public String getWh_name() {
        return wh_name;
    }

    public void setWh_name(String wh_name) {
        this.wh_name = wh_name;
    }

    public String getWh_code() {
        return wh_code;
    }

    public void setWh_code(String wh_code) {
        this.wh_code = wh_code;
    }

    public String getParent_wh() {
        return parent_wh;
    }

    public void setParent_wh(String parent_wh) {
        this.parent_wh = parent_wh;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    /**
     * An int field, so it reads 0 until it is set.
     */
    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }
}
