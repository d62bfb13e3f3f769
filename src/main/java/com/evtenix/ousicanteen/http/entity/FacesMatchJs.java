/*
 * Holds one face-match candidate: match rate, user identity, image links, phone number, daily pay
 * count and a local selection flag. All accessors are plain except getUser_truename, which never
 * returns null.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * 头像匹配信息
 */
public class FacesMatchJs {
    /**
     * A double stored as set; no range is enforced here.
     */
    private double rate; // 人脸匹配率
    private String user_id;
    private String face_url;// 人脸图片URL
    private String pic_url;//	用户头像URL
    private String origin_data_url;//	抓拍原始数据URL
    private String user_truename; //用户真实姓名
    private String phone_number; //电话号码
    /**
     * False by default; its accessors are isSelected and setSelected, so bean tools see the
     * property as selected.
     */
    private boolean isSelected;
    private int pay_times;//当天消费次数

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public int getPay_times() {
        return pay_times;
    }

    public void setPay_times(int pay_times) {
        this.pay_times = pay_times;
    }

    /**
     * Returns "" in place of null, so callers can display or concatenate the name without a null
     * check.
     */
    public String getUser_truename() {
        return user_truename==null?"":user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getOrigin_data_url() {
        return origin_data_url;
    }

    public void setOrigin_data_url(String origin_data_url) {
        this.origin_data_url = origin_data_url;
    }
}
