/*
 * Holds an icon int, a name and an offsetsed flag alongside the same refuse, sysrefund and
 * transfer sums and counts as BaseBean, though it neither extends BaseBean nor implements
 * Serializable. Only getName and getDate guard against null, returning "". Every other getter
 * returns the stored value, which is 0 or false by default.
 */
package com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean;

public class DataUtil {

    /**
     * icon, name and offsetsed have package access, so classes in this package can skip the
     * setters and getName's null check.
     */
    int icon;

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    String name;

    public boolean isOffsetsed() {
        return offsetsed;
    }

    public void setOffsetsed(boolean offsetsed) {
        this.offsetsed = offsetsed;
    }

    boolean offsetsed;

    /**
     * Each sum is a double paired with an int count of the same prefix; setting one never updates
     * the other.
     */
    private double refuse_sum;

    public double getRefuse_sum() {
        return refuse_sum;
    }

    public void setRefuse_sum(double refuse_sum) {
        this.refuse_sum = refuse_sum;
    }

    public int getRefuse_total() {
        return refuse_total;
    }

    public void setRefuse_total(int refuse_total) {
        this.refuse_total = refuse_total;
    }

    private int refuse_total;

    private String date;

    private double sysrefund_sum;
    private int sysrefund_total;
    private double transfer_sum;
    private int transfer_total;

    public String getDate() {
        return date == null ? "" : date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getSysrefund_sum() {
        return sysrefund_sum;
    }

    public void setSysrefund_sum(double sysrefund_sum) {
        this.sysrefund_sum = sysrefund_sum;
    }

    public int getSysrefund_total() {
        return sysrefund_total;
    }

    public void setSysrefund_total(int sysrefund_total) {
        this.sysrefund_total = sysrefund_total;
    }

    public double getTransfer_sum() {
        return transfer_sum;
    }

    public void setTransfer_sum(double transfer_sum) {
        this.transfer_sum = transfer_sum;
    }

    public int getTransfer_total() {
        return transfer_total;
    }

    public void setTransfer_total(int transfer_total) {
        this.transfer_total = transfer_total;
    }
}
