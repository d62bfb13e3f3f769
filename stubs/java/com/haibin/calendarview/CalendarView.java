/*
 * Replacement for CalendarView of the CalendarView library (com.haibin.calendarview), which is
 * not served. Part of the small working stand-in in stubs/java, written from the app's calls: a
 * month calendar drawn on a Canvas (week bar 日..六, six weeks, days of the months around it in
 * grey). Days with a scheme (setSchemeDate) carry a dot in their scheme colour. A tap selects the
 * day and reports it to OnCalendarSelectListener (isClick true); a swipe or scrollToPre/Next turns
 * the month, reports it to OnMonthChangeListener and selects its first day (today in the current
 * month, isClick false). Once an OnCalendarMultiSelectListener is set the calendar picks several
 * days instead: a tap adds or removes one, getMultiSelectCalendars() gives them in order.
 * Days from 1971 to 2055 can be chosen.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Unlike the library's CalendarView, which is a FrameLayout that pages month and week views, this
 * stub is a single View that measures, draws and handles touches itself. It has no month, week or
 * year views to customise and no folding into one week.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2055;
    private static final int MAX_MULTI_SELECT = Integer.MAX_VALUE;

    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float weekBarHeight;
    private final float itemHeight;
    private final float swipeDistance;

    private final Calendar today;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private final TreeSet<Calendar> multiSelected = new TreeSet<>();
    private final Map<String, Calendar> schemes = new HashMap<>();

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarMultiSelectListener multiSelectListener;

    private float downX;
    private float downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        weekBarHeight = 40 * density;
        itemHeight = 46 * density;
        swipeDistance = 48 * density;
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        weekPaint.setTextSize(textSize);
        weekPaint.setColor(0xFF666666);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTextSize(textSize);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setColor(0xFF2196F3);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        selected = today;
        setClickable(true);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    /** Switches the calendar to picking several days. */
    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        // Here, setting this listener is what turns on multi-select, and setting null turns it off
        // again. In the library the mode is chosen with setSelectMultiMode() or the select_mode
        // attribute, and the listener alone does not change it.
        multiSelectListener = listener;
        invalidate();
    }

    /** The days marked, keyed by Calendar.toString(); replaces the marks shown before. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        invalidate();
    }

    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(multiSelected);
    }

    public void scrollToPre() {
        if (shownMonth == 1) {
            showMonth(shownYear - 1, 12, true);
        } else {
            showMonth(shownYear, shownMonth - 1, true);
        }
    }

    public void scrollToNext() {
        if (shownMonth == 12) {
            showMonth(shownYear + 1, 1, true);
        } else {
            showMonth(shownYear, shownMonth + 1, true);
        }
    }

    private boolean isMultiMode() {
        return multiSelectListener != null;
    }

    private void showMonth(int year, int month, boolean selectFirst) {
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        boolean yearChanged = year != shownYear;
        shownYear = year;
        shownMonth = month;
        invalidate();
        if (yearChanged && yearChangeListener != null) {
            yearChangeListener.onYearChange(year);
        }
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (selectFirst && !isMultiMode()) {
            selected = year == today.getYear() && month == today.getMonth() ? today : day(year, month, 1);
            if (selectListener != null) {
                selectListener.onCalendarSelect(withScheme(selected), false);
            }
        }
    }

    /** A tap on a day: selects it (or, picking several, adds or removes it) and reports it. */
    private void onDayClick(Calendar day) {
        day = withScheme(day);
        if (day.getYear() < MIN_YEAR || day.getYear() > MAX_YEAR) {
            if (isMultiMode()) {
                multiSelectListener.onCalendarMultiSelectOutOfRange(day);
            } else if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) {
            showMonth(day.getYear(), day.getMonth(), false);
        }
        if (isMultiMode()) {
            if (multiSelected.remove(day)) {
                multiSelectListener.onCalendarMultiSelect(day, multiSelected.size(), MAX_MULTI_SELECT);
            } else if (multiSelected.size() >= MAX_MULTI_SELECT) {
                multiSelectListener.onMultiSelectOutOfSize(day, MAX_MULTI_SELECT);
            } else {
                multiSelected.add(day);
                multiSelectListener.onCalendarMultiSelect(day, multiSelected.size(), MAX_MULTI_SELECT);
            }
        } else {
            selected = day;
            if (selectListener != null) {
                selectListener.onCalendarSelect(day, true);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = (int) (weekBarHeight + 6 * itemHeight);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics fm = dayPaint.getFontMetrics();
        float textOffset = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cellWidth * i + cellWidth / 2, weekBarHeight / 2 + textOffset, weekPaint);
        }
        for (int i = 0; i < 42; i++) {
            Calendar day = cell(i);
            float cx = cellWidth * (i % 7) + cellWidth / 2;
            float cy = weekBarHeight + itemHeight * (i / 7) + itemHeight / 2;
            boolean inMonth = day.getYear() == shownYear && day.getMonth() == shownMonth;
            boolean isSelected = isMultiMode() ? multiSelected.contains(day) : day.equals(selected);
            if (isSelected && inMonth) {
                canvas.drawCircle(cx, cy, Math.min(cellWidth, itemHeight) * 0.4f, selectedPaint);
                dayPaint.setColor(0xFFFFFFFF);
            } else if (!inMonth) {
                dayPaint.setColor(0xFFCCCCCC);
            } else if (day.equals(today)) {
                dayPaint.setColor(0xFFFF5722);
            } else {
                dayPaint.setColor(0xFF333333);
            }
            canvas.drawText(String.valueOf(day.getDay()), cx, cy + textOffset, dayPaint);
            Calendar scheme = schemes.get(day.toString());
            if (scheme != null && inMonth) {
                schemePaint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy + itemHeight * 0.3f, itemHeight * 0.06f, schemePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > swipeDistance && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                } else if (Math.abs(dx) < swipeDistance && Math.abs(dy) < swipeDistance
                        && event.getY() > weekBarHeight && getWidth() > 0) {
                    int row = (int) ((event.getY() - weekBarHeight) / itemHeight);
                    int column = (int) (event.getX() / (getWidth() / 7f));
                    if (row < 6 && column < 7) {
                        onDayClick(cell(row * 7 + column));
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** The day in cell index (0..41) of the shown month's six weeks, starting on a Sunday. */
    private Calendar cell(int index) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, index - (c.get(java.util.Calendar.DAY_OF_WEEK) - 1));
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** A copy of the day carrying its scheme mark, if it has one. */
    private Calendar withScheme(Calendar day) {
        Calendar copy = day(day.getYear(), day.getMonth(), day.getDay());
        Calendar scheme = schemes.get(day.toString());
        if (scheme != null) {
            copy.setScheme(scheme.getScheme());
            copy.setSchemeColor(scheme.getSchemeColor());
        }
        return copy;
    }

    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar day = new Calendar();
        day.setYear(year);
        day.setMonth(month);
        day.setDay(dayOfMonth);
        return day;
    }
}
