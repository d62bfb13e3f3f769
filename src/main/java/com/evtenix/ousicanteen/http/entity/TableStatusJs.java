/*
 * Holds the state of one dining table as plain fields with getters and setters, none of which
 * computes or checks anything. Table state is spread over the int table_status plus four int
 * flags; nothing keeps them consistent, so a caller has to read them together. getTable_number is
 * the only getter that replaces null with an empty string; every other String getter can return
 * null.
 */
package com.evtenix.ousicanteen.http.entity;

public class TableStatusJs {
    private String region_id;
    private String table_id;
    private String table_number;
    /**
     * Plain int code; an unset status reads 0.
     */
    private int table_status;
    private int seats;
    /**
     * Independent of seats; no relation between the two is enforced.
     */
    private int sum;
    private int urge_count;
    private String wh_id;
    private String updated_by;
    private String note;
    private String updated_date;
    private int num_of_meal;
    /**
     * Kept as text; no date parsing or validation happens here.
     */
    private String open_date;

    public String getOpen_date() {
        return open_date;
    }

    public void setOpen_date(String open_date) {
        this.open_date = open_date;
    }

    /**
     * These four flags are ints that default to 0 when unset; nothing stops several from being set
     * at once.
     */
    private int isOpened;
    private int isCallingService;
    private int isUrgingOrder;
    private int isEmpty;

    public int getIsCallingService() {
        return isCallingService;
    }

    public void setIsCallingService(int isCallingService) {
        this.isCallingService = isCallingService;
    }

    public int getIsEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(int isEmpty) {
        this.isEmpty = isEmpty;
    }

    public int getIsOpened() {
        return isOpened;
    }

    public void setIsOpened(int isOpened) {
        this.isOpened = isOpened;
    }

    public int getIsUrgingOrder() {
        return isUrgingOrder;
    }

    public void setIsUrgingOrder(int isUrgingOrder) {
        this.isUrgingOrder = isUrgingOrder;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getNum_of_meal() {
        return num_of_meal;
    }

    public void setNum_of_meal(int num_of_meal) {
        this.num_of_meal = num_of_meal;
    }


    public String getRegion_id() {
        return region_id;
    }

    public void setRegion_id(String region_id) {
        this.region_id = region_id;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getTable_number() {
        // Turns a null table number into an empty string, so labels built from it never show null.
        return table_number ==null?"":table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    public int getTable_status() {
        return table_status;
    }

    public void setTable_status(int table_status) {
        this.table_status = table_status;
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

    public int getUrge_count() {
        return urge_count;
    }

    public void setUrge_count(int urge_count) {
        this.urge_count = urge_count;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }
}
