package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * Pickup machine configuration; field names such as stroe_id keep the payload's spelling and must
 * match its keys to bind.
 */
public class TakeOutMachineListBean {
    /**
     * stroe_id	string	必有	门店ID	如：1
     * machine_code	string	必有	机器代码	如：1
     * stroe_name	string	必有	门店名称	如：1
     * column_number	int	必有	格口列	如：1
     * grid_number	int	必有	格口行	如：1
     * usable_grid_number	int	必有	空闲格口	如：1
     * vice_machines	List	必有		取餐机器副机集合
     * timeout_remind	int	必有	超时提醒（分钟）	如：1
     * delivery_machine_id	string	必有	配送机器ID	如：1
     * delivery_machine_name	string	必有	配送机器名称	如：1
     * place_name	string	必有	机器地址	如：1
     * auto_id	int	必有	系统编号	最大值加1
     * created_date	string	必有	创建时间	如：2020-06-20吧19:03:12
     * updated_date	string	必有	修改时间	如：2020-06-20吧19:03:12
     * created_by	string	必有	创建人	如：1602036506305982
     * org_id	string	必有	组织凭证	如：15
     * type_mark	int	必有	机器类型	默认为1
     * administrator	string	必有	管理员	用户ID，如：1602036506305982
     * delivery_user	string	必有	配送员	用户ID，如：1602036506305982
     * delivery_user_name	string	必有	配送员名称	如：赵六
     * place_x	decimal	必有	地点坐标X	如：1
     * place_y	decimal	必有	地点坐标Y	如：1
     * activity	int	必有	是否启用	0：停止 1：启用
     **/

    private String stroe_id;
    private String machine_code;
    private String stroe_name;
    /**
     * Grid columns; together with grid_number it describes the slot layout, with
     * usable_grid_number counting the free slots.
     */
    private int column_number;
    private int grid_number;
    /**
     * Nothing here bounds this by column_number times grid_number; it is taken as received.
     */
    private int usable_grid_number;
    /**
     * Reminder threshold in minutes, per the field table.
     */
    private int timeout_remind;
    private String delivery_machine_id;
    private String delivery_machine_name;
    private String place_name;
    /**
     * Per the field table this is the previous maximum plus one; this class only stores it.
     */
    private int auto_id;
    private String created_date;
    private String updated_date;
    private String created_by;
    private String org_id;
    /**
     * Defaults to 0 when absent, whereas the field table names 1 as the default.
     */
    private int type_mark;
    private String administrator;
    private String delivery_user;
    private String delivery_user_name;
    /**
     * Coordinates with no unit or reference system stated; 0.0 also results when the key is
     * missing.
     */
    private double place_x;
    private double place_y;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    /**
     * Declared after its accessors; 0 means stopped and 1 enabled, per the field table.
     */
    private int activity;

    public String getStroe_id() {
        return stroe_id;
    }

    public void setStroe_id(String stroe_id) {
        this.stroe_id = stroe_id;
    }

    public String getMachine_code() {
        return machine_code;
    }

    public void setMachine_code(String machine_code) {
        this.machine_code = machine_code;
    }

    public String getStroe_name() {
        return stroe_name;
    }

    public void setStroe_name(String stroe_name) {
        this.stroe_name = stroe_name;
    }

    public int getColumn_number() {
        return column_number;
    }

    public void setColumn_number(int column_number) {
        this.column_number = column_number;
    }

    public int getGrid_number() {
        return grid_number;
    }

    public void setGrid_number(int grid_number) {
        this.grid_number = grid_number;
    }

    public int getUsable_grid_number() {
        return usable_grid_number;
    }

    public void setUsable_grid_number(int usable_grid_number) {
        this.usable_grid_number = usable_grid_number;
    }

    public int getTimeout_remind() {
        return timeout_remind;
    }

    public void setTimeout_remind(int timeout_remind) {
        this.timeout_remind = timeout_remind;
    }

    public String getDelivery_machine_id() {
        return delivery_machine_id;
    }

    public void setDelivery_machine_id(String delivery_machine_id) {
        this.delivery_machine_id = delivery_machine_id;
    }

    public String getDelivery_machine_name() {
        return delivery_machine_name;
    }

    public void setDelivery_machine_name(String delivery_machine_name) {
        this.delivery_machine_name = delivery_machine_name;
    }

    public String getPlace_name() {
        return place_name;
    }

    public void setPlace_name(String place_name) {
        this.place_name = place_name;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public int getType_mark() {
        return type_mark;
    }

    public void setType_mark(int type_mark) {
        this.type_mark = type_mark;
    }

    public String getAdministrator() {
        return administrator;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public String getDelivery_user() {
        return delivery_user;
    }

    public void setDelivery_user(String delivery_user) {
        this.delivery_user = delivery_user;
    }

    public String getDelivery_user_name() {
        return delivery_user_name;
    }

    public void setDelivery_user_name(String delivery_user_name) {
        this.delivery_user_name = delivery_user_name;
    }

    public double getPlace_x() {
        return place_x;
    }

    public void setPlace_x(double place_x) {
        this.place_x = place_x;
    }

    public double getPlace_y() {
        return place_y;
    }

    public void setPlace_y(double place_y) {
        this.place_y = place_y;
    }

    /**
     * Secondary machines of this pickup station; null when the payload omits the list.
     */
    private List<ViceMachine> vice_machines;

    public List<ViceMachine> getVice_machines() {
        return vice_machines;
    }

    public void setVice_machines(List<ViceMachine> vice_machines) {
        this.vice_machines = vice_machines;
    }
}
