package com.evtenix.ousicanteen.activitys.marketrank;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/**
 * The month range the scrap list and the monthly report query with: first and last day of the
 * month that holds the given time, leap February included.
 */
public class MonthOperateToolTest {

    private static long time(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day, 12, 0);
        return c.getTimeInMillis();
    }

    @Test
    public void monthRangeCoversTheWholeMonth() {
        assertEquals("2024-02-01", MonthOperateTool.getFirstYearMonthDayOfMonth(time(2024, 2, 17)));
        assertEquals("2024-02-29", MonthOperateTool.getLastYearMonthDayOfMonth(time(2024, 2, 17)));
        assertEquals("2023-02-28", MonthOperateTool.getLastYearMonthDayOfMonth(time(2023, 2, 1)));
        assertEquals("2023-12-31", MonthOperateTool.getLastYearMonthDayOfMonth(time(2023, 12, 31)));
    }
}
