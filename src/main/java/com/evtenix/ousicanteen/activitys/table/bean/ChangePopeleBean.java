package com.evtenix.ousicanteen.activitys.table.bean;

/**
 * Answer to changing the number of diners: is_pay above 0 means the order has a seat fee to pay.
 */
public class ChangePopeleBean {
    /**
     * Zero, also the value when the field is missing, means nothing to pay.
     */
    private int is_pay;
    private String order_no;

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
