/*
 * Shows the offline weighing machines for the status id passed in the intent in one RecyclerView
 * whose adapter switches between a pending list (DeviceAdapter) and a processed list
 * (DealDeviceAdapter), chosen by a two-tab header. initData sends one or both paged POST requests.
 * Each callback replaces or appends its adapter's list, and the pending response also fills the
 * date, meal and count header and the tab labels. Pull-to-refresh resets both page counters and
 * reloads both lists. Load-more bumps only the current tab's counter and sets loadMore so initData
 * fetches just that list. Confirming a pending row posts a deal request, drops the row and moves
 * one from the pending count to the processed count in the labels.
 */
package com.evtenix.ousicanteen.activitys.deviceerror;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.DevicesDisConnectJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.TabWithIndicator;
import com.evtenix.ousicanteen.widget.TabWithIndicatorNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//离线机器数据处理列表
public class DeviceListActivity extends BaseActivityNew implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Shared by both adapters: the tab listener swaps which adapter it shows, so its scroll
     * position and views belong to whichever list is current.
     */
    private RecyclerView rvListDevice;
    private TextView tvDateMealType;
    private TextView tvDeviceCount;
    private TabWithIndicatorNew tabWithIndicator;
    /**
     * Tab labels, rebuilt in place with fresh counts after each pending fetch and each confirmed
     * deal, then passed to initView again to redraw the tabs.
     */
    private ArrayList<String> tabString = new ArrayList<>();
    private DealDeviceAdapter dealDeviceAdapter;
    private DeviceAdapter deviceAdapter;
    /**
     * 0 selects the pending list and 1 the processed list. It decides which adapter is shown,
     * which page counter load-more advances and whether the empty tip may appear.
     */
    private int tabIndex;
    private SmartRefreshLayout swipeRefreshLayout;
    private RelativeLayout rvDeviceDealingTip;//设备已无异常提示："待处理"无数据时显示这个界面
    private TextView alertText;
    private LinearLayout tv_alert;
    /**
     * Pending and processed totals taken from the pending response, then adjusted locally by one
     * in each direction whenever a machine is dealt with.
     */
    private int no_deal;
    private int al_deal;
    /**
     * Read once from the launching intent and sent as statusId in every request. If the extra is
     * absent, the concatenation in the list requests sends the text "null".
     */
    private String status_id;
    /**
     * End of the current meal period from the pending response. Both adapters use it to cap the
     * offline interval they display.
     */
    private String mealTypeEnd;
    int common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
    /**
     * 1-based page for the pending list, advanced by load-more and reset to 1 by refresh; page 1
     * replaces the list, later pages append to it.
     */
    int page = 1;
    /**
     * Same paging rule as page, but for the processed list; the two counters move independently.
     */
    int page_deal = 1;
    /**
     * Set by onLoadMore just before initData so only the current tab is fetched. Both fetch
     * methods clear it as soon as they start a request.
     */
    boolean loadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        // mainMenu and the title views come from BaseActivityNew; onClick below finishes the
        // activity when mainMenu is tapped.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("离线机器数据处理");
        tvTitleBottom.setText("请及时处理离线机器,避免影响正常营业");
        tvTitleBottom.setTextColor(common_red1_danger_color);
        tvTitleBottom.setVisibility(View.VISIBLE);
        rvListDevice = (RecyclerView) findViewById(R.id.rv_list_device);
        tvDateMealType = (TextView) findViewById(R.id.tv_date_meal_type);
        tv_alert = (LinearLayout) findViewById(R.id.tv_alert);
        alertText = (TextView) findViewById(R.id.tv_attrrText);
        tvDeviceCount = (TextView) findViewById(R.id.tv_device_count);
        swipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        rvDeviceDealingTip = (RelativeLayout) findViewById(R.id.rv_device_dealing_tip);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setOnLoadMoreListener(this);
        rvListDevice.setLayoutManager(new LinearLayoutManager(this));
        status_id = getIntent().getStringExtra("status_id");
        deviceAdapter = new DeviceAdapter();
        dealDeviceAdapter = new DealDeviceAdapter();
        // The pending adapter is attached first to match tabIndex starting at 0.
        rvListDevice.setAdapter(deviceAdapter);
        tabString.add("待处理（10）");
        tabString.add("已处理");
        tabWithIndicator = (TabWithIndicatorNew) findViewById(R.id.tab_with_indicator);
        // The initial labels are placeholders until the first pending response rewrites them with
        // real counts.
        tabWithIndicator.initView(tabString, tabIndex);
        tabWithIndicator.setOnTabSelectedListener(new TabWithIndicator.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Reselecting the current tab does nothing. Switching swaps the shared
                // RecyclerView's adapter and re-checks the empty tip, which only the pending tab
                // shows.
                if (position != tabIndex) {
                    tabIndex = position;
                    if (tabIndex == 0) {
                        rvListDevice.setAdapter(deviceAdapter);
                        adjustShowDealingTip();
                    } else {
                        rvListDevice.setAdapter(dealDeviceAdapter);
                        adjustShowDealingTip();
                    }
                    // Load-more may have been turned off after an empty page on one list, so
                    // switching tabs turns it back on.
                    swipeRefreshLayout.setEnableLoadMore(true);
                }
            }
        });
        // With loadMore still false, this first call requests both lists.
        initData();
        textTest();
    }

    /**
     * Colours alertText in alternating bands: each listed position ends one band and starts the
     * next, and the last band runs to the end of the text.
     */
    private void textTest() {
        List<Integer> listPosition = new ArrayList<>();
        listPosition.add(39);
        listPosition.add(44);
        listPosition.add(60);
        listPosition.add(64);
        listPosition.add(103);
        listPosition.add(108);
        listPosition.add(116);
        listPosition.add(122);
        listPosition.add(135);
        listPosition.add(140);
        // The final boundary is the text length, so the last band covers whatever text follows the
        // last fixed position.
        listPosition.add(alertText.getText().toString().length());
        int color1 = getResources().getColor(R.color.common_level1_base_color_light);
        int color2 = getResources().getColor(R.color.skin_common_orange1_tips_color_light);
        setMultipleColor(alertText,listPosition, color1, color2);
    }

    /**
     * Each boundary closes one span, starting from 0 or the previous boundary, and colours repeat
     * in order. With boundaries 39, 44, 60 and two colours, 0 to 39 gets the first colour, 39 to
     * 44 the second and 44 to 60 the first again. Boundaries must ascend and not exceed the text
     * length, because SpannableStringBuilder.setSpan rejects a range past the end.
     */
    public static void setMultipleColor(TextView mTextView, List<Integer> start, Integer... colors) {
        SpannableStringBuilder spann = new SpannableStringBuilder(mTextView.getText().toString());
        for (int i = 0; i < start.size(); i++) {
            ForegroundColorSpan textSpan = new ForegroundColorSpan(colors[i % colors.length]);
            if (i == 0) {
                spann.setSpan(textSpan, 0, start.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spann.setSpan(textSpan, start.get(i - 1), start.get(i), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTextView.setText(spann);
    }

    /**
     * The empty tip depends only on the pending list, so it is shown only on tab 0 when that list
     * is null or empty. Every other case shows the alert bar and the list.
     */
    private void adjustShowDealingTip() {
        List<DevicesDisConnectJs.MachinesBean> dataList = deviceAdapter.getDataList();
        if (tabIndex == 0 && (dataList == null || dataList.size() == 0)) {
            showDeviceDealingTip(true);
        } else {
            showDeviceDealingTip(false);
        }
    }

    //显示 设备无待处理异常提示界面，和待处理列表 不能同时显示
    private void showDeviceDealingTip(boolean show) {
        if (show) {
            rvDeviceDealingTip.setVisibility(View.VISIBLE);
            tv_alert.setVisibility(View.GONE);
            rvListDevice.setVisibility(View.GONE);
        } else {
            rvDeviceDealingTip.setVisibility(View.GONE);
            tv_alert.setVisibility(View.VISIBLE);
            rvListDevice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Both requests may run at once and each callback calls disMissLoading, so the first
        // response to arrive hides the indicator.
        showLoading();
        showDeviceDealingTip(false);
        swipeRefreshLayout.setEnableLoadMore(true);
        // loadMore plus the tab picks a single list to fetch. A plain load or refresh fetches
        // both, processed first, though responses can arrive in either order.
        if (loadMore && tabIndex == 0) {
            initNotDealData();
        } else if (loadMore && tabIndex == 1) {
            initDealData();
        } else {
            initDealData();
            initNotDealData();
        }
    }

    //待处理离线列表数据
    private void initNotDealData() {
        // Clearing the flag here means the next initData call, for example from a refresh, fetches
        // both lists again unless onLoadMore sets it.
        loadMore = false;
        HashMap params = new HashMap<>();
        // Request parameters go as strings: the current pending page and a fixed page size of 10.
        params.put("statusId", status_id + "");
        params.put("page", page + "");
        params.put("limit", "10");
        RetofitM.getInstance().post(Constants.OFFLINEMACHINES, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    DevicesDisConnectJs devicesDisConnectJs = JSON.parseObject(result.getData(), DevicesDisConnectJs.class);
                    // The header reads from the nested weighting status, so every successful
                    // pending response must carry it.
                    tvDateMealType.setText(devicesDisConnectJs.getWeightingStatus().getDinner_time() + " " + devicesDisConnectJs.getWeightingStatus().getMealTypeName());
                    System.out.println("BBBBBBBBBBBB:" + tvDateMealType.getText().toString());
                    // Shows offline records over the total machine count. For example, 3 records
                    // of 12 machines reads "3台离线/共12台".
                    tvDeviceCount.setText(devicesDisConnectJs.getRecords() + "台离线/共" + devicesDisConnectJs.getMachineCount() + "台");
                    no_deal = devicesDisConnectJs.getRecords();
                    al_deal = devicesDisConnectJs.getDealtCount();
                    mealTypeEnd = devicesDisConnectJs.getWeightingStatus().getMealTypeEnd();
                    // The pending response carries both totals, so the labels for both tabs are
                    // rebuilt here even though only the pending list is fetched.
                    tabString.clear();
                    tabString.add("待处理(" + no_deal + ")");
                    tabString.add("已处理(" + al_deal + ")");
                    tabWithIndicator.initView(tabString, tabIndex);
                    List<DevicesDisConnectJs.MachinesBean> machinesBeans = devicesDisConnectJs.getMachines();
                    // Page 1 replaces the list outright. Later pages add to the list object the
                    // adapter already holds and hand it back so the adapter notifies.
                    if (page == 1) {
                        deviceAdapter.setDataList(machinesBeans);
                    } else {
                        if (machinesBeans != null && machinesBeans.size() > 0) {
                            List<DevicesDisConnectJs.MachinesBean> dataList = deviceAdapter.getDataList();
                            dataList.addAll(machinesBeans);
                            deviceAdapter.setDataList(dataList);
                        } else {
                            // An empty later page marks the end of the pending data and turns off
                            // load-more until a tab switch or the next initData turns it on again.
                            swipeRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                    // Runs after the list update so the empty tip reflects the rows just received.
                    adjustShowDealingTip();
                } else {
                    Tools.showTopToast(mActivity, result.getMessage());
                }
                disMissLoading();
            }
        });
    }

    //已处理离线列表数据
    private void initDealData() {
        loadMore = false;
        HashMap params = new HashMap<>();
        params.put("statusId", status_id + "");
        params.put("page", page_deal + "");
        params.put("limit", "10");
        RetofitM.getInstance().post(Constants.DEALTOFFLINEMACHINES, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // Unlike the pending endpoint, this one returns its machines in the rows field
                    // as a plain array, with no header or count data.
                    List<DevicesDisConnectJs.MachinesBean> dataList_deail = JSON.parseArray(result.getRows(), DevicesDisConnectJs.MachinesBean.class);
                    // Same replace-or-append rule as the pending list, keyed on page_deal. An
                    // empty later page disables load-more.
                    if (page_deal == 1) {
                        dealDeviceAdapter.setDataList(dataList_deail);
                    } else {
                        if (dataList_deail != null && dataList_deail.size() > 0) {
                            List<DevicesDisConnectJs.MachinesBean> dataList = dealDeviceAdapter.getDataList();
                            dataList.addAll(dataList_deail);
                            dealDeviceAdapter.setDataList(dataList);
                        } else {
                            swipeRefreshLayout.setEnableLoadMore(false);
                        }
                    }
                } else {
                    Tools.showTopToast(mActivity, result.getMessage());
                }
                disMissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back menu acts. The meal-time label case just writes a line to standard output.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_date_meal_type:
                System.out.println("设置餐别时间 ///mapp/weightOffline/storeDinnerTime");
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more spinner is closed right away; progress is shown by the loading indicator
        // that initData opens instead.
        swipeRefreshLayout.finishLoadMore();
        if (tabIndex == 0) {
            // Only the visible tab's counter advances, so the other list keeps its page until the
            // next refresh.
            page++;
        } else {
            page_deal++;
        }
        // Must be set before initData, which reads it to fetch just this tab and then has the
        // fetch method clear it.
        loadMore = true;
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh restarts both lists at page 1, and the callbacks then replace their adapters'
        // data instead of appending.
        swipeRefreshLayout.finishRefresh();
        page = 1;
        page_deal = 1;
        // Redraws the tabs with the current labels and selection before the reload replaces the
        // counts.
        tabWithIndicator.initView(tabString, tabIndex);
        initData();
    }

    //    待处理离线列表
    public class DeviceAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        /**
         * Held by reference: paging appends to this same list and a confirmed deal removes from
         * it, so the activity and adapter share one list.
         */
        private List<DevicesDisConnectJs.MachinesBean> dataList;
        String colorBlue = ColorsStore.getColorStringByName("common_Brand1_color");
        String colorOrange = ColorsStore.getColorStringByName("common_orange1_tips_color");
        /**
         * Sent as dealType with the deal request: 10 for the off button, 20 for the remove button,
         * set on each button tap.
         */
        private int deal_type = 10;
        /**
         * Row index remembered when a dialog opens. The confirm callback reads it, not the index
         * captured at bind time, so a later dialog overwrites it.
         */
        private int positionClick = 0;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.item_error_device, viewGroup, false);
            return new MViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            MViewHolder mViewHolder = (MViewHolder) viewHolder;
            // The row index is stored as each button's tag so the one adapter-level onClick can
            // tell which machine was tapped.
            mViewHolder.tvBtnOff.setTag(i);
            mViewHolder.tvBtnOff.setOnClickListener(this);
            mViewHolder.tvBtnRemove.setTag(i);
            mViewHolder.tvBtnRemove.setOnClickListener(this);
            DevicesDisConnectJs.MachinesBean machinesBean = dataList.get(i);
            mViewHolder.tvDeviceName.setText(machinesBean.getMachine_name() + "(" + (machinesBean.isOffline() ? "离线" : "在线") + ")");
            // Machine type 2 shows the binding marker; every other type hides it.
            if (machinesBean.getMachine_type() == 2) {
                mViewHolder.tvMachineBind.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tvMachineBind.setVisibility(View.GONE);
            }
            try {
                // Keeps the part of the last sync time after its final space, space included, as
                // the start of the interval. The trim below removes that leading space.
                String startTime = machinesBean.getLast_sync_time().substring(machinesBean.getLast_sync_time().lastIndexOf(" "));
                long currentDate = DateUtil.getDateByString(DateUtil.getCurrentTime());
                String endTime;
                // The interval ends at the meal end if that time is already past, otherwise at the
                // current time, so an interval never runs beyond the meal period.
                if (DateUtil.getDateByString(mealTypeEnd) < currentDate) {
                    endTime = mealTypeEnd;
                } else {
                    endTime = DateUtil.getCurrentTime();
                }
                // The total offline duration is computed from the full values before endTime is
                // cut down to its part after the final space.
                String compareTime = DateUtil.compareTime(endTime, machinesBean.getLast_sync_time());
                endTime = endTime.substring(endTime.lastIndexOf(" "));
                // Any exception in this block, such as a missing sync time or meal end, skips
                // setting this text and leaves the view's current text.
                mViewHolder.tvDisConnectTime.setText((startTime + "~" + endTime + "离线 | 共离线" + compareTime).trim());

            } catch (Exception e) {
            }
            // Offline machines get the two action buttons. Machines that report online instead
            // show how far their pending orders have uploaded.
            if (machinesBean.isOffline()) {
                mViewHolder.llBtnContainer.setVisibility(View.VISIBLE);
                mViewHolder.tvUpLoadCount.setVisibility(View.GONE);
                mViewHolder.pbUpLoadCount.setVisibility(View.GONE);
            } else {
                mViewHolder.llBtnContainer.setVisibility(View.GONE);
                mViewHolder.tvUpLoadCount.setVisibility(View.VISIBLE);
                mViewHolder.pbUpLoadCount.setVisibility(View.VISIBLE);
                // Progress is uploaded over uploaded plus remaining, as a whole percent. For
                // example, 3 uploaded and 7 remaining gives 3 × 100 / 10 = 30. If both are 0, the
                // division gives NaN and the int cast gives 0.
                int progress = (int) (machinesBean.getUpload_orders() * 100d / (machinesBean.getRemaining_orders() + machinesBean.getUpload_orders()));
                mViewHolder.tvUpLoadCount.setText(Html.fromHtml("已上传<font color='#0CC98A'>" + machinesBean.getUpload_orders() + "/共" + (machinesBean.getRemaining_orders() + machinesBean.getUpload_orders()) + "</font>(进度" + progress + "%)"));
                mViewHolder.pbUpLoadCount.setProgress(progress);

            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public void onClick(View v) {
            // Reads the row index stored as the button's tag in onBindViewHolder.
            int position = (int) v.getTag();
            String color;
            String doWhat;
            // The off button maps to dealType 10 with the brand colour and the "未开机" wording. Any
            // other tapped view is treated as remove, dealType 20, with the orange colour and
            // "拆机".
            if (v.getId() == R.id.tv_btn_off) {
                deal_type = 10;
                color = colorBlue;
                doWhat = "未开机";
            } else {
                deal_type = 20;
                color = colorOrange;
                doWhat = "拆机";
            }
            DevicesDisConnectJs.MachinesBean machinesBean = dataList.get(position);
            showBottomDialog(position, machinesBean, doWhat, color);
        }

        private void showBottomDialog(int position, DevicesDisConnectJs.MachinesBean machinesBean, String doWhat, String color) {
            BottomDeleteTipDialog bottomDialog = new BottomDeleteTipDialog(mActivity);
            // Set before the dialog is built so the confirm callback acts on this row.
            positionClick = position;
            // The confirm button is filled with the same colour used to highlight the machine name
            // and action in the message.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(5);
            gradientDrawable.setStroke(1, Color.parseColor(color));
            gradientDrawable.setColor(Color.parseColor(color));
            bottomDialog.getmBtnTop().setBackgroundDrawable(gradientDrawable);
            bottomDialog.setBottomText("取消");
            bottomDialog.setTopText("确认");
            bottomDialog.getmTvMessage().setText(Html.fromHtml("确认把<font color='" + color + "'>" + machinesBean.getMachine_name() + "</font>状态设置为<font color='" + color + "'>" + doWhat + "</font>吗？"));
            bottomDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
                @Override
                public void onTopClick() {
                    showLoading();
                    HashMap params = new HashMap<>();
                    params.put("statusId", status_id);
                    // The machine id is read when confirm is tapped, from positionClick in the
                    // current list.
                    params.put("machineId", dataList.get(positionClick).getMachine_id());
                    params.put("dealType", deal_type + "");
                    RetofitM.getInstance().post(Constants.MACHINEDEAL, params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            disMissLoading();
                            if (result.getResult() == 1) {
                                // On success the row leaves the pending list locally. The
                                // processed list is not reloaded here and changes only on its next
                                // fetch.
                                dataList.remove(positionClick);
                                deviceAdapter.notifyDataSetChanged();
                                tabString.clear();
                                // Pre-decrement and pre-increment change the stored totals before
                                // they are printed, so with 5 pending and 2 processed the labels
                                // become 4 and 3.
                                tabString.add("待处理(" + (--no_deal) + ")");
                                tabString.add("已处理(" + (++al_deal) + ")");
                                tabWithIndicator.initView(tabString, tabIndex);
                            } else {
                                Tools.showTopToast(mActivity, result.getMessage());
                            }
                        }
                    });
                }

                @Override
                public void onBottomClick() {

                }
            });
            bottomDialog.show();
        }

        public class MViewHolder extends RecyclerView.ViewHolder {
            private TextView tvDeviceName;
            private TextView tvMachineBind;
            private TextView tvDisConnectTime;
            private TextView tvUpLoadCount;
            private ProgressBar pbUpLoadCount;
            private LinearLayout llBtnContainer;
            private TextView tvBtnOff;
            private TextView tvBtnRemove;

            public MViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
                tvMachineBind = (TextView) itemView.findViewById(R.id.tv_binding_machine);
                tvDisConnectTime = (TextView) itemView.findViewById(R.id.tv_dis_connect_time);
                tvUpLoadCount = (TextView) itemView.findViewById(R.id.tv_up_load_count);
                pbUpLoadCount = (ProgressBar) itemView.findViewById(R.id.pb_up_load_count);
                llBtnContainer = (LinearLayout) itemView.findViewById(R.id.ll_btn_container);
                tvBtnOff = (TextView) itemView.findViewById(R.id.tv_btn_off);
                tvBtnRemove = (TextView) itemView.findViewById(R.id.tv_btn_remove);
            }
        }

        /**
         * Keeps the given list itself rather than a copy, then redraws all rows.
         */
        public void setDataList(List<DevicesDisConnectJs.MachinesBean> machinesBeans) {
            this.dataList = machinesBeans;
            notifyDataSetChanged();
        }

        public List<DevicesDisConnectJs.MachinesBean> getDataList() {
            return dataList;
        }
    }

    //    已处理离线列表
    public class DealDeviceAdapter extends RecyclerView.Adapter {
        /**
         * Filled only from the processed-list endpoint, replaced on page 1 and appended on later
         * pages by initDealData.
         */
        private List<DevicesDisConnectJs.MachinesBean> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View view = getLayoutInflater().inflate(R.layout.item_error_device, viewGroup, false);
            return new MViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            MViewHolder mViewHolder = (MViewHolder) viewHolder;
            DevicesDisConnectJs.MachinesBean machinesBean = dataList.get(i);
            mViewHolder.tvDeviceName.setText(machinesBean.getMachine_name() + "(" + (machinesBean.isOffline() ? "离线" : "在线") + ")");
            if (machinesBean.getMachine_type() == 2) {
                mViewHolder.tvMachineBind.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.tvMachineBind.setVisibility(View.GONE);
            }
            try {
                String startTime = machinesBean.getLast_sync_time().substring(machinesBean.getLast_sync_time().lastIndexOf(" "));
                long currentDate = DateUtil.getDateByString(DateUtil.getCurrentTime());
                String endTime;
                if (DateUtil.getDateByString(mealTypeEnd) < currentDate) {
                    endTime = mealTypeEnd;
                } else {
                    endTime = DateUtil.getCurrentTime();
                }
                String compareTime = DateUtil.compareTime(endTime, machinesBean.getLast_sync_time());
                endTime = endTime.substring(endTime.lastIndexOf(" "));
                mViewHolder.tvDisConnectTime.setText((startTime + "~" + endTime + "离线 | 共离线" + compareTime).trim());

            } catch (Exception e) {
            }
            // Processed rows never show action buttons. Offline ones show the server's deal type
            // name, and online ones show upload progress like the pending list.
            if (machinesBean.isOffline()) {
                mViewHolder.llBtnContainer.setVisibility(View.GONE);
                mViewHolder.tvUpLoadCount.setVisibility(View.GONE);
                mViewHolder.pbUpLoadCount.setVisibility(View.GONE);

                // Visibility is set in both branches because recycled holders may come from a row
                // in the other state.
                mViewHolder.tvDealTypeName.setVisibility(View.VISIBLE);
                mViewHolder.tvDealTypeName.setText(machinesBean.getDeal_type_name());
            } else {
                mViewHolder.tvDealTypeName.setVisibility(View.GONE);
                mViewHolder.llBtnContainer.setVisibility(View.GONE);
                mViewHolder.tvUpLoadCount.setVisibility(View.VISIBLE);
                mViewHolder.pbUpLoadCount.setVisibility(View.VISIBLE);
                // Same whole-percent progress as the pending list. For example, 8 uploaded and 2
                // remaining gives 80.
                int progress = (int) (machinesBean.getUpload_orders() * 100d / (machinesBean.getRemaining_orders() + machinesBean.getUpload_orders()));
                mViewHolder.tvUpLoadCount.setText(Html.fromHtml("已上传<font color='#0CC98A'>" + machinesBean.getUpload_orders() + "/共" + (machinesBean.getRemaining_orders() + machinesBean.getUpload_orders()) + "</font>(进度" + progress + "%)"));
                mViewHolder.pbUpLoadCount.setProgress(progress);

            }
        }

        public void setDataList(List<DevicesDisConnectJs.MachinesBean> machinesBeans) {
            this.dataList = machinesBeans;
            notifyDataSetChanged();
        }

        public List<DevicesDisConnectJs.MachinesBean> getDataList() {
            return dataList;
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public class MViewHolder extends RecyclerView.ViewHolder {
            private TextView tvDeviceName;
            private TextView tvMachineBind;
            private TextView tvDisConnectTime;
            private TextView tvUpLoadCount;
            private ProgressBar pbUpLoadCount;
            private LinearLayout llBtnContainer;
            private TextView tvBtnOff;
            private TextView tvBtnRemove;
            private TextView tvDealTypeName;

            public MViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDeviceName = (TextView) itemView.findViewById(R.id.tv_device_name);
                tvMachineBind = (TextView) itemView.findViewById(R.id.tv_binding_machine);
                tvDisConnectTime = (TextView) itemView.findViewById(R.id.tv_dis_connect_time);
                tvUpLoadCount = (TextView) itemView.findViewById(R.id.tv_up_load_count);
                pbUpLoadCount = (ProgressBar) itemView.findViewById(R.id.pb_up_load_count);
                llBtnContainer = (LinearLayout) itemView.findViewById(R.id.ll_btn_container);
                tvBtnOff = (TextView) itemView.findViewById(R.id.tv_btn_off);
                tvBtnRemove = (TextView) itemView.findViewById(R.id.tv_btn_remove);
                tvDealTypeName = (TextView) itemView.findViewById(R.id.tv_deal_type_name);
            }
        }
    }
}
