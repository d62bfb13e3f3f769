/*
 * Serializable holder that splits a table's order lines into two lists: lines that can be called
 * up for serving and lines not yet ready. It has only getters and setters.
 */
package com.evtenix.ousicanteen.activitys.table.bean;

import java.io.Serializable;
import java.util.List;

public class CanServeDishBean implements Serializable {

    /**
     * Either list stays null until its setter is called, so callers check before iterating.
     */
    private List<TableOrderLineBean> can_serving;//--可叫起
    private List<TableOrderLineBean> unable_serving;//--未就绪

    public List<TableOrderLineBean> getCan_serving() {
        return can_serving;
    }

    public void setCan_serving(List<TableOrderLineBean> can_serving) {
        this.can_serving = can_serving;
    }

    public List<TableOrderLineBean> getUnable_serving() {
        return unable_serving;
    }

    public void setUnable_serving(List<TableOrderLineBean> unable_serving) {
        this.unable_serving = unable_serving;
    }
}
