/*
 * One order record in a cabinet slot: slot number, serial and short numbers, status, customer name
 * and phone, put-in and take-out times, type, courier and line items. Status and type are raw int
 * codes. The sample's 20 and 55 both appear in the OrderStatus and OrderType enums, which turn
 * such codes into labels.
 */
package com.evtenix.ousicanteen.activitys.gridark.bean;

import java.util.List;

public class OrderData {

    /**
     * grid_no : 1
     * serial_no : JD9567615535522518000
     * order_status : 20
     * user_truename : 送货先生
     * take_out_date : null
     * type_name : 自提
     * order_type : 55
     * put_in_date : 2018-09-18 16:12:45
     * orderLines : [{"item_name":"号百定制动物饼干","qty":"7","unit_name":"份"},{"item_name":"有米有光干番茄（谷安芽香）","qty":"7","unit_name":"份"}]
     */

    public String grid_no;
    public String serial_no;
    public String order_short_no;
    public int order_status;
    public String user_truename;
    public String phone_number;
    /**
     * The sample shows take_out_date as null, so readers should expect it to be missing.
     */
    public String take_out_date;
    public String type_name;
    public int order_type;
    public String put_in_date;
    public String takeaway_man;
    public List<OrderLinesBean> orderLines;

    public static class OrderLinesBean {
        /**
         * item_name : 号百定制动物饼干
         * qty : 7
         * unit_name : 份
         */

        public String item_name;
        /**
         * qty is text, so any total needs the value parsed first.
         */
        public String qty;
        public String unit_name;
    }
}
