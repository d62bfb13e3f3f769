/*
 * Serializable record of one bill: organization name and id, first limit date and bill id. The
 * list screen fills it from JSON rows and hands it to the detail screen as an Intent extra, which
 * is why it implements Serializable.
 */
package com.evtenix.ousicanteen.activitys.delaytime;

import java.io.Serializable;

public class DelayTimeBean implements Serializable {
    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public String org_name;

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOrg_id() {
        return org_id;
    }

    public String org_id;


    public void setFirstLimitDate(String firstLimitDate) {
        this.firstLimitDate = firstLimitDate;
    }

    public String getFirstLimitDate() {
        return firstLimitDate;
    }

    public String firstLimitDate;


    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getBillId() {
        return billId;
    }

    public String billId;

}
