/*
 * Shows and edits the booking-time settings of the current store, then saves them to the server.
 * initData loads the config for the store's wh_id into bookingConfigJs and hands its per-meal
 * BookingBean list to ConfigAdapter. The adapter shows one row per meal with an on/off switch and
 * tappable rows that open a day-option picker followed by an hour/minute picker. Those pickers
 * write straight into the bound BookingBean, while the screen-level rows for default display date
 * and visible days write into bookingConfigJs. On submit, onClick copies each bean into the
 * meal-specific flat fields of bookingConfigJs and posts the result as one data parameter. The
 * pickerView and optionList fields are shared by every picker, so each opening refills optionList
 * before it builds a new picker.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BookingConfigJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen-level click handler for the two summary rows, the back menu and the submit text; the
 * per-meal rows use their own listeners inside ConfigAdapter.
 */
public class SelMealTimeNewActivity extends BaseActivityNew implements View.OnClickListener {
    private LinearLayout llDefaultSea,llVisibleDay;
    private TextView tvDefaultSea,tvVisibleDay;
    private TimePickerView timePickerView;
    /**
     * Starts as an empty object so the pickers and submit always have a target before loading
     * finishes; initData replaces it with the parsed server response.
     */
    private BookingConfigJs bookingConfigJs = new BookingConfigJs();
     /**
      * Reused by every option picker on this screen, including those opened from adapter rows;
      * each opening builds a new picker and overwrites this reference.
      */
     OptionsPickerView<String> pickerView;
    /**
     * Every picker clears and refills this list before showing it, and the default-date and
     * visible-day callbacks read labels back from it by the selected index.
     */
    final List<String> optionList = new ArrayList<>();
    private ConfigAdapter configAdapter;
    private RecyclerView rvListMeal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_meal_time_new);
        tvTitle.setText("预订时间设置");
        // mainMenu, tvTitle and tvRefTime are inherited from BaseActivityNew; here the menu acts
        // as back, tvRefTime is relabelled as the submit button, and both are routed to onClick.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("提交");
        tvRefTime.setOnClickListener(this);

        //公众号默认显示日期
        llDefaultSea = findViewById(R.id.ll_default_sea);
        tvDefaultSea = findViewById(R.id.tv_default_sea);
        //套餐最大可预定天数
        llVisibleDay = findViewById(R.id.ll_visible_day);
        tvVisibleDay = findViewById(R.id.tv_visible_day);
        rvListMeal = findViewById(R.id.rv_list_meal);

        llDefaultSea.setOnClickListener(this);
        llVisibleDay.setOnClickListener(this);
        //RecyclerView的布局管理器，这里设置为线性管理器
        rvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(mActivity){
            @Override
            public boolean canScrollVertically() {
                //true-->可滑动    false-->不可滑动
                //返回false即可禁止recycleview再次滚动
                return false;
            }
        });
        // The adapter has no rows until initData's callback calls setDataList, so getItemCount
        // returns 0 until then.
        configAdapter = new ConfigAdapter();
        rvListMeal.setAdapter(configAdapter);
        // Called after the adapter is attached because the load callback pushes rows straight into
        // configAdapter.
        initData();
    }

    /**
     * One row per meal type. Edits made through a row's switch and pickers change the BookingBean
     * objects in dataList in place, and the submit branch of onClick reads the same list back
     * through getDataList.
     */
    class ConfigAdapter extends RecyclerView.Adapter{
        /**
         * The same list object that bookingConfigJs.getBookingConfigs() returned, so row edits are
         * visible through bookingConfigJs; it is null before loading or when the response has no
         * configs.
         */
        private List<BookingConfigJs.BookingBean> dataList;

        public List<BookingConfigJs.BookingBean> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent but without attaching, so the row gets RecyclerView layout
            // params and the RecyclerView attaches it itself.
            return new ConfigViewHolder(SelMealTimeNewActivity.this.getLayoutInflater().inflate(R.layout.item_meal_type_config,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ConfigViewHolder mHolder = (ConfigViewHolder) holder;
            // Indexing is in range because getItemCount reports the size of this same list.
            final BookingConfigJs.BookingBean bookingBean = dataList.get(position);
            mHolder.tvBreakfastDesc.setText(bookingBean.getMeal_type_name());
            // Removes the old listener before setChecked. A recycled holder still carries a
            // listener bound to another row's bean, and without this step that listener would
            // write this row's switch state into that other bean.
            mHolder.swIsBreakfast.setOnCheckedChangeListener(null);
            // The switch is on only when meal_switch equals 1; any other value shows it as off.
            mHolder.swIsBreakfast.setChecked(bookingBean.getMeal_switch()==1);
            mHolder.swIsBreakfastUI( bookingBean.getMeal_switch()==1);

            Log.e("AAAAAAAAA==AA:", "response: "+bookingBean.getMeal_type_name()+"::"+bookingBean.getMeal_switch()+"::"+bookingBean.getMeal_switch() );
            mHolder.swIsBreakfast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    mHolder.swIsBreakfastUI(isChecked);
                    // Stores 1 for on and 0 for off, which matches the check done at bind time.
                    bookingBean.setMeal_switch( isChecked? 1:0);
                }
            });
            mHolder.tvBreakfastDeadline2Hour.setText(bookingBean.getYuding_over_typeStr()+"/"+bookingBean.getYuding_over_time());
            mHolder.tvBreakfastDeadline1SecondHour.setText(bookingBean.getPull_typeStr()+"/"+bookingBean.getPull_time());
            // A refund type of 0, the "不限制" entry in the refund picker, has no time, so only the
            // type text is shown; every other type appends "/" and the stored time.
            if (bookingBean.getTuiding_over_type() == 0) {
                mHolder.tvBreakfastUnsubscribeCutOffTime.setText(bookingBean.getTuiding_over_typeStr());
            }else{
                mHolder.tvBreakfastUnsubscribeCutOffTime.setText(bookingBean.getTuiding_over_typeStr()+"/"+bookingBean.getTuiding_over_time());
            }

            // Push-reminder row. The first picker stores the day option in pull_type, then an
            // hour/minute picker stores pull_time, and notifyDataSetChanged redraws every row with
            // the new values.
            mHolder.llBreakfastPush.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The switch is checked only when Tools.isFastClick returns true; otherwise
                    // the picker opens whatever state the switch is in.
                    if (Tools.isFastClick()) {
                        if (mHolder.swIsBreakfast.isChecked()) return;
                    }
                    // Option indexes are 0 for "前一天" and 1 for "当天", and that index is stored as
                    // the type.
                    optionList.clear();
                    optionList.add("前一天");
                    optionList.add("当天");
                    pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            // The type is saved before the time picker appears, so closing the
                            // time picker without choosing keeps the new type together with the
                            // old time.
                            bookingBean.setPull_type( options1);
                            if (options1 == 2) {
                                notifyDataSetChanged();
                                return;
                            }
                            // A new time picker is built on every selection, with only the fourth
                            // and fifth setType flags enabled, so only the hour and minute wheels
                            // show.
                            TimePickerView tpv_Date_deadline = new TimePickerBuilder(mActivity,  new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调
                                    // The chosen Date is converted to a timestamp by
                                    // DateUtil.getTimeStamp, and that timestamp is formatted by
                                    // DateUtil.getHHmm into the string that is stored.
                                    String hHmm = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                                    // The push-reminder time goes into pull_time, and the type
                                    // chosen here goes into pull_type.
                                    bookingBean.setPull_time( hHmm);

                                    notifyDataSetChanged();
                                }
                            }).setContentTextSize(18)
                                    .setDate(Calendar.getInstance())
                                    .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                                    .setType(new boolean[]{false, false, false, true, true, false})
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .setLineSpacingMultiplier(1.2f)
                                    .isCyclic(false)
                                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                                    .isCenterLabel(false)
                                    .setDividerColor(0xFC846C)
                                    .build();
                            tpv_Date_deadline.show();
                        }
                    })
                            .setTitleText(bookingBean.getMeal_type_name()+"推送提醒时间")
                            .setSelectOptions( bookingConfigJs.getLunch_deadline())
                            .build();
                    // The option entries are attached after build; the title and the preselected
                    // index were already set on the builder.
                    pickerView.setPicker(optionList);
                    pickerView.show();
                }
            });

            // Booking-deadline row with the same two steps: the day option goes to
            // yuding_over_type and the chosen time goes to yuding_over_time.
            mHolder.llBreakfastDeadline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Tools.isFastClick()) {
                        if (mHolder.swIsBreakfast.isChecked()) return;
                    }
                    optionList.clear();
                    optionList.add("前一天");
                    optionList.add("当天");
                    //选项选择器回调
                    pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            bookingBean.setYuding_over_type(options1);
                            //弹出时间选择器
                            TimePickerView tpv_Date_deadline = new TimePickerBuilder(mActivity,  new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调
                                    String hHmm = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                                    bookingBean.setYuding_over_time(hHmm);
                                    // Redraws all rows so the "type/time" label built in
                                    // onBindViewHolder shows the new deadline.
                                    notifyDataSetChanged();
                                }
                            }).setContentTextSize(18)
                                    .setDate(Calendar.getInstance())
                                    .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                                    .setType(new boolean[]{false, false, false, true, true, false})
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .setLineSpacingMultiplier(1.2f)
                                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                                    .isCenterLabel(false)
                                    .setDividerColor(0xFC846C)
                                    .build();
                            tpv_Date_deadline.show();
                        }
                    })
                            .setTitleText(bookingBean.getMeal_type_name()+"预订截止时间")
                            .setSelectOptions( bookingConfigJs.getLunch_deadline())
                            .build();
                    pickerView.setPicker(optionList);
                    pickerView.show();
                }
            });

            // Refund-deadline row with three options, indexed 0 "不限制", 1 "当天" and 2 "前一天"; the
            // chosen index becomes tuiding_over_type.
            mHolder.llBreakfastUnsubscribeCutOff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // swIsBreakfastUI does not change this row's clickable state; it only toggles
                    // the push and booking-deadline rows.
                    if (Tools.isFastClick()) {
                        if (mHolder.swIsBreakfast.isChecked()) return;
                    }
                    optionList.clear();
                    optionList.add("不限制");
                    optionList.add("当天");
                    optionList.add("前一天");
                    //选项选择器回调
                    pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            //返回的分别是三个级别的选中位置
                            bookingBean.setTuiding_over_type( options1);
                            // Index 0 clears the stored time and skips the time picker, which
                            // matches the bind logic that prints only the type text for type 0.
                            if (options1 == 0) {
                                bookingBean.setTuiding_over_time("");
                                notifyDataSetChanged();
                                return;
                            }
                            //弹出时间选择器
                            TimePickerView tpv_Date_deadline = new TimePickerBuilder(mActivity,  new OnTimeSelectListener() {
                                @Override
                                public void onTimeSelect(Date date, View v) {//选中事件回调
                                    String hHmm = DateUtil.getHHmm(DateUtil.getTimeStamp(date));
                                    bookingBean.setTuiding_over_time( hHmm);

                                    notifyDataSetChanged();
                                }
                            }).setContentTextSize(18)
                                    .setDate(Calendar.getInstance())
                                    .setRangDate(Calendar.getInstance(), Calendar.getInstance())
                                    .setType(new boolean[]{false, false, false, true, true, false})
                                    .setLabel("年", "月", "日", "时", "分", "秒")
                                    .setLineSpacingMultiplier(1.2f)
                                    .setTextXOffset(0, 0, 0, 40, 0, -40)
                                    .isCenterLabel(false)
                                    .setDividerColor(0xFC846C)
                                    .build();
                            tpv_Date_deadline.show();
                        }
                    })
                            .setTitleText(bookingBean.getMeal_type_name()+"退订截止时间")
                            .build();
                    pickerView.setPicker(optionList);
                    pickerView.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Returns zero rows until setDataList receives a non-null list.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Replaces the whole list and redraws; initData's callback calls it with the server's
         * booking configs.
         */
        public void setDataList(List<BookingConfigJs.BookingBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Holds the views of one item_meal_type_config row; the views named for breakfast are
         * reused for every meal.
         */
        class ConfigViewHolder extends RecyclerView.ViewHolder{
             TextView tvBreakfastDesc;
             Switch swIsBreakfast;
             LinearLayout llBreakfastPush;
             TextView tvBreakfastPushDesc;
             TextView tvBreakfastDeadline1SecondHour;
             ImageView ivArrowBreakfast1;
             LinearLayout llBreakfastDeadline;
             TextView tvBreakfastDeadlineDesc;
             TextView tvBreakfastDeadline2Hour;
             ImageView ivArrowBreakfast2;
             TextView tvBreakfastUnsubscribeCutOff;
             Switch swIsBreakfastUnsubscribeCutOff;
             LinearLayout llBreakfastUnsubscribeCutOff;
             TextView tvBreakfastUnsubscribeCutOffTimeDesc;
             TextView tvBreakfastUnsubscribeCutOffTime;
             ImageView ivArrowBreakfastUnsubscribeCutOff;

            public ConfigViewHolder(View itemView) {
                super(itemView);
                tvBreakfastDesc = itemView.findViewById(R.id.tv_breakfast_desc);
                swIsBreakfast = itemView.findViewById(R.id.sw_is_breakfast);
                llBreakfastPush = itemView.findViewById(R.id.ll_breakfast_push);
                tvBreakfastPushDesc = itemView.findViewById(R.id.tv_breakfast_push_desc);
                tvBreakfastDeadline1SecondHour = itemView.findViewById(R.id.tv_breakfast_deadline_1_second_hour);
                ivArrowBreakfast1 = itemView.findViewById(R.id.iv_arrow_breakfast_1);
                llBreakfastDeadline = itemView.findViewById(R.id.ll_breakfast_deadline);
                tvBreakfastDeadlineDesc = itemView.findViewById(R.id.tv_breakfast_deadline_desc);
                tvBreakfastDeadline2Hour = itemView.findViewById(R.id.tv_breakfast_deadline_2_hour);
                ivArrowBreakfast2 = itemView.findViewById(R.id.iv_arrow_breakfast_2);
                tvBreakfastUnsubscribeCutOff = itemView.findViewById(R.id.tv_breakfast_unsubscribe_cut_off);
                swIsBreakfastUnsubscribeCutOff = itemView.findViewById(R.id.sw_is_breakfast_unsubscribe_cut_off);
                llBreakfastUnsubscribeCutOff = itemView.findViewById(R.id.ll_breakfast_unsubscribe_cut_off);
                tvBreakfastUnsubscribeCutOffTimeDesc = itemView.findViewById(R.id.tv_breakfast_unsubscribe_cut_off_time_desc);
                tvBreakfastUnsubscribeCutOffTime = itemView.findViewById(R.id.tv_breakfast_unsubscribe_cut_off_time);
                ivArrowBreakfastUnsubscribeCutOff = itemView.findViewById(R.id.iv_arrow_breakfast_unsubscribe_cut_off);

            }

            /**
             * Sets the switch and restyles the row: black_87 text and visible arrows when on,
             * black_26 text and invisible arrows when off. Of the tappable rows, it changes the
             * clickable state only of the push and booking-deadline rows.
             */
            private void swIsBreakfastUI(boolean isBreakfast){
                // When called from onCheckedChanged, this sets the value the switch already has,
                // and CompoundButton notifies only on a change, so the listener does not fire
                // again.
                swIsBreakfast.setChecked(isBreakfast);
                llBreakfastPush.setClickable(isBreakfast);                 //推送提醒时间配置是否可点击
                llBreakfastDeadline.setClickable(isBreakfast);  //预订截止时间配置是否可点击
                if (isBreakfast){
                    tvBreakfastDesc.setTextColor(getResources().getColor(R.color.black_87));
                    tvBreakfastPushDesc.setTextColor(getResources().getColor(R.color.black_87));
                    tvBreakfastDeadline1SecondHour.setTextColor(getResources().getColor(R.color.black_87));
                    tvBreakfastDeadlineDesc.setTextColor(getResources().getColor(R.color.black_87));
                    tvBreakfastDeadline2Hour.setTextColor(getResources().getColor(R.color.black_87));
                    ivArrowBreakfast1.setVisibility(View.VISIBLE);
                    ivArrowBreakfast2.setVisibility(View.VISIBLE);
                    tvBreakfastUnsubscribeCutOff.setTextColor(getResources().getColor(R.color.black_87));
                    tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
                    tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
                    ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.VISIBLE);
                }else{
                    tvBreakfastDesc.setTextColor(getResources().getColor(R.color.black_26));
                    tvBreakfastPushDesc.setTextColor(getResources().getColor(R.color.black_26));
                    tvBreakfastDeadline1SecondHour.setTextColor(getResources().getColor(R.color.black_26));
                    tvBreakfastDeadlineDesc.setTextColor(getResources().getColor(R.color.black_26));
                    tvBreakfastDeadline2Hour.setTextColor(getResources().getColor(R.color.black_26));
                    ivArrowBreakfast1.setVisibility(View.INVISIBLE);
                    ivArrowBreakfast2.setVisibility(View.INVISIBLE);
                    //已订未退是否截止
                    tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
                    tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
                    ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.INVISIBLE);
                    tvBreakfastUnsubscribeCutOff.setTextColor(getResources().getColor(R.color.black_26));
                }
            }

            /**
             * Applies the same on/off styling to the refund switch and refund row only, including
             * that row's clickable state.
             */
            private void swIsBreakfastUnsubscribeUI(boolean isChecked){
                swIsBreakfastUnsubscribeCutOff.setChecked(isChecked);
                llBreakfastUnsubscribeCutOff.setClickable(isChecked);
                if (isChecked){
                    tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_87));
                    tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_87));
                    ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.VISIBLE);
                }else{
                    tvBreakfastUnsubscribeCutOffTimeDesc.setTextColor(getResources().getColor(R.color.black_26));
                    tvBreakfastUnsubscribeCutOffTime.setTextColor(getResources().getColor(R.color.black_26));
                    ivArrowBreakfastUnsubscribeCutOff.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void initData() {
        // These values are kept only if the response parses to null; otherwise the parsed object
        // replaces this instance along with them.
        bookingConfigJs.setActivity( 1);
        bookingConfigJs.setWh_id( SharePreUtil.getInstance().getCurStore().getWh_id());
        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // The callback dismisses the loading indicator first, before it checks any result.
        showLoading();
        RetofitM.getInstance().request("/mapp/reserve/timeInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result other than 1 only shows the message; the code below still parses
                // result.getData().
                if (result.getResult() != 1) {
                    Tools.showToast("" + result.getMessage());

                }

                // fastjson maps the data string onto a new BookingConfigJs; the adapter later
                // edits the beans inside this object's list.
                bookingConfigJs = JSON.parseObject( result.getData(),BookingConfigJs.class);

                if (bookingConfigJs == null) {
                    bookingConfigJs = new BookingConfigJs();
                    bookingConfigJs.setActivity( 1);
                    bookingConfigJs.setWh_id( SharePreUtil.getInstance().getCurStore().getWh_id());
                }

                // A default_see of 1 shows "当天" and any other value shows "后一天", matching the
                // picker in onClick, where index 1 is "当天" and index 0 is "后一天".
                if (bookingConfigJs.getDefault_see() == 1) {
                    tvDefaultSea.setText("当天");
                }else {
                    tvDefaultSea.setText("后一天");
                }
                // Shows the bare number; after a pick in onClick the same view shows a label such
                // as "3天" instead.
                tvVisibleDay.setText(""+bookingConfigJs.getVisible_day());
                List<BookingConfigJs.BookingBean> bookingConfigs = bookingConfigJs.getBookingConfigs();
                // Passing the bean list itself lets row edits land inside bookingConfigJs, which
                // submit later copies into the flat fields.
                configAdapter.setDataList(bookingConfigs);


            }
        });

    }

    @Override
    public void onClick(View view) {
        if (Tools.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ll_default_sea:
                // Index 0 is "后一天" and index 1 is "当天", and the chosen index is stored directly as
                // default_see.
                optionList.clear();
                optionList.add("后一天");
                optionList.add("当天");
                //选项选择器回调
                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvDefaultSea.setText(optionList.get(options1));
                        // Picking "当天" stores 1, which initData's display rule maps back to "当天".
                        // The label above is read from optionList when the choice is made, so the
                        // list must still hold these two entries at that moment.
                        bookingConfigJs.setDefault_see( options1);
                    }
                })
                        .setTitleText("公众号默认显示日期")
                        .setSelectOptions( bookingConfigJs.getDefault_see())
                        .build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            case R.id.ll_visible_day:
                // Seven entries, for 1 to 7 days, at indexes 0 to 6.
                optionList.clear();
                optionList.add("1天");
                optionList.add("2天");
                optionList.add("3天");
                optionList.add("4天");
                optionList.add("5天");
                optionList.add("6天");
                optionList.add("7天");
                //选项选择器回调
                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        tvVisibleDay.setText(optionList.get(options1));
                        // Stored as the index plus one, so picking "3天" at index 2 saves a
                        // visible_day of 3.
                        bookingConfigJs.setVisible_day( options1+1);
                    }
                })
                        .setTitleText("套餐可见时间")
                        .setSelectOptions( 0)
                        .build();
                // The wheel always opens on "1天", whatever visible_day is currently stored.
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            case R.id.main_menu:
                // Leaves without sending anything to the server and without setting a result.
                finish();
                break;
            case R.id.tv_ref_time:
                // The rows hold the edits, so when no list has been loaded there is nothing to
                // submit.
                List<BookingConfigJs.BookingBean> dataList = configAdapter.getDataList();
                if (dataList == null) return;
                // Copies each row into the flat fields of bookingConfigJs chosen by its meal type
                // name: "早餐" goes to the breakfast fields, "午餐" to lunch, "晚餐" to dinner, and any
                // other name to the midnight fields, so a later unmatched row overwrites an
                // earlier one. Every row needs a non-null name, because equals is called on it.
                for (int i = 0; i < dataList.size(); i++) {
                    BookingConfigJs.BookingBean bean = dataList.get(i);
                    if (bean.getMeal_type_name().equals("早餐")) {
                        // In every branch, meal_switch becomes the on flag, pull_type and
                        // pull_time become the send type and hour, the yuding_over pair becomes
                        // the deadline type and hour, and the tuiding_over pair becomes the refund
                        // type and hour.
                        bookingConfigJs.setIs_breakfast(bean.getMeal_switch());
                        bookingConfigJs.setBreakfast_send(bean.getPull_type());
                        bookingConfigJs.setBreakfast_send_hour(bean.getPull_time());
                        bookingConfigJs.setBreakfast_deadline(bean.getYuding_over_type());
                        bookingConfigJs.setBreakfast_hour(bean.getYuding_over_time());
                        bookingConfigJs.setIs_bre_refund(bean.getTuiding_over_type());
                        bookingConfigJs.setBre_refund_hour(bean.getTuiding_over_time());
                    } else if (bean.getMeal_type_name().equals("午餐")) {
                        bookingConfigJs.setIs_lunch(bean.getMeal_switch());
                        bookingConfigJs.setLunch_send(bean.getPull_type());
                        bookingConfigJs.setLunch_send_hour(bean.getPull_time());
                        bookingConfigJs.setLunch_deadline(bean.getYuding_over_type());
                        bookingConfigJs.setLunch_hour(bean.getYuding_over_time());
                        bookingConfigJs.setIs_lun_refund(bean.getTuiding_over_type());
                        bookingConfigJs.setLun_refund_hour(bean.getTuiding_over_time());
                    } else if (bean.getMeal_type_name().equals("晚餐")) {
                        bookingConfigJs.setIs_dinner(bean.getMeal_switch());
                        bookingConfigJs.setDinner_send(bean.getPull_type());
                        bookingConfigJs.setDinner_send_hour(bean.getPull_time());
                        bookingConfigJs.setDinner_deadline(bean.getYuding_over_type());
                        bookingConfigJs.setDinner_hour(bean.getYuding_over_time());
                        bookingConfigJs.setIs_din_refund(bean.getTuiding_over_type());
                        bookingConfigJs.setDin_refund_hour(bean.getTuiding_over_time());
                    } else {
                        bookingConfigJs.setIs_midnight(bean.getMeal_switch());
                        bookingConfigJs.setMidnight_send(bean.getPull_type());
                        bookingConfigJs.setMidnight_send_hour(bean.getPull_time());
                        bookingConfigJs.setMidnight_deadline(bean.getYuding_over_type());
                        bookingConfigJs.setMidnight_hour(bean.getYuding_over_time());
                        bookingConfigJs.setIs_midnight_refund(bean.getTuiding_over_type());
                        bookingConfigJs.setMid_refund_hour(bean.getTuiding_over_time());
                    }
                }

                // BookingConfigJs.toString turns the config into a string, which is sent as the
                // single "data" parameter through the JSON-post instance.
                String s = bookingConfigJs.toString();
                Map<String,String> map = new HashMap<>();
                map.put("data",s);
                RetofitM.getPostJsonInstance().request("/mapp/reserve/timeSave", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // A result of 1 reports success, returns RESULT_OK to the caller and
                        // closes the screen; any other result keeps the screen open and shows the
                        // server message, or a fallback text when the message is null.
                        if (result.getResult() == 1){
                            Tools.showToast("修改成功");
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            Tools.showToast( result.getMessage() == null? "修改失败！" : result.getMessage());
                        }
                    }
                });
                break;

            default:
                break;
        }

    }
}
