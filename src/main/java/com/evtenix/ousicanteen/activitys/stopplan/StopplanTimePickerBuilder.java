package com.evtenix.ousicanteen.activitys.stopplan;

import android.app.Activity;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds the stop-plan date range picker in the same chained style as the picker library's
 * TimePickerBuilder.
 */
public class StopplanTimePickerBuilder {
    /**
     * Fields are package-private and have defaults so the dialog given this builder can read them
     * directly.
     */
    Activity activity;
    OnTimeSelectListener timeSelectListener;
    OnTimeSelectChangeListener timeSelectChangeListener;
    /**
     * Order is year, month, day, hour, minute, second: by default only the date part shows.
     */
    boolean[] type = new boolean[]{true, true, true, false, false, false};
    String cancelText = "取消";
    String submitText = "确定";
    Calendar date;
    Calendar startDate;
    Calendar endDate;
    /**
     * False unless set.
     */
    boolean isCenterLabel;

    public StopplanTimePickerBuilder(Activity activity, OnTimeSelectListener listener) {
        this.activity = activity;
        this.timeSelectListener = listener;
    }

    public StopplanTimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.timeSelectChangeListener = listener;
        return this;
    }

    /**
     * Which of year, month, day, hour, minute, second are shown; this picker shows the date part.
     */
    public StopplanTimePickerBuilder setType(boolean[] type) {
        // The array is kept as given, not copied.
        this.type = type;
        return this;
    }

    public StopplanTimePickerBuilder setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public StopplanTimePickerBuilder setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    /**
     * The date both ends start at; today when not set.
     */
    public StopplanTimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    /**
     * Neither end is checked here; either may be null.
     */
    public StopplanTimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public StopplanTimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        return this;
    }

    /**
     * Each call makes a new dialog from the values set so far.
     */
    public StopPlanTimerPickerDiglog build() {
        return new StopPlanTimerPickerDiglog(this);
    }
}
