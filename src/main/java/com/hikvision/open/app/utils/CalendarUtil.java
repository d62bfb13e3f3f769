package com.hikvision.open.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Converts between Calendar and the time strings of the video service, such as
 * 2023-07-04T12:00:00.000+08:00 (ISO 8601 with milliseconds and the zone offset).
 */
public class CalendarUtil {

    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    private CalendarUtil() {
    }

    /**
     * The offset is written in the calendar's own time zone, as +08:00.
     */
    public static String calendarToyyyy_MM_dd_T_HH_mm_SSSZ(Calendar calendar) {
        // A new format is made for each call because SimpleDateFormat keeps state between calls.
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.CHINA);
        format.setTimeZone(calendar.getTimeZone());
        // Z gives +0800: the colon goes before the offset's minutes.
        String time = format.format(calendar.getTime());
        // Inserts a colon before the last two characters: +0800 becomes +08:00.
        return time.substring(0, time.length() - 2) + ":" + time.substring(time.length() - 2);
    }

    /**
     * @throws IllegalArgumentException when the text is not such a time
     */
    public static Calendar yyyy_MM_dd_T_HH_mm_SSSZToCalendar(String time) {
        // +08:00 is read as +0800.
        String text = time.replaceAll("([+-]\\d{2}):(\\d{2})$", "$1$2");
        try {
            // The result carries the device's default zone. Its instant is the parsed one,
            // whatever offset the text had.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(PATTERN, Locale.CHINA).parse(text));
            return calendar;
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    public static long yyyy_MM_dd_T_HH_mm_SSSZToLong(String time) {
        return yyyy_MM_dd_T_HH_mm_SSSZToCalendar(time).getTimeInMillis();
    }
}
