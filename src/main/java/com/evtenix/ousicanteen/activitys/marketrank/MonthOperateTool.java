package com.evtenix.ousicanteen.activitys.marketrank;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Month ranges for the monthly screens: the first and last day, as yyyy-MM-dd, of the month that
 * holds a given time.
 */
public class MonthOperateTool {

    public static String getFirstYearMonthDayOfMonth(long timeMillis) {
        // Uses the default time zone, so the day is the local calendar day of timeMillis.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // A new formatter per call, so no SimpleDateFormat instance is ever shared between
        // threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    public static String getLastYearMonthDayOfMonth(long timeMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // getActualMaximum gives 28 to 31 by month and year, e.g. 30 for April.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
