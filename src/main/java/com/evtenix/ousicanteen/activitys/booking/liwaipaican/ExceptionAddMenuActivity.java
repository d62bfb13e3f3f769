/*
 * Edits a single exception-menu record held in extraMealArrayJs. onCreate either builds a default
 * record or parses one from the intent's JSON, and setConfigData writes the record into the views.
 * The switches, the time pickers and the dish chooser each change the record and then call
 * setConfigData to redraw. The submit button posts the record to the server. Dish selection is
 * handed to ExceptionAppMealForActivity under request code 12, and onActivityResult swaps in the
 * record it returns. Each time row runs two pickers in order: a day choice first, then an
 * hour/minute picker opened when the day picker is dismissed.
 */
package com.evtenix.ousicanteen.activitys.booking.liwaipaican;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ExtraMealArrayJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExceptionAddMenuActivity extends BaseActivityNew implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	private LinearLayout llStartTime;
	private TextView tvTimeStart;
	private LinearLayout llEndTime;
	private TextView tvTimeEnd;
	private Switch swBreakfast;
	private Switch swLunch;
	private Switch swDinner;
	private Switch swMidnight;
	private LinearLayout llNoCaiPin;
	private LinearLayout llHasCaiPin;
	private TextView tvCaiPinS;

	/**
	 * The record every handler reads and writes; onActivityResult replaces it wholesale, so no
	 * handler should keep an older reference to it.
	 */
	private ExtraMealArrayJs extraMealArrayJs;
	/**
	 * Rebuilt on each time-row click; the dismiss listener of pickerView shows whichever instance
	 * that same click built.
	 */
	private TimePickerView timePickerView;
	OptionsPickerView<String> pickerView;
	/**
	 * Shared by both time rows and refilled on each click: index 0 is "前一天" and index 1 is "当天",
	 * so a picked index maps straight onto start_type/end_type, where 1 means the same day.
	 */
	final List<String> optionList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_exception_menu);
		mainMenu.setVisibility(View.VISIBLE);
		mainMenu.setOnClickListener(this);
		tvTitle.setText("新增例外菜谱");

		//提交按钮
		tvRefTime.setVisibility(View.VISIBLE);
		tvRefTime.setText("提交");
		tvRefTime.setOnClickListener(this);
		// Must run before setConfigData, which writes into the views found here.
		initView();

		String extraMealArrayJs_ = getIntent().getStringExtra("extraMealArrayJs");

		// With no incoming record, the defaults are 6:00 to 8:00 with breakfast, lunch and dinner
		// on; midnight and both day types keep whatever the entity starts with.
		if (TextUtils.isEmpty(extraMealArrayJs_)) {
			extraMealArrayJs = new ExtraMealArrayJs();
			extraMealArrayJs.setStart_hour("6:00");
			extraMealArrayJs.setEnd_hour("8:00");
			extraMealArrayJs.setExtra_id("");
			extraMealArrayJs.setIs_breakfast(1);
			extraMealArrayJs.setIs_lunch(1);
			extraMealArrayJs.setIs_dinner(1);
		} else {
			extraMealArrayJs = JSON.parseObject(extraMealArrayJs_, ExtraMealArrayJs.class);
			// A parsed record marks this as editing an existing entry, so the title switches to
			// the settings wording.
			if (extraMealArrayJs != null) tvTitle.setText("例外菜谱设置");
		}
		setConfigData();

	}


	public void setConfigData() {

		// Only type 1 reads as "当天"; any other value shows "前一天". For example, start_type 0 with
		// start_hour "6:00" displays "前一天6:00".
		String startDay = extraMealArrayJs.getStart_type() == 1 ? "当天" : "前一天";
		String endDay = extraMealArrayJs.getEnd_type() == 1 ? "当天" : "前一天";

		String startTime = startDay + extraMealArrayJs.getStart_hour();
		tvTimeStart.setText(startTime);

		String endTime = endDay + extraMealArrayJs.getEnd_hour();
		tvTimeEnd.setText(endTime);

		// setChecked fires onCheckedChanged only when the state actually changes, and that handler
		// writes the same 1/0 back, so redrawing leaves the record unchanged.
		swBreakfast.setChecked(extraMealArrayJs.getIs_breakfast() == 1);
		swLunch.setChecked(extraMealArrayJs.getIs_lunch() == 1);
		swDinner.setChecked(extraMealArrayJs.getIs_dinner() == 1);
		swMidnight.setChecked(extraMealArrayJs.getIs_midnight() == 1);

		// Joins the meal names with "、" and trims the trailing separator below: names A and B
		// build "A、B、" and then "A、B". A line that throws is skipped silently.
		String mealName = "";
		List<ExtraMealArrayJs.ExtraLinesBean> extraLines = extraMealArrayJs.getExtraLines();
		if (extraLines != null && extraLines.size() != 0) {
			for (int i = 0; i < extraLines.size(); i++) {
				try {
					mealName += extraLines.get(i).getMeal_name() + "、";
				} catch (Exception e) {

				}
			}
		}
		// An empty string means no dish lines, so the placeholder row shows instead of the dish
		// list; both rows open the same chooser.
		if (TextUtils.isEmpty(mealName) || mealName.length() <= 0) {
			llHasCaiPin.setVisibility(View.GONE);
			llNoCaiPin.setVisibility(View.VISIBLE);
		} else {
			mealName = mealName.substring(0, mealName.length() - 1);
			llHasCaiPin.setVisibility(View.VISIBLE);
			llNoCaiPin.setVisibility(View.GONE);
			tvCaiPinS.setText(mealName);
		}
	}

	private void initView() {
		llStartTime = (LinearLayout) findViewById(R.id.ll_start_time);
		tvTimeStart = (TextView) findViewById(R.id.tv_time_start);

		llEndTime = (LinearLayout) findViewById(R.id.ll_end_time);
		tvTimeEnd = (TextView) findViewById(R.id.tv_time_end);

		swBreakfast = (Switch) findViewById(R.id.sw_breakfast);
		swLunch = (Switch) findViewById(R.id.sw_lunch);
		swDinner = (Switch) findViewById(R.id.sw_dinner);
		swMidnight = (Switch) findViewById(R.id.sw_midnight);

		llNoCaiPin = (LinearLayout) findViewById(R.id.ll_no_cai_pin);
		llHasCaiPin = (LinearLayout) findViewById(R.id.ll_has_cai_pin);

		tvCaiPinS = (TextView) findViewById(R.id.tv_cai_pin_s);

		swBreakfast.setOnCheckedChangeListener(this);
		swLunch.setOnCheckedChangeListener(this);
		swDinner.setOnCheckedChangeListener(this);
		swMidnight.setOnCheckedChangeListener(this);

		llNoCaiPin.setOnClickListener(this);
		llHasCaiPin.setOnClickListener(this);
		llStartTime.setOnClickListener(this);
		llEndTime.setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 12 matches the startActivityForResult call in onClick. The reply key
		// "ExtraMealArrayJs" is capitalised, unlike the outgoing "extraMealArrayJs". An empty
		// reply keeps the current record.
		if (resultCode == RESULT_OK && requestCode == 12) {
			String extraMealArrayJs_ = data.getStringExtra("ExtraMealArrayJs");
			if (TextUtils.isEmpty(extraMealArrayJs_)) return;
			extraMealArrayJs = JSON.parseObject(extraMealArrayJs_, ExtraMealArrayJs.class);
			setConfigData();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.sw_breakfast:
				extraMealArrayJs.setIs_breakfast(isChecked ? 1 : 0);
				break;
			case R.id.sw_lunch:
				extraMealArrayJs.setIs_lunch(isChecked ? 1 : 0);
				break;
			case R.id.sw_dinner:
				extraMealArrayJs.setIs_dinner(isChecked ? 1 : 0);
				break;
			case R.id.sw_midnight:
				extraMealArrayJs.setIs_midnight(isChecked ? 1 : 0);
				break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.main_menu:
				finish();
				break;
			case R.id.tv_ref_time:
				// Submitting needs at least one dish line. The record is sent as JSON together
				// with the reserve type stored in preferences.
				Map<String, String> map = new HashMap<>();
				List<ExtraMealArrayJs.ExtraLinesBean> extraLines = extraMealArrayJs.getExtraLines();

				if (extraLines == null || extraLines.size() == 0) {
					Tools.showToast("请选择菜品");
					return;
				}
				map.put("extraReserveMealJson", Tools.toJson(extraMealArrayJs, 1));
				map.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
				RetofitM.getInstance().request("/mapp/reserve/arrange/extra/saveExtraReserve", map, new ICallBack() {
					@Override
					public void response(SimpleDataResult result) {
						// Only result 1 closes the screen with RESULT_OK; the server's message is
						// toasted in either case.
						if (result.getResult() == 1) {
							setResult(RESULT_OK);
							finish();
						}
						Tools.showToast(result.getMessage());
					}
				});

				break;
			case R.id.ll_has_cai_pin:
			case R.id.ll_no_cai_pin:
				//选择例外菜品
				Intent intent = new Intent(this, ExceptionAppMealForActivity.class);
				// The child screen gets the whole record and returns it, dish lines included, in
				// onActivityResult.
				intent.putExtra("extraMealArrayJs", JSON.toJSONString(extraMealArrayJs));
				startActivityForResult(intent, 12);
				break;
			case R.id.ll_end_time:
				// Seeds the picker from end_hour in "H:mm" form: "8:00" gives hour 8, minute 0. A
				// null or malformed value is swallowed, and the picker then starts at the current
				// time.
				Calendar selectedDate2 = Calendar.getInstance();
				try {
					selectedDate2.set(Calendar.YEAR, DateUtil.getCurrentYear());
					selectedDate2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(extraMealArrayJs.getEnd_hour().split(":")[0]));
					selectedDate2.set(Calendar.MINUTE, Integer.parseInt(extraMealArrayJs.getEnd_hour().split(":")[1]));
				} catch (Exception e) {

				}
				// Only hour and minute columns are shown; the picked time is formatted back into
				// end_hour and the labels are redrawn.
				timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {//选中事件回调
						extraMealArrayJs.setEnd_hour(DateUtil.getHHmm(DateUtil.getTimeStamp(date)));
						setConfigData();
					}
				}).setContentTextSize(18).setDate(selectedDate2).setRangDate(Calendar.getInstance(), Calendar.getInstance()).setType(new boolean[]{false, false, false, true, true, false})
						.setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.2F).setTextXOffset(0, 0, 0, 40, 0, -40)
						.isCenterLabel(false).setDividerColor(0xfc846c).build();

				// When the start is already the same day, the end must be too, so the day choice
				// is skipped and the time picker opens directly.
				if (extraMealArrayJs.getStart_type() == 1) {
					timePickerView.show();
					return;
				}

				optionList.clear();
				optionList.add("前一天");
				optionList.add("当天");

				//条件选择器初始化
				pickerView = new OptionsPickerBuilder(ExceptionAddMenuActivity.this, new OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3, View v) {
						extraMealArrayJs.setEnd_type(options1);
						setConfigData();
					}
				}).setTitleText("例外结束时间")//标题文字
						.setSelectOptions(extraMealArrayJs.getEnd_type())
						.build();
				pickerView.setPicker(optionList);//添加一级选项数据
				pickerView.show();
				// Dismissal, after a pick or a cancel alike, opens the time picker, so the day is
				// always chosen before the time.
				pickerView.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss(Object o) {
						timePickerView.show();
					}
				});

				break;
			case R.id.ll_start_time:
				// Same seeding as the end row, using start_hour; a bad value falls back to the
				// current time.
				Calendar selectedDate = Calendar.getInstance();
				try {
					selectedDate.set(Calendar.YEAR, DateUtil.getCurrentYear());
					selectedDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(extraMealArrayJs.getStart_hour().split(":")[0]));
					selectedDate.set(Calendar.MINUTE, Integer.parseInt(extraMealArrayJs.getStart_hour().split(":")[1]));
				} catch (Exception e) {

				}

				timePickerView = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
					@Override
					public void onTimeSelect(Date date, View v) {//选中事件回调
						extraMealArrayJs.setStart_hour(DateUtil.getHHmm(DateUtil.getTimeStamp(date)));
						setConfigData();
					}
				}).setContentTextSize(18).setDate(selectedDate).setRangDate(Calendar.getInstance(), Calendar.getInstance()).setType(new boolean[]{false, false, false, true, true, false})
						.setLabel("年", "月", "日", "时", "分", "秒").setLineSpacingMultiplier(1.2F).setTextXOffset(0, 0, 0, 40, 0, -40)
						.isCenterLabel(false).setDividerColor(0xfc846c).build();

				// Unlike the end row, the start row always offers the day choice first.
				optionList.clear();
				optionList.add("前一天");
				optionList.add("当天");

				//条件选择器初始化
				pickerView = new OptionsPickerBuilder(ExceptionAddMenuActivity.this, new OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1, int option2, int options3, View v) {
						extraMealArrayJs.setStart_type(options1);
						// Picking "当天" for the start also forces the end to "当天", so the end
						// cannot fall on the day before a same-day start. Picking "前一天" leaves
						// end_type as it was.
						if (options1 == 1) extraMealArrayJs.setEnd_type(options1);
						setConfigData();
					}
				}).setTitleText("例外开始时间")//标题文字
						.setSelectOptions(extraMealArrayJs.getStart_type())
						.build();
				pickerView.setPicker(optionList);//添加一级选项数据
				pickerView.show();
				pickerView.setOnDismissListener(new OnDismissListener() {
					@Override
					public void onDismiss(Object o) {
						timePickerView.show();
					}
				});
				break;
		}
	}
}
