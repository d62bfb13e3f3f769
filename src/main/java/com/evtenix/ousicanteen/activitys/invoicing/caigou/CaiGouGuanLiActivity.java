/*
 * Shows the purchase-planning item list for the current store over a date range, and turns the
 * items the user selects into either a purchase order draft or a receiving order. onCreate sets up
 * the header, a DateRangeTab and a CaiGouListView, then initData asks CaiGouPresenter for the
 * items; the presenter calls back into setDataList and also fills the list view's food-group
 * filter menu. The date range, search name and checked food-group ids are kept in fields and
 * reused by every reload, so changing any one of them reloads with the current values of the
 * others. The two order buttons read the selection straight from the list adapter, and then again
 * when the confirmation dialog is submitted.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.NewPutStorageInfoActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.ReceiveLineBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters.PutStoragePresenter;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CaiGouFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.CaiGouItemJs;
import com.evtenix.ousicanteen.http.entity.DayJs;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.http.entity.PurchaseOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CaiGouListView;
import com.evtenix.ousicanteen.widget.DateRangeTab;
import com.evtenix.ousicanteen.widget.OrderCreateDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CaiGouGuanLiActivity extends CHScrollBaseActivity implements View.OnClickListener {

    private CaiGouPresenter caiGouPresenter ;
    private FrameLayout flWeekContainer;
    private DateRangeTab dateRangeTab;
    /**
     * Date strings sent as startdate/enddate on every reload; startDate is also used as the date
     * of any purchase or receiving order created here.
     */
    private String startDate;
    private String endDate;
    private FrameLayout flListCaiGou;
    public CaiGouListView caiGouListView;
    private TextView tvBtnXunJia;
    private TextView tvBtnCaiGou;
    private TextView tvBtnRuKu;
    /**
     * Ids of the checked filter groups, rebuilt each time the filter menu is committed; when it is
     * empty, no foodgroup_ids parameter is sent.
     */
    ArrayList<String> foodGroupIdList = new ArrayList<>();
    /**
     * Used as the Intent context inside anonymous listeners, where this refers to the listener
     * rather than the activity.
     */
    private CaiGouGuanLiActivity mActivity;
    /**
     * Search name, set only for the single reload started by a search result and cleared right
     * after it.
     */
    String foodname ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cai_gou_guan_li);


        caiGouPresenter = new CaiGouPresenter(this);
        mActivity = this;
        tvTitle.setText("采购管理");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("      ");
        tvRefTime.setBackgroundResource(R.mipmap.menu_sel_calendar);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(R.mipmap.w_search_ligth);
        int padding = Tools.dip2pxInt(6);
        ivHeadRight.setPadding(padding,padding,padding,padding);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Tools.dip2pxInt(30),Tools.dip2pxInt(30));
        layoutParams.rightMargin = Tools.dip2pxInt(10);
        ivHeadRight.setLayoutParams(layoutParams);
        mainMenu.setOnClickListener(this);
        ivHeadRight.setOnClickListener(this);
        tvRefTime.setOnClickListener(this);

        tvBtnXunJia = (TextView) findViewById(R.id.tv_btn_xun_jia);
        tvBtnCaiGou = (TextView) findViewById(R.id.tv_btn_cai_gou);
        tvBtnRuKu = (TextView) findViewById(R.id.tv_btn_ru_ku);
        tvBtnXunJia.setOnClickListener(this);
        tvBtnCaiGou.setOnClickListener(this);
        tvBtnRuKu.setOnClickListener(this);
        // Default range runs from today to the next day: today's date string is parsed back to a
        // time, DateUtil.oneday is added, and the sum is formatted as year-month-day.
        long endTime = DateUtil.getDateByString2(DateUtil.getCurrentDate()) + DateUtil.oneday;
        startDate =DateUtil.getCurrentDate();
        endDate = DateUtil.getYearMonthDay(endTime);
        flWeekContainer = (FrameLayout) findViewById(R.id.fl_week_container);
        dateRangeTab = new DateRangeTab(this, new DateRangeTab.OnItemClickListener() {
            @Override
            public void onIteClick(List<DayJs> tab, int postion) {
                // Start is always the first tab in the list. End is the last selected tab, because
                // later matches overwrite earlier ones: with tabs 0 to 6 and tabs 2 and 4
                // selected, the range is tab 0 to tab 4. If no tab is selected, endDate keeps its
                // previous value.
                startDate = tab.get(0).getTimestamp();
                for (int i = 0; i < tab.size(); i++) {
                    if (tab.get(i).isSelected()) {
                        endDate = tab.get(i).getTimestamp();
                    }
                }
                initData();
            }

        });
        flWeekContainer.addView(dateRangeTab.getRootview());
        // Seeds the tab with the same default range that the first request uses.
        dateRangeTab.setDateStart(startDate);
        dateRangeTab.setDateEnd(endDate);
        flListCaiGou = (FrameLayout) this.findViewById(R.id.fl_list_caigou);
        // The response to this request fills the filter menu of caiGouListView through the
        // presenter.
        caiGouPresenter.getFoodgrorp();
        caiGouListView = new CaiGouListView(this,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The food-group label toggles between the item list and the filter menu;
                // isShowingList tells which of the two is visible.
                if (v.equals(caiGouListView.tvFoodGroup)) {
                    if (caiGouListView.isShowingList) {
                        caiGouListView.showSelectMenu();
                    } else {
                        caiGouListView.showFoodGroupList();
                    }
                }
                // Committing the filter returns to the list, rebuilds foodGroupIdList from the
                // checked entries and reloads.
                if (v.getId() == R.id.tv_commit_select) {
                    caiGouListView.showFoodGroupList();
                    foodGroupIdList.clear();
                    List<CaiGouFoodGroupJs> dataList = caiGouListView.selFoodGroupAdapter.getDataList();
                    // The label shows "全部" when the first entry is checked and "筛选" otherwise;
                    // this read assumes the adapter holds at least one group.
                    if (dataList.get(0).isChecked()) {
                        caiGouListView.tvFoodGroup.setText("全部");
                    } else {
                        caiGouListView.tvFoodGroup.setText("筛选");
                    }
                    for (int i = 0; i < dataList.size(); i++) {
                        // Entries with an empty id are never sent, even when checked.
                        if (!TextUtils.isEmpty(dataList.get(i).getFoodgrorp_id())) {
                            if (dataList.get(i).isChecked()) {
                                foodGroupIdList.add(dataList.get(i).getFoodgrorp_id());
                            }
                        }
                    }
                    // Reloads with the current dates and foodname, so a filter change keeps the
                    // chosen range.
                    caiGouPresenter.getPurChaseSku(startDate, endDate, foodname, foodGroupIdList);
                }
            }
        });
        flListCaiGou.addView(caiGouListView.getRootView());
        initData();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter menu, and only leaves the screen when the list is
        // already showing.
        if(!caiGouListView.isShowingList){
            caiGouListView.showFoodGroupList();
        }else{
            super.onBackPressed();
        }
    }
    @Override
    public void initData() {
        // The list view gets the tab's current week list before each request, so the items that
        // arrive later match the range shown.
        caiGouListView.setWeekList(dateRangeTab.getWeekList());
        caiGouPresenter.getPurChaseSku(startDate, endDate,foodname, foodGroupIdList);
    }

    public void setDataList(List<CaiGouItemJs> caiGouItemJs) {

         caiGouListView.setDataList(caiGouItemJs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // Opens the range picker; its result overwrites both dates, updates the tab and
                // reloads.
                SelectDateRangeActivity.startForResult(this, startDate, endDate, new BaseActivityNew.OnActivityResultBack() {
                    @Override
                    public void onResult(Intent data) {
                        startDate = data.getStringExtra("startdate");
                        endDate = data.getStringExtra("enddate");
                        dateRangeTab.setDateStart(startDate);
                        dateRangeTab.setDateEnd(endDate);
                        initData();
                    }
                });
                break;
            case R.id.iv_head_right:
                SearchCaiGouActivity.startMyActivity(this,new BaseActivityNew.OnActivityResultBack() {
                    @Override
                    public void onResult(Intent data) {
                        // The name applies to this one reload only. getPurChaseSku copies it into
                        // the request parameters before returning, so clearing it afterwards does
                        // not affect that request, but later reloads from date or filter changes
                        // run without it.
                        String name = data.getStringExtra("etSearchByName");
                        foodname = name;
                        initData();
                        foodname = "";
                    }
                });
                break;
            case R.id.tv_btn_cai_gou://生成采购单
                // caiGouItemJses only serves the check for an empty selection; the order lines are
                // built from dataList when the dialog is submitted.
                List<CaiGouItemJs> dataList = caiGouListView.getMyCaiGouAdapter().getDataList();
                ArrayList<CaiGouItemJs> caiGouItemJses = new ArrayList<>();
                for (int i = 0; i < dataList.size(); i++) {
                    if (dataList.get(i).isSelected()) {
                        caiGouItemJses.add(dataList.get(i));
                    }
                }
                if (caiGouItemJses.size() == 0) {
                    Tools.showToast("请选择采购材料");
                } else {
                    OrderCreateDialog dialog = new OrderCreateDialog(this);
                    OrderCreateDialog.ViewHolder viewHolder = dialog.getViewHolder();
                    viewHolder.tvDialogTitle.setText("是否生成采购单？");
                    viewHolder.ivDialogImage.setImageResource(R.mipmap.img_cai_gou);
                    viewHolder.tvCreateSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Loading is shown before the order is built and is dismissed in both
                            // branches of the response.
                            showLoading();
                            PurchaseOrderJs purchaseOrderJs = new PurchaseOrderJs();
                            purchaseOrderJs.setOdate(startDate);
                            purchaseOrderJs.setStoreId(SharePreUtil.getInstance().getCurStore().getWh_id());
                            purchaseOrderJs.setOrgId(SharePreUtil.getInstance().getCurOrgId());
                            List<PurchaseLine> purchaseLineList = new ArrayList<>();
                            // Selection is checked again at submit time, so the lines match what
                            // is selected when the button is pressed, not when the dialog opened.
                            for (int i = 0; i < dataList.size(); i++) {
                                CaiGouItemJs caiGouItemJs = dataList.get(i);
                                if (dataList.get(i).isSelected()) {
                                    PurchaseLine purchaseLine = new PurchaseLine();
                                    purchaseLine.setMaterialId(caiGouItemJs.getMaterial_id());
                                    purchaseLine.setMaterialName(caiGouItemJs.getSku_name());
                                    // The quantity ordered is the item's lack quantity, and the
                                    // price is sent as a string.
                                    purchaseLine.setQtyPurchase((caiGouItemJs.getLack_qty()));
                                    purchaseLine.setUnitId(caiGouItemJs.getMajor_unit_id());
                                    purchaseLine.setUnitPrice(caiGouItemJs.getSku_final_price()+"");
                                    purchaseLine.setUnitName(caiGouItemJs.getMajor_unit_name());
                                    Log.d("Systemout", "unit=" + caiGouItemJs.getMajor_unit_name());
                                    purchaseLineList.add(purchaseLine);
                                }
                            }
                            // The count is the number of lines, as a string; for three selected
                            // items it is "3".
                            purchaseOrderJs.setPurchaseCount(purchaseLineList.size()+"");
                            purchaseOrderJs.setPurchaseLineList(purchaseLineList);

                            Map<String, String> params = new HashMap<>();
                            // The whole order is serialized to JSON and sent as a single form
                            // field.
                            params.put("purchaseTemp", Tools.toJson(purchaseOrderJs, 1));
                            RetofitM.getInstance().request("/app/purchasesku/addPurchaseOrderTemp", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    // On success the dialog closes and the raw result data goes to
                                    // CreatePurchaseOrderActivity under resultData; on failure the
                                    // dialog stays open so the user can submit again.
                                    if (result.getResult() == 1) {
                                        disMissLoading();
                                        dialog.disMiss();
                                        Intent intent = new Intent(CaiGouGuanLiActivity.this,CreatePurchaseOrderActivity.class);
                                        intent.putExtra("resultData",result.getData());
                                        startActivity(intent);
                                    } else {
                                        disMissLoading();
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });

                        }
                    });
                }
                break;
            case R.id.tv_btn_ru_ku://生成入库单
                // Only tests whether anything is selected; the receiving lines are built on
                // submit.
                List<CaiGouItemJs> PutStorageList = caiGouListView.getMyCaiGouAdapter().getDataList();
                boolean isCaiGou = false;
                for (int i = 0; i < PutStorageList.size(); i++) {
                    if (PutStorageList.get(i).isSelected()) {
                        isCaiGou = true;
                    }
                }
                if (!isCaiGou) {
                    Tools.showToast("请选择入库材料");
                } else {
                    OrderCreateDialog putStorageOrderCreateDialog = new OrderCreateDialog(this);
                    OrderCreateDialog.ViewHolder viewHolder = putStorageOrderCreateDialog.getViewHolder();
                    viewHolder.tvDialogTitle.setText("是否生成入库单？");
                    viewHolder.ivDialogImage.setImageResource(R.mipmap.img_cai_gou);
                    viewHolder.tvCreateSubmit.setText("生成入库单");
                    viewHolder.tvCreateSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoading();
                            PutStorageManagerBean putStorageBean = new PutStorageManagerBean();
                            putStorageBean.setTime(startDate);
                            putStorageBean.setStoreId(SharePreUtil.getInstance().getCurStore().getWh_id());
                            putStorageBean.setOrgId(SharePreUtil.getInstance().getCurOrgId());
                            // The receiving order is dated startDate and sent with status "20".
                            putStorageBean.setStatus("20");

                            List<ReceiveLineBean> receiveLineList = new ArrayList<>();
                            for (int i = 0; i < PutStorageList.size(); i++) {
                                CaiGouItemJs caiGouItemJs = PutStorageList.get(i);
                                if (PutStorageList.get(i).isSelected()) {
                                    ReceiveLineBean receiveLine = new ReceiveLineBean();
                                    receiveLine.setMaterialId(caiGouItemJs.getMaterial_id());
                                    receiveLine.setMaterialName(caiGouItemJs.getSku_name());
                                    // The needed quantity is the item's lack quantity, converted
                                    // to a string.
                                    receiveLine.setQtyNeed(caiGouItemJs.getLack_qty()+"");
                                    receiveLine.setUnitId(caiGouItemJs.getMajor_unit_id());
                                    receiveLine.setUnitName(caiGouItemJs.getMajor_unit_name());
                                    receiveLine.setUnitPrice(caiGouItemJs.getSku_final_price()+"");
                                    receiveLineList.add(receiveLine);
                                }
                            }
                            putStorageBean.setReceiveCount(receiveLineList.size());
                            putStorageBean.setReceiveLineList(receiveLineList);


                            PutStoragePresenter.updateReceive(putStorageBean, new IBaseListener() {
                                @Override
                                public void onSuccess(Object result) {
                                    disMissLoading();
                                    // Success requires that the data parses as JSON with a
                                    // non-empty receiveId; the dialog then closes, the order
                                    // detail opens, and the method returns. Every other outcome
                                    // (another result type, unparsable data, a missing key, which
                                    // makes getString throw, or an empty id) falls through to the
                                    // toast, and the dialog stays open.
                                    if (result instanceof SimpleDataResult) {
                                        String data = ((SimpleDataResult) result).getData();
                                        try {
                                            JSONObject jsonObject = new JSONObject(data);
                                            String receiveOrder_id = jsonObject.getString("receiveId");
                                            if (!TextUtils.isEmpty(receiveOrder_id)) {
                                                putStorageOrderCreateDialog.disMiss();
                                                Intent intent = new Intent(mActivity, NewPutStorageInfoActivity.class);
                                                intent.putExtra("receiveOrder_id", receiveOrder_id);
                                                startActivity(intent);
                                                return;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    Tools.showToast("数据有误，请去入库管理中查看");
                                }

                                @Override
                                public void onError(String msg) {
                                    // The error message is shown and loading is hidden, but the
                                    // dialog is left open.
                                    Tools.showToast(msg);
                                    disMissLoading();
                                }
                            });

                        }
                    });
                }
                break;

        }
    }

}
