/*
 * Holds a category's id and name as plain strings with a getter and setter for each. Being
 * Serializable, the object and both its String fields can be written out whole by Java
 * serialization.
 */
package com.evtenix.ousicanteen.http.entity;

import java.io.Serializable;

/**
 * A product category; passed back as the "categoryGroupJs" extra.
 */
public class CategoryGroupJs implements Serializable {

    private String category_id;
    private String category_name;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }
}
