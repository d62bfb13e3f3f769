/*
 * Mutable holder of a paged query: top-level paging, ordering and a date window, plus a list of
 * per-field conditions in the nested QueryBean, with every accessor storing and returning values
 * unchanged.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * Paged query sent to the report endpoints: page, limit, order, dates and field conditions.
 */
public class QueryJs {

    /**
     * page and limit are primitive ints, so an unset value reads 0, and no range is enforced here.
     */
    private int page;
    private int limit;
    private String orderfield;
    private String ordertype;
    private String start_date;
    private String end_date;
    /**
     * Conditions as QueryBean entries; null when never set, and the caller's list is kept as is
     * rather than copied.
     */
    private List<QueryBean> query;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public String getOrderfield() {
        return orderfield;
    }

    public void setOrderfield(String orderfield) {
        this.orderfield = orderfield;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public List<QueryBean> getQuery() {
        return query;
    }

    public void setQuery(List<QueryBean> query) {
        this.query = query;
    }

    /**
     * One condition on a named field: fieldName, fieldType, fieldValue and operator are all
     * Strings held without parsing, so the value is never checked against its type here.
     */
    public static class QueryBean {

        private String fieldName;
        private String fieldType;
        private String fieldValue;
        private String operator;

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldType() {
            return fieldType;
        }

        public void setFieldType(String fieldType) {
            this.fieldType = fieldType;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }

        public String getOperator() {
            return operator;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }
    }
}
