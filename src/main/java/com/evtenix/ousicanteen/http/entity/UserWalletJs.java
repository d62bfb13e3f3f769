/*
 * Holds a user's wallet summary: contact and name fields, wallet names and amounts as strings, and
 * a numeric total. Only the total is transformed, being returned as a string built by
 * Tools.to2dotString.
 */
package com.evtenix.ousicanteen.http.entity;

import com.evtenix.ousicanteen.utils.Tools;

public class UserWalletJs {

    private String phone_number;

    private String amounts;
    private String origin_data_url;
    private double total_amount;
    private String user_id;
    private String wallet_names;
    private String user_truename;

    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getAmounts() {
        return amounts;
    }

    public void setAmounts(String amounts) {
        this.amounts = amounts;
    }

    public String getWallet_names() {
        return wallet_names;
    }

    public void setWallet_names(String wallet_names) {
        this.wallet_names = wallet_names;
    }

    /**
     * Reads the double through Tools.to2dotString, so the getter's String type differs from the
     * setter's double. Code that copies this property must take the value from its source rather
     * than from this getter.
     */
    public String getTotal_amount() {
        return Tools.to2dotString(total_amount);
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOrigin_data_url() {
        return origin_data_url;
    }

    public void setOrigin_data_url(String origin_data_url) {
        this.origin_data_url = origin_data_url;
    }
}
