/*
 * Checks the plain helpers the stop-plan screens use: weekday numbers 1 to 7 and their names map
 * both ways, and a date counts as inside a period when it lies between the bounds, both bounds
 * included.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

/** The stop-plan screens pick a weekday template by name and number, and check a plan's period. */
public class StopplanToolsTest {

    @Test
    public void weekNamesAndNumbersRoundTrip() {
        for (int week = 1; week <= 7; week++) {
            assertEquals(week, StopplanTools.getWeekNumber(StopplanTools.getWeekName(week)));
        }
        assertEquals("星期日", StopplanTools.getWeekName(7));
        // 0 gives an empty name, and a name written 周一 rather than in the 星期 form that getWeekName
        // returns gives 0.
        assertEquals("", StopplanTools.getWeekName(0));
        assertEquals(0, StopplanTools.getWeekNumber("周一"));
    }

    @Test
    public void periodIncludesBothBounds() {
        Date start = new Date(1_000_000L), end = new Date(2_000_000L);
        assertTrue(StopplanTools.isEffectiveDate(start, start, end));
        assertTrue(StopplanTools.isEffectiveDate(end, start, end));
        assertTrue(StopplanTools.isEffectiveDate(new Date(1_500_000L), start, end));
        // One millisecond past the end, 2_000_001 against 2_000_000, already falls outside.
        assertFalse(StopplanTools.isEffectiveDate(new Date(2_000_001L), start, end));
    }
}
