/*
 * Holder of one store's turnover: store_id and store_name plus a list of nested ListBean entries,
 * each with four figures.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * Turnover of a store; list holds the current figures and the change.
 */
public class TurnoverStoreJs {

    private String store_id;
    private String store_name;
    /**
     * ListBean entries; the shown code fixes neither how many there are nor their order, and null
     * stays null.
     */
    private List<ListBean> list;

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One set of figures, turnover and unitprice as doubles and order_number and user_number as
     * ints; unitprice is stored as given and never computed here, so turnover 100.0 with
     * order_number 4 leaves it at 0.0 until it is set.
     */
    public static class ListBean {

        private double turnover;
        private int order_number;
        private int user_number;
        private double unitprice;

        public double getTurnover() {
            return turnover;
        }

        public void setTurnover(double turnover) {
            this.turnover = turnover;
        }

        public int getOrder_number() {
            return order_number;
        }

        public void setOrder_number(int order_number) {
            this.order_number = order_number;
        }

        public int getUser_number() {
            return user_number;
        }

        public void setUser_number(int user_number) {
            this.user_number = user_number;
        }

        public double getUnitprice() {
            return unitprice;
        }

        public void setUnitprice(double unitprice) {
            this.unitprice = unitprice;
        }
    }
}
