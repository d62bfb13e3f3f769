/*
 * Pairs the face image URL and phone number of the member an order went to with an
 * AbnormalOrderInfoBean for the source order. The nested bean keeps only user_truename, so reading
 * it takes getAbnormal_order_info().getUser_truename(), which throws NullPointerException when
 * abnormal_order_info was never set.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

/**
 * A face error order moved to another member: the member's face and phone,
 * and the order it was taken from.
 */
public class FaceErrorTransformJs implements Serializable {

    private String transfer_face_url;
    private String transfer_phone_number;
    private AbnormalOrderInfoBean abnormal_order_info;

    public String getTransfer_face_url() {
        return transfer_face_url;
    }

    public void setTransfer_face_url(String transfer_face_url) {
        this.transfer_face_url = transfer_face_url;
    }

    public String getTransfer_phone_number() {
        return transfer_phone_number;
    }

    public void setTransfer_phone_number(String transfer_phone_number) {
        this.transfer_phone_number = transfer_phone_number;
    }

    public AbnormalOrderInfoBean getAbnormal_order_info() {
        return abnormal_order_info;
    }

    public void setAbnormal_order_info(AbnormalOrderInfoBean abnormal_order_info) {
        this.abnormal_order_info = abnormal_order_info;
    }

    /**
     * Must be Serializable too, because the outer object holds it in a field and Java
     * serialization fails on any non-serializable object it reaches.
     */
    public static class AbnormalOrderInfoBean implements Serializable {

        private String user_truename;

        public String getUser_truename() {
            return user_truename;
        }

        public void setUser_truename(String user_truename) {
            this.user_truename = user_truename;
        }
    }
}
