/*
 * Holds one notice with its id, title, content, type, date, read state, and the button and link
 * fields that go with it. Every member is a plain getter or setter, so any field the source leaves
 * out stays null or 0.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A notice of the message centre.
 */
public class MessageJs {

    private String id;
    private String noticeTitle;
    private String noticeContent;
    private String noticeType;
    /**
     * Kept as the raw string; this class neither parses nor orders dates.
     */
    private String noticeDate;
    /**
     * An int starting at 0; its values are not checked here.
     */
    private int readStatus;
    /**
     * buttonName, operateEvent and the two URL fields are independent strings; nothing here checks
     * that a URL is present when a button name is.
     */
    private String buttonName;
    private String operateEvent;
    private String ousiAndroidUrl;
    private String outsideUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public String getNoticeContent() {
        return noticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.noticeContent = noticeContent;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeDate() {
        return noticeDate;
    }

    public void setNoticeDate(String noticeDate) {
        this.noticeDate = noticeDate;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getOperateEvent() {
        return operateEvent;
    }

    public void setOperateEvent(String operateEvent) {
        this.operateEvent = operateEvent;
    }

    public String getOusiAndroidUrl() {
        return ousiAndroidUrl;
    }

    public void setOusiAndroidUrl(String ousiAndroidUrl) {
        this.ousiAndroidUrl = ousiAndroidUrl;
    }

    public String getOutsideUrl() {
        return outsideUrl;
    }

    public void setOutsideUrl(String outsideUrl) {
        this.outsideUrl = outsideUrl;
    }
}
