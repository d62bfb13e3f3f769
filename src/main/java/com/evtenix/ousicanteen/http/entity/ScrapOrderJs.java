/*
 * Holds one scrap order header (id, number, amount, applicant, dates, approval status and note)
 * together with its list of ScrapLineJs lines. Most string getters replace null with "-" so it can
 * be shown directly. getScrap_id and getLineList return their fields unchanged.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

public class ScrapOrderJs {
    private String scrap_id;//报废单id
    private String scrap_number;//报废单号
    private double scrap_amount;//金额
    private String user_truename;//申请人
    private String created_date;//申请时间

    private String scrap_user;
    private String scrap_date;
    private int status_id;//审批状态
    private String note;//备注

    /**
     * getLineList returns this reference as stored, so it is null until setLineList is called with
     * a list.
     */
    private List<ScrapLineJs> lineList;//明细

    /**
     * A null value reads as "-"; the same placeholder is used by the date, number, applicant,
     * created date and note getters.
     */
    public String getScrap_user() {
        return scrap_user == null ? "-" : scrap_user;
    }

    public void setScrap_user(String scrap_user) {
        this.scrap_user = scrap_user;
    }

    public String getScrap_date() {
        return scrap_date == null ? "-" : scrap_date;
    }

    public List<ScrapLineJs> getLineList() {
        return lineList;
    }

    public void setLineList(List<ScrapLineJs> lineList) {
        this.lineList = lineList;
    }

    public void setScrap_date(String scrap_date) {

        this.scrap_date = scrap_date;
    }

    public String getScrap_id() {
        return scrap_id;
    }

    public void setScrap_id(String scrap_id) {
        this.scrap_id = scrap_id;
    }

    public String getScrap_number() {
        return scrap_number == null ? "-" : scrap_number;
    }

    public void setScrap_number(String scrap_number) {
        this.scrap_number = scrap_number;
    }

    public double getScrap_amount() {
        return scrap_amount;
    }

    public void setScrap_amount(double scrap_amount) {
        this.scrap_amount = scrap_amount;
    }

    public String getUser_truename() {
        return user_truename == null ? "-" :  user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }

    public String getCreated_date() {
        return created_date == null ? "-" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    /**
     * Uses "-" for a null note, while ScrapLineJs.getNote uses "" for the same case.
     */
    public String getNote() {
        return note == null ? "-" : note;
    }

    public void setNote(String note) {
        this.note = note;
    }


}
