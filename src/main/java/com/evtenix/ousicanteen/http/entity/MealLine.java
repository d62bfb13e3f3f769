/*
 * Holds one dish line with an id, name, code and quantity, and prints itself as a JSON object
 * built by string concatenation.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A required dish of a set meal; qty starts at 1.
 */
public class MealLine {

    private String sku_id;
    private String sku_name;
    private String code;
    /**
     * Starts at 1 so a new line counts one dish; setQty accepts any int, including 0 or negatives.
     */
    private int qty = 1;

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    /**
     * Same hand-built JSON format as MealSet.toString, which prints its lines through this.
     */
    @Override
    public String toString() {
        // Null strings become empty strings between the quotes, and qty is written unquoted: a
        // line with sku_id "A1", sku_name null, code "C" and qty 2 prints {"sku_id":"A1",
        // "sku_name":"", "code":"C", "qty":2}.
        return "{" +
                "\"sku_id\":\"" + (sku_id != null ? sku_id : "") + '"' +
                ", \"sku_name\":\"" + (sku_name != null ? sku_name : "") + '"' +
                ", \"code\":\"" + (code != null ? code : "") + '"' +
                ", \"qty\":" + qty +
                '}';
    }
}
