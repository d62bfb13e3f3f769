/*
 * Converts between epoch milliseconds and Chinese-locale date strings, measures the current time
 * against a given instant, and renders a millisecond duration as a day/hour/minute/second string.
 * Each call builds its own SimpleDateFormat, so no formatter is shared between calls.
 */
package com.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间处理工具类
 */
public class DateUtil {

    /**
     * 日期格式
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String DATE_AND_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss EEEE";

    /**
     * 时间(long)转时间(String)
     */
    public static String dateToString(long date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        return sdf.format(new Date(date));
    }

    /**
     * 时间(long)转时间(String)
     */
    public static String dateToString(long date) {
        return dateToString(date, DATE_PATTERN);
    }

    /**
     * 时间(String)转时间(long)
     */
    public static long stringToDate(String date) throws ParseException {
        // The weekday pattern is used only when the last '.' is at index 1. Any other input,
        // including one with no '.', is parsed with DATE_PATTERN, and text that cannot be parsed
        // throws ParseException.
        String pattern = date.lastIndexOf(".") == 1
                ? DATE_AND_TIME_PATTERN : DATE_PATTERN;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINESE);
        return sdf.parse(date).getTime();
    }

    /**
     * 是否超时
     * second: 秒
     * 对比例子: now(2019-08-01 16:56:00) , date(2019-08-01 16:55:00) 超时 true
     * now(2019-08-01 16:56:00) , date(2019-08-01 16:56:00) 超时 false
     * now(2019-08-01 16:56:00) , date(2019-08-01 16:57:00) 超时 false
     */
    public static boolean isTimeOut(long date, int second) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        cal.setTimeInMillis(System.currentTimeMillis());
        long now = cal.getTimeInMillis();
        cal.setTimeInMillis(date);
        // The result is true only when now is strictly later than date plus second seconds. With
        // second = 60, exactly 60 s after date gives false and 60.001 s gives true; a negative
        // second moves the deadline earlier.
        cal.add(Calendar.SECOND, second);
        return now > cal.getTimeInMillis();
    }

    /**
     * 时间差
     */
    public static long differenceTime(long date) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        cal.setTimeInMillis(System.currentTimeMillis());
        long now = cal.getTimeInMillis();
        cal.setTimeInMillis(date);
        // This is the absolute gap in milliseconds, so a date in the past and a date in the future
        // give the same positive result.
        return Math.abs(now - cal.getTimeInMillis());
    }

    /**
     * 毫秒转时长字符串
     */
    public static String generateTime(long duration) {
        // Each unit subtracts the larger units already taken. For example, 90061000 ms gives day
        // 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1 and sec 1, printed as 1天1时01分01秒. Only
        // leading zero units are dropped, so 3600000 ms prints 1时00分00秒, and any leftover
        // milliseconds are truncated.
        long day = duration / (24 * 60 * 60 * 1000L);
        long hour = duration / (60 * 60 * 1000L) - day * 24;
        long min = (duration / (60 * 1000L)) - day * 24 * 60 - hour * 60;
        long sec = duration / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        if (day > 0) {
            return String.format("%d天%d时%02d分%02d秒", day, hour, min, sec);
        } else if (hour > 0) {
            return String.format("%d时%02d分%02d秒", hour, min, sec);
        } else if (min > 0) {
            return String.format("%02d分%02d秒", min, sec);
        } else {
            return String.format("%02d秒", sec);
        }

    }
}
