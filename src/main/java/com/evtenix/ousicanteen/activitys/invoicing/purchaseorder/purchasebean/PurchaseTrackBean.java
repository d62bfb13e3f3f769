/*
 * Holds one step of a purchase order's history: its status code and when it was recorded, which
 * PurchaseStatusAdapter reads for the timeline rows. Unlike the order bean, the getters return
 * fields unchanged, so a null created_date reaches the time view as null.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean;

import java.io.Serializable;

public class PurchaseTrackBean implements Serializable {
    private String track_id;
    private String purchase_number;
    private String odate;
    private String created_date;
    /**
     * Decides the last timeline row's icon and the label of every row after the first.
     */
    private int status_id;

    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getPurchase_number() {
        return purchase_number;
    }

    public void setPurchase_number(String purchase_number) {
        this.purchase_number = purchase_number;
    }

    public String getOdate() {
        return odate;
    }

    public void setOdate(String odate) {
        this.odate = odate;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }
}
