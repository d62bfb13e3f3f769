/*
 * Splits a machine's dishes into the current list and the history list, each holding its own
 * nested bean type. NowSkuBean and HistorySkuBean have the same two fields, but as separate
 * classes an entry of one cannot be put in the other's list.
 */
package com.evtenix.ousicanteen.http.entity;

import java.util.List;

/**
 * Dishes bound to a smart plate machine now and before.
 */
public class MachineBindingSkuJs {

    private List<NowSkuBean> nowSku;
    private List<HistorySkuBean> historySku;

    public List<NowSkuBean> getNowSku() {
        return nowSku;
    }

    public void setNowSku(List<NowSkuBean> nowSku) {
        this.nowSku = nowSku;
    }

    public List<HistorySkuBean> getHistorySku() {
        return historySku;
    }

    public void setHistorySku(List<HistorySkuBean> historySku) {
        this.historySku = historySku;
    }

    /**
     * An entry of nowSku: a dish id and name, both strings.
     */
    public static class NowSkuBean {

        private String sku_id;
        private String sku_name;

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
    }

    /**
     * Same id and name pair as NowSkuBean, for an entry of historySku; both lists stay null until
     * set.
     */
    public static class HistorySkuBean {

        private String sku_id;
        private String sku_name;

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
    }
}
