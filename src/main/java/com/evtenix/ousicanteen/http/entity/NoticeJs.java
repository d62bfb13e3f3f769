/*
 * Holds one announcement's id and text content as plain strings, each read and written only
 * through its getter and setter with no checks.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * The web menu announcement.
 */
public class NoticeJs {

    private String announcement_id;
    private String content;

    public String getAnnouncement_id() {
        return announcement_id;
    }

    public void setAnnouncement_id(String announcement_id) {
        this.announcement_id = announcement_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
