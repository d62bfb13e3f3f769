/*
 * Loads a store's takeout settings from the server into one shared WaiMaiSettingJs object, shows
 * them, lets the user edit them and posts the whole object back. onCreate binds the views and
 * attaches listeners that write each edit straight into waiMaiSettingJs, then initData fetches the
 * settings, replaces that object and calls setValue to fill the views. The pickers in onClick and
 * the edited business time returned to onActivityResult also change the object first and then call
 * setValue again. This makes setValue the one place that turns model values into view text,
 * checked states and visibility, while the save button sends the object as it stands.
 */
package com.evtenix.ousicanteen.activitys.waimai;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MyPoiInfo;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WaiMaiSettingJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.LastInputEditText;
import com.evtenix.ousicanteen.widget.MyTextWatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 外卖设置
 */
public class WaiMaiSettingActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Widgets bound by findViewById in onCreate; setValue and the listeners read them only after
     * that binding.
     */
    private TextView tvBusinessTime;
    private Switch swIsAutomaticOrder;
    private SegmentTabLayout tlMealFeeType;
    private LinearLayout llMaxDayBooking;
    private TextView tvMaxDayBooking;
    private LinearLayout llTimeInterval;
    private TextView tvTimeInterval;
    private Switch swTakeBySelf;
    private Switch swIsTakeOut;
    private TextView tvTakeType;
    private TextView tvBtnSave;
    private LinearLayout llPerOrderFee;
    private LinearLayout llBusinessTime;
    private LinearLayout llTakeType;
    private Switch mSwOpenTake;
    private LastInputEditText etOrderMealFee;
    private LastInputEditText mEtMinAmount;
    private SegmentTabLayout mTlTakeMoneySetting;
    private LastInputEditText mEtStartMoney;
    private LastInputEditText mEtStartScope;
    private LastInputEditText mEtAddMoney;
    private LinearLayout mLlAdd;
    private LinearLayout mLlShippingFree;
    private LastInputEditText mEtShippingFree;
    private LastInputEditText mEtAddScope;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wai_mai_setting);
        // ADJUST_RESIZE shrinks the window instead of panning it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // mainMenu and tvTitle come from BaseActivityNew; mainMenu is routed to onClick, where it
        // closes the screen.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("外卖设置");
        tvBusinessTime = (TextView) findViewById(R.id.tv_business_time);
        swIsAutomaticOrder = (Switch) findViewById(R.id.sw_is_automatic_order);
        tlMealFeeType = (SegmentTabLayout) findViewById(R.id.tl_meal_fee_type);
        swTakeBySelf = (Switch) findViewById(R.id.sw_take_by_self);
        swIsTakeOut = (Switch) findViewById(R.id.sw_is_take_out);
        tvBtnSave = (TextView) findViewById(R.id.tv_btn_save);
        tvBtnSave.setOnClickListener(this);
        llMaxDayBooking = (LinearLayout) findViewById(R.id.ll_max_day_booking);
        tvMaxDayBooking = (TextView) findViewById(R.id.tv_max_day_booking);
        llTimeInterval = (LinearLayout) findViewById(R.id.ll_time_interval);
        tvTimeInterval = (TextView) findViewById(R.id.tv_time_interval);
        llTimeInterval.setOnClickListener(this);
        llMaxDayBooking.setOnClickListener(this);
        llPerOrderFee = (LinearLayout) findViewById(R.id.ll_per_order_fee);
        llBusinessTime = (LinearLayout) findViewById(R.id.ll_business_time);
        etOrderMealFee = (LastInputEditText) findViewById(R.id.et_order_meal_fee);
        llTakeType = (LinearLayout) findViewById(R.id.ll_take_type);
        tvTakeType = (TextView) findViewById(R.id.tv_take_type);
        llTakeType.setOnClickListener(this);
        // Each change parses the whole field into order_meals_fee. Text that Double.parseDouble
        // rejects, such as an empty field after clearing it or a lone ".", stores 0.0 instead.
        etOrderMealFee.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    // waiMaiSettingJs is read when the text changes, not when the listener is
                    // created, so after initData swaps in the server copy these edits land in that
                    // copy.
                    waiMaiSettingJs.setOrder_meals_fee(Double.parseDouble(s.toString()));
                } catch (Exception e) {
                    {
                        waiMaiSettingJs.setOrder_meals_fee(0.0);
                    }
                }
            }
        });

        // Tab order matters: tab 0 stands for meals_fee_type 1 and tab 1 for 2, and setValue
        // selects tabs by the same mapping.
        tlMealFeeType.setTabData(new String[]{"菜品数量", "每单固定"});
        tlMealFeeType.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only type 2 shows the per-order fee row; switching to type 1 hides it, but the
                // order_meals_fee already entered stays in the model and is still sent on save.
                if (position == 0) {
                    waiMaiSettingJs.setMeals_fee_type(1);
                    llPerOrderFee.setVisibility(View.GONE);
                } else {
                    waiMaiSettingJs.setMeals_fee_type(2);
                    llPerOrderFee.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Switch state becomes a 0/1 flag on the model. setValue calls setChecked, which fires
        // this listener when the state changes, writing back the same flag it just read.
        swIsAutomaticOrder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    waiMaiSettingJs.setIs_automatic_order(1);
                } else {
                    waiMaiSettingJs.setIs_automatic_order(0);
                }
            }
        });
        swTakeBySelf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    waiMaiSettingJs.setIs_invite(1);
                } else {
                    waiMaiSettingJs.setIs_invite(0);
                }
            }
        });
        swIsTakeOut.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    waiMaiSettingJs.setIs_take_out(1);
                } else {
                    waiMaiSettingJs.setIs_take_out(0);
                }
            }
        });

        llBusinessTime.setOnClickListener(this);

        mSwOpenTake = (Switch) findViewById(R.id.sw_open_take);
        mSwOpenTake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    waiMaiSettingJs.setIs_open(1);
                } else {
                    waiMaiSettingJs.setIs_open(0);
                }
            }
        });
        mEtMinAmount = (LastInputEditText) findViewById(R.id.et_min_amount);

        // Same parse rule as the meal fee: text that is not a number, including an empty field,
        // stores initiate_price 0.0.
        mEtMinAmount.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    waiMaiSettingJs.setInitiate_price(Double.parseDouble(s.toString()));
                } catch (Exception e) {
                    {
                        waiMaiSettingJs.setInitiate_price(0.0);
                    }
                }
            }
        });
        mTlTakeMoneySetting = (SegmentTabLayout) findViewById(R.id.tl_take_money_setting);
        // Tab 0 shows the tier fields and tab 1 the single fixed-fee field; setValue picks the tab
        // from divisions_type.
        mTlTakeMoneySetting.setTabData(new String[]{"距离阶梯", "固定收费"});
        // This listener reads mLlAdd, mLlShippingFree, mEtStartMoney and mEtShippingFree, which
        // onCreate assigns further down, so it relies on no tab selection arriving before onCreate
        // finishes.
        mTlTakeMoneySetting.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    mLlAdd.setVisibility(View.VISIBLE);
                    mLlShippingFree.setVisibility(View.GONE);
                    // Skipped when shippingFees has no entry, because get(0) throws on an empty
                    // or null list. Only the first entry is ever read or edited on this
                    // screen. Tab 0 maps to divisions_type 1 (distance tiers) and tab 1 maps to 2
                    // (fixed fee).
                    if (hasShippingFee()) {
                        waiMaiSettingJs.getShippingFees().get(0).setDivisions_type(1);
                    }
                    // Both amount fields write the same shipping_fee, so switching tab copies the
                    // visible amount into the field being shown; for example 5 typed under the
                    // fixed fee appears as the starting fee under the tiers.
                    mEtStartMoney.setText(mEtShippingFree.getText().toString());
                } else {
                    mLlAdd.setVisibility(View.GONE);
                    mLlShippingFree.setVisibility(View.VISIBLE);
                    if (hasShippingFee()) {
                        waiMaiSettingJs.getShippingFees().get(0).setDivisions_type(2);
                    }
                    // Reverse copy: the starting fee typed under the tiers becomes the fixed fee
                    // shown on tab 1.
                    mEtShippingFree.setText(mEtStartMoney.getText().toString());
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        mEtStartScope = (LastInputEditText) findViewById(R.id.et_start_scope);
        mEtStartScope.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                // Writes into the first shipping-fee entry only. When the text does not parse, or
                // there is no entry, the exception is swallowed and start_increase keeps its
                // previous value, unlike the other fee fields, whose parse fallback is 0.0.
                try {
                    waiMaiSettingJs.getShippingFees().get(0).setStart_increase(Double.parseDouble(s.toString()));

                } catch (Exception e) {

                }
            }
        });
        mEtStartMoney = (LastInputEditText) findViewById(R.id.et_start_money);
        mEtStartMoney.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    // Shares shipping_fee with mEtShippingFree, so whichever of the two fields
                    // changed last decides the fee that is saved.
                    waiMaiSettingJs.getShippingFees().get(0).setShipping_fee(Double.parseDouble(s.toString()));
                } catch (Exception e) {
                    {
                        waiMaiSettingJs.getShippingFees().get(0).setShipping_fee(0.0);
                    }
                }
            }
        });

        mEtAddScope = (LastInputEditText) findViewById(R.id.et_add_scope);
        mEtAddScope.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    // Non-numeric text, including an empty field, stores 0.0 as increase_distance
                    // of the first entry.
                    waiMaiSettingJs.getShippingFees().get(0).setIncrease_distance(Double.parseDouble(s.toString()));

                } catch (Exception e) {
                    waiMaiSettingJs.getShippingFees().get(0).setIncrease_distance(0.0);
                }
            }
        });
        mEtAddMoney = (LastInputEditText) findViewById(R.id.et_add_money);
        mEtAddMoney.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    waiMaiSettingJs.getShippingFees().get(0).setIncrease_expenses(Double.parseDouble(s.toString()));
                } catch (Exception e) {
                    {
                        waiMaiSettingJs.getShippingFees().get(0).setIncrease_expenses(0.0);
                    }
                }
            }
        });
        // mLlAdd and mLlShippingFree are toggled in opposite ways by the tab listener and by
        // setValue, so only one of them is visible at a time.
        mLlAdd = (LinearLayout) findViewById(R.id.ll_add);
        mEtShippingFree = (LastInputEditText) findViewById(R.id.et_shipping_free);
        mEtShippingFree.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    waiMaiSettingJs.getShippingFees().get(0).setShipping_fee(Double.parseDouble(s.toString()));

                } catch (Exception e) {
                    {
                        waiMaiSettingJs.getShippingFees().get(0).setShipping_fee(0.0);
                    }
                }
            }
        });
        mLlShippingFree = (LinearLayout) findViewById(R.id.ll_shipping_free);

        // initData runs last, after every view and listener is in place, because its response
        // calls setValue, which writes into these views.
        initData();
    }

    /**
     * Reused by the three pickers in onClick; each click builds a fresh picker and replaces this
     * reference.
     */
    OptionsPickerView<String> pickerView;
    /**
     * One list shared by the pickers: each case clears it and refills it with its own labels
     * before setPicker, so an earlier picker's labels do not carry over.
     */
    List<String> optionList = new ArrayList<>();

    /**
     * Single model for the whole screen. It starts as an empty object so listeners have something
     * to write into before the server replies; initData replaces it, setValue recreates it when it
     * is null, and save sends it as is.
     */
    WaiMaiSettingJs waiMaiSettingJs = new WaiMaiSettingJs();

    @Override
    public void initData() {
        // The store id comes from the store kept in SharePreUtil and is sent as text; food_type is
        // sent as the fixed value "8".
        HashMap<String, String> map = new HashMap<>();
        map.put("store_id", "" + SharePreUtil.getInstance().getStore().getWh_id());
        map.put("food_type", "8");
        RetofitM.getInstance().post("/mapp/takeout/getFoodgrorpParameter", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // Result 1 means success: the data text is parsed into a new model that replaces
                // the old one, dropping any edits made before the reply, and the views are
                // refilled. Any other result only shows the server message and keeps the current
                // model.
                if (simpleDataResult.getResult() == 1) {
                    waiMaiSettingJs = JSON.parseObject(simpleDataResult.getData(), WaiMaiSettingJs.class);
                    setValue();
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });

    }

    /**
     * Copies the model into the views; called after loading, after each picker choice and after an
     * edited business time returns. The setChecked and setText calls here can trigger the
     * listeners set in onCreate, which write the shown values back.
     */
    private void setValue() {
        if (waiMaiSettingJs != null) {
            if (waiMaiSettingJs.getBusinessTimes() != null && waiMaiSettingJs.getBusinessTimes().size() > 0) {
                WaiMaiSettingJs.BusinessTime typeOneTime = null;
                // There is no break, so when several entries have business_type 1 the last one is
                // displayed.
                for (int i = 0; i < waiMaiSettingJs.getBusinessTimes().size(); i++) {
                    WaiMaiSettingJs.BusinessTime entry = waiMaiSettingJs.getBusinessTimes().get(i);
                    if (entry.getBusiness_type() == 1) {
                        typeOneTime = entry;
                    }
                }
                if (typeOneTime == null) {
                    tvBusinessTime.setText("去设置");
                } else {
                    String days = DateUtil.getWeekString(typeOneTime.getWeeks());
                    String hours = typeOneTime.getTime_str();
                    // Shows the weekday text from getWeekString and the range
                    // DateUtil.getTimeRange builds from time_str, joined by a space.
                    tvBusinessTime.setText(days + " " + DateUtil.getTimeRange(typeOneTime.getTime_str()));
                }
            } else {
                tvBusinessTime.setText("去设置");
            }

            swIsAutomaticOrder.setChecked(waiMaiSettingJs.getIs_automatic_order() == 1);
            // meals_fee_type 1 selects tab 0 and 2 selects tab 1; any other value leaves the tab
            // as it is and hides the per-order fee row.
            if (waiMaiSettingJs.getMeals_fee_type() == 1) {

                tlMealFeeType.setCurrentTab(0);
                llPerOrderFee.setVisibility(View.GONE);
            } else if (waiMaiSettingJs.getMeals_fee_type() == 2) {

                tlMealFeeType.setCurrentTab(1);
                llPerOrderFee.setVisibility(View.VISIBLE);
            } else {
                llPerOrderFee.setVisibility(View.GONE);
            }
            etOrderMealFee.setText(Tools.to2dotString(waiMaiSettingJs.getOrder_meals_fee()));
            // 0 means same day only; any other n is shown as booking n days ahead, e.g. 3 gives
            // 提前3天预订, matching the picker index used in onClick.
            if (waiMaiSettingJs.getMax_day_booking() != 0) {
                tvMaxDayBooking.setText("提前" + waiMaiSettingJs.getMax_day_booking() + "天预订");
            } else {
                tvMaxDayBooking.setText("仅当天");
            }

            // Shown as stored with a minutes suffix, e.g. "15" becomes 15分钟.
            tvTimeInterval.setText(waiMaiSettingJs.getTime_interval() + "分钟");
            swTakeBySelf.setChecked(waiMaiSettingJs.getIs_invite() == 1);
            swIsTakeOut.setChecked(waiMaiSettingJs.getIs_take_out() == 1);

            int take_out_type = waiMaiSettingJs.getTake_out_type();
            // take_out_type 1, 2 and 3 match picker indexes 0, 1 and 2 in onClick; any other value
            // leaves the label blank.
            if (take_out_type == 1) {
                tvTakeType.setText("送货上门");
            } else if (take_out_type == 2) {
                tvTakeType.setText("外卖柜");
            } else if (take_out_type == 3) {
                tvTakeType.setText("外卖柜+送货上门");
            } else {
                tvTakeType.setText("");
            }
            if (waiMaiSettingJs.getIs_open() == 1) {
                mSwOpenTake.setChecked(true);
            } else {
                mSwOpenTake.setChecked(false);
            }

            // Shown as Java's double text, so 10 appears as 10.0, while the meal fee goes through
            // Tools.to2dotString.
            mEtMinAmount.setText(waiMaiSettingJs.getInitiate_price() + "");

            List<WaiMaiSettingJs.ShippingFee> fees = waiMaiSettingJs.getShippingFees();
            // With no fee entry the fee fields keep their old text and the tab is not set; the fee
            // watchers then have no entry to write into.
            if (fees != null && fees.size() > 0) {
                WaiMaiSettingJs.ShippingFee fee = fees.get(0);
                // Both amount fields get shipping_fee so either tab shows the same amount.
                mEtShippingFree.setText(fee.getShipping_fee() + "");
                mEtStartMoney.setText(fee.getShipping_fee() + "");
                mEtStartScope.setText(fee.getStart_increase() + "");
                mEtAddScope.setText(fee.getIncrease_distance() + "");
                mEtAddMoney.setText(fee.getIncrease_expenses() + "");
                // divisions_type 1 shows the tier layout on tab 0; every other value is treated as
                // the fixed fee on tab 1.
                if (fee.getDivisions_type() == 1) {

                    mTlTakeMoneySetting.setCurrentTab(0);
                    mLlAdd.setVisibility(View.VISIBLE);
                    mLlShippingFree.setVisibility(View.GONE);
                } else {
                    mTlTakeMoneySetting.setCurrentTab(1);
                    mLlAdd.setVisibility(View.GONE);
                    mLlShippingFree.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null model, as when the data text parses to null, is replaced with an empty one so
            // later listener writes and the save request still have an object.
            waiMaiSettingJs = new WaiMaiSettingJs();
        }

    }

    /**
     * True only when the list exists and has at least one entry.
     */
    private boolean hasShippingFee() {
        return waiMaiSettingJs.getShippingFees() != null && waiMaiSettingJs.getShippingFees().size() > 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_max_day_booking:
                // The option index equals the number of days ahead: index 0 stores 0 (same day
                // only) and index 7 stores 7.
                optionList.clear();
                optionList.add("仅当天");
                optionList.add("提前1天");
                optionList.add("提前2天");
                optionList.add("提前3天");
                optionList.add("提前4天");
                optionList.add("提前5天");
                optionList.add("提前6天");
                optionList.add("提前7天");
                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        waiMaiSettingJs.setMax_day_booking(options1);
                        setValue();
                    }
                }).setTitleText("提前预订天数").setSelectOptions(0).build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            case R.id.ll_take_type:
                optionList.clear();
                optionList.add("送货上门");
                optionList.add("外卖柜");
                optionList.add("外卖柜+送货上门");
                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // The stored type is index + 1, so 外卖柜 at index 1 becomes 2 and the
                        // combined option at index 2 becomes 3.
                        waiMaiSettingJs.setTake_out_type(options1 + 1);
                        setValue();
                    }
                }).setTitleText("送货类型").setSelectOptions(0).build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            case R.id.ll_time_interval:
                optionList.clear();
                optionList.add("10分钟");
                optionList.add("15分钟");
                optionList.add("20分钟");
                optionList.add("30分钟");
                pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // Labels and values share index order; choosing 20分钟 at index 2 stores
                        // "20".
                        String[] intervals = {"10", "15", "20", "30"};
                        waiMaiSettingJs.setTime_interval(intervals[options1]);
                        setValue();
                    }
                }).setTitleText("间隔时段细分").setSelectOptions(0).build();
                pickerView.setPicker(optionList);
                pickerView.show();
                break;
            case R.id.ll_business_time:
                // Finds the business_type 1 entry as setValue does, with the last match winning,
                // or uses a new empty BusinessTime when there is none, and passes it to the editor
                // as text.
                WaiMaiSettingJs.BusinessTime typeOneTime = null;
                if (waiMaiSettingJs.getBusinessTimes() != null && waiMaiSettingJs.getBusinessTimes().size() > 0) {

                    for (int i = 0; i < waiMaiSettingJs.getBusinessTimes().size(); i++) {
                        WaiMaiSettingJs.BusinessTime entry = waiMaiSettingJs.getBusinessTimes().get(i);
                        if (entry.getBusiness_type() == 1) {
                            typeOneTime = entry;
                        }
                    }
                    if (typeOneTime == null) {
                        typeOneTime = new WaiMaiSettingJs.BusinessTime();
                    } else {
                        String days = DateUtil.getWeekString(typeOneTime.getWeeks());
                        String hours = typeOneTime.getTime_str();
                    }
                } else {
                    typeOneTime = new WaiMaiSettingJs.BusinessTime();
                }
                // Request code 33 ties the reply to the branch in onActivityResult, which reads
                // the "businessTime" extra back as JSON.
                startActivityForResult(new Intent(mActivity, WaiMaiBusinessTimeActivity.class).putExtra("businessTime", typeOneTime.toString()), 33);
                break;
            case R.id.tv_btn_save:
                // Posts an empty parameter map with the whole model as the JSON body. On result 1
                // the screen closes; otherwise it shows the message and stays open, so the edits
                // are kept for another try.
                RetofitM.getPostJsonInstance().requestWithJson("/mapp/takeout/setFoodgrorpParameter", new HashMap<>(), waiMaiSettingJs, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        if (simpleDataResult.getResult() == 1) {
                            Tools.showToast("设置成功");
                            finish();
                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; any other result code leaves the model untouched.
        if (RESULT_OK == resultCode) {
            if (33 == requestCode) {
                String businessTime = data.getStringExtra("businessTime");
                // An empty extra leaves the model unchanged and skips setValue.
                if (TextUtils.isEmpty(businessTime)) {
                    return;
                }
                WaiMaiSettingJs.BusinessTime editedTime = JSON.parseObject(businessTime, WaiMaiSettingJs.BusinessTime.class);

                if (waiMaiSettingJs.getBusinessTimes() != null && waiMaiSettingJs.getBusinessTimes().size() != 0) {
                    boolean has = false;
                    for (int i = 0; i < waiMaiSettingJs.getBusinessTimes().size(); i++) {
                        WaiMaiSettingJs.BusinessTime entry = waiMaiSettingJs.getBusinessTimes().get(i);
                        // Every entry of business_type 1 is overwritten with the edited one, since
                        // the loop has no break; entries of other types stay. If none matches, the
                        // edited entry is appended.
                        if (entry.getBusiness_type() == 1) {
                            has = true;
                            waiMaiSettingJs.getBusinessTimes().set(i, editedTime);
                        }
                    }
                    if (!has) {
                        waiMaiSettingJs.getBusinessTimes().add(editedTime);
                    }
                } else {
                    // A null or empty list is replaced by a new list holding just the edited
                    // entry.
                    waiMaiSettingJs.setBusinessTimes(new ArrayList<>());
                    waiMaiSettingJs.getBusinessTimes().add(editedTime);
                }
                setValue();
            }

            // Request code 99 carries a picked location: invite_address_xy becomes
            // "latitude,longitude", e.g. 31.2 and 121.5 give "31.2,121.5", and invite_address
            // joins address and name with no separator.
            if (99 == requestCode) {
                String poiInfoS = data.getStringExtra("poiInfo");
                if (TextUtils.isEmpty(poiInfoS)) {
                    return;
                }
                MyPoiInfo poiInfo = JSON.parseObject(poiInfoS, MyPoiInfo.class);
                waiMaiSettingJs.setInvite_address_xy(poiInfo.getLocation().getLatitude() + "," + poiInfo.getLocation().getLongitude());
                waiMaiSettingJs.setInvite_address(poiInfo.getAddress() + poiInfo.getName());
                setValue();
            }
        }
    }
}
