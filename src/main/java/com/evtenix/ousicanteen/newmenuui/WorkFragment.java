/*
 * Builds a workbench screen with real-time data cards, a period hint text and grids of shortcut
 * items, and reloads all three each time fetchData runs. fetchData resets the card list and sends
 * two server requests: one for turnover and recharge figures, one for the hint text. It then
 * starts the shortcut-menu load through CommonHelper. Each callback fills its own part of the
 * layout: cards go either into a ViewPager through RealTimeDataAdapter or into a vertical
 * container, depending on the saved layout mode. The hint callback and the menu callback end the
 * pull-to-refresh animation and hide the loading dialog. Pull-to-refresh also fetches pricing
 * parameters into SharePreUtil.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.realtimedata.OrderListActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.RechargeDetailActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.StoresTurnoverActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.TurnoverDetailActivity;
import com.evtenix.ousicanteen.activitys.usermodel.SelCompAndWhActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MenuJs;
import com.evtenix.ousicanteen.http.entity.MyItemView;
import com.evtenix.ousicanteen.http.entity.NameValueJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TurnoverJs;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * Lazy-loaded fragment that handles its own clicks and pull-to-refresh. Several callbacks share
 * the views and lists below, so a refresh overwrites state that an earlier response built.
 */
public class WorkFragment extends LazyLoadFragment implements View.OnClickListener, OnRefreshListener {
    private ViewPager vpMain;
    private NestedScrollView scrollView;
    private RealTimeDataAdapter realTimeDataAdapter;
    private List<View> pageViews;
    private TextView tv_store_name;
    private View fl_title_bar_container;
    private LinearLayout llPagerContainer;
    private ImageView iv_icon_user;
    private View view_title_bg;
    private LinearLayout llContainer;
    private SmartRefreshLayout smart_refresh_layout;
    private TextView tvDesc1;
    private AutofitTextView tvDesc2;
    /**
     * Set in fetchData before any request is sent, so every callback can check permissions through
     * it.
     */
    PrivilegesPermissionUtil privilegesInit;
    /**
     * Cards built by the turnover callback. Each stays null until its permission check passes, and
     * the stacked layout adds only the non-null ones.
     */
    DataCardInPage recharge_price_t, customer_price_t, order_number_t;

    private int page = 0;

    @Override
    protected void initView() {
        // Starts with light status-bar text on a transparent bar, which matches the scroll-at-top
        // state set in the scroll listener.
        ImmersionBar.with(getActivity())
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        vpMain = mRootView.findViewById(R.id.vp_main);
        scrollView = mRootView.findViewById(R.id.scrollView);
        llContainer = mRootView.findViewById(R.id.ll_container);
        llPagerContainer = mRootView.findViewById(R.id.ll_pager_container);
        tv_store_name = mRootView.findViewById(R.id.tv_store_name);
        view_title_bg = mRootView.findViewById(R.id.view_title_bg);
        fl_title_bar_container = mRootView.findViewById(R.id.fl_title_bar_container);
        iv_icon_user = mRootView.findViewById(R.id.iv_icon_user);
        smart_refresh_layout = mRootView.findViewById(R.id.smart_refresh_layout);
        tvDesc1 = mRootView.findViewById(R.id.tv_desc1);
        tvDesc2 = mRootView.findViewById(R.id.tv_desc2);
        smart_refresh_layout.setEnableLoadMore(false);//禁用上拉加载
        smart_refresh_layout.setEnableHeaderTranslationContent(false);//下拉时内容不跟随移动
        smart_refresh_layout.setEnableOverScrollDrag(true);
        // The header height is passed as a plain number to the refresh library, not converted from
        // a dimension resource.
        smart_refresh_layout.setHeaderHeight(130);
        // Pulling down calls onRefresh, which re-runs fetchData.
        smart_refresh_layout.setOnRefreshListener(this);
        // The store name and the user icon lead to the same action in onClick.
        tv_store_name.setOnClickListener(this);
        iv_icon_user.setOnClickListener(this);

        vpMain.setPageMargin(getResources().getDimensionPixelSize(R.dimen.dp_8));//两个Item之间的间隔
        // There are at most three cards, so every page stays attached once created.
        vpMain.setOffscreenPageLimit(3);//预加载数量
        realTimeDataAdapter = new RealTimeDataAdapter();
        vpMain.setAdapter(realTimeDataAdapter);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView NestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Maps scroll distance to title-background opacity, so 80 px of scroll gives full
                // opacity. For example, scrollY 40 gives alpha 0.5.
                float alpha = (float) ((double) scrollY / 80);
                // The handler returns early only when alpha is exactly 2, which happens at scrollY
                // 160.
                if (alpha / 2 == 1)
                    return;
                view_title_bg.setAlpha(alpha);
                // At the very top, the floating title bar is hidden and light status-bar text is
                // restored.
                if (scrollY == 0) {
                    ImmersionBar.with(getBaseActivity())
                            .statusBarDarkFont(false)
                            .transparentStatusBar()
                            .init();
                    fl_title_bar_container.setVisibility(View.GONE);
                } else {
                    // Dark status-bar text is applied only when the activity theme type is 0.
                    // Other themes keep their current status-bar font.
                    if (getBaseActivity().themeType == 0)
                        ImmersionBar.with(getBaseActivity())
                                .statusBarDarkFont(true)
                                .transparentStatusBar()
                                .init();
                    fl_title_bar_container.setVisibility(View.VISIBLE);
                    // View elevation needs API 21, so older devices show the bar without a shadow.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        fl_title_bar_container.setElevation(Tools.dip2pxInt(4));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both views pass the same arguments (1 and the host activity), so they behave the same
        // way.
        if (id == R.id.iv_icon_user || id == R.id.tv_store_name) {
            SelCompAndWhActivity.getToken(1, mActivity);
        }
    }

    @Override
    public void fetchData() {
        // Looked up again on each fetch, so permission changes are picked up on refresh.
        privilegesInit = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
        // getCurStore can fail when no store is selected. The name then keeps its previous text.
        try {
            tv_store_name.setText(SharePreUtil.getInstance().getCurStore().getWh_name());
        } catch (Exception e) {
            //没有选择门店时不处理
        }
        // The card list is replaced before the turnover request returns, so the adapter shows no
        // pages until the callback adds them and calls notifyDataSetChanged.
        pageViews = new ArrayList<>();
        getBaseActivity().showLoading();
        HashMap<String, String> map = new HashMap<>();
        try {
            // With no selected store, wh_id is left out and the request is sent with an empty map.
            map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        } catch (Exception e) {
            //没有选择门店时不处理
        }
        // The two requests run independently, and either callback may arrive first.
        RetofitM.getInstance().request("/mapp/realtime/getTurnoverAndRecharge", map, onTurnoverDataBack);
        RetofitM.getInstance().request("/mapp/periodHint", new HashMap<>(), onPeriodHintBack);

        //加载常用管理和常用数据
        initCommon();
        // Hidden after each fetch to match the scroll-at-top state. The menu callback later
        // scrolls back to the top.
        fl_title_bar_container.setVisibility(View.GONE);
    }

    private void initCommon() {
        // The lists are recreated before the request so the callback appends to empty lists and
        // not to a previous load.
        listguanli = new ArrayList<>();
        listshuju = new ArrayList<>();
        getBaseActivity().showLoading();
        // The response is handled by onCommonBack, which hides the loading dialog that was shown
        // on the line above.
        CommonHelper.initCommon(onCommonBack);
    }

    private com.evtenix.ousicanteen.http.ICallBack onTurnoverDataBack = new com.evtenix.ousicanteen.http.ICallBack() {
        @Override
        public void response(SimpleDataResult result) {
            // Only result 1 is treated as success. Any other result shows the server message as a
            // toast.
            if (result.getResult() == 1) {
                int userModel = SharePreUtil.getInstance().getWorkLayoutModel();
                JSONObject jsonObject = JSON.parseObject(result.getData());
                Object rechargeData = jsonObject.get("rechargeData");
                // turnoverData is read as a list. Entry 0 fills the first value of each row and
                // entry 1 fills the second, so the list must hold at least two entries.
                List<TurnoverJs> turnoverJsList = JSON.parseArray(jsonObject.get("turnoverData").toString(), TurnoverJs.class);

                String bfast_number, lunch_number, viceMealNo, Midnight, dinner_number, turnover, diningNum, unitPrice, cur_order_number;
                cur_order_number = turnoverJsList.get(0).getOrder_number() + "";
                bfast_number = turnoverJsList.get(0).getBreakfast_number() + "";
                lunch_number = turnoverJsList.get(0).getLunch_number() + "";
                dinner_number = turnoverJsList.get(0).getDinner_number() + "";
                viceMealNo = turnoverJsList.get(0).getVicemeal_number() + "";
                Midnight = turnoverJsList.get(0).getMidnight_number() + "";
                turnover = turnoverJsList.get(0).getTurnover();
                diningNum = turnoverJsList.get(0).getUser_number() + "";
                unitPrice = turnoverJsList.get(0).getUnitprice();

                // Each card is built only when the matching child permission under the workbench
                // real-time data menu is granted.
                if (privilegesInit.hasChildPermission("工作台", "实时数据", "充值查看")) {
                    // rechargeData follows the same two-entry layout as turnoverData: index 0 and
                    // index 1 fill the two values of each row.
                    List<TurnoverJs> mRechAmount = JSON.parseArray(rechargeData.toString(), TurnoverJs.class);
                    List<NameValueJs> nameValueJs = new ArrayList<>();
                    nameValueJs.add(new NameValueJs("充值金额（元）", "" + mRechAmount.get(0).getTotal_revenue(), "" + mRechAmount.get(1).getTotal_revenue()));
                    nameValueJs.add(new NameValueJs("笔数（单）", "" + mRechAmount.get(0).getOrder_number(), "" + mRechAmount.get(1).getOrder_number()));
                    nameValueJs.add(new NameValueJs("充值人数（人）", "" + mRechAmount.get(0).getUser_number(), "" + mRechAmount.get(1).getUser_number()));
                    nameValueJs.add(new NameValueJs("充值均单（元）", "" + mRechAmount.get(0).getUnitprice(), "" + mRechAmount.get(1).getUnitprice()));
                    // The last argument tells the card whether it is shown in the stacked layout
                    // (mode 1) and not in the pager.
                    recharge_price_t = new DataCardInPage(getActivity(), nameValueJs, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getBaseActivity().startActivity(new Intent(getBaseActivity(), RechargeDetailActivity.class));
                        }
                    }, userModel == 1);
                    //仅在翻页布局模式下加入ViewPager
                    if (userModel == 0)
                        pageViews.add(recharge_price_t);
                }

                if (privilegesInit.hasChildPermission("工作台", "实时数据", "营业数据查看")) {
                    List<NameValueJs> list = new ArrayList<>();
                    list.add(new NameValueJs("营业额（元）", turnover, turnoverJsList.get(1).getTurnover()));
                    list.add(new NameValueJs("顾客数（人）", diningNum, turnoverJsList.get(1).getUser_number() + ""));
                    list.add(new NameValueJs("订单数（单）", cur_order_number, turnoverJsList.get(1).getOrder_number() + ""));
                    list.add(new NameValueJs("客单价（元）", unitPrice, turnoverJsList.get(1).getUnitprice()));
                    customer_price_t = new DataCardInPage(getActivity(), list, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // With a store selected, the card opens the turnover detail. With an
                            // empty store id it opens the per-store turnover list instead.
                            if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
                                getActivity().startActivity(new Intent(getActivity(), TurnoverDetailActivity.class));
                            } else {
                                getActivity().startActivity(new Intent(getActivity(), StoresTurnoverActivity.class));
                            }
                        }
                    }, userModel == 1);
                    if (userModel == 0)
                        pageViews.add(customer_price_t);
                }

                if (privilegesInit.hasChildPermission("工作台", "实时数据", "订单统计")) {
                    List<NameValueJs> orderList = new ArrayList<>();
                    orderList.add(new NameValueJs("订单数", cur_order_number, turnoverJsList.get(1).getOrder_number() + ""));
                    orderList.add(new NameValueJs("早餐", bfast_number, turnoverJsList.get(1).getBreakfast_number() + ""));
                    orderList.add(new NameValueJs("午餐", lunch_number, turnoverJsList.get(1).getLunch_number() + ""));
                    orderList.add(new NameValueJs("晚餐", dinner_number, turnoverJsList.get(1).getDinner_number() + ""));

                    // The extra meal rows are added only when the second entry carries a value, so
                    // a card can have four, five or six rows.
                    if (turnoverJsList.get(1).getVicemeal_number() != null)
                        orderList.add(new NameValueJs("副正餐", viceMealNo, turnoverJsList.get(1).getVicemeal_number() + ""));
                    if (turnoverJsList.get(1).getMidnight_number() != null)
                        orderList.add(new NameValueJs("夜宵", Midnight, turnoverJsList.get(1).getMidnight_number() + ""));

                    order_number_t = new DataCardInPage(getActivity(), orderList, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //判断是否有订单查看权限

                            PrivilegesPermissionUtil privilegesInit = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();

                            // Opening the order list needs the order-management permission.
                            // Without it, the user gets a toast and nothing opens.
                            if (privilegesInit.hasChildPermission("管理", "运营管理", "订单管理")) {
                                // Both start_date and end_date are today, so the order list opens
                                // limited to the current day.
                                startActivity(new Intent(getActivity(), OrderListActivity.class)
                                        .putExtra("start_date", DateUtil.getCurrentDate())
                                        .putExtra("end_date", DateUtil.getCurrentDate())
                                        .putExtra("page_type", "work")
                                        .putExtra("order_status", "200"));
                            } else {
                                Tools.showToast("您当前没有订单查看权限，\n请联系管理员在后台添加\n订单管理权限!");
                            }
                        }
                    }, userModel == 1);
                    if (userModel == 0)
                        pageViews.add(order_number_t);

                }
                // Mode 0 uses the pager. Every other mode value stacks the cards vertically in
                // llPagerContainer.
                if (userModel == 0) {
                    // The adapter returns POSITION_NONE, so this call rebuilds every page from the
                    // new list.
                    realTimeDataAdapter.notifyDataSetChanged();
                    // With all three cards present, the middle one (index 1) is selected. In
                    // recharge, turnover, order order, that is the turnover card.
                    if (pageViews.size() == 3)
                        vpMain.setCurrentItem(1);
                } else {
                    // Cleared first so a refresh does not add the cards a second time.
                    llPagerContainer.removeAllViews();
                    // In the stacked layout, turnover comes first with no top margin, then
                    // recharge and order, each with a small top margin.
                    if (customer_price_t != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = Tools.px2dip(14f);
                        layoutParams.topMargin = 0;
                        layoutParams.rightMargin = Tools.px2dip(14f);
                        layoutParams.bottomMargin = 0;
                        customer_price_t.setLayoutParams(layoutParams);
                        llPagerContainer.addView(customer_price_t);
                    }
                    if (recharge_price_t != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = Tools.px2dip(14f);
                        layoutParams.topMargin = Tools.px2dip(6f);
                        layoutParams.rightMargin = Tools.px2dip(14f);
                        layoutParams.bottomMargin = 0;
                        recharge_price_t.setLayoutParams(layoutParams);
                        llPagerContainer.addView(recharge_price_t);
                    }

                    if (order_number_t != null) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.leftMargin = Tools.px2dip(14f);
                        layoutParams.topMargin = Tools.px2dip(6f);
                        layoutParams.rightMargin = Tools.px2dip(14f);
                        layoutParams.bottomMargin = 0;
                        order_number_t.setLayoutParams(layoutParams);
                        llPagerContainer.addView(order_number_t);
                    }
                }
            } else {
                Tools.showToast(result.getMessage() + "");
            }
        }

        @Override
        public void onFailed(Throwable t) {
            // On failure, the refresh animation ends and the loading dialog is hidden here,
            // because the success path leaves both to the other callbacks.
            smart_refresh_layout.finishRefresh();
            getBaseActivity().disMissLoading();
        }
    };

    private com.evtenix.ousicanteen.http.ICallBack onPeriodHintBack = new com.evtenix.ousicanteen.http.ICallBack() {
        @Override
        public void response(SimpleDataResult result) {
            // This callback ends the refresh animation and hides the loading dialog as soon as the
            // hint arrives, whatever the result.
            smart_refresh_layout.finishRefresh();
            getBaseActivity().disMissLoading();
            if (result.getResult() == 1) {
                String data = result.getData();
                // A JSON array with a comma is read as two lines. For example, ["a","b"] shows "a"
                // in tvDesc1 and "b" in tvDesc2.
                if (data.startsWith("[") && data.contains(",")) {
                    JSONArray hintLines = JSON.parseArray(data);
                    String firstLine = hintLines.get(0).toString();
                    String secondLine = hintLines.get(1).toString();

                    tvDesc1.setText(firstLine);
                    tvDesc2.setText(secondLine);
                } else if (data.startsWith("[") && !data.contains(",")) {//兼容单个字符串用[]包裹的数组形式
                    JSONArray hintLines = JSON.parseArray(data);
                    String firstLine = hintLines.get(0).toString();
                    tvDesc1.setText(firstLine);
                } else {
                    // Any other response is shown as plain text in the first line.
                    tvDesc1.setText(data);
                }
            } else {
                Tools.showTopToast(getBaseActivity(), result.getMessage());
            }
        }

        @Override
        public void onFailed(Throwable t) {
            // A null throwable returns at once, so the refresh animation is not ended on this
            // path.
            if (t == null)
                return;
            Tools.showTopToast(getBaseActivity(), t.getMessage());
            smart_refresh_layout.finishRefresh();
        }
    };

    /**
     * Shortcut items for the data and management grids. They are rebuilt by initCommon and filled
     * by onCommonBack.
     */
    List<MyItemView> listshuju, listguanli;
    private ICallBack onCommonBack = new ICallBack() {

        @Override
        public void response(SimpleDataResult result) {
            // On a failed result, the lists stay empty, and the code below still rebuilds the
            // grids with only the add tile.
            if (result.getResult() == 1) {
                List<MenuJs> listjson = JSON.parseArray(result.getRows(), MenuJs.class);
                for (int i = 0; i < listjson.size(); i++) {
                    MenuJs item = listjson.get(i);
                    String path = item.getPath();
                    List<MenuJs> childs = item.getChilds();

                    // Only top-level menu entries whose path matches the function code for the
                    // data tab are flattened into the data list. Every item of every child becomes
                    // one entry.
                    if (path.equals(PrivilegesPermissionUtil.getFunctionCode("数据")) && childs != null && childs.size() > 0) {
                        for (int ii = 0; ii < childs.size(); ii++) {
                            List<MenuJs.ItemsBean> items = childs.get(ii).getItems();
                            if (items != null && items.size() > 0)
                                for (int index = 0; index < items.size(); index++) {
                                    MenuJs.ItemsBean itemsBean = items.get(index);
                                    MyItemView myItemView = new MyItemView(itemsBean.getItemName(), itemsBean.getItemCode(), itemsBean.getIcon(), itemsBean.getPage_url(), itemsBean.getBackend_type());
                                    // A separate item bean is attached to each view item instead
                                    // of the parsed one.
                                    MenuJs.ItemsBean itemsBean1 = new MenuJs.ItemsBean();
                                    itemsBean1.setItemName(itemsBean.getItemName());
                                    itemsBean1.setItemCode(itemsBean.getItemCode());
                                    itemsBean1.setIcon(itemsBean.getIcon());
                                    itemsBean1.setIcon(itemsBean.getIcon());
                                    itemsBean1.setPage_url(itemsBean.getPage_url());
                                    itemsBean1.setBackend_type(itemsBean1.getBackend_type());
                                    myItemView.setItemsBean(itemsBean1);
                                    listshuju.add(myItemView);
                                    // Each parsed item is also handed to SharePreUtil as a common
                                    // entry.
                                    SharePreUtil.getInstance().addCommonShuju(myItemView);
                                }
                        }
                    }
                    // Same flattening for the management tab. These items go into listguanli but
                    // are passed to the same addCommonShuju call.
                    if (path.equals(PrivilegesPermissionUtil.getFunctionCode("管理")) && childs != null && childs.size() > 0) {
                        for (int ii = 0; ii < childs.size(); ii++) {
                            List<MenuJs.ItemsBean> items = childs.get(ii).getItems();
                            if (items != null && items.size() > 0)
                                for (int index = 0; index < items.size(); index++) {
                                    MenuJs.ItemsBean itemsBean = items.get(index);
                                    MyItemView myItemView = new MyItemView(itemsBean.getItemName(), itemsBean.getItemCode(), itemsBean.getIcon(), itemsBean.getPage_url(), itemsBean.getBackend_type());
                                    MenuJs.ItemsBean itemsBean1 = new MenuJs.ItemsBean();
                                    itemsBean1.setItemName(itemsBean.getItemName());
                                    itemsBean1.setItemCode(itemsBean.getItemCode());
                                    itemsBean1.setIcon(itemsBean.getIcon());
                                    itemsBean1.setPage_url(itemsBean.getPage_url());
                                    itemsBean1.setBackend_type(itemsBean1.getBackend_type());
                                    myItemView.setItemsBean(itemsBean1);
                                    listguanli.add(myItemView);
                                    SharePreUtil.getInstance().addCommonShuju(myItemView);
                                }
                        }
                    }

                }
            }

            // Runs whatever the result, so the refresh animation and the loading dialog always end
            // once the menu response arrives.
            smart_refresh_layout.finishRefresh();
            getBaseActivity().disMissLoading();

            // Tab visibility comes from permissions, not from whether the lists have items. A
            // visible tab with no items still shows a grid holding only the add tile.
            boolean isShowShuju = privilegesInit.isShowTab("数据");
            boolean isShowGuangli = privilegesInit.isShowTab("管理");
            // 首页显示
            llContainer.removeAllViews();
            if (isShowGuangli) {
                //少于8个时，追加"添加"按钮
                if (listguanli.size() < 8)
                    listguanli.add(new MyItemView("添加", "R.layout.ms_add_common", null,null,0));
                // The management grid is added before the data grid, so it appears above it.
                llContainer.addView(new MGridControl(getActivity(), "常用管理", listguanli, true).getRootItem());
            }
            if (isShowShuju) {
                if (listshuju.size() < 8)
                    listshuju.add(new MyItemView("添加", "R.layout.ms_add_common", null,null,0));
                llContainer.addView(new MGridControl(getActivity(), "常用数据", listshuju, true).getRootItem());
            }

            // Returns to the top, which matches the title bar being hidden in fetchData.
            scrollView.scrollTo(0, 0);
        }
    };


    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads all screen data, then separately fetches pricing parameters for the current org
        // and store.
        fetchData();
        //刷新时获取最新参数
        HashMap<String, String> maps = new HashMap<>();
        maps.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        // The parameters are requested by name as a comma-separated list.
        maps.put("keys", "scale,diff,isMember,cameraNwIp,cameraTime");
        // Uses getStore(), not getCurStore() as fetchData does.
        maps.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
        RetofitM.getInstance().post("/mapp/parameterset/getParamter", maps, new com.evtenix.ousicanteen.http.ICallBack() {

            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // Only a successful result is stored. Failures are ignored and keep the
                    // previously saved formula.
                    SharePreUtil.getInstance().setPriceFormula(result.getData());
                }
            }

            @Override
            public void onFailed(Throwable t) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 123 reloads the shortcut grids. The real-time
        // cards and the hint are left as they are.
        if (getBaseActivity().RESULT_OK == resultCode && requestCode == 123)
            //保存成功后刷新常用页面
            initCommon();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_work;
    }

    /**
     * Pager adapter over the shared pageViews list, where each page is the card view itself.
     */
    private class RealTimeDataAdapter extends PagerAdapter {

        public RealTimeDataAdapter() {
        }

        @Override
        public int getCount() {
            // Reports zero pages before the first fetchData creates the list.
            return pageViews == null ? 0 : pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Errors while removing a page are swallowed, so page teardown never throws.
            try {
                container.removeView((View) object);
            } catch (Exception e) {
            }
        }

        public List<View> getDataList() {
            return pageViews == null ? null : pageViews;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The stored card view is attached as is and also returned as the page key, which
            // isViewFromObject compares by identity.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Always reporting POSITION_NONE makes the pager drop and re-create every page on
            // notifyDataSetChanged. This is needed because the whole list is replaced on each
            // fetch.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

}
