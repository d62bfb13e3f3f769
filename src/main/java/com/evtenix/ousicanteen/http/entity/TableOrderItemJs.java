/*
 * Holds one table order row: order number, date, type, status, table number and id, product name
 * and count, and a done flag stored as an int. searchString joins the order number, table number
 * and product name into one JSON-like line, turning nulls into empty strings, so that one string
 * holds all three values. Most String getters are also null-safe.
 */
package com.evtenix.ousicanteen.http.entity;

public class TableOrderItemJs {
    private String order_no;
    private String order_date;
    private int order_type;
    private int order_status;
    private String table_number;
    private String product_name;
    private String product_count;
    private String table_id;
    private int isOrderDone;

    /**
     * Example: order_no "A1", table_number null and product_name "Rice" give {"order_no":"A1",
     * "table_number":"", "product_name":"Rice"}. Quotes inside the values are copied in without
     * escaping.
     */
    public String searchString() {
        return "{" +
                "\"order_no\":\"" + (order_no == null ? "":order_no) + "\", " +
                "\"table_number\":\"" + (table_number == null ? "":table_number) + "\", " +
                "\"product_name\":\"" + (product_name == null ? "":product_name) + "\"" +
                '}';
    }

    public String getOrder_no() {
        return order_no == null ? "" : order_no;
    }

    public String getTable_id() {
        // table_id and product_count are returned as stored, so they may be null, unlike the other
        // String getters in this class.
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_date() {
        return order_date == null ? "" :order_date;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public String getTable_number() {
        return table_number == null ? "" : table_number;
    }

    public void setTable_number(String table_number) {
        this.table_number = table_number;
    }

    public String getProduct_name() {
        return product_name == null ? "" : product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_count() {
        return product_count;
    }

    public void setProduct_count(String product_count) {
        this.product_count = product_count;
    }

    public int getIsOrderDone() {
        return isOrderDone;
    }

    public void setIsOrderDone(int isOrderDone) {
        this.isOrderDone = isOrderDone;
    }
}
