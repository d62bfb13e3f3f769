/*
 * Shows a turnover table per window, for one month with a row per day or for one year with a row
 * per month, using the store id from SharePreUtil when one is set. onCreate sets mDate to the
 * current year-month and calls initData, whose reply rebuilds the header row and hands string rows
 * to MyDataAdapter. Tapping the time label opens a bottom dialog. Its wheel picker writes mDate,
 * and its submit sets mark (2 for month, 3 for year) before reloading. Tapping a header cell sorts
 * the rows by that column, flipping direction through sortDown and keeping the last row at the
 * bottom.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BusinessReportJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SortJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class WindowRankingTableActivity extends CHScrollBaseActivity implements
		View.OnClickListener,
		OnLoadMoreListener,
		OnRefreshListener{
	private LinearLayout llCalender;
	private TextView tvTimeStamp;
	private View viewVerticalLine;
	private TextView tvRankStyle;
	private ImageView ivSearch;
	private SmartRefreshLayout refreshLayoutData;
	private LinearLayout llTableHead;
	private ListView llTableBody;


	/**
	 * Header cells in column order, refilled on each reply; rankItemClick walks this list to strip
	 * and redraw the sort arrows.
	 */
	ArrayList<TextView> sortTextViews=new ArrayList<>();


	/**
	 * Theme colors are read once when the activity object is created, and header and body cells
	 * share them.
	 */
	int common_nav_bg_color = ColorsStore.getColorByName("common_nav_bg_color");
	int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
	int common_level2_base_color = ColorsStore.getColorByName("common_level2_base_color");
	int common_fg_f1_color = ColorsStore.getColorByName("common_fg_f1_color");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_window_ranking_table);
		mainMenu.setVisibility(View.VISIBLE);
		tvTitle.setText("窗口统计报表");
		llCalender = findViewById(R.id.ll_calender);
		tvTimeStamp = findViewById(R.id.tv_time_stamp);
		viewVerticalLine = findViewById(R.id.view_vertical_line);
		tvRankStyle = findViewById(R.id.tv_rank_style);
		ivSearch = findViewById(R.id.iv_search);
		refreshLayoutData = findViewById(R.id.refresh_layout_data);
		llTableHead = findViewById(R.id.ll_table_head);
		llTableBody = findViewById(R.id.ll_table_body);

		tvTimeStamp.setOnClickListener(this);
		tvRankStyle.setOnClickListener(this);

		// The rank-style control and its separator stay hidden, so the time label is the only
		// active control in the bar.
		viewVerticalLine.setVisibility(View.GONE);
		tvRankStyle.setVisibility(View.GONE);

		refreshLayoutData.setOnRefreshListener(this);
		refreshLayoutData.setOnLoadMoreListener(this);
		// Starts in month mode (mark is 2) on the current year-month, the "yyyy-MM" form that
		// initData appends day and month suffixes to.
		mDate = DateUtil.getCurrentYearMonth();
		tvTimeStamp.setText(mDate);
		myDataAdapter = new MyDataAdapter();
		llTableBody.setAdapter(myDataAdapter);
		llTableBody.setDividerHeight(0);
		refreshLayoutData.scrollTo(0,0);
		showLoading();
		initData();
	}
	/**
	 * Holds "yyyy-MM" in month mode or "yyyy" in year mode; buildPicker and initData branch on
	 * whether it contains a '-'.
	 */
	String mDate;
	MyDataAdapter myDataAdapter;
	@Override
	public void initData() {
		Map<String,Object> map = new HashMap<>();
		// Without a store id the request covers all stores, and each row then gets an extra store
		// column.
		if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id())){
			map.put("store_id",SharePreUtil.getInstance().getStore().getWh_id());
		}
		// Year mode asks the monthly endpoint for months 01 to 12 of the year in mDate. Month mode
		// asks the daily endpoint from day 01 to the month's last day.
		if (mark==3) {
			requestUrl="/mapp/businessWindow2/getTurnoverListByMonth";
			map.put("start_month",mDate+"-01");
			map.put("end_month",mDate+"-12");
		}else {
			requestUrl="/mapp/businessWindow2/getTurnoverList";
			map.put("start_date",mDate+"-01");
			map.put("end_date",DateUtil.getLastDayOfMonth(mDate));
		}

		RetofitM.getInstance().post(requestUrl, map, new ICallBack() {
			@Override
			public void response(SimpleDataResult sdr) {
				// Both refresh spinners are stopped on every reply, whatever started the load.
				refreshLayoutData.finishLoadMore();
				refreshLayoutData.finishRefresh();

				WindowRankingTableActivity.this.disMissLoading();
				if(sdr.getResult() == 1) {
					// With no rows, header and body are both emptied so no stale table stays on
					// screen.
					if (sdr.getRows()==null){
						llTableHead.removeAllViews();
						myDataAdapter.setDataList(null);
						return;
					}
					List<List> list = new ArrayList<>();
					List<BusinessReportJs> businessReportJses = JSON.parseArray(sdr.getRows(), BusinessReportJs.class);
					for (int i = 0; i < businessReportJses.size(); i++) {
						BusinessReportJs businessReportJs = businessReportJses.get(i);
						ArrayList<String> childList = new ArrayList<>();
						// The first cell is the day in month mode and the month in year mode; a
						// row with no such value is shown with the 总计 label.
						if (mark==2){
							if (TextUtils.isEmpty(businessReportJs.getBusiness_day())) {
								childList.add("总计");
							} else {
								childList.add(businessReportJs.getBusiness_day());
							}
						}else {

							if (TextUtils.isEmpty(businessReportJs.getBusiness_month())) {
								childList.add("总计");
							} else {
								childList.add(businessReportJs.getBusiness_month());
							}
						}
						// The subtitle shows the store name when a store id is set, otherwise the
						// all-stores label; it is set again for each row.
						if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id())){
							tvTitleBottom.setVisibility(View.VISIBLE);
							tvTitleBottom.setText(SharePreUtil.getInstance().getStore().getWh_name());
						}else {
							tvTitleBottom.setVisibility(View.VISIBLE);
							tvTitleBottom.setText("门店总汇");
							childList.add(businessReportJs.getStore_name());
						}
						// This column order must match tableHeadList below, because header view
						// ids 1..n-1 index straight into these lists when sorting.
						childList.add(businessReportJs.getWh_name());
						childList.add(Tools.to2dotString(businessReportJs.getTurnover()));
						childList.add(Tools.to2dotString(businessReportJs.getLast_turnover()));
						childList.add(Tools.to2dotString(businessReportJs.getRefund_amount()));
						childList.add(Tools.to2dotString(businessReportJs.getWelfare_amount()));
						childList.add(Tools.to2dotString(businessReportJs.getNet_turnover()));
						list.add(childList);
					}
					// With a store id there are 7 headers and without one there are 8, matching
					// the 7 or 8 cells built per row above.
					if (!TextUtils.isEmpty(SharePreUtil.getInstance().getStore().getWh_id())){
						tableHeadList = JSONArray.parseArray("[\"日期\",\"窗口\",\"营业额\",\"补计前期收入\",\"退款\",\"福利折扣\",\"净营业额\"]", String.class);
					}else {

						tableHeadList = JSONArray.parseArray("[\"日期\",\"门店\",\"窗口\",\"营业额\",\"补计前期收入\",\"退款\",\"福利折扣\",\"净营业额\"]", String.class);
					}
					llTableHead.removeAllViews();
					sortTextViews.clear();
					// The first header cell is fixed and 100dp wide, outside the horizontal
					// scroller; id 99 tells rankItemClick to sort by date rather than by a column
					// index.
					AutofitTextView tv = new AutofitTextView(mActivity);
					tv.setMaxLines(1);
					tv.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(100), ViewGroup.LayoutParams.MATCH_PARENT));
					tv.setText(tableHeadList.get(0));
					tv.setId(99);
					sortTextViews.add(tv);
					tv.setOnClickListener(rankItemClick);
					tv.setGravity(Gravity.CENTER);
					tv.setTextColor(common_level1_base_color);
					tv.setBackgroundColor(common_nav_bg_color);
					llTableHead.addView(tv); // 添加到第一部分
					llTableHead.addView(getLineViewVer()); // 添加分隔竖线
					// The remaining headers go into a horizontal scroller that is added to
					// mHScrollViews, the list held by the base activity, next to each row's
					// scroller.
					CHScrollViewA mHScrollView = new CHScrollViewA(mActivity);
					mHScrollView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tools.dip2pxInt((float) 36.5)));
					mHScrollViews.add(mHScrollView);
					llTableHead.addView(mHScrollView); // 添加到第二部分
					LinearLayout ll = new LinearLayout(mActivity);
					ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					ll.setOrientation(LinearLayout.HORIZONTAL);
					mHScrollView.addView(ll);
					for (int i = 1; i < tableHeadList.size(); i++) {
						AutofitTextView autofitTextView = new AutofitTextView(mActivity);
						autofitTextView.setMaxLines(1);
						sortTextViews.add(autofitTextView);
						// The id equals the column index, so rankItemClick reads childList.get(id)
						// for the clicked column.
						autofitTextView.setId(i);
						// Each header cell is 84dp by 36dp, the same size getView gives each body
						// cell, so header and body columns line up.
						LinearLayout.LayoutParams param=new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36));
						// Labels of up to six characters get 14dp text, and longer ones get 12dp.
						if (tableHeadList.get(i).length()<=6){
							autofitTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
						}else {
							autofitTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
						}
						autofitTextView.setLayoutParams(param);
						autofitTextView.setText(""+tableHeadList.get(i));
						autofitTextView.setGravity(Gravity.CENTER);
						autofitTextView.setTextColor(common_level1_base_color);
						autofitTextView.setBackgroundColor(common_fg_f1_color);
						ll.addView(autofitTextView);
						autofitTextView.setOnClickListener(rankItemClick);
					}

					myDataAdapter.setDataList(list);
				}else {
					// When the result is not 1, the server message is shown and the table is left
					// as it was.
					Tools.showTopToast(mActivity,sdr.getMessage());
				}
			}

			@Override
			public void onFailed(Throwable error) {
				super.onFailed(error);
				refreshLayoutData.finishLoadMore();
				refreshLayoutData.finishRefresh();
				WindowRankingTableActivity.this.disMissLoading();
			}
		});
	}
	public class MyDataAdapter extends BaseAdapter implements View.OnClickListener {
		private List<List> mData;
		@Override
		public int getCount() {
			// Null data, before the first reply or after an empty one, counts as zero rows.
			return mData == null? 0 : mData.size();
		}

		@Override
		public List getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			MyBusinessViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_business_data_count2, null, false);
				holder = new MyBusinessViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (MyBusinessViewHolder) convertView.getTag();
			}
			// Registers this row's scroller in mHScrollViews next to the header scroller.
			mHScrollViews.add(holder.mChscrollview);
			holder.mTvItemDate.setGravity(Gravity.CENTER);
			holder.mTvItemDate.setTextColor(common_level1_base_color);
			holder.mTvItemDate.setBackgroundColor(common_nav_bg_color);
			List business = mData.get(position);
			// Cell 0 fills the fixed date cell, and cells from index 1 go into the scrolling
			// container.
			holder.mTvItemDate.setText(business.get(0).toString());
			// The container is cleared first because a reused row still holds the previous row's
			// cells.
			holder.ll_item_data_container.removeAllViews();
			for (int i = 1; i < business.size(); i++) {
				AutofitTextView tv=new AutofitTextView(mActivity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(84), Tools.dip2pxInt(36));
				layoutParams.gravity=Gravity.CENTER;

				tv.setMaxLines(1);
				tv.setLayoutParams(layoutParams);

				tv.setText(business.get(i).toString());
				tv.setGravity(Gravity.CENTER);
				tv.setTextColor(common_level2_base_color);
				tv.setBackgroundColor(common_fg_f1_color);
				holder.ll_item_data_container.addView(tv);
				tv.setOnClickListener(this);
				// Each cell carries its column index and row position as tags.
				tv.setTag(R.id.tv_1,i);
				tv.setTag(R.id.tv_2,position);

			}
			return convertView;
		}

		@Override
		public void onClick(View v) {

		}
		/**
		 * Keeps the list by reference; rankItemClick sorts that same list in place and passes it
		 * back here to redraw.
		 */
		public void setDataList(List mData) {
			this.mData = mData;
			notifyDataSetChanged();
		}
		public List getDataList() {
			return mData;
		}
		/**
		 * Serves as a plain holder for ListView rows; ButterKnife.bind fills the three annotated
		 * fields through the generated binding class.
		 */
		public class MyBusinessViewHolder extends RecyclerView.ViewHolder{
			View mView;
			@BindView(R.id.tv_item_date)
			TextView mTvItemDate;
			@BindView(R.id.chscrollview)
			CHScrollViewA mChscrollview;
			@BindView(R.id.ll_item_data_container)
			LinearLayout ll_item_data_container;
			MyBusinessViewHolder(View itemView) {
				super(itemView);
				mView = itemView;
				ButterKnife.bind(this,mView);
			}
		}
	}
	@Override
	public TextView getLineViewVer() {
		TextView tv = new TextView(this);
		tv.setLayoutParams(new  LinearLayout.LayoutParams(Tools.dip2pxInt(2), LinearLayout.LayoutParams.MATCH_PARENT ));
		tv.setBackgroundResource(R.drawable.shape_upright_line);
		return tv;
	}
	/**
	 * A 0.5dp gray divider of the same full height.
	 */
	public TextView getLineGrayViewVer() {
		TextView tv = new TextView(this);
		tv.setLayoutParams(new  LinearLayout.LayoutParams(Tools.dip2pxInt((float) 0.5), LinearLayout.LayoutParams.MATCH_PARENT ));
		tv.setBackgroundColor(ContextCompat.getColor(this,R.color.black_98));
		return tv;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.tv_time_stamp:
				// A new dialog is built on each tap, and the dialog view fields below are
				// reassigned to it.
				bottomDialogUtil = new BottomDialogUtil();
				bottomDialogUtil.creatDialog(this,R.layout.pickerview_custom_time_year_month,false);
				viewDialog = bottomDialogUtil.getViewDialog();
				tvSubmit = viewDialog.findViewById(R.id.tv_sunmit);
				tvTime = viewDialog.findViewById(R.id.tv_end_date_sel_month_or_day);
				itemMonth = viewDialog.findViewById(R.id.rl_item_month);
				itemYear = viewDialog.findViewById(R.id.rl_item_year);
				tvTime.setText(mDate);
				tv_date_pick_type = viewDialog.findViewById(R.id.tv_date_pick_type);
				if (mark==2) {
					tv_date_pick_type.setText("按月查询");
				}else {
					tv_date_pick_type.setText("按年查询");
				}
				tvSubmit.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mDate = tvTime.getText().toString();
						// The mode comes from the tab selected at submit time, so switching tabs
						// without submitting leaves mark unchanged.
						if (itemYear.isSelected()){
							mark=3;
						}else {
							mark=2;
						}
						tvTimeStamp.setText(mDate);
						loadingDialog.show();
						initData();
						bottomDialogUtil.getBottomDialog().dismiss();
					}
				});
				bottomDialogUtil.getBottomDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialogInterface) {
						// Left without submitting: the wheel's value is dropped for the period shown.
						mDate = tvTimeStamp.getText().toString();
					}
				});
				itemMonth.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						itemYear.setSelected(false);
						itemMonth.setSelected(true);
						// Switching to month mode needs a "yyyy-MM" value; a bare year is replaced
						// by mDate, and a year turned on the year wheel becomes that year's January,
						// the month the picker then shows.
						if (!mDate.contains("-")) mDate = mDate + "-01";
						if (!tvTime.getText().toString().contains("-")) {
							tvTime.setText(mDate);
						}
						tv_date_pick_type.setText("按月查询");
						buildPicker();
					}
				});
				itemYear.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						itemMonth.setSelected(false);
						itemYear.setSelected(true);
						// A "yyyy-MM" value on screen is cut back to the year part of mDate.
						if (tvTime.getText().toString().contains("-")) {
							tvTime.setText(mDate.split("-")[0]);
						}
						tv_date_pick_type.setText("按年查询");
						buildPicker();
					}
				});
				// Tab selection starts from the loaded mode, and buildPicker reads it to decide
				// whether the month wheel shows.
				if (mark == 2) {
					itemYear.setSelected(false);
					itemMonth.setSelected(true);
				} else {
					itemMonth.setSelected(false);
					itemYear.setSelected(true);
				}
				buildPicker();
				bottomDialogUtil.getBottomDialog().show();
				break;
		}
	}
	TextView tvTime;
	TextView tvSubmit;
	private View itemMonth;
	private View itemYear;
	BottomDialogUtil bottomDialogUtil;
	View viewDialog;

	/**
	 * Builds a fresh wheel picker inside the dialog, starting at mDate and limited from a fixed
	 * start date up to the current month.
	 */
	private void buildPicker() {
		SimpleDateFormat sdf;
		if (mark==2){
			sdf = new SimpleDateFormat("YYYY-MM");
		}else {
			sdf = new SimpleDateFormat("YYYY");
		}
		DateUtil.parseString(mDate, sdf);
		//时间选择器 自定义布局
		Calendar selectedDate = Calendar.getInstance();
		// A "yyyy-MM" value gives that year and that month minus one, since Calendar months start
		// at 0, on day 1. A bare year gives January 1 of that year.
		String[] split = mDate.split("-");
		if (mDate.contains("-")) {
			selectedDate.set(Integer.parseInt(split[0]), Integer.parseInt(split[1]) - 1, 1);
		}else{
			selectedDate.set(Integer.parseInt(mDate), 0, 1);
		}
		Calendar startDate = Calendar.getInstance();
		startDate.set(2018, 0, 23);

		Calendar endDate = Calendar.getInstance();
		// The upper bound is the current year and month, with the day taken from the third
		// '-'-separated part of DateUtil.getLastDate().
		endDate.set(DateUtil.getCurrentYear(), DateUtil.getCurrentMonth() - 1, Integer.parseInt(DateUtil.getLastDate().split("-")[2]));

		// Background and text colors switch between a light and a dark pair through
		// Tools.setLightDarkRes.
		String normal_bgcolor = Tools.setLightDarkRes("#F2F3F9", "#3A3A3C");


		String lightTimeColor = "#333333";
		String darkTimeColor = "#CCCCCC";
		String timeColor = Tools.setLightDarkRes(lightTimeColor,darkTimeColor);

		// The select listener is empty, so values reach mDate only through the change listener.
		// The year wheel always shows, and the month wheel shows only while the month tab is
		// selected.
		pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
			}
		})
				.setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
					@Override
					public void customLayout(View v) {
					}
				})
				.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
					@Override
					public void onTimeSelectChanged(Date date) {
						// Each wheel change writes the picked value into mDate at once, before the
						// submit button is pressed; a dialog left without submitting puts it back.
						setviewdata(date);
					}
				})
				.setBgColor(Color.parseColor(normal_bgcolor))
				.setTextColorCenter(Color.parseColor(timeColor))
				.setDividerColor(Color.parseColor(normal_bgcolor))
				.setItemVisibleCount(5)
				.setType(new boolean[]{true, itemMonth.isSelected() ? true : false, false, false, false, false})
				.setLabel("年", "月", "日", "", "", "")
				.setContentTextSize(20)
				.setDate(selectedDate)
				.setRangDate(startDate, endDate)
				.setDecorView(viewDialog.findViewById(R.id.fl_picker_container))
				.setOutSideCancelable(false)
				.build();
		pvTime.setKeyBackCancelable(false);
		if (pvTime.isShowing()) {
			pvTime.dismiss();
		}
		pvTime.show(viewDialog.findViewById(R.id.ll_picker_type_container), false);
	}

	/**
	 * Formats the wheel date by the selected tab and mirrors it into tvTime, which submit reads
	 * back into mDate.
	 */
	private void setviewdata(Date date) {
		if (itemYear.isSelected()) {

			mDate = getYear(date);
		}
		if (itemMonth.isSelected()) {
			mDate = getMonth(date);
		}
		tvTime.setText(mDate);
	}
	private String getMonth(Date date) {
		// Produces the "yyyy-MM" form that month-mode requests build their day range from.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		return sdf.format(date);
	}
	private String getYear(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		return sdf.format(date);
	}
	TextView tv_date_pick_type;


	private TimePickerView pvTime;

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {

	}

	@Override
	public void onRefresh(RefreshLayout refreshLayout) {
		// Reloads the current period. finishRefresh(2000) ends the spinner after a delay, and the
		// reply also ends it.
		initData();
		refreshLayoutData.finishRefresh(2000);
	}
	/**
	 * 2 means month mode with daily rows and 3 means year mode with monthly rows; only the
	 * dialog's submit changes it.
	 */
	private int mark=2;
	/**
	 * Replaced in initData on every request.
	 */
	String requestUrl = "/mapp/businessWindow2/getTurnoverListByMonth";
	private List<String> tableHeadList;

	/**
	 * Sorts the adapter's rows by the clicked header's column and redraws the arrows; each click
	 * flips sortDown so the next click reverses direction.
	 */
	View.OnClickListener rankItemClick = new View.OnClickListener() {
		public void onClick(View v) {


			List<SortJs> list = new ArrayList<>();
			List dataList = myDataAdapter.getDataList();
			for (int i = 0; i < dataList.size(); i++){

					List childList = (List) dataList.get(i);

					if (v.getId() != 99){
						long sort = 0;
						try {
							String cell = (String) childList.get(v.getId());
							// Numeric cells are rounded to two decimals and scaled by 100 into a
							// long key, so "5.50" gives 550. A cell that fails to parse keeps key
							// 0.
							sort = (long) (Double.parseDouble(Tools.to2dotString(Double.parseDouble(cell))) * 100);
						} catch (Exception e) {

						}
						// the last row is the total and always stays at the bottom
						if (i == dataList.size() -1){
							// Long.MAX_VALUE ends last in the ascending pass and -Long.MAX_VALUE
							// ends last in the descending pass, so the final row keeps the bottom
							// either way.
							if (sortDown){
								list.add(new SortJs(Long.MAX_VALUE, childList));
							}else{
								list.add(new SortJs(-Long.MAX_VALUE, childList));
							}
						}else{
							list.add(new SortJs(sort, childList));
						}
					}else{
						long sort = 0;
						String date = (String) childList.get(0);
						try {
							// Dates are tried with getDateByString2 and then getDateByString3. If
							// both fail, the key is Long.MAX_VALUE when sorting ascending and 0
							// otherwise.
							sort = DateUtil.getDateByString2(date);
						} catch (Exception e) {
							try {
								sort = DateUtil.getDateByString3(date);
							} catch (Exception e1) {
								if (sortDown){
									sort = Long.MAX_VALUE;
								}
							}
						}
						if (i == dataList.size() -1){
							if (sortDown){
								list.add(new SortJs(Long.MAX_VALUE, childList));
							}else{
								list.add(new SortJs(-Long.MAX_VALUE, childList));
							}
						}else{
							list.add(new SortJs(sort, childList));
						}
					}

			}

			// When sortDown is true the rows sort ascending and the clicked header keeps a ↓; when
			// it is false they sort descending and the header gets a ↑.
			if(sortDown){
				Collections.sort(list, new Comparator<SortJs>() {
					@Override
					public int compare(SortJs sortJs, SortJs t1) {
						// Ascending order; equal keys return 0.
						return Long.compare(sortJs.getIndex(), t1.getIndex());
					}
				});

				// The adapter's own list is cleared and refilled in sorted order.
				dataList.clear();
				for(int i=0;i<list.size();i++){
					dataList.add(list.get(i).getValue());
				}
				myDataAdapter.setDataList(dataList);
				TextView tv = (TextView) v;
				if (!tv.getText().toString().contains("↓")) {
					tv.setText("↓" + tv.getText().toString());
				}
				// All header arrows are stripped, then only the header with the clicked id gets
				// one back.
				for (int i = 0; i < sortTextViews.size(); i++) {
					sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
					if (sortTextViews.get(i).getId() == v.getId()) {
						if (!sortTextViews.get(i).getText().toString().contains("↓")) {
							sortTextViews.get(i).setText("↓" + sortTextViews.get(i).getText().toString());
						}
					}
				}
				sortDown = false;
			}else {

				Collections.sort(list, new Comparator<SortJs>() {
					@Override
					public int compare(SortJs sortJs, SortJs t1) {
						// Descending order; equal keys return 0.
						return Long.compare(t1.getIndex(), sortJs.getIndex());
					}
				});

				dataList.clear();
				for(int i=0;i<list.size();i++){
					dataList.add(list.get(i).getValue());
				}





				myDataAdapter.setDataList(dataList);
				TextView tv = (TextView) v;
				if (!tv.getText().toString().contains("↓")) {
					tv.setText("↓" + tv.getText().toString());
				}
				// Same arrow reset; the ↓ added just above is stripped here and replaced by ↑.
				for (int i = 0; i < sortTextViews.size(); i++) {
					sortTextViews.get(i).setText("" + sortTextViews.get(i).getText().toString().replaceAll("↑", "").replaceAll("↓", ""));
					if (sortTextViews.get(i).getId() == v.getId()) {
						if (!sortTextViews.get(i).getText().toString().contains("↑")) {
							sortTextViews.get(i).setText("↑" + sortTextViews.get(i).getText().toString());
						}
					}
				}
				sortDown = true;
			}
		}
	};
	/**
	 * Starts true, so the first click on any header sorts ascending.
	 */
	boolean sortDown = true;
}
