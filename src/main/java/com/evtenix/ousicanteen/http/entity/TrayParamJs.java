/*
 * Holds tray and weighing settings as int fields and renders them as a JSON object through
 * toString. Each accessor passes its value through unchanged except the pressDuration pair, which
 * keeps the field at 1000 times the value given to the setter and divides it back on read.
 * toString reads the fields directly, so it emits the scaled pressDuration rather than what the
 * getter returns.
 */
package com.evtenix.ousicanteen.http.entity;

public class TrayParamJs {

    private int pressDuration;

    private int warningWeight;

    private int notCountOverThisWeight;

    private int limit_user_weight;//单餐定员个数

    private int maxBindTrays;//每个人最多绑定的餐盘数量

    private int autoCommitOrderTime;//自动结单间隔时间毫秒

    private int autoUnbindTime;//自动解绑餐盘时间minute


    /**
     * Builds the JSON by hand, with keys equal to the field names and numbers unquoted; for
     * example, after setPressDuration(3) the output holds "pressDuration":3000 while
     * getPressDuration() returns 3.
     */
    @Override
    public String toString() {
        return "{" +
                "\"pressDuration\":" + pressDuration +
                ", \"warningWeight\":" + warningWeight +
                ", \"notCountOverThisWeight\":" + notCountOverThisWeight +
                ", \"limit_user_weight\":" + limit_user_weight +
                ", \"maxBindTrays\":" + maxBindTrays +
                ", \"autoCommitOrderTime\":" + autoCommitOrderTime +
                ", \"autoUnbindTime\":" + autoUnbindTime +
                '}';
    }

    public int getPressDuration() {
        return pressDuration / 1000;
    }

    /**
     * An input above 2147483 overflows int when multiplied by 1000, and the getter's integer
     * division then no longer returns the number that was passed in.
     */
    public void setPressDuration(int pressDuration) {
        this.pressDuration = pressDuration * 1000;
    }

    public int getWarningWeight() {
        return warningWeight;
    }

    public void setWarningWeight(int warningWeight) {
        this.warningWeight = warningWeight;
    }

    public int getNotCountOverThisWeight() {
        return notCountOverThisWeight;
    }

    public void setLimit_user_weight(int limit_user_weight) {
        this.limit_user_weight = limit_user_weight;
    }

    public int getLimit_user_weight() {
        return limit_user_weight;
    }

    public void setNotCountOverThisWeight(int notCountOverThisWeight) {
        this.notCountOverThisWeight = notCountOverThisWeight;
    }

    public int getMaxBindTrays() {
        return maxBindTrays;
    }

    public void setMaxBindTrays(int maxBindTrays) {
        this.maxBindTrays = maxBindTrays;
    }

    public int getAutoCommitOrderTime() {
        return autoCommitOrderTime;
    }

    public void setAutoCommitOrderTime(int autoCommitOrderTime) {
        this.autoCommitOrderTime = autoCommitOrderTime;
    }

    public int getAutoUnbindTime() {
        return autoUnbindTime;
    }

    public void setAutoUnbindTime(int autoUnbindTime) {
        this.autoUnbindTime = autoUnbindTime;
    }
}
