/*
 * Replacement for WheelTime of the Android-PickerView library (com.bigkoo.pickerview), which is
 * not served. Part of the small working stand-in in stubs/java, written from the app's calls: it
 * drives the year, month, day, hour, minute and second wheels of a TimePickerView. The range set
 * by setRangDate limits the days that can be chosen (the month and day wheels follow the year and
 * month chosen); hours, minutes and seconds always run over the whole day.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WheelTime {

    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHours;
    private final WheelView wvMinutes;
    private final WheelView wvSeconds;
    private Runnable selectChangeCallback;

    private int startYear = 1900;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2100;
    private int endMonth = 12;
    private int endDay = 31;

    /** wheels: year, month, day, hour, minute, second; type: which of them show. */
    public WheelTime(WheelView[] wheels, boolean[] type, String[] labels) {
        wvYear = wheels[0];
        wvMonth = wheels[1];
        wvDay = wheels[2];
        wvHours = wheels[3];
        wvMinutes = wheels[4];
        wvSeconds = wheels[5];
        for (int i = 0; i < 6; i++) {
            wheels[i].setVisibility(type != null && i < type.length && type[i] ? View.VISIBLE : View.GONE);
            // A null or missing label leaves that wheel unlabelled in this stub; the library's
            // WheelTime falls back to its own year, month, day, hour, minute and second strings.
            if (labels != null && i < labels.length) {
                wheels[i].setLabel(labels[i]);
            }
        }
        wvYear.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillMonths(valueOf(wvMonth));
                fillDays(valueOf(wvDay));
                changed();
            }
        });
        wvMonth.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillDays(valueOf(wvDay));
                changed();
            }
        });
        WheelView.OnItemSelectedListener plain = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                changed();
            }
        };
        wvDay.setOnItemSelectedListener(plain);
        wvHours.setOnItemSelectedListener(plain);
        wvMinutes.setOnItemSelectedListener(plain);
        wvSeconds.setOnItemSelectedListener(plain);
    }

    public void setSelectChangeCallback(Runnable callback) {
        selectChangeCallback = callback;
    }

    /** A null end keeps its default (1900-01-01 to 2100-12-31); a start after the end is swapped. */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null && endDate != null && startDate.after(endDate)) {
            Calendar swap = startDate;
            startDate = endDate;
            endDate = swap;
        }
        if (startDate != null) {
            startYear = startDate.get(Calendar.YEAR);
            startMonth = startDate.get(Calendar.MONTH) + 1;
            startDay = startDate.get(Calendar.DAY_OF_MONTH);
        }
        if (endDate != null) {
            endYear = endDate.get(Calendar.YEAR);
            endMonth = endDate.get(Calendar.MONTH) + 1;
            endDay = endDate.get(Calendar.DAY_OF_MONTH);
        }
    }

    /** Turns the wheels to the date (null: now), kept inside the range. */
    public void setPicker(Calendar date) {
        Calendar c = date != null ? date : Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        long key = key(year, month, day);
        if (key < key(startYear, startMonth, startDay)) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else if (key > key(endYear, endMonth, endDay)) {
            year = endYear;
            month = endMonth;
            day = endDay;
        }
        fill(wvYear, startYear, endYear, year, false);
        fillMonths(month);
        fillDays(day);
        fill(wvHours, 0, 23, c.get(Calendar.HOUR_OF_DAY), true);
        fill(wvMinutes, 0, 59, c.get(Calendar.MINUTE), true);
        fill(wvSeconds, 0, 59, c.get(Calendar.SECOND), true);
    }

    /** The date the wheels show, to the second. */
    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(valueOf(wvYear), valueOf(wvMonth) - 1, valueOf(wvDay),
                valueOf(wvHours), valueOf(wvMinutes), valueOf(wvSeconds));
        return c.getTime();
    }

    private void fillMonths(int keep) {
        int year = valueOf(wvYear);
        fill(wvMonth, year == startYear ? startMonth : 1, year == endYear ? endMonth : 12, keep, false);
    }

    private void fillDays(int keep) {
        int year = valueOf(wvYear);
        int month = valueOf(wvMonth);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int from = year == startYear && month == startMonth ? startDay : 1;
        int to = year == endYear && month == endMonth ? Math.min(endDay, last) : last;
        fill(wvDay, from, to, keep, false);
    }

    private static void fill(WheelView wheel, int from, int to, int keep, boolean twoDigits) {
        List<String> items = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            items.add(twoDigits && i < 10 ? "0" + i : String.valueOf(i));
        }
        wheel.setItems(items);
        wheel.setCurrentItem(Math.max(from, Math.min(keep, to)) - from);
    }

    private static int valueOf(WheelView wheel) {
        String item = wheel.getItem(wheel.getCurrentItem());
        return item == null ? 0 : Integer.parseInt(item);
    }

    private static long key(int year, int month, int day) {
        return year * 10000L + month * 100 + day;
    }

    private void changed() {
        if (selectChangeCallback != null) {
            selectChangeCallback.run();
        }
    }
}
