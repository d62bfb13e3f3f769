/*
 * Static date helpers for the stop-plan screens: an inclusive range check on Date values and a
 * two-way mapping between Chinese weekday names and the numbers 1 to 7, Monday first.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import java.util.Calendar;
import java.util.Date;

public class StopplanTools {

    /**
     * 判断日期的有效性
     * （判断当前的时间是否处于 开始时间【startTime】与结束时间【endTime】 的时间段内）
     * @param nowTime   当前的时间
     * @param startTime 开始的时间
     * @param endTime   结束的时间
     * @return          true表示有效
     */
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // Equality with either bound is checked first because Calendar.after and before are
        // strict. With start 10:00 and end 12:00, a now of 10:00 returns true here, and 11:00
        // passes the later test. If start is after end, the result is false unless now equals a
        // bound. Null dates throw.
        if (nowTime.getTime() == startTime.getTime()
                || nowTime.getTime() == endTime.getTime()) {
            return true;
        }
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(startTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        if (date.after(begin) && date.before(end)) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Maps 星期一 (Monday) to 1 through 星期日 (Sunday) to 7, which differs from Calendar.DAY_OF_WEEK,
     * where Sunday is 1. Unknown names return 0, and a null name throws because switching on a
     * null String does.
     */
    public static int getWeekNumber(String weekName) {
        int weekNumber = 0;
        switch (weekName) {
            case "星期一":
                weekNumber = 1;
                break;
            case "星期二":
                weekNumber = 2;
                break;
            case "星期三":
                weekNumber = 3;
                break;
            case "星期四":
                weekNumber = 4;
                break;
            case "星期五":
                weekNumber = 5;
                break;
            case "星期六":
                weekNumber = 6;
                break;
            case "星期日":
                weekNumber = 7;
                break;
        }
        return weekNumber;
    }

    /**
     * Inverse of getWeekNumber: 1 gives 星期一 and 7 gives 星期日. Any number outside 1 to 7, including
     * 0, returns an empty string.
     */
    public static String getWeekName(int week) {
        String weekName = "";
        switch (week) {
            case 1:
                weekName = "星期一";
                break;
            case 2:
                weekName = "星期二";
                break;
            case 3:
                weekName = "星期三";
                break;
            case 4:
                weekName = "星期四";
                break;
            case 5:
                weekName = "星期五";
                break;
            case 6:
                weekName = "星期六";
                break;
            case 7:
                weekName = "星期日";
                break;
        }
       return weekName;

    }
}
