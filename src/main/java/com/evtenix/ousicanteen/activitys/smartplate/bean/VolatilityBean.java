package com.evtenix.ousicanteen.activitys.smartplate.bean;

import java.util.List;

/**
 * A logged weight change with its detail readings (/mapp/machinevolatility/getVolatilityDetail):
 * the list row's fields, plus the dish before and after, the order line it belongs to and how many
 * warnings it raised.
 */
public class VolatilityBean extends DeviceLogDetailBean {
    /**
     * The key is spelled warne_count and must keep that spelling to match the response.
     */
    private int warne_count;
    private String sku_name;
    private String sku_name_new;
    private String order_no;
    private String line_id;
    /**
     * Null when the response carries no details, so callers must check before iterating.
     */
    private List<VolatilityDetailBean> details;

    public int getWarne_count() {
        return warne_count;
    }

    public void setWarne_count(int warne_count) {
        this.warne_count = warne_count;
    }

    public String getSku_name() {
        return sku_name;
    }

    public void setSku_name(String sku_name) {
        this.sku_name = sku_name;
    }

    public String getSku_name_new() {
        return sku_name_new;
    }

    public void setSku_name_new(String sku_name_new) {
        this.sku_name_new = sku_name_new;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getLine_id() {
        return line_id;
    }

    public void setLine_id(String line_id) {
        this.line_id = line_id;
    }

    public List<VolatilityDetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<VolatilityDetailBean> details) {
        this.details = details;
    }
}
