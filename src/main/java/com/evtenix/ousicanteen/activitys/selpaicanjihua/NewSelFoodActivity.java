/*
 * Shows and edits one store's meal plan for a chosen date and meal type. onCreate starts
 * initMealSelected, which fetches the store's meal-type switches and builds the visible tabs
 * through the has* methods. It then selects a tab, either by the current hour through
 * switchTabByTime or by the last tab through clickSwitchTab. clickSwitchTab calls initMealData,
 * which loads that day's rows into SelFoodAdapter. Add, copy, clean, delete, edit and config-save
 * actions all call initMealSelected(getCheckMealTab()) when they finish, so tabs and rows reload
 * together. Shared state is mDate, meal_type and mDataList, the list the adapter shows and the
 * delete action reads.
 */
package com.evtenix.ousicanteen.activitys.selpaicanjihua;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PaiCanConfigJs;
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.CustomDialogUtil;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.library.BubblePopupWindow;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

/**
 * 选择排餐-new
 */
public class NewSelFoodActivity extends BaseActivityNew {

    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_date_stamp)
    TextView tvDateStamp;
    @BindView(R.id.tv_date_week)
    TextView tvDateWeek;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.rl_shell_breakfast)
    LinearLayout rlShellBreakfast;
    @BindView(R.id.rl_shell_lunch)
    LinearLayout rlShellLunch;
    @BindView(R.id.rl_shell_dinner)
    LinearLayout rlShellDinner;
    @BindView(R.id.rl_shell_other)
    LinearLayout rlShellOther;
    @BindView(R.id.tv_sel_breakfast)
    TextView tvSelBreakfast;
    @BindView(R.id.tv_sel_lunch)
    TextView tvSelLunch;
    @BindView(R.id.tv_sel_dinner)
    TextView tvSelDinner;
    @BindView(R.id.tv_sel_other)
    TextView tvSelOther;
    @BindView(R.id.tv_sel_vicemeal)
    TextView tv_sel_vicemeal;
    @BindView(R.id.rv_sel_food)
    RecyclerView rvSelFood;
    @BindView(R.id.tv_add_food)
    TextView tvAddFood;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_shell_container)
    LinearLayout llShellContainer;
    @BindView(R.id.rl_shell_vicemeal)
    LinearLayout rl_shell_vicemeal;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    /**
     * 当前选择日期
     */
    String mDate;
    /**
     * Root view of the bottom sheet built on the last "more" tap. Its four option rows are looked
     * up from it each time the sheet is created.
     */
    View viewDialog;
    /**
     * Created once in onCreate; later data arrives through setDataList, not through a new adapter.
     */
    private SelFoodAdapter selFoodAdapter;
    /**
     * The list the adapter currently shows. The adapter's constructor and setDataList assign it,
     * so the add-food and bulk-delete actions always read the rows on screen. It is null before
     * the first load and after a config load finds no tabs.
     */
    private List<PaiCanFoodJs> mDataList;
    /**
     * Rows parsed from the last successful dayInfo response. It is still null when onCreate passes
     * it to the adapter, so the list starts empty.
     */
    private List<PaiCanFoodJs> paiCanFoodJs;
    private LinearLayout ll_bottom;
    private TextView tvCommit;
    private View ivCancel;
    /**
     * Option rows of the "more" bottom sheet, reassigned each time the sheet is built.
     */
    private LinearLayout ivBg, llCopyMealType, llCopyDay, llCleanMealType, llCleanDay;
    private TextView tvBreakfast, tvLunch, tvDinner, tvSnack, tvVicemeal;
    /**
     * Switches in the meal-config dialog. They are pre-checked from the fetched config and read
     * back when the dialog is committed.
     */
    private Switch ivSwitchBreakfast, ivSwitchLunch, ivSwitchDinner, ivSwitchSnack, ivSwitchVicemeal;
    BottomDialogUtil bottomDialogUtil;
    /**
     * View ids of the enabled meal tabs, in the order the has* methods run: breakfast, lunch,
     * dinner, night snack, vice meal. Index 0 is the fallback tab when the hour-based choice is
     * not enabled.
     */
    List<Integer> mealTabs = new ArrayList<>();
    /**
     * Maps a meal label to its tab view id, holding only the enabled meals. switchTabByTime checks
     * membership here before choosing a tab.
     */
    Map<String, Integer> stringIntegerMap = new HashMap<>();
    /**
     * Meal type code sent to the server: "1" breakfast, "2" lunch, "3" dinner, "4" night snack,
     * "5" vice meal. It stays "" until the first tab switch, and the add-food action refuses to
     * run while it is "".
     */
    String meal_type = "";
    BubblePopupWindow leftBottomWindow;
    /**
     * Labels for the copy and clean bubble popups. Each label comes back as the tapped item's tag
     * and picks the branch.
     */
    ArrayList<String> list;
    /**
     * When true, the next successful config load chooses the tab by the current hour instead of
     * keeping the last tab. After that choice it is reset to false.
     */
    boolean firstInist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binding must follow setContentView, because the @BindView fields are looked
        // up in the inflated layout.
        setContentView(R.layout.activity_sel_food_new_new);
        ButterKnife.bind(this);
        tvTitleBottom.setVisibility(View.VISIBLE);
        tvTitleBottom.setText(SharePreUtil.getInstance().getCurStore().getWh_name() + "");
        tvTitle.setText("排餐计划");
        mainMenu.setVisibility(View.VISIBLE);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(Tools.setLightDarkImage(R.mipmap.w_setting_light, R.mipmap.w_setting_dark));
        // Makes the first config response pick the tab by time of day.
        firstInist = true;
        ll_bottom = findViewById(R.id.ll_bottom);
        // The bottom action bar stays hidden until the config shows at least one meal tab.
        ll_bottom.setVisibility(View.GONE);
        // meal_type is still "" here, so getCheckMealTab returns the vice-meal id. That index is
        // ignored on this first call because firstInist is true.
        initMealSelected(getCheckMealTab());
        // Every dayInfo, delete and clean request sends this date. It starts as today and changes
        // only through the date picker.
        mDate = DateUtil.getCurrentDate();
        tvDateStamp.setText(mDate);
        tvDateWeek.setText(DateUtil.getDayInWeek(mDate));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reloads the current tab's rows without refetching the meal config.
                // finishRefresh(2000) closes the header after a delay even if the response is
                // late, and initMealData also closes it when the response arrives.
                initMealData(getCheckMealTab());
                refreshlayout.finishRefresh(2000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more re-requests the same whole day rather than a next page, so it has the
                // same effect as a refresh.
                initMealData(getCheckMealTab());
                refreshlayout.finishLoadMore(2000);
            }
        });
        rvSelFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Because paiCanFoodJs is null at this point, getItemCount returns 0 until initMealData
        // delivers rows.
        selFoodAdapter = new SelFoodAdapter(paiCanFoodJs);
        rvSelFood.setAdapter(selFoodAdapter);
    }

    /**
     * 初始化选择的餐别
     */
    private void initMealSelected(int index) {
        // Fetches the store's meal-type switches and rebuilds the tab row from them. On success it
        // selects a tab, which chains into initMealData, so loading is dismissed by that request.
        // Each failure branch dismisses loading itself.
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/configInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Three cases show the "set up meal types first" state: no data, data that parses
                // to null, or a config with every meal off. Each hides the tabs and the bottom
                // bar, clears the list and shows the empty background.
                if (result.getResult() == 1) {
                    if (result.getData() != null) {
                        PaiCanConfigJs paiCanConfigJs = JSON.parseObject(result.getData(), PaiCanConfigJs.class);
                        if (paiCanConfigJs != null) {
                            // Both collections are cleared before the has* calls so that repeated
                            // reloads do not add the same tab twice.
                            mealTabs.clear();
                            stringIntegerMap.clear();
                            // The call order fixes the order of mealTabs, and with it which tab
                            // mealTabs.get(0) falls back to.
                            hasBreakfast(paiCanConfigJs.isBreakfast());
                            hasLunch(paiCanConfigJs.isLunch());
                            hasDinner(paiCanConfigJs.isDinner());
                            hasSnack(paiCanConfigJs.isMidnight());
                            hasViceMeal(paiCanConfigJs.isVicemeal());

                            if (mealTabs.size() > 0) {
                                // First load, or first load after a config save or request code
                                // 12: choose by hour. Otherwise keep the tab the caller passed,
                                // usually the one that was selected before the reload.
                                if (firstInist) {
                                    firstInist = false;
                                    switchTabByTime();
                                } else {
                                    clickSwitchTab(index);
                                }
                                // Clears the empty-state background. setDataList sets it again
                                // after the rows load, depending on whether any came back.
                                rvSelFood.setBackgroundResource(R.drawable.shape_null);
                                llShellContainer.setVisibility(View.VISIBLE);
                                ll_bottom.setVisibility(View.VISIBLE);
                            } else {
                                disMissLoading();
                                Tools.showToast("您还没设置餐别，请先设置餐别！");
                                llShellContainer.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                                if (selFoodAdapter != null) {
                                    selFoodAdapter.setDataList(null);
                                }
                                // Set after setDataList(null), which has already chosen the same
                                // background, so the empty state shows either way.
                                rvSelFood.setBackgroundResource(R.mipmap.no_data_bg);
                            }
                        } else {
                            disMissLoading();
                            Tools.showToast("您还没设置餐别，请先设置餐别！");
                            ll_bottom.setVisibility(View.GONE);
                            llShellContainer.setVisibility(View.GONE);
                            rvSelFood.setBackgroundResource(R.mipmap.no_data_bg);
                            if (selFoodAdapter != null) {
                                selFoodAdapter.setDataList(null);
                            }
                        }
                    } else {
                        disMissLoading();
                        Tools.showToast("您还没设置餐别，请先设置餐别！");
                        llShellContainer.setVisibility(View.GONE);
                        ll_bottom.setVisibility(View.GONE);
                        if (selFoodAdapter != null) {
                            selFoodAdapter.setDataList(null);
                        }
                        rvSelFood.setBackgroundResource(R.mipmap.no_data_bg);
                    }
                } else {
                    // When the server reports failure, tabs and rows stay as they were; only the
                    // message is shown.
                    disMissLoading();
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }

    /**
     * 切换tab
     * 根据当前时间自动切换餐别Tab
     * 1.早餐： 04:00~10:00
     * 2.午餐： 10:00~15:00
     * 3.晚餐： 15:00~22:00
     * 4.夜宵： 22:00~04:00
     */
    private void switchTabByTime() {
        // Picks the tab from the current hour, falling back to the first enabled tab when the
        // preferred meal is off. For example, at 8 o'clock with only lunch and dinner enabled,
        // "早餐" is missing, so mealTabs.get(0), the lunch tab, is chosen.
        int currentHour = DateUtil.getCurrentHour();
        if (currentHour >= 4 && currentHour < 10) {
            if (stringIntegerMap.containsKey("早餐")) {
                clickSwitchTab(stringIntegerMap.get("早餐"));
            } else {
                // Every hour from 0 to 23 matches at least one block below, so some tab is always
                // selected and initMealData always runs.
                clickSwitchTab(mealTabs.get(0));
            }
        }
        if (currentHour >= 10 && currentHour < 15) {
            if (stringIntegerMap.containsKey("午餐")) {
                clickSwitchTab(stringIntegerMap.get("午餐"));
            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
        // This block also matches hours 22 and 23. For those hours the night block below runs
        // afterwards, and its selection is the one left in place.
        if (currentHour >= 15) {
            if (stringIntegerMap.containsKey("晚餐")) {
                clickSwitchTab(stringIntegerMap.get("晚餐"));
            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
        // Covers 22–23 and 0–3. At 2 o'clock, for example, only this block matches.
        if (currentHour >= 22 || currentHour < 4) {
            if (stringIntegerMap.containsKey("夜宵")) {
                clickSwitchTab(stringIntegerMap.get("夜宵"));
            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
    }

    /**
     * 是否有副正餐，控制餐别Tab显示
     */
    private void hasViceMeal(boolean vicemeal) {
        // Each has* method follows the same pattern: show or hide the tab's shell, and when the
        // meal is enabled, register its tab id in mealTabs and under its label in
        // stringIntegerMap.
        if (vicemeal) {
            rl_shell_vicemeal.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_vicemeal);
            stringIntegerMap.put("副正餐", R.id.tv_sel_vicemeal);
        } else {
            rl_shell_vicemeal.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有夜宵，控制餐别Tab显示
     */
    private void hasSnack(boolean midnight) {
        if (midnight) {
            rlShellOther.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_other);
            stringIntegerMap.put("夜宵", R.id.tv_sel_other);
        } else {
            rlShellOther.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有晚餐，控制餐别Tab显示
     */
    private void hasDinner(boolean dinner) {
        if (dinner) {
            rlShellDinner.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_dinner);
            stringIntegerMap.put("晚餐", R.id.tv_sel_dinner);
        } else {
            rlShellDinner.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有午餐，控制餐别Tab显示
     */
    private void hasLunch(boolean lunch) {
        if (lunch) {
            rlShellLunch.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_lunch);
            stringIntegerMap.put("午餐", R.id.tv_sel_lunch);
        } else {
            rlShellLunch.setVisibility(View.GONE);
        }
    }

    /**
     * 是否有早餐，控制餐别Tab显示
     */
    private void hasBreakfast(boolean breakfast) {
        if (breakfast) {
            rlShellBreakfast.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_breakfast);
            stringIntegerMap.put("早餐", R.id.tv_sel_breakfast);
        } else {
            rlShellBreakfast.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler for the tabs, the header buttons and the action buttons, chosen by the
     * tapped view's id. Most cases send a request whose callback reloads tabs and rows through
     * initMealSelected.
     */
    @OnClick({2131299141, 2131298506, 2131297626, 2131296922, 2131299444, 2131299449, 2131299448, 2131299451,
            2131299457})
    public void onViewClicked(View view) {
        // Used only by the bulk-delete case to collect comma-separated line ids. Popup listeners
        // below declare their own local str.
        String str = "";
        switch (view.getId()) {
            case R.id.tv_add_food:
                // 去选择商品
                if ("".equals(meal_type)) {
                    Tools.showToast("请选择排餐类型");
                    return;
                }
                // Sends the rows already planned, as JSON, with the meal type and date. Request
                // code 13 makes onActivityResult reload tabs and rows when the result is
                // RESULT_OK.
                startActivityForResult(
                        new Intent(this, PaiCanJiHuaAddFoodActivity.class)
                                .putExtra("listSelected", Tools.toJson(mDataList, 1)).putExtra("meal_type", meal_type)
                                .putExtra("date", mDate),
                        13);
                break;
            case R.id.tv_more_show:
                // A new bottom sheet and new listeners are created on every tap, and the
                // option-row fields are reassigned to the new sheet.
                bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_paican_more_option_new);
                viewDialog = bottomDialogUtil.getViewDialog();
                llCopyMealType = viewDialog.findViewById(R.id.ll_copy_meal_type);
                llCopyDay = viewDialog.findViewById(R.id.ll_copy_day);
                llCleanMealType = viewDialog.findViewById(R.id.ll_clean_meal_type);
                llCleanDay = viewDialog.findViewById(R.id.ll_clean_day);
                // "Copy meal type" passes meal_type, while "copy day" below passes only the date.
                // That missing extra is the only difference the copy screen receives.
                llCopyMealType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                        Intent intent = new Intent(mActivity, CopyPaiCanToDayOrTypeActivity.class);
                        intent.putExtra("mDate", mDate);
                        intent.putExtra("meal_type", meal_type);
                        startActivityForResult(intent, CopyPaiCanToDayOrTypeActivity.REQUEST_CODE);
                    }
                });
                llCopyDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                        Intent intent = new Intent(mActivity, CopyPaiCanToDayOrTypeActivity.class);
                        intent.putExtra("mDate", mDate);
                        startActivityForResult(intent, CopyPaiCanToDayOrTypeActivity.REQUEST_CODE);
                    }
                });
                // Clearing the whole day sends emptyPaican without meal_type. The meal-type option
                // below adds meal_type to the same endpoint.
                llCleanDay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                        BottomDeleteTipDialog bottomDeleteTipDialog = new BottomDeleteTipDialog(mActivity);
                        bottomDeleteTipDialog.setMessage("确定要清空当天排餐？");
                        bottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
                            @Override
                            public void onTopClick() {
                                Map<String, String> map = new HashMap<>();
                                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                                map.put("date", mDate);
                                RetofitM.getInstance().request("/mapp/paican/emptyPaican", map, new ICallBack() {
                                    @Override
                                    public void response(SimpleDataResult result) {
                                        // The message is shown and tabs and rows reload whether or
                                        // not the server reports success.
                                        Tools.showToast(result.getMessage() + "");
                                        initMealSelected(getCheckMealTab());
                                    }
                                });
                            }

                            @Override
                            public void onBottomClick() {

                            }
                        });
                        bottomDeleteTipDialog.show();
                    }
                });

                llCleanMealType.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                        BottomDeleteTipDialog bottomDeleteTipDialog = new BottomDeleteTipDialog(mActivity);
                        bottomDeleteTipDialog.setMessage("确定要清空该餐别排餐？");
                        bottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
                            @Override
                            public void onTopClick() {
                                Map<String, String> map = new HashMap<>();
                                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                                map.put("date", mDate);
                                map.put("meal_type", meal_type);
                                RetofitM.getInstance().request("/mapp/paican/emptyPaican", map, new ICallBack() {
                                    @Override
                                    public void response(SimpleDataResult result) {
                                        Tools.showToast(result.getMessage() + "");
                                        initMealSelected(getCheckMealTab());
                                    }
                                });
                            }

                            @Override
                            public void onBottomClick() {

                            }
                        });
                        bottomDeleteTipDialog.show();
                    }
                });
                break;

            case R.id.tv_sel_breakfast:
            case R.id.tv_sel_lunch:
            case R.id.tv_sel_dinner:
            case R.id.tv_sel_vicemeal:
            case R.id.tv_sel_other:
                clickSwitchTab(view.getId());
                break;
            case R.id.main_menu:
                // 返回
                finish();
                break;
            case R.id.iv_head_right:
                // 排餐配置
                Map<String, String> map = new HashMap<>();
                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                showLoading();
                // Uses post here, while the initial config load uses request, against the same
                // configInfo endpoint.
                RetofitM.getInstance().post("/mapp/paican/configInfo", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if (result.getResult() == 1) {
                            PaiCanConfigJs paiCanConfigJs = JSON.parseObject(result.getData(), PaiCanConfigJs.class);
                            // With no config stored yet, the dialog opens with a fresh config
                            // object whose switches all show the object's default values.
                            if (paiCanConfigJs == null) {
                                paiCanConfigJs = new PaiCanConfigJs();
                                paiCanConfigJs.setStore_id(SharePreUtil.getInstance().getStore().getWh_id());
                            }
                            // Switch views; activity_dialog_sel_meal (SelMealDialogActivity) has pictures.
                            CustomDialogUtil customDialogUtil = new CustomDialogUtil(mActivity, R.layout.dialog_paican_config);

                            View dialogview = customDialogUtil.getDialogview();
                            ivBg = dialogview.findViewById(R.id.iv_bg);
                            tvBreakfast = dialogview.findViewById(R.id.tv_breakfast);
                            ivSwitchBreakfast = dialogview.findViewById(R.id.iv_switch_breakfast);
                            tvLunch = dialogview.findViewById(R.id.tv_lunch);
                            ivSwitchLunch = dialogview.findViewById(R.id.iv_switch_lunch);
                            tvDinner = dialogview.findViewById(R.id.tv_dinner);
                            ivSwitchDinner = dialogview.findViewById(R.id.iv_switch_dinner);
                            tvSnack = dialogview.findViewById(R.id.tv_snack);
                            ivSwitchSnack = dialogview.findViewById(R.id.iv_switch_snack);
                            tvVicemeal = dialogview.findViewById(R.id.tv_vicemeal);
                            ivSwitchVicemeal = dialogview.findViewById(R.id.iv_switch_vicemeal);
                            tvCommit = dialogview.findViewById(R.id.tv_commit);
                            ivCancel = dialogview.findViewById(R.id.iv_cancel);

                            // Pre-checks each switch from the fetched config, so committing
                            // without changes sends the same values back.
                            ivSwitchBreakfast.setChecked(paiCanConfigJs.isBreakfast());
                            ivSwitchLunch.setChecked(paiCanConfigJs.isLunch());
                            ivSwitchDinner.setChecked(paiCanConfigJs.isDinner());
                            ivSwitchSnack.setChecked(paiCanConfigJs.isMidnight());
                            ivSwitchVicemeal.setChecked(paiCanConfigJs.isVicemeal());
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialogUtil.disMiss();
                                }
                            });
                            tvCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showLoading();
                                    Map<String, String> map = new HashMap<>();
                                    map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                                    // Builds the config JSON by string concatenation of the five
                                    // switch states. For example, with only breakfast on, it sends
                                    // "breakfast": true and false for dinner, lunch, midnight and
                                    // vicemeal.
                                    map.put("config", "{\n" +
                                            "    \"breakfast\": " + ivSwitchBreakfast.isChecked() + ",\n" +
                                            "    \"dinner\": " + ivSwitchDinner.isChecked() + ",\n" +
                                            "    \"lunch\": " + ivSwitchLunch.isChecked() + ",\n" +
                                            "    \"midnight\": " + ivSwitchSnack.isChecked() + ",\n" +
                                            "    \"vicemeal\": " + ivSwitchVicemeal.isChecked() + "\n" +
                                            "}");
                                    RetofitM.getInstance().request("/mapp/paican/configSave", map, new ICallBack() {
                                        @Override
                                        public void response(SimpleDataResult result) {
                                            disMissLoading();
                                            // After a successful save the tab is chosen by hour
                                            // again, because the tab that was selected may now be
                                            // disabled. On failure the dialog stays open with the
                                            // server's message.
                                            if (result.getResult() == 1) {
                                                firstInist = true;
                                                initMealSelected(getCheckMealTab());
                                                customDialogUtil.disMiss();
                                            } else {
                                                Tools.showToast(result.getMessage() + "");
                                            }
                                        }
                                    });
                                }
                            });
                        } else {
                            Tools.showToast(result.getMessage() + "");
                        }
                    }
                });
                break;

            case R.id.ll_btn_copy:
                // A fast repeated tap is ignored, so only one popup is built.
                if (Tools.isFastClick()) {
                    return;
                }
                list = new ArrayList<>();
                list.add("复制该餐别");
                list.add("复制当天");
                leftBottomWindow = new BubblePopupWindow(list, mActivity, 88, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leftBottomWindow.dismiss();
                        // The tapped popup item's tag is its label text, so the equality checks
                        // below must match the strings added to list.
                        String str = (String) view.getTag();
                        Intent intent = new Intent(mActivity, CopyPaiCanToDayOrTypeActivity.class);
                        intent.putExtra("mDate", mDate);
                        // "复制该餐别" adds meal_type. The "复制当天" branch adds nothing, so the copy
                        // screen gets only the date, as in the bottom-sheet option.
                        if (str.equals("复制该餐别")) {
                            intent.putExtra("meal_type", meal_type);
                        } else if (str.equals("复制当天")) {

                        }
                        startActivityForResult(intent, CopyPaiCanToDayOrTypeActivity.REQUEST_CODE);
                    }
                });
                leftBottomWindow.show(view, Gravity.TOP);
                break;
            case R.id.ll_btn_clean:
                if (Tools.isFastClick()) {
                    return;
                }
                list = new ArrayList<>();
                list.add("清空该餐别");
                list.add("清空当天");
                leftBottomWindow = new BubblePopupWindow(list, mActivity, 95, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        leftBottomWindow.dismiss();
                        String str = (String) view.getTag();
                        // The request map is built before confirmation. meal_type is included only
                        // for the single-meal option, and its value is captured at tap time, not
                        // at confirm time.
                        Map<String, String> map = new HashMap<>();
                        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                        map.put("date", mDate);
                        if (str.equals("清空该餐别")) {
                            map.put("meal_type", meal_type);
                        } else if (str.equals("清空当天")) {

                        }
                        DialogUtil dialogUtil = new DialogUtil(mActivity);
                        DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                        // For example, the label "清空当天" produces "是否确定清空当天排餐？".
                        viewHolder.tvDialogContent.setText("是否确定" + str + "排餐？");
                        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RetofitM.getInstance().request("/mapp/paican/emptyPaican", map,
                                        new ICallBack() {
                                            @Override
                                            public void response(SimpleDataResult result) {
                                                // The confirmation dialog closes only when the
                                                // response arrives. Until then it stays open after
                                                // the confirm tap.
                                                dialogUtil.disMiss();
                                                Tools.showToast(result.getMessage() + "");
                                                initMealSelected(getCheckMealTab());
                                            }
                                        });
                            }
                        });
                    }
                });
                leftBottomWindow.show(view, Gravity.TOP);
                break;
            case R.id.tv_delete:
                // Before any rows have loaded, or after the list was cleared, there is nothing to
                // collect.
                if (mDataList == null) {
                    return;
                }
                // Collects the line ids of all rows marked selected, each followed by a comma.
                for (int itemPosition = 0; itemPosition < mDataList.size(); itemPosition++) {
                    if (mDataList.get(itemPosition).isSelected()) {
                        str = str + mDataList.get(itemPosition).getLine_id() + ",";
                    }
                }
                // 去掉末尾的逗号
                if (str.contains(",")) {
                    // For example, selected line ids 7 and 9 give "7,9," here and "7,9" after
                    // trimming. If no row is selected, str stays "" and is still sent as lines.
                    str = str.substring(0, str.length() - 1);
                }
                map = new HashMap<>();
                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                map.put("odate", mDate);
                map.put("meal_type", meal_type);
                // dayDelete takes the date as odate and the ids as one comma-joined lines value.
                // The single-row delete in the adapter uses the same keys.
                map.put("lines", str);
                RetofitM.getInstance().request("/mapp/paican/dayDelete", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        Tools.showToast(result.getMessage() + "");
                        initMealSelected(getCheckMealTab());
                    }
                });
                break;
        }
    }

    private void clickSwitchTab(int i) {
        // Exactly one shell is marked selected when i is one of the five tab ids; any other id
        // leaves none selected.
        rlShellBreakfast.setSelected(i == R.id.tv_sel_breakfast);
        rlShellLunch.setSelected(i == R.id.tv_sel_lunch);
        rlShellDinner.setSelected(i == R.id.tv_sel_dinner);
        rlShellOther.setSelected(i == R.id.tv_sel_other);
        rl_shell_vicemeal.setSelected(i == R.id.tv_sel_vicemeal);
        // meal_type is derived from whichever tab text view reports selected, defaulting to "5".
        // initMealData then overwrites it through getMealTypeById from the id itself.
        meal_type = tvSelBreakfast.isSelected() ? "1" :
                tvSelLunch.isSelected() ? "2" :
                        tvSelDinner.isSelected() ? "3" :
                                tvSelOther.isSelected() ? "4" :
                                        "5";
        // Selecting a tab always reloads that tab's rows for mDate.
        initMealData(i);
    }

    public int getCheckMealTab() {
        // The reverse of getMealTypeById. For example, meal_type "3" gives the dinner tab id, and
        // "" or "5" gives the vice-meal id, so the vice-meal tab is the default before any tab has
        // been chosen.
        return meal_type.equals("1") ? R.id.tv_sel_breakfast :
                meal_type.equals("2") ? R.id.tv_sel_lunch :
                        meal_type.equals("3") ? R.id.tv_sel_dinner :
                                meal_type.equals("4") ? R.id.tv_sel_other :
                                        R.id.tv_sel_vicemeal;
    }

    /**
     * Maps a tab id to its meal code and also stores it in meal_type, so calling it changes the
     * state that later requests send. Any id other than the first four maps to "5".
     */
    public String getMealTypeById(int checkMealTab) {
        // 早餐传1，午餐传2，晚餐传3，夜宵传4,副正餐传5
        meal_type = checkMealTab == R.id.tv_sel_breakfast ? "1" :
                checkMealTab == R.id.tv_sel_lunch ? "2" :
                        checkMealTab == R.id.tv_sel_dinner ? "3" :
                                checkMealTab == R.id.tv_sel_other ? "4" :
                                        "5";
        return meal_type;
    }

    /**
     * Loads the rows for mDate and the given tab. The meal type sent is derived from the tab id,
     * and meal_type is updated to match as a side effect.
     */
    private void initMealData(int checkMealTab) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("odate", mDate);
        // 早餐传1，午餐传2，晚餐传3，夜宵传4,副正餐传5
        map.put("meal_type", getMealTypeById(checkMealTab));
        showLoading();
        RetofitM.getInstance().request("/mapp/paican/dayInfo", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Ends any pull-to-refresh or load-more animation as soon as the response arrives,
                // whatever the result.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
                if (result.getResult() == 1) {
                    // setDataList also reassigns mDataList and switches between the empty and
                    // normal background. On failure the current rows stay.
                    paiCanFoodJs = JSON.parseArray(result.getRows(), PaiCanFoodJs.class);
                    selFoodAdapter.setDataList(paiCanFoodJs);
                } else {
                    Tools.showToast(result.getMessage() + "");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return triggers a reload; a cancelled child screen leaves tabs and rows
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 13:
                    initMealSelected(getCheckMealTab());
                    break;
                case 88:
                    initMealSelected(getCheckMealTab());
                    break;
                // Besides reloading, code 12 makes the tab be chosen by hour again, like a config
                // save.
                case 12:
                    firstInist = true;
                    initMealSelected(getCheckMealTab());
                    break;

                case 10:
                    initMealSelected(getCheckMealTab());
                    break;
                case 10088:// 编辑商品
                    initMealSelected(getCheckMealTab());
                    break;
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens a date picker for the selected date. The six-flag array passed to the helper has only
     * its first three flags set.
     */
    @Override
    @OnClick(2131297963)
    public void onViewClicked() {
        String currentYearMonth = mDate;
        // When the selected date contains "-02-", the picker instead opens on day 01 of the
        // current year-month from DateUtil.
        if (currentYearMonth.contains("-02-")) {
            currentYearMonth = DateUtil.getCurrentYearMonth() + "-01";
        }
        DateUtil.initCustomTimePicker(this, currentYearMonth, new boolean[]{true, true, true, false, false, false}, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mDate = DateUtil.getTime(date);
                tvDateStamp.setText(mDate);
                tvDateWeek.setText(DateUtil.getDayInWeek(mDate));
                // A date change reloads only the current tab's rows; the meal config is not
                // refetched.
                initMealData(getCheckMealTab());
            }
        }).show();
    }

    /**
     * Adapter for the planned rows. It keeps no list of its own but reads and writes the
     * activity's mDataList, and it handles row and delete taps itself as their click listener.
     */
    public class SelFoodAdapter extends RecyclerView.Adapter<SelFoodAdapter.SelFoodViewHolder>
            implements View.OnClickListener {

        public SelFoodAdapter(List<PaiCanFoodJs> paiCanFoodJs) {
            // Stores the given list as the activity's mDataList, which is null when onCreate
            // constructs the adapter.
            mDataList = paiCanFoodJs;
        }

        public void setDataList(List<PaiCanFoodJs> paiCanFoodJs) {
            mDataList = paiCanFoodJs;
            // A null or empty list shows the no-data background on the RecyclerView; otherwise the
            // background is cleared.
            if (paiCanFoodJs == null || paiCanFoodJs.size() <= 0) {
                rvSelFood.setBackgroundResource(R.mipmap.no_data_bg);
            } else {
                rvSelFood.setBackgroundResource(R.drawable.shape_null);
            }
            notifyDataSetChanged();
        }

        @Override
        public SelFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelFoodViewHolder(getLayoutInflater().inflate(R.layout.item_food_sel_new_new, parent, false));
        }

        @Override
        public void onBindViewHolder(SelFoodViewHolder holder, final int position) {
            // Rows are read by position from mDataList, so that list must not change without
            // notifyDataSetChanged, which setDataList calls.
            final PaiCanFoodJs paiCanFoodJs = mDataList.get(position);
            holder.tvFoodName.setText(paiCanFoodJs.getSku_name());
            holder.tvMealCount.setText(Tools.to2dotString(paiCanFoodJs.getQty()) + "");
            holder.tvUnitName.setText(paiCanFoodJs.getUnit_name());
            holder.btnDelete.setOnClickListener(this);
            // The adapter position is stored as the tag, and onClick reads it back to find the
            // row.
            holder.btnDelete.setTag(position);
            holder.ll_item_root.setOnClickListener(this);
            holder.ll_item_root.setTag(position);
        }

        @Override
        public int getItemCount() {
            // Null counts as zero rows, so the adapter can hold a null list safely before the
            // first load and after clearing.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position set in onBindViewHolder for either the row or its delete
            // button.
            int pos = (int) v.getTag();
            final PaiCanFoodJs foodJs = mDataList.get(pos);
            switch (v.getId()) {
                case R.id.ll_item_root:
                    List<PaiCanFoodJs> paiCanFoodJsList = new ArrayList<>();
                    paiCanFoodJsList.add(foodJs);
                    String listSelected = JSONArray.toJSONString(paiCanFoodJsList);
                    // Opens the quantity screen with a one-element JSON array of the tapped row.
                    // Request code 10088 makes onActivityResult reload on RESULT_OK.
                    startActivityForResult(new Intent(NewSelFoodActivity.this, InputCountActivity.class).putExtra("paiCanFoodJsList", listSelected), 10088);
                    break;
                case R.id.btnDelete:
                    final DialogUtil dialogUtil = new DialogUtil(NewSelFoodActivity.this);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogContent.setText("确定要删除吗？");
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                            Map<String, String> map = new HashMap<>();
                            map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                            map.put("odate", mDate);
                            map.put("meal_type", meal_type);
                            // Deletes just this row's line id with the current date and meal type,
                            // using the same endpoint as the bulk delete.
                            map.put("lines", foodJs.getLine_id());
                            RetofitM.getInstance().request("/mapp/paican/dayDelete", map, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    Tools.showToast(result.getMessage() + "");
                                    // Reloads tabs and rows after the response, whether or not the
                                    // delete succeeded.
                                    initMealSelected(getCheckMealTab());
                                }
                            });
                        }
                    });
                    break;
            }
        }

        /**
         * Holds one row's views, looked up once when the holder is created and reused on each
         * bind.
         */
        public class SelFoodViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout ll_item_root;
            private AutofitTextView tvFoodName;
            private TextView tvMealCount;
            private Button btnDelete;
            private TextView tvUnitName;

            SelFoodViewHolder(View itemView) {
                super(itemView);
                ll_item_root = itemView.findViewById(R.id.ll_item_root);
                tvFoodName = itemView.findViewById(R.id.tv_food_name);
                tvMealCount = itemView.findViewById(R.id.tv_meal_count);
                btnDelete = itemView.findViewById(R.id.btnDelete);
                tvUnitName = itemView.findViewById(R.id.tv_unit_name);
            }
        }
    }
}
