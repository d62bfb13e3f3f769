/*
 * Shows the current store's devices in two lists fetched from the server and lets the user switch
 * a store-wide mode through a confirmation dialog. initData posts the store id, parses the reply
 * into OffLineModelNew, stores both lists and their counts, sets the switch from the server's
 * state and redraws the selected tab through checkTab. Confirming the dialog runs requestSwitch,
 * which posts the target flag and then reloads through initData. A one-second timer calls initData
 * again once period has passed since reFlashTime, and it updates the dialog's 60-second countdown.
 * lastClickTime and period are static, so that state is shared by every instance in the process.
 */
package com.evtenix.ousicanteen.activitys.offlinemodel;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OffLineModelNew;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DrawerToast;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class OffLineSettingActivity extends BaseActivityNew implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private boolean isFormFailed = false;
    DeviceNewAdapter deviceNewAdapter = null;

    private LinearLayout mLlTab1;
    private TextView mTvTab1;
    private View mViewBottom1;
    private LinearLayout mLlTab2;
    private TextView mTvTab2;
    private View mViewBottom2;
    private Switch swOffLine;
    private TextView tvDesc;
    private LinearLayout llSelDateMealType;
    private TextView tvDateMealType;
    private RecyclerView rvListDevices;
    private LinearLayout llNoMachine;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout mLlOffOrOnLine;
    /**
     * Target flag sent as "activity" in requestSwitch; set from the switch just before the dialog
     * opens.
     */
    String isAct = "1";
    private String common_level2_base_color;
    private String common_Brand1_color;
    Drawable imgHeadRight;
    int positionClick;
    /**
     * Handle for the one-second timer started in onCreate; disposed in onDestroy.
     */
    protected Disposable inactiveWxUserDisposable;
    /**
     * Time of the last successful load, or of onCreate; the timer compares it against period to
     * decide when to reload.
     */
    private Long reFlashTime = 0L;

    /**
     * Any view other than ll_tab_1 selects tab 2.
     */
    View.OnClickListener onTabClick = v -> {
        if (v.getId() == R.id.ll_tab_1) {
            checkTab(1);
        } else {
            checkTab(2);
        }
    };
    /**
     * Resolved once when the instance is built; checkTab uses these as the selected and unselected
     * tab text colors.
     */
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
    int common_level3_base_color = ColorsStore.getColorByName("common_level3_base_color");

    private String common_orange1_tips_color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_setting);

        mLlTab1 = findViewById(R.id.ll_tab_1);
        mTvTab1 = findViewById(R.id.tv_tab_1);
        mViewBottom1 = findViewById(R.id.view_bottom_1);
        mLlTab2 = findViewById(R.id.ll_tab_2);
        mTvTab2 = findViewById(R.id.tv_tab_2);
        mViewBottom2 = findViewById(R.id.view_bottom_2);

        swOffLine = findViewById(R.id.sw_off_line);
        tvDesc = findViewById(R.id.tv_desc);
        llSelDateMealType = findViewById(R.id.ll_sel_date_meal_type);
        tvDateMealType = findViewById(R.id.tv_date_meal_type);
        rvListDevices = findViewById(R.id.rv_list_devices);
        llNoMachine = findViewById(R.id.ll_no_machine);
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mLlOffOrOnLine = findViewById(R.id.ll_off_or_on_line);

        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

        common_level2_base_color = ColorsStore.getColorStringByName("common_level2_base_color");
        common_orange1_tips_color = ColorsStore.getColorStringByName("common_orange1_tips_color");
        common_Brand1_color = ColorsStore.getColorStringByName("common_Brand1_color");

        //根据深色/浅色主题选择图标
        if (themeType == 0) {
            imgHeadRight = getResources().getDrawable(R.mipmap.withdraw_consume_record_list_light);
        } else {
            imgHeadRight = getResources().getDrawable(R.mipmap.withdraw_consume_record_list_dark);
        }

        tvTitle.setText("离线模式设置");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        ivHeadRight.setImageDrawable(imgHeadRight);
        ivHeadRight.setOnClickListener(this);

        llSelDateMealType.setOnClickListener(this);

        deviceNewAdapter = new DeviceNewAdapter(mActivity);
        rvListDevices.setLayoutManager(new LinearLayoutManager(mActivity));
        rvListDevices.setAdapter(deviceNewAdapter);
        // The tap does not flip the switch itself. If the mode is currently on (checked), "0" is
        // prepared to turn it off, otherwise "1". The switch only changes when initData reads the
        // server's state.
        mLlOffOrOnLine.setOnClickListener((v) -> {
            if (swOffLine.isChecked()) {
                isAct = "0";
            } else {
                isAct = "1";
            }
            showBottomDialog(isAct);
        });
        mLlTab1.setOnClickListener(onTabClick);
        mLlTab2.setOnClickListener(onTabClick);
        llNoMachine.setVisibility(View.GONE);

        // The empty-state view is shown only when the adapter reports zero items for the list it
        // holds.
        deviceNewAdapter.setOnItemCountListener((count) -> {
            if (count == 0) {
                llNoMachine.setVisibility(View.VISIBLE);
            } else {
                llNoMachine.setVisibility(View.GONE);
            }
        });
        // reFlashTime is stamped right after the first request, so the timer's immediate first
        // tick does not start a second load. checkTab(1) then draws the labels with zero counts
        // and a null list until the reply arrives.
        initData();
        reFlashTime = System.currentTimeMillis();
        checkTab(1);
        // Resets the shared static, because a previous instance can leave it at 1 s when onDestroy
        // removes the pending reset.
        period = 20 * 1000;
        startTimeClock();
    }

    private void startTimeClock() {
        // Fires at once and then every 1000 ms on the main thread, so the callback can touch views
        // directly.
        inactiveWxUserDisposable = Observable.interval(0, 1 * 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> {
                    // Example: with period 20000 and the last load at t=0, the tick at t=20 s
                    // calls initData. reFlashTime only moves when a response arrives, so every
                    // later tick calls initData again until one does.
                    if (System.currentTimeMillis() - reFlashTime >= period) {
                        initData();
                    }
                    // lastClickTime 0 means no confirmation yet in this process. Example:
                    // passedTime 12,500 ms gives 60 - 12 = 48 seconds, because integer division
                    // truncates.
                    if (bottomDeleteTipDialog != null && lastClickTime != 0) {
                        long passedTime = System.currentTimeMillis() - lastClickTime;
                        if (passedTime < 60 * 1000) {
                            bottomDeleteTipDialog.getmBtnTop().setEnabled(false);
                            bottomDeleteTipDialog.setTopText((60 - passedTime / 1000) + "秒后可操作");
                        } else {
                            bottomDeleteTipDialog.getmBtnTop().setEnabled(true);
                            // "0" means the dialog is for turning the mode off.
                            if (mDoWhat.equals("0")) {
                                bottomDeleteTipDialog.setTopText("确认关闭");
                            } else {
                                bottomDeleteTipDialog.setTopText("确认开启");
                            }
                        }
                    }
                }, throwable -> {
                    if (inactiveWxUserDisposable != null && !inactiveWxUserDisposable.isDisposed()) {
                        inactiveWxUserDisposable.dispose();
                        startTimeClock();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears every pending callback and message on the application-wide handler, including the
        // period reset posted from the dialog.
        OusiApplication.baseHandler.removeCallbacksAndMessages(null);
        if (inactiveWxUserDisposable != null && !inactiveWxUserDisposable.isDisposed()) {
            inactiveWxUserDisposable.dispose();
        }
        inactiveWxUserDisposable = null;
    }

    /**
     * Filled by initData and null until its first successful response.
     */
    List<OffLineModelNew.OfflineListBean> offline_list;//离线设备列表
    List<OffLineModelNew.OfflineListBean> online_list;
    int offline_list_size;//离线设备总数
    int online_list_size;

    /**
     * Selected tab, 1 or 2; initData redraws this tab after each load, so a refresh keeps the
     * user's view.
     */
    int tab_check_num = 1;

    /**
     * Rewrites both labels with the latest counts on every call, then styles the chosen tab and
     * hands its list to the adapter. It returns its argument unchanged.
     */
    private int checkTab(int tab_num) {
        mTvTab1.setText("开启离线模式（" + offline_list_size + "）");
        mTvTab2.setText("关闭离线模式（" + online_list_size + "）");

        if (tab_num == 1) {
            mTvTab1.setTextColor(common_level1_base_color);
            mViewBottom1.setVisibility(View.VISIBLE);
            mTvTab2.setTextColor(common_level3_base_color);
            mViewBottom2.setVisibility(View.INVISIBLE);
            deviceNewAdapter.setDataList(offline_list);
        } else {
            mTvTab1.setTextColor(common_level3_base_color);
            mViewBottom1.setVisibility(View.INVISIBLE);
            mTvTab2.setTextColor(common_level1_base_color);
            mViewBottom2.setVisibility(View.VISIBLE);
            deviceNewAdapter.setDataList(online_list);
        }
        tab_check_num = tab_num;
        return tab_num;
    }

    /**
     * Most recently shown dialog. The timer keeps updating its top button, and the field stays set
     * after the dialog is dismissed.
     */
    BottomDeleteTipDialog bottomDeleteTipDialog;

    /**
     * Moves to the tab the devices are expected to land in: tab 2 when the mode is being turned
     * off (checked), otherwise tab 1. The loading indicator shown here is dismissed by initData's
     * callbacks.
     */
    private void requestSwitch() {
        showLoading();
        checkTab(swOffLine.isChecked() ? 2 : 1);

        HashMap<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("activity", isAct);
        // Both the response and the failure path reload through initData, so the switch and the
        // lists always end up reflecting the server.
        RetofitM.getInstance().post(Constants.UPDATEOFFLINEMODE, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                int data_result = result.getResult();
                DrawerToast.getInstance(mActivity).show(result.getMessage());
                initData();
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                initData();
            }
        });
    }

    @Override
    public void initData() {

        HashMap<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        // Sends only the store id.
        RetofitM.getInstance().post(Constants.GETOFFLINEMODE, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Only the response path stamps reFlashTime. After a failure the timer retries on
                // the next tick once period has passed.
                reFlashTime = System.currentTimeMillis();
                disMissLoading();
                smartRefreshLayout.finishRefresh();
                // 1 is success. Any other code shows the server's message and keeps the previous
                // lists.
                if (result.getResult() == 1) {
                    OffLineModelNew olmn = JSON.parseObject(result.getData(), OffLineModelNew.class);
                    offline_list = olmn.getOffline_list();
                    online_list = olmn.getOnline_list();
                    offline_list_size = olmn.getOffline_list_size();
                    online_list_size = olmn.getOnline_list_size();
                    //当前离线状态（0 关闭 1 开启）
                    int offline_mode = olmn.getOffline_mode();
                    swOffLine.setChecked(offline_mode == 1 ? true : false);
                    checkTab(tab_check_num);
                } else {
                    DrawerToast.getInstance(mActivity).show(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                super.onFailed(t);
                disMissLoading();
                smartRefreshLayout.finishRefresh();
                // Empties the visible list only. The stored lists and counts stay, so the next
                // checkTab shows them again.
                deviceNewAdapter.setDataList(null);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head_right:
                Intent intent = new Intent(mActivity, OffLineHistoryActivity.class);
                // Request code 9; onActivityResult takes no action for it.
                startActivityForResult(intent, 9);
                break;
            case R.id.main_menu:
                finish();
                break;
        }
    }

    /**
     * Static, so the 60-second cooldown and the poll interval carry over to new instances in the
     * same process.
     */
    static long lastClickTime = 0;
    /**
     * Overwritten to 20 s in onCreate.
     */
    static int period = 1000;
    /**
     * "0" for turning off, anything else for turning on; set by showBottomDialog and read by the
     * timer.
     */
    String mDoWhat = "0";

    /**
     * Builds a new dialog on each call and replaces the field, so the timer only updates the
     * latest one.
     */
    private void showBottomDialog(String doWhat) {
        mDoWhat = doWhat;

        bottomDeleteTipDialog = new BottomDeleteTipDialog(mActivity);
        bottomDeleteTipDialog.setBottomText("取消");
        String showTip = "", showText = "";
        if (doWhat.equals("0")) {
            bottomDeleteTipDialog.getmTvTip().setText("离线模式关闭警告");
            showTip = "关闭离线模式过程中，如果因为部分/全部设备处于离线或未开机状态导致部分消费记录丢失或开餐异常， " +
                    "另请不要在用餐过程中进行切换。";
            showText = "确认关闭";
        } else {
            bottomDeleteTipDialog.getmTvTip().setText("离线模式开启警告");
            showTip = "开启离线模式过程中，如果因为部分/全部设备处于离线或未开机状态可能会导致开餐异常，" +
                    "另请不要在用餐过程中进行切换";
            showText = "确认开启";
        }
        bottomDeleteTipDialog.setTopText(showText);
        bottomDeleteTipDialog.getmTvMessage().setText(Html.fromHtml(showTip));

        // Same cooldown rule as the timer, applied at once so the dialog never opens with a stale
        // label. With lastClickTime 0, passedTime is the full epoch time, so the button starts
        // enabled.
        long passedTime = System.currentTimeMillis() - lastClickTime;
        if (passedTime < 60 * 1000) {
            bottomDeleteTipDialog.getmBtnTop().setEnabled(false);
            bottomDeleteTipDialog.setTopText((60 - passedTime / 1000) + "秒后可操作");
        } else {
            bottomDeleteTipDialog.getmBtnTop().setEnabled(true);
            if (mDoWhat.equals("0")) {
                bottomDeleteTipDialog.setTopText("确认关闭");
            } else {
                bottomDeleteTipDialog.setTopText("确认开启");
            }
        }

        bottomDeleteTipDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // requestSwitch reads isAct, which was set before the dialog opened. lastClickTime
                // is stamped afterwards and starts the 60-second cooldown.
                requestSwitch();
                lastClickTime = System.currentTimeMillis();
                // Reloads on every tick for 20 s so moved devices show up quickly. The posted task
                // then restores the 20-second interval, unless onDestroy removes it first.
                period = 1000;
                OusiApplication.baseHandler.postDelayed(() -> {
                    period = 20 * 1000;
                }, 20 * 1000);
            }

            @Override
            public void onBottomClick() {

            }
        });
        bottomDeleteTipDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses initData, whose callbacks end the refresh animation.
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no paging; load-more just ends after 100 ms without fetching.
        smartRefreshLayout.finishLoadMore(100);
    }
}
