/*
 * A flat bean of seven string fields with plain getters and setters. The getter names keep the
 * underscores, so a bean-based JSON library produces keys such as line_id and address_number.
 * Every field, ids included, is a String, so numeric ids are carried as text. No field has a
 * default value, so anything left unset stays null.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * An address line sent when adding or editing a dining address.
 */
public class AddressLineJs {

    private String line_id;
    private String address_id;
    private String store_id;
    /**
     * Held as text like the other ids; nothing here checks that it refers to an existing line.
     */
    private String parent_line;
    private String address_name;
    private String address_number;
    private String addressname_shorthand;

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getParent_line() {
        return parent_line;
    }

    public void setParent_line(String parent_line) {
        this.parent_line = parent_line;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_number() {
        return address_number;
    }

    public void setAddress_number(String address_number) {
        this.address_number = address_number;
    }

    public String getAddressname_shorthand() {
        return addressname_shorthand;
    }

    public void setAddressname_shorthand(String addressname_shorthand) {
        this.addressname_shorthand = addressname_shorthand;
    }
}
