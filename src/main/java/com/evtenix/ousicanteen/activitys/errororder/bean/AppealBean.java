/*
 * Holds one appeal record as a plain mutable object: a transfer party's face image URL, name,
 * phone and user id, the order line and line ids it refers to, an integer result type and a text
 * reason. Each field has a matching getter and setter that store and return the value unchanged.
 * It implements Serializable, and Java serialization matches fields by name, so renaming a field
 * breaks reading streams written before the rename.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

import java.io.Serializable;

public class AppealBean implements Serializable {
    private String transfer_faceUrl;
    private String transfer_name;
    private String transfer_phone;
    private String transfer_user_id;
    private String order_line_id;
    private String line_id;
    /**
     * Primitive int, so an unset result type reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int result_type;
    private String deal_reason;

    public void setTransfer_faceUrl(String transfer_faceUrl) {
        this.transfer_faceUrl = transfer_faceUrl;
    }

    public String getTransfer_faceUrl() {
        return transfer_faceUrl;
    }

    public void setTransfer_name(String transfer_name) {
        this.transfer_name = transfer_name;
    }

    public String getTransfer_name() {
        return transfer_name;
    }

    public void setTransfer_phone(String transfer_phone) {
        this.transfer_phone = transfer_phone;
    }

    public String getTransfer_phone() {
        return transfer_phone;
    }

    public void setTransfer_user_id(String transfer_user_id) {
        this.transfer_user_id = transfer_user_id;
    }

    public String getTransfer_user_id() {
        return transfer_user_id;
    }

    public void setOrder_line_id(String order_line_id) {
        this.order_line_id = order_line_id;
    }

    public String getOrder_line_id() {
        return order_line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setResult_type(int result_type) {
        this.result_type = result_type;
    }

    public int getResult_type() {
        return result_type;
    }

    public void setDeal_reason(String deal_reason) {
        this.deal_reason = deal_reason;
    }

    public String getDeal_reason() {
        return deal_reason;
    }
}
