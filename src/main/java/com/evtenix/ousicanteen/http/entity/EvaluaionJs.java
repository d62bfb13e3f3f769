/*
 * Holds one evaluation as read from the server, its list of RepliesBean replies, and three fields
 * the screen sets for its own use. Every member is a plain accessor with no checks, so the list
 * fields stay null when absent and callers must test them before iterating. Both this class and
 * RepliesBean implement Serializable, which Java serialization needs for every object reached
 * through replies.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A customer evaluation with its replies; selected, selType and showChats are local state.
 */
public class EvaluaionJs implements Serializable {

    private String commentId;
    private String username;
    private String userAvatar;
    private String mobile;
    private String content;
    private String createdDate;
    /**
     * Stored as an int with no range check; this class does not clamp it.
     */
    private int star;
    /**
     * Image URLs are kept in the order given and stay null until set.
     */
    private List<String> imgUrls;
    /**
     * Entries are plain strings; nothing here counts or deduplicates them.
     */
    private List<String> likes;
    private List<RepliesBean> replies;
    /**
     * Starts false on construction; only setSelected changes it.
     */
    private boolean selected;
    /**
     * Like every int field here, starts at 0 until its setter runs.
     */
    private int selType;
    private int showChats;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public List<String> getLikes() {
        return likes;
    }

    public void setLikes(List<String> likes) {
        this.likes = likes;
    }

    /**
     * Returns the stored list itself, so changes made through it change this evaluation's replies.
     */
    public List<RepliesBean> getReplies() {
        return replies;
    }

    public void setReplies(List<RepliesBean> replies) {
        this.replies = replies;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelType() {
        return selType;
    }

    public void setSelType(int selType) {
        this.selType = selType;
    }

    public int getShowChats() {
        return showChats;
    }

    public void setShowChats(int showChats) {
        this.showChats = showChats;
    }

    /**
     * A reply carries its own commentId, username, content and createdDate, the same text fields
     * as the evaluation but without star, images or local state.
     */
    public static class RepliesBean implements Serializable {

        private String commentId;
        private String username;
        private String content;
        private String createdDate;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }
    }
}
