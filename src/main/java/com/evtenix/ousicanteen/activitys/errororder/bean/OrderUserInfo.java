/*
 * Holds the user attached to an order: id, phone number, true name, an origin-data URL and a head
 * image URL. All are Strings, stored and returned unchanged, so any may be null when never set.
 */
package com.evtenix.ousicanteen.activitys.errororder.bean;

import java.io.Serializable;

public class OrderUserInfo implements Serializable {
    /**
     * origin_data_url : 上传的图片以及人脸的原始图片（图片id是有后缀区别)
     */
    private String user_id;
    private String phone_number;
    private String user_truename;
    /**
     * Returned as one raw string; this class does no splitting or parsing of it.
     */
    private String origin_data_url;
    private String headimg_url;

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getUser_truename() {
        return user_truename;
    }


    public void setOrigin_data_url(String origin_data_url) {
        this.origin_data_url = origin_data_url;
    }

    public String getOrigin_data_url() {
        return origin_data_url;
    }


    public void setHeadimg_url(String headimg_url) {
        this.headimg_url = headimg_url;
    }

    public String getHeadimg_url() {
        return headimg_url;
    }
}
