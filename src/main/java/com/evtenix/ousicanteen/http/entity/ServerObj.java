/*
 * Wraps a ServerBillJs with a payable flag and a payment term string, and is Serializable like the
 * bill it carries. The fields are package-private, so classes in this package can also read them
 * directly without the null-to-"" handling of getPayTerm.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

public class ServerObj implements Serializable{
    boolean canPay;
    ServerBillJs billDetail;
    String payTerm;

    public boolean isCanPay() {
        return canPay;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }

    /**
     * May return null; no default bill is created.
     */
    public ServerBillJs getBillDetail() {
        return billDetail;
    }

    public void setBillDetail(ServerBillJs billDetail) {
        this.billDetail = billDetail;
    }

    public String getPayTerm() {
        return payTerm == null ? "" : payTerm;
    }

    public void setPayTerm(String payTerm) {
        this.payTerm = payTerm;
    }
}
