/*
 * Builds a bottom dialog around one date wheel and two date buttons from a builder's settings. The
 * constructor fills both buttons with the opening date, makes the start button the one being
 * edited, and wires the wheel so each change is written into whichever button is being edited.
 * Tapping a button moves the wheel to that button's date. The button text is the only record of
 * the range, so getStarAndEndData parses both back with the same pattern.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A bottom date range picker: starBtn and endBtn show the start and end date, the one tapped last
 * is the one the date wheel sets. Submit reports the date on the wheel and closes.
 */
public class StopPlanTimerPickerDiglog {
    /**
     * Their text is the stored range; getStarAndEndData reads it back.
     */
    public Button starBtn;
    public Button endBtn;

    private final StopplanTimePickerBuilder builder;
    private Dialog dialog;
    private final DatePicker datePicker;
    /**
     * The button that wheel changes are written to; it starts as starBtn and changes on each
     * button tap.
     */
    private Button editingBtn;
    /**
     * One pattern both writes and reads the button text, so a date survives the round trip with
     * zero-padded month and day.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    StopPlanTimerPickerDiglog(StopplanTimePickerBuilder builder) {
        this.builder = builder;
        View view = View.inflate(builder.activity, R.layout.dialog_stopplan_time_picker, null);
        starBtn = view.findViewById(R.id.btn_start_date);
        endBtn = view.findViewById(R.id.btn_end_date);
        datePicker = view.findViewById(R.id.date_picker);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        final TextView tvSubmit = view.findViewById(R.id.tv_submit);
        tvCancel.setText(builder.cancelText);
        tvSubmit.setText(builder.submitText);

        // Without a date from the builder the wheel opens on today.
        Calendar date = builder.date != null ? builder.date : Calendar.getInstance();
        // The lower and upper limits are applied only when the builder gives them.
        if (builder.startDate != null) datePicker.setMinDate(builder.startDate.getTimeInMillis());
        if (builder.endDate != null) datePicker.setMaxDate(builder.endDate.getTimeInMillis());
        // Both buttons start on the same day, so the range begins one day long.
        String dateText = format.format(date.getTime());
        starBtn.setText(dateText);
        endBtn.setText(dateText);
        editingBtn = starBtn;
        starBtn.setSelected(true);
        datePicker.init(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Each wheel change rewrites only the button being edited, then tells the
                        // change listener if one is set.
                        Date picked = getPickedDate();
                        editingBtn.setText(format.format(picked));
                        if (StopPlanTimerPickerDiglog.this.builder.timeSelectChangeListener != null) {
                            StopPlanTimerPickerDiglog.this.builder.timeSelectChangeListener.onTimeSelectChanged(picked);
                        }
                    }
                });
        View.OnClickListener pickEnd = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tapped button becomes the one being edited, only it shows as selected, and the
                // wheel jumps to the date in its text.
                editingBtn = (Button) v;
                starBtn.setSelected(v == starBtn);
                endBtn.setSelected(v == endBtn);
                Calendar c = Calendar.getInstance();
                // Text that cannot be parsed puts the wheel on the current date instead.
                c.setTime(parse(editingBtn.getText().toString()));
                datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            }
        };
        starBtn.setOnClickListener(pickEnd);
        endBtn.setOnClickListener(pickEnd);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and calls no listener.
                dialog.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit reports the single date on the wheel, that of the button being edited,
                // not the range; the range has to be read through getStarAndEndData.
                if (StopPlanTimerPickerDiglog.this.builder.timeSelectListener != null) {
                    StopPlanTimerPickerDiglog.this.builder.timeSelectListener.onTimeSelect(getPickedDate(), v);
                }
                dialog.dismiss();
            }
        });

        // The dialog is built last; the listeners above read the field only when tapped, by which
        // time it is set.
        dialog = new Dialog(builder.activity, R.style.trans_dialog);
        // The content is laid out at the full display width with height fitted to the content.
        dialog.setContentView(view, new ViewGroup.LayoutParams(
                builder.activity.getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        // The check stops a second show on a dialog that is already open.
        if (!dialog.isShowing()) dialog.show();
    }

    /**
     * Every day from the start date to the end date, both included, as yyyy-MM-dd; empty when the
     * end is before the start.
     */
    public ArrayList getStarAndEndData() {
        // With a start on the 3rd and an end on the 5th of one month this gives three days; with
        // the end before the start the loop never runs and the list is empty.
        ArrayList<String> days = new ArrayList<>();
        Date start = parse(starBtn.getText().toString());
        Date end = parse(endBtn.getText().toString());
        Calendar c = Calendar.getInstance();
        c.setTime(start);
        // The end is included because the loop stops only once the day is after it; both dates are
        // parsed at midnight, so whole days are compared.
        while (!c.getTime().after(end)) {
            days.add(format.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private Date getPickedDate() {
        Calendar c = Calendar.getInstance();
        // clear zeroes the time fields, so the date is at midnight and matches what parse gives
        // for the same day.
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return c.getTime();
    }

    private Date parse(String text) {
        try {
            return format.parse(text);
        } catch (Exception e) {
            return new Date();
        }
    }
}
