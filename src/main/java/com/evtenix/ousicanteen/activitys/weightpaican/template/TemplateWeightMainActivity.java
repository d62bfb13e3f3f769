/*
 * Edits a weekly meal template: the user picks a weekday (1–7) from seven toggle views and a meal
 * from tabs built from the intent's timeInfoJsList, and the screen loads that day and meal's
 * dishes from the server into a RecyclerView. The fields day, meal_type and date_str hold the
 * current selection, and the load, clear, add-food and per-dish requests read them. Copy and clear
 * open a popup menu, and clearing and single-dish deletion both post to the same delete endpoint
 * with narrower or wider parameters. The inner adapter's setDataList is where each load ends, and
 * it also stops the loading and refresh animations.
 */
package com.evtenix.ousicanteen.activitys.weightpaican.template;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.weightpaican.WeightPaiCanBindDeviceActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.http.entity.TimeInfoJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.SelectCountryPW;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TemplateWeightMainActivity extends BaseActivityNew implements View.OnClickListener {
    private SmartRefreshLayout refreshLayout;
    private FrameLayout fl_time_week_list;
    /**
     * The seven weekday views in display order; selectDay walks this list so that only the tapped
     * view stays selected.
     */
    private List<View> viewList;
    private TextView tv_1_1;
    private TextView tv_1_2;
    private TextView tv_1_3;
    private TextView tv_1_4;
    private TextView tv_1_5;
    private TextView tv_1_6;
    private TextView tv_1_7;
    private TabWithIndicator twi_meal_type;
    private TextView tv_meal_time;
    private RecyclerView rv_reserve_food;
    private LinearLayout ll_btn_copy;
    private LinearLayout ll_btn_clean;
    private TextView tv_btn_add_food;

    /**
     * Names of the meals whose is_reserve equals 1, in timeInfoJsList order; a tab position
     * indexes into this list.
     */
    private ArrayList<String> tabItem;
    /**
     * Holds the popup that is showing so its item handler can dismiss it; each copy or clear tap
     * replaces it.
     */
    private SelectCountryPW selectCountryPW;
    private SelFoodAdapter selFoodAdapter;
    private LinearLayout ll_1;
    private List<TimeInfoJs> timeInfoJsList;

    // 周几，1-7
    private int day;
    /**
     * Set from the TimeInfoJs whose name matches the selected tab; it stays 0 until a tab
     * selection sets it.
     */
    private int meal_type;
    /**
     * Date text of the selected meal, shown before the dish count in the header.
     */
    private String date_str;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_weight_main);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("模板设置");

        refreshLayout = findViewById(R.id.refreshLayout);
        fl_time_week_list = findViewById(R.id.fl_time_week_list);
        ll_1 = findViewById(R.id.ll_1);
        viewList = new ArrayList<>();
        tv_1_1 = findViewById(R.id.tv_1_1);
        tv_1_1.setOnClickListener(this);
        // Weekday 1 starts selected and day is set to 1 to match, so the first load asks for day
        // 1.
        tv_1_1.setSelected(true);
        day = 1;

        tv_1_2 = findViewById(R.id.tv_1_2);
        tv_1_2.setOnClickListener(this);
        tv_1_3 = findViewById(R.id.tv_1_3);
        tv_1_3.setOnClickListener(this);
        tv_1_4 = findViewById(R.id.tv_1_4);
        tv_1_4.setOnClickListener(this);
        tv_1_5 = findViewById(R.id.tv_1_5);
        tv_1_5.setOnClickListener(this);
        tv_1_6 = findViewById(R.id.tv_1_6);
        tv_1_6.setOnClickListener(this);
        tv_1_7 = findViewById(R.id.tv_1_7);
        tv_1_7.setOnClickListener(this);
        viewList.add(tv_1_1);
        viewList.add(tv_1_2);
        viewList.add(tv_1_3);
        viewList.add(tv_1_4);
        viewList.add(tv_1_5);
        viewList.add(tv_1_6);
        viewList.add(tv_1_7);

        twi_meal_type = findViewById(R.id.twi_meal_type);
        tv_meal_time = findViewById(R.id.tv_meal_time);
        rv_reserve_food = findViewById(R.id.rv_reserve_food);
        ll_btn_copy = findViewById(R.id.ll_btn_copy);
        ll_btn_copy.setOnClickListener(this);
        ll_btn_clean = findViewById(R.id.ll_btn_clean);
        ll_btn_clean.setOnClickListener(this);
        tv_btn_add_food = findViewById(R.id.tv_btn_add_food);
        tv_btn_add_food.setOnClickListener(this);

        rv_reserve_food.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
        selFoodAdapter = new SelFoodAdapter();
        rv_reserve_food.setAdapter(selFoodAdapter);

        // The caller must pass "timeInfoJsList" as a JSON array of TimeInfoJs; the loop below
        // iterates the result with no null check.
        timeInfoJsList = JSON.parseArray(getIntent().getStringExtra("timeInfoJsList"), TimeInfoJs.class);
        Log.e("AAAAAA===MMMM", "onCreate: " + getIntent().getStringExtra("timeInfoJsList"));
        tabItem = new ArrayList<>();
        tabItem.clear();
        // Only meals flagged is_reserve == 1 become tabs; other meals stay in timeInfoJsList and
        // are still searched by name below.
        for (int i = 0; i < timeInfoJsList.size(); i++) {
            TimeInfoJs timeInfoJsq = timeInfoJsList.get(i);
            if (timeInfoJsq.getIs_reserve() == 1) {
                tabItem.add(timeInfoJsq.getMeal_name());
            }
        }

        // Maps the tab position back to a meal by matching names; if several entries share a name,
        // each one is marked selected and the last match sets meal_type and date_str. Any
        // exception is swallowed, so a failed lookup keeps the previous selection and skips the
        // reload.
        twi_meal_type.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {

            @Override
            public void onTabSelected(int tabPosition) {
                try {
                    String select = tabItem.get(tabPosition);
                    for (int i = 0; i < timeInfoJsList.size(); i++) {
                        TimeInfoJs timeInfoJsq = timeInfoJsList.get(i);
                        if (timeInfoJsq.getMeal_name().equals(select)) {
                            meal_type = timeInfoJsq.getMeal_type();
                            timeInfoJsq.setSelected(true);
                            date_str = timeInfoJsq.getDate_str();
                        }
                    }
                    initDateMealPaiCanInfo();
                } catch (Exception e) {
                }
            }
        });

        // tabItem is never null here; an empty list means no meal is open for reservation, so the
        // screen closes after the toast.
        if (tabItem == null || tabItem.size() == 0) {
            Tools.showToast("没有选中餐别,请先设置并选择餐别！");
            finish();
        } else {
            // The first tab is the default, but the loop overrides it with the name of any meal
            // whose type equals meal_type, which is still 0 here, the last such match winning; if
            // no meal has type 0, the first tab name stands.
            String select = tabItem.get(0);
            for (int i = 0; i < timeInfoJsList.size(); i++) {
                TimeInfoJs timeInfoJsq = timeInfoJsList.get(i);
                if (timeInfoJsq.getMeal_type() == meal_type) {
                    select = timeInfoJsq.getMeal_name();
                }
            }
            twi_meal_type.initView(tabItem, select);

            // The refresh listener is registered only when tabs exist; a pull reloads the current
            // day and meal.
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                        initDateMealPaiCanInfo();
                }
            });
        }
    }

    @Override
    public void initData() {
        initDateMealPaiCanInfo();
    }

    private void initDateMealPaiCanInfo() {
        // Clearing first matters: setDataList also dismisses the loading view, so calling it after
        // showLoading would hide the new spinner at once.
        selFoodAdapter.setDataList(null);
        HashMap<String, String> formData = new HashMap<>();
        formData.put("day", day + "");
        formData.put("meal_type", meal_type + "");
        showLoading();
        // On success the response calls setDataList again, which ends the spinner and refresh
        // animation shown above.
        RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/getTemplateMenu", formData, new ICallBack() {
            @Override
            public void response(SimpleDataResult baseResponse) {
                if (baseResponse.getResult() == 1) {
                    List<SkuJs> jsList = JSON.parseArray(baseResponse.getRows(), SkuJs.class);
                    // Header example: date_str "周一" and 3 rows give "周一  |  3道菜".
                    tv_meal_time.setText(date_str + "  |  " + jsList.size() + "道菜");
                    selFoodAdapter.setDataList(jsList);
                } else {
                    Tools.showToast(baseResponse.getMessage());
                    // A failed result still passes through setDataList so the spinner and refresh
                    // animation stop.
                    selFoodAdapter.setDataList(null);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_1_1:
            case R.id.tv_1_2:
            case R.id.tv_1_3:
            case R.id.tv_1_4:
            case R.id.tv_1_5:
            case R.id.tv_1_6:
            case R.id.tv_1_7:
                // All seven weekday views share one handler, which resolves the day from the view
                // id.
                selectDay(view.getId());
                break;

            case R.id.ll_btn_copy:
                // The tapped popup item carries its label as its tag. Both options open the copy
                // screen with the current day; only "复制该餐别" adds dinner_type, which holds the
                // whole meal list as JSON.
                List<String> strings = new ArrayList<>();
                strings.add("复制该餐别");
                strings.add("复制当天");
                selectCountryPW = new SelectCountryPW(strings, TemplateWeightMainActivity.this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCountryPW.dismiss();
                        String tag = (String) view.getTag();
                        Intent intent = new Intent(mActivity, TemplateWeightCopyActivity.class).putExtra("day", day);
                        if (tag.equals("复制该餐别")) {
                            intent.putExtra("dinner_type", Tools.toJson(timeInfoJsList, 1));
                        } else if (tag.equals("复制当天")) {
                        }
                        startActivityForResult(intent, 12);
                    }
                });
                selectCountryPW.showPwUpCopy(ll_btn_copy);
                break;

            case R.id.ll_btn_clean:
                // The confirmation text is built from the tapped label, for example "是否确定清空当天?".
                List<String> clearOptions = new ArrayList<>();
                clearOptions.add("清空该餐别");
                clearOptions.add("清空当天");
                selectCountryPW = new SelectCountryPW(clearOptions, TemplateWeightMainActivity.this, 100, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectCountryPW.dismiss();
                        String tag = (String) view.getTag();
                        final DialogUtil mDialogUtil = new DialogUtil(mActivity);
                        mDialogUtil.getViewHolder().tvDialogContent.setText("是否确定" + tag + "?");
                        mDialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mDialogUtil.disMiss();
                                HashMap<String, String> formData = new HashMap<>();
                                formData.put("day", day + "");
                                // meal_type is sent only for "clear this meal"; without it the
                                // request carries just the day.
                                if (tag.equals("清空该餐别")) {
                                    formData.put("meal_type", meal_type + "");
                                } else if (tag.equals("清空当天")) {
                                }
                                RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/dayDelete", formData, new ICallBack() {
                                    @Override
                                    public void response(SimpleDataResult baseResponse) {
                                        if (baseResponse.getResult() == 1) {
                                            // On success the whole current selection is reloaded
                                            // from the server.
                                            initData();
                                        } else {
                                            Tools.showToast(baseResponse.getMessage());
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
                selectCountryPW.showPwUpCopy(ll_btn_clean);
                break;

            case R.id.tv_btn_add_food:
                // Adding food needs a loaded list; before the first load returns, or after a
                // failed load, dataList is null and the tap does nothing.
                if (selFoodAdapter == null) {
                    return;
                }
                List<SkuJs> dataList = selFoodAdapter.getDataList();
                if (dataList == null) {
                    return;
                }
                // Sends the ids of dishes already in the template as JSON so the add screen can
                // tell them apart, plus day and meal_type as strings; request code 21 reloads on
                // return.
                List<String> strings_sku_id = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    strings_sku_id.add(dataList.get(i).getSku_id());
                }

                startActivityForResult(new Intent(this, TemplateWeightAddFoodActivity.class)
                        .putExtra("sku_id_list", Tools.toJson(strings_sku_id, 1))
                        .putExtra("day", day + "")
                        .putExtra("meal_type", meal_type + ""), 21);
                break;
        }
    }

    /**
     * Exactly one weekday view ends up selected. The final else yields 7 for tv_1_7, the only
     * other id onClick passes here.
     */
    private void selectDay(int tvId) {
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).setSelected(viewList.get(i).getId() == tvId);
        }
        if (tvId == R.id.tv_1_1) {
            day = 1;
        } else if (tvId == R.id.tv_1_2) {
            day = 2;
        } else if (tvId == R.id.tv_1_3) {
            day = 3;
        } else if (tvId == R.id.tv_1_4) {
            day = 4;
        } else if (tvId == R.id.tv_1_5) {
            day = 5;
        } else if (tvId == R.id.tv_1_6) {
            day = 6;
        } else {
            day = 7;
        }
        initDateMealPaiCanInfo();
    }

    /**
     * Only RESULT_OK triggers a reload: code 21 comes from the add-food screen, and the bind
     * screen's REQUEST_CODE comes from tapping a dish row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 21) {
                initDateMealPaiCanInfo();
            }
            if (requestCode == WeightPaiCanBindDeviceActivity.REQUEST_CODE) {
                initData();
            }
        }
    }

    /**
     * Owns the dish list shown for the current day and meal. Every load path ends in setDataList,
     * which refreshes the rows and also stops the loading and refresh animations.
     */
    class SelFoodAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Null until a load succeeds, and also while a request is pending or after one fails;
         * getItemCount treats null as zero rows.
         */
        private List<SkuJs> dataList;

        public List<SkuJs> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelFoodViewHolder(getLayoutInflater().inflate(R.layout.item_sel_food_weight, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SkuJs comm = dataList.get(position);
            SelFoodViewHolder vh = (SelFoodViewHolder) holder;
            vh.tvSkuName.setText(comm.getSku_name());
            vh.tvMachineName.setText(comm.getMachine_name());

            // The row position is stored as a tag so the adapter's shared click handler can find
            // the dish; tags are reset on each bind because row views are recycled.
            vh.ll_content.setTag(position);
            vh.btnDelete.setTag(position);
            vh.ll_content.setOnClickListener(this);
            vh.btnDelete.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        class SelFoodViewHolder extends RecyclerView.ViewHolder {
            private TextView tvSkuName;
            private TextView tvMachineName;
            private ImageView ivArrowRight;
            private Button btnDelete;
            private View ll_content;

            public SelFoodViewHolder(View itemView) {
                super(itemView);
                tvSkuName = itemView.findViewById(R.id.tv_sku_name);
                tvMachineName = itemView.findViewById(R.id.tv_machine_name);
                ivArrowRight = itemView.findViewById(R.id.iv_arrow_right);
                btnDelete = itemView.findViewById(R.id.btnDelete);
                ll_content = itemView.findViewById(R.id.ll_content);
            }
        }

        public void setDataList(List<SkuJs> dataList) {
            // The list is kept by reference, so later removals act on the same list passed in.
            this.dataList = dataList;
            notifyDataSetChanged();
            disMissLoading();
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        }

        @Override
        public void onClick(View view) {
            // The tag is the bound position, read against dataList at click time.
            int tag = (int) view.getTag();
            final SkuJs skuJs = dataList.get(tag);
            switch (view.getId()) {
                case R.id.ll_content:
                    // A row tap opens the bind screen with the dish as JSON, the day and the full
                    // meal list; an OK result reloads through initData.
                    startActivityForResult(new Intent(mActivity, TemplateWeightBindActivity.class)
                            .putExtra("skuJsString", Tools.toJson(skuJs, 1))
                            .putExtra("day", day)
                            .putExtra("timeInfoJsList", Tools.toJson(timeInfoJsList, 1))
                            , WeightPaiCanBindDeviceActivity.REQUEST_CODE);
                    break;
                case R.id.btnDelete:
                    final DialogUtil dialogUtil = new DialogUtil(mActivity);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    viewHolder.tvDialogContent.setText("是否确定删除？");
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogUtil.disMiss();
                            HashMap<String, String> formData = new HashMap<>();
                            formData.put("day", "" + day);
                            formData.put("meal_type", "" + meal_type);
                            // Sending skus together with day and meal_type narrows the shared
                            // delete endpoint to this one dish.
                            formData.put("skus", "" + skuJs.getSku_id());
                            RetofitM.getInstance().request("/mapp/afoodPriceReserve/template/dayDelete", formData, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult baseResponse) {
                                    if (baseResponse.getResult() == 1) {
                                        // On success the same object is removed locally and the
                                        // rows are redrawn, with no new request.
                                        dataList.remove(skuJs);
                                        notifyDataSetChanged();
                                    } else {
                                        Tools.showToast(baseResponse.getMessage());
                                    }
                                }

                                // The empty onFailed override means a request failure gives the
                                // user no message.
                                @Override
                                public void onFailed(Throwable t) {
                                }
                            });
                        }
                    });
                    break;
            }
        }
    }
}
