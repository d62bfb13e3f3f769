/*
 * Holds a user's id, phone number, true name, a double rate, an origin-data URL and an integer
 * count of paid times, with plain getters and setters.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

/**
 * It does not implement Serializable, unlike OrderLine or BasicInformation, so it cannot be
 * written with Java object streams or passed where a Serializable is required.
 */
public class UserMessageBean {
    private String user_id;
    private String phone_number;
    private String user_truename;
    /**
     * rate and paid_times are primitives and read as 0.0 and 0 until set.
     */
    private double rate;
    private String origin_data_url;
    private int paid_times;

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getUser_truename() {
        return user_truename;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPaid_times(int paid_times) {
        this.paid_times = paid_times;
    }

    public int getPaid_times() {
        return paid_times;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setOrigin_data_url(String origin_data_url) {
        this.origin_data_url = origin_data_url;
    }

    public String getOrigin_data_url() {
        return origin_data_url;
    }

}
