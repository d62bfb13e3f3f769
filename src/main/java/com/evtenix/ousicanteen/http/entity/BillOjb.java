/*
 * Describes one bill line with a date, name and value, plus a list of ItemBean sub-entries that
 * add a formula and a remark. Every String getter in both classes returns an empty string for
 * null, and getItem returns an empty list for null, so no getter here ever returns null.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.ArrayList;
import java.util.List;

public class BillOjb {

    private String date;
    private String name;
    private String value;
    private List<ItemBean> item;

    public String getDate() {
        return date==null?"":date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name==null?"":name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value==null?"":value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public List<ItemBean> getItem() {
        // When item is null, each call builds a fresh ArrayList that is not stored, so adding to
        // it changes nothing held here; use setItem to attach a list. When item is set, the same
        // list object comes back and edits to it persist.
        return item==null? new ArrayList<>():item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public static class ItemBean {

        private String name;
        private String value;
        private String date;
        private String formula;
        private String remark;

        public String getRemark() {
            return remark==null?"":remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getDate() {
            return date==null?"":date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getName() {
            return name==null?"":name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value==null?"":value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getFormula() {
            return formula==null?"":formula;
        }

        public void setFormula(String formula) {
            this.formula = formula;
        }
    }


}
