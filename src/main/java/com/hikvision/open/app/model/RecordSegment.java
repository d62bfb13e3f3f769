package com.hikvision.open.app.model;

/**
 * One recorded time range of a camera, its ends as 2023-07-04T12:00:00.000+08:00.
 */
public class RecordSegment {

    /**
     * Kept as text in that form; nothing here parses or checks it.
     */
    private String beginTime;
    private String endTime;

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
