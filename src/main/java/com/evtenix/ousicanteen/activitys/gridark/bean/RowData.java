package com.evtenix.ousicanteen.activitys.gridark.bean;

import java.util.List;

/**
 * One slot row as returned by the server; the field names must match the JSON keys.
 */
public class RowData {

    /**
     * delivery_machine_id : 548758421575458
     * grid_id : 958
     * grid_no : 1
     * order_status : 260
     * 订单状态说明 20：待取餐 200：已完成
     * take_out_date : 2018-09-20 16:20:10
     * type_name : 配送
     * order_type : 51
     * put_in_date : null
     * orderLines : []
     * serial_no : CS00022153
     * order_short_no : 1805171000006
     * order_id : 1805221006026
     * grid_machine_no : 88888888
     * is_mine : 0
     * door_type : 0
     * summary : 订单待支付
     * order_no : 4322872885353623552
     * status_name : [resource.fresh.沙拉鸡_石狮好几百块是是是]
     */

    public String delivery_machine_id;
    public String grid_id;
    public String grid_no;
    /**
     * Code from OrderStatus, for example 20 waiting for pickup and 200 finished.
     */
    public int order_status;
    public String user_truename;
    public String phone_number;
    public String take_out_date;
    public String type_name;
    public int order_type;
    public String put_in_date;
    public String serial_no;
    public String order_short_no;
    public String order_id;
    public String grid_machine_no;
    public String takeaway_man;
    public int is_mine;
    public int door_type;
    public String summary;
    public String take_out_user;
    public String order_no;
    public String status_name;
    public int use_type;
    /**
     * Kept untyped because the server sends this list empty or with entries of any shape.
     */
    public List<Object> orderLines;
}
