/*
 * Represents a menu node with a path, name, page URL, backend type, icon, button items and child
 * nodes, plus an isCommon flag. setChilds does more than store the list. It rebuilds each child's
 * items, turning grandchildren into ItemsBean entries that inherit page URL and backend type from
 * the child. Children whose parent_path is app_scancode are also added as items of one shared
 * list. Getters hide nulls by returning "" for strings and a new empty list for items and childs.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MenuJs {
    private boolean isCommon;// 判断是常用功能菜单
    private String path;
    private String name;
    private int backend_type;
    private String page_url;
    private String parent_path;
    private List<ItemsBean> items;
    private String icon;
    private List<MenuJs> childs;

    public void setParent_path(String parent_path) {
        this.parent_path = parent_path;
    }

    public String getParent_path() {
        return parent_path;
    }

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
        // path and name are concatenated directly, so a null one appears as the text null; icon is
        // written as "" when null or empty.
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
        // A fresh list is returned for null and is not stored, so adding to it does not change
        // this node; getChilds behaves the same way.
        return items == null ? new ArrayList<>() : items;
    }

    public List<MenuJs> getChilds() {
        return childs == null ? new ArrayList<>() : childs;
    }

    /**
     * Mutates the given child objects in place. For non-empty input it stores a new list holding
     * the same children in the same order.
     */
    public void setChilds(List<MenuJs> childs) {
        List<MenuJs> menuJsList = new ArrayList<>();
        // Created once for the whole call and shared by every app_scancode child, so each such
        // child ends up holding the full accumulated list. With children A and B under
        // app_scancode, both end with items [A, B].
        List<ItemsBean> items = new ArrayList<>();

        if (childs != null && childs.size() > 0) {
            for (int i = 0; i < childs.size(); i++) {
                MenuJs menuJs = childs.get(i);
                // getItems turns null into an empty list, so any child with no items is rebuilt
                // from its own children.
                if (menuJs.getItems() == null || menuJs.getItems().size() == 0) {
                    List<ItemsBean> itemList = new ArrayList<>();
                    if (menuJs.getChilds() != null && menuJs.getChilds().size() > 0) {
                        for (int j = 0; j < menuJs.getChilds().size(); j++) {
                            MenuJs m2 = menuJs.getChilds().get(j);
                            ItemsBean itemsBean = new ItemsBean();
                            itemsBean.setItemCode(m2.getPath());
                            itemsBean.setItemName(m2.getName());
                            // An empty grandchild page_url falls back to the child's: a grandchild
                            // "" under a child "x" gives "x". Likewise, a backend_type of 0 takes
                            // the child's value.
                            itemsBean.setPage_url(TextUtils.isEmpty(m2.getPage_url()) ? menuJs.getPage_url() : m2.getPage_url());
                            itemsBean.setBackend_type(m2.getBackend_type() == 0 ? menuJs.getBackend_type() : m2.getBackend_type());
                            // An empty icon is skipped, leaving the item's icon null, which
                            // getIcon reports as "".
                            if (!TextUtils.isEmpty(m2.getIcon())) {
                                itemsBean.setIcon(m2.getIcon());
                            }
                            itemList.add(itemsBean);
                        }
                    }
                    // With no grandchildren, the child's items are left untouched.
                    if (itemList.size() > 0) menuJs.setItems(itemList);
                }

                //app_scancode 下的菜单自身也作为按钮项加入共用的 items
                if (!TextUtils.isEmpty(menuJs.getParent_path()) && menuJs.getParent_path().equals("app_scancode")) {
                    ItemsBean itemsBean = new ItemsBean();
                    itemsBean.setPage_url(menuJs.getPage_url());
                    itemsBean.setItemName(menuJs.getName());
                    itemsBean.setIcon(menuJs.getIcon());
                    itemsBean.setItemCode(menuJs.getPath());
                    itemsBean.setParent_path(menuJs.getParent_path());
                    itemsBean.setBackend_type(menuJs.getBackend_type());
                    items.add(itemsBean);
                    // This replaces any items built from grandchildren above with the shared list.
                    menuJs.setItems(items);
                }

                if (menuJs != null) menuJsList.add(menuJs);
            }
        }

        // Null or empty input is stored as given, so childs may be null or the caller's own empty
        // list.
        if (childs != null && childs.size() > 0){
            this.childs = menuJsList;
        }else {
            this.childs = childs;
        }
    }

    public static class ItemsBean {
        private String itemName;
        private String itemCode;
        private String page_url;
        private String parent_path;
        private int backend_type;
        private String icon;

        public void setParent_path(String parent_path) {
            this.parent_path = parent_path;
        }

        public String getParent_path() {
            return parent_path;
        }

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
            // backend_type is quoted here, e.g. "backend_type":"2", unlike the bare numbers in the
            // other toString methods; itemName and itemCode print null when unset.
            return "{" +
                    "\"itemName\":\"" + itemName + '"' +
                    ",\"itemCode\":\"" + itemCode + '"' +
                    ",\"page_url\":\"" + (TextUtils.isEmpty(page_url) ? "" : page_url) + '"' +
                    ",\"backend_type\":\"" + backend_type + '"' +
                    ",\"icon\":\"" + (!TextUtils.isEmpty(icon) ? icon : "") + '"' +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ItemsBean itemsBean = (ItemsBean) o;
            return Objects.equals(itemName, itemsBean.itemName) &&
                    Objects.equals(itemCode, itemsBean.itemCode);
        }

        @Override
        public int hashCode() {
            return Objects.hash(itemName, itemCode);
        }
    }
}
