/*
 * Carries one order record with its ids, order type, tray number, apply counts, pay method,
 * identification rate, and links to pictures, a face image and a video. Every field except
 * orderPictureUrl is public, so callers can bypass the getters and setters. Those accessors only
 * copy values in and out, without checks or null fallbacks.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class CountErrorDataJs {
    public String order_id;
    public int order_type;
    public String user_id;
    public String tray_no;
    /**
     * tray_apply_times and apply_times are separate counters; nothing here relates them.
     */
    public int tray_apply_times;
    public int apply_times;
    public int pay_method;
    /**
     * Held as a double here, while CountErrorLineJs keeps its identification_rate as a String, so
     * moving the value between them needs a conversion.
     */
    public double identification_rate;
    public String pic_url;
    public String face_url;
    public String videoUrl;
    private List<String> orderPictureUrl;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show up
     * here.
     */
    public void setOrderPictureUrl(List<String> orderPictureUrl) {
        this.orderPictureUrl = orderPictureUrl;
    }

    public List<String> getOrderPictureUrl() {
        return orderPictureUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTray_no() {
        return tray_no;
    }

    public void setTray_no(String tray_no) {
        this.tray_no = tray_no;
    }

    public int getTray_apply_times() {
        return tray_apply_times;
    }

    public void setTray_apply_times(int tray_apply_times) {
        this.tray_apply_times = tray_apply_times;
    }

    public int getApply_times() {
        return apply_times;
    }

    public void setApply_times(int apply_times) {
        this.apply_times = apply_times;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public double getIdentification_rate() {
        return identification_rate;
    }

    public void setIdentification_rate(double identification_rate) {
        this.identification_rate = identification_rate;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getFace_url() {
        return face_url;
    }

    public void setFace_url(String face_url) {
        this.face_url = face_url;
    }
}
