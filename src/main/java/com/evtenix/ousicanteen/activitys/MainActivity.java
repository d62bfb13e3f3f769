/*
 * Main screen that builds its bottom tabs from the privileges in the stored login data, then
 * checks for an app update and, when no update dialog is shown, checks for a service-fee bill
 * reminder. init builds the shared pageViews list through initPrivilegesPermissiom and
 * privilegesDeal, hands it to MyPagerAdapter, and gives every tab a custom icon-and-title view
 * taken from the page at the same index. The tab listener later reads the same list by tab
 * position to set the header and switch pages. checkUpdate and the upgrade click listener share
 * the last response and the parsed version in fields. The download steps in startDownLoad also
 * read those fields.
 */
package com.evtenix.ousicanteen.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.arialyy.aria.core.Aria;
import com.google.android.material.tabs.TabLayout;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.merchantcharges.ServerChargeDialog;
import com.evtenix.ousicanteen.activitys.update.DialogActivity;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.activitys.usermodel.LoginActivity;
import com.evtenix.ousicanteen.fragments.BaseContentView;
import com.evtenix.ousicanteen.fragments.DataFragment;
import com.evtenix.ousicanteen.fragments.ManagerFragment;
import com.evtenix.ousicanteen.fragments.OrderListFragment2;
import com.evtenix.ousicanteen.fragments.StatisFragment;
import com.evtenix.ousicanteen.fragments.UserFragment;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.ServiceBillPopUpJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.VersionJs;
import com.evtenix.ousicanteen.newmenuui.NewMainActivity;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.NetUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.NoScrollViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主界面
 */
public class MainActivity extends BaseActivityNew implements View.OnClickListener {

    @BindView(R.id.ll_frag_container)
    public FrameLayout llFragContainer;

    @BindView(R.id.ll_main_root)
    public LinearLayout llMainRoot;

    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;

    @BindView(R.id.tab_navigation)
    TabLayout tabitemnav;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;


    /**
     * Static list of four tab titles; the tabs actually built take their titles from each page's
     * getPageTitle, not from this array.
     */
    public static String[] strTitle = {"实时数据", "订单列表", "数据统计", "个人中心"};



    private StatisFragment statisFragment;
    private OrderListFragment2 orderListFragment;
    private UserFragment userFragment;
    private ManagerFragment managerFragment;
    private List<LoginedJs.PrivilegesBean> privileges;
    private LoginedJs parseObject;
    private MyPagerAdapter myPagerAdapter;
    private String loginedJs;
    private DataFragment dataFragment;
    /**
     * Latest instance, assigned in onCreate before init runs; every page built in init and
     * privilegesDeal is constructed with this reference.
     */
    public static MainActivity mainActivity;
    private ServerChargeDialog serverChargeDialog;

    /**
     * Opens NewMainActivity, not this class; the caller's activity stays open.
     */
    public static void startA(Activity activity) {
        activity.startActivity(new Intent(activity, NewMainActivity.class));
    }

    /**
     * Hides the centered title and shows the left tip text, which the tab listener fills with the
     * current page title. The static instance must be set before init, because init and
     * privilegesDeal pass mainActivity into each page constructor; setting it later would give
     * those pages null or an older activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        tvTitle.setVisibility(View.GONE);
        rlTipLeft.setVisibility(View.VISIBLE);
        mainActivity = this;

        //不直接返回登录页面
        isStraightGoBack = false;

        // Passes null to ICallBack's static network-listener setter before any request in init is
        // made.
        noShowNetWorkBg = true;
        ICallBack.setOnNetWorkListener(null);
        init();
    }




    /**
     * Runs from onCreate and again from onNewIntent. Each run makes a new pageViews list and
     * adapter from whatever login and store data are stored at that moment. Pages are built first,
     * then tabs, then the update check, and last the tab listener.
     */
    private void init() {
        // Registers this activity with Aria for download events before startDownLoad can queue the
        // update package.
        Aria.download(this).register();

        viewPager = (NoScrollViewPager) findViewById(R.id.view_pager);


        // The user page is created on every run. It only becomes a tab when privilegesDeal meets a
        // privilege named "个人中心", because only that case adds it to pageViews.
        userFragment = new UserFragment(mainActivity);
        userFragment.setViewTitle("个人");
        userFragment.setIconId(R.drawable.sel_user);

        // pageViews must exist before initPrivilegesPermissiom, which appends pages to it, and
        // before the adapter, whose getCount reads it.
        pageViews = new ArrayList<>();
        initPrivilegesPermissiom();
        myPagerAdapter = new MyPagerAdapter();
        viewPager.setAdapter(myPagerAdapter);
        viewPager.setNoScroll(true);
        // Keeps one page on each side of the current page attached. Pages further away are removed
        // through destroyItem and added back through instantiateItem.
        viewPager.setOffscreenPageLimit(1);

        // setupWithViewPager makes one tab per adapter page, so the loop below can use getTabAt(i)
        // for each index up to getCount.
        tabitemnav.setupWithViewPager(viewPager);

        // Replaces each tab's default look with the itemtabnav layout: the icon comes from the
        // page's getIconId and the text from getViewTitle, both at the same index as the tab. For
        // example, with pages data, orders and user, tab 1 shows the order icon and the title
        // "订单".
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.itemtabnav, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView mImageView = view.findViewById(R.id.iv_tab_icon);
            mImageView.setImageResource(myPagerAdapter.getDataList().get(i).getIconId());
            TextView text = view.findViewById(R.id.tv_tab_name);
            text.setText(myPagerAdapter.getDataList().get(i).getViewTitle());
            tabitemnav.getTabAt(i).setCustomView(view);
        }



        // Runs only after the tabs are built. The result arrives later through the callback, and
        // the bill check runs after it.
        checkUpdate();

        // Only selection is handled. Reselecting the current tab does nothing, and unselected tabs
        // need no cleanup.
        tabitemnav.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before each switch, the three header widgets get blank text, fixed backgrounds,
                // 5 dp padding and a 20 x 18 dp size with a 15 dp left margin. One LayoutParams
                // object is handed to all three views.
                tvRefTime.setText("      ");
                tvRefTime.setBackgroundResource(R.mipmap.menu_sel_calendar);
                tvHeadRight.setText("      ");
                tvHeadRight.setBackgroundResource(R.mipmap.ic_saixuan_error_order);
                int dip2pxInt = Tools.dip2pxInt(5);
                ivHeadRight.setPadding(dip2pxInt, dip2pxInt, dip2pxInt, dip2pxInt);
                tvRefTime.setPadding(dip2pxInt, dip2pxInt, dip2pxInt, dip2pxInt);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(20), Tools.dip2pxInt(18));
                layoutParams.leftMargin = Tools.dip2pxInt(15);
                tvHeadRight.setLayoutParams(layoutParams);
                tvRefTime.setLayoutParams(layoutParams);
                ivHeadRight.setLayoutParams(layoutParams);

                // The tab index is also the index into pageViews. The page title goes into the
                // left tip, and the pager jumps there without animation. clickTab then lets the
                // page react to being opened.
                int position = tab.getPosition();
                tvTipLeft.setText(pageViews.get(position).getPageTitle());
                viewPager.setCurrentItem(position, false);
                pageViews.get(position).clickTab();

                ivHeadRight.setVisibility(View.GONE);
                tvRefTime.setVisibility(View.GONE);
                tvHeadRight.setVisibility(View.GONE);
                // All header widgets are hidden first. The page-title checks below show again only
                // the ones the chosen page uses.
                if (mTabChangeListener != null) {
                    mTabChangeListener.onTabChange(position);
                }

                // Matching is by text inside the page title. privilegesDeal always titles the
                // order page "订单列表", so that page gets the search icon, the filter and the
                // calendar. The page titled "个人中心" only gets the scan icon.
                if(pageViews.get(position).getPageTitle().contains("订单列表")){
                    tvTipLeft.setText(pageViews.get(position).getPageTitle());
                    ivHeadRight.setVisibility(View.VISIBLE);
                    ivHeadRight.setBackgroundResource(R.mipmap.w_search_ligth);
                    ivHeadRight.setImageResource(R.color.translucent);
                    tvHeadRight.setVisibility(View.VISIBLE);
                    tvRefTime.setVisibility(View.VISIBLE);
                }else if(pageViews.get(position).getPageTitle().contains("个人中心")){
                    ivHeadRight.setVisibility(View.VISIBLE);
                    ivHeadRight.setBackgroundResource(R.mipmap.icon_scan_login_box);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Asks the server whether a service-fee bill reminder is due; the request body is an empty
     * map.
     */
    private void checkServerBill() {
        HashMap<String, String> map = new HashMap<>();
        RetofitM.getInstance().post("/mapp/tianjiu/shouldRemind", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // On result 1 the data is parsed as ServiceBillPopUpJs. When isPopUp is true and
                // no dialog is held yet, a ServerChargeDialog is created, so repeated checks never
                // stack a second dialog. Any other result shows the server message as a toast.
                if (simpleDataResult.getResult() == 1) {
                    ServiceBillPopUpJs billPopUpJs = JSON.parseObject(simpleDataResult.getData(), ServiceBillPopUpJs.class);
                    if (billPopUpJs.isPopUp()) {
                        if (serverChargeDialog == null) {
                            serverChargeDialog = new ServerChargeDialog(mActivity, billPopUpJs);
                        }
                    }
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }

            // A failed request is ignored: no dialog, no toast and no retry.
            @Override
            public void onFailed(Throwable e) {
            }
        });
    }

    /**
     * Last response from checkUpdate, read by onClickListenerUpData when the user taps upgrade.
     * The callback parameters of the same name shadow this field.
     */
    private SimpleDataResult simpleDataResult;
    private VersionJs versionJs;

    /**
     * 检查版本更新，无需更新时检查服务费账单
     */
    private void checkUpdate() {
        // Flow of the update check. A null response stops everything. If the result is 1 and the
        // version in the extra data is newer, an update dialog may be shown and the bill check is
        // skipped. In every other case the bill check runs, including a failed request.
        RetofitM.getInstance().requestlogin(new ICallBack() {
            @Override
            public void response(final SimpleDataResult simpleDataResult) {
                // A null response returns before the fields are set and before checkServerBill. In
                // that case neither dialog appears and the fields keep their earlier values.
                if (simpleDataResult == null) {
                    return;
                }
                MainActivity.this.simpleDataResult = simpleDataResult;

                // versionJs is parsed whenever extra data exists, even when the result is not 1.
                // It stays null only when there is no extra data.
                versionJs = simpleDataResult.getExtraData() == null ? null
                        : JSON.parseObject(simpleDataResult.getExtraData().toString(), VersionJs.class);
                if (simpleDataResult.getResult() == 1) {
                    // Result 1 with no version data means there is nothing to compare, so only the
                    // bill reminder is checked.
                    if (simpleDataResult.getExtraData() == null) {
                        checkServerBill();
                        return;
                    }

                    // Worked example: with an installed version code of 12 and a server code of
                    // 13, 12 < 13 leads to the dialog branch. With a server code of 12 or lower,
                    // the bill check runs instead.
                    int curVersionCode = OusiApplication.getInstance().getCurVersionCode();
                    if (simpleDataResult != null && simpleDataResult.getExtraData() != null && curVersionCode < versionJs.getCode()) {

                        // A forced update always shows the dialog. An optional one shows it only
                        // when SharePreUtil's canUpdate returns true; otherwise nothing is shown.
                        if (versionJs.isForceUpdate()) {//强制更新
                            new DialogActivity().showUpDate(MainActivity.this, simpleDataResult, onClickListenerUpData);
                        } else {//不是强制更新
                            if (SharePreUtil.getInstance().canUpdate()) {
                                DialogActivity dialogActivity = new DialogActivity();
                                dialogActivity.showUpDate(MainActivity.this, simpleDataResult, onClickListenerUpData);
                            }
                        }
                        // Whenever the version is newer, the bill check is skipped, even when the
                        // optional dialog was held back by canUpdate.
                        return;
                    } else {//无需更新时检查服务费账单
                        checkServerBill();
                        return;
                    }
                }
                // Reached only when the result is not 1; the version data is then ignored.
                checkServerBill();
            }


            @Override
            public void onFailed(Throwable e) {
                // A network failure of the version check still leads to the bill reminder check.
                checkServerBill();
            }
        });
    }

    /**
     * 点击升级事件监听
     */
    View.OnClickListener onClickListenerUpData = new View.OnClickListener() {
        // Handler passed to the update dialog. It picks how the new version is fetched, using the
        // fields stored by checkUpdate.
        @Override
        public void onClick(View v) {
            // Returns at once when Tools.isFastClick reports a tap too soon after the previous
            // one, so one double tap does not start two downloads.
            if (Tools.isFastClick()) {
                return;
            }
            if (simpleDataResult == null) {
                return;
            }

            // versionJs was parsed from this same extra data, so these checks make sure the
            // response and update way exist before they are read.
            if (simpleDataResult.getExtraData() == null) {
                return;
            }
            if (versionJs.getUpdateWay() == null) {
                return;
            }

            // The update way "url" opens the update URL through an ACTION_VIEW intent, handing it
            // to whatever app handles that link. Any other value downloads the package inside the
            // app.
            if (versionJs.getUpdateWay().equals("url")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(versionJs.getUpdateUrl());
                intent.setData(content_url);
                startActivity(intent);
            } else {

                // A file left at DialogActivity.mSavePath is deleted first, so the new download is
                // written to that path from scratch.
                File file = new File(DialogActivity.mSavePath);
                if (file.exists()) {
                    file.delete();
                }

                // On Wi-Fi the download starts at once. On any other network the user must first
                // confirm the data use.
                if (NetUtil.isWifi()) {
                    startDownLoad();
                } else {
                    final DialogUtil dialogUtil = new DialogUtil(mActivity);
                    DialogUtil.ViewHolder viewHolder = dialogUtil.getViewHolder();
                    // Cancel only makes llRoot visible. It does not call disMiss on the dialog and
                    // starts no download.
                    viewHolder.tvDialogCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            llRoot.setVisibility(View.VISIBLE);
                        }
                    });
                    viewHolder.tvDialogContent.setText("当前使用4G网络会消耗流量，确定继续升级吗？");
                    // Confirm closes the dialog before startDownLoad opens its progress dialog.
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogUtil.disMiss();
                            startDownLoad();
                        }
                    });
                }
            }

        }
    };

    /**
     * 开始下载安装包
     */
    private void startDownLoad() {
        // The progress dialog is shown before the permission check. It is therefore also shown on
        // the branch that only shows a toast and queues no download.
        com.evtenix.ousicanteen.activitys.update.DialogUtil.showProgressDialog(mActivity, "正在更新", 0); // 弹出下载框
        // API 26 is when installing packages started to need a per-app permission. Below that, or
        // once the permission is granted, the download starts at once.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!mActivity.getPackageManager().canRequestPackageInstalls()) {
                // When the system says a rationale should be shown, the user only gets a toast
                // pointing to the settings screen. No permission request is made and no download
                // starts.
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.REQUEST_INSTALL_PACKAGES)) {
                    ToastUtil.showShort("请到设置-应用管理中开启此应用的读写权限");
                } else {    //申请安装APK权限
                    // Requests the install permission with request code 2001. The callback
                    // registered next on mActivity starts the download when a later activity
                    // result is delivered.
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, 2001);
                    // The callback ignores the request code and result code it receives and starts
                    // the download on any result.
                    mActivity.setOnActivityResult(new BaseActivityNew.OnActivityResult() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Intent data) {
                            Aria.download(this)
                                    .load(versionJs.getUpdateUrl())
                                    .setFilePath(DialogActivity.mSavePath)
                                    .create();
                        }
                    });
                }
            } else {
                Aria.download(this)
                        .load(versionJs.getUpdateUrl())
                        .setFilePath(DialogActivity.mSavePath)
                        .create();
            }
        } else {
            Aria.download(this)
                    .load(versionJs.getUpdateUrl())
                    .setFilePath(DialogActivity.mSavePath)
                    .create();
        }
    }


    /**
     * 处理店铺权限 进行配置
     */
    private void initPrivilegesPermissiom() {
        // The menu button stays hidden unless the store has no privileges configured; that case
        // shows it as a way back to login.
        mainMenu.setVisibility(View.GONE);

        //判断是否选择了 门店
        boolean isSelStore;
        // A store counts as selected when the current store's wh_id is not empty. Only then can
        // the "no privileges" page appear and the price formula be fetched.
        String wh_id = SharePreUtil.getInstance().getCurStore().getWh_id();// 门店id
        isSelStore = !TextUtils.isEmpty(wh_id);
        if (isSelStore) {
            loginedJs = SharePreUtil.getInstance().getLoginedJs();
            parseObject = JSON.parseObject(loginedJs, LoginedJs.class);
            // If the stored login JSON does not parse, the method returns with no pages added.
            // getCount is then 0 and init builds no tabs.
            if (null == parseObject) return;
            // The privileges are read from the "privileges" key of the raw JSON a second time,
            // apart from the parseObject result, into PrivilegesBean objects.
            privileges = JSON.parseArray(JSON.parseObject(loginedJs).getString("privileges"), LoginedJs.PrivilegesBean.class);

            // With a selected store but a null or empty privilege list, a single placeholder page
            // reading "没有配置权限" is shown with an empty tab title. The menu button, handled in
            // onClick, is shown, and the price formula is not fetched.
            if (privileges == null || privileges.size() == 0) {
                TextView textView = new TextView(mainActivity);
                textView.setText("没有配置权限");
                textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                BaseContentView baseContentView = new BaseContentView(mainActivity);
                baseContentView.addView(textView);
                baseContentView.setViewTitle("");
                baseContentView.setIconId(R.mipmap.ic_order_nor);
                pageViews.add(baseContentView);
                mainMenu.setVisibility(View.VISIBLE);
                mainMenu.setOnClickListener(this);
                return;
            } else {
                // Only after the pages exist is the price formula fetched. Its response is stored
                // and not applied to the pages here.
                privilegesDeal(privileges);
            }

            //获取公式
            HashMap<String, String> map = new HashMap<>();
            // Asks for the keys scale, diff and isMember. org_id comes from getCurOrgId, and
            // store_id from getStore().getWh_id(), not from the getCurStore() used in the check
            // above.
            map.put("org_id", SharePreUtil.getInstance().getCurOrgId());
            map.put("keys", "scale,diff,isMember");
            map.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
            RetofitM.getInstance().post("/mapp/parameterset/getParamter", map, new ICallBack() {
                @Override
                public void response(SimpleDataResult simpleDataResult) {
                    // On result 1 the raw data string is saved as the price formula. Other results
                    // and failures leave the saved formula as it was.
                    if (simpleDataResult.getResult() == 1) {
                        String dataResult = simpleDataResult.getData();
                        SharePreUtil.getInstance().setPriceFormula(dataResult);

                    }
                }

                @Override
                public void onFailed(Throwable e) {
                }
            });
        } else {
            // With no store selected the same privilege parsing runs, but a null list adds no
            // pages, and an empty list gives no placeholder and no menu button.
            loginedJs = SharePreUtil.getInstance().getLoginedJs();
            LoginedJs loginedJsJs = JSON.parseObject(loginedJs, LoginedJs.class);
            if (null == loginedJsJs) return;
            privileges = JSON.parseArray(JSON.parseObject(loginedJs).getString("privileges"), LoginedJs.PrivilegesBean.class);
            if (privileges != null) privilegesDeal(privileges);
        }
    }

    /**
     * Builds pages from the privilege list in two passes per entry. The first switch creates and
     * adds a page; the second fills in that page's parts. Tab order follows the order of the
     * privileges, because each page is appended as its privilege is met.
     */
    private void privilegesDeal(List<LoginedJs.PrivilegesBean> privilegesBeans) {

        for (int i = 0; i < privilegesBeans.size(); i++) {
            LoginedJs.PrivilegesBean privilegesBean = privilegesBeans.get(i);
            List<LoginedJs.PrivilegesBean.ItemsBean> items = privilegesBean.getItems();
            String function_name = privilegesBean.getFunction_name();

            // A page is created only when at least one of its items has permission, except "个人中心",
            // whose page is added whatever its items say. Example: "实时数据" with items [false, true]
            // adds the data page, while "管理" with items [false] creates no manager page, so the
            // second switch skips it.
            switch (function_name) {

                // This loop reads each item's permission but makes no decision from it. The user
                // page is added on every pass through this case.
                case "个人中心":
                    for (int j = 0; j < items.size(); j++) {
                        LoginedJs.PrivilegesBean.ItemsBean itemsBean = items.get(j);
                        boolean hasPermission = itemsBean.isHasPermission();
                    }
                    userFragment.setPageTitle(privilegesBean.getFunction_name());
                    pageViews.add(userFragment);

                    break;

                case "实时数据":
                    boolean isBigger = false;
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).isHasPermission()) {
                            isBigger = true;
                        }
                    }
                    if (isBigger) {
                        dataFragment = new DataFragment(mainActivity);
                        dataFragment.setViewTitle("数据");
                        dataFragment.setIconId(R.drawable.sel_data);
                        dataFragment.setPageTitle(privilegesBean.getFunction_name());
                        pageViews.add(dataFragment);
                    }
                    break;
                case "数据统计":
                    boolean dataResult = false;
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).isHasPermission()) {
                            dataResult = true;
                        }
                    }
                    if (dataResult) {
                        statisFragment = new StatisFragment(mainActivity);
                        statisFragment.setViewTitle("统计");
                        statisFragment.setIconId(R.drawable.sel_statistics);
                        statisFragment.setPageTitle(privilegesBean.getFunction_name());
                        pageViews.add(statisFragment);
                    }
                    break;

                case "管理":
                    boolean resultManager = false;
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).isHasPermission()) {
                            resultManager = true;
                        }
                    }
                    if (resultManager) {
                        managerFragment = new ManagerFragment(mainActivity);
                        managerFragment.setViewTitle("管理");
                        managerFragment.setIconId(R.drawable.sel_manager);
                        // The page title becomes "餐厅" plus the function name, which is the title
                        // the tab listener shows in the header.
                        managerFragment.setPageTitle("餐厅" + privilegesBean.getFunction_name());
                        pageViews.add(managerFragment);
                    }
                    break;

                case "订单明细":
                    boolean resultOrderList = false;
                    for (int j = 0; j < items.size(); j++) {
                        if (items.get(j).isHasPermission()) {
                            resultOrderList = true;
                        }
                    }
                    if (resultOrderList) {
                        orderListFragment = new OrderListFragment2(mainActivity);
                        orderListFragment.setViewTitle("订单");
                        orderListFragment.setIconId(R.drawable.sel_order);
                        // The order page is titled "订单列表" no matter what the privilege is called.
                        // The tab listener matches that text to show the search, filter and
                        // calendar icons.
                        orderListFragment.setPageTitle("订单列表");
                        pageViews.add(orderListFragment);
                    }
                    break;
            }

            // Second pass over the same privilege. Each branch checks that its page field is not
            // null, so pages that were not created in the first pass are skipped.
            switch (privilegesBean.getFunction_name()) {
                //餐厅
                case "管理":
                    if (managerFragment != null) {
                        for (int j = 0; j < items.size(); j++) {
                            LoginedJs.PrivilegesBean.ItemsBean itemsBean = items.get(j);
                            Log.e("AAA_--AAA", "privilegesDeal: " + itemsBean.getPrivilege_name());
                            // Each permitted item adds one tile. The first argument to addItemView
                            // is a number fixed per item and passed as written, with the label and
                            // icon. Items with names not listed here, or without permission, add
                            // nothing.
                            switch (itemsBean.getPrivilege_name()) {
                                case "自选菜谱管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(1, "自选菜谱", R.mipmap.ic_zixuancaipuguanli);
                                    break;
                                case "点餐菜谱管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(1, "点餐菜谱", R.mipmap.ic_diancancaipuguanli);
                                    break;
                                case "一菜一价":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(3, "称重排餐", R.mipmap.ic_chenzhongpaican);
                                    break;
                                case "套餐管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(1, "套餐分组", R.mipmap.ic_taocanguanli);
                                    break;
                                case "商品绑定":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "商品绑定", R.mipmap.ic_shangpinbangding);
                                    break;
                                case "食材管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(1, "食材管理", R.mipmap.ic_shicaiguanli);
                                    break;
                                case "公众号类目管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "公众号类目", R.mipmap.ic_qianduanleimu);
                                    break;
                                case "单位管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(1, "单位管理", R.mipmap.ic_danweiguanli);
                                    break;
                                case "饮食禁忌":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(1, "饮食禁忌", R.mipmap.ic_yinshijinji);
                                    break;
                                case "自选排餐":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "自选排餐", R.mipmap.ic_zixuanpaican);
                                    break;
                                case "预订排餐":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "预订排餐", R.mipmap.ic_yudingpaican);
                                    break;
                                case "员工排餐管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "员工排餐", R.mipmap.ic_yuangongpaican);
                                    break;
                                case "称重平板管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(3, "称重平板", R.mipmap.ic_zhinengpingban);
                                    break;

                                case "送餐地址管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "地址", R.mipmap.ic_songcandizhi);
                                    break;
                                case "取餐柜管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "取餐柜", R.mipmap.ic_waimaigui);
                                    break;
                                case "外卖管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "外卖管理", R.mipmap.ic_waimairukou);
                                    break;
                                case "意见反馈":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "意见反馈", R.mipmap.ic_ti_xian_shen_he);
                                    break;

                                case "提现审核":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(2, "提现审核", R.mipmap.ic_ti_xian_shen_he);
                                    break;
                                case "服务费审核":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(2, "服务费审核", R.mipmap.ic_ti_xian_shen_he);
                                    break;
                                case "退货管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "退货管理", R.mipmap.ic_tuihuo);
                                    break;
                                case "报损":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "报损管理", R.mipmap.ic_bao_sun);
                                    break;
                                case "盘点管理-盘点":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "盘点管理", R.mipmap.ic_pandianguanli);
                                    break;
                                case "入库管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "入库管理", R.mipmap.ic_rukuguanli);
                                    break;
                                case "采购管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "采购管理", R.mipmap.ic_caigou);
                                    break;
                                case "排餐计划":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "排餐计划", R.mipmap.ic_paicanjihua);
                                    break;
                                case "采购需求":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "采购需求", R.mipmap.ic_caigouguanli);
                                    break;
                                case "询价采购管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "询价采购", R.mipmap.ic_xunjiacaigou);
                                    break;
                                case "停运计划":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "停运计划", R.mipmap.m_stopplan_light);
                                    break;
                                case "报废管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "报废管理", R.mipmap.ic_baofei);
                                    break;

                                case "三方异常订单处理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(2, "三方异常订单处理", R.mipmap.ic_yichangdingdanchuli);
                                    break;

                                case "食材排餐消耗":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "食材消耗", R.mipmap.ic_shicaipaican);
                                    break;

                                case "库存管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "库存管理", R.mipmap.ic_kucun);
                                    break;

                                case "出库管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "出库管理", R.mipmap.ic_chuku);
                                    break;

                                case "盘点管理-审批":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(4, "盘点审批", R.mipmap.ic_ti_xian_shen_he);
                                    break;

                                case "扫码点餐管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "扫码点餐", R.mipmap.ic_saomadiancan);
                                    break;
                                case "异常订单处理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(2, "异常订单", R.mipmap.ic_yichangdingdanchuli);
                                    break;
                                case "订单评价管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(2, "订单评价", R.mipmap.ic_ti_xian_shen_he);
                                    break;
                                case "商品库存量管理":
                                    if (itemsBean.isHasPermission())
                                        managerFragment.addItemView(5, "商品库存", R.mipmap.ic_product_stock);
                                    break;



                            }
                        }

                        // refreshData runs once, after every tile of this privilege has been
                        // added.
                        managerFragment.refreshData();

                    }
                    break;
                case "实时数据":
                    if (dataFragment != null) {
                        for (int j = 0; j < items.size(); j++) {
                            LoginedJs.PrivilegesBean.ItemsBean itemsBean = items.get(j);
                            // The turnover and recharge areas are shown or hidden to match their
                            // items. The "预订统计" item sets no view here; its permission is saved in
                            // SharePreUtil.
                            switch (itemsBean.getPrivilege_name()) {
                                case "营业数据查看":
                                    LinearLayout innerOrderList = dataFragment.getLlTurnoverContainer();
                                    if (itemsBean.isHasPermission()) {
                                        innerOrderList.setVisibility(View.VISIBLE);
                                    } else {
                                        innerOrderList.setVisibility(View.GONE);
                                    }
                                    break;
                                case "充值查看":
                                    LinearLayout llRechargeContainer = dataFragment.getLlRechargeContainer();
                                    if (itemsBean.isHasPermission()) {
                                        llRechargeContainer.setVisibility(View.VISIBLE);
                                    } else {
                                        llRechargeContainer.setVisibility(View.GONE);
                                    }
                                    break;
                                case "预订统计":
                                    SharePreUtil.getInstance().setPermissionShowYuDing(itemsBean.isHasPermission());
                                    break;
                            }
                        }

                    }
                    break;
                case "个人中心":
                    if (userFragment != null) {
                        for (int j = 0; j < items.size(); j++) {
                            LoginedJs.PrivilegesBean.ItemsBean itemsBean = items.get(j);
                            switch (itemsBean.getPrivilege_name()) {

                                case "预订取餐":
                                    LinearLayout ll_order_write_off = userFragment.getLl_order_write_off();
                                    ll_order_write_off.setVisibility(View.GONE);
                                    // The "预订取餐" entry is shown only when the item has permission
                                    // and a store with a non-empty wh_id is selected. Without a
                                    // store it stays hidden even with permission.
                                    if (itemsBean.isHasPermission() && !TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
                                        ll_order_write_off.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case "账单支付记录":
                                    LinearLayout ll_server_charge_record = userFragment.getLl_server_charge_record();
                                    ll_server_charge_record.setVisibility(View.GONE);
                                    // The bill payment record entry is hidden first and shown only
                                    // with permission.
                                    if (itemsBean.isHasPermission()) {
                                        ll_server_charge_record.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                        }

                    }
                    break;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public LinearLayout getLlTitleBarContainer() {
        return llTitleBarContainer;
    }

    /**
     * Only the main menu button is handled; privilege setup shows it when no privileges are
     * configured. It opens login and finishes this screen, so going back does not return here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    /**
     * For request codes 100, 200 or 300, and only while a bill dialog is held, that dialog is
     * closed and the reminder check runs again. Other codes, or no dialog, do nothing more here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 || requestCode == 200 || requestCode == 300) {
            if (serverChargeDialog != null) {
                // The empty listener replaces whatever dismiss listener the dialog had, so the
                // dismiss call below runs no earlier dismiss handling.
                serverChargeDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                serverChargeDialog.getDialog().dismiss();
                // Clearing the field lets checkServerBill create a new dialog if the server still
                // asks for a reminder.
                serverChargeDialog = null;
                checkServerBill();
            }
        }
    }


    /**
     * Every new intent delivered to this activity runs init again, which rebuilds the pages from
     * the current stored login and store data.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        init();
    }

    /**
     * Shared page list filled during privilege setup. The adapter and the tab listener both read
     * it, and a page's index is its tab position.
     */
    public List<BaseContentView> pageViews;

    /**
     * Pager adapter whose pages are the BaseContentView objects themselves. The object returned
     * for a position is the same view added to the container, which is why isViewFromObject
     * compares by identity.
     */
    public class MyPagerAdapter extends PagerAdapter {

        public List<BaseContentView> getDataList() {
            return pageViews;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the adapter can report a count before pageViews
            // is set.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Adds the page view to the pager container and returns it as the page key.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Any exception while removing the view is swallowed, so a failed removal does not
                // stop paging.
                container.removeView(pageViews.get(position));
            } catch (Exception e) {

            }
        }

    }


    /**
     * Called with the new tab index on each tab selection, but only when it is not null.
     */
    private OnTabChangeListener mTabChangeListener;

    private OnCalendarResult mOnCalendarResult;

    public interface OnTabChangeListener {
        void onTabChange(int position);
    }

}
