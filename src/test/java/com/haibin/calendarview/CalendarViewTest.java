package com.haibin.calendarview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The calendar reports the day the user taps, in the forms the stop-plan, dining and copy-plan
 * screens use it (those screens don't compile yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CalendarViewTest {

    private CalendarView calendarView;
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        calendarView = new CalendarView(activity);
        activity.setContentView(calendarView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapSelectsTheDayAndTurningTheMonthSelectsItsFirst() {
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                told.add(calendar + " " + isClick + " " + Integer.toHexString(calendar.getSchemeColor()));
            }
        });
        calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                told.add(year + "-" + month);
            }
        });
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();
        Calendar marked = day(year, month, 15);
        marked.setSchemeColor(0xFF40DB25);
        marked.setScheme(" ");
        Map<String, Calendar> schemes = new HashMap<>();
        schemes.put(marked.toString(), marked);
        calendarView.setSchemeDate(schemes);

        tapDay(year, month, 15);
        calendarView.scrollToNext();

        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        assertEquals(marked + " true ff40db25", told.get(0));
        assertEquals(nextYear + "-" + nextMonth, told.get(1));
        assertEquals(day(nextYear, nextMonth, 1) + " false 0", told.get(2));
    }

    @Test
    public void withAMultiSelectListenerTapsAddAndRemoveDays() {
        final int[] sizes = new int[1];
        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {
            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {
            }

            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
                sizes[0] = curSize;
            }
        });
        int year = calendarView.getCurYear();
        int month = calendarView.getCurMonth();

        tapDay(year, month, 20);
        tapDay(year, month, 3);
        tapDay(year, month, 11);
        tapDay(year, month, 20);

        List<Calendar> picked = calendarView.getMultiSelectCalendars();
        assertEquals(2, sizes[0]);
        assertEquals(2, picked.size());
        assertEquals(day(year, month, 3), picked.get(0));
        assertEquals(day(year, month, 11), picked.get(1));
        java.util.Calendar expected = java.util.Calendar.getInstance();
        expected.clear();
        expected.set(year, month - 1, 3);
        assertEquals(expected.getTimeInMillis(), picked.get(0).getTimeInMillis());
        assertFalse(picked.contains(day(year, month, 20)));
        assertTrue(calendarView.getHeight() > 0);
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(dayOfMonth);
        return c;
    }

    /** Taps the day's cell: a 40dp week bar, then six weeks of 46dp rows starting on Sunday. */
    private void tapDay(int year, int month, int dayOfMonth) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int index = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + dayOfMonth - 1;
        float density = calendarView.getResources().getDisplayMetrics().density;
        float x = (index % 7 + 0.5f) * calendarView.getWidth() / 7f;
        float y = 40 * density + (index / 7 + 0.5f) * 46 * density;
        long t = SystemClock.uptimeMillis();
        calendarView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        calendarView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
