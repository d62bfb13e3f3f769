/*
 * Holds the payload kept after login: the token, the picture upload type, the logo flag, the
 * old/new page type, the user's organisations, the menus and a page-privilege summary. It also
 * nests the function-privilege and organisation beans used in those lists. Most string and list
 * getters swap a null field for an empty string or a fresh empty list. That fresh list is not
 * stored, so anything added to it is lost. The toString methods build JSON-shaped text by
 * concatenation and embed each list's own toString.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;
import android.util.Log;

import com.evtenix.ousicanteen.activitys.PagePrivilsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Marked Serializable, so writing it out also writes the organisation list, menu list and
 * privilege summary it holds.
 */
public class LoginedJsModel implements Serializable {
    private String isNeedLogo = "1";//1、获取门店信息logo 2、不获取
    private int pic_upload_type;
    private String token = "YOUR_TOKEN";
    private String newworoldfuncpagetype;//1.老页面  2.新页面
    private List<OrgInfoBean> org_info;
    private List<MenuJsModel> menus;


    /**
     * 新老页面类型
     * @param newworoldfuncpagetype 1.老页面  2.新页面
     */
    public void setNewworoldfuncpagetype(String newworoldfuncpagetype) {
        this.newworoldfuncpagetype = newworoldfuncpagetype;
    }

    public String getNewworoldfuncpagetype() {
        return newworoldfuncpagetype;
    }

    /**
     * 页面权限汇总 json
     */
    public PagePrivilsBean pagePrivileges;

    @Override
    public String toString() {
        // Emits only pic_upload_type, token, org_info and menus; isNeedLogo, the page type and
        // pagePrivileges are left out. A null token prints as the quoted text "null", while a null
        // list prints as a bare null.
        return "{" +
                "\"pic_upload_type\":" + pic_upload_type +
                ",\"token\":\"" + token + '\"' +
                ",\"org_info\":" + org_info +
                ",\"menus\":" + menus +
                '}';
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

    public List<OrgInfoBean> getOrg_info() {
        // Returns a new empty list when the field is null and does not store it, so items added to
        // the result are dropped until setOrg_info is called.
        return org_info==null?new ArrayList<OrgInfoBean>():org_info;
    }

    public String getToken() {
        // Maps a null token to an empty string, unlike toString, which prints it as "null".
        return token==null?"":token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<MenuJsModel> getMenus() {
        return menus==null?new ArrayList<MenuJsModel>():menus;
    }

    public void setMenus(List<MenuJsModel> menus) {
        this.menus = menus;
    }

    public void setOrg_info(List<OrgInfoBean> org_info) {
        this.org_info = org_info;
    }

    /**
     * One function entry, such as the one in the sample above, together with the privilege items
     * that belong to it.
     */
    public static class PrivilegesBean {
        /**
         * func_code : MODULE_MEAL_CUST
         * function_id : 11111111-8a83-4b07-9660-b0d5a39e3165
         * func_name : 套餐选餐
         * function_name : 套餐选餐
         * items : [{"privilege_id":"22222222-a387-482f-979a-4f59099e9bde","privilege_name":"查看行内餐厅套餐","privilege":2,"hasPermission":true},{"privilege_id":"33333333-0162-4f5a-82a7-331e0f935aaf","privilege_name":"查看跨行餐厅套餐","privilege":2,"hasPermission":true},{"privilege_id":"44444444-fe66-4893-9380-00aee38b72fd","privilege_name":"查看员工餐厅套餐","privilege":2,"hasPermission":true},{"privilege_id":"55555555-5420-4a8f-bf8e-d65f5c1d31f3","privilege_name":"员工餐厅预点餐","privilege":3,"hasPermission":true}]
         */

        private String func_code;//MODULE_MEAL_CUST
        private String function_id;    //目录日志编码
        private String func_name;   //white-功能名称
        private String function_name;//yellow-功能名称
        //子项可能在items或childs中返回，所以同时兼容
        private List<ItemsBean> items;
        private List<ItemsBean> childs;

        @Override
        public String toString() {
            // Prints the items field directly, so an entry filled only through setChilds shows
            // "items":null here even though getItems returns the children. func_code and the other
            // ids print as the quoted text "null" when unset.
            return "{" +
                    "\"func_code\":\"" + func_code + '\"' +
                    ",\"function_id\":\"" + function_id + '\"' +
                    ",\"func_name\":\"" + func_name + '\"' +
                    ",\"function_name\":\"" + function_name + '\"' +
                    ",\"items\":" + items +
                    '}';
        }

        public String getFunction_name() {
            return function_name==null?"":function_name;
        }

        public void setFunction_name(String function_name) {
            this.function_name = function_name;
        }

        public String getFunc_code() {
            return func_code==null?"":func_code;
        }

        public void setFunc_code(String func_code) {
            this.func_code = func_code;
        }

        public String getFunction_id() {
            return function_id==null?"":function_id;
        }

        public void setFunction_id(String function_id) {
            this.function_id = function_id;
        }

        /**
         * Reads children from items first and falls back to childs only when items is null. If
         * neither is set, it returns a fresh empty list. For example, items=[] with childs=[a]
         * returns the empty items list, because an empty but non-null list still wins.
         */
        public List<ItemsBean> getItems() {
            if(null!=items){
                return items;
            }else  if(items==null && childs!=null){
                return childs;
            }else {
                return new ArrayList<ItemsBean>();
            }

        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Logs the name and page URL of each incoming child, then of each current item, before
         * storing the list. Logging does not change what is stored. A null element in either list
         * would throw at the getter call.
         */
        public void setChilds(List<ItemsBean> childs) {
            if(childs!=null){
                for (ItemsBean item: childs) {
                    Log.e("AAA===AAA111:", "setChilds: "+item.getPrivilege_name()+item.getPage_url());
                }
            }

            if(items!=null){
                for (ItemsBean item: items) {
                    Log.e("AAA===AAA222:", "setChilds: "+item.getPrivilege_name()+item.getPage_url());
                }
            }
            this.childs = childs;
        }

        /**
         * Returns the raw field, which may be null, unlike getItems.
         */
        public List<ItemsBean> getChilds() {
            return childs;
        }

        /**
         * Identity for equals and hashCode is privilege_name alone, so two entries with different
         * ids but the same name count as duplicates in sets and in contains or indexOf lookups.
         */
        public static class ItemsBean {
            /**
             * privilege_id : 22222222-a387-482f-979a-4f59099e9bde
             * privilege_name : 查看行内餐厅套餐
             * privilege : 2
             * frequency : 1
             * period : 2
             * function_id : 11111111-8a83-4b07-9660-b0d5a39e3165
             * hasPermission : true
             */
            private String page_url;//页面地址参数
            private String privilege_id;    // 2行业  3领域+功能组+页面
            private String privilege_name;  //页面文字
            private int privilege; //可访问（1 新系统页面，2网页账户中心，3网页特殊单点登陆）
            private boolean hasPermission;  //隐藏开关（true-显示 false-隐藏）

            private String helpUrl;  //帮助地址

            private String funcCode;

            private int backend_type;


            public void setPage_url(String page_url) {
                this.page_url = page_url;
            }

            public String getPage_url() {
                // TextUtils.isEmpty covers both null and "", so the result is never null.
                return TextUtils.isEmpty(page_url)?"":page_url;
            }



            public void setBackend_type(int backend_type) {
                this.backend_type = backend_type;
            }

            public int getBackend_type() {
                return backend_type;
            }

            @Override
            public String toString() {
                // Null strings print as empty quotes here. page_url and backend_type are not
                // printed.
                return "{" +
                        "\"privilege_id\":\"" + (privilege_id==null ? "" :privilege_id)+ '\"' +
                        ", \"privilege_name\":\"" + (privilege_name==null ? "" :privilege_name) + '\"' +
                        ", \"helpUrl\":\"" + (helpUrl==null ? "" :helpUrl) + '\"' +
                        ", \"funcCode\":\"" + (funcCode==null ? "" :funcCode) + '\"' +
                        ", \"privilege\":" + privilege +
                        ", \"hasPermission\":" + hasPermission +
                        '}';
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (!(o instanceof ItemsBean)) return false;
                ItemsBean itemsBean = (ItemsBean) o;
                // Compares only the raw privilege_name values. Two entries with null names are
                // equal, and one entry with a null name and one with "x" are not.
                return Objects.equals(getPrivilege_name(), itemsBean.getPrivilege_name());
            }

            @Override
            public int hashCode() {
                // Hashes the same single field that equals compares, which keeps equal entries in
                // the same hash bucket.
                return Objects.hash(getPrivilege_name());
            }

            public String getFuncCode() {
                return funcCode==null?"":funcCode;
            }

            public void setFuncCode(String funcCode) {
                this.funcCode = funcCode;
            }

            public String getHelpUrl() {
                return  helpUrl==null?"":helpUrl;
            }

            public void setHelpUrl(String helpUrl) {
                this.helpUrl = helpUrl;
            }

            public String getPrivilege_id() {
                // Returns the raw value, which may be null; unlike funcCode and helpUrl, it is not
                // defaulted to "".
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
    }

    /**
     * One organisation the user belongs to, with the user's id and name in it and a selection
     * flag. It is Serializable so the outer model can be written out with it.
     */
    public static class OrgInfoBean implements Serializable {
        private String org_id,org_type,user_id,org_name,user_name;//is_delivery_man,是否是配送商阅单人1是 0不是
        private String is_delivery_man;
        private boolean selected;

        @Override
        public String toString() {
            // Every field is printed, including selected. Null strings appear as the quoted text
            // "null", since nothing here is defaulted.
            return "{" +
                    "\"org_id\":\"" + org_id + '\"' +
                    ",\"org_type\":\"" + org_type + '\"' +
                    ",\"user_id\":\"" + user_id + '\"' +
                    ",\"org_name\":\"" + org_name + '\"' +
                    ",\"user_name\":\"" + user_name + '\"' +
                    ",\"is_delivery_man\":" + '\"' + is_delivery_man + '\"' +
                    ",\"selected\":" + selected + "}";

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
}
