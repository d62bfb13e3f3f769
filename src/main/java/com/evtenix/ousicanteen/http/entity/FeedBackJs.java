/*
 * Holds one feedback entry with its author, text, score, image list and a list of replies. No
 * method computes anything: each getter returns its field and each setter overwrites it, so the
 * list fields stay null until set.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * A user feedback with its replies; status 1 means replied.
 */
public class FeedBackJs {

    private String feedback_id;
    private String user_id;
    private String nickname;
    private String headimg_url;
    private String phone;
    private String comment;
    private String created_date;
    /**
     * A double, so fractional scores are kept; nothing here limits the range.
     */
    private double score;
    /**
     * Starts at 0 until set; the class accepts any int.
     */
    private int status;
    /**
     * Kept exactly as given; no URL is checked or rewritten.
     */
    private List<String> image_url_raw;
    private List<ReplyListBean> replyList;

    public String getFeedback_id() {
        return feedback_id;
    }

    public void setFeedback_id(String feedback_id) {
        this.feedback_id = feedback_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg_url() {
        return headimg_url;
    }

    public void setHeadimg_url(String headimg_url) {
        this.headimg_url = headimg_url;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<String> getImage_url_raw() {
        return image_url_raw;
    }

    public void setImage_url_raw(List<String> image_url_raw) {
        this.image_url_raw = image_url_raw;
    }

    /**
     * Returns the stored list itself, so adding to it changes this feedback's replies directly.
     */
    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * Each reply holds only its comment text.
     */
    public static class ReplyListBean {

        private String comment;

        /**
         * Declared explicitly because adding the one-argument constructor removes the implicit
         * no-argument one, which code that creates the bean empty and fills it by setter needs.
         */
        public ReplyListBean() {
        }

        /**
         * Builds a reply with its text in one step, e.g. new ReplyListBean("ok") gives
         * getComment() equal to "ok".
         */
        public ReplyListBean(String comment) {
            this.comment = comment;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }
    }
}
