/*
 * Holds one menu module's data: a path, icon, name, a list of ItemsBean entries and child strings,
 * plus a common flag, page URL and backend type. Most string getters turn null into an empty
 * string and getItems turns null into a fresh empty list, so callers can read those without null
 * checks, while getChilds returns the field as stored. toString builds a JSON-like text by
 * concatenation, nesting each item's own toString through the list. ItemsBean equality rests only
 * on item name and code, so list lookups such as contains or remove match items by those two keys
 * alone.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenuJsModel {

    private String path;

    private String icon;//模块图标
    private String name;//模块名称
    /**
     * Entries of this module; getItems never exposes null for this field.
     */
    private List<ItemsBean> items;
    private List<String> childs;

    private boolean isCommon;
    /**
     * page_url and backend_type also exist on ItemsBean, so the module and each of its items carry
     * their own separate values.
     */
    private String page_url;
    private int backend_type;

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public String getPage_url() {
        return page_url == null ? "" : page_url;
    }

    public void setBackend_type(int backend_type) {
        this.backend_type = backend_type;
    }

    public int getBackend_type() {
        return backend_type;
    }

    @Override
    public String toString() {
        // path and name are inserted raw, so a null field prints as the text null, while a null or
        // empty icon prints as an empty string; items uses List.toString, which calls each
        // ItemsBean.toString and yields a bracketed, comma-separated list such as [{...}, {...}].
        return "{" +
                "\"path\":\"" + path + '\"' +
                ",\"name\":\"" + name + '\"' +
                ",\"items\":" + items +
                ",\"icon\":\"" + (TextUtils.isEmpty(icon) ? "" : icon) + '\"' +
                ",\"childs\":" + childs +
                '}';
    }

    public void setCommon(boolean common) {
        isCommon = common;
    }

    public boolean getIsCommon() {
        return isCommon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon == null ? "" : icon;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public List<ItemsBean> getItems() {
        // A null list yields a new empty ArrayList on each call, so elements added to that result
        // are not kept in the model; call setItems to store a list.
        return items == null ? new ArrayList<>() : items;
    }

    public void setChilds(List<String> childs) {
        this.childs = childs;
    }

    public List<String> getChilds() {
        // Unlike the other getters this returns the stored reference unchanged, so it can be null.
        return childs;
    }

    public static class ItemsBean {

        private String itemName;
        private String itemCode;
        private String icon;
        private String page_url;
        private int backend_type;

        public void setPage_url(String page_url) {
            this.page_url = page_url;
        }

        public String getPage_url() {
            return page_url == null ? "" : page_url;
        }

        public void setBackend_type(int backend_type) {
            this.backend_type = backend_type;
        }

        public int getBackend_type() {
            return backend_type;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public String getItemName() {
            return itemName == null ? "" : itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemCode() {
            return itemCode == null ? "" : itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        @Override
        public String toString() {
            // backend_type is wrapped in quotes, so 3 becomes "backend_type":"3"; itemName and
            // itemCode print null as the text null, while page_url and icon print empty when null
            // or empty.
            return "{" +
                    "\"itemName\":\"" + itemName + '\"' +
                    ",\"itemCode\":\"" + itemCode + '\"' +
                    ",\"page_url\":\"" + (TextUtils.isEmpty(page_url) ? "" : page_url) + '\"' +
                    ",\"backend_type\":\"" + backend_type + '\"' +
                    ",\"icon\":\"" + (TextUtils.isEmpty(icon) ? "" : icon) + '\"' +
                    '}';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            // Exact class comparison means a subclass instance never equals a plain ItemsBean.
            if (obj == null || obj.getClass() != getClass()) return false;
            ItemsBean itemsBean = (ItemsBean) obj;
            // Only name and code decide equality: two items named A with code 01 are equal even if
            // their icon, page_url or backend_type differ.
            return Objects.equals(itemName, itemsBean.itemName) && Objects.equals(itemCode, itemsBean.itemCode);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal items always share a hash
            // code.
            return Objects.hash(itemName, itemCode);
        }
    }
}
