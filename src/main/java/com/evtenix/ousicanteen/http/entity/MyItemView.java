/*
 * Holds a tile's display data, its privilege code and an attached MenuJs.ItemsBean, with name and
 * status also open as public fields. equals and hashCode read only privilege_code, so hash-based
 * collections and List.contains or remove find a tile by its code alone.
 */
package com.evtenix.ousicanteen.http.entity;

import com.alibaba.fastjson.JSON;

/**
 * A tile of the menu grids (常用数据 / 常用管理). Tiles are the same tile when their privilege codes
 * are equal, whatever their status; toString gives the tile's JSON, which JSON.parseObject reads
 * back.
 */
public class MyItemView {

    public String name;
    private String privilege_code;
    private String iconStr;
    private String page_url;
    private int backend_type;
    /**
     * 1 when the tile is in the common list (edit mode).
     */
    public int status;
    private MenuJs.ItemsBean itemsBean;

    /**
     * Kept because declaring the five-argument constructor removes the implicit no-argument one;
     * with it every field starts null or 0.
     */
    public MyItemView() {
    }

    /**
     * Leaves status at 0 and itemsBean null; set them afterwards when needed.
     */
    public MyItemView(String name, String privilege_code, String iconStr, String page_url, int backend_type) {
        this.name = name;
        this.privilege_code = privilege_code;
        this.iconStr = iconStr;
        this.page_url = page_url;
        this.backend_type = backend_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrivilege_code() {
        return privilege_code;
    }

    public void setPrivilege_code(String privilege_code) {
        this.privilege_code = privilege_code;
    }

    public String getIconStr() {
        return iconStr;
    }

    public void setIconStr(String iconStr) {
        this.iconStr = iconStr;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public int getBackend_type() {
        return backend_type;
    }

    public void setBackend_type(int backend_type) {
        this.backend_type = backend_type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public MenuJs.ItemsBean getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(MenuJs.ItemsBean itemsBean) {
        this.itemsBean = itemsBean;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MyItemView)) return false;
        MyItemView that = (MyItemView) o;
        // Two tiles that both have a null code count as equal, so new MyItemView() equals another
        // new MyItemView().
        return privilege_code != null ? privilege_code.equals(that.privilege_code) : that.privilege_code == null;
    }

    @Override
    public int hashCode() {
        // Returns 0 for a null code, which matches equals treating all null-code tiles as one.
        return privilege_code != null ? privilege_code.hashCode() : 0;
    }

    @Override
    public String toString() {
        // fastjson builds the string from the object's properties, so itemsBean is nested inside
        // it when set.
        return JSON.toJSONString(this);
    }
}
