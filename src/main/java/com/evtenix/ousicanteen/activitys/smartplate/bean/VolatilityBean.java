package com.evtenix.ousicanteen.activitys.smartplate.bean;

import java.util.List;

/**
 * A logged weight change with its detail readings (/mapp/machinevolatility/getVolatilityDetail):
 * the dish before and after, the order line it belongs to and how many warnings it raised.
 */
public class VolatilityBean {
    private int volatility_type;
    private String start_date;
    private String end_date;
    private int duration;
    private int start_value;
    private int end_value;
    private int max_volatility;
    private int warne_count;
    private String sku_name;
    private String sku_name_new;
    private String order_no;
    private String line_id;
    private List<VolatilityDetailBean> details;

    public int getVolatility_type() {
        return volatility_type;
    }

    public void setVolatility_type(int volatility_type) {
        this.volatility_type = volatility_type;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStart_value() {
        return start_value;
    }

    public void setStart_value(int start_value) {
        this.start_value = start_value;
    }

    public int getEnd_value() {
        return end_value;
    }

    public void setEnd_value(int end_value) {
        this.end_value = end_value;
    }

    public int getMax_volatility() {
        return max_volatility;
    }

    public void setMax_volatility(int max_volatility) {
        this.max_volatility = max_volatility;
    }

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
