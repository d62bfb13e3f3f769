/*
 * Holds a token, a list of OrgInfoBean, a list of MenuJs, a few flags and a public pagePrivileges
 * field. Getters for token, org_info and menus never return null; they fall back to an empty
 * string or a fresh empty list. The toString methods build JSON-shaped text by concatenation,
 * nesting lists through their elements' own toString. PrivilegesBean keeps ItemsBean entries in
 * two lists, items and childs, and getItems reads items first and falls back to childs. ItemsBean
 * equality rests on privilege_name alone.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;
import android.util.Log;

import com.evtenix.ousicanteen.activitys.PagePrivilsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LoginedJs implements Serializable {

    public PagePrivilsBean pagePrivileges;
    /**
     * Starts as "1" rather than null, so getIsNeedLogo returns that value until it is overwritten;
     * a null passed to the setter is returned as is.
     */
    private String isNeedLogo = "1";

    private int pic_upload_type;
    /**
     * Has a non-null default, so getToken yields an empty string only after the field has been set
     * to null explicitly.
     */
    private String token = "YOUR_TOKEN";
    private List<OrgInfoBean> org_info;
    private List<MenuJs> menus;
    private String newworoldfuncpagetype;//发布和取餐的页面是新页面还是老页面的标识

    /**
     * Emits JSON-shaped text with only pic_upload_type, token, org_info and menus. Each list
     * prints through its elements' toString, and a null list prints as the bare word null.
     */
    @Override
    public String toString() {
        return "{" +
                "\"pic_upload_type\":" + pic_upload_type +
                ",\"token\":\"" + token + '\"' +
                ",\"org_info\":" + org_info +
                ",\"menus\":" + menus +
                '}';
    }

    public void setNewworoldfuncpagetype(String newworoldfuncpagetype) {
        this.newworoldfuncpagetype = newworoldfuncpagetype;
    }

    public String getNewworoldfuncpagetype() {
        return newworoldfuncpagetype;
    }

    public String getIsNeedLogo() {
        return isNeedLogo;
    }

    public void setIsNeedLogo(String isNeedLogo) {
        this.isNeedLogo = isNeedLogo;
    }

    public int getPic_upload_type() {
        return pic_upload_type;
    }

    public void setPic_upload_type(int pic_upload_type) {
        this.pic_upload_type = pic_upload_type;
    }

    /**
     * Returns a new empty ArrayList when the field is null but does not store it, so items added
     * to that returned list are lost; call setOrg_info to keep a list.
     */
    public List<OrgInfoBean> getOrg_info() {
        return org_info == null ? new ArrayList<OrgInfoBean>() : org_info;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Same fallback as getOrg_info: a null menus yields a fresh, unstored empty list on each call.
     */
    public List<MenuJs> getMenus() {
        return menus == null ? new ArrayList<MenuJs>() : menus;
    }

    public void setMenus(List<MenuJs> menus) {
        this.menus = menus;
    }

    public void setOrg_info(List<OrgInfoBean> org_info) {
        this.org_info = org_info;
    }


    /**
     * One organisation entry. The selected flag starts false and changes only through setSelected;
     * equals is not overridden, so two entries compare by identity.
     */
    public static class OrgInfoBean implements Serializable {

        private String is_delivery_man;
        private String org_id;
        private String org_type;
        private String user_id;
        private String org_name;
        private boolean selected;
        private String user_name;

        /**
         * A null field prints as quoted text, e.g. an unset org_id gives "org_id":"null".
         * ItemsBean.toString instead swaps null for an empty string.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"org_id\":\"" + org_id + '\"' +
                    ",\"org_type\":\"" + org_type + '\"' +
                    ",\"user_id\":\"" + user_id + '\"' +
                    ",\"org_name\":\"" + org_name + '\"' +
                    ",\"user_name\":\"" + user_name + '\"' +
                    ",\"is_delivery_man\":\"" + is_delivery_man + '\"' +
                    ",\"selected\":" + selected +
                    '}';
        }

        public String getIs_delivery_man() {
            return is_delivery_man;
        }

        public void setIs_delivery_man(String is_delivery_man) {
            this.is_delivery_man = is_delivery_man;
        }

        public String getOrg_id() {
            return org_id;
        }

        public void setOrg_id(String org_id) {
            this.org_id = org_id;
        }

        public String getOrg_type() {
            return org_type;
        }

        public void setOrg_type(String org_type) {
            this.org_type = org_type;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isSelected() {
            return selected;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }

    /**
     * Holds a function's codes and names plus two ItemsBean lists, items and childs. Only items
     * appears in toString.
     */
    public static class PrivilegesBean {

        /**
         * func_code :
         * function_id : 3002
         * func_name : 已购列表
         * function_name : 已购
         * items : [{"privilege_id":"3002","privilege_name":"已购列表","helpUrl":"","funcCode":null,"privilege":524287,"hasPermission":true}]
         */

        private String func_code;
        private String function_id;
        private String func_name;
        private String function_name;
        private List<ItemsBean> items;
        private List<ItemsBean> childs;

        @Override
        public String toString() {
            return "{" +
                    "\"func_code\":\"" + func_code + '\"' +
                    ",\"function_id\":\"" + function_id + '\"' +
                    ",\"func_name\":\"" + func_name + '\"' +
                    ",\"function_name\":\"" + function_name + '\"' +
                    ",\"items\":" + items +
                    '}';
        }

        public String getFunction_name() {
            return function_name == null ? "" : function_name;
        }

        public void setFunction_name(String function_name) {
            this.function_name = function_name;
        }

        public String getFunc_code() {
            return func_code == null ? "" : func_code;
        }

        public void setFunc_code(String func_code) {
            this.func_code = func_code;
        }

        public String getFunction_id() {
            return function_id == null ? "" : function_id;
        }

        public void setFunction_id(String function_id) {
            this.function_id = function_id;
        }

        /**
         * Chooses the first non-null list: items when set, otherwise childs, otherwise a new empty
         * list that is not stored. For example, items null with childs [A, B] returns [A, B]. An
         * empty items list is returned even when childs holds entries, because only null triggers
         * the fallback.
         */
        public List<ItemsBean> getItems() {
            return items != null ? items : items == null && childs != null ? childs : new ArrayList<ItemsBean>();
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * equals and hashCode look only at privilege_name, so entries with the same name but
         * different ids or permissions count as duplicates in sets, map keys and contains checks.
         */
        public static class ItemsBean {
            /**
             * privilege_id : 3002
             * privilege_name : 已购列表
             * helpUrl :
             * funcCode : null
             * privilege : 524287
             * hasPermission : true
             */

            private String privilege_id;
            private String privilege_name;
            private String helpUrl;
            private String funcCode;
            private int privilege;
            private boolean hasPermission;
            private int backend_type;
            private String page_url;

            public void setPage_url(String page_url) {
                this.page_url = page_url;
            }

            /**
             * TextUtils.isEmpty treats both null and "" as empty, so the result is never null.
             */
            public String getPage_url() {
                return TextUtils.isEmpty(page_url) ? "" : page_url;
            }

            public void setBackend_type(int backend_type) {
                this.backend_type = backend_type;
            }

            public int getBackend_type() {
                return backend_type;
            }

            /**
             * Maps null strings to "" before quoting, and leaves out backend_type and page_url.
             */
            @Override
            public String toString() {
                return "{" +
                        "\"privilege_id\":\"" + (privilege_id == null ? "" : privilege_id) + '\"' +
                        ", \"privilege_name\":\"" + (privilege_name == null ? "" : privilege_name) + '\"' +
                        ", \"helpUrl\":\"" + (helpUrl == null ? "" : helpUrl) + '\"' +
                        ", \"funcCode\":\"" + (funcCode == null ? "" : funcCode) + '\"' +
                        ", \"privilege\":" + privilege +
                        ", \"hasPermission\":" + hasPermission +
                        '}';
            }


            /**
             * Accepts any ItemsBean, subclasses included, and compares names with Objects.equals,
             * so two entries whose privilege_name is null are equal.
             */
            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ItemsBean)) return false;
                ItemsBean itemsBean = (ItemsBean) o;
                return Objects.equals(getPrivilege_name(), itemsBean.getPrivilege_name());
            }

            /**
             * Hashes the same single field that equals compares, so equal entries always share a
             * hash; all null names hash to the same value.
             */
            @Override
            public int hashCode() {
                return Objects.hash(getPrivilege_name());
            }

            public String getFuncCode() {
                return funcCode == null ? "" : funcCode;
            }

            public void setFuncCode(String funcCode) {
                this.funcCode = funcCode;
            }

            public String getHelpUrl() {
                return helpUrl == null ? "" : helpUrl;
            }

            public void setHelpUrl(String helpUrl) {
                this.helpUrl = helpUrl;
            }

            /**
             * getPrivilege_id and getPrivilege_name return null when unset, unlike getFuncCode,
             * getHelpUrl and getPage_url.
             */
            public String getPrivilege_id() {
                return privilege_id;
            }

            public void setPrivilege_id(String privilege_id) {
                this.privilege_id = privilege_id;
            }

            public String getPrivilege_name() {
                return privilege_name;
            }

            public void setPrivilege_name(String privilege_name) {
                this.privilege_name = privilege_name;
            }

            public int getPrivilege() {
                return privilege;
            }

            public void setPrivilege(int privilege) {
                this.privilege = privilege;
            }

            public boolean isHasPermission() {
                return hasPermission;
            }

            public void setHasPermission(boolean hasPermission) {
                this.hasPermission = hasPermission;
            }
        }

        /**
         * Logs the name and page url of each given child, and of each current item only if
         * setItems already ran, then stores the list reference. Because getItems prefers items,
         * childs matters only while items is null.
         */
        public void setChilds(List<ItemsBean> childs) {
            if (childs != null) {
                for (ItemsBean child : childs) {
                    Log.e("AAA===AAA111:", "setChilds: " + child.getPrivilege_name() + child.getPage_url());
                }
            }
            if (items != null) {
                for (ItemsBean child : items) {
                    Log.e("AAA===AAA222:", "setChilds: " + child.getPrivilege_name() + child.getPage_url());
                }
            }
            this.childs = childs;
        }

        /**
         * Returns the raw field, so the result can be null, unlike getItems.
         */
        public List<ItemsBean> getChilds() {
            return childs;
        }
    }
}
