/*
 * Replacement for CalendarLayout of the CalendarView library (com.haibin.calendarview), which is
 * not served. Part of the small working stand-in in stubs/java, written from the app's calls: the
 * vertical container that holds a CalendarView and the content below it. It does not fold the
 * month into one week.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
