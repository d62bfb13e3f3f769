package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;

/**
 * A payment of a table order; pay_method_id tells how it was paid.
 */
public class TableOrderPaymentBean implements Serializable {
    /**
     * Zero when the field is missing from the answer.
     */
    private int pay_method_id;

    public int getPay_method_id() {
        return pay_method_id;
    }

    public void setPay_method_id(int pay_method_id) {
        this.pay_method_id = pay_method_id;
    }
}
