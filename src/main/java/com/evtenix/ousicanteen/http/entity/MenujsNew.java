/*
 * Holds a menu node that can nest: besides path, name, icon and ItemsBean entries, childs is a
 * list of further MenujsNew nodes, so a whole menu tree hangs from one root. Getters replace null
 * strings with empty strings and null lists with fresh empty lists, so a recursive walk through
 * getChilds needs no null checks. toString recurses through items and childs via List.toString,
 * printing each node as a JSON-like object. ItemsBean equality depends only on item name and code.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenujsNew {

    private String path;
    private String name;
    private List<ItemsBean> items;
    private String icon;
    /**
     * Child nodes of the same type; a leaf may hold null here, which getChilds reports as an empty
     * list.
     */
    private List<MenujsNew> childs;

    @Override
    public String toString() {
        // Every field is inserted raw, so a null icon prints as the text null, unlike MenuJsModel;
        // childs nests each child's own toString, so the output nests as deep as the tree.
        return "{" +
                "\"path\":\"" + path + '\"' +
                ",\"name\":\"" + name + '\"' +
                ",\"items\":" + items +
                ",\"icon\":\"" + icon + '\"' +
                ",\"childs\":" + childs +
                '}';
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
        // Returns a new empty list when the field is null; additions to it are lost unless passed
        // back through setItems.
        return items == null ? new ArrayList<>() : items;
    }

    public List<MenujsNew> getChilds() {
        // Same rule as getItems: an empty result from a null field is a fresh list that is not
        // stored in this node.
        return childs == null ? new ArrayList<>() : childs;
    }

    public void setChilds(List<MenujsNew> params) {
        this.childs = params;
    }

    public static class ItemsBean {
        private String itemName;
        private String itemCode;
        private String icon;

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
            return "{" +
                    "\"itemName\":\"" + itemName + '\"' +
                    ",\"itemCode\":\"" + itemCode + '\"' +
                    ",\"icon\":\"" + icon + '\"' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ItemsBean itemsBean = (ItemsBean) o;
            // Equality ignores icon: items with the same name and code match even if their icons
            // differ; the getClass check excludes subclasses.
            return Objects.equals(itemName, itemsBean.itemName) && Objects.equals(itemCode, itemsBean.itemCode);
        }

        @Override
        public int hashCode() {
            // Uses the same two fields as equals so equal items share a hash code.
            return Objects.hash(itemName, itemCode);
        }
    }
}
