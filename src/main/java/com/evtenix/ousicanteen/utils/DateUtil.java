/*
 * Static date and time helpers: most methods parse a string in one fixed pattern, usually
 * yyyy-MM-dd or yyyy-MM-dd HH:mm:ss, with a new SimpleDateFormat, then reformat it, compare it
 * with the current date, or shift it with Calendar arithmetic. Each method handles parse failures
 * in its own way: an empty string, "0", false, 0, the current time, or a ParseException for the
 * caller. Other helpers turn millisecond or second spans into Chinese duration text, map Calendar
 * weekday numbers to labels, and join a JSON list of time ranges. The two initCustomTimePicker
 * overloads build a PickerView time picker and keep the picker, its label view and the label text
 * in static fields. The picker's callbacks and buttons read those fields, so the most recently
 * built picker owns that state.
 */
package com.evtenix.ousicanteen.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.TimeRange;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Only static members and a private constructor, so it is never instantiated.
 */
public final class DateUtil
{
    private static final String ONE_DAY_AGO = "天前";
    private static final String ONE_HOUR_AGO = "小时前";
    private static final String ONE_MINUTE_AGO = "分钟前";
    private static final String ONE_MONTH_AGO = "月前";
    private static final String ONE_SECOND_AGO = "秒前";
    private static final String ONE_YEAR_AGO = "年前";
    private static final String TAG = "DateUtil";

    /**
     * Pattern strings for callers that pass a pattern to a method; none of the methods shown reads
     * them.
     */
    public static final String DATE_FORMAT_yyyyMMdd = "yyyyMMdd";
    public static final String DATE_FORMAT_yyyy年M月d日 = "yyyy年M月d日";
    public static final String DATE_FORMAT_YEAR_MONTH = "yyyy-MM";
    /**
     * Shared formatter instances. FORMAT_DATE backs getCurrentDate, getLastDate, isBeforeYMD and
     * the null-format case of getTimePassedMonth. FORMAT_DATE_TIME backs getCurrentTime, isBefore,
     * getMonthAndDay and getDayMonthTime. All use the default locale and time zone.
     */
    public static final SimpleDateFormat FORMAT_DATE_yyyyMMdd = new SimpleDateFormat(
            "yyyyMMdd");
    public static final SimpleDateFormat FORMAT_DATE = new SimpleDateFormat(
            "yyyy-MM-dd");
    public static final SimpleDateFormat FORMAT_DATE_TIME = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss");
    public static final String DATE_TIME_yyyy_MM_dd = "yyyy-MM-dd";
    public static final String DATE_TIME_yyyy_Mm_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    /**
     * Same pattern text as DATE_TIME_yyyy_MM_dd_HH_mm on the next line.
     */
    public static final String DATE_TIME_yyyy_Mm_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME_yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final SimpleDateFormat FORMAT_YYYYMMDDHHMMSS = new SimpleDateFormat(
            "yyyyMMddHHmmss");
    /**
     * These units count seconds, not milliseconds, and exist for getDescriptionTimeFromTimestamp.
     * A month is a fixed 30 days and a year a fixed 365 days, so long spans drift from the real
     * calendar.
     */
    private static final long MINUTE = 60;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;
    private static final long MONTH = 30 * DAY;
    private static final long YEAR = 365 * DAY;

    private DateUtil()
    {
    }

    /**
     * The pattern is applied to an empty formatter, so any SimpleDateFormat pattern works. The
     * Simplified Chinese locale only changes locale-sensitive text, such as weekday names under
     * EEEE.
     */
    public static String timeToDateFormat(long timestamp, String format) {

        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.SIMPLIFIED_CHINESE);
        sdf.applyPattern(format);
        Date date = new Date();
        date.setTime(timestamp);
        return  sdf.format(date);
    }

    /**
     * 是否是今天
     * @param timestamp
     * @return
     */
    public static boolean isTodyaTime(long timestamp){
        // Both the argument and now are rendered as yyyy-MM-dd in the default time zone, so
        // "today" means the same calendar day and not "within 24 hours": 23:59 yesterday and 00:01
        // today compare unequal.
        String ymd = new SimpleDateFormat("yyyy-MM-dd").format(timestamp);
        String ymd_today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        if(ymd.equals(ymd_today)){
            return true;
        }
        return false;
    }

    /**
     * 是否是今天
     * @param yyyyMMddhhmmss
     * @return
     * @throws ParseException
     */
    public static boolean isTodyaTime(String yyyyMMddhhmmss) throws ParseException {
        // The input must match yyyy-MM-dd HH:mm:ss; a mismatch reaches the caller as
        // ParseException instead of returning false.
        Date timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
        String ymd = new SimpleDateFormat("yyyy-MM-dd").format(timestamp);
        String ymd_today = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        if(ymd.equals(ymd_today)){
            return true;
        }
        return false;
    }



    /**
     * 是否是本月
     */
    public static boolean isCurrentMonth(String yyyyMMdd){
        // Year and month are compared as yyyy-MM text, so 2023-05-10 and 2024-05-10 differ. An
        // unparseable string prints its stack trace and yields false.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date thatTime = formater.parse(yyyyMMdd);
            String thatTimeMonth = new SimpleDateFormat("yyyy-MM").format(thatTime);
            String nowTimeMonth = new SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis());
            if(thatTimeMonth.equals(nowTimeMonth)){
                return true;
            }
            return false;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isCurrentMonth(Date data){
        // Same yyyy-MM text comparison as the String overload, but the caller supplies a Date, so
        // nothing can fail to parse.
        String thatTimeMonth = new SimpleDateFormat("yyyy-MM").format(data);
        String nowTimeMonth = new SimpleDateFormat("yyyy-MM").format(System.currentTimeMillis());
        if(thatTimeMonth.equals(nowTimeMonth)){
            return true;
        }
        return false;
    }

    /**
     * Returns the two-digit month, e.g. 2024-03-09 gives "03". Parse failure returns "0", which
     * differs from any real result because real months always have two digits.
     */
    public static String getMonth(String yyyyMMdd){
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date t = formater.parse(yyyyMMdd);
            return new SimpleDateFormat("MM").format(t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * E.g. 2024-03-09 gives "2024年03月". isAllMonth compares two of these results to check that a
     * range stays inside one month. Parse failure yields "0".
     */
    public static String getYearMonth(String yyyyMMdd){
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date t = formater.parse(yyyyMMdd);
            return new SimpleDateFormat("yyyy年MM月").format(t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Same as getYearMonth but with the hyphenated yyyy-MM output, e.g. 2024-03-09 gives
     * "2024-03"; "0" on failure.
     */
    public static String getYearMonth2(String yyyyMMdd){
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date t = formater.parse(yyyyMMdd);
            return new SimpleDateFormat("yyyy-MM").format(t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * Takes a full yyyy-MM-dd HH:mm:ss string; the time part must be present for the parse to
     * succeed. Returns "0" on failure.
     */
    public static String getYearMonth3(String yyyyMMddHHmmss){
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date t = formater.parse(yyyyMMddHHmmss);
            return new SimpleDateFormat("yyyy-MM").format(t);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 是否是本年
     * @param yyyyMMdd
     * @return
     */
    public static boolean isCurrentYear(String yyyyMMdd){
        // The catch covers any exception raised while parsing or formatting, so every failure path
        // returns false.
        Date thatTime = null;
        try {
            thatTime = new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
            String thatTimeMonth = new SimpleDateFormat("yyyy").format(thatTime);
            String nowTimeMonth = new SimpleDateFormat("yyyy").format(System.currentTimeMillis());
            if(thatTimeMonth.equals(nowTimeMonth)){
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;

    }

    /**
     * 是否是本年
     * @param yyyyMMddhhmmss
     * @return
     * @throws ParseException
     */
    public static boolean isCurrentYearwithHHmmss(String yyyyMMddhhmmss) throws ParseException {
        // Only the four-digit year is compared with the current year; a string without the time
        // part throws ParseException.
        Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
        String thatTimeMonth = new SimpleDateFormat("yyyy").format(thatTime);
        String nowTimeMonth = new SimpleDateFormat("yyyy").format(System.currentTimeMillis());
        if(thatTimeMonth.equals(nowTimeMonth)){
            return true;
        }
        return false;
    }

    /**
     * 是否是今天（输入带时分秒）
     * @param yyyyMMddhhmmss
     * @return
     * @throws ParseException
     */
    public static boolean isCurrentDaywithHHmmss(String yyyyMMddhhmmss) throws ParseException {
        // Parses and compares exactly as isTodyaTime(String) does: yyyy-MM-dd of the argument
        // against yyyy-MM-dd of now.
        Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
        String thatTimeMonth = new SimpleDateFormat("yyyy-MM-dd").format(thatTime);
        String nowTimeMonth = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis());
        if(thatTimeMonth.equals(nowTimeMonth)){
            return true;
        }
        return false;
    }

    /**
     * @Description: 两个时间是否在同一个月
     * @param yyyyMMddhhmmss 被比较的日期（yyyy-MM-dd HH:mm:ss）
     * @param comparetime  和这个时间比（yyyy-MM-dd HH:mm:ss）
     */
    public static boolean isSameMonthTime(String yyyyMMddhhmmss,String comparetime) throws ParseException {
        // Neither value is compared with now; both are reduced to yyyy-MM. For example, 2024-05-01
        // 00:00:00 and 2024-05-31 23:59:59 match. Either string failing to parse throws.
        Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
        String thatTimeMonth = new SimpleDateFormat("yyyy-MM").format(thatTime);
        Date thatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(comparetime);
        String thatTimeMonth2 = new SimpleDateFormat("yyyy-MM").format(thatTime2);

        if(thatTimeMonth.equals(thatTimeMonth2)){
            return true;
        }
        return false;
    }

    /**
     * 几点几分几秒
     * @param yyyyMMddhhmmss
     * @return
     */
    public static String getHHmmss(String yyyyMMddhhmmss){

        try {
            // The catch takes any Exception, so a malformed or null input gives "" rather than an
            // error.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("HH:mm:ss").format(thatTime);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 时分
     * @param yyyyMMddhhmmss
     * @return
     */
    public static String getHHmm(String yyyyMMddhhmmss){

        try {
            // E.g. 2024-05-09 08:05:30 gives "08:05". The seconds are parsed and then dropped; ""
            // on any exception.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("HH:mm").format(thatTime);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据日期时间戳转为 2016-11-10
     */
    public static String getyyyyMMdd(String yyyyMMddhhmmss) {

        try {
            // Used by the picker callbacks after getTimeStamp renders the selected Date, so the
            // round trip always matches this pattern there. E.g. 2016-11-10 09:00:00 gives
            // "2016-11-10".
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("yyyy-MM-dd").format(thatTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 根据日期时间戳转为 07月13日
     */
    public static String getMMddC(String yyyyMMddhhmmss) {

        try {
            // E.g. 2024-07-13 08:00:00 gives "07月13日"; a string without the time part fails the
            // parse and returns "".
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("MM月dd日").format(thatTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    /**
     * 根据日期（yyyy-MM-dd）转为 07月13日
     */
    public static String getMMdd(String yyyyMMddhhmmss) {

        try {
            // Parses a bare yyyy-MM-dd. DateFormat.parse(String) does not require the whole text
            // to be consumed, so a full date-time string also parses here and its time is ignored.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("MM月dd日").format(thatTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    public static String getMMddHHmm(String yyyyMMddhhmmss) {

        try {
            // E.g. 2024-07-13 08:05:00 gives "07-13 08:05"; failures print a stack trace and
            // return "".
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("MM-dd HH:mm").format(thatTime);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 根据日期时间戳转为 yyyy-MM
     */
    public static String getyyyyMM(String yyyyMMddhhmmss) {
        try {
            // Requires the time part. getyyyyMM2 and getyyyyMMbyYMD do the same for bare dates.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("yyyy-MM").format(thatTime);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据日期（yyyy-MM-dd）转为 yyyy-MM
     */
    public static String getyyyyMM2(String yyyyMMdd) {
        try {
            // Same parse and output as getyyyyMMbyYMD; "" on failure.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
            return new SimpleDateFormat("yyyy-MM").format(thatTime);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据日期（yyyy-MM-dd）转为 MM-dd
     */
    public static String getMMddByYYYYMMDD(String yyyyMMddhhmmss) {
        try {
            // E.g. 2024-07-13 gives "07-13".
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("MM-dd").format(thatTime);
        } catch (Exception e) {
            return "";
        }

    }
    public static String getMMddByYYYYMMDDHHmmss(String yyyyMMddhhmmss) {
        try {
            // Keeps the seconds, e.g. 2024-07-13 08:05:09 gives "07-13 08:05:09".
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("MM-dd HH:mm:ss").format(thatTime);
        } catch (Exception e) {
            return "";
        }

    }
    /**
     * 根据日期时间戳转为 yyyy
     */
    public static String getyyyy(String yyyyMMddhhmmss) {
        try {
            // The picker callbacks call this on getTimeStamp output when the year wheel flag is
            // set.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("yyyy").format(thatTime);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 根据日期（yyyy-MM-dd）转为 yyyy-MM
     */
    public static String getyyyyMMbyYMD(String yyyyMMdd) {
        try {
            // The first picker's customLayout uses this to seed the label when the month flag is
            // set.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
            return new SimpleDateFormat("yyyy-MM")
                    .format(thatTime);
        } catch (Exception e) {
            return "";
        }

    }

    /**
     * 根据日期（yyyy-MM-dd）转为 yyyy
     */
    public static String getyyyybyYMD(String yyyyMMdd) {
        try {
            // The first picker's customLayout uses this to seed the label when the year flag is
            // set.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd").parse(yyyyMMdd);
            return new SimpleDateFormat("yyyy").format(thatTime);
        } catch (Exception e) {
            return "";
        }

    }

    public static String getCurrentDate()
    {
        // Formats the current instant through the shared FORMAT_DATE instance.
        return FORMAT_DATE.format(new Date());
    }

    public static String getLastDate()
    {
        // Subtracts a fixed 86,400,000 ms, a product that fits in int. Unlike Calendar day
        // arithmetic, this ignores any change in day length from daylight saving.
        return FORMAT_DATE.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000));
    }

    public static String getCurrentTime()
    {
        return FORMAT_DATE_TIME.format(new Date());
    }

    public static int getCurrentMonth()
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the +1 yields 1 to 12.
        return 1 + calendar.get(Calendar.MONTH);
    }

    public static int getCurrentYear()
    {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentDay()
    {
        Calendar calendar = Calendar.getInstance();
        // Calendar.DATE is the day of the month, 1 to 31.
        return calendar.get(Calendar.DATE);
    }

    public static String getCurrent(String format, Date date)
    {
        // Builds a new formatter for each call from the given pattern.
        return new SimpleDateFormat(format).format(date);
    }

    public static String getCurrent(SimpleDateFormat format)
    {
        // Formats now with a formatter the caller owns, such as one of the shared constants above.
        return format.format(new Date());
    }

    public static String getYearString(Date date)
    {
        // A null date leaves the calendar at the current instant, so the current year is returned.
        Calendar calendar = Calendar.getInstance();
        if (date != null)
        {
            calendar.setTime(date);
        }
        return Integer.toString(calendar.get(Calendar.YEAR));
    }

    public static String getMonthStart(SimpleDateFormat format, Date date)
    {
        // The day is moved to the 1st only when a date is given; with null, the current instant is
        // formatted unchanged.
        Calendar calendar = Calendar.getInstance();
        if (date != null)
        {
            calendar.setTime(date);
            calendar.set(Calendar.DATE, 1);
        }
        return format.format(calendar.getTime());
    }

    public static Date parseString(String strDate, SimpleDateFormat format)
    {
        try
        {
            // On failure the error is logged and the current time returned, so getMonthAndDay and
            // getDayMonthTime cannot tell a bad string from now.
            return format.parse(strDate);
        } catch (ParseException e)
        {
            Log.e(TAG, e.toString());
        }
        return new Date();
    }

    public static String getTimePassedMonth(Date date, int gap,
                                            SimpleDateFormat format)
    {
        Calendar calendar = Calendar.getInstance();

        // Calendar.add clamps to the month's last day, e.g. 2024-01-31 plus 1 month is 2024-02-29,
        // and a negative gap moves backwards. A null format falls back to FORMAT_DATE.
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, gap);

        if (format == null)
        {
            format = FORMAT_DATE;
        }

        return format.format(calendar.getTime());
    }

    public static String getDate(String src)
    {
        // Keeps the first ten characters, e.g. "2023-05-10 12:00:00" gives "2023-05-10". Null or
        // shorter input gives "", and nothing checks that the ten characters form a date.
        if (src == null || src.length() < 10)
        {
            return "";
        }

        return src.substring(0, 10);
    }

    public static String convertDateString(String dateStr,
                                           SimpleDateFormat srcformat, SimpleDateFormat destformat)
    {
        try
        {
            // Parses with one formatter and reformats with the other; an unparseable string is
            // logged and "" returned.
            return destformat.format(srcformat.parse(dateStr));
        } catch (ParseException e)
        {
            Log.e(TAG, e.toString());
        }
        return "";
    }

    public static boolean isBefore(String srcDate, String destDate)
    {
        try
        {
            SimpleDateFormat format = FORMAT_DATE_TIME;
            // Strict comparison: equal times return false, and a failure to parse either string is
            // logged and also returns false.
            return format.parse(srcDate).before(format.parse(destDate));
        } catch (ParseException e)
        {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public static boolean isBeforeYMD(String srcDate, String destDate)
    {
        try
        {
            SimpleDateFormat format = FORMAT_DATE;
            // Same as isBefore but with date-only strings; time-of-day never takes part.
            return format.parse(srcDate).before(format.parse(destDate));
        } catch (ParseException e)
        {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public static boolean isBefore(String srcDate, String destDate, String foamt)
    {
        // The pattern is caller-supplied and used for both strings, so both must share one format.
        SimpleDateFormat format = new SimpleDateFormat(foamt);
        try
        {

            return format.parse(srcDate).before(format.parse(destDate));
        } catch (ParseException e)
        {
            Log.e(TAG, e.toString());
        }
        return false;
    }

    public static String getDescriptionTimeFromTimestamp(long timestamp)
    {

        long currentTime = System.currentTimeMillis();
        // The gap is in whole seconds; a future timestamp makes it negative.
        long timeGap = (currentTime - timestamp) / 1000;// 与现在时间相差秒数

        String timeStr = null;
        // Branches use strict greater-than. A 3725-second gap gives "1小时2分5秒", while exactly 3600
        // seconds misses the hour branch and gives "60分钟0秒" from the minute branch.
        if (timeGap > YEAR)
        {
            // Months come from the remainder after whole 365-day years, counted in 30-day blocks.
            timeStr = timeGap / YEAR + "年";
            timeStr += (timeGap % YEAR) / MONTH + "个月";
            timeStr += (timeGap % MONTH) / DAY + "天";
            timeStr += (timeGap % DAY) / HOUR + "小时";
            timeStr += (timeGap % HOUR) / 60 + "分";
            timeStr += (timeGap % MINUTE) + "秒";
        } else if (timeGap > MONTH)
        {
            timeStr = timeGap / MONTH + "个月";
            timeStr += (timeGap % MONTH) / DAY + "天";
            timeStr += (timeGap % DAY) / HOUR + "小时";
            timeStr += (timeGap % HOUR) / MINUTE + "分";
            timeStr += (timeGap % MINUTE) + "秒";

        } else if (timeGap > DAY)
        {// 1天以上
            timeStr = timeGap / DAY + "天";
            timeStr += (timeGap % DAY) / HOUR + "小时";
            timeStr += (timeGap % HOUR) / MINUTE + "分";
            timeStr += (timeGap % MINUTE) + "秒";
        } else if (timeGap > HOUR)
        {// 1小时-24小时
            timeStr = timeGap / HOUR + "小时";
            timeStr += (timeGap % HOUR) / MINUTE + "分";
            timeStr += (timeGap % MINUTE) + "秒";
        } else if (timeGap > MINUTE)
        {// 1分钟-59分钟
            timeStr = timeGap / MINUTE + "分钟";
            timeStr += (timeGap % MINUTE) + "秒";
        } else
        {// 1秒钟-59秒钟
            // A gap of 60 seconds or less, including any negative gap, yields the bare "秒" text
            // with no number.
            timeStr = "秒";
        }
        return timeStr;
    }

    /**
     * 获取当前小时
     *
     * @return
     */
    public static int getCurrentHour()
    {
        // Date.getHours reads the default time zone, giving 0 to 23.
        Date now = new Date();
        return now.getHours();
    }

    public static String formatDate(Date date, String format)
    {
        // A null date gives "" instead of throwing.
        if (date == null)
        {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }

    /**
     * 判断输入日期与现在日期的关系
     *
     * @param date
     * @return
     * @Description 同月同日显示“今天”，否则显示 MM/dd
     * @Prerequisite date format = yyyy-MM-dd HH:mm:ss
     */
    public static String getMonthAndDay(String date)
    {
        // Only month and day are compared; the year is not, so the same month and day of another
        // year also counts as today.
        Calendar nowCal = Calendar.getInstance();
        Calendar dateCal = Calendar.getInstance();

        Date now = new Date();
        // parseString returns now on a bad string, so unparseable input ends in the "今天" branch.
        Date dateDate = parseString(date, FORMAT_DATE_TIME);

        nowCal.setTime(now);
        dateCal.setTime(dateDate);

        int nowMonth = nowCal.get(Calendar.MONTH) + 1;
        int dateMonth = dateCal.get(Calendar.MONTH) + 1;

        int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
        int dateDay = dateCal.get(Calendar.DAY_OF_MONTH);

        if (nowDay == dateDay && nowMonth == dateMonth)
        {
            return "今天";
        }

        String result_month = "";
        String resule_day = "";

        // Pads month and day to two digits, e.g. 2023-07-05 10:00:00 gives "07/05" when that is
        // not today.
        if (dateMonth < 10)
        {
            result_month = "0" + dateMonth;
        } else
        {
            result_month = "" + dateMonth;
        }

        if (dateDay < 10)
        {
            resule_day = "0" + dateDay;
        } else
        {
            resule_day = "" + dateDay;
        }

        return result_month + "/" + resule_day;
    }

    /**
     * 根据long类型的长整型转化为日期字符串
     *
     * @param longTime 时间
     * @param pattern  时间格式
     * @return 格式化后的时间字符串
     */
    public static String getStrDate(String longTime, String pattern)
    {
        // Defaults to now, so a null or non-numeric string formats the current time instead of
        // failing.
        long times = new Date().getTime();
        try
        {
            times = Long.parseLong(longTime);
        } catch (Exception ex)
        {

        }

        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(times);
    }

    /**
     * 在某个日期的几个时间单位之前/后日期
     *
     * @param DATE  日期
     * @param field 时间单位（年月日）
     * @param gap   之前（填负数）/之后（填正数）
     * @return
     */
    public static Date getAnyTimeAgo(Date DATE, int field, int gap)
    {
        // Field is a Calendar constant, e.g. Calendar.DATE with -7 for a week earlier. A null date
        // returns now without applying the gap.
        Calendar calendar = Calendar.getInstance();

        if (DATE != null)
        {
            calendar.setTime(DATE);
            calendar.add(field, gap);
        }

        return calendar.getTime();
    }

    public static Date initDay(Date DATE)
    {

        // Returns the last day of the given date's month, keeping its time of day; with null, the
        // current instant unchanged.
        Calendar calendar = Calendar.getInstance();

        if (DATE != null)
        {
            calendar.setTime(DATE);
            // The month moves forward before the day is set to 1, so the step back of one day
            // lands on the original month's end even for 31-day months.
            calendar.add(Calendar.MONTH, 1);
            calendar.set(Calendar.DAY_OF_MONTH, 1);//此时calendar的值是下个月的一号
            calendar.add(Calendar.DAY_OF_MONTH, -1);//此时calendar的值是本月的最后一天

        }

        return calendar.getTime();
    }

    /**
     * These units are milliseconds, unlike MINUTE through YEAR above, which count seconds.
     */
    private static final long ONE_MINUTE = 60 * 1000L;
    private static final long ONE_HOUR = 60 * ONE_MINUTE;
    private static final long ONE_DAY = 24 * ONE_HOUR;
    private static final long ONE_WEEK = 7 * ONE_DAY;
    /**
     * Public and not final. getWeekList steps through days in multiples of this value.
     */
    public static long oneday = 86400000L;


    /**
     * Each of these converters truncates toward zero and builds on the previous one, e.g.
     * 90,000,000 ms gives 90000 s, 1500 min, 25 h, 1 day.
     */
    public static long toSeconds(long date) {

        return date / 1000L;

    }



    /**
     * Integer division of the already-truncated seconds, so partial minutes are dropped.
     */
    public static long toMinutes(long date) {

        return toSeconds(date) / 60L;

    }



    /**
     * Built on toMinutes, so any seconds below a full minute are already gone.
     */
    public static long toHours(long date) {

        return toMinutes(date) / 60L;

    }



    /**
     * Built on toHours; 86,399,999 ms gives 0 days.
     */
    public static long toDays(long date) {

        return toHours(date) / 24L;

    }



    /**
     * A month is a fixed 30 days of toDays output, so 59 days give 1 month.
     */
    public static long toMonths(long date) {

        return toDays(date) / 30L;

    }



    /**
     * toDays has already truncated, so 729 whole days give 1 year and 730 give 2.
     */
    public static long toYears(long date) {

        // Whole days are divided by 365, so a year is a fixed 365 days.
        return toDays(date) / 365L;

    }

    /** 
     * 将时间戳转为时间字符串 
     * <p>格式为yyyy-MM-dd HH:mm:ss</p> 
     * @param milSecond 
     * @return 
     */  
    public static String stampToDate(long milSecond){
        String res;  
        // Formats in the default time zone, so the same epoch value reads differently on devices
        // in other zones.
        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date =  new Date(milSecond);
        res = simpleDateFormat.format(date);
        return res;
    }

    // 毫秒时间戳转化为指定格式的日期
    public static String getStrTime(String cc_time ,String time_pattren) {
        String re_StrTime = null;

        SimpleDateFormat sdf = new SimpleDateFormat(time_pattren);
        // Long.valueOf throws NumberFormatException on non-numeric text, and nothing here catches
        // it. beforeAfterDate and dateBeforeAfterDate always pass numeric millisecond strings.
        long lcc_time = Long.valueOf(cc_time);
        re_StrTime = sdf.format(new Date(lcc_time));

        return re_StrTime;
    }

    //字符串转时间戳(年月日时分秒)
    public static long getDateByString(String time){
        // Returns 0L on failure, which is also the epoch, so compareTime subtracts 0 for an
        // unparseable side.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=null;
        try
        {
            date =formatter.parse(time);
            return date.getTime();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        System.out.println(date);
        return 0L;
    }

    //字符串转时间戳(年月日)
    public static long getDateByString2(String time){
        // Yields local midnight of the date; getWeekList and the first picker start from this
        // value.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try
        {
            date =formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println(date);
        return date.getTime();
    }

    //字符串转时间戳(年月)
    public static long getDateByString3(String time){
        // Only year and month are parsed, so the result is local midnight on the 1st of that
        // month.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM");
        Date date=null;
        try
        {
            date =formatter.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        System.out.println(date);
        return date.getTime();
    }

    /** 
     * 将时间戳转为时间字符串(年月日) 
     * <p>格式为yyyy-MM-dd</p> 
     * @param milSecond 
     * @return 
     */
    public static String getYearMonthDay(long milSecond){
        String res;
        // Default-time-zone yyyy-MM-dd of the epoch value.
        SimpleDateFormat simpleDateFormat =   new SimpleDateFormat("yyyy-MM-dd");
        Date date =  new Date(milSecond);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 将时间戳转为时间字符串(月日) 
     * <p>格式为MM/dd</p> 
     * @param milSecond 
     * @return 
     */
    public static String getMonthDay(long milSecond){
        String res;  
        // E.g. a timestamp on 5 March gives "03/05"; the year is dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
        Date date =  new Date(milSecond);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 将时间戳转为时间字符串(年月)
     * @param milSecond
     * @return
     */
    public static String getYearMonth(long milSecond){
        String res;
        // Overload of getYearMonth for an epoch value instead of a date string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date =  new Date(milSecond);
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * 获取当前年月
     * 格式为：yyyy-MM
     * @return
     */
    public static String getCurrentYearMonth(){
        String res;
        // Same yyyy-MM text that isCurrentMonth compares against.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM");
        Date date =  new Date();
        res = simpleDateFormat.format(date);
        return res;
    }

    //获取这个日期是第几周(传入年月日)
    public static int getWeek(String ls){
        // Returns the week number of the parsed date. The Monday and Sunday of that week are
        // computed only for the printed output.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try
        {
            date =formatter.parse(ls);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cDate=Calendar.getInstance();
        // Monday as first day changes how WEEK_OF_YEAR counts days near week boundaries; the
        // minimum days in the first week still follow the default locale.
        cDate.setFirstDayOfWeek(Calendar.MONDAY);
        cDate.setTime(date);

        Calendar c=Calendar.getInstance();
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(date);

        Calendar c2=Calendar.getInstance();
        c2.setFirstDayOfWeek(Calendar.MONDAY);
        c2.setTime(date);

        // 12月的日期落在下一年的第1周时，周的起止按下一年计算
        if (cDate.get(Calendar.WEEK_OF_YEAR) == 1 && cDate.get(Calendar.MONTH) == 11) {
            System.out.println("cDate="+cDate);
            c.set(Calendar.YEAR, cDate.get(Calendar.YEAR)+1 );
            c2.set(Calendar.YEAR, cDate.get(Calendar.YEAR)+1);

        }

        System.out.println("x="+date.getTime());

        int day=cDate.get(Calendar.DAY_OF_WEEK);
        System.out.println(day);
        int wx=cDate.get(Calendar.WEEK_OF_YEAR);
        System.out.println("所在第几周"+wx);

        // c and c2 move to the Monday and Sunday of week wx. The formatted result at the next
        // lines is discarded or only printed, so the method's result is wx alone.
        c.set(Calendar.WEEK_OF_YEAR, wx);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        System.out.println("sdf="+sdf);
        sdf.format(c.getTime());
        System.out.println(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));

        c2.set(Calendar.WEEK_OF_YEAR, wx);
        c2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        System.out.println(new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime()));

        return wx;
    }

    //获取所在月的第一天
    public static String getFirstDayOfMonth(int year, int month) {
        // Pads single-digit months, e.g. 2024 and 3 give "2024-03-01"; no Calendar is involved.
        String days = "";

        days = days + year + "-";
        if (month < 10) {//小于10的月份手动的拼接一个0
            days = days + "0" + month;
        } else {
            days = days + month;
        }
        days = days + "-" + "01";
        return days;
    }

    //获取所在月的最后一天
    public static String getLastDayOfMonth( int year, int month) {

        // Example 2024 and 2: Feb 1, then Mar 1, then back one day to "2024-2-29". The output is
        // not zero-padded.
        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);

        cal.set(Calendar.MONTH, month - 1);
        // Setting the day to 1 keeps a current day such as the 31st from pushing the month forward
        // before the add.
        cal.set(Calendar.DATE, 1);

        cal.add(Calendar.MONTH, 1);//月份加一个月

        cal.add(Calendar.DAY_OF_YEAR, -1);//天数减一天

        int y = cal.get(Calendar.YEAR);
        int m = cal.get(Calendar.MONTH)+1;//月份从0开始
        int d = cal.get(Calendar.DATE);

        return y + "-" + m + "-" + d;

    }

    //在指定年的条件下，获取日历对象
    private static Calendar getCalendarFormYear(int year){

        // Starts from now, moves to the Monday of the current week, then changes only the year.
        // getStartDayOfWeekNo and getEndDayOfWeekNo then set the week number.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        calendar.set(Calendar.YEAR, year);

        return calendar;

    }
    //获得属于指定年和周的第一天，周数从1开始算
    /**
     * The year that week weekNo of the given date belongs to: week 1 in December is next year's,
     * week 52 or later in January is last year's.
     */
    public static int getWeekYear(Date date, int weekNo) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return getWeekYear(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, weekNo);
    }

    /**
     * Examples: (2020, 12, 1) gives 2021, (2021, 1, 53) gives 2020, and (2021, 6, 1) stays 2021.
     */
    public static int getWeekYear(int year, int month, int weekNo) {
        if (weekNo == 1 && month == 12) {
            return year + 1;
        }
        if (weekNo >= 52 && month == 1) {
            return year - 1;
        }
        return year;
    }

    public static  String getStartDayOfWeekNo(int year, int week){//year：年份，week：周数

        // The calendar's day of week stays Monday, so setting the week yields that week's Monday,
        // rendered unpadded such as "2021-3-1".
        Calendar calendar = getCalendarFormYear(year);//设置日历为指定年

        calendar.set(Calendar.WEEK_OF_YEAR, week);

        String days = "";

        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);

        days = y + "-" + m + "-" + d;
        return days;
    }

    //获得属于指定年和周的最后一天，周数从1开始算
    public static String getEndDayOfWeekNo(int year,int week){
        // Six days after that week's Monday gives its Sunday, crossing into the next month or year
        // when needed.
        Calendar calendar = getCalendarFormYear(year);

        calendar.set(Calendar.WEEK_OF_YEAR, week);

        calendar.add(Calendar.DAY_OF_WEEK, 6);//天数加6

        String days = "";

        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DATE);

        days = y + "-" + m + "-" + d;
        return days;
    }

    //获取日期是周几
    public static String getDayInWeek(String ls){
        // Returns a label from the strings table, where Sunday is index 1 as in
        // Calendar.DAY_OF_WEEK.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try
        {
            date =formatter.parse(ls);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c=Calendar.getInstance();
        c.setTime(date);

        return getDayInWeekString(c.get(Calendar.DAY_OF_WEEK));
    }

    // 获取前后多少天的时间 正数代表多少天后，负数代表多少天前
    public static String beforeAfterDate(int n) {
        // The 24L literals make the product long, so large n cannot overflow int; n = -1 gives
        // yesterday's yyyy-MM-dd.
        long myTime = System.currentTimeMillis() + n * 24L * 60L * 60L * 1000L;
        return DateUtil.getStrTime(String.valueOf(myTime),"yyyy-MM-dd");
    }

    // 根据日期时间戳转为 yyyy-MM-dd 格式日期 正数代表多少天后，负数代表多少天前
    public static String dateBeforeAfterDate(String time, int n) {
        // Adds whole 24-hour blocks to local midnight of the given date, e.g. 2024-02-28 with n =
        // 2 gives 2024-03-01. An unparseable date starts from now, through getStringToDate.
        long myTime = getStringToDate(time,"yyyy-MM-dd") + n * 24L * 60L * 60L * 1000L;

        return DateUtil.getStrTime(String.valueOf(myTime),"yyyy-MM-dd");
    }

    /**
     * @Description 日期转为时间戳
     * @param dateString
     * @param pattern
     */
    public static long getStringToDate(String dateString, String pattern) {
        //日期到时间戳
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // Pre-set to now, so a failed parse returns the current time instead of throwing.
        Date date = new Date();
        try {
            date = formatter.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }

    //获取所在周是第几天。
    public static int getintDayInWeek(String ls){
        // 1 is Sunday through 7 Saturday, as defined by Calendar.DAY_OF_WEEK.
        SimpleDateFormat formatter= new SimpleDateFormat("yyyy-MM-dd");
        Date date=null;
        try
        {
            date =formatter.parse(ls);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c=Calendar.getInstance();
        c.setTime(date);

        return c.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Indexed by Calendar.DAY_OF_WEEK, so index 0 is an empty placeholder and index 1 is Sunday.
     * weekString below orders the days differently.
     */
    private static String []strings={"","周日","周一","周二","周三","周四","周五","周六"};
    public static String getDayInWeekString(int a){
        return strings[a];
    }



    //判断时间是否在开始和结束时间之间（含两端）
    public static boolean isEffectiveDate(Date nowTime, Date startTime, Date endTime) {
        // The equality check makes both ends inclusive; Calendar after and before alone are
        // strict.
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
     * Static picker state shared by both initCustomTimePicker overloads; building a picker
     * replaces pvCustomTime, and the button handlers read it at click time.
     */
    public static TimePickerView pvCustomTime;

    /**
     * Assigned in the first picker's customLayout and written by its select callbacks.
     */
    static TextView tvTime;
    static String yyyy_mm;

    /**
     * Index 1 is Monday through 7 Sunday, matching the digits getWeekString accepts; index 0 stays
     * empty.
     */
    static String[]  weekString = {"","周一","周二","周三","周四","周五","周六","周日"};


    /**
     * @Description: 自定义时间选择控件
     * @param mActivity
     * @param yyyy_MM_dd  需要选择时间的“yyyy-MM-dd”
     * @param booleans  选择的类型   new boolean[]{true, true, true, false, false, false}  年月日时分秒 是否显示
     * @param isToDayEnd   是否截止到今天
     * @param onTimeSelectListener
     */

    public static TimePickerView initCustomTimePicker(Activity mActivity, final String yyyy_MM_dd, final boolean[] booleans, boolean isToDayEnd, final OnTimeSelectListener onTimeSelectListener) {

        //2月的日期改为当前月的1号，屏蔽掉选到2月的日期
        String yyyy_MM_dd1 = yyyy_MM_dd;
        // Any date containing "-02-" is replaced by the 1st of the current month before the range
        // and initial selection are computed.
        if(yyyy_MM_dd.contains("-02-")){
            yyyy_MM_dd1 = DateUtil.getCurrentYearMonth()+"-01";
        }

        // Local midnight of the chosen date, read back through the Date getters below.
        Date startdate = new Date(DateUtil.getDateByString2(yyyy_MM_dd1));


        int mouth = startdate.getMonth();
        int day = startdate.getDate() ;
        // Date.getYear counts from 1900, so adding 1900 gives the calendar year; the range opens
        // two years earlier on the same month and day.
        int startyear = startdate.getYear() + 1900 - 2;
        int endYear = startdate.getYear() + 1900 + 2;

        String picker_bg_color = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");
        String picker_txt_color = Tools.setLightDarkRes("#333333", "#CCCCCC");

        String[] startTimes = yyyy_MM_dd1.split("-");
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        // The initial wheel position comes from splitting the string, so yyyy_MM_dd1 must have
        // three numeric hyphen-separated parts.
        selectedDate.set(Integer.parseInt(startTimes[0]), Integer.parseInt(startTimes[1]) - 1, Integer.parseInt(startTimes[2]));//年、月、日
        //时间范围
        Calendar startDate = Calendar.getInstance();
        startDate.set(startyear, mouth, day);//2年前
        Calendar endDate = Calendar.getInstance();
        // Either the end of December two years ahead, or the current minute when the range must
        // stop today.
        if (!isToDayEnd) {
            endDate.set(endYear, 11, 31);//2年后12月
        } else {
            //到今天
            Date current = new Date(System.currentTimeMillis());
            endDate.set(current.getYear() + 1900, current.getMonth(), current.getDate(), current.getHours(), current.getMinutes());   //年、月、日
        }

        //时间选择器
        pvCustomTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The flags are checked in order and each later true flag overwrites yyyy_mm, so
                // the finest enabled unit decides the label: with year, month and day on, the text
                // is yyyy-MM-dd.
                if (booleans[0]) {
                    yyyy_mm = DateUtil.getyyyy(DateUtil.getTimeStamp(date));
                }
                if (booleans[1]) {
                    yyyy_mm = DateUtil.getyyyyMM(DateUtil.getTimeStamp(date));
                }
                if (booleans[2]) {
                    yyyy_mm = DateUtil.getyyyyMMdd(DateUtil.getTimeStamp(date));
                }
                if (booleans[3]) {
                    yyyy_mm = DateUtil.getyyyyMMddHHmm(DateUtil.getTimeStamp(date));
                }
                // The label is written before the caller's listener runs, and tvTime must already
                // have been set by customLayout.
                tvTime.setText(yyyy_mm);

                // The caller receives the raw Date; the formatted label text is not passed on.
                onTimeSelectListener.onTimeSelect(date, v);
            }

        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

                // Same flag order as the select callback, so the label follows each wheel movement
                // before confirmation.
                if (booleans[0]) {
                    yyyy_mm = DateUtil.getyyyy(DateUtil.getTimeStamp(date));
                }
                if (booleans[1]) {
                    yyyy_mm = DateUtil.getyyyyMM(DateUtil.getTimeStamp(date));
                }
                if (booleans[2]) {
                    yyyy_mm = DateUtil.getyyyyMMdd(DateUtil.getTimeStamp(date));
                }
                if (booleans[3]) {
                    yyyy_mm = DateUtil.getyyyyMMddHHmm(DateUtil.getTimeStamp(date));
                }
                tvTime.setText(yyyy_mm);

            }
        }).setDate(selectedDate).setRangDate(startDate, endDate).setLayoutRes(R.layout.pickerview_custom_time_new, new CustomListener() {

            @Override
            public void customLayout(View v) {//自定义布局中的子控件的初始化
                // The view ids come from the custom layout resource, and the inflated layout must
                // contain all three.
                TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sunmit);
                tvTime = (TextView) v.findViewById(R.id.tv_end_date_sel_month_or_day);
                TextView tv_date_pick_type = (TextView) v.findViewById(R.id.tv_date_pick_type);
                tv_date_pick_type.setText("按天查询");
                // Later true flags again win, so the heading and the first label match the finest
                // enabled unit.
                if (booleans[0]) {
                    tv_date_pick_type.setText("按年查询");
                    yyyy_mm = getyyyybyYMD(yyyy_MM_dd);

                }
                if (booleans[1]) {
                    tv_date_pick_type.setText("按月查询");
                    yyyy_mm = getyyyyMMbyYMD(yyyy_MM_dd);
                }
                if (booleans[2]) {
                    tv_date_pick_type.setText("按天查询");
                    yyyy_mm = yyyy_MM_dd;
                }
                if (booleans[3]) {
                    tv_date_pick_type.setText("按时间查询");
                    yyyy_mm = yyyy_MM_dd;
                }
                tvTime.setText(yyyy_mm);
                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // returnData reports the current selection to the OnTimeSelectListener
                        // before the picker is dismissed.
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setContentTextSize(18).setType(booleans)

                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setBgColor(Color.parseColor(picker_bg_color))
                .setTextColorCenter(Color.parseColor(picker_txt_color))
                .setDividerColor(Color.parseColor(picker_bg_color))
                .build();

        return pvCustomTime;

    }

    /**
     * 自定义时间选择控件（年月日）
     * @param mActivity
     * @param startDate   可选范围的起始日期
     * @param yearNum     可选范围截止到起始年份之后第几年的12月31日
     * @param onTimeSelectListener
     */

    public static TimePickerView initCustomTimePicker(Activity mActivity, final Date startDate,int yearNum, OnTimeSelectListener onTimeSelectListener) {

        // The range runs from startDate to 31 December of the year startYear + yearNum, e.g.
        // 2023-05-10 with yearNum 2 gives 2023-05-10 to 2025-12-31; the wheels open on the current
        // date.
        int mouth = startDate.getMonth();
        int day = startDate.getDate() ;
        int startyear = startDate.getYear() + 1900;

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        //时间范围
        Calendar startDate1 = Calendar.getInstance();
        startDate1.set(startyear , mouth, day);
        Calendar endDate = Calendar.getInstance();
        endDate.set(startyear+yearNum , 11, 31);   //年、月、日

        //时间选择器
        pvCustomTime = new TimePickerBuilder(mActivity, onTimeSelectListener)
                .setDate(selectedDate)
                .setRangDate(startDate1, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {//自定义布局中的子控件的初始化
                        TextView tv_finish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView iv_cancel = (TextView) v.findViewById(R.id.iv_cancel);
                        RelativeLayout rl_time_picker_head = (RelativeLayout) v.findViewById(R.id.rl_time_picker_head);
                        rl_time_picker_head.setVisibility(View.VISIBLE);
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Finish returns the selection through returnData and then
                                // dismisses; cancel below only dismisses, so the listener is not
                                // called.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        iv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xfc846c)
                .build();

        return pvCustomTime;

    }

    /**
     *
     * @Description: 获取年
     */
    public static String getYear(Date date) {
        // Four-digit year of a Date, in the default time zone.
        return new SimpleDateFormat("yyyy").format(date);
    }

    /**
     *
     * @Description: 获取月
     */
    public static String getMonth(Date date) {
        // Two-digit month of a Date, e.g. "03".
        return new SimpleDateFormat("MM").format(date);
    }

    /**
     * date转String
     *
     * @Description: 格式yyyy-MM-dd
     */
    public static String getTime(Date date) {
        // Same output as getTimeyyyyMMdd.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
    /**
     * date转String
     *
     * @Description: 格式yyyy-MM-dd HH:mm:ss
     */
    public static String getTimeStamp(Date date) {
        // Produces the yyyy-MM-dd HH:mm:ss text that the string-based helpers above parse.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
    }
    /**
     * date转String
     *
     * @Description: 格式MM-dd
     */
    public static  String getTimeMMdd(Date date) {
        // E.g. 13 July gives "07-13".
        return new SimpleDateFormat("MM-dd").format(date);
    }
    /**
     * date转String
     *
     * @Description: 格式yyyy-MM-dd
     */
    public static  String getTimeyyyyMMdd(Date date) {
        // Same output as getTime.
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }


    /**
     * 时间字符串转换
     *
     * @Description: 格式HH:mm:ss
     */
    public static String getTimeHHmmss(String yyyyMMddhhmmss) {
        try {
            // Same result as getHHmmss; a ParseException also prints its stack trace, and any
            // other Throwable yields "" silently.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("HH:mm:ss").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return "";
    }
    /**
     * 时间字符串转换
     *
     * @Description: 格式MM-dd HH:mm:ss
     */
    public static String getTimeMMddHHmmss(String yyyyMMddhhmmss) {
        try {
            // Same as getMMddByYYYYMMDDHHmmss, with a separate catch for non-parse throwables.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("MM-dd HH:mm:ss").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
        return "";
    }




    /**
     * date转String
     * @Description: 格式dd日
     */
    public static String getDD(String time) {

        String dd = "";
        try {
            // Takes the third hyphen-separated part, e.g. "2024-05-09" gives "09". A trailing time
            // stays attached, and fewer than three parts or a null string give "".
            String[] times = time.split("-");
            dd = times[2];
        } catch (Exception e) {
        }
        return dd;
    }



    /**
     * @param startdate
     * @Description:从起始日期开始顺序显示7天
     */

    public static List<DayJs> getWeekList(String startdate) {
        // The first entry is built from the original string; the other six come from local
        // midnight plus 1 to 6 fixed 86,400,000 ms steps.
        long start_time = getDateByString2(startdate);
        List<DayJs> weeks = new ArrayList<>();
        //必须先加入起始日期
        weeks.add(new DayJs(startdate));
        //从第二天日期开始加入
        DayJs dayJs2 = new DayJs(start_time + oneday * 1);
        weeks.add(dayJs2);
        DayJs dayJs3 = new DayJs(start_time + oneday * 2);
        weeks.add(dayJs3);
        DayJs dayJs4 = new DayJs(start_time + oneday * 3);
        weeks.add(dayJs4);
        DayJs dayJs5 = new DayJs(start_time + oneday * 4);
        weeks.add(dayJs5);
        DayJs dayJs6 = new DayJs(start_time + oneday * 5);
        weeks.add(dayJs6);
        DayJs dayJs0 = new DayJs(start_time + oneday * 6);
        weeks.add(dayJs0);

        return weeks;


    }



    /**
     * @return String @Description : 时间戳转为 MM/dd HH:mm（24小时制）
     */
    public static String getFromateDate(long sendTime) {
        String dateFormat = "";

        // 时间格式处理
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm");

        dateFormat = sdf.format(new Date(sendTime));

        return dateFormat;

    }
    /**
     * 获取每个月的最后一天
     * @Description:
     */
    public static String getLastDayOfMonth(String year_month){

        // The year and month come from the text around the first hyphen; the parts must be
        // integers.
        int year = Integer.parseInt(year_month.split("-")[0]);
        int month = Integer.parseInt(year_month.split("-")[1]);

        Calendar cal = Calendar.getInstance();

        cal.set(Calendar.YEAR, year);
        // The day is set to 1 before the month, so a current day such as the 31st cannot roll the
        // month forward. getActualMaximum then gives, e.g., "2023-02" → "2023-02-28".
        cal.set(Calendar.DATE, 1);
        cal.set(Calendar.MONTH, month-1);
        cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DAY_OF_MONTH));

        return new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime());


    }
    /**
     * 获取每个月的第一天
     * @Description:
     */
    public static String getFirstDayOfMonth(String year_month){

        // The year and month are read as integers from the text before and after the first hyphen,
        // so "2024-03" and "2024-3" give the same numbers.
        int year = Integer.parseInt(year_month.split("-")[0]);
        int month = Integer.parseInt(year_month.split("-")[1]);
        int a = 0;
        if (month+a==1) {
            return year+"-"+"0"+month+"-"+"01";
        }
        return year+"-"+month+"-"+"01";

    }

    /**
     * 某个年 第一天
     */
    public static String getFirstDayOfYear(String year_month){

        try {
            // E.g. "2023-05" gives "2023-01-01". If the first part is not a number, the whole
            // input gets "-01-01" appended.
            int year = Integer.parseInt(year_month.split("-")[0]);

            return year+"-"+"01"+"-"+"01";
        } catch (Exception e) {
            return year_month+"-"+"01"+"-"+"01";
        }

    }
    /**
     * 某个年 最后一天
     */
    public static String getLastDayOfYear(String year_month){
        try {
            // E.g. "2023-05" gives "2023-12-31", with the same fallback of appending to the raw
            // input.
            int year = Integer.parseInt(year_month.split("-")[0]);

            return year+"-"+"12"+"-"+"31";
        } catch (Exception e) {
            return year_month+"-"+"12"+"-"+"31";
        }

    }
    public static String compareTime(String big_date,String small_date){
        String result = "";

        // Both strings are yyyy-MM-dd HH:mm:ss. An unparseable side counts as 0 ms, and the
        // difference is rendered by longTimeToDay.
        result = longTimeToDay(getDateByString(big_date) - getDateByString(small_date));

        return result;
    }
    /**
     * 将毫秒转换为天
     *
     * @return
     */
    public static String longTimeToDay(Long ms) {
        // Example 90,061,000 ms: 1 day, 1 hour, 1 minute, 1 second, giving "1天1小时1分1秒". Zero units
        // are skipped except seconds, so 0 ms gives "0秒".
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second* ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second >= 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }


    /**
     * @param applicant_date 格式 yyyy-MM-dd HH:mm:ss
     * @Description: 转为 MM/dd HH:mm
     */
    public static String getDayMonthTime(String applicant_date) {
        String dayMonthTime = "";
        // An unparseable string becomes now through parseString, so the current date and time are
        // shown.
        dayMonthTime = getFromateDate(parseString(applicant_date, FORMAT_DATE_TIME).getTime());

        return dayMonthTime;
    }





    //获取指定日期的前一天
    public static String getLastDay(String datetime){

        // Calendar handles month and year boundaries, e.g. 2024-03-01 gives 2024-02-29; an
        // unparseable input gives "".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //日期
            Date date = simpleDateFormat.parse(datetime);

            //日历类
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            //天数减去一天
            calendar.add(Calendar.DATE, -1);

            String lastDate = simpleDateFormat.format(calendar.getTime());

            //返回参数指定日期的前一天
            return lastDate;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return "";
    }

    //获取指定日期的后一天
    public static String getNextDay(String datetime){

        // E.g. 2024-12-31 gives 2025-01-01.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //日期
            Date date = simpleDateFormat.parse(datetime);

            //日历类
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            //天数加一天
            calendar.add(Calendar.DATE, 1);

            String lastDate = simpleDateFormat.format(calendar.getTime());

            //返回参数指定日期的后一天
            return lastDate;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return "";
    }


    //获取指定日期的前一月
    public static String getLastMonth(String datetime){

        // Calendar clamps the day, e.g. 2024-03-31 gives 2024-02-29.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //日期
            Date date = simpleDateFormat.parse(datetime);

            //日历类
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            //月份减去一个月
            calendar.add(Calendar.MONTH, -1);

            String lastDate = simpleDateFormat.format(calendar.getTime());

            //返回参数指定日期的前一个月
            return lastDate;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return "";
    }

    //获取指定日期的后一月
    public static String getNextMonth(String datetime){

        // Clamped like getLastMonth, e.g. 2024-01-31 gives 2024-02-29.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //日期
            Date date = simpleDateFormat.parse(datetime);

            //日历类
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            //月份加一个月
            calendar.add(Calendar.MONTH, 1);

            String lastDate = simpleDateFormat.format(calendar.getTime());

            //返回参数指定日期的后一个月
            return lastDate;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return "";
    }

    //获取指定日期的后一年
    public static String getNextYear(String datetime){

        // A leap day clamps, e.g. 2024-02-29 gives 2025-02-28.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //日期
            Date date = simpleDateFormat.parse(datetime);

            //日历类
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            //年份加一年
            calendar.add(Calendar.YEAR, 1);

            String lastDate = simpleDateFormat.format(calendar.getTime());

            //返回参数指定日期的后一年
            return lastDate;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return "";
    }
    //获取指定日期的月末
    public static String getLastDayInMonth(String datetime){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //日期
            Date date = simpleDateFormat.parse(datetime);

            //日历类
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            //设为下月
            calendar.add(Calendar.MONTH, 1);

            //下月第0天即本月最后一天
            calendar.set(Calendar.DATE, 0);

            String lastDate = simpleDateFormat.format(calendar.getTime());

            //返回参数指定日期的月末
            return lastDate;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return "";
    }
    //获取指定日期月的第一天
    public static String getFirstDayInMonth(String datetime){

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            //日期
            Date date = simpleDateFormat.parse(datetime);

            //日历类
            Calendar calendar = Calendar.getInstance();

            calendar.setTime(date);

            // Adding zero months leaves the parsed date as it is; only the day change below
            // affects the result.
            calendar.add(Calendar.MONTH, 0);

            //设为本月的第一天
            calendar.set(Calendar.DATE, 1);

            String lastDate = simpleDateFormat.format(calendar.getTime());

            //返回参数指定日期月的第一天
            return lastDate;
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return "";
    }









    /**
     * 周几
     */
    public static String timeToWeek(String time) {
        // On a parse failure the calendar keeps the current time, so today's weekday is returned
        // instead of "".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String week = "";

        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "周日";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "周一";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "周二";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "周三";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "周四";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "周五";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "周六";
        }
        return week;

    }
    /**
     * 星期几
     */
    public static String timeToXingQiStr(String time) {
        // Same lookup as timeToWeek, with 星期 labels; a parse failure also falls back to today.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(format.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String week = "";

        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "星期日";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "星期一";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "星期二";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "星期三";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "星期四";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "星期五";
        }

        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "星期六";
        }
        return week;

    }

    /**
     * @param yyyyMMddhhmmss1 开始时间
     * @param yyyyMMddhhmmss2  结束时间
     * @Description: 获取两个时间相差的秒数
     */
    public static int getTimeGap(String yyyyMMddhhmmss1, String yyyyMMddhhmmss2) {


        // A positive result means the second time is later; 0 is returned both for equal times and
        // for any failure.
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 =formatter.parse(yyyyMMddhhmmss1);

            Date date2 =formatter.parse(yyyyMMddhhmmss2);
            // The division is done in long before the cast, so only the second count must fit
            // in an int.
            long a = date2.getTime() - date1.getTime();//时间相减得到毫秒值为a

            return (int)(a/1000);

        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }

        return 0;

    }

    /**
     * @Description: 例如2017-06-23  14:22:34  转 2017-06-23  14:22
     */
    public static String getyyyyMMddHHmm(String yyyyMMddhhmmss) {

        try {
            // Seconds are dropped after the full string is validated. The first picker's callbacks
            // use this when the hour wheel is enabled.
            Date thatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(yyyyMMddhhmmss);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(thatTime);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 是否是这个月的开始一天
     * @param yyyyMMdd
     * @return
     */
    public static boolean isFirstDayOfMonth(String yyyyMMdd){
        // Only the day of month is tested, e.g. 2024-03-01 is true; the month is printed along the
        // way.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        System.out.println(calendar.get(Calendar.MONTH));
        if (calendar.get(Calendar.DATE) == 1) {
          return true;
        }
         return false;

    }

    /**
     * 是否是这个月的最后一天
     * @param yyyyMMdd
     * @return
     */
    public static boolean isLastDayOfMonth(String yyyyMMdd){
        // getActualMaximum accounts for leap years, so 2024-02-29 is true and 2023-02-28 is also
        // true.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = simpleDateFormat.parse(yyyyMMdd);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (calendar.get(Calendar.DATE) == calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {

          return true;

        }
        return false;

    }
    /**
     * 是否是一个整月
     * @param startDay
     * @param ednDay
     * @return
     */
    public static boolean isAllMonth(String startDay,String ednDay){

        // True only when the start is a 1st, the end is that month's last day, and both share a
        // year and month, e.g. 2024-02-01 to 2024-02-29.
        if (!isFirstDayOfMonth(startDay) ) {
            return false;
        }

        if (!isLastDayOfMonth(ednDay)) {
            return false;
        }

        if (!getYearMonth(startDay).equals(getYearMonth(ednDay)) ) {
            return false;
        }

        return true;

    }


    public static String secondToTime(int all_second) {

        // The list holds seconds, minutes, hours and days in that order, each loop running at most
        // once. Example 3725: [5, 2, 1, 0] gives "1小时2分5秒". Example 120 gives [0, 2, 0, 0] and
        // "2分".
        List<Integer> mlist = new ArrayList<>();
        // 秒
        int index = 0;
        while (index == 0) {
            mlist.add(all_second % 60);
            all_second = all_second / 60;
            index++;
            if(all_second ==0){
                break;
            }
            continue;
        }
        while(index == 1){
            mlist.add(all_second % 60);
            index++;
            all_second = all_second / 60;
            if(all_second ==0){
                break;
            }
            continue;
        }

        while(index == 2){
            mlist.add(all_second % 24);
            mlist.add(all_second / 24);
            break;
        }

        String rs = "";
        // Zero parts are left out, and each non-zero part is prepended, so larger units come
        // first; an all-zero list falls back to "0秒".
        for(int i = 0;i < mlist.size(); i++) {
            if (mlist.get(i) != 0) {
                if (i ==0) {
                    rs = mlist.get(i) + "秒";
                }else if(i ==1){
                    rs = mlist.get(i) + "分" + rs;
                }else if(i ==2){
                    rs = mlist.get(i) + "小时" + rs;
                }else if(i ==3){
                    rs = mlist.get(i) + "天" + rs;
                }
            }
        }
        return TextUtils.isEmpty(rs) ? "0秒" : rs;
    }

    /**
     * @param weeks :"1,2,3,6" 数字代表星期几
     * @Description: 这个数字代表星期几由字符串组成：1,2,3,6
     */
    public static String getWeekString(String weeks) {
        // Digits map through weekString, e.g. "1,3,7" gives "周一,周三,周日", with the trailing comma
        // trimmed. A single "0", empty or null input gives "".
        String week_str = "";
        try {
            if (!TextUtils.isEmpty(weeks)) {
                if (weeks.contains(",")) {

                    String[] weeks1 = weeks.split(",");

                    for (int i = 0; i < weeks1.length; i++) {
                        week_str += weekString[Integer.parseInt(weeks1[i])] + ",";
                    }
                    week_str = week_str.substring(0, week_str.length() - 1);
                    return week_str;
                } else {
                    int index = Integer.parseInt(weeks);
                    if (index > 0) {

                        week_str = weekString[index];
                    }
                }
            }
        } catch (Exception e) {

        }



        return week_str;

    }


    /**
     * @param time_str
     * @Description: "[{\"star\":\"08:52:00\",\"end\":\"10:54:00\"}, {\"star\":\"08:52:00\",\"end\":\"10:54:00\"}]" 转为  08:52:00至10:54:00 08:52:00至10:54:00
     */
    public static String getTimeRange(String time_str) {
        // Each JSON object with star and end fields becomes "star至end " with a trailing space.
        // Empty input returns "", and a parse failure returns whatever was appended so far.
        String mType = "";
        if (!TextUtils.isEmpty(time_str)) {
            try {
                List<TimeRange> mlist = JSON.parseArray(time_str, TimeRange.class);
                for (int i = 0; i < mlist.size(); i++) {
                    TimeRange timeRange = mlist.get(i);
                    mType += timeRange.getStar() + "至" + timeRange.getEnd() + " ";
                }
            }catch (Exception e){

            }
        }
        return mType;
    }
}
