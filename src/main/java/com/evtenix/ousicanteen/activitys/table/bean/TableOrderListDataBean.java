/*
 * Groups an order list response into an is_earlier_pay flag and two nested objects, one for the
 * payment side and one for totals. The accessors read and write the fields with no checks.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

public class TableOrderListDataBean implements Serializable{

    /**
     * is_earlier_pay : 1
     * order_pay : {"order_no":"xxxxxxxxxx","order_amount":800,"original_amount":1024,"order_status":0,"update_time":102401,"total_largess_points":50}
     * order_total : {"original_price":100,"order_price":80}
     */

    private int is_earlier_pay;
    /**
     * Both nested objects are null until set, while is_earlier_pay defaults to 0.
     */
    private OrderPayBean order_pay;
    private OrderTotalBean order_total;

    public int getIs_earlier_pay() {
        return is_earlier_pay;
    }

    public void setIs_earlier_pay(int is_earlier_pay) {
        this.is_earlier_pay = is_earlier_pay;
    }

    public OrderPayBean getOrder_pay() {
        return order_pay;
    }

    public void setOrder_pay(OrderPayBean order_pay) {
        this.order_pay = order_pay;
    }

    public OrderTotalBean getOrder_total() {
        return order_total;
    }

    public void setOrder_total(OrderTotalBean order_total) {
        this.order_total = order_total;
    }

}
