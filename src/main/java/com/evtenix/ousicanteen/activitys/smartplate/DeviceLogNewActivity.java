/*
 * Shows one machine's log records, filtered by day, time window, status type and, on multi-place
 * machines, by place, with paging. The flow is onCreate, then initView, then initData. initData
 * loads the days that have logs and builds the week pager. It then calls initMealType, which picks
 * a default time window from the first meal type, and that calls initVolatilitylist to fetch the
 * records. All three requests share currentdate, start_date, end_date, volatility_type, is_place
 * and page. Every filter change resets page to 1 and fetches the list again, while load-more only
 * increments page.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.DeviceLogListAdapter;
import com.evtenix.ousicanteen.activitys.smartplate.adapter.WeekViewPagerAdapter;
import com.evtenix.ousicanteen.activitys.smartplate.bean.DeviceLogDateBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.DeviceLogDetailBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.DeviceLogMealTypeBean;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.adapters.BottomDialogListAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.RecyclerViewTopDecoration;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;
import com.evtenix.ousicanteen.widget.pickerview.PickDatePopuWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles its own clicks for the time picker row, the status row and the back menu; all other
 * listeners are anonymous classes.
 */
public class DeviceLogNewActivity extends BaseActivityNew implements View.OnClickListener {

    private LinearLayout ll_root;
    private RelativeLayout mLlDouble;
    private RecyclerView mRvLog;
    private SmartRefreshLayout mSrlRefresh;
    private ViewPager mVpWeek;
    private WeekViewPagerAdapter mPagerAdapter;
    Animation rotateAnimation;
    Animation rotateAnimationback;
    private LinearLayout mLlTime;
    private TextView mTvDate;
    private TextView mTvTime;
    private ImageView mIcStatus;
    private ImageView mIcTime;
    private LinearLayout mLlStatus;
    private TextView mTvStatus;
    /**
     * Machine id and name come from the intent in onCreate, so these empty defaults are replaced
     * before any request is made.
     */
    private String machine_id = "";
    private String machine_name = "";
    /**
     * The selected day, compared for equality with server date strings and extended with "
     * HH:mm:ss" to build start_date and end_date, so it must use the same format as
     * DeviceLogDateBean.getDate().
     */
    private String currentdate = "";
    private List<DeviceLogDateBean> datelist;
    private List<Integer> hoursInt = new ArrayList<>();
    private List<String> hoursStr = new ArrayList<>();
    private List<Integer> allhours = new ArrayList<>();
    private List<String> allhoursStr = new ArrayList<>();
    private PickDatePopuWindow mPickDatePopuWindow;
    private BottomDialogUtil bottomListDialogUtil;
    private View viewListDialog;
    private DeviceLogListAdapter mDeviceLogListAdapter;
    private TextView mTvConsumptionNum;
    private TextView mTvStanbyNum;
    /**
     * Place filter. 1 is the left tab and 2 is the right tab; it is sent only when is_multiple
     * equals 1.
     */
    private int is_place = 1;
    /**
     * Status filter sent as volatility_type. -1 is the "全部" (all) entry and 0 to 9 are the codes
     * listed in initStatusDialog.
     */
    private int volatility_type = -1;
    /**
     * One-based page index for the list request. Refresh and every filter change set it to 1, and
     * load-more increments it.
     */
    private int page = 1;
    private LottieAnimationView mLottieView;
    private TextView mTvNoDataMsg;

    /**
     * Intent extra that defaults to 0. Any non-zero value shows the two place tabs, but only 1
     * adds is_place to the list request.
     */
    private int is_multiple;
    private TextView mTvLeft;
    private TextView mTvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_log_new);
        // getStringExtra can return null, which would replace the empty-string defaults.
        machine_id = getIntent().getStringExtra("machine_id");
        machine_name = getIntent().getStringExtra("machine_name");
        is_multiple = getIntent().getIntExtra("is_multiple", 0);

        currentdate = DateUtil.getCurrentDate();
        // Views must be bound before the next line and before initData, because the network
        // callbacks write to these views.
        initView();
        mTvDate.setText(DateUtil.getMMdd(currentdate) + " " + DateUtil.getDayInWeek(currentdate));
        tvTitle.setText("设备日志");
        tvTitleBottom.setVisibility(View.VISIBLE);
        tvTitleBottom.setText(SharePreUtil.getInstance().getStore().getWh_name() + machine_name);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // Starts the request chain of dates, then meal types, then the log list.
        initData();
        // The counters show zero until the first list response fills them from its data object.
        mTvStanbyNum.setText("0次");
        mTvConsumptionNum.setText("0次");

    }

    /**
     * Builds the status picker each time the status row is tapped. Each entry pairs a display
     * label with the code sent as volatility_type.
     */
    private void initStatusDialog() {
        List<ListStringBean> list = new ArrayList<>();
        list.add(new ListStringBean(-1, "全部"));
        list.add(new ListStringBean(0, "开机"));
        list.add(new ListStringBean(1, "待机"));
        list.add(new ListStringBean(2, "消费"));
        list.add(new ListStringBean(3, "设置中"));
        list.add(new ListStringBean(4, "加菜"));
        list.add(new ListStringBean(5, "换菜"));
        list.add(new ListStringBean(6, "关机"));
        list.add(new ListStringBean(7, "待机波动"));
        list.add(new ListStringBean(8, "获取托盘信息"));
        list.add(new ListStringBean(9, "待机告警"));

        bottomListDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_list_layout_new);
        viewListDialog = bottomListDialogUtil.getViewDialog();
        RecyclerView mRvList = viewListDialog.findViewById(R.id.rv_list);
        WrapContentLinearLayoutManager mManager = new WrapContentLinearLayoutManager(this);
        mRvList.setLayoutManager(mManager);
        mRvList.addItemDecoration(new RecyclerViewTopDecoration(Tools.dip2pxInt(10)));
        // Preselects the entry whose label matches the current status text. For example, "消费"
        // gives index 3. If nothing matches, select stays 0, the "全部" entry.
        int select = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getName().equals(mTvStatus.getText().toString().trim())) {
                select = i;
                break;
            }
        }
        BottomDialogListAdapter mAdapter = new BottomDialogListAdapter(this, select);
        mAdapter.setmDataList(list);
        mAdapter.setOnItemClickListener(new BottomDialogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean mStringListBean) {
                // Rotates the arrow back, stores the chosen code, closes the dialog and restarts
                // paging from page 1 with the new filter.
                mIcStatus.startAnimation(rotateAnimationback);
                mTvStatus.setText(mStringListBean.getName());
                volatility_type = mStringListBean.getType();
                bottomListDialogUtil.getBottomDialog().dismiss();
                page = 1;
                initVolatilitylist();
            }
        });
        mRvList.setAdapter(mAdapter);
    }

    /**
     * Builds a whole-hour window on currentdate, with the end hour included through :59:59. If the
     * start hour is after the end hour, the window crosses midnight, so the end moves to the next
     * day. For example, 22 and 2 on day D give "D 22:00:00" to "D+1 02:59:59" and the label
     * "22:00-02:59".
     */
    private void setStartEndTime(int starthour, int endhour) {
        start_date = currentdate;
        end_date = currentdate;
        if (starthour > endhour) {
            end_date = DateUtil.getNextDay(currentdate);
        }
        String starttime = "";
        String endtime = "";
        // Pads single-digit hours with a leading zero so both the request string and the label use
        // two-digit hours. For example, 7 becomes "07:00:00".
        if (starthour < 10) {
            start_date = start_date + " 0" + starthour + ":00:00";
            starttime = "0" + starthour + ":00";
        } else {
            start_date = start_date + " " + starthour + ":00:00";
            starttime = starthour + ":00";
        }
        if (endhour < 10) {
            end_date = end_date + " 0" + endhour + ":59:59";
            endtime = "0" + endhour + ":59";
        } else {
            end_date = end_date + " " + endhour + ":59:59";
            endtime = endhour + ":59";
        }
        mTvTime.setText(starttime + "-" + endtime);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_time:
                // Opens the time picker and dims the window to 60% opacity. The picker's dismiss
                // listener in initPopu rotates the arrow back and restores full opacity.
                mIcTime.startAnimation(rotateAnimation);
                mPickDatePopuWindow.show(ll_root);
                WindowManager.LayoutParams mLayoutParams1 = getWindow().getAttributes();
                mLayoutParams1.alpha = 0.6f; //0.0-1.0
                getWindow().setAttributes(mLayoutParams1);
                break;
            case R.id.ll_status:
                mIcStatus.startAnimation(rotateAnimation);
                initStatusDialog();
                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<String, String>(0);
        map.put("machine_id", machine_id);

        RetofitM.getInstance().request("/mapp/machinevolatility/getVolatilityDate", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult mSR) {
                if (mSR.getResult() == 1) {
                    datelist = JSON.parseArray(mSR.getRows(), DeviceLogDateBean.class);
                    // Marks only the entry equal to currentdate as chosen, so the pager highlights
                    // the selected day.
                    for (int i = 0; i < datelist.size(); i++) {
                        if (datelist.get(i).getDate().equals(currentdate)) {
                            datelist.get(i).setChoise(true);
                        } else {
                            datelist.get(i).setChoise(false);
                        }
                    }
                    // setDate pads datelist itself into full weeks before the pager gets the week
                    // lists.
                    mPagerAdapter = new WeekViewPagerAdapter(DeviceLogNewActivity.this, setDate(datelist));
                    mPagerAdapter.setOnItemClicklistener(new WeekViewPagerAdapter.OnItemClicklistener() {
                        @Override
                        public void onItemclick(int pageritem, int itemposition, DeviceLogDateBean mDeviceLogDateBean) {
                            mPagerAdapter.notifyDataSetChanged();
                            currentdate = mDeviceLogDateBean.getDate();
                            volatility_type = -1;
                            page = 1;
                            mTvStatus.setText("全部");
                            mTvDate.setText(DateUtil.getMMdd(currentdate) + " " + DateUtil.getDayInWeek(currentdate));
                            showLoading();
                            initMealType();
                        }
                    });
                    mVpWeek.setAdapter(mPagerAdapter);
                    // Opens the last page. Because setDate pads backwards from the first date and
                    // forwards from the last, this page holds the week of the final returned date.
                    mVpWeek.setCurrentItem(mPagerAdapter.getCount() - 1);
                    initMealType();
                }
            }
        });
    }


    /**
     * Set by initMealType. The picker callback reads it by the selected position, so it has to be
     * filled before a time is picked.
     */
    private List<DeviceLogMealTypeBean> MealTypelist;
    /**
     * Window bounds in the form "date HH:mm:ss", sent as start_date and end_date in the list
     * request.
     */
    private String start_date = "";
    private String end_date = "";

    private void initPopu() {

        mPickDatePopuWindow = new PickDatePopuWindow(this);
        mPickDatePopuWindow.setOnoptionsSelectListener(new PickDatePopuWindow.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int postion, int options1, int options2, int options3, int options4) {

                ArrayList hours = mPickDatePopuWindow.getHourList();
                ArrayList minutes = mPickDatePopuWindow.getMinuteList();
                // The picker's hour list holds strings. The first entry marks where the meal
                // window begins, so hours below it are treated as past midnight.
                int firstHour = Integer.parseInt((String) hours.get(0));
                int startHour = Integer.parseInt((String) hours.get(options1));
                int endHour = Integer.parseInt((String) hours.get(options3));

                // hours earlier than the first listed hour belong to the next day
                if (startHour < firstHour) {
                    start_date = DateUtil.getNextDay(currentdate);
                } else {
                    start_date = currentdate;
                }

                if (endHour < firstHour) {
                    end_date = DateUtil.getNextDay(currentdate);
                } else {
                    end_date = currentdate;
                }

                // The start is stamped at :00 seconds and the end at :59, so the end minute is
                // included.
                start_date = start_date + " " + hours.get(options1) + ":" + minutes.get(options2) + ":00";
                end_date = end_date + " " + hours.get(options3) + ":" + minutes.get(options4) + ":59";
                page = 1;
                mTvTime.setText(hours.get(options1) + ":" + minutes.get(options2) + "-" + hours.get(options3) + ":" + minutes.get(options4));
                mTvMealName.setText(MealTypelist.get(postion).getMeal_name());
                initVolatilitylist();
            }
        });

        mPickDatePopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIcTime.startAnimation(rotateAnimationback);
                // Restores the opacity that was lowered to 0.6 when the picker opened.
                WindowManager.LayoutParams mLayoutParams = getWindow().getAttributes();
                mLayoutParams.alpha = 1.0f; //0.0-1.0
                getWindow().setAttributes(mLayoutParams);
            }
        });
    }

    /**
     * Loads the meal types for the machine and organisation, gives them to the picker, and sets
     * the default window from the first entry.
     */
    private void initMealType() {
        Map<String, String> map = new HashMap<String, String>(0);
        map.put("machine_id", machine_id);
        map.put("org_id", SharePreUtil.getInstance().getCurOrgId());

        RetofitM.getInstance().request("/mapp/machinevolatility/queryVolatilityMealType", false, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult mSimpleDataResult) {
                if (mSimpleDataResult.getResult() == 1) {
                    MealTypelist = JSON.parseArray(mSimpleDataResult.getRows(), DeviceLogMealTypeBean.class);
                    DeviceLogMealTypeBean mDeviceLogMealTypeBean = MealTypelist != null && !MealTypelist.isEmpty()
                            ? MealTypelist.get(0) : null;
                    if (mPickDatePopuWindow != null) {
                        mPickDatePopuWindow.setMealTypeList(MealTypelist);
                    }
                    if (mDeviceLogMealTypeBean != null) {
                        mTvMealName.setText(mDeviceLogMealTypeBean.getMeal_name());
                        // Meal type 0 covers the whole selected day from 00:00:00 to 23:59:59.
                        if (mDeviceLogMealTypeBean.getMeal_type() == 0) {
                            start_date = currentdate + " 00:00:00";
                            end_date = currentdate + " 23:59:59";
                            mTvStatus.setText("全部");
                            mTvTime.setText("00:00-23:59");
                        } else {
                            // Other types carry a comma-separated hour string, and its first and
                            // last entries become the window. For example, "11,12,13" gives
                            // 11:00:00 to 13:59:59 with the label "11:00-13:59".
                            String[] hours = mDeviceLogMealTypeBean.getHours().split(",");
                            int starthour = Integer.parseInt(hours[0]);
                            int endhour = Integer.parseInt(hours[hours.length - 1]);
                            setStartEndTime(starthour, endhour);
                            mTvStatus.setText("全部");
                        }
                    }

                    // Runs on every successful response. If the list is empty, the query keeps the
                    // previous start_date and end_date.
                    initVolatilitylist();
                } else {
                    // On an error code or a failed request, the loading indicator set by a day
                    // click is dismissed and no list is fetched.
                    ToastUtil.showShort(mSimpleDataResult.getMessage());
                    disMissLoading();
                }
            }

            @Override
            public void onFailed(Throwable mThrowable) {
                disMissLoading();
            }
        });
    }

    /**
     * 传入List<DeviceLogDateBean> 填补空余
     */
    public List<List<DeviceLogDateBean>> setDate(List<DeviceLogDateBean> list) {
        String firstday = list.get(0).getDate();
        String lastday = list.get(list.size() - 1).getDate();
        int first = DateUtil.getintDayInWeek(firstday);
        int last = DateUtil.getintDayInWeek(lastday);
        for (int i = 0; i < first - 1; i++) {
            String newfirstday = DateUtil.getLastDay(firstday);
            firstday = newfirstday;
            DeviceLogDateBean bean = new DeviceLogDateBean();
            bean.setDate(newfirstday);
            bean.setChoise(false);
            bean.setIs_exist_volatility(0);
            list.add(0, bean);
        }
        for (int i = 0; i < 7 - last; i++) {
            String newfirstday = DateUtil.getNextDay(lastday);
            lastday = newfirstday;
            DeviceLogDateBean bean = new DeviceLogDateBean();
            bean.setDate(newfirstday);
            bean.setChoise(false);
            bean.setIs_exist_volatility(0);
            list.add(bean);
        }
        List<List<DeviceLogDateBean>> dates = new ArrayList<>();
        // Integer division is exact here because the padding makes the list a multiple of seven.
        int size = list.size() / 7;

        for (int i = 0; i < size; i++) {
            List<DeviceLogDateBean> mList = new ArrayList<>();
            for (int j = 0; j < 7; j++) {
                mList.add(list.get(i * 7 + j));
            }
            dates.add(mList);
        }
        return dates;
    }

    private TextView mTvMealName;

    private void initView() {
        ll_root = findViewById(R.id.ll_root);
        mTvDate = findViewById(R.id.tv_date);
        mVpWeek = findViewById(R.id.vp_week);
        mTvTime = findViewById(R.id.tv_time);
        mIcTime = findViewById(R.id.ic_time);
        mLlTime = findViewById(R.id.ll_time);
        mLlTime.setOnClickListener(this);
        mTvStatus = findViewById(R.id.tv_status);
        mIcStatus = findViewById(R.id.ic_status);
        mLlStatus = findViewById(R.id.ll_status);
        mLlStatus.setOnClickListener(this);
        mTvConsumptionNum = findViewById(R.id.tv_consumption_num);
        mTvStanbyNum = findViewById(R.id.tv_stanby_num);
        mRvLog = findViewById(R.id.rv_log);
        mSrlRefresh = findViewById(R.id.srl_refresh);
        // The adapter starts with no data and is filled by initVolatilitylist.
        mDeviceLogListAdapter = new DeviceLogListAdapter(this, null);
        mRvLog.setLayoutManager(new LinearLayoutManager(this));
        mDeviceLogListAdapter.setmOnItemClickListener(new DeviceLogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DeviceLogDetailBean mDeviceLogDetailBean) {
                // Opens the detail screen for the tapped record, passing its volatility_id and the
                // machine name.
                startActivity(new Intent(DeviceLogNewActivity.this, DeviceLogDetailActivity.class).putExtra("machine_name", machine_name)
                        .putExtra("volatility_id", mDeviceLogDetailBean.getVolatility_id()));
            }
        });
        mRvLog.setAdapter(mDeviceLogListAdapter);

        mSrlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initVolatilitylist();
            }
        });

        mSrlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. A non-empty result is appended, and an empty
                // one disables further load-more.
                page++;
                initVolatilitylist();
            }

        });


        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // fillAfter keeps each arrow at its final angle, so the open animation leaves it rotated
        // until the back animation runs on close.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(lin);

        rotateAnimationback = AnimationUtils.loadAnimation(this, R.anim.rotate_anim_back);
        rotateAnimationback.setFillAfter(true);
        rotateAnimationback.setInterpolator(lin);


        mLottieView = findViewById(R.id.lottie_view);
        mTvNoDataMsg = findViewById(R.id.tv_no_data_msg);
        mTvLeft = findViewById(R.id.tv_left);
        mTvRight = findViewById(R.id.tv_right);
        mLlDouble = findViewById(R.id.ll_double);
        // The place tabs appear only for multi-place machines, and the left tab (place 1) is
        // selected first.
        if (is_multiple == 0) {
            mLlDouble.setVisibility(View.GONE);
        } else {
            mLlDouble.setVisibility(View.VISIBLE);
            mTvLeft.setSelected(true);
            mTvRight.setSelected(false);
            is_place = 1;

        }

        // Switching tabs changes the place filter and restarts the list at page 1.
        mTvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvLeft.setSelected(true);
                mTvRight.setSelected(false);
                is_place = 1;
                page = 1;
                initVolatilitylist();
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvLeft.setSelected(false);
                mTvRight.setSelected(true);
                is_place = 2;
                page = 1;
                initVolatilitylist();
            }
        });

        mTvMealName = findViewById(R.id.tv_meal_name);
        // Runs last, so the picker exists before any click and before initMealType passes the meal
        // types to it.
        initPopu();
    }

    /**
     * Requests one page of 20 records with the current window, status and place filters as a JSON
     * body. It also reads the standby and consumption counts from the response's data object.
     */
    private void initVolatilitylist() {
        Map map = new HashMap();
        map.put("machine_id", machine_id);
        map.put("start_date", start_date);
        map.put("end_date", end_date);
        if (is_multiple == 1) {
            map.put("is_place", is_place + "");
        }
        map.put("volatility_type", volatility_type + "");
        map.put("page", page + "");
        map.put("limit", "20");
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/machinevolatility/getLocalDateVolatilityList", new HashMap<String, String>(0), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult mSimpleDataResult) {
                // Closes the loading indicator and ends any refresh or load-more animation before
                // the result code is checked.
                disMissLoading();
                if (mSrlRefresh != null) {
                    mSrlRefresh.finishLoadMore();
                    mSrlRefresh.finishRefresh();
                }
                if (mSimpleDataResult.getResult() == 1) {
                    List<DeviceLogDetailBean> list = JSON.parseArray(mSimpleDataResult.getRows(), DeviceLogDetailBean.class);
                    DeviceLogMealTypeBean mDeviceLogMealTypeBean = JSON.parseObject(mSimpleDataResult.getData(), DeviceLogMealTypeBean.class);
                    if (mDeviceLogMealTypeBean != null) {
                        mTvStanbyNum.setText(mDeviceLogMealTypeBean.getStandby() + "次");
                        mTvConsumptionNum.setText(mDeviceLogMealTypeBean.getConsume() + "次");
                    } else {
                        mTvStanbyNum.setText("0次");
                        mTvConsumptionNum.setText("0次");
                    }
                    // Load-more stays enabled only while pages come back non-empty. On page 1, an
                    // empty page shows the looping empty-state animation instead of the list.
                    if (list != null && list.size() > 0) {
                        mSrlRefresh.setEnableLoadMore(true);
                        if (page == 1) {
                            mRvLog.setVisibility(View.VISIBLE);
                            mLottieView.pauseAnimation();
                            mLottieView.setVisibility(View.GONE);
                            mTvNoDataMsg.setVisibility(View.GONE);
                        }
                    } else {
                        mSrlRefresh.setEnableLoadMore(false);
                        if (page == 1) {
                            Log.d("mLottieView", "-------------");
                            mRvLog.setVisibility(View.GONE);
                            mTvNoDataMsg.setVisibility(View.VISIBLE);
                            mLottieView.setVisibility(View.VISIBLE);
                            mLottieView.setImageAssetsFolder("lsj/");
                            mLottieView.setAnimation("data.json");
                            mLottieView.loop(true);
                            mLottieView.playAnimation();
                        }
                    }
                    // Later pages are appended and page 1 replaces the contents, so a filter
                    // change or refresh never mixes in old records.
                    if (page > 1) {
                        mDeviceLogListAdapter.addData(list);
                    } else {
                        mDeviceLogListAdapter.setNewData(list);
                    }
                } else {
                    // A non-success code clears the list and shows the empty state on any page.
                    mDeviceLogListAdapter.setNewData(null);
                    mRvLog.setVisibility(View.GONE);
                    mTvNoDataMsg.setVisibility(View.VISIBLE);
                    mLottieView.setVisibility(View.VISIBLE);
                    mLottieView.setImageAssetsFolder("lsj/");
                    mLottieView.setAnimation("data.json");
                    mLottieView.loop(true);
                    mLottieView.playAnimation();
                }
            }
        });
    }
}
