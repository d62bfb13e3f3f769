/*
 * Stores one grid's data as plain fields with getters and setters. It covers ids and numbers for
 * the grid and its machine, an order's ids and numbers, door and use types, an is_mine value
 * stored as int, user and phone strings, and put-in and take-out dates kept as strings. Nothing is
 * computed or checked: every getter returns the field as stored, so any String may be null and any
 * int defaults to 0.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * Three fields are declared before the accessors and the rest after them; Java allows fields
 * anywhere in the class body, so the order has no effect.
 */
public class GridBean {

    private String user_truename;
    private String take_out_date;
    private String put_in_date;

    public String getTake_out_date() {
        return take_out_date;
    }

    public void setTake_out_date(String take_out_date) {
        this.take_out_date = take_out_date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDelivery_machine_id() { return delivery_machine_id; }

    public void setDelivery_machine_id(String delivery_machine_id) { this.delivery_machine_id = delivery_machine_id; }

    public int getDoor_type() {
        return door_type;
    }

    public void setDoor_type(int door_type) {
        this.door_type = door_type;
    }

    public String getGrid_id() {
        return grid_id;
    }

    public void setGrid_id(String grid_id) {
        this.grid_id = grid_id;
    }

    public String getGrid_machine_no() { return grid_machine_no; }

    public void setGrid_machine_no(String grid_machine_no) { this.grid_machine_no = grid_machine_no; }

    public String getGrid_no() {
        return grid_no;
    }

    /**
     * The only setter that returns this, so a grid number can be set inline, as in new
     * GridBean().setGrid_no(value) used as an expression. Every other setter returns void and
     * cannot be chained.
     */
    public GridBean setGrid_no(String grid_no) {
        this.grid_no = grid_no;
        return this;
    }

    /**
     * An int, not a boolean; the class gives its values no meaning and does not restrict them.
     */
    public int getIs_mine() {
        return is_mine;
    }

    public void setIs_mine(int is_mine) {
        this.is_mine = is_mine;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_short_no() {
        return order_short_no;
    }

    public void setOrder_short_no(String order_short_no) {
        this.order_short_no = order_short_no;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public String getPut_in_date() {
        return put_in_date;
    }

    public void setPut_in_date(String put_in_date) {
        this.put_in_date = put_in_date;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTake_out_user() {
        return take_out_user;
    }

    public void setTake_out_user(String take_out_user) {
        this.take_out_user = take_out_user;
    }

    public int getUse_type() {
        return use_type;
    }

    public void setUse_type(int use_type) {
        this.use_type = use_type;
    }

    /**
     * Defaults to 0 until set, which cannot be told apart from a real id of 0.
     */
    private int id;
    private String delivery_machine_id;
    private int door_type;
    private String grid_id;
    private String grid_no;
    private String grid_machine_no;
    private int is_mine;
    private String order_id;
    private String order_no;
    private String order_short_no;
    private String phone_number;
    private String serial_no;
    private String summary;
    private String take_out_user;
    private int use_type;


    public String getUser_truename() {
        return user_truename;
    }

    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }
}
