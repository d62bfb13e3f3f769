/*
 * Holds one booking-time configuration for four meal slots (breakfast, lunch, dinner and
 * late-night) as flat per-meal fields. Each slot keeps an on/off flag, a reminder type and hour, a
 * booking-cutoff type and hour, and a refund flag and hour. toString writes every field out as a
 * JSON-shaped string, while getBookingConfigs regroups the same fields into one BookingBean per
 * meal in a fixed order. A bean gets copies of the int fields and the same String references, so
 * edits made through its setters never reach this object; they must be written back through this
 * class's setters before toString reflects them.
 */
package com.evtenix.ousicanteen.http.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Some String getters below return "" for null: the breakfast, lunch, dinner and late-night hour
 * and send-hour getters. The creator, updater, org, time, base-id and refund-hour getters return
 * the field as is, so callers of those must handle null.
 */
public class BookingConfigJs {


    /**
     * activity : 1               活动
     * breakfast_deadline : 3     早餐定餐截止时间
     * breakfast_hour : string    早餐时间
     * breakfast_send_hour : string    早餐提醒时间
     * created_by : string    创建人
     * default_see : 1    默认可见
     * dinner_deadline : 3    晚餐定餐截止时间
     * dinner_hour : string    晚餐时间
     * dinner_send_hour : string    晚餐提醒时间
     * is_breakfast : 0    早餐是否启用;0：禁用；1：启用
     * is_dinner : 0    晚餐是否启用;0：禁用；1：启用
     * is_lunch : 0    中餐是否启用;0：禁用；1：启用
     * lunch_deadline : 3    中餐定餐截止时间
     * lunch_hour : string    中餐时间
     * lunch_send_hour : string    中餐提醒时间
     * org_id : string    单位
     * time_id : string   时间表id
     * updated_by : string    更新人
     * visible_day : 2       可见的天数
     * wh_id : string      基地Id
     */

    private int activity;
    /**
     * Becomes the breakfast bean's yuding_over_type in getBookingConfigs. There 1 reads as same
     * day and any other value, including the sample 3, as previous day; the lunch, dinner and
     * late-night deadlines work the same way.
     */
    private int breakfast_deadline;
    private String breakfast_hour;
    private String breakfast_send_hour;
    private String created_by;
    private int default_see;
    private int dinner_deadline;
    private String dinner_hour;
    private String dinner_send_hour;
    /**
     * 宵夜相关
     */
    private int is_midnight;
    private String midnight_hour;
    private String midnight_send_hour;
    private int is_breakfast;
    private int is_dinner;
    private int is_lunch;
    /**
     * The breakfast, lunch, dinner and late-night send ints become each bean's pull_type. 0 reads
     * as previous day and any other value as same day, but only when the matching send hour is
     * non-empty; an empty hour reads as no reminder.
     */
    private int breakfast_send;
    private int lunch_send;
    private int dinner_send;
    private int lunch_deadline;
    private String lunch_hour;
    private String lunch_send_hour;
    private String org_id;
    private String time_id;
    private String updated_by;
    private int visible_day;


    private int midnight_send;
    private int midnight_deadline;

    private String wh_id;

    /**
     * 退订相关
     */
    private String bre_refund_hour;
    private String din_refund_hour;
    private String lun_refund_hour;
    private String mid_refund_hour;
    /**
     * Separate from mid_refund_hour, with its own accessors and toString key. getBookingConfigs
     * takes the late-night refund hour from mid_refund_hour, so setting only this field leaves the
     * fourth bean's tuiding_over_time unchanged.
     */
    private String midnight_refund_hour;
    /**
     * These refund flags become each bean's tuiding_over_type: 0 reads as no limit, 1 as same day,
     * and any other value as previous day.
     */
    private int is_bre_refund;
    private int is_din_refund;
    private int is_lun_refund;
    private int is_midnight_refund;

    /**
     * Key order in the output follows the concatenation below, not field order; midnight_deadline
     * and mid_refund_hour come last. Both midnight_refund_hour and mid_refund_hour are written as
     * distinct keys.
     */
    @Override
    public String toString() {
        // Builds a JSON-shaped object by hand. Null Strings are written as "" and ints are written
        // unquoted. Values are not escaped, so a quote inside any hour or id ends up in the output
        // as is.
        return "{" +
                "\"activity\":" + activity +
                ", \"breakfast_deadline\":" + breakfast_deadline +
                ", \"breakfast_hour\":\"" + (breakfast_hour == null ? "" : breakfast_hour) + '\"' +
                ", \"breakfast_send_hour\":\"" + (breakfast_send_hour == null ? "" : breakfast_send_hour) + '\"' +
                ", \"created_by\":\"" + (created_by == null ? "" : created_by) + '\"' +
                ", \"default_see\":" + default_see +
                ", \"dinner_deadline\":" + dinner_deadline +
                ", \"dinner_hour\":\"" + (dinner_hour == null ? "" : dinner_hour) + '\"' +
                ", \"dinner_send_hour\":\"" + (dinner_send_hour == null ? "" : dinner_send_hour) + '\"' +
                ", \"" + "midnight_hour" + "\":\"" + (midnight_hour == null ? "" : midnight_hour) + '\"' +
                ", \"" + "midnight_send_hour" + "\":\"" + (midnight_send_hour == null ? "" : midnight_send_hour) + '\"' +
                ", \"is_breakfast\":" + is_breakfast +
                ", \"is_dinner\":" + is_dinner +
                ", \"is_lunch\":" + is_lunch +
                ", \"is_midnight\":" + is_midnight +
                ", \"lunch_deadline\":" + lunch_deadline +
                ", \"breakfast_send\":" + breakfast_send +
                ", \"lunch_send\":" + lunch_send +
                ", \"dinner_send\":" + dinner_send +
                ", \"midnight_send\":" + midnight_send +
                ", \"lunch_hour\":\"" + (lunch_hour == null ? "" : lunch_hour) + '\"' +
                ", \"lunch_send_hour\":\"" + (lunch_send_hour == null ? "" : lunch_send_hour) + '\"' +
                ", \"org_id\":\"" + (org_id == null ? "" : org_id) + '\"' +
                ", \"time_id\":\"" + (time_id == null ? "" : time_id) + '\"' +
                ", \"updated_by\":\"" + (updated_by == null ? "" : updated_by) + '\"' +
                ", \"visible_day\":" + visible_day +
                ", \"wh_id\":\"" + (wh_id == null ? "" : wh_id) + '\"' +
                ", \"is_bre_refund\":" + is_bre_refund +
                ", \"is_lun_refund\":" + is_lun_refund +
                ", \"is_din_refund\":" + is_din_refund +
                ", \"is_midnight_refund\":" + is_midnight_refund +
                ", \"bre_refund_hour\":\"" + (bre_refund_hour == null ? "" : bre_refund_hour) + '\"' +
                ", \"lun_refund_hour\":\"" + (lun_refund_hour == null ? "" : lun_refund_hour) + '\"' +
                ", \"din_refund_hour\":\"" + (din_refund_hour == null ? "" : din_refund_hour) + '\"' +
                ", \"midnight_refund_hour\":\"" + (midnight_refund_hour == null ? "" : midnight_refund_hour) + '\"' +
                ", \"midnight_deadline\":" + midnight_deadline +
                ", \"mid_refund_hour\":\"" + (mid_refund_hour == null ? "" : mid_refund_hour) + '\"' +
                '}';
    }

    public void setMidnight_refund_hour(String midnight_refund_hour) {
        this.midnight_refund_hour = midnight_refund_hour;
    }

    public String getMidnight_refund_hour() {
        return midnight_refund_hour;
    }

    public void setIs_midnight_refund(int is_midnight_refund) {
        this.is_midnight_refund = is_midnight_refund;
    }

    public int getIs_midnight_refund() {
        return is_midnight_refund;
    }

    public void setMidnight_deadline(int midnight_deadline) {
        this.midnight_deadline = midnight_deadline;
    }

    public int getMidnight_deadline() {
        return midnight_deadline;
    }

    public void setIs_midnight(int is_midnight) {
        this.is_midnight = is_midnight;
    }

    public int getIs_midnight() {
        return is_midnight;
    }

    public void setMidnight_hour(String midnight_hour) {
        this.midnight_hour = midnight_hour;
    }

    /**
     * Returns "" instead of null, unlike getMidnight_refund_hour and getMid_refund_hour, which
     * return the raw field.
     */
    public String getMidnight_hour() {
        return midnight_hour == null ? "" : midnight_hour;
    }

    public void setMidnight_send(int midnight_send) {
        this.midnight_send = midnight_send;
    }

    public int getMidnight_send() {
        return midnight_send;
    }

    public void setMidnight_send_hour(String midnight_send_hour) {
        this.midnight_send_hour = midnight_send_hour;
    }

    public String getMidnight_send_hour() {
        return midnight_send_hour == null ? "" : midnight_send_hour;
    }

    public void setMid_refund_hour(String mid_refund_hour) {
        this.mid_refund_hour = mid_refund_hour;
    }

    /**
     * This is the late-night refund hour that getBookingConfigs hands to the fourth bean.
     */
    public String getMid_refund_hour() {
        return mid_refund_hour;
    }

    public int getBreakfast_send() {
        return breakfast_send;
    }

    public void setBreakfast_send(int breakfast_send) {
        this.breakfast_send = breakfast_send;
    }

    public int getLunch_send() {
        return lunch_send;
    }

    public void setLunch_send(int lunch_send) {
        this.lunch_send = lunch_send;
    }

    public int getDinner_send() {
        return dinner_send;
    }

    public void setDinner_send(int dinner_send) {
        this.dinner_send = dinner_send;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public int getBreakfast_deadline() {
        return breakfast_deadline;
    }

    public void setBreakfast_deadline(int breakfast_deadline) {
        this.breakfast_deadline = breakfast_deadline;
    }

    public String getBreakfast_hour() {
        return breakfast_hour == null ? "" : breakfast_hour;
    }

    public void setBreakfast_hour(String breakfast_hour) {
        this.breakfast_hour = breakfast_hour;
    }

    public String getBreakfast_send_hour() {
        return breakfast_send_hour == null ? "" : breakfast_send_hour;
    }

    public void setBreakfast_send_hour(String breakfast_send_hour) {
        this.breakfast_send_hour = breakfast_send_hour;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public int getDefault_see() {
        return default_see;
    }

    public void setDefault_see(int default_see) {
        this.default_see = default_see;
    }

    public int getDinner_deadline() {
        return dinner_deadline;
    }

    public void setDinner_deadline(int dinner_deadline) {
        this.dinner_deadline = dinner_deadline;
    }

    public String getDinner_hour() {
        return dinner_hour == null ? "" : dinner_hour;
    }

    public void setDinner_hour(String dinner_hour) {
        this.dinner_hour = dinner_hour;
    }

    public String getDinner_send_hour() {
        return dinner_send_hour == null ? "" : dinner_send_hour;
    }

    public void setDinner_send_hour(String dinner_send_hour) {
        this.dinner_send_hour = dinner_send_hour;
    }

    public int getIs_breakfast() {
        return is_breakfast;
    }

    public void setIs_breakfast(int is_breakfast) {
        this.is_breakfast = is_breakfast;
    }

    public int getIs_dinner() {
        return is_dinner;
    }

    public void setIs_dinner(int is_dinner) {
        this.is_dinner = is_dinner;
    }

    public int getIs_lunch() {
        return is_lunch;
    }

    public void setIs_lunch(int is_lunch) {
        this.is_lunch = is_lunch;
    }

    public int getLunch_deadline() {
        return lunch_deadline;
    }

    public void setLunch_deadline(int lunch_deadline) {
        this.lunch_deadline = lunch_deadline;
    }

    public String getLunch_hour() {
        return lunch_hour == null ? "" : lunch_hour;
    }

    public void setLunch_hour(String lunch_hour) {
        this.lunch_hour = lunch_hour;
    }

    public String getLunch_send_hour() {
        return lunch_send_hour == null ? "" : lunch_send_hour;
    }

    public void setLunch_send_hour(String lunch_send_hour) {
        this.lunch_send_hour = lunch_send_hour;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getTime_id() {
        return time_id;
    }

    public void setTime_id(String time_id) {
        this.time_id = time_id;
    }

    public String getUpdated_by() {
        return updated_by;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }

    public int getVisible_day() {
        return visible_day;
    }

    public void setVisible_day(int visible_day) {
        this.visible_day = visible_day;
    }

    public String getWh_id() {
        return wh_id;
    }

    public void setWh_id(String wh_id) {
        this.wh_id = wh_id;
    }

    public int getIs_bre_refund() {
        return is_bre_refund;
    }

    public void setIs_bre_refund(int is_bre_refund) {
        this.is_bre_refund = is_bre_refund;
    }

    public int getIs_lun_refund() {
        return is_lun_refund;
    }

    public void setIs_lun_refund(int is_lun_refund) {
        this.is_lun_refund = is_lun_refund;
    }

    public int getIs_din_refund() {
        return is_din_refund;
    }

    public void setIs_din_refund(int is_din_refund) {
        this.is_din_refund = is_din_refund;
    }

    public String getBre_refund_hour() {
        return bre_refund_hour;
    }

    public void setBre_refund_hour(String bre_refund_hour) {
        this.bre_refund_hour = bre_refund_hour;
    }

    public String getLun_refund_hour() {
        return lun_refund_hour;
    }

    public void setLun_refund_hour(String lun_refund_hour) {
        this.lun_refund_hour = lun_refund_hour;
    }

    public String getDin_refund_hour() {
        return din_refund_hour;
    }

    public void setDin_refund_hour(String din_refund_hour) {
        this.din_refund_hour = din_refund_hour;
    }


    /**
     * Builds a new list on every call with exactly four beans, in the order breakfast, lunch,
     * dinner, late-night, each labelled with its Chinese meal name. Per meal it maps the on/off
     * flag to meal_switch, the send int to pull_type, the send hour to pull_time, the deadline to
     * yuding_over_type, the meal hour to yuding_over_time, and the refund flag and hour to the
     * tuiding pair. Raw fields are passed, so a null hour arrives in the bean as null and its
     * getters turn it into "".
     */
    public List<BookingBean> getBookingConfigs() {
        List<BookingBean> bookingConfigs = new ArrayList<>();

        bookingConfigs.add(new BookingBean("早餐", is_breakfast, breakfast_send, breakfast_send_hour, breakfast_deadline, breakfast_hour, is_bre_refund, bre_refund_hour));
        bookingConfigs.add(new BookingBean("午餐", is_lunch, lunch_send, lunch_send_hour, lunch_deadline, lunch_hour, is_lun_refund, lun_refund_hour));
        bookingConfigs.add(new BookingBean("晚餐", is_dinner, dinner_send, dinner_send_hour, dinner_deadline, dinner_hour, is_din_refund, din_refund_hour));
        bookingConfigs.add(new BookingBean("宵夜", is_midnight, midnight_send, midnight_send_hour, midnight_deadline, midnight_hour, is_midnight_refund, mid_refund_hour));
        return bookingConfigs;
    }

    /**
     * Per-meal view for display and editing. Each int type has a matching Str getter that turns it
     * into a Chinese label, and every String getter except getMeal_type_name returns "" for null.
     */
    public static class BookingBean {

        /**
         * 餐别名字：早餐、午餐、晚餐、宵夜
         */
        String meal_type_name = "";

        /**
         * 餐别的开关
         */
        int meal_switch;


        /**
         * 拉单类型
         * <p>
         * 0：前一天
         * 其他：当天
         * 2：不提醒（清空拉单时间）
         */
        int pull_type;

        /**
         * 拉单时间
         */
        String pull_time = "";


        /**
         * 预定超时类型
         * <p>
         * 1：当天
         * 其他：前一天
         */
        int yuding_over_type;

        /**
         * 预定超时时间
         */
        String yuding_over_time = "";

        /**
         * 退定超时类型
         * <p>
         * 0：不限制
         * 1：当天
         * 其他：前一天
         */
        int tuiding_over_type;

        /**
         * 退定超时时间
         */
        String tuiding_over_time = "";


        /**
         * Stores the arguments as given, replacing the "" field defaults, so a null String
         * argument stays null in the field until a getter coalesces it.
         */
        public BookingBean(String meal_type_name, int meal_switch, int pull_type, String pull_time, int yuding_over_type, String yuding_over_time, int tuiding_over_type, String tuiding_over_time) {
            this.meal_type_name = meal_type_name;
            this.meal_switch = meal_switch;
            this.pull_type = pull_type;
            this.pull_time = pull_time;
            this.yuding_over_type = yuding_over_type;
            this.yuding_over_time = yuding_over_time;
            this.tuiding_over_type = tuiding_over_type;
            this.tuiding_over_time = tuiding_over_time;
        }

        public String getMeal_type_name() {
            return meal_type_name;
        }

        public void setMeal_type_name(String meal_type_name) {
            this.meal_type_name = meal_type_name;
        }


        public int getMeal_switch() {
            return meal_switch;
        }

        public void setMeal_switch(int meal_switch) {
            this.meal_switch = meal_switch;
        }

        public int getPull_type() {
            return pull_type;
        }

        /**
         * The label depends on both fields. An empty or null pull_time gives the no-reminder label
         * whatever pull_type is; otherwise 0 gives previous day and any other value gives same
         * day. For example, pull_type 1 with a non-empty time gives same day, and the same type
         * with time "" gives no reminder.
         */
        public String getPull_typeStr() {
            if (TextUtils.isEmpty(pull_time)) {
                return "不提醒";
            }
            return pull_type == 0 ? "前一天" : "当天";
        }

        /**
         * Value 2 is not stored: it empties pull_time and leaves pull_type as it was, so
         * getPull_type still returns the old type while getPull_typeStr reports no reminder. A
         * later non-empty setPull_time makes that old type visible again. For example, after
         * setPull_type(0), setPull_type(2) and setPull_time with a time, the label reads previous
         * day.
         */
        public void setPull_type(int pull_type) {
            if (pull_type == 2) {
                this.pull_time = "";
            } else {
                this.pull_type = pull_type;
            }
        }

        public String getPull_time() {
            return pull_time == null ? "" : pull_time;
        }

        public void setPull_time(String pull_time) {
            this.pull_time = pull_time;
        }

        public int getYuding_over_type() {
            return yuding_over_type;
        }

        /**
         * 1 gives same day; every other value, including 0 and 3, gives previous day.
         */
        public String getYuding_over_typeStr() {
            return yuding_over_type == 1 ? "当天" : "前一天";
        }

        public void setYuding_over_type(int yuding_over_type) {
            this.yuding_over_type = yuding_over_type;
        }

        public String getYuding_over_time() {
            return yuding_over_time == null ? "" : yuding_over_time;
        }

        public void setYuding_over_time(String yuding_over_time) {
            this.yuding_over_time = yuding_over_time;
        }

        public int getTuiding_over_type() {
            return tuiding_over_type;
        }

        /**
         * Checks 1 first (same day), then 0 (no limit); anything else, such as 2, gives previous
         * day.
         */
        public String getTuiding_over_typeStr() {
            return tuiding_over_type == 1 ? "当天" : tuiding_over_type == 0 ? "不限制" : "前一天";
        }

        public void setTuiding_over_type(int tuiding_over_type) {
            this.tuiding_over_type = tuiding_over_type;
        }

        public String getTuiding_over_time() {
            return tuiding_over_time == null ? "" : tuiding_over_time;
        }

        public void setTuiding_over_time(String tuiding_over_time) {
            this.tuiding_over_time = tuiding_over_time;
        }
    }

}
