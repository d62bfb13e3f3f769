/*
 * Runs the main tabbed screen: it builds a bottom tab bar whose middle tabs depend on the user's
 * privileges, and swaps fragments by hiding and showing them. It also sets the status-bar font
 * colour for each tab. On creation it chains startup requests in this order: parameters, update
 * check, optional guide, service-bill reminder, then the offline-device check. It also speaks or
 * opens push messages. On every resume it refreshes the token and shows organisation notices. The
 * static lastPosition and fTAG carry the selected tab and fragment into restart, while
 * LazyLoadFragment.CurrentTAG records which fragment is visible.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.app.Logger;
import com.app.http.adapter.Converter;
import com.app.push.PushMsgEmitter;
import com.app.push.PushMsgExtras;
import com.app.push.PushMsgHelper;
import com.app.push.TTSUtil;
import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.evtenix.ousicanteen.MessageReceiver;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.LiencesPopVIew;
import com.evtenix.ousicanteen.activitys.deviceerror.DErrorTimeActivity;
import com.evtenix.ousicanteen.activitys.deviceerror.DeivceErrorDialog;
import com.evtenix.ousicanteen.activitys.deviceerror.DeviceErrorInfoJs;
import com.evtenix.ousicanteen.activitys.deviceerror.DeviceListActivity;
import com.evtenix.ousicanteen.activitys.merchantcharges.ServerChargeDialogNew;
import com.evtenix.ousicanteen.activitys.message.MultipleMsgDialog;
import com.evtenix.ousicanteen.activitys.update.DialogUpDate;
import com.evtenix.ousicanteen.fragments.FragmentBackListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.MessageJs;
import com.evtenix.ousicanteen.http.entity.ServiceBillPopUpJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMainActivity extends BaseActivityNew {
    /**
     * Class name of the last fragment requested through showFragment. It is static so that restart
     * can read it without an instance.
     */
    static String fTAG;
    /**
     * Index i holds the holder of the tab at position i. This holds because buildTab appends in
     * the same order the tabs are added, and the tab listeners index this list by
     * tab.getPosition().
     */
    public List<TabViewHolder> tabViewHolderList = new ArrayList<>();
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.iv_slider_indicator)
    ImageView ivSliderIndicator;
    Fragment fragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    private ServerChargeDialogNew serverChargeDialog;
    /**
     * Position of the most recently selected tab. It is reset to 0 in onCreate and passed on by
     * restart.
     */
    static int lastPosition;

    private FragmentBackListener backListener;
    private boolean isInterception = false;

    Fragment currentFragment;

    /**
     * Snapshot of the layout setting taken at creation. onResume compares it with the stored value
     * to decide whether to relaunch the screen.
     */
    int workLayoutModel;

    /**
     * Notice dialog created in onResume. It is dismissed and dropped in onStop.
     */
    MultipleMsgDialog dialogMsgNotice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main);
        ButterKnife.bind(this);
        llTitleBarContainer.setVisibility(View.GONE);
        isStraightGoBack = false;
        noShowNetWorkBg = true;
        // Must be read before the first onResume so the comparison there has a baseline.
        workLayoutModel = SharePreUtil.getInstance().getWorkLayoutModel();
        // Clears any network listener left by an earlier screen before init starts issuing
        // requests.
        ICallBack.setOnNetWorkListener(null);
        lastPosition = 0;
        init();
        share_image.setVisibility(View.GONE);

        // Push callbacks are registered for the whole life of this activity and released in
        // onDestroy.
        PushMsgHelper.start(this, new PushMsgEmitter.Notify() {
            @Override
            public void onMessage(String title, String content, String extras) {
                Log.e(" PushMsg", "msg=" + title + content);
                // Nothing is spoken when there is no text or no extras to inspect.
                if(TextUtils.isEmpty(content)){
                    return;
                }
                if(TextUtils.isEmpty(extras)){
                    return;
                }
                try {
                    PushMsgExtras pushExtras = Converter.fromJson(extras, PushMsgExtras.class);
                    String isSpeaker = pushExtras.type;
                    // A type of "0" silences the message. Any other value, including a missing
                    // type, falls through and is spoken. Malformed extras are caught and only
                    // logged.
                    if("0".equals(isSpeaker)){
                        return;
                    }
                    TTSUtil.getInstance().speakText(content);
                }catch (Exception e){
                    Logger.d("PushExtras.class attribute extras parse error ...");
                }
            }

            @Override
            public void onClickMessage(String title, String content, String extras) {

                // A tap is routed only when the extras parse and name a non-empty open_type;
                // otherwise it is ignored.
                if(TextUtils.isEmpty(extras)){
                    return;
                }
                try {
                    PushMsgExtras pushExtras = Converter.fromJson(extras, PushMsgExtras.class);
                    String strTargetPage = pushExtras.open_type;
                    if(TextUtils.isEmpty(strTargetPage)){
                        return;
                    }
                    MessageReceiver.onNotifactionClickedResult(NewMainActivity.this, pushExtras);
                }catch (Exception e){
                    Logger.d("PushExtras.class attribute extras parse error ...");
                }
            }
        });
    }


    private void showLicensePop(int errorCode, int day) {

        // The popup appears when the remaining days are 7 or fewer, or when either of the two
        // listed error codes is given. For example, day 30 with any other code shows nothing.
        if (day <= 7 || errorCode == 140069 || errorCode == 140068) {
            LiencesPopVIew liencesPopVIew = new LiencesPopVIew();
            liencesPopVIew.initPopView(this, day, errorCode, true);
            liencesPopVIew.setLicenseExitClickListener(new LiencesPopVIew.LicenseExitClickListener() {
                @Override
                public void exitApp() {
                }

                @Override
                public void pushLogin() {
                }

                @Override
                public void closedBuildPopView() {
                }
            });
        }


    }


    private void getToken() {
        // refresh the x-token once it is older than 35 minutes
        if (System.currentTimeMillis() - SharePreUtil.getInstance().getTokenTime() > 2100000L) {
            // The flag is cleared before the request and set again only on a result of 1. A failed
            // or rejected refresh therefore leaves it false. Example: a token stored 36 minutes
            // ago is 2,160,000 ms old, which exceeds 2,100,000, so a refresh is sent.
            SharePreUtil.getInstance().setNeedXToken(false);
            RetofitM.getInstance().request(Constants.ADMIN_GET_GETTOKEN, new HashMap<>(), new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    if (result.getResult() == 1) {

                        SharePreUtil.getInstance().setXToken(result.getData());
                        SharePreUtil.getInstance().setNeedXToken(true);
                    }
                }
            });
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
        if (dialogMsgNotice != null) {
            dialogMsgNotice.disMiss();
            dialogMsgNotice = null;
        }
    }

    /**
     * Flips themeType between 0 and 1 (any non-zero value becomes 0) and persists it with a
     * synchronous commit. It then opens a new instance with the saved tab position and fragment
     * tag and finishes the caller with a fade.
     */
    public static void restart(BaseActivityNew activity) {
        activity.themeType = activity.themeType == 0 ? 1 : 0;
        SharedPreferences preferences = activity.getSharedPreferences("theme", Context.MODE_PRIVATE);
        preferences.edit().putInt("themeType", activity.themeType).commit();
        activity.startActivity(new Intent(activity, NewMainActivity.class).putExtra("position", lastPosition).putExtra("fTAG", fTAG));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
    }

    /**
     * Asks whether a service-bill reminder is due. A parsed reply with isPopUp set shows the
     * charge dialog. After a successful delay the dialog is dismissed and the check runs again,
     * which can show the dialog once more. Other results only toast, and transport failures are
     * ignored.
     */
    private void checkServerBill() {
        RetofitM.getInstance().post("/mapp/tianjiu/shouldRemind", new HashMap<>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {

                    ServiceBillPopUpJs js = JSON.parseObject(result.getData(), ServiceBillPopUpJs.class);

                    if (js != null && js.isPopUp()) {
                        serverChargeDialog = new ServerChargeDialogNew(mActivity, js);
                        serverChargeDialog.setOnDelaySuccess(() -> {
                            serverChargeDialog.disMiss();
                            checkServerBill();

                        });
                    }

                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {

            }
        });

        // Runs as soon as the bill request is posted, without waiting for its reply. It happens
        // only when the user holds that nested management permission.
        if (PrivilegesPermissionUtil.getPrivilegesPermissionUtil().hasChildPermission("管理", "运营管理", "离线设备管理")) {

            checkDeviceOffLine();
        }
    }

    DeivceErrorDialog deivceErrorDialog;

    /**
     * Queries offline-device status for the store. Only a result of 1 with a parsable body opens
     * the dialog; other outcomes show a top toast with the server or exception message.
     */
    private void checkDeviceOffLine() {
        HashMap map = new HashMap<>();
        map.put("storeId", SharePreUtil.getInstance().getStore().getWh_id() + "");
        RetofitM.getInstance().post(Constants.STORESTATUS, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    DeviceErrorInfoJs deviceErrorInfoJs = JSON.parseObject(result.getData(), DeviceErrorInfoJs.class);
                    if (deviceErrorInfoJs != null) {
                        showDeviceErrorDialog(deviceErrorInfoJs);
                    }
                    


                } else {
                    Tools.showTopToast(NewMainActivity.this, result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                if (t!=null) {
                    Tools.showTopToast(NewMainActivity.this, t.getMessage());

                }
            }
        });

    }

    private void showDeviceErrorDialog(DeviceErrorInfoJs deviceErrorInfoJs) {




        // Kept in a field so onActivityResult can dismiss it after the follow-up screen returns.
        deivceErrorDialog = new DeivceErrorDialog(this, deviceErrorInfoJs);
        deivceErrorDialog.getViewHolder().tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the dinner time, the meal type name, or a non-zero meal type is missing, the
                // user first goes to the time screen. Its bundle, under "data", always has
                // status_id and adds only the fields that are present. When all three exist, the
                // device list opens directly.
                if (TextUtils.isEmpty(deviceErrorInfoJs.getDinner_time()) ||deviceErrorInfoJs.getMealType()==0|| TextUtils.isEmpty(deviceErrorInfoJs.getMealTypeName())) {
                    Intent intent = new Intent(mActivity, DErrorTimeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("status_id", deviceErrorInfoJs.getStatus_id());
                    if (!TextUtils.isEmpty(deviceErrorInfoJs.getDinner_time())) {
                        bundle.putString("Dinner_time", deviceErrorInfoJs.getDinner_time());
                    }
                    if (!TextUtils.isEmpty(deviceErrorInfoJs.getMealTypeName())) {
                        bundle.putString("MealTypeName", deviceErrorInfoJs.getMealTypeName());
                    }
                    intent.putExtra("data", bundle);

                    startActivityForResult(intent, 0x2F5F);
                } else {

                    startActivityForResult(new Intent(mActivity, DeviceListActivity.class)
                            .putExtra("status_id", deviceErrorInfoJs.getStatus_id()), 11281);

                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from either follow-up screen closes a still-visible dialog. It then
        // queries again, which builds a fresh dialog whenever the server still returns device
        // data.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x2F5F || requestCode == 11281) {
                if (deivceErrorDialog != null) {
                    if (deivceErrorDialog.getDialog().isShowing()) {
                        deivceErrorDialog.disMiss();
                    }
                }
                checkDeviceOffLine();
            }
        }
    }

    /**
     * Inflates one tab view without a parent and starts its Lottie icon from a stopped state. It
     * must be called in tab order because the holder is appended to tabViewHolderList.
     */
    public View buildTab(String Name, String scrIconDataSrc) {
        View itemView = getLayoutInflater().inflate(R.layout.tab_text_view, null, false);
        TabViewHolder tabViewHolder = new TabViewHolder(itemView);
        tabViewHolder.lottieViewTabIcon.cancelAnimation();
        tabViewHolder.lottieViewTabIcon.setAnimation(scrIconDataSrc);
        tabViewHolder.tvTabName.setText(Name);
        tabViewHolderList.add(tabViewHolder);
        return itemView;
    }

    private void init() {
        // Marks the session as logged in before any tab or request is built.
        SharePreUtil.getInstance().setIsLoginSuccess(true);
        PrivilegesPermissionUtil privilegesPermissionUtil = PrivilegesPermissionUtil.init();
        privilegesPermissionUtil.isShowTab("实时数据");
        privilegesPermissionUtil.isShowTab("订单明细");
        // Only these two privilege checks decide which optional tabs appear; the two calls before
        // them have their results discarded.
        boolean data = privilegesPermissionUtil.isShowTab("数据");
        boolean management = privilegesPermissionUtil.isShowTab("管理");
        // Without a current store id, the management tab is hidden. The whole startup chain is
        // also skipped, so neither the bill check nor the device check runs.
        if (TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
            management = false;

        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
            map.put("keys", "scale,diff,isMember,cameraNwIp,cameraTime");
            map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
            RetofitM.getInstance().post("/mapp/parameterset/getParamter", map, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    if (result.getResult() == 1) {
                        SharePreUtil.getInstance().setPriceFormula(result.getData());
                    }
                    // The update check gets the parameter reply whatever its result code. Its
                    // onSuccess moves on to the guide, when the guide is enabled, or straight to
                    // the bill check.
                    new DialogUpDate(mActivity).checkUpdate(result, mActivity, new SmartCallBack() {
                        @Override
                        public void onSuccess(Object object) {
                            if (SharePreUtil.getInstance().getShowGuide()) {
                                GuideActivity.start(mActivity, new OnActivityResult() {
                                    @Override
                                    public void onResult(int requestCode, int resultCode, Intent data) {
                                        // The bill check resumes only when the guide finishes with
                                        // its own request code.
                                        if (requestCode == GuideActivity.REQUEST_CODE) {
                                            checkServerBill();
                                        }
                                    }
                                });
                            } else {
                                checkServerBill();
                            }
                        }
                    });
                }

                @Override
                public void onFailed(Throwable t) {
                    // A failed parameter request still goes on to the bill check, skipping the
                    // update check and the guide.
                    checkServerBill();
                }
            });
        }


        // Tabs and holders are cleared together so that positions and list indices stay aligned.
        tabLayout.removeAllTabs();

        tabViewHolderList = new ArrayList<>();


        // The first and last tabs are always present; the data and management tabs are optional.
        // Example: with data hidden and management shown, the positions are work 0, management 1,
        // and "我的" 2.
        String Tab1 = Tools.setLightDarkRes("tab_work_light.json", "tab_work_dark.json");
        tabLayout.addTab(tabLayout.newTab().setCustomView(buildTab("工作台", Tab1)));
        if (data) {
            String Tab2 = Tools.setLightDarkRes("tab_data_light.json", "tab_data_dark.json");
            tabLayout.addTab(tabLayout.newTab().setCustomView(buildTab("数据", Tab2)));
        }
        if (management) {
            String Tab3 = Tools.setLightDarkRes("tab_guanli_light.json", "tab_guanli_dark.json");
            tabLayout.addTab(tabLayout.newTab().setCustomView(buildTab("管理", Tab3)));
        }
        String Tab4 = Tools.setLightDarkRes("tab_me_light.json", "tab_me_dark.json");
        tabLayout.addTab(tabLayout.newTab().setCustomView(buildTab("我的", Tab4)));

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                // Recorded so that restart reopens the same tab position.
                lastPosition = tab.getPosition();
                TabViewHolder tabViewHolder = tabViewHolderList.get(tab.getPosition());
                tabViewHolder.lottieViewTabIcon.playAnimation();


                boolean isWhite = false;
                // The fragment is chosen by the tab label, not by position, because positions
                // shift when optional tabs are missing.
                if (tabViewHolder.tvTabName.getText().toString().equals("工作台")) {

                    showFragment(WorkFragment.class);
                } else if (tabViewHolder.tvTabName.getText().toString().equals("数据")) {

                    showFragment(ShuJuFragment.class);
                    // On the non-work tabs, any theme other than 1 uses dark status-bar text. The
                    // work tab always uses light text.
                    isWhite = themeType != 1;
                } else if (tabViewHolder.tvTabName.getText().toString().equals("管理")) {

                    showFragment(GuanLiFragment.class);
                    isWhite = themeType != 1;

                } else {
                    showFragment(MeFragment.class);
                    isWhite = themeType != 1;
                }

                if (isWhite) {
                    ImmersionBar.with(mActivity)
                            .statusBarDarkFont(true)
                            .transparentStatusBar()
                            .init();
                } else {
                    ImmersionBar.with(mActivity)
                            .statusBarDarkFont(false)
                            .transparentStatusBar()
                            .init();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Stops the icon and rewinds it to its first frame so it replays from the start on
                // the next selection.
                TabViewHolder tabViewHolder = tabViewHolderList.get(tab.getPosition());
                tabViewHolder.lottieViewTabIcon.pauseAnimation();
                tabViewHolder.lottieViewTabIcon.setProgress(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout already marks the first added tab as selected, so this select() is a
        // reselection and does not call onTabSelected. That is why the first icon animation and
        // the work fragment are started by hand below.
        tabLayout.getTabAt(0).select();
        tabViewHolderList.get(0).lottieViewTabIcon.playAnimation();

        showFragment(WorkFragment.class);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the token is checked for age each time.
        getToken();
        // A layout setting changed elsewhere is applied by relaunching this activity with a fade.
        // The notice request below is still sent before the finish takes effect.
        if (workLayoutModel != SharePreUtil.getInstance().getWorkLayoutModel()) {
            startActivity(new Intent(this, NewMainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
        RetofitM.getInstance().doGet(Constants.GET_MAPP_NOTICE_ORG_NOTICE_LEVEL_0, new HashMap<>(), new ICallBack() {
            int position = 0;

            @Override
            public void response(SimpleDataResult result) {
                // A non-empty notice list opens the multi-message dialog. Only the first notice's
                // id is reported as read, and the reply to that report is ignored. Failures are
                // silent.
                if (result.getResult() == 1) {
                    List<MessageJs> messageJsList = JSON.parseArray(result.getData(), MessageJs.class);

                    if (messageJsList != null && messageJsList.size() != 0) {

                        dialogMsgNotice = new MultipleMsgDialog(mActivity, messageJsList);
                        HashMap map = new HashMap<>();
                        map.put("id", messageJsList.get(0).getId() + "");
                        RetofitM.getInstance().doGet(Constants.UPDATE_MAPP_NOTICE_ORG_READ_STATUS_0, map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {

                            }
                        });

                    }
                }

            }

            @Override
            public void onFailed(Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the push callbacks registered in onCreate.
        PushMsgHelper.unRegisterNotify();
        RetofitM.getInstance();
        // Queues a removal for each fragment the manager holds. Any exception is swallowed so that
        // super.onDestroy still runs.
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            List<Fragment> list = fragmentManager.getFragments();
            for (int i = 0; i < list.size(); i++) {
                ft.remove(list.get(i));
            }
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * fTAG is updated even when the method returns early. The visible fragment is found through
     * the shared static CurrentTAG, and nothing happens if it is already of the requested class.
     * Otherwise the target is created once under its class-name tag, which lets later calls find
     * it. The current fragment is then hidden rather than removed, so each tab keeps its state.
     * Finally CurrentTAG is pointed at the newly shown fragment.
     */
    private void showFragment(Class cls) {
        fTAG = cls.getName();
        manager = getSupportFragmentManager();
        fragment = manager.findFragmentByTag(fTAG);
        currentFragment = manager.findFragmentByTag(LazyLoadFragment.CurrentTAG);

        if (currentFragment != null) {
            if (currentFragment.getClass() == cls) {
                return;
            }
        }

        transaction = manager.beginTransaction();

        if (fragment == null) {
            try {
                // A reflective creation failure is only printed, leaving fragment null for the
                // show below.
                fragment = LazyLoadFragment.newInstance(this, cls, "", "");
                transaction.add(R.id.fl_frag_container, fragment, fTAG);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        transaction.show(fragment).commit();
        LazyLoadFragment.CurrentTAG = fragment.getTag();
    }

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public boolean isInterception() {
        return isInterception;
    }

    public void setInterception(boolean interception) {
        isInterception = interception;
    }

    /**
     * Inner holder for the icon and label views of one tab_text_view item. The label is centred.
     * It is created only by buildTab, which also registers it in tabViewHolderList.
     */
    public class TabViewHolder {
        private LottieAnimationView lottieViewTabIcon;
        private TextView tvTabName;

        public TabViewHolder(View itemView) {
            lottieViewTabIcon = (LottieAnimationView) itemView.findViewById(R.id.lottie_view_tab_icon);
            tvTabName = (TextView) itemView.findViewById(R.id.tv_tab_name);
            tvTabName.setGravity(Gravity.CENTER);
        }
    }
}
