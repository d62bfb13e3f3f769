/*
 * Groups the purchase orders of one date in lineList, with an amount for that date in date_amount.
 * It is Serializable, like the order beans it holds, so a whole day can be written out with Java
 * serialization.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean;

import java.io.Serializable;
import java.util.List;

public class DayPurchaseBean implements Serializable {
    private String odate;
    private double date_amount;
    private List<PurchaseOrderBackBean> lineList;

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public double getDate_amount() {
        return date_amount;
    }

    public void setDate_amount(double date_amount) {
        this.date_amount = date_amount;
    }

    public List<PurchaseOrderBackBean> getLineList() {
        return lineList;
    }

    public void setLineList(List<PurchaseOrderBackBean> lineList) {
        this.lineList = lineList;
    }
}
