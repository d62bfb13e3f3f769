/*
 * Replacement for TimePickerView of the Android-PickerView library (com.bigkoo.pickerview), which
 * is not served. Part of the small working stand-in in stubs/java, written from the app's calls:
 * a wheel date/time picker. 确定 on the default bar (or returnData() from a custom layout) hands
 * the date shown to the OnTimeSelectListener; each turn of a wheel is told to the
 * OnTimeSelectChangeListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final String[] WHEELS = {"year", "month", "day", "hour", "min", "second"};

    private final WheelTime wheelTime;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        View content = createContent("timepicker", WHEELS, this);
        WheelView[] wheels = findWheels(content, "timepicker", WHEELS);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setTextXOffset(mPickerOptions.textXOffsets[i]);
        }
        wheelTime = new WheelTime(wheels, mPickerOptions.type, mPickerOptions.labels);
        wheelTime.setRangDate(mPickerOptions.startDate, mPickerOptions.endDate);
        wheelTime.setPicker(mPickerOptions.date);
        wheelTime.setSelectChangeCallback(new Runnable() {
            @Override
            public void run() {
                if (mPickerOptions.timeSelectChangeListener != null) {
                    mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(wheelTime.getDate());
                }
            }
        });
        if (mPickerOptions.customListener != null) {
            mPickerOptions.customListener.customLayout(content);
        }
    }

    /** Turns the wheels to this date. */
    public void setDate(Calendar date) {
        mPickerOptions.date = date;
        wheelTime.setPicker(date);
    }

    @Override
    public TimePickerView setKeyBackCancelable(boolean isCancelable) {
        super.setKeyBackCancelable(isCancelable);
        return this;
    }

    /** Hands the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(wheelTime.getDate(), clickView);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the submit tag hands on a date; a cancel click just dismisses here, while the
        // library's TimePickerView also calls the options' cancelListener.
        if (TAG_SUBMIT.equals(v.getTag())) {
            returnData();
        }
        dismiss();
    }
}
