/*
 * Builds a titled, four-column grid of function tiles from a list of MyItemView and hands back the
 * inflated view through getRootItem for the caller to place. A tile tap works in one of two modes
 * set by showAdding. When showAdding is non-zero, the tap toggles the item in a stored list of
 * common functions and reports it to the optional listener. When it is zero, the tap launches the
 * function. External links open a WeChat mini program, an Alipay URL or the in-app browser.
 * Internal web links first fetch a login code over HTTP and then open an authenticated page, and
 * local entries go to pushFunc, which picks a native screen by privilege code. The grid height is
 * fixed from the item count because the RecyclerView is not allowed to scroll itself.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.HtmlModuleBrowserActivity;
import com.evtenix.ousicanteen.activitys.WebFunctionActivity;
import com.evtenix.ousicanteen.activitys.WebView.WebTool;
import com.evtenix.ousicanteen.activitys.address.AddressManageActivity;
import com.evtenix.ousicanteen.activitys.booking.BaoCanTongJiActivity;
import com.evtenix.ousicanteen.activitys.booking.BookingMealActivity;
import com.evtenix.ousicanteen.activitys.booking.ReserveMainActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.CentralMenuActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.property.PropertyActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.storemenu.StoreMenuActivity;
import com.evtenix.ousicanteen.activitys.delaytime.DelayTimeMainActivity;
import com.evtenix.ousicanteen.activitys.deviceerror.DErrorTimeActivity;
import com.evtenix.ousicanteen.activitys.deviceerror.DeivceErrorDialog;
import com.evtenix.ousicanteen.activitys.deviceerror.DeviceErrorInfoJs;
import com.evtenix.ousicanteen.activitys.deviceerror.DeviceListActivity;
import com.evtenix.ousicanteen.activitys.devicemark.MarkMainActivity;
import com.evtenix.ousicanteen.activitys.dishesmealset.groupfood.MealGroupMainActivity;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity.CeilingNewActivity;
import com.evtenix.ousicanteen.activitys.feedback.EvaluationMainActivity;
import com.evtenix.ousicanteen.activitys.feedback.FeedBackActivity;
import com.evtenix.ousicanteen.activitys.inventory.OrderInventoryActivity;
import com.evtenix.ousicanteen.activitys.inventory.TakeAwayInventoryActivity;
import com.evtenix.ousicanteen.activitys.invoicing.caigou.CaiGouGuanLiActivity;
import com.evtenix.ousicanteen.activitys.invoicing.materialconsum.DiningManageActivity;
import com.evtenix.ousicanteen.activitys.invoicing.materialnew.MaterialListActivity;
import com.evtenix.ousicanteen.activitys.invoicing.output.OutPutMainActivity;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.PanDianManagerActivity;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.PurchaseListActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageManagerActivity;
import com.evtenix.ousicanteen.activitys.invoicing.scrap.ScrapOrderListMainActivity;
import com.evtenix.ousicanteen.activitys.invoicing.stock.StockActivity;
import com.evtenix.ousicanteen.activitys.invoicing.tuihuo.TuiHuoMainActivity;
import com.evtenix.ousicanteen.activitys.marketrank.BankEntryActivity;
import com.evtenix.ousicanteen.activitys.marketrank.BusinessAnalysisActivity;
import com.evtenix.ousicanteen.activitys.marketrank.BusinessDataActivity;
import com.evtenix.ousicanteen.activitys.marketrank.BusinessReportTabActivity;
import com.evtenix.ousicanteen.activitys.marketrank.DayOperateActivity;
import com.evtenix.ousicanteen.activitys.marketrank.MachinesRankingActivity;
import com.evtenix.ousicanteen.activitys.marketrank.MarketRankingActivity;
import com.evtenix.ousicanteen.activitys.marketrank.MonthOperateActivity;
import com.evtenix.ousicanteen.activitys.marketrank.OverdraftTableActivity;
import com.evtenix.ousicanteen.activitys.marketrank.POSBusinessDataActivityNew;
import com.evtenix.ousicanteen.activitys.marketrank.StoresBusinessActivity;
import com.evtenix.ousicanteen.activitys.marketrank.WindowRankingActivity;
import com.evtenix.ousicanteen.activitys.marketrank.WindowRankingTableActivity;
import com.evtenix.ousicanteen.activitys.marketrank.YuDingTongJiActivity;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.HistoryWalletBalanceActivity;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.PersonWalletHistoryBalanceActivity;
import com.evtenix.ousicanteen.activitys.marketrank.reconciliation.WalletNowBalanceActivity;
import com.evtenix.ousicanteen.activitys.merchantchargesverify.ServerChargeVerifyListActivity;
import com.evtenix.ousicanteen.activitys.realtimedata.OrderListActivity;
import com.evtenix.ousicanteen.activitys.selfood.NewSelFoodActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelfSelectMealActivity;
import com.evtenix.ousicanteen.activitys.shopbinding.ShopBindingGActivity;
import com.evtenix.ousicanteen.activitys.smartplate.SmartPlateNewActivity;
import com.evtenix.ousicanteen.activitys.stopplan.StopPlanMainActivity;
import com.evtenix.ousicanteen.activitys.table.TableManagerActivity;
import com.evtenix.ousicanteen.activitys.taboo.CommonlyUsedActivity;
import com.evtenix.ousicanteen.activitys.takeout.TakeOutMainActivity;
import com.evtenix.ousicanteen.activitys.unit.UnitManageActivity;
import com.evtenix.ousicanteen.activitys.waimai.WaiMaiMainActivity;
import com.evtenix.ousicanteen.activitys.webcategory.WebCategoryMActivity;
import com.evtenix.ousicanteen.activitys.weightpaican.WeightPaiCanMainActivity;
import com.evtenix.ousicanteen.activitys.withdraw.ReviewEnterActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.MyItemView;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.RecyclerViewTopDecoration;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is the click listener only for the settings button in the header. Tile taps are
 * handled by MyAdapter, which has its own listener.
 */
public class MGridControl implements View.OnClickListener {

    /**
     * Set only by showDeviceErrorDialog, each time an offline-device lookup returns data. Until
     * then it stays null.
     */
    DeivceErrorDialog deivceErrorDialog;
    private BaseActivityNew mActivity;
    private View inflate;
    private TextView tvGridTitle;
    private TextView tvBtnGridSetting;
    private RecyclerView rvGridItems;
    private MyAdapter myAdapter;
    /**
     * Called only in edit mode (showAdding non-zero), with the key "item" and the tapped item's
     * toString. When it is null, selection changes are not reported anywhere.
     */
    private LazyLoadFragment.OnFragmentDataBackListener onItemSelectListener;
    private PrivilegesPermissionUtil privilegesPermissionUtil;

    /**
     * Passes showAdding 0, so the tiles launch their functions and the add/delete badge stays
     * invisible.
     */
    public MGridControl(Activity mActivity, String gridTitle, List<MyItemView> itemNames, boolean showGridSeting) {
        this(mActivity, gridTitle, 0, itemNames, showGridSeting);
    }

    /**
     * Hides the settings button. A non-zero showAdding puts the tiles in selection mode. As
     * getCommonList shows, 1 picks the stored shuju list and any other non-zero value picks the
     * guanli list.
     */
    public MGridControl(Activity mActivity, int showAdding, String gridTitle, List<MyItemView> itemNames) {
        this(mActivity, gridTitle, showAdding, itemNames, false);
    }

    public MGridControl(Activity mActivity, String gridTitle, int showAdding, List<MyItemView> itemNames, boolean showGridSetting) {
        // The cast throws ClassCastException unless the caller passes a BaseActivityNew, so only
        // such activities can host this grid.
        this.mActivity = (BaseActivityNew) mActivity;
        this.privilegesPermissionUtil = PrivilegesPermissionUtil.getPrivilegesPermissionUtil();
        // Inflated with no parent, so the root has no layout params until the caller adds the view
        // returned by getRootItem.
        inflate = mActivity.getLayoutInflater().inflate(R.layout.m_grid_, null, false);
        tvGridTitle = (TextView) inflate.findViewById(R.id.tv_grid_title);
        tvGridTitle.setText(gridTitle);
        tvBtnGridSetting = (TextView) inflate.findViewById(R.id.tv_btn_grid_setting);
        // The listener is attached even when the button is hidden. A GONE view receives no taps,
        // so it only fires when showGridSetting is true.
        tvBtnGridSetting.setOnClickListener(this);
        if (showGridSetting) {
            tvBtnGridSetting.setVisibility(View.VISIBLE);
        } else {
            tvBtnGridSetting.setVisibility(View.GONE);
        }
        rvGridItems = (RecyclerView) inflate.findViewById(R.id.rv_grid_items);
        // Four columns per row. Returning false from canScrollVertically lets an outer scrolling
        // container handle the scrolling, which is why the height is set by hand below.
        rvGridItems.setLayoutManager(new GridLayoutManager(mActivity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;//是否禁止RecycleView自身滚动
            }
        });
        // Adds 18dp of top spacing through the decoration. Tools.dip2pxInt converts the value to
        // pixels for the current screen.
        RecyclerViewTopDecoration decoration = new RecyclerViewTopDecoration(Tools.dip2pxInt(18));
        rvGridItems.addItemDecoration(decoration);
        myAdapter = new MyAdapter(itemNames, showAdding);
        rvGridItems.setAdapter(myAdapter);
        // Throws NullPointerException if itemNames is null, even though the adapter itself accepts
        // a null list. An empty list gives a height of 0.
        int size = itemNames.size();
        // The height is the number of rows times 88dp. For example, 10 items give ceil(10 / 4.0) =
        // 3 rows, so the height is 3 × 88dp. It is computed only here, so a later setDataList
        // keeps this height whatever the new size.
        int co = (int) (Math.ceil((double) size / 4) * Tools.dip2px(88));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, co);
        rvGridItems.setLayoutParams(layoutParams);

    }

    /**
     * Returns the root inflated in the constructor. The same view is returned on every call.
     */
    public View getRootItem() {
        return inflate;
    }

    @Override
    public void onClick(View view) {
        // Tools.isFastClick drops a tap that comes too soon after the previous one, so a double
        // tap cannot open the editor twice.
        if (Tools.isFastClick()) {
            return;
        }
        Log.e("AAA_点击跳转", "onClick: " + tvGridTitle.getText().toString());
        // The grid title is the only value passed to the editor, so the title is what tells it
        // which group is being edited.
        EditCommonActivity.startActivity(mActivity, tvGridTitle.getText().toString());
    }

    /**
     * String.split treats spital as a regular expression, so the marker must not contain regex
     * metacharacters. For example, "x?appid=abc&p=1" split on "appid=" gives "abc&p=1", and the
     * part before the first '&' is "abc". If the marker is absent, the method returns "".
     */
    private String getWeChatappid(String sourceStr, String spital) {
        String[] texts = sourceStr.split(spital);
        if (null != texts && texts.length >= 2) {
            String[] _tes = texts[1].split("&");
            return _tes[0];
        }
        return "";
    }

    /**
     * Returns the text before the first '?'. For example, "pages/home?id=3" gives "pages/home".
     * Without a '?' it returns "". The same happens for "abc?", because split drops trailing empty
     * pieces and leaves a single element.
     */
    private String getPagePath(String sourceStr) {
        String path = "";
        String[] split = sourceStr.split("\\?");
        if (split != null && split.length >= 2) {
            path = split[0];
            return path;
        }
        return path;
    }

    /**
     * 待扩展的无法网页跳转的功能方法
     *
     * @param itemName
     */
    private void pushFunc(String itemName, String privilege_code) {
        // The "添加" (add) tile opens the common-menu editor before any code is compared. Every
        // later branch calls equals on privilege_code, so privilege_code must not be null. The
        // branches compare it with the code that PrivilegesPermissionUtil.getFunctionCode gives
        // for a function name. They are tried in order, and the first match starts its screen and
        // returns.
        if (itemName.equals("添加")) {
            //跳转到自定义菜单去
            EditCommonActivity.startActivity(mActivity, tvGridTitle.getText().toString());
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("个人钱包历史快照"))) {
            Intent intent = new Intent(mActivity, PersonWalletHistoryBalanceActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("钱包实时余额"))) {
            Intent intent = new Intent(mActivity, WalletNowBalanceActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("历史钱包余额表"))) {
            // The same history screen serves two entries. The only difference is the report type
            // stored just before it starts: 1 here, and 2 for the bank reconciliation entry below.
            SharePreUtil.getInstance().setReportType(1);
            Intent intent = new Intent(mActivity, HistoryWalletBalanceActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("营业对账报表"))) {
            Intent intent = new Intent(mActivity, BusinessReportTabActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("透支对账表"))) {
            Intent intent = new Intent(mActivity, OverdraftTableActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("银行对账表"))) {
            SharePreUtil.getInstance().setReportType(2);
            Intent intent = new Intent(mActivity, HistoryWalletBalanceActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("预订明细统计"))) {
            Intent intent = new Intent(mActivity, YuDingTongJiActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("预订餐统计"))) {
            Intent intent = new Intent(mActivity, BookingMealActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("营收统计"))) {
            Intent intent;
            // When the current store has a non-empty wh_id, the single-store BusinessDataActivity
            // opens. Otherwise (null or empty) StoresBusinessActivity opens.
            if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCurStore().getWh_id())) {
                intent = new Intent(mActivity, BusinessDataActivity.class);
            } else {
                intent = new Intent(mActivity, StoresBusinessActivity.class);
            }
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("菜品统计"))) {
            Intent intent = new Intent(mActivity, MarketRankingActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("收银机数据统计"))) {
            Intent intent = new Intent(mActivity, MachinesRankingActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("窗口统计"))) {
            Intent intent = new Intent(mActivity, WindowRankingActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("窗口报表"))) {
            Intent intent = new Intent(mActivity, WindowRankingTableActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        // Two different function codes lead to the same meal-report screen.
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("报餐统计")) || privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("报餐明细查看"))) {
            Intent intent = new Intent(mActivity, BaoCanTongJiActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("日经营"))) {
            // Opens DayOperateActivity with edit_enable false. The loss-report branch further down
            // opens the same activity with edit_enable true.
            Intent intent = new Intent(mActivity, DayOperateActivity.class).putExtra("edit_enable", false);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("月经营"))) {
            Intent intent = new Intent(mActivity, MonthOperateActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("经营分析"))) {
            Intent intent = new Intent(mActivity, BusinessAnalysisActivity.class);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("自选排餐"))) {
            mActivity.startActivity(new Intent(mActivity, NewSelFoodActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("员工排餐管理"))) {
            // Employee meal planning and booking meal planning share ReserveMainActivity. The
            // stored reserve type ("1" here, "0" in the next branch) is what tells the two apart.
            SharePreUtil.getInstance().setReserveType("1");
            mActivity.startActivity(new Intent(mActivity, ReserveMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("预订排餐"))) {
            SharePreUtil.getInstance().setReserveType("0");
            mActivity.startActivity(new Intent(mActivity, ReserveMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("地址"))) {
            mActivity.startActivity(new Intent(mActivity, AddressManageActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("商品绑定"))) {
            mActivity.startActivity(new Intent(mActivity, ShopBindingGActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("自选菜谱管理"))) {
            // Both menu entries open SelfSelectMealActivity. The stored meal-list type, "4" here
            // and "1" for ordering menus, is the only difference.
            SharePreUtil.getInstance().setMealListType("4");
            mActivity.startActivity(new Intent(mActivity, SelfSelectMealActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("点餐菜谱管理"))) {
            SharePreUtil.getInstance().setMealListType("1");
            mActivity.startActivity(new Intent(mActivity, SelfSelectMealActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("中心菜谱"))) {
            mActivity.startActivity(new Intent(mActivity, CentralMenuActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("菜谱管理"))) {
            mActivity.startActivity(new Intent(mActivity, StoreMenuActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("菜品属性"))) {
            mActivity.startActivity(new Intent(mActivity, PropertyActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("异常订单处理"))) {
            // Normal and third-party abnormal orders share CeilingNewActivity. The stored type 0
            // or 1 is set just before each start.
            SharePreUtil.getInstance().setDealErrorOrderType(0);
            mActivity.startActivity(new Intent(mActivity, CeilingNewActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("三方异常订单处理"))) {
            SharePreUtil.getInstance().setDealErrorOrderType(1);
            mActivity.startActivity(new Intent(mActivity, CeilingNewActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("订单管理"))) {
            // Opens the order list for today only: today's date is both start_date and end_date,
            // and order_status is fixed at "200".
            mActivity.startActivity(new Intent(mActivity, OrderListActivity.class).putExtra("start_date", DateUtil.getCurrentDate()).putExtra("end_date", DateUtil.getCurrentDate()).putExtra("order_status", "200"));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("提现审核"))) {
            mActivity.startActivity(new Intent(mActivity, ReviewEnterActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("意见反馈"))) {
            mActivity.startActivity(new Intent(mActivity, FeedBackActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("公众号类目管理"))) {
            mActivity.startActivity(new Intent(mActivity, WebCategoryMActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("预订库存管理"))) {
            mActivity.startActivity(new Intent(mActivity, OrderInventoryActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("称重平板管理"))) {
            mActivity.startActivity(new Intent(mActivity, SmartPlateNewActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("取餐柜"))) {
            mActivity.startActivity(new Intent(mActivity, TakeOutMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("外卖库存管理"))) {
            mActivity.startActivity(new Intent(mActivity, TakeAwayInventoryActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("饮食禁忌"))) {
            mActivity.startActivity(new Intent(mActivity, CommonlyUsedActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("称重排餐"))) {
            mActivity.startActivity(new Intent(mActivity, WeightPaiCanMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("套餐管理"))) {
            mActivity.startActivity(new Intent(mActivity, MealGroupMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("外卖管理"))) {
            mActivity.startActivity(new Intent(mActivity, WaiMaiMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("扫码点餐"))) {
            mActivity.startActivity(new Intent(mActivity, TableManagerActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("订单评价管理"))) {
            mActivity.startActivity(new Intent(mActivity, EvaluationMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("采购管理"))) {
            mActivity.startActivity(new Intent(mActivity, PurchaseListActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("采购需求"))) {
            mActivity.startActivity(new Intent(mActivity, CaiGouGuanLiActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("入库管理"))) {
            mActivity.startActivity(new Intent(mActivity, PutStorageManagerActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("盘点管理-盘点"))) {
            Intent intent = new Intent(mActivity, PanDianManagerActivity.class);
            // The stock-count screen is opened with privilege extra 12 for counting and 14 for
            // approval.
            intent.putExtra("privilege", 12);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("盘点管理-审批"))) {
            Intent intent = new Intent(mActivity, PanDianManagerActivity.class);
            intent.putExtra("privilege", 14);
            mActivity.startActivity(intent);
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("食材排餐消耗"))) {
            mActivity.startActivity(new Intent(mActivity, DiningManageActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("食材管理"))) {
            mActivity.startActivity(new Intent(mActivity, MaterialListActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("单位管理"))) {
            mActivity.startActivity(new Intent(mActivity, UnitManageActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("报损"))) {
            mActivity.startActivity(new Intent(mActivity, DayOperateActivity.class).putExtra("edit_enable", true));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("排餐计划"))) {
            // Written with its full name because a different NewSelFoodActivity, from the selfood
            // package, is imported at the top.
            mActivity.startActivity(new Intent(mActivity, com.evtenix.ousicanteen.activitys.selpaicanjihua.NewSelFoodActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("出库管理"))) {
            mActivity.startActivity(new Intent(mActivity, OutPutMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("退货管理"))) {
            mActivity.startActivity(new Intent(mActivity, TuiHuoMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("库存管理"))) {
            mActivity.startActivity(new Intent(mActivity, StockActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("报废管理"))) {
            mActivity.startActivity(new Intent(mActivity, ScrapOrderListMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("服务费审核"))) {
            mActivity.startActivity(new Intent(mActivity, ServerChargeVerifyListActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("银行入账表"))) {
            mActivity.startActivity(new Intent(mActivity, BankEntryActivity.class));
            return;
        }
        // This code leads to the same TakeOutMainActivity as the earlier meal-cabinet branch.
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("取餐柜管理"))) {
            mActivity.startActivity(new Intent(mActivity, TakeOutMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("商户门店数据"))) {
            mActivity.startActivity(new Intent(mActivity, POSBusinessDataActivityNew.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("离线设备管理"))) {
            // This entry does not navigate straight away. It first asks the server for offline
            // devices, and may then show a dialog.
            checkDeviceOffLine();
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("设备标记"))) {
            mActivity.startActivity(new Intent(mActivity, MarkMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("停运计划"))) {
            mActivity.startActivity(new Intent(mActivity, StopPlanMainActivity.class));
            return;
        }
        if (privilege_code.equals(PrivilegesPermissionUtil.getFunctionCode("服务费延期"))) {
            mActivity.startActivity(new Intent(mActivity, DelayTimeMainActivity.class));
            return;
        } else {
            // The else belongs only to the last if. Every earlier branch returns, so this toast
            // appears exactly when no code matched.
            Tools.showToast("正在开发中，敬请期待！");
        }
    }

    private void checkDeviceOffLine() {
        Map<String, String> params = new HashMap<String, String>();
        // Reads the store through getStore(), while the revenue branch in pushFunc uses
        // getCurStore(). The string concatenation turns the id into text for the form parameters.
        params.put("storeId", "" + SharePreUtil.getInstance().getStore().getWh_id());

        RetofitM.getInstance().post(Constants.STORESTATUS, params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // A result of 1 means success. The data is parsed with fastjson, and a null parse
                // result is reported as "no offline devices found".
                if (result.getResult() == 1) {
                    // When the server sends no data object, parseObject yields null, and that null
                    // selects the no-devices toast below.
                    DeviceErrorInfoJs deviceErrorInfoJs = JSON.parseObject(result.getData(), DeviceErrorInfoJs.class);
                    if (deviceErrorInfoJs != null) {
                        showDeviceErrorDialog(deviceErrorInfoJs);
                    } else {
                        Tools.showTopToast(mActivity, "未发现离线设备");
                    }
                } else {
                    Tools.showTopToast(mActivity, result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // A failure that arrives without a throwable shows nothing to the user.
                if (t != null) {
                    Tools.showTopToast(mActivity, t.getMessage());
                }
            }
        });
    }

    private void showDeviceErrorDialog(final DeviceErrorInfoJs deviceErrorInfoJs) {
        // The dialog is created with the device data. Only its submit button is wired here.
        this.deivceErrorDialog = new DeivceErrorDialog(mActivity, deviceErrorInfoJs);
        deivceErrorDialog.getViewHolder().tvBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the device list only when the dinner time, a non-zero meal type and the
                // meal type name are all present. If any of them is missing, the user first sets
                // the time in DErrorTimeActivity.
                if (!TextUtils.isEmpty(deviceErrorInfoJs.getDinner_time()) && (deviceErrorInfoJs.getMealType() != 0) && !TextUtils.isEmpty(deviceErrorInfoJs.getMealTypeName())) {
                    // The result comes back to the host activity's onActivityResult with request
                    // code 11281, not to this class.
                    mActivity.startActivityForResult(new Intent(mActivity, DeviceListActivity.class).putExtra("status_id", deviceErrorInfoJs.getStatus_id()), 11281);
                } else {
                    Intent switchD = new Intent(mActivity, DErrorTimeActivity.class);
                    Bundle bundle = new Bundle();
                    // status_id is always put in the bundle. Dinner_time and MealTypeName are
                    // added only when they are non-empty, so the receiving screen must cope with
                    // either key being absent.
                    bundle.putString("status_id", deviceErrorInfoJs.getStatus_id());
                    if (!TextUtils.isEmpty(deviceErrorInfoJs.getDinner_time())) {
                        bundle.putString("Dinner_time", deviceErrorInfoJs.getDinner_time());
                    }
                    if (!TextUtils.isEmpty(deviceErrorInfoJs.getMealTypeName())) {
                        bundle.putString("MealTypeName", deviceErrorInfoJs.getMealTypeName());
                    }
                    switchD.putExtra("data", bundle);
                    // The bundle travels as a single extra named "data", and the result returns to
                    // the host activity with request code 12127.
                    mActivity.startActivityForResult(switchD, 12127);
                }
            }
        });

    }

    /**
     * Looks up the icon container, the label and the add/delete badge once per recycled row view.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private View itemView;
        private FrameLayout flImageViewContainer;
        private TextView tvName;
        private ImageView ivAddOrDelete;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.flImageViewContainer = (FrameLayout) itemView.findViewById(R.id.fl_image_view_container);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.ivAddOrDelete = (ImageView) itemView.findViewById(R.id.iv_add_or_delete);
        }
    }

    /**
     * Holds the caller's list object itself, not a copy, so changes the caller makes to that list
     * show up here after the next notify.
     */
    public class MyAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<MyItemView> dataList;
        private int showAdding;

        public MyAdapter(List<MyItemView> itemNames, int showAdding) {
            this.dataList = itemNames;
            this.showAdding = showAdding;
        }

        /**
         * Replaces the list and rebinds every tile. The RecyclerView height set in the constructor
         * does not change.
         */
        public void setDataList(List<MyItemView> itemNames) {
            this.dataList = itemNames;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View inflate = mActivity.getLayoutInflater().inflate(R.layout.item_manager_grid_, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // A null or empty list binds nothing, and getItemCount already returns 0 in that case.
            if (dataList != null && dataList.size() != 0) {
                MyItemView myItemView = dataList.get(position);
                String imageurl = myItemView.getIconStr();

                // Holders are recycled, so the old icon is removed first. Without this, each
                // rebind would stack another ImageView in the container.
                viewHolder.flImageViewContainer.removeAllViews();

                // Codes present in the icon map get either the remote icon URL or the layout
                // resource stored in the map. Codes missing from the map get a generic icon: the
                // data icon when the code contains "Statistics", and the management icon
                // otherwise.
                Map<String, Integer> permissionIconMap = PrivilegesPermissionUtil.getPermissionIconMap();
                if (permissionIconMap.containsKey(myItemView.getPrivilege_code())) {
                    // Any exception while the icon is built or added is caught and ignored, so the
                    // tile then shows its label with no icon.
                    try {
                        ImageView imageView = new ImageView(OusiApplication.getContext());
                        //图标
                        if (!TextUtils.isEmpty(imageurl)) {
                            // The last argument is true for codes containing "Statistics". It is
                            // passed to ImageUtils.loadModelPic along with the URL and target
                            // view.
                            ImageUtils.loadModelPic(imageurl, imageView, myItemView.getPrivilege_code().contains("Statistics"));
                        } else {

                            // The map value is a layout resource whose root must be an ImageView.
                            // The cast fails otherwise, and that failure lands in the catch above.
                            imageView = (ImageView) mActivity.getLayoutInflater().inflate((permissionIconMap.get(myItemView.getPrivilege_code())), viewHolder.flImageViewContainer, false);
                            if (imageView == null) {
                                if (myItemView.getPrivilege_code().contains("Statistics")) {
                                    imageView.setImageResource(R.mipmap.shuju_light);
                                } else {
                                    imageView.setImageResource(R.mipmap.guanli_light);
                                }
                            }

                        }

                        // The "添加" (add) tile always shows the add icon, whichever way its image
                        // was chosen above.
                        if (myItemView.getName().equals("添加")) {
                            imageView.setImageResource(R.mipmap.ms_add_common_light);
                        }
                        viewHolder.flImageViewContainer.addView(imageView);
                    } catch (Exception exception) {

                    }
                } else {
                    ImageView imageView = new ImageView(OusiApplication.getContext());
                    if (myItemView.getPrivilege_code().contains("Statistics")) {
                        imageView.setImageResource(R.mipmap.shuju_light);
                    } else {
                        imageView.setImageResource(R.mipmap.guanli_light);
                    }
                    viewHolder.flImageViewContainer.addView(imageView);
                }

                // Reads the name field directly. onClick uses getName, so both must hold the same
                // value.
                viewHolder.tvName.setText(myItemView.name);
                viewHolder.itemView.setOnClickListener(this);
                // The adapter position at bind time is stored as the tag, and onClick uses it to
                // index dataList.
                viewHolder.itemView.setTag(position);

                if (showAdding != 0) {
                    viewHolder.ivAddOrDelete.setVisibility(View.VISIBLE);
                    // The status is recalculated from the stored common list on every bind, using
                    // List.contains and therefore MyItemView's equals. Any status set elsewhere is
                    // overwritten here.
                    myItemView.setStatus(getCommonList().contains(myItemView) ? 1 : 0);
                    viewHolder.ivAddOrDelete.setSelected(getCommonList().contains(myItemView));
                } else {
                    //占位
                    viewHolder.ivAddOrDelete.setVisibility(View.INVISIBLE);
                }
            }

        }

        /**
         * Only stores the flag. Tiles already on screen keep their badge state until the next
         * rebind, for example after notifyDataSetChanged.
         */
        public void setShowAdding(int showAdding) {
            this.showAdding = showAdding;
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * showAdding 1 reads the stored shuju list, and any other value reads the guanli list. The
         * empty ArrayList created first is always replaced.
         */
        public List<MyItemView> getCommonList() {
            List<MyItemView> itemNames = new ArrayList<>();
            if (showAdding == 1) {
                itemNames = SharePreUtil.getInstance().getCommonShuju();
            } else {
                itemNames = SharePreUtil.getInstance().getCommonGuanli();
            }
            return itemNames;
        }

        @Override
        public void onClick(View view) {
            // Relies on the Integer tag set in onBindViewHolder. A view tapped before it is bound
            // would have no tag and fail the unboxing.
            int tag = (int) view.getTag();
            MyItemView myItemView = dataList.get(tag);
            String itemName = myItemView.getName();
            String privilege_code = myItemView.getPrivilege_code();

            Log.e("AAAAA-模块pushYYYYY", "onClick: " + itemName + "::" + showAdding);
            // Taps are debounced only in launch mode, so quick taps in edit mode all take effect.
            if (showAdding == 0) {
                if (Tools.isFastClick()) {
                    return;
                }
            }


            if (showAdding != 0) {
                // A selected item can always be deselected. A new selection is accepted only while
                // the stored list holds fewer than 8 items. For example, with 8 stored, tapping an
                // unselected tile changes nothing except the refresh.
                if (myItemView.status == 1) {
                    myItemView.setStatus(0);
                } else {
                    if (getCommonList().size() < 8) {
                        myItemView.setStatus(1);
                    }
                }
                // The refresh rebinds every tile, and binding resets status from the stored list.
                // The badge shown afterward therefore follows the stored list, not the status set
                // just above.
                notifyDataSetChanged();
                if (onItemSelectListener != null) {
                    onItemSelectListener.onFragmentDataBack("item", myItemView.toString());
                }
            } else {
                // The code is saved through setRobotEnterName before any branch, including the add
                // tile and the network-backed paths.
                SharePreUtil.getInstance().setRobotEnterName(myItemView.getPrivilege_code());
                if (itemName.equals("添加")) {
                    //跳转到自定义菜单去
                    EditCommonActivity.startActivity(mActivity, tvGridTitle.getText().toString());
                    return;

                }
                int backend_type = 0;
                String page_url = "";
                // Searches the whole list for the tapped code. If the code occurs more than once,
                // the last match sets the values. Only backend_type 2 marks an external link
                // (mapped to 1); every other value, such as 0 or 1, means internal.
                for (MyItemView item : dataList) {
                    if (item.getPrivilege_code().equals(privilege_code)) {
                        Log.e("AAAAA-获取的模块", "onClick: " + item.getName() + "::" + item.getPrivilege_code() + "::" + item.getBackend_type() + "::" + item.getPage_url());
                        backend_type = item.getBackend_type() == 2 ? 1 : 0;
                        page_url = item.getPage_url();
                    }
                }
                String pageurl = "";
                String pagepathstr = "";
                if (!TextUtils.isEmpty(page_url)) {
                    // Both values come from page_url through Tools.getSaveDataKey with arguments 4
                    // and 2. pageurl is the link or path used below, and pagepathstr is the
                    // mini-program id or appId.
                    pageurl = Tools.getSaveDataKey(page_url, 4);
                    pagepathstr = Tools.getSaveDataKey(page_url, 2);
                }

                if (backend_type != 0) {
                    //外链
                    String path = "";
                    // External links have the "#{code}" marker removed, because no login code is
                    // fetched on this path.
                    if (pageurl.contains("#{code}")) {
                        path = pageurl.replace("#{code}", "");
                    } else {
                        path = pageurl;
                    }
                    if (page_url != null && !TextUtils.isEmpty(page_url)) {
                        // A "platform=wx" link opens a WeChat mini program with pagepathstr as its
                        // id and path as its page. "platform=my" builds an Alipay startapp URL
                        // instead. Any other link goes to the in-app browser.
                        if (page_url.contains("platform=wx")) {
                            getWeChatappid(path, "appid=");
                            pushWeChatSmallProgram(pagepathstr, path);
                        } else if (page_url.contains("platform=my")) {
                            String url = "alipays://platformapi/startapp?appId=" + pagepathstr + "&" + path;
                            openAlipayMiniProgram(url);
                        } else {
                            WebTool.disposeTageUrl(null, path);
                            //另外打开
                            if (path.startsWith("http")) {
                                Log.e("AAA==AA外链：", "onClick: " + path);
                                Intent intent = new Intent(mActivity, HtmlModuleBrowserActivity.class).putExtra("loadUrl", path);
                                mActivity.startActivity(intent);
                            } else {
                                Tools.showToast("外链不完整，请检查配置！");
                            }
                        }
                    } else {
                        // Reached only when page_url is empty. In that case path is also "", so
                        // the message about an empty link is the one shown.
                        Tools.showToast(TextUtils.isEmpty(path) ? "外链链接不能为空，请检查设置！" : "外链链接不完整：" + (!TextUtils.isEmpty(path) ? path : "") + "!");
                    }
                } else {
                    // A non-empty page_url that does not start with "local" is an internal web
                    // page. An empty page_url or a "local..." one falls through to the native
                    // screens in pushFunc.
                    if (page_url != null && !TextUtils.isEmpty(page_url) && !page_url.startsWith("local")) {
                        //内链功能
                        String loadurl = pageurl;
                        if (!loadurl.startsWith("http")) {
                            // Relative paths get the cloud service host prepended. For example,
                            // "/home/a" becomes host + "/home/a". Because of this, h5Pay always
                            // receives an http-prefixed URL from this method.
                            loadurl = SharePreUtil.getInstance().getCloudServiceHostUrl() + loadurl;
                        }
                        Log.e("AAA==AA内链：", "onClick: " + loadurl);
                        h5Pay(loadurl);
                    } else {
                        pushFunc(itemName, privilege_code);
                    }
                }
            }

        }
    }

    /**
     * Returns this, so the listener can be set in a chain right after construction.
     */
    public MGridControl setOnItemSelectListener(LazyLoadFragment.OnFragmentDataBackListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
        return this;
    }

    /**
     * Launches a fixed release-type mini program. It is the same request as
     * pushWeChatSmallProgram, but with constant values instead of parameters.
     */
    private void pushWeiChat() {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
        req.path = "path";                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);
    }

    public void onResp(BaseResp resp) {
        // The cast below assumes that responses of this type are mini-program launch responses, so
        // other response types are ignored.
        if (resp.getType() == 19) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) resp;
            String extMsg = launchMiniProgramResp.extMsg; //对应小程序组件 <button open-type="launchApp"></button> 中的app-parameter 属性
            // 关闭回流页面
            mActivity.finish();
            if (!extMsg.equals("cancel")) {
                extMsg.equals("fail");
            }
        }
    }

    /**
     * H5跳转页面
     *
     * @param tagerUrl
     */
    public void h5Pay(String tagerUrl) {
        Log.e("AAAA-AA2222", "onViewClicked: h5Pay" + tagerUrl);
        // No request is made without a stored user id. In that case only the toast at the end is
        // shown.
        String userid = SharePreUtil.getInstance().getUserid();
        Map<String, String> body = new HashMap<>();
        body.put("login_method", "MappJumpLogin");
        if (!TextUtils.isEmpty(userid)) {
            body.put("user_id", userid);
            Log.e("AAAAA-", "h5Pay: " + SharePreUtil.getInstance().getCurOrgId() + ":: " + SharePreUtil.getInstance().getCurStore().getWh_id());
            // Sends an empty header map and a JSON body holding login_method and user_id. The
            // shown callback handles only the response.
            RetofitM.getPostJsonInstance().requestWithJson(Constants.LOGINBYCASE, new HashMap<String, String>(), body, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    if (result.getResult() == 1) {
                        Log.e("AAA_AAA", "response: " + result.getResult());
                        // The data must be a JSON object holding "code" and "loginurl". Both are
                        // passed on to urlFunc to build the authenticated page URL.
                        JSONObject json = JSON.parseObject(result.getData());
                        Log.e("AAA_AAA2222", "response: " + json.getString("loginurl"));
                        // Targets that already start with "http" are used as they are. Any other
                        // target gets the cloud service host prepended.
                        String hostUrl = SharePreUtil.getInstance().getCloudServiceHostUrl() + tagerUrl;
                        String loadUrl;
                        if (tagerUrl.startsWith("http")) {
                            loadUrl = tagerUrl;
                        } else {
                            loadUrl = hostUrl;
                        }
                        urlFunc(json.getString("code"), json.getString("loginurl"), loadUrl);
                    } else {
                        Tools.showToast(result.getMessage());
                    }
                }
            });
        } else {
            Tools.showToast("user_id 不能为空！");
        }

    }

    /**
     * 网站拼装
     *
     * @param code
     * @param loginurl
     * @param tagerUrl
     */
    private void urlFunc(String code, String loginurl, String tagerUrl) {
        // The target is first processed by WebTool.disposeTageUrl with the login code. The result,
        // with "&from=app" appended, is wrapped in the host's authentication page together with
        // the code and login URL.
        String s = WebTool.disposeTageUrl(code, tagerUrl);
        String webModelUrl = WebTool.getLoadModelUrl(SharePreUtil.getInstance().getCloudServiceHostUrl() + "/authentication/authentication.html", code, loginurl, s + "&from=app");
        Intent intent = new Intent(mActivity, HtmlModuleBrowserActivity.class).putExtra("loadUrl", webModelUrl);
        mActivity.startActivity(intent);
    }


    /**
     * 网站测试拼装
     */
    private void webTest() {
        // Opens a fixed authentication URL in HtmlModuleBrowserActivity, skipping the login-code
        // request made in h5Pay.
        Intent intent = new Intent(mActivity, HtmlModuleBrowserActivity.class).putExtra("loadUrl", "http://test.canteen.example/authentication/authentication.html?code=mapp_login:00000000-0000-0000-0000-000000000000&loginurl=/thirdaccess/login/mappauth&org_id=000-00000000-0000-0000-0000-000000000000&store_id=000-00000000-0000-0000-0000-000000000001&url=http://test.canteen.example/home/webview/%2523/pages/meal/index?code=mapp_login:00000000-0000-0000-0000-000000000000&org_id=000-00000000-0000-0000-0000-000000000000&store_id=000-00000000-0000-0000-0000-000000000001&from=app");
        mActivity.startActivity(intent);
    }

    /**
     * 网站测试拼装
     */
    private void webTest2() {
        // Same fixed URL as webTest, but opened in WebFunctionActivity instead of
        // HtmlModuleBrowserActivity.
        Intent intent = new Intent(mActivity, WebFunctionActivity.class).putExtra("loadUrl", "http://test.canteen.example/authentication/authentication.html?code=mapp_login:00000000-0000-0000-0000-000000000000&loginurl=/thirdaccess/login/mappauth&org_id=000-00000000-0000-0000-0000-000000000000&store_id=000-00000000-0000-0000-0000-000000000001&url=http://test.canteen.example/home/webview/%2523/pages/meal/index?code=mapp_login:00000000-0000-0000-0000-000000000000&org_id=000-00000000-0000-0000-0000-000000000000&store_id=000-00000000-0000-0000-0000-000000000001&from=app");
        mActivity.startActivity(intent);
    }

    /**
     * 跳转到支付宝
     *
     * @param appId
     * @param pageUrl
     * @param param
     */
    public static void ailPayStart(Context context, String appId, String pageUrl, String param) {
        // Builds the startapp URL from appId, page and query. Only the query is URL-encoded, so
        // "a=1&b=2" becomes "a%3D1%26b%3D2" and stays one value. Unlike openAlipayMiniProgram, an
        // ActivityNotFoundException reaches the caller.
        try {
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append("alipays://platformapi/startapp");
            stringBuffer.append("?");
            stringBuffer.append("appId=").append(appId);
            stringBuffer.append("&");
            stringBuffer.append("page=").append(pageUrl);
            stringBuffer.append("&");
            // UTF-8 is a standard charset, so the checked exception handled below is required by
            // the compiler but does not occur in practice.
            param = URLEncoder.encode(param, "UTF-8");
            stringBuffer.append("query=").append(param);
            Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(stringBuffer.toString()));
            context.startActivity(intent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * wechatid becomes the mini program's id, and path is the page opened inside it. The release
     * program type is always requested.
     */
    private void pushWeChatSmallProgram(String wechatid, String path) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = wechatid; // 填小程序原始id
        req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        iwxapi.sendReq(req);
    }

    /**
     * 手机端调用支付宝url
     *
     * @param alipayurl
     */
    private void openAlipayMiniProgram(String alipayurl) {
        // If no app can handle the Alipay URL, the user is asked to install Alipay. Any other
        // failure is only printed.
        try {
            Uri uri = Uri.parse(alipayurl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 未安装支付宝客户端
            Toast.makeText(mActivity, "请先安装最新版支付宝APP", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
