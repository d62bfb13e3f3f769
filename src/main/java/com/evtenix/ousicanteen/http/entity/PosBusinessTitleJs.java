/*
 * Holds summary totals for turnover, organisations, stores and machines, plus the time they were
 * computed. Every field is a plain value with a getter and setter; only getStatistics_time changes
 * what it returns, turning null into "". Counts are int and turnover is double, so the counts show
 * no fraction when printed.
 */
package com.evtenix.ousicanteen.http.entity;

public class PosBusinessTitleJs {

    /**
     * The only money figure, kept as double while every count below is int.
     */
    private double total_turnover; //	总营业额

    /**
     * 总组织
     */
    private int total_org_number; // 总组织数

    /**
     * 总门店数
     */
    private int total_store_number; // 总门店数

    /**
     * 已经启用门店数
     */
    private int start_store_number;

    /**
     * 机器总数
     */
    private int total_machine_number; // 机器总数

    /**
     * 活跃机器
     */
    private int total_active_number;

    /**
     * 新增机器
     */
    private int new_machine_number;

    /**
     * 统计时间
     */
    private String statistics_time;

    /**
     * Returns 0.0 when unset, which reads the same as a real zero turnover.
     */
    public double getTotal_turnover() {
        return total_turnover;
    }

    public void setTotal_turnover(double total_turnover) {
        this.total_turnover = total_turnover;
    }

    public int getTotal_org_number() {
        return total_org_number;
    }

    public void setTotal_org_number(int total_org_number) {
        this.total_org_number = total_org_number;
    }

    public int getTotal_store_number() {
        return total_store_number;
    }

    public void setTotal_store_number(int total_store_number) {
        this.total_store_number = total_store_number;
    }

    /**
     * Nothing checks start_store_number against total_store_number, or total_active_number and
     * new_machine_number against total_machine_number; each is stored as set.
     */
    public int getStart_store_number() {
        return start_store_number;
    }

    public void setStart_store_number(int start_store_number) {
        this.start_store_number = start_store_number;
    }

    public int getTotal_machine_number() {
        return total_machine_number;
    }

    public void setTotal_machine_number(int total_machine_number) {
        this.total_machine_number = total_machine_number;
    }

    public int getTotal_active_number() {
        return total_active_number;
    }

    public void setTotal_active_number(int total_active_number) {
        this.total_active_number = total_active_number;
    }

    public int getNew_machine_number() {
        return new_machine_number;
    }

    public void setNew_machine_number(int new_machine_number) {
        this.new_machine_number = new_machine_number;
    }

    /**
     * The only getter here that replaces null, returning "" so a missing time can be shown without
     * a null check.
     */
    public String getStatistics_time() {
        return statistics_time == null ? "" : statistics_time;
    }

    public void setStatistics_time(String statistics_time) {
        this.statistics_time = statistics_time;
    }
}
