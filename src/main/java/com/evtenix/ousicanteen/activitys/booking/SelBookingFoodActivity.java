/*
 * Shows the dishes arranged for one store, date and meal period, and lets the user add, delete or
 * reconfigure them. On start the store's meal-time configuration is fetched first; it decides
 * which meal tabs are shown and which one is selected, and selecting a tab fetches that day's
 * dishes into the adapter. The date strip, pull-to-refresh, the settings pop-up and returns from
 * other screens all lead back into the two loaders, initMealSelected and initMealData. mDate and
 * meal_type hold the current query and are read by the requests, while mDataList is shared by the
 * activity and the adapter.
 */
package com.evtenix.ousicanteen.activitys.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.booking.liwaipaican.ExceptionMenuSettingActivity;
import com.evtenix.ousicanteen.activitys.booking.template.TemplateSettingActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.BookingConfigJs;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DateSingleTab;
import com.evtenix.ousicanteen.widget.FindViewByIdDialog;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预定选择菜品的界面的主界面
 */
public class SelBookingFoodActivity extends BaseActivityNew {

    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_sel_breakfast)
    TextView tvSelBreakfast;
    @BindView(R.id.tv_sel_lunch)
    TextView tvSelLunch;
    @BindView(R.id.tv_sel_dinner)
    TextView tvSelDinner;
    @BindView(R.id.tv_sel_other)
    TextView tvSelOther;
    @BindView(R.id.fl_time_week_list)
    FrameLayout fl_time_week_list;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_add_food)
    TextView tvAddFood;
    @BindView(R.id.rv_sel_food)
    RecyclerView rvSelFood;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_shell_container)
    LinearLayout llShellContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_shell_breakfast)
    LinearLayout rlShellBreakfast;
    @BindView(R.id.rl_shell_lunch)
    LinearLayout rlShellLunch;
    @BindView(R.id.rl_shell_dinner)
    LinearLayout rlShellDinner;
    @BindView(R.id.rl_shell_other)
    LinearLayout rlShellOther;

    private DateSingleTab dateSingleTab;//下拉框显示的日期

    private SelBookingFoodActivity mActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_food_booking);
        mActivity = this;
        // Binding must follow setContentView, because the annotated fields are looked up in the
        // inflated layout; every view access below depends on it.
        ButterKnife.bind(this);

        // The title shows the current store's name; the empty-string prefix turns a null name into
        // the text "null" instead of throwing.
        tvTitle.setText("" + SharePreUtil.getInstance().getCurStore().getWh_name());
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        // The spaces give the text view a width while the settings icon is drawn as its
        // background; picking a pop-up entry later replaces this text with the entry's label.
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.w_setting_light);

        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.add_to_multi_day);
        // Sizes are in dp converted to pixels, so the multi-day icon is 30 by 30 dp with a 3 dp
        // inset and a 15 dp right margin.
        int padding = Tools.dip2pxInt(3);
        ivHeadRight.setPadding(padding, padding, padding, padding);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(30), Tools.dip2pxInt(30));
        layoutParams.rightMargin = Tools.dip2pxInt(15);

        ivHeadRight.setLayoutParams(layoutParams);

        // firstInist makes initMealSelected pick the tab by the clock and ignore check_id.
        // meal_type is still empty here, so getCheckMealTab would return the night-snack tab id.
        firstInist = true;
        initMealSelected(getCheckMealTab());

        //显示时间日期
        mDate = DateUtil.getCurrentDate();
        // When a day is tapped, the timestamp of the selected entry becomes mDate (if several are
        // marked, the last one wins), and the current meal's dishes are reloaded.
        dateSingleTab = new DateSingleTab(this, new DateSingleTab.OnItemClickListener() {
            @Override
            public void onIteClick(List<DayJs> weekList, int position) {
                for (int i = 0; i < weekList.size(); i++) {
                    if (weekList.get(i).isSelected()) {
                        mDate = weekList.get(i).getTimestamp();
                    }
                }
                initMealData(getCheckMealTab());
            }
        });
        fl_time_week_list.addView(dateSingleTab.getRootview());
        // Both the start of the strip and its highlighted day are set to today, so the strip opens
        // on the current date.
        dateSingleTab.setDateStart(mDate);
        dateSingleTab.setSelectedDate(mDate);

        // Pull-down and pull-up both reload only the current meal, with no paging. Finishing after
        // 2000 ms caps the spinner when the response is slow; the response itself finishes it
        // sooner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initMealData(getCheckMealTab());
                refreshLayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                initMealData(getCheckMealTab());
                refreshLayout.finishLoadMore(2000);
            }
        });

        // paiCanFoodJs is still null here, so the adapter starts empty (getItemCount counts null
        // as zero) until the first dayInfo response arrives.
        selFoodAdapter = new SelFoodAdapter(paiCanFoodJs);
        rvSelFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        rvSelFood.setAdapter(selFoodAdapter);
    }

    /**
     * True until the first configuration load has chosen a tab; onActivityResult sets it again
     * when the meal-time settings screen returns.
     */
    boolean firstInist;

    /**
     * Loads the store's meal-time configuration and rebuilds the visible meal tabs from it. On
     * result 1 the config is kept for the delete dialog, mealTabs and stringIntegerMap are emptied
     * and refilled in breakfast, lunch, dinner order, and then a tab is selected, which triggers
     * initMealData. check_id is used only when firstInist is false. Result 10 means no meal times
     * exist yet and opens the setup screen with request code 12.
     */
    private void initMealSelected(final int check_id) {
        Map<String, String> params = new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/reserve/timeInfo", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    paiCanConfigJs = JSON.parseObject(result.getData(), BookingConfigJs.class);
                    if (paiCanConfigJs == null) {
                        return;
                    }
                    if (paiCanConfigJs != null) {
                        mealTabs.clear();
                        // Clearing both collections first stops tab ids from piling up as
                        // duplicates when the config is reloaded after a settings screen returns.
                        stringIntegerMap.clear();

                        hasBreakfast(paiCanConfigJs.getIs_breakfast() == 1);

                        hasLunch(paiCanConfigJs.getIs_lunch() == 1);

                        hasDinner(paiCanConfigJs.getIs_dinner() == 1);

                        // No meal period is enabled: the setup screen opens, and because mealTabs
                        // is empty too, the branch below still hides the tabs and shows the empty
                        // background.
                        if (stringIntegerMap.size() == 0) {
                            //未设置时间的情况
                            startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);

                        }

                        if (mealTabs.size() > 0) {
                            if (firstInist) {
                                firstInist = false;
                                switchTabByTime();
                            } else {
                                clickSwitchTab(check_id);
                            }
                            rvSelFood.setBackgroundResource(R.drawable.shape_null);
                            llShellContainer.setVisibility(View.VISIBLE);
                        } else {
                            disMissLoading();
                            rvSelFood.setBackgroundResource(R.mipmap.no_data_bg);
                            llShellContainer.setVisibility(View.GONE);
                        }


                    } else {
                        disMissLoading();
                        rvSelFood.setBackgroundResource(R.mipmap.no_data_bg);
                        llShellContainer.setVisibility(View.GONE);
                    }


                } else if (result.getResult() == 10) {
                    //未设置时间的情况
                    startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);
                } else {
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }

    /**
     * Chooses the tab for the current hour: 4–8 breakfast, 9–14 lunch, 15–20 dinner, 21–3 night
     * snack. The ranges cover 0–23 without overlap, so exactly one branch runs. If that meal is
     * not configured, mealTabs.get(0) is used; for example, at 10:00 with lunch off and breakfast
     * on, breakfast is chosen. initMealSelected calls this only when mealTabs is not empty, which
     * get(0) needs.
     */
    private void switchTabByTime() {
        int now = DateUtil.getCurrentHour();
        if (now >= 4 && now < 9) {
            //早餐
            if (stringIntegerMap.containsKey("早餐")) {
                clickSwitchTab(stringIntegerMap.get("早餐"));
            } else {
                clickSwitchTab(mealTabs.get(0));
            }

        }
        if (now >= 9 && now < 15) {
            //如果存在该餐,直接选中这个餐
            if (stringIntegerMap.containsKey("午餐")) {
                clickSwitchTab(stringIntegerMap.get("午餐"));
            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
        if (now >= 15 && now < 21) {
            //如果存在该餐,直接选中这个餐
            if (stringIntegerMap.containsKey("晚餐")) {
                clickSwitchTab(stringIntegerMap.get("晚餐"));
            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
        if (now >= 21 || now < 4) {
            //如果存在该餐,直接选中这个餐
            if (stringIntegerMap.containsKey("夜宵")) {
                clickSwitchTab(stringIntegerMap.get("夜宵"));
            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }

    }


    /**
     * Tab ids of the enabled meals in the order they were added; the first entry is the fallback
     * tab.
     */
    List<Integer> mealTabs = new ArrayList<>();
    /**
     * Maps the Chinese meal name to its tab id, so switchTabByTime can look up a period by name.
     */
    Map<String, Integer> stringIntegerMap = new HashMap<>();

    /**
     * Shows or hides one meal's shell. When the meal is enabled, it also appends the tab id to
     * mealTabs and records it under the meal's name in stringIntegerMap; the breakfast, lunch and
     * dinner versions below follow the same pattern.
     */
    private void hasSnack(boolean has) {
        if (has) {
            rlShellOther.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_other);
            stringIntegerMap.put("夜宵", R.id.tv_sel_other);
        } else {
            rlShellOther.setVisibility(View.GONE);
        }
    }

    private void hasDinner(boolean has) {
        if (has) {
            rlShellDinner.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_dinner);
            stringIntegerMap.put("晚餐", R.id.tv_sel_dinner);
        } else {
            rlShellDinner.setVisibility(View.GONE);
        }
    }

    private void hasLunch(boolean has) {
        if (has) {
            rlShellLunch.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_lunch);
            stringIntegerMap.put("午餐", R.id.tv_sel_lunch);
        } else {
            rlShellLunch.setVisibility(View.GONE);
        }
    }

    private void hasBreakfast(boolean has) {
        if (has) {
            rlShellBreakfast.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_breakfast);
            stringIntegerMap.put("早餐", R.id.tv_sel_breakfast);
        } else {
            rlShellBreakfast.setVisibility(View.GONE);
        }
    }

    private SelectCountryPW selectCountryPW;

    @OnClick({R.id.main_menu, R.id.tv_ref_time, R.id.iv_head_right, R.id.tv_sel_breakfast, R.id.tv_sel_lunch, R.id.tv_sel_dinner, R.id.tv_sel_other, R.id.tv_delete, R.id.tv_add_food})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Request code 0xadf1 is not one of the codes onActivityResult reacts to, so returning
            // from the multi-day screen does not reload this page.
            case R.id.iv_head_right:
                //多日排餐
                startActivityForResult(new Intent(SelBookingFoodActivity.this, AddFoodToMultiDayActivity.class), 0xadf1);

                break;
            case R.id.main_menu:
                finish();
                break;
            // All four meal labels take one path: clickSwitchTab marks that shell and reloads the
            // dishes for that meal.
            case R.id.tv_sel_breakfast:
            case R.id.tv_sel_lunch:
            case R.id.tv_sel_dinner:
            case R.id.tv_sel_other:
                clickSwitchTab(view.getId());
                break;
            case R.id.tv_add_food:
                // meal_type is empty until a tab has been selected, or after getMealTypeById
                // received an unknown id; in that case the add screen is not opened.
                if ("".equals(meal_type)) {
                    Tools.showToast("请选择排餐类型");
                    return;
                }
                // The add screen gets the dishes already shown (as JSON), the meal type and the
                // date. Request code 13 makes onActivityResult reload the configuration on
                // RESULT_OK.
                startActivityForResult(new Intent(SelBookingFoodActivity.this, SelAddBookingFoodActivity.class)
                        .putExtra("mDataList", Tools.toJson(mDataList, 1))
                        .putExtra("meal_type", meal_type)
                        .putExtra("date", mDate), 13);

                break;

            case R.id.tv_ref_time:
                // The labels double as commands: the tapped view's tag holds the label, and the
                // listener below compares it with these exact strings, so renaming an entry here
                // needs the same change there.
                ArrayList<String> strings = new ArrayList<>();
                strings.add("自定义时间");
                strings.add("预订设置");
                strings.add("例外菜谱设置");
                strings.add("模板设置");
                strings.add("保存模板");

                selectCountryPW = new SelectCountryPW(strings, this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCountryPW.dismiss();
                        String content = (String) view.getTag();
                        tvRefTime.setText(content);
                        if (content.equals("自定义时间")) {
                            // The date chosen in the picker becomes mDate, and the strip is moved
                            // to start on it before the current meal is reloaded.
                            SelectDateSingleActivity.startForResult(mActivity, mDate, new OnActivityResultBack() {
                                @Override
                                public void onResult(Intent data) {
                                    mDate = data.getStringExtra("selectedDate");
                                    dateSingleTab.setDateStart(mDate);
                                    dateSingleTab.setSelectedDate(mDate);
                                    initMealData(getCheckMealTab());

                                }
                            });
                        } else if (content.equals("预订设置")) {
                            startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);
                        } else if (content.equals("例外菜谱设置")) {
                            startActivityForResult(new Intent(mActivity, ExceptionMenuSettingActivity.class), 13);
                        } else if (content.equals("模板设置")) {
                            // Template settings reuse request code 12, so returning from them also
                            // picks the tab again by the clock.
                            startActivityForResult(new Intent(mActivity, TemplateSettingActivity.class), 12);
                        } else if (content.equals("保存模板")) {
                            //保存为模板
                            List<DayJs> weekList = DateUtil.getWeekList(mDate);
                            // The template covers the whole week around mDate: each day's
                            // timestamp is collected and sent as a JSON array together with the
                            // reserve type.
                            List<String> dateList = new ArrayList<>();
                            for (int i = 0; i < weekList.size(); i++) {
                                dateList.add(weekList.get(i).getTimestamp());

                            }
                            Map<String, String> params = new HashMap<>();
                            params.put("selectedDateArrJson", Tools.toJson(dateList, 1));
                            params.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
                            showLoading();
                            RetofitM.getInstance().request("/mapp/reserve/template/saveAsTemplate", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    disMissLoading();
                                    if (result.getResult() == 1) {
                                        initMealData(getCheckMealTab());
                                    } else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });

                        }
                    }
                });
                selectCountryPW.showPw(rlTitleBar);

                break;
            case R.id.tv_delete:
                showSelectDeleteDialog();
                break;
        }
    }

    private FindViewByIdDialog selecet_delete_dialog;

    /**
     * Last meal-time configuration from timeInfo. While it is null, the delete dialog is not built
     * and the setup screen opens instead.
     */
    private BookingConfigJs paiCanConfigJs;

    /**
     * Builds the batch-delete dialog for mDate. Only periods enabled in the configuration get a
     * listener that toggles their check icon; disabled ones are greyed out and cannot be toggled.
     * Pressing delete collects the checked periods as codes 1, 2 and 3 and sends them in one
     * request.
     */
    private void showSelectDeleteDialog() {
        if (paiCanConfigJs == null) {
            startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);
            return;
        }

        selecet_delete_dialog = new FindViewByIdDialog(mActivity, R.layout.dialog_delete_row_meal);
        selecet_delete_dialog.getViewHolder().getViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selecet_delete_dialog.disMiss();
            }
        });

        selecet_delete_dialog.getViewHolder().getViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Holds meal codes: with breakfast and dinner checked it becomes [1, 3], which
                // List.toString turns into the text "[1, 3]" sent as dinnerTypeArr.
                List<Integer> strings = new ArrayList<>();
                selecet_delete_dialog.disMiss();
                // The dialog is dismissed first, but its views are still read afterwards to see
                // which periods were checked.
                if (selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_breakfast).isSelected()) {
                    strings.add(1);
                }
                if (selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_lunch).isSelected()) {
                    strings.add(2);
                }
                if (selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_dinner).isSelected()) {
                    strings.add(3);
                }

                Map<String, String> params = new HashMap<>();
                params.put("date", mDate);
                params.put("dinnerTypeArr", strings.toString());
                params.put("reserve_type", SharePreUtil.getInstance().getReserveType() + "");
                RetofitM.getInstance().request("/mapp/reserve/arrange/template/batchDelete", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // A successful batch delete reloads only the current meal's dishes; the
                        // configuration is kept.
                        if (result.getResult() == 1) {
                            Tools.showToast("删除成功");
                            initMealData(getCheckMealTab());
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
            }
        });

        if (paiCanConfigJs.getIs_breakfast() == 1) {
            selecet_delete_dialog.getViewHolder().getViewById(R.id.ll_breakfast).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_breakfast).setSelected(!selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_breakfast).isSelected());

                }
            });
        } else {
            ((TextView) selecet_delete_dialog.getViewHolder().getViewById(R.id.tv_breakfast)).setTextColor(getResources().getColor(R.color.black_26));
        }
        if (paiCanConfigJs.getIs_lunch() == 1) {
            selecet_delete_dialog.getViewHolder().getViewById(R.id.ll_lunch).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_lunch).setSelected(!selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_lunch).isSelected());
                }
            });
        } else {

            ((TextView) selecet_delete_dialog.getViewHolder().getViewById(R.id.tv_lunch)).setTextColor(getResources().getColor(R.color.black_26));
        }
        if (paiCanConfigJs.getIs_dinner() == 1) {
            selecet_delete_dialog.getViewHolder().getViewById(R.id.ll_dinner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_dinner).setSelected(!selecet_delete_dialog.getViewHolder().getViewById(R.id.iv_dinner).isSelected());

                }
            });
        } else {
            ((TextView) selecet_delete_dialog.getViewHolder().getViewById(R.id.tv_dinner)).setTextColor(getResources().getColor(R.color.black_26));
        }
    }

    /**
     * Marks the given tab's shell as selected and the other three as not, then loads that tab's
     * dishes. The meal_type set here is overwritten by initMealData, which derives it from id
     * through getMealTypeById, so id alone decides the request.
     */
    private void clickSwitchTab(int id) {
        rlShellBreakfast.setSelected(id == R.id.tv_sel_breakfast);
        rlShellLunch.setSelected(id == R.id.tv_sel_lunch);
        rlShellDinner.setSelected(id == R.id.tv_sel_dinner);
        rlShellOther.setSelected(id == R.id.tv_sel_other);
        meal_type = tvSelBreakfast.isSelected() ? "1" : (tvSelLunch.isSelected() ? "2" : (tvSelDinner.isSelected() ? "3" : "4"));
        initMealData(id);
    }

    /**
     * Current date as a timestamp string from DateUtil, the strip or the picker; it is sent as
     * "date" in every day-based request.
     */
    String mDate;


    /**
     * @return 当前餐期(1-早餐,2-午餐,3-晚餐,4-夜宵)对应的tab id
     */
    public int getCheckMealTab() {
        // An empty or unknown meal_type falls through to the night-snack tab.
        return meal_type.equals("1") ? R.id.tv_sel_breakfast :
                (meal_type.equals("2") ? R.id.tv_sel_lunch : (meal_type.equals("3") ? R.id.tv_sel_dinner :
                        R.id.tv_sel_other));
    }

    /**
     * Maps a tab id to meal code "1"–"4", or "" for any other id. It also stores the result in
     * meal_type, so calling it changes what getCheckMealTab and the add button see.
     */
    public String getMealTypeById(int id) {
        String meal_type;
        if (id == R.id.tv_sel_breakfast) {
            meal_type = "1";
        } else if (id == R.id.tv_sel_lunch) {
            meal_type = "2";
        } else if (id == R.id.tv_sel_dinner) {
            meal_type = "3";
        } else if (id == R.id.tv_sel_other) {
            meal_type = "4";
        } else {
            meal_type = "";
        }
        this.meal_type = meal_type;
        return meal_type;
    }

    private SelFoodAdapter selFoodAdapter;
    /**
     * Last dish list parsed from dayInfo; setDataList points mDataList at the same list.
     */
    private List<PaiCanFoodJs> paiCanFoodJs;
    /**
     * Meal code of the selected tab, "1" to "4"; empty until the first tab is chosen.
     */
    String meal_type = "";

    /**
     * Fetches the dishes for the store, mDate and the meal of meal_id, and hands them to the
     * adapter. The refresh spinners stop whether or not the request succeeds. If parsing throws,
     * the adapter keeps its previous list. Result 2 means meal times are missing and opens the
     * setup screen with request code 12.
     */
    private void initMealData(int meal_id) {

        Map<String, String> params = new HashMap<>();
        params.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        params.put("date", mDate);
        params.put("dinner_type", getMealTypeById(meal_id));

        showLoading();
        RetofitM.getInstance().request("/mapp/reserve/arrange/dayInfo", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                disMissLoading();
                if (result.getResult() == 1) {
                    try {
                        paiCanFoodJs = JSON.parseArray(result.getData(), PaiCanFoodJs.class);
                        selFoodAdapter.setDataList(paiCanFoodJs);
                    } catch (Exception e) {

                    }

                } else if (result.getResult() == 2) {
                    //未设置时间的情况
                    startActivityForResult(new Intent(mActivity, SelMealTimeNewActivity.class), 12);
                } else {
                    Tools.showToast("" + result.getMessage());
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                //预订设置
                firstInist = true;
                initMealSelected(getCheckMealTab());
            } else if (requestCode == 13) {
                //例外设置
                initMealSelected(getCheckMealTab());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Backing list of the adapter, also serialised for the add-dish screen; null until the first
     * successful load.
     */
    private List<PaiCanFoodJs> mDataList;

    /**
     * Adapter for the dish rows of the current meal. Row clicks and delete-button clicks both go
     * to this adapter's onClick, which tells them apart by view id and finds the item through the
     * position stored as the view's tag.
     */
    public class SelFoodAdapter extends RecyclerView.Adapter<SelFoodAdapter.SelFoodViewHolder> implements View.OnClickListener {
        public SelFoodAdapter(List<PaiCanFoodJs> paiCanFoodJs) {
            mDataList = paiCanFoodJs;
        }

        /**
         * 刷新数据
         */
        public void setDataList(List<PaiCanFoodJs> paiCanFoodJs) {
            // notifyDataSetChanged redraws every row, since the new list may differ in size and
            // order.
            mDataList = paiCanFoodJs;
            notifyDataSetChanged();
        }


        @Override
        public SelFoodViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new SelFoodViewHolder(getLayoutInflater().inflate(R.layout.item_food_sel, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(SelFoodViewHolder holder, final int position) {

            final PaiCanFoodJs paiCanFoodJs = mDataList.get(position);
            holder.tvFoodName.setText(paiCanFoodJs.getMeal_name());
            holder.tvFoodPrice.setText(paiCanFoodJs.getProduct_name());
            // The product name is hidden when it equals the meal name, so the same name is not
            // shown twice.
            if (paiCanFoodJs.getMeal_name().equals(paiCanFoodJs.getProduct_name())) {
                holder.tvFoodPrice.setVisibility(View.GONE);
            } else {
                holder.tvFoodPrice.setVisibility(View.VISIBLE);
            }
            holder.tvFoodMemberPrice.setText("价格:" + paiCanFoodJs.getPrice());
            ImageUtils.loadPicMinRound(paiCanFoodJs.getImg_url(), 5, holder.ivFoodPic);

            holder.ll_item_root.setOnClickListener(this);
            // The position tag lets the shared onClick find this row's item. It is rewritten on
            // every bind because recycled views move to other positions.
            holder.ll_item_root.setTag(position);

            // The listener consumes every touch and opens the picture viewer when the finger
            // lifts, so a touch on the image never reaches the row as a click.
            holder.ivFoodPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            String urlStr = paiCanFoodJs.getImg_url();
                            Tools.startViewPicActivity(SelBookingFoodActivity.this, urlStr);
                            break;
                    }

                    return true;
                }
            });

            holder.btnDelete.setTag(position);
            holder.btnDelete.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View view) {
            // Both tagged views store an Integer position, which is unboxed here.
            final int position = (int) view.getTag();
            // Delete asks for confirmation. On confirm, the item is wrapped in a one-element JSON
            // array for dayDelete, and success reloads the whole configuration through
            // initMealSelected, which reselects the current tab once the first load is done.
            if (view.getId() == R.id.btnDelete) {
                final DialogUtil dialogUtil = new DialogUtil(SelBookingFoodActivity.this);
                DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                viewHolder.tvDialogContent.setText("是否确定删除？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogUtil.disMiss();
                        List<PaiCanFoodJs> list = new ArrayList<>();
                        // The item is read by position when the user confirms, not when the dialog
                        // was opened.
                        list.add(mDataList.get(position));
                        Map<String, String> params = new HashMap<>();
                        params.put("data", JSONArray.toJSONString(list));
                        RetofitM.getInstance().request("/mapp/reserve/arrange/dayDelete", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                if (result.getResult() == 1) {
                                    initMealSelected(getCheckMealTab());
                                    Tools.showToast("成功删除");
                                } else {
                                    Tools.showToast("" + result.getMessage());
                                }
                            }
                        });
                    }
                });
                return;
            }
            // Any other click toggles the row's selected flag in the data and redraws all rows.
            PaiCanFoodJs paiCanFoodJs = mDataList.get(position);
            paiCanFoodJs.setSelected(!paiCanFoodJs.isSelected());
            notifyDataSetChanged();

        }

        /**
         * The fields are assigned by the matching _ViewBinding class when the constructor calls
         * ButterKnife.bind with the row view.
         */
        public class SelFoodViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_food_pic)
            ImageView ivFoodPic;
            @BindView(R.id.tv_food_name)
            TextView tvFoodName;
            @BindView(R.id.tv_food_price)
            TextView tvFoodPrice;
            @BindView(R.id.tv_food_member_price)
            TextView tvFoodMemberPrice;
            @BindView(R.id.ll_item_root)
            LinearLayout ll_item_root;
            @BindView(R.id.btnDelete)
            Button btnDelete;

            SelFoodViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
