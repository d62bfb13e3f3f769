/*
 * Shows and edits the food scheduled for one store, date and meal tab. Loading runs in two stages:
 * initMealSelected fetches the store's meal configuration, shows only the enabled tabs and picks
 * one, and clickSwitchTab then calls initMealData to fetch that day's food for the tab into
 * SelFoodAdapter. The current tab is kept as meal_type, the date as mDate, and the displayed rows
 * as mDataList, which the adapter and the bulk delete share. After an edit, or when a sub-screen
 * returns, the chain reruns from the configuration request.
 */
package com.evtenix.ousicanteen.activitys.selfood;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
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
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PaiCanConfigJs;
import com.evtenix.ousicanteen.http.entity.PaiCanFoodJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.grantland.widget.AutofitTextView;

public class NewSelFoodActivity extends BaseActivityNew {
    @BindView(R.id.tv_sel_breakfast)
    TextView tvSelBreakfast;
    @BindView(R.id.rl_shell_breakfast)
    LinearLayout rlShellBreakfast;
    @BindView(R.id.tv_sel_lunch)
    TextView tvSelLunch;
    @BindView(R.id.rl_shell_lunch)
    LinearLayout rlShellLunch;
    @BindView(R.id.tv_sel_dinner)
    TextView tvSelDinner;
    @BindView(R.id.rl_shell_dinner)
    LinearLayout rlShellDinner;
    @BindView(R.id.tv_sel_other)
    TextView tvSelOther;
    @BindView(R.id.rl_shell_other)
    LinearLayout rlShellOther;
    @BindView(R.id.ll_shell_container)
    LinearLayout llShellContainer;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.tv_date_stamp)
    TextView tvDateStamp;
    @BindView(R.id.tv_add_food)
    TextView tvAddFood;
    @BindView(R.id.rv_sel_food)
    RecyclerView rvSelFood;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * View ids of the enabled tabs, appended in the order breakfast, lunch, dinner, late-night. It
     * is rebuilt on every configuration response, and its first entry is the fallback tab.
     */
    List<Integer> mealTabs = new ArrayList<>();
    /**
     * Maps the Chinese meal names checked by switchTabByTime to the matching tab view id. Only
     * enabled meals are present.
     */
    Map<String, Integer> stringIntegerMap = new HashMap<>();
    /**
     * Last food list parsed from a dayInfo response. It is null until the first successful load.
     */
    private List<PaiCanFoodJs> paiCanFoodJs;
    private SelFoodAdapter selFoodAdapter;
    String mDate;
    /**
     * When true, the next configuration response picks the tab by the current hour and ignores the
     * index it was given. It is set in onCreate and when request 12 returns, and cleared once it
     * has been used.
     */
    boolean firstInist;
    /**
     * Meal code sent to the server: "1" breakfast, "2" lunch, "3" dinner, "4" late-night, or empty
     * before any tab is chosen. When it is empty, getCheckMealTab returns the late-night tab id.
     */
    String meal_type = "";
    /**
     * Rows currently shown. They are written only through SelFoodAdapter, and read by the adapter
     * and by the bulk delete.
     */
    private List<PaiCanFoodJs> mDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_food);
        // Binding has to run before any of the @BindView fields below are used.
        ButterKnife.bind(this);
        tvTitle.setText("" + SharePreUtil.getInstance().getCurStore().getWh_name());
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("管理");

        firstInist = true;
        // meal_type is still empty here, so getCheckMealTab yields the late-night id. Because
        // firstInist is true, the response ignores that id and chooses the tab by time.
        initMealSelected(getCheckMealTab());

        mDate = DateUtil.getCurrentDate();
        tvDateStamp.setText(DateUtil.getDayInWeek(mDate) + "  " + mDate);
        // Pull-to-refresh and load-more both just reload the current tab's list; there is no
        // paging. The indicator closes after at most two seconds, or sooner when the dayInfo
        // response ends it.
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
        rvSelFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // paiCanFoodJs is still null here, so the adapter starts empty; getItemCount counts null
        // as zero rows.
        selFoodAdapter = new SelFoodAdapter(paiCanFoodJs);
        rvSelFood.setAdapter(selFoodAdapter);

    }

    /**
     * Fetches the store's meal configuration and rebuilds the tab bar. index is the tab to reopen
     * when firstInist is false. If no meal is enabled, the list is cleared and the no-data
     * background is shown.
     */
    private void initMealSelected(final int index) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // When tabs are enabled, the loading indicator stays on here, and initMealData's response
        // (reached through clickSwitchTab) dismisses it. Every other branch dismisses it directly.
        showLoading();
        RetofitM.getInstance().
                request("/mapp/paican/configInfo", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // Result 1 means success. Otherwise only the server message is shown, and
                        // the tabs and list stay as they were.
                        if (result.getResult() == 1) {
                            PaiCanConfigJs parseObject = JSON.parseObject(result.getData(), PaiCanConfigJs.class);
                            if (parseObject != null) {
                                // Both collections are cleared before the has* calls so tabs from
                                // an earlier configuration do not linger. The call order also
                                // fixes the order of mealTabs.
                                mealTabs.clear();
                                stringIntegerMap.clear();
                                hasBreakfast(parseObject.isBreakfast());
                                hasLunch(parseObject.isLunch());
                                hasDinner(parseObject.isDinner());
                                hasSnack(parseObject.isMidnight());
                                if (mealTabs.size() > 0) {
                                    if (firstInist) {
                                        firstInist = false;
                                        switchTabByTime();
                                    } else {
                                        clickSwitchTab(index);
                                    }
                                    // With at least one tab, the no-data background is replaced
                                    // and the tab bar is shown.
                                    rvSelFood.setBackgroundResource(R.drawable.shape_null);
                                    llShellContainer.setVisibility(View.VISIBLE);
                                } else {
                                    disMissLoading();
                                    rvSelFood.setBackgroundResource(R.mipmap.no_data_bg);
                                    llShellContainer.setVisibility(View.GONE);
                                    if (selFoodAdapter != null) {
                                        selFoodAdapter.setDataList(null);
                                    }
                                }
                            } else {
                                disMissLoading();
                                rvSelFood.setBackgroundResource(R.mipmap.no_data_bg);
                                llShellContainer.setVisibility(View.GONE);
                            }

                        } else {
                            disMissLoading();
                            Tools.showToast("" + result.getMessage());
                        }
                    }
                });
    }

    /**
     * Picks the tab for the current hour and falls back to the first enabled tab when that meal is
     * off. The ranges 4–9, 10–14, 15–21 and 22–3 cover each hour exactly once, so exactly one
     * clickSwitchTab runs. For example, at hour 12 with lunch off and breakfast on,
     * mealTabs.get(0) is the breakfast id. mealTabs must not be empty, which the caller checks.
     */
    private void switchTabByTime() {
        int currentHour = DateUtil.getCurrentHour();

        if (currentHour >= 4 && currentHour < 10) {
            //默认选择早餐
            if (stringIntegerMap.containsKey("早餐")) {
                clickSwitchTab(stringIntegerMap.get("早餐"));
            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
        if (currentHour >= 10 && currentHour < 15) {
            //午餐
            if (stringIntegerMap.containsKey("午餐")) {
                clickSwitchTab(stringIntegerMap.get("午餐"));

            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
        if (currentHour >= 15 && currentHour < 22) {
            //晚餐
            if (stringIntegerMap.containsKey("晚餐")) {
                clickSwitchTab(stringIntegerMap.get("晚餐"));

            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
        if (currentHour >= 22 || currentHour < 4) {

            //夜宵
            if (stringIntegerMap.containsKey("夜宵")) {
                clickSwitchTab(stringIntegerMap.get("夜宵"));

            } else {
                clickSwitchTab(mealTabs.get(0));
            }
        }
    }

    /**
     * Each has* method shows or hides one tab's container. When the meal is enabled, it also adds
     * the tab id to mealTabs and the meal name to stringIntegerMap.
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

    private void hasDinner(boolean dinner) {
        if (dinner) {
            rlShellDinner.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_dinner);
            stringIntegerMap.put("晚餐", R.id.tv_sel_dinner);

        } else {
            rlShellDinner.setVisibility(View.GONE);

        }
    }

    private void hasLunch(boolean lunch) {
        if (lunch) {
            rlShellLunch.setVisibility(View.VISIBLE);
            mealTabs.add(R.id.tv_sel_lunch);
            stringIntegerMap.put("午餐", R.id.tv_sel_lunch);

        } else {
            rlShellLunch.setVisibility(View.GONE);
        }
    }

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
     * One handler covers the back button, manage dialog, bulk delete, add food and the four meal
     * tabs.
     */
    @OnClick({R.id.tv_sel_breakfast, R.id.tv_sel_lunch, R.id.tv_ref_time, R.id.tv_add_food, R.id.tv_sel_dinner, R.id.tv_sel_other, R.id.tv_delete, R.id.main_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_delete:
                //删除所选食物
                String lines = "";
                if (mDataList == null) return;
                for (int i = 0; i < mDataList.size(); i++) {
                    if (mDataList.get(i).isSelected()) {
                        lines = lines + mDataList.get(i).getLine_id() + ",";

                    }
                }
                if (lines.contains(",")) {
                    lines.substring(0, lines.length() - 2);
                }

                Map<String, String> map = new HashMap<>();
                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                map.put("odate", mDate);
                map.put("meal_type", meal_type);
                map.put("lines", lines);
                // The response shows the message and reloads from the configuration, so the list
                // refreshes whether or not the delete succeeded.
                RetofitM.getInstance().
                        request("/mapp/paican/dayDelete", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                Tools.showToast("" + result.getMessage());
                                initMealSelected(getCheckMealTab());
                            }
                        });
                // Delete stays disabled after sending, and initMealData also disables it on every
                // reload.
                tvDelete.setEnabled(false);
                break;
            case R.id.tv_add_food:
                // Adding needs a chosen tab, because meal_type and mDate are passed to the add
                // screen. Its result comes back as request 13.
                if ("".equals(meal_type)) {
                    Tools.showToast("请选择排餐类型");
                    return;
                }

                Intent intent = new Intent(this, NewSelAddFoodActivity.class);
                intent.putExtra("meal_type", meal_type);
                intent.putExtra("date", mDate);
                startActivityForResult(intent, 13);
                break;
            case R.id.tv_ref_time:
                // The dialog's result returns as request 12, which makes the next configuration
                // response choose the tab by hour again.
                Intent intentDialog = new Intent(this, SelMealDialogActivity.class);
                startActivityForResult(intentDialog, 12);
                break;
            case R.id.tv_sel_breakfast:
            case R.id.tv_sel_dinner:
            case R.id.tv_sel_lunch:
            case R.id.tv_sel_other:
                clickSwitchTab(view.getId());
                break;

        }
    }

    /**
     * Marks only the matching tab container as selected, derives meal_type, then loads that tab's
     * food. meal_type is read from the tab text views' selected state, not from checkMealTab, and
     * is "4" when none of the first three reports selected. initMealData then sets meal_type again
     * from checkMealTab through getMealTypeById.
     */
    private void clickSwitchTab(int checkMealTab) {
        rlShellBreakfast.setSelected(checkMealTab == R.id.tv_sel_breakfast);
        rlShellLunch.setSelected(checkMealTab == R.id.tv_sel_lunch);
        rlShellDinner.setSelected(checkMealTab == R.id.tv_sel_dinner);
        rlShellOther.setSelected(checkMealTab == R.id.tv_sel_other);
        //初始化当前用餐餐段
        meal_type = tvSelBreakfast.isSelected() ? "1" : tvSelLunch.isSelected() ? "2" : tvSelDinner.isSelected() ? "3" : "4";
        initMealData(checkMealTab);
    }

    /**
     * Inverse of getMealTypeById. Any value other than "1" to "3", including the initial empty
     * string, maps to the late-night tab.
     */
    public int getCheckMealTab() {
        return meal_type.equals("1") ? R.id.tv_sel_breakfast : meal_type.equals("2") ? R.id.tv_sel_lunch : meal_type.equals("3") ? R.id.tv_sel_dinner : R.id.tv_sel_other;

    }

    /**
     * 返回数据库格式的用餐类型值
     */
    public String getMealTypeById(int checkMealTab) {
        // Besides returning the code, this assigns meal_type, so calling it changes the current
        // tab. An unrecognised id returns and stores an empty string.
        String mealType = "";
        if (checkMealTab == R.id.tv_sel_breakfast) {
            mealType = "1";
        } else if (checkMealTab == R.id.tv_sel_lunch) {
            mealType = "2";
        } else if (checkMealTab == R.id.tv_sel_dinner) {
            mealType = "3";
        } else if (checkMealTab == R.id.tv_sel_other) {
            mealType = "4";
        }
        this.meal_type = mealType;
        return mealType;
    }

    /**
     * Requests the food rows for the store, mDate and the tab. On success the adapter's list is
     * replaced; otherwise the server message is shown. Every response ends the loading indicator
     * and any refresh or load-more animation.
     */
    private void initMealData(final int checkMealTab) {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("odate", mDate);
        map.put("meal_type", getMealTypeById(checkMealTab));
        showLoading();
        RetofitM.getInstance().
                request("/mapp/paican/dayInfo", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        if (result.getResult() == 1) {
                            // The whole list is replaced, so selections made on the previous rows
                            // are lost.
                            paiCanFoodJs = JSON.parseArray(result.getRows(), PaiCanFoodJs.class);
                            selFoodAdapter.setDataList(paiCanFoodJs);
                        } else {
                            Tools.showToast("" + result.getMessage());
                        }
                    }
                });
        tvDelete.setEnabled(false);
    }


    /**
     * Each handled request code reloads the configuration and reopens the current tab: 10 is the
     * tray screen, 12 the meal dialog, 13 add food, 10088 count input. Only 12 first sets
     * firstInist, so the tab is chosen by hour. Any result other than RESULT_OK changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:
                    initMealSelected(getCheckMealTab());
                    break;
                case 12:
                    //切换排餐标签
                    firstInist = true;
                    initMealSelected(getCheckMealTab());

                    break;
                case 13:
                    initMealSelected(getCheckMealTab());
                    break;
                case 10088:
                    initMealSelected(getCheckMealTab());
                    break;

            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @OnClick(R.id.tv_date_stamp)
    @Override
    public void onViewClicked() {
        // A date picker opens at mDate. Choosing a date replaces mDate, updates the header and
        // reloads only the current tab, without fetching the configuration again.
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        DateUtil.initCustomTimePicker(this, mDate, type, false, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                mDate = DateUtil.getTime(date);
                tvDateStamp.setText(DateUtil.getDayInWeek(mDate) + "  " + mDate);
                initMealData(getCheckMealTab());
            }
        }).show();
    }

    /**
     * Lists the food rows. It keeps no list of its own but reads and writes the activity's
     * mDataList, so the activity and the adapter share the same rows.
     */
    public class SelFoodAdapter extends RecyclerView.Adapter<SelFoodAdapter.SelFoodViewHolder> implements View.OnClickListener {

        public SelFoodAdapter(List<PaiCanFoodJs> dataList) {
            mDataList = dataList;
        }

        /**
         * Replaces the rows and redraws every item; null shows an empty list.
         */
        public void setDataList(List<PaiCanFoodJs> dataList) {
            mDataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public SelFoodViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_food_sel_new, parent, false);
            return new SelFoodViewHolder(view);
        }

        /**
         * The row's position is stored as a tag on the row root and the delete button, so the
         * shared onClick can find the item. Both touch listeners return true, consuming every
         * event, and act only on ACTION_UP. The food picture opens a viewer, and the tray picture
         * opens the tray screen for this item as request 10.
         */
        @Override
        public void onBindViewHolder(SelFoodViewHolder holder, int position) {
            final PaiCanFoodJs paiCanFoodJs = mDataList.get(position);
            holder.tv_food_name.setText(paiCanFoodJs.getSku_name());
            holder.tv_price_yuanjia.setText("原价:" + paiCanFoodJs.getSku_final_price());
            holder.tv_price_huiyuanjia.setText("会员价:" + paiCanFoodJs.getProduct_member_price());
            ImageUtils.loadPicMinRound(paiCanFoodJs.getImg_url(), 5, holder.iv_food_pic);
            holder.iv_rb_sel_food.setSelected(paiCanFoodJs.isSelected());
            holder.ll_item_root.setOnClickListener(this);
            holder.ll_item_root.setTag(position);

            holder.iv_food_pic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        String img_url = paiCanFoodJs.getImg_url();
                        Tools.startViewPicActivity(NewSelFoodActivity.this, img_url);
                    }
                    return true;
                }
            });
            holder.iv_pans_pic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        startActivityForResult(new Intent(NewSelFoodActivity.this, NewSelPansActivity.class).putExtra("skuJs", paiCanFoodJs), 10);
                    }
                    return true;
                }
            });
            ImageUtils.loadPic(paiCanFoodJs.getTray_img(), 5, holder.iv_pans_pic, R.mipmap.add_pans_default);
            holder.tv_pans_name.setText("" + paiCanFoodJs.getTray_name());
            holder.tv_pans_no.setText("No." + paiCanFoodJs.getTray_code());
            holder.tv_meal_count.setText("" + paiCanFoodJs.getQty());
            // The dark overlay is shown only when the item has a tray code.
            if (TextUtils.isEmpty(paiCanFoodJs.getTray_code())) {
                holder.ll_dark_transparent_bg.setVisibility(View.GONE);
            } else {
                holder.ll_dark_transparent_bg.setVisibility(View.VISIBLE);
            }
            holder.btnDelete.setOnClickListener(this);
            holder.btnDelete.setTag(position);

        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is the position at bind time, so it indexes mDataList as it was when this
            // row was bound.
            int tag = (int) v.getTag();
            final PaiCanFoodJs paiCanFoodJs = mDataList.get(tag);
            switch (v.getId()) {
                // Deletes one row after confirmation, sending only its line id, then reloads from
                // the configuration.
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
                            map.put("lines", paiCanFoodJs.getLine_id());
                            RetofitM.getInstance().
                                    request("/mapp/paican/dayDelete", map, new ICallBack() {
                                        @Override
                                        public void response(SimpleDataResult result) {
                                            Tools.showToast("" + result.getMessage());
                                            initMealSelected(getCheckMealTab());
                                        }
                                    });
                        }
                    });
                    break;
                case R.id.ll_item_root:
                    // The single item is wrapped in a one-element JSON array and passed to
                    // InputCountActivity, whose result returns as request 10088.
                    List<PaiCanFoodJs> paiCanFoodJsList = new ArrayList<>();
                    paiCanFoodJsList.add(mDataList.get(tag));
                    String jsonStr = JSONArray.toJSONString(paiCanFoodJsList);
                    startActivityForResult(new Intent(NewSelFoodActivity.this, InputCountActivity.class).putExtra("paiCanFoodJsList", jsonStr), 10088);
                    break;
            }


        }

        /**
         * Row views are filled from the inflated item layout by the matching _ViewBinding class
         * when ButterKnife.bind runs.
         */
        public class SelFoodViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_rb_sel_food)
            ImageView iv_rb_sel_food;
            @BindView(R.id.iv_food_pic)
            ImageView iv_food_pic;
            @BindView(R.id.tv_price_huiyuanjia)
            TextView tv_price_huiyuanjia;
            @BindView(R.id.tv_price_yuanjia)
            TextView tv_price_yuanjia;
            @BindView(R.id.tv_meal_count)
            TextView tv_meal_count;
            @BindView(R.id.rl_pans_pic)
            CardView rl_pans_pic;
            @BindView(R.id.tv_food_name)
            AutofitTextView tv_food_name;
            @BindView(R.id.iv_pans_pic)
            ImageView iv_pans_pic;
            @BindView(R.id.tv_pans_no)
            TextView tv_pans_no;
            @BindView(R.id.btnDelete)
            TextView btnDelete;
            @BindView(R.id.ll_dark_transparent_bg)
            LinearLayout ll_dark_transparent_bg;
            @BindView(R.id.tv_pans_name)
            AutofitTextView tv_pans_name;
            @BindView(R.id.ll_item_root)
            LinearLayout ll_item_root;

            SelFoodViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
