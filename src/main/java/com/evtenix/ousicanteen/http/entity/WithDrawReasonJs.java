/*
 * Holds one withdrawal-reason phrase record: the phrase text and id, the creator and updater, the
 * owner department and id, an organization id and an int meta_type. Every string getter returns an
 * empty string in place of null, so callers can show or compare values without null checks. The
 * setters store whatever they are given, null included.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * 提现原因短语
 */
public class WithDrawReasonJs {

    private String phrase_name;
    private String created_by;
    private String created_date;
    private String updated_by;
    private String updated_date;
    private String owner_dept;
    private String owner_id;
    /**
     * This is the only non-string field. It defaults to 0 when never set, and its getter has no
     * fallback.
     */
    private int meta_type;
    private String org_id;
    /**
     * An unset phrase_id reads as an empty string, so two records with no id compare equal by id.
     */
    private String phrase_id;

    /**
     * The null-to-empty mapping happens only on read, and the field itself stays null.
     */
    public String getCreated_by() {
        return created_by == null ? "" : created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_date() {
        return created_date == null ? "" : created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public int getMeta_type() {
        return meta_type;
    }

    public void setMeta_type(int meta_type) {
        this.meta_type = meta_type;
    }

    public String getOrg_id() {
        return org_id == null ? "" : org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOwner_dept() {
        return owner_dept == null ? "" : owner_dept;
    }

    public void setOwner_dept(String owner_dept) {
        this.owner_dept = owner_dept;
    }

    public String getOwner_id() {
        return owner_id == null ? "" : owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getPhrase_id() {
        return phrase_id == null ? "" : phrase_id;
    }

    public void setPhrase_id(String phrase_id) {
        this.phrase_id = phrase_id;
    }

    public String getPhrase_name() {
        return phrase_name == null ? "" : phrase_name;
    }

    public void setPhrase_name(String phrase_name) {
        this.phrase_name = phrase_name;
    }

    public String getUpdated_by() {
        return updated_by == null ? "" : updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_date() {
        return updated_date == null ? "" : updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }
}
