/*
 * Carries a dish's id, name and image URL as plain strings; each accessor only reads or writes its
 * field, so a missing value stays null.
 */
package com.evtenix.ousicanteen.http.entity;

/**
 * A dish of a meal menu.
 */
public class DishJs {

    private String sku_id;
    private String sku_name;
    private String img_url;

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

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
