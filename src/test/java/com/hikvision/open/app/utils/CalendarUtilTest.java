/*
 * Tests that CalendarUtil writes milliseconds with a colon offset and reads the offset back.
 * Formatting a Shanghai calendar must produce "+08:00". Parsing the same instant written at
 * "+00:00", eight wall-clock hours earlier, must give identical milliseconds.
 */
package com.hikvision.open.app.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

/** The order playback sends its range to the server, and the player, as 2023-07-04T12:00:00.000+08:00. */
public class CalendarUtilTest {

    @Test
    public void formatsWithColonOffsetAndParsesBack() {
        // The Shanghai zone fixes the +08:00 offset, whatever the JVM default zone is.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        calendar.setTimeInMillis(1688443200000L);
        assertEquals("2023-07-04T12:00:00.000+08:00", CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(calendar));
        assertEquals(1688443200000L, CalendarUtil.yyyy_MM_dd_T_HH_mm_SSSZToLong("2023-07-04T12:00:00.000+08:00"));
        assertEquals(1688443200000L, CalendarUtil.yyyy_MM_dd_T_HH_mm_SSSZToLong("2023-07-04T04:00:00.000+00:00"));
    }
}
