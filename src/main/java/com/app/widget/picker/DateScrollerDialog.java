/*
 * A dialog fragment with year, month and day NumberPicker wheels bounded by minMilliseconds and
 * maxMilliseconds. The Builder writes its settings straight into one instance. onCreateView seeds
 * the wheels from the clamped start time held in cal, and updateRanges recomputes the month and
 * day bounds whenever any wheel moves. On confirm, getSelectedMilliseconds merges the wheel values
 * into a copy of cal and passes the clamped result to the callback before the dialog is dismissed.
 */
package com.app.widget.picker;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.app.push.R;
import com.app.widget.picker.data.Type;
import com.app.widget.picker.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * 滚轮日期选择：年、月、日三列，范围限于 min 到 max，确定时回调所选日期的毫秒值。
 * 由 Builder 构建，再 show(FragmentManager, tag)。
 */
public class DateScrollerDialog extends DialogFragment {
    private Type type = Type.YEAR_MONTH_DAY;
    private String title;
    private long minMilliseconds;
    /**
     * With no bounds set, the range runs from epoch 0 to Long.MAX_VALUE.
     */
    private long maxMilliseconds = Long.MAX_VALUE;
    /**
     * Captured when the dialog object is created, not when it is shown.
     */
    private long curMilliseconds = System.currentTimeMillis();
    /**
     * Zero means keep the layout's own colors; both color fields are checked against 0 before use.
     */
    private int normalColor;
    private int selectorColor;
    private OnDateSetListener callback;

    private NumberPicker npYear;
    private NumberPicker npMonth;
    private NumberPicker npDay;
    /**
     * Holds the start date together with its time of day; the selected result keeps that hour,
     * minute and second.
     */
    private final Calendar cal = Calendar.getInstance();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picker_date_scroller, container, false);
        TextView tvTitle = view.findViewById(R.id.tv_picker_title);
        tvTitle.setText(title);
        npYear = view.findViewById(R.id.np_picker_year);
        npMonth = view.findViewById(R.id.np_picker_month);
        npDay = view.findViewById(R.id.np_picker_day);
        for (NumberPicker picker : new NumberPicker[]{npYear, npMonth, npDay}) {
            picker.setWrapSelectorWheel(false);
            // Stops the wheels' inner text field from taking focus, so values change only by
            // scrolling and no keyboard appears.
            picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // NumberPicker.setTextColor exists only from API 29 (Q), so older devices keep the
            // default wheel color.
            if (selectorColor != 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(selectorColor);
            }
        }
        if (normalColor != 0) {
            ((TextView) view.findViewById(R.id.tv_picker_year_unit)).setTextColor(normalColor);
            ((TextView) view.findViewById(R.id.tv_picker_month_unit)).setTextColor(normalColor);
            ((TextView) view.findViewById(R.id.tv_picker_day_unit)).setTextColor(normalColor);
        }
        // The start is pulled into range first, e.g. a start before min opens the wheels on min's
        // date.
        cal.setTimeInMillis(clamp(curMilliseconds));
        Calendar min = calendarOf(minMilliseconds);
        Calendar max = calendarOf(maxMilliseconds);
        // Year bounds come straight from min and max; the month and day bounds are left to
        // updateRanges.
        npYear.setMinValue(min.get(Calendar.YEAR));
        npYear.setMaxValue(max.get(Calendar.YEAR));
        npYear.setValue(cal.get(Calendar.YEAR));
        NumberPicker.OnValueChangeListener listener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateRanges();
            }
        };
        npYear.setOnValueChangedListener(listener);
        npMonth.setOnValueChangedListener(listener);
        npDay.setOnValueChangedListener(listener);
        // This first call sets the month and day bounds before display; from then on the shared
        // listener keeps them in step.
        updateRanges();

        view.findViewById(R.id.tv_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_picker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDateSet(DateScrollerDialog.this, getSelectedMilliseconds());
                }
                dismiss();
            }
        });
        return view;
    }

    private long clamp(long millis) {
        // Math.min and then Math.max pin millis into [min, max]; if min exceeds max, the result is
        // min.
        return Math.max(minMilliseconds, Math.min(maxMilliseconds, millis));
    }

    private static Calendar calendarOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return c;
    }

    /**
     * 月、日的可选范围随所选年、月变化，所选日期始终落在 min 到 max 之内
     */
    private void updateRanges() {
        Calendar min = calendarOf(minMilliseconds);
        Calendar max = calendarOf(maxMilliseconds);
        int year = npYear.getValue();
        // Months are 1-based here. Only in min's year does the range start at min's month, e.g.
        // min in March 2020 with 2020 shown gives 3..12.
        int monthMin = year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1;
        int monthMax = year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12;
        // A month wheel whose max is still 0 has never been set, so the first call takes the month
        // from cal. Later calls keep the user's month and pull it into the new bounds, e.g. month
        // 1 becomes 3 on switching to 2020.
        int month = Math.max(monthMin, Math.min(monthMax, npMonth.getMaxValue() == 0 ? cal.get(Calendar.MONTH) + 1 : npMonth.getValue()));
        npMonth.setMinValue(monthMin);
        npMonth.setMaxValue(monthMax);
        npMonth.setValue(month);

        // Cleared and set to day 1 of the shown month, with month - 1 because Calendar months
        // start at 0, so getActualMaximum gives that month's length, e.g. 29 for February 2024.
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        // Days narrow only when both year and month match min (or max), e.g. min 2020-03-15 with
        // March 2020 shown allows 15 through 31.
        int dayMin = (year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH) + 1) ? min.get(Calendar.DAY_OF_MONTH) : 1;
        int dayMax = (year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1)
                ? max.get(Calendar.DAY_OF_MONTH) : first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // As with months, the first call takes the day from cal, and later calls clamp it, e.g.
        // day 31 becomes 30 on moving to April.
        int day = Math.max(dayMin, Math.min(dayMax, npDay.getMaxValue() == 0 ? cal.get(Calendar.DAY_OF_MONTH) : npDay.getValue()));
        npDay.setMinValue(dayMin);
        npDay.setMaxValue(dayMax);
        npDay.setValue(day);
    }

    private long getSelectedMilliseconds() {
        // Cloned so cal keeps the start date. set replaces only year, month and day, so the copy
        // keeps cal's time of day.
        Calendar c = (Calendar) cal.clone();
        c.set(npYear.getValue(), npMonth.getValue() - 1, npDay.getValue());
        // Clamped again because cal's time of day can pass a bound, e.g. max at 09:00 on its day
        // with cal at 15:00 returns max itself.
        return clamp(c.getTimeInMillis());
    }

    public static class Builder {
        /**
         * Every setter writes into this one dialog, and build returns that same instance each
         * time.
         */
        private final DateScrollerDialog dialog = new DateScrollerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMinMilliseconds(long millis) {
            dialog.minMilliseconds = millis;
            return this;
        }

        public Builder setMaxMilliseconds(long millis) {
            dialog.maxMilliseconds = millis;
            return this;
        }

        public Builder setCurMilliseconds(long millis) {
            dialog.curMilliseconds = millis;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            dialog.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.selectorColor = color;
            return this;
        }

        public Builder setCallback(OnDateSetListener callback) {
            dialog.callback = callback;
            return this;
        }

        public DateScrollerDialog build() {
            return dialog;
        }
    }
}
