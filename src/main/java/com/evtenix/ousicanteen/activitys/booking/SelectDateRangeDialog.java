/*
 * Shows a bottom-anchored dialog holding a calendar that lets the user pick a range of dates from
 * the current moment up to one year ahead, and hands the picked dates to a callback.
 * creatdateRangeDialog builds and shows the dialog and wires its buttons to onClick on this same
 * object. onClick reads the calendar's selection only when the select button is pressed. The
 * dialog, calendar and callback live in fields, so each call to creatdateRangeDialog replaces
 * those of the previous call.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.DefaultDayViewAdapter;
import com.evtenix.ousicanteen.R;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SelectDateRangeDialog implements View.OnClickListener {
	private Dialog dateRangeDialog;
	private Window window;
	private View view;
	private OnResultDate onResultDate;
	private CalendarPickerView calendar;
	/**
	 * Both calendar bounds come from Calendar.getInstance(), so lastYear holds the current time
	 * and is the lower bound, while nextYear is the same moment one year later.
	 */
	public void creatdateRangeDialog(Context mContext, OnResultDate onResultDate) {
		dateRangeDialog = new Dialog(mContext, R.style.trans_dialog);
		this.onResultDate = onResultDate;
		if (dateRangeDialog != null && dateRangeDialog.isShowing()) {
			return;
		}
		view = View.inflate(mContext, R.layout.activity_select_date_range_dialog, null);
		final Calendar nextYear = Calendar.getInstance();
		nextYear.add(Calendar.YEAR, 1);

		final Calendar lastYear = Calendar.getInstance();

		calendar = view.findViewById(R.id.calendar_view);

		//设置最大日期最小日期
		calendar.init(lastYear.getTime(), nextYear.getTime())
				.inMode(CalendarPickerView.SelectionMode.SINGLE)
				//选中默认日期
				.withSelectedDate(new Date());

		//自定义日期显示
		calendar.setCustomDayView(new DefaultDayViewAdapter());

		// The init call that follows uses the same bounds but RANGE mode, and being the later call
		// it sets the mode in effect when the dialog opens.
		calendar.setDecorators(Collections.emptyList());

		//范围选择操作
		calendar.init(lastYear.getTime(), nextYear.getTime())
				.inMode(CalendarPickerView.SelectionMode.RANGE);

		//监听日历点击
		calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {

			@Override public void onDateSelected(Date date) {
				List<Date> dates = calendar.getSelectedDates();
			}

			@Override public void onDateUnselected(Date date) {

			}
		});

		window = dateRangeDialog.getWindow(); // 得到对话框窗口
		window.setGravity(Gravity.BOTTOM); // 设置对话框显示位置
		window.setWindowAnimations(R.style.dialog_in_out);
		dateRangeDialog.setContentView(view);
		dateRangeDialog.setCanceledOnTouchOutside(true);
		dateRangeDialog.show();
		view.findViewById(R.id.tv_cancel).setOnClickListener(this);
		view.findViewById(R.id.btn_select).setOnClickListener(this);


		// The select button is stretched to the full display width in pixels, read from the dialog
		// window's default display.
		LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		WindowManager wm =  window.getWindowManager();
		int width = wm.getDefaultDisplay().getWidth();
		linearParams.width = width;

		view.findViewById(R.id.btn_select).setLayoutParams(linearParams);
	}

	@Override public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				dateRangeDialog.dismiss();
				break;
			case R.id.btn_select:
				dateRangeDialog.dismiss();
				// The selection is read after dismiss, which hides the dialog but leaves the
				// calendar field and the dates picked in it in place.
				List<Date> dates = calendar.getSelectedDates();
				if (onResultDate != null) {
					onResultDate.onSelectRange(dates);
				}
				break;
		}
	}

	interface OnResultDate {
		//选择的日期
		void onSelectRange(List<Date> selectedDates);
	}
}
