/*
 * Holds one paper entry from the paper list response. PrintManager builds these with fastjson's
 * parseArray from the response rows. The getter and setter names keep the underscores, so each
 * field is filled from the JSON key of the same name.
 */
package com.evtenix.ousicanteen.activitys.errororder.print;

public class PaperBean {
    /**
     * Int fields stay 0 when the response lacks their key, while missing string fields stay null.
     */
    private int activity;
    /**
     * The only id kept as a number; the other id fields stay strings.
     */
    private int auto_id;
    private String created_by;
    /**
     * Date fields keep the raw strings from the server; nothing here parses or checks them.
     */
    private String created_date;
    private String org_id;
    private String owner_dept;
    private String owner_id;
    private String print_by;
    private String print_date;
    private String print_id;
    private String print_name;
    private int print_type;
    private String updated_by;
    private String updated_date;


    /**
     * Sets every field at once in declaration order; activity, auto_id and print_type are
     * primitives, so the caller cannot pass null for them.
     */
    public PaperBean(int activity, int auto_id, String created_by, String created_date, String org_id, String owner_dept, String owner_id, String print_by, String print_date, String print_id, String print_name, int print_type, String updated_by, String updated_date) {
        this.activity = activity;
        this.auto_id = auto_id;
        this.created_by = created_by;
        this.created_date = created_date;
        this.org_id = org_id;
        this.owner_dept = owner_dept;
        this.owner_id = owner_id;
        this.print_by = print_by;
        this.print_date = print_date;
        this.print_id = print_id;
        this.print_name = print_name;
        this.print_type = print_type;
        this.updated_by = updated_by;
        this.updated_date = updated_date;
    }

    /**
     * Lets fastjson create each bean before filling it through the setters.
     */
    public PaperBean() {
    }

    public int getActivity() {
        return activity;
    }

    /**
     * Like every setter here, stores the value as given without any check.
     */
    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getAuto_id() {
        return auto_id;
    }

    public void setAuto_id(int auto_id) {
        this.auto_id = auto_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getOwner_dept() {
        return owner_dept;
    }

    public void setOwner_dept(String owner_dept) {
        this.owner_dept = owner_dept;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getPrint_by() {
        return print_by;
    }

    public void setPrint_by(String print_by) {
        this.print_by = print_by;
    }

    public String getPrint_date() {
        return print_date;
    }

    public void setPrint_date(String print_date) {
        this.print_date = print_date;
    }

    public String getPrint_id() {
        return print_id;
    }

    public void setPrint_id(String print_id) {
        this.print_id = print_id;
    }

    public String getPrint_name() {
        return print_name;
    }

    public void setPrint_name(String print_name) {
        this.print_name = print_name;
    }

    public int getPrint_type() {
        return print_type;
    }

    public void setPrint_type(int print_type) {
        this.print_type = print_type;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public String getUpdated_date() {
        return updated_date;
    }

    public void setUpdated_date(String updated_date) {
        this.updated_date = updated_date;
    }
}
