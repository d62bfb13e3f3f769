/*
 * Two plain string fields with getters and setters and no checks or defaults; unset fields read
 * back as null.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

/**
 * The contact of a box (delivery) order.
 */
public class OrderDetailBoxVO {
    private String contact_name;
    private String contact_phone;

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }
}
