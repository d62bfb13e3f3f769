/*
 * Shows and edits one goods-receipt order: its header fields, a two-tab list of receipt lines, and
 * buttons to save a draft, confirm receipt, cancel the order or reject lines in bulk. An existing
 * order is fetched by id in onResume through PutStoragePresenter and split into an editable list
 * and a read-only list. initTitleInfo then renders it and calls initHeader to rebind the table
 * header. The per-line bottom dialog, the batch-input screen and the add-items screen all change
 * ReceiveLineBean objects that noPutStorageDataList shares with the order bean's line list, and
 * the running total is recomputed from the editable list. Saving a draft, confirming and
 * cancelling all send the whole bean, then reloadData refetches and repaints it on success.
 */
package com.evtenix.ousicanteen.activitys.invoicing.putstorage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.BatchInputActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.invoicing.tuihuo.AddFoodsActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.BaseHeadRecycleAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.adapter.NewPutStorageInfoAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.BatchInputBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.ReceiveLineBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.RefreshPutStorageInfoBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.RefreshStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters.PutStoragePresenter;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.http.entity.VendorJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入库详情页
 */
public class NewPutStorageInfoActivity extends BaseActivityNew implements BaseHeadRecycleAdapter.OnItemClickListener, BaseHeadRecycleAdapter.OnItemLongClickListener {

    /**
     * Log tag used by the Log.e calls in the tab listeners and onItemClick.
     */
    private final String TAG = "PutStorageInfoActivity";


    /**
     * Server id of the order. It is empty for a new order until the first successful save, when
     * reloadData fills it from the response so that loadData can fetch the order.
     */
    private String receiveId;
    private NewPutStorageInfoAdapter adapter;
    /**
     * Lines that can still be edited. For a status "20" order this is every line of a direct
     * order, or the purchase-order lines not already at 220 or 400. The adapter shows this list on
     * the NO_PUT_STORAGE_STATUS tab, and totals and saves are computed from it.
     */
    private List<ReceiveLineBean> noPutStorageDataList = new ArrayList<>();
    /**
     * Read-only lines: every line once the order is no longer status "20", or purchase-order lines
     * already at 220 or 400. They are shown on the ON_PUT_STORAGE_STATUS tab.
     */
    private List<ReceiveLineBean> onPutStorageDataList = new ArrayList<>();
    /**
     * Positions in noPutStorageDataList (indices, not material ids) of lines marked rejected. The
     * adapter receives this list as the preselection when batch-reject mode starts, and
     * updateCancelEditor rebuilds it.
     */
    private List<Integer> selectDataList = new ArrayList<>();
    /**
     * Holds the most recently built per-line bottom dialog, so initPurchaseDialog can refuse to
     * open another while it is showing.
     */
    private BottomDialogUtil bottomDialogUtil;
    @BindView(R.id.purchase_order_no)
    protected TextView purchaseOrderNo;
    @BindView(R.id.purchase_order_no_ll)
    protected LinearLayout purchaseOrderNoLl;
    @BindView(R.id.putstorage_order_no)
    protected TextView putstorageOrderNo;
    @BindView(R.id.supplier)
    protected TextView supplier;
    @BindView(R.id.putstorage_tabulation)
    protected TextView putstorageTabulation;
    @BindView(R.id.putstorage_type)
    protected TextView putstorageType;
    @BindView(R.id.order_creattime)
    protected TextView orderCreatTime;
    @BindView(R.id.putstorage_time)
    protected TextView putstorageTime;
    @BindView(R.id.putstorage_time_ll)
    protected LinearLayout putstorageTimeLl;
    @BindView(R.id.put_storage_status)
    protected TextView putStorageStatus;
    @BindView(R.id.put_storage_iv)
    protected ImageView putStorageIv;
    @BindView(R.id.total_price)
    protected TextView totalPrice;
    @BindView(R.id.content_list)
    protected RecyclerView putstorageInfolist;
    /**
     * The order being shown. Each load replaces it, and the edit paths change it in place before
     * it is sent on save, confirm or cancel.
     */
    private PutStorageManagerBean currentPutStorageManagerBean;
    /**
     * True until the first render of an order. onResume loads only while it is true, and a
     * non-draft order jumps to the read-only tab only on that first render, so later reloads keep
     * the tab chosen by reloadData.
     */
    private boolean isFirst = true;
    /**
     * Tab identifiers compared with putstorageStatus: 301 selects the read-only list and 302 the
     * editable one.
     */
    private final int ON_PUT_STORAGE_STATUS = 301;
    private final int NO_PUT_STORAGE_STATUS = 302;
    @BindView(R.id.button_ctrl_layout)
    protected LinearLayout buttonCtrlLayout;
    private View mHeaderView;
    private LinearLayout selectStatusLayout;
    private TextView noPutstorageStatus;
    private TextView onPutstorageStatus;
    private TextView addFoodItem;

    @BindView(R.id.tv_cancel_putstorage)
    protected TextView canclePutstorage;
    @BindView(R.id.tv_refuse_putstorage)
    protected TextView refusePutstorage;
    @BindView(R.id.save_change_putstorage)
    protected TextView saveChangePutstorage;
    @BindView(R.id.tv_enter_putstorage)
    protected TextView enterPutstorage;

    @BindView(R.id.put_storage_statistics_layout)
    protected LinearLayout putStorageStatisticsLayout;
    @BindView(R.id.tv_put_storage_status)
    protected TextView tvPutStorageStatus;

    @BindView(R.id.put_storage_count)
    protected TextView putStorageCount;
    /**
     * True while batch-reject mode is on. Item taps then toggle selection, the read-only tab is
     * locked, and the confirm button applies the rejection instead of submitting the order.
     */
    private boolean isCancelEditor = false;
    /**
     * Decides whether the next tap on the title action selects every item or clears the selection
     * while batch-reject mode is on.
     */
    private boolean isCancelEditorSelectAll = false;
    /**
     * Drawable resource chosen for the current light or dark theme by Tools.setLightDarkImage,
     * used as the batch-input button icon.
     */
    private int ic_add_food;
    private TextView tvFoodItem;
    private TextView tvBatchInput;
    /**
     * Which tab is shown. It starts on the editable tab and is changed by the tab buttons, the
     * batch-reject flow, loadData on first load and reloadData after a save.
     */
    private int putstorageStatus = NO_PUT_STORAGE_STATUS;
    /**
     * Quantity and status per material id as seen when lines were loaded or added, used to restore
     * a line's status when a rejection is undone. loadData fills it only for status "20" orders,
     * and the add-items result adds entries for new lines.
     */
    private Map<String, PurchaseItemInfo> servicePurchaseMap = new HashMap<>();
    /**
     * Comma-joined material ids of the editable lines at the moment the add-items screen was
     * opened, e.g. "a1,b2". onActivityResult skips picked ids found in it. It stays null when the
     * list was empty.
     */
    private String dataList = null;
    /**
     * When true, the existing ids are sent to the add-items screen and lines not picked again are
     * dropped on return, so that screen's selection replaces the editable list.
     */
    private boolean canUsedDataList = true;
    /**
     * Replenishment toggle of the open line dialog. It starts from whether the line's status is
     * 210 and is written back as 210 or 20 when the dialog is saved.
     */
    private boolean isReplenishment = false;
    int common_Brand1_color;
    int common_level1_base_color;
    int common_red1_danger_color;
    int common_orange1_tips_color;
    int common_green_complete_color;
    private boolean canEditTextQtyNeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.put_storage_info_new_layout);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so refreshData receives
        // RefreshPutStorageInfoBean events only while the activity exists.
        EventBus.getDefault().register(this);
        common_Brand1_color = ColorsStore.getColorByName("common_Brand1_color");
        common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
        ic_add_food = Tools.setLightDarkImage(R.mipmap.icon_multiple_choise_light, R.mipmap.icon_multiple_choise_dark);
        common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
        common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
        common_green_complete_color = ColorsStore.getColorByName("common_green_complete_color");
        // initView must run before the new-order branch below, because initTitleInfo and
        // initHeader use the adapter, header view and addFoodItem that it creates.
        initView();
        receiveId = getIntent().getStringExtra("receiveOrder_id");
        canEditTextQtyNeed = getIntent().getBooleanExtra("canEditTextQtyNeed", false);
        // No id in the intent means a new order. A blank draft is built (status "20", today's
        // date, store and org from preferences) and rendered at once, and isFirst is cleared so
        // onResume does not try to load it.
        if (TextUtils.isEmpty(receiveId)) {
            currentPutStorageManagerBean = new PutStorageManagerBean();
            String curStr = DateUtil.getCurrentDate();
            currentPutStorageManagerBean.setTime(curStr);
            currentPutStorageManagerBean.setStoreId(SharePreUtil.getInstance().getCurStore().getWh_id());
            currentPutStorageManagerBean.setOrgId(SharePreUtil.getInstance().getCurOrgId());
            currentPutStorageManagerBean.setStatus("20");
            canEditTextQtyNeed = true;
            initTitleInfo(currentPutStorageManagerBean);
            isFirst = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per activity instance because of the isFirst guard. Later refreshes come
        // through reloadData or refreshData.
        if (isFirst && !TextUtils.isEmpty(receiveId)) {
            loadData(true);
        }
    }

    /**
     * Builds the adapter, starting on the editable list, and attaches the header view that holds
     * the tab buttons and the add-items action. The bottom buttons stay hidden until initTitleInfo
     * decides the order is editable.
     */
    private void initView() {
        tvTitle.setText("入库单详情");
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setText("批量拒收");
        tvRefTime.setVisibility(View.GONE);
        putstorageInfolist.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewPutStorageInfoAdapter();
        adapter.setNewData(noPutStorageDataList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        mHeaderView = View.inflate(this, R.layout.putstorage_info_table_title, null);
        mHeaderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFoodItem = mHeaderView.findViewById(R.id.add_food_item);

        initSelectTitleView();

        adapter.setHeaderView(mHeaderView);
        putstorageInfolist.setAdapter(adapter);
        buttonCtrlLayout.setVisibility(View.GONE);
    }

    /**
     * Runs at the end of every initTitleInfo call. It looks up the header views again and replaces
     * their click listeners each time the order is redrawn. The bulk-reject title action is shown
     * only for orders that already have a server id.
     */
    private void initHeader() {
        if (currentPutStorageManagerBean != null && !TextUtils.isEmpty(currentPutStorageManagerBean.getReceiveId())) {
            tvRefTime.setVisibility(View.VISIBLE);
        } else {
            tvRefTime.setVisibility(View.GONE);
        }

        selectStatusLayout = mHeaderView.findViewById(R.id.select_status_layout);
        noPutstorageStatus = mHeaderView.findViewById(R.id.no_putstorage_status);
        onPutstorageStatus = mHeaderView.findViewById(R.id.on_putstorage_status);
        tvFoodItem = mHeaderView.findViewById(R.id.tv_food_item);
        tvBatchInput = mHeaderView.findViewById(R.id.tv_batch_input);
        // When the order has lines, the header is labelled as purchase items, batch input is
        // shown, and the adapter is told whether a purchase number exists. With no lines, the
        // header reads as receipt items and batch input is hidden.
        if (currentPutStorageManagerBean != null && (currentPutStorageManagerBean == null || !(currentPutStorageManagerBean.getReceiveLineList() == null || currentPutStorageManagerBean.getReceiveLineList().size() == 0))) {
            selectStatusLayout.setVisibility(View.VISIBLE);
            tvFoodItem.setText("采购食材");
            tvBatchInput.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(currentPutStorageManagerBean.getPurchaseNumber())) {
                adapter.setPurchasePutStorage(false);
            } else {
                adapter.setPurchasePutStorage(true);
            }
            Drawable drawableSet;
            if (currentPutStorageManagerBean != null) {
                if (PutStorageUtils.intStatus(currentPutStorageManagerBean.getStatus()) == 1) {
                    drawableSet = getResources().getDrawable(ic_add_food);
                } else {
                    tvBatchInput.setOnClickListener(null);
                    drawableSet = getResources().getDrawable(ic_add_food);
                }
            } else {
                tvBatchInput.setOnClickListener(null);
                drawableSet = getResources().getDrawable(ic_add_food);
            }
            tvBatchInput.setCompoundDrawablesWithIntrinsicBounds(drawableSet, null, null, null);
        } else {
            selectStatusLayout.setVisibility(View.VISIBLE);
            tvFoodItem.setText("入库食材");
            tvBatchInput.setVisibility(View.GONE);
            adapter.setPurchasePutStorage(false);
        }

        // Opens the batch-input screen with one entry per editable line (material id as key,
        // current received quantity, unit and code). Its answer returns through onActivityResult
        // with request code 55. Nothing opens unless intStatus is 1 and the order has lines.
        tvBatchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPutStorageManagerBean == null) {
                    return;
                }
                int status = PutStorageUtils.intStatus(currentPutStorageManagerBean.getStatus());
                List<ReceiveLineBean> receiveLineBeanList = currentPutStorageManagerBean.getReceiveLineList();
                if (status != 1 || (receiveLineBeanList == null || receiveLineBeanList.size() == 0)) {
                    Tools.showToast("无可编辑食材。");
                    return;
                }
                List<BatchInputBean> batchInputBeanList = new ArrayList<>();
                if (noPutStorageDataList != null && noPutStorageDataList.size() > 0) {
                    for (ReceiveLineBean bean : noPutStorageDataList) {
                        BatchInputBean batchInputBean = new BatchInputBean();
                        batchInputBean.setKeyId(bean.getMaterialId());
                        String specifaction;
                        String materName = bean.getMaterialName();
                        String spec = bean.getMaterial_specification();
                        // The display name joins name and specification, e.g. name "Rice" with
                        // spec "25kg" gives "Rice/25kg", and an empty spec gives just "Rice".
                        if (TextUtils.isEmpty(spec)) {
                            specifaction = "";
                        } else {
                            specifaction = "/" + spec;
                        }
                        batchInputBean.setMaterialName(materName + specifaction);
                        batchInputBean.setQty(bean.getQtyReceive());
                        batchInputBean.setSku_final_code(bean.getSku_final_code());
                        batchInputBean.setUnitName(bean.getUnitName());
                        batchInputBeanList.add(batchInputBean);
                    }
                }
                String beanListStr = JSONArray.toJSONString(batchInputBeanList);
                Intent intent = new Intent(NewPutStorageInfoActivity.this, BatchInputActivity.class);
                intent.putExtra("dataType", 0);
                intent.putExtra("countTitleHint", "入库数量");
                intent.putExtra("foodTitleHint", "入库食材");
                intent.putExtra("dataList", beanListStr);
                startActivityForResult(intent, 55);

            }
        });

        // Applies the current tab to the adapter and the add-items action before the tab listeners
        // are wired.
        initPutstorageStatusTitleView(putstorageStatus);
        noPutstorageStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the tab already shown does nothing. A switch happens only when no order
                // is loaded or the order's status is "20".
                if (putstorageStatus == NO_PUT_STORAGE_STATUS) {
                    return;
                }
                if (currentPutStorageManagerBean == null || TextUtils.equals("20", currentPutStorageManagerBean.getStatus())) {
                    Log.e(TAG, "noPputstorageStatus ------------ ");
                    putstorageStatus = NO_PUT_STORAGE_STATUS;
                    initPutstorageStatusTitleView(putstorageStatus);
                }
            }
        });

        onPutstorageStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCancelEditor) {  //编辑状态下不允许点击
                    Tools.showToast("已入库菜品无法编辑");
                    return;
                }
                if (putstorageStatus == ON_PUT_STORAGE_STATUS) {
                    return;
                }
                if (currentPutStorageManagerBean == null || TextUtils.equals("20", currentPutStorageManagerBean.getStatus())) {
                    Log.e(TAG, "onPutstorageStatus ------------ ");
                    putstorageStatus = ON_PUT_STORAGE_STATUS;
                    initPutstorageStatusTitleView(putstorageStatus);
                }
            }
        });

        addFoodItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  添加食材
                //筛选出不能重复添加的菜品Id
                dataList = null;
                // Collects the editable lines' ids, e.g. ids a1 and b2 give "a1,b2", so the
                // add-items screen can tell which items already exist. Its result returns with
                // request code 35.
                if (noPutStorageDataList != null && noPutStorageDataList.size() > 0) {
                    for (ReceiveLineBean bean : noPutStorageDataList) {
                        if (dataList == null) {
                            dataList = bean.getMaterialId();
                        } else {
                            dataList += "," + bean.getMaterialId();
                        }
                    }
                }
                // With no editable lines dataList stays null and the screen is started without a
                // list.
                if (dataList != null && canUsedDataList) {
                    mActivity.startActivityForResult(new Intent(mActivity, AddFoodsActivity.class).putExtra("dataList", (dataList == null ? "" : (Tools.toJson(dataList, 1) + ""))), 35);

                } else {
                    mActivity.startActivityForResult(new Intent(mActivity, AddFoodsActivity.class), 35);
                }
            }
        });
    }

    /**
     * Swaps the adapter between the two lists and sets which tab looks selected, so calling it
     * after any change to the lists is how the list view is refreshed. The add-items action is
     * hidden on the read-only tab and shown on the editable tab only for direct orders. The
     * editable branch expects currentPutStorageManagerBean to be set.
     */
    private void initPutstorageStatusTitleView(int status) {
        if (status == ON_PUT_STORAGE_STATUS) {
            noPutstorageStatus.setSelected(false);
            onPutstorageStatus.setSelected(true);
            if (adapter != null) {
                adapter.setNewData(onPutStorageDataList);
            }
            if (addFoodItem != null) {
                addFoodItem.setVisibility(View.GONE);
            }
        } else {
            noPutstorageStatus.setSelected(true);
            onPutstorageStatus.setSelected(false);
            if (adapter != null) {
                adapter.setNewData(noPutStorageDataList);
            }
            if (addFoodItem != null && TextUtils.isEmpty(currentPutStorageManagerBean.getPurchaseNumber())) {
                addFoodItem.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Renders the header fields from the bean, showing "-" for blanks, and derives editability
     * from PutStorageUtils.intStatus. A value of 1 shows arrows on supplier and date and the
     * bottom buttons. Any other value hides the buttons and uses the cancelled image for 0 and the
     * received image otherwise.
     */
    private void initTitleInfo(PutStorageManagerBean putStorageManagerBean) {
        String purchaseOrderNo = putStorageManagerBean.getPurchaseNumber();
        if (!TextUtils.isEmpty(purchaseOrderNo)) {
            purchaseOrderNoLl.setVisibility(View.VISIBLE);
        } else {
            purchaseOrderNoLl.setVisibility(View.GONE);
        }

        int status = PutStorageUtils.intStatus(putStorageManagerBean.getStatus());

        String putstorageOrderNoStr = putStorageManagerBean.getReceiveNumber();
        if (!TextUtils.isEmpty(putstorageOrderNoStr)) {
            putstorageOrderNo.setText(putstorageOrderNoStr);
        } else {
            putstorageOrderNo.setText("-");
        }

        if (!TextUtils.isEmpty(purchaseOrderNo)) {
            this.purchaseOrderNo.setText(purchaseOrderNo);
        } else {
            this.purchaseOrderNo.setText("-");
        }

        String vendor = putStorageManagerBean.getTitle();
        if (status == 1) {
            if (!TextUtils.isEmpty(vendor)) {
                supplier.setText(vendor);
            } else {
                supplier.setText("");
            }
            supplier.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.right_arrow_small), null);
        } else {
            supplier.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (!TextUtils.isEmpty(vendor)) {
                supplier.setText(vendor);
            } else {
                supplier.setText("-");
            }
        }

        String receiveTab = putStorageManagerBean.getReceiveTab();
        if (!TextUtils.isEmpty(receiveTab)) {
            putstorageTabulation.setText(receiveTab);
        } else {
            putstorageTabulation.setText("-");
        }

        // No purchase number means a direct receipt. Only then, and only while editable, can items
        // be added by hand.
        if (TextUtils.isEmpty(purchaseOrderNo)) {
            putstorageType.setText("直接入库");
            if (status == 1) {
                addFoodItem.setVisibility(View.VISIBLE);
            } else {
                addFoodItem.setVisibility(View.GONE);
            }
        } else {
            putstorageType.setText("采购入库");
            addFoodItem.setVisibility(View.GONE);
        }

        String time = putStorageManagerBean.getCreatedDate();
        // The creation time is shown as reformatted by DateUtil when that gives text, otherwise as
        // the raw string, otherwise as "-".
        String yesOrNo = DateUtil.getyyyyMMddHHmm(time);
        if (!TextUtils.isEmpty(yesOrNo)) {
            orderCreatTime.setText(yesOrNo);
        } else {
            if (!TextUtils.isEmpty(time)) {
                orderCreatTime.setText(time);
            } else {
                orderCreatTime.setText("-");
            }
        }

        String receive_date = putStorageManagerBean.getReceive_date();
        yesOrNo = DateUtil.getyyyyMMdd(receive_date);
        if (!TextUtils.isEmpty(yesOrNo)) {
            putstorageTime.setText(yesOrNo);
        } else {
            putstorageTime.setText("");
        }

        if (status == 1) {
            putstorageTime.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.right_arrow_small), null);
        } else {
            putstorageTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String statusStr = PutStorageUtils.getStatus(putStorageManagerBean.getStatus());
        putStorageStatus.setText(statusStr);

        if (status != 1) {
            buttonCtrlLayout.setVisibility(View.GONE);

            putStorageStatus.setTextColor(getResources().getColor(R.color.title_color_C6CCD6));
            // On the first render of a non-editable order the view switches to the read-only tab.
            // Later renders keep the current tab.
            if (isFirst && putstorageStatus == NO_PUT_STORAGE_STATUS) {
                putstorageStatus = ON_PUT_STORAGE_STATUS;
                initPutstorageStatusTitleView(putstorageStatus);
            }
            if (status == 0) {
                putStorageIv.setImageResource(R.mipmap.put_storage_cancle_400);
            } else {
                putStorageIv.setImageResource(R.mipmap.put_storaged_220);
            }

        } else {
            putStorageStatus.setTextColor(getResources().getColor(R.color.yellow_fe5621));
            buttonCtrlLayout.setVisibility(View.VISIBLE);
            // A new, unsaved order shows no stamp image, while a saved draft shows the pending
            // stamp.
            if (TextUtils.isEmpty(currentPutStorageManagerBean.getReceiveId())) {
                putStorageIv.setImageBitmap(null);
            } else {
                putStorageIv.setImageResource(R.mipmap.put_storage_20);
            }
        }

        // The total comes from the bean's money string, formatted through Tools.getDoubleFourPoint
        // and Tools.subZeroAndDot.
        String money = Tools.subZeroAndDot(Tools.getDoubleFourPoint(putStorageManagerBean.getMoney()));
        try {
            if (!TextUtils.isEmpty(money)) {
                totalPrice.setText(money);
            } else {
                totalPrice.setText("-");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!TextUtils.isEmpty(money)) {
                totalPrice.setText(money);
            } else {
                totalPrice.setText("-");
            }
        }

        if (status == 0) {
            tvPutStorageStatus.setVisibility(View.VISIBLE);
        } else {
            tvPutStorageStatus.setVisibility(View.GONE);
        }

        // Line count from the bean. Zero or less shows "-".
        int putStorageCount = putStorageManagerBean.getReceiveCount();
        if (putStorageCount > 0) {
            this.putStorageCount.setText("" + putStorageCount);
        } else {
            this.putStorageCount.setText("-");
        }

        // The header is rebuilt after the title fields because its visibility rules read the bean
        // just rendered.
        initHeader();
    }

    @OnClick({R.id.main_menu, R.id.supplier, R.id.putstorage_time, R.id.tv_cancel_putstorage, R.id.tv_ref_time, R.id.save_change_putstorage
            , R.id.tv_refuse_putstorage, R.id.tv_enter_putstorage})
    public void onViewClicked(View view) {
        // Taps that Tools.isFastClick reports as too quick are ignored, which keeps a double tap
        // from running a handler twice.
        if (Tools.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.supplier:
                //选择供应商
                selectSupplier();
                break;
            // The date picker (year, month and day only) opens only for editable orders. The
            // picked date is written just to the text view and is copied into the bean when a
            // draft is saved or receipt is confirmed.
            case R.id.putstorage_time:
                if (PutStorageUtils.intStatus(currentPutStorageManagerBean.getStatus()) != 1) {
                    return;
                }
                //选择时间
                DateUtil.initCustomTimePicker(this, DateUtil.getCurrentDate(), new boolean[]{true, true, true, false, false, false}, true, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtil.getTime(date);
                        putstorageTime.setText(time);
                    }
                }).show();
                break;

            case R.id.tv_cancel_putstorage:
                // Cancelling a saved order sets status "400" on the whole bean and sends it, then
                // shows the read-only tab on success. An unsaved new order is simply closed.
                if (currentPutStorageManagerBean != null && !TextUtils.isEmpty(currentPutStorageManagerBean.getReceiveId())) {  //在这不修改入库时间
                    currentPutStorageManagerBean.setStatus("400");
                    showLoading();
                    IBaseListener iBaseListener = new IBaseListener() {
                        @Override
                        public void onSuccess(Object object) {
                            SimpleDataResult result = (SimpleDataResult) object;
                            if (result != null) {
                                reloadData("取消入库成功", ON_PUT_STORAGE_STATUS, result);
                            }
                        }
                        @Override
                        public void onError(String errorInfo) {
                            disMissLoading();
                            Tools.showToast(errorInfo);
                        }
                    };
                    if (TextUtils.isEmpty(currentPutStorageManagerBean.getReceiveId())) {
                        PutStoragePresenter.updateReceive(currentPutStorageManagerBean, iBaseListener);
                    } else {
                        PutStoragePresenter.updatePutStorageOrder(currentPutStorageManagerBean, iBaseListener);
                    }
                } else {
                    finish();
                }
                break;
            case R.id.tv_ref_time:
                // Batch reject works only on status "20". The first tap enters edit mode, switches
                // to the editable tab and preselects the positions in selectDataList. Later taps
                // alternate between selecting every item and clearing the selection.
                if (currentPutStorageManagerBean == null || !TextUtils.equals(currentPutStorageManagerBean.getStatus(), "20")) {
                    Tools.showToast("该状态无法进行批量操作");
                    return;
                }
                if (!isCancelEditor) {
                    isCancelEditor = true;
                    isCancelEditorSelectAll = false;
                    tvRefTime.setText("全选");
                    initBottonView();

                    if (adapter != null) {
                        adapter.setEditorStatus(isCancelEditor);
                        adapter.setIsSelectItem(selectDataList);
                    }

                    initSelectTitleView();

                    putstorageStatus = NO_PUT_STORAGE_STATUS;
                    initPutstorageStatusTitleView(putstorageStatus);
                } else {
                    if (!isCancelEditorSelectAll) {
                        tvRefTime.setText("取消全选");
                        isCancelEditorSelectAll = true;
                        if (adapter != null) {
                            adapter.addAllItem();
                        }

                    } else {
                        tvRefTime.setText("全选");
                        isCancelEditorSelectAll = false;
                        if (adapter != null) {
                            adapter.setIsSelectItem(null);
                        }
                    }
                }
                break;
            case R.id.save_change_putstorage:
                // Saving a draft copies the picked date, forces status "20", recomputes the total
                // from the editable lines and rewrites line statuses before sending.
                if (currentPutStorageManagerBean == null) {
                    return;
                }

                String receive_date = putstorageTime.getText().toString().trim();
                if (!TextUtils.isEmpty(receive_date)) {
                    currentPutStorageManagerBean.setReceive_date(receive_date);
                }

                currentPutStorageManagerBean.setStatus("20");

                currentPutStorageManagerBean.getReceiveLineList();
                // The total starts at "0" and adds each line's amount except rejected (400) lines,
                // e.g. amounts "10" and "5" plus a rejected "3" give 15.
                String totalPriceSt = "0";
                if (noPutStorageDataList != null && noPutStorageDataList.size() > 0) {
                    for (ReceiveLineBean bean : noPutStorageDataList) {
                        int statusId = bean.getStatusId();
                        double qty = 0.00;
                        try {
                            String totalAmount = bean.getAmount();
                            // qty is parsed from the line's amount string here, so a line counts
                            // as received when its amount is above zero.
                            qty = Tools.getTwoBeoforePoint(totalAmount);
                            if (!TextUtils.isEmpty(totalAmount) && statusId != 400) {
                                totalPriceSt = "" + PutStorageUtils.sum(totalPriceSt, totalAmount);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A line still at 20 with a positive amount is promoted, e.g. a status 20
                        // line with amount "8" becomes 220 here.
                        if (qty > 0 && statusId == 20) {
                            bean.setStatusId(220);   //处理数据， 实际入库数量大于0就不能是剩余量的状态
                            statusId = 220;
                        }

                        // This mapping compares statusId after the promotion above, so lines that
                        // are 220 or 400 here become the draft markers 200 and 399.
                        if (noPutStorageDataList.contains(bean)) {
                            // When a purchase-order draft is reloaded, loadData turns 399 back
                            // into 400 and 200 back into 220, and keeps those lines in the
                            // editable list.
                            if (statusId == 400) {
                                bean.setStatusId(399);
                            } else if (statusId == 220) {
                                bean.setStatusId(200);
                            }
                        }
                    }
                }
                totalPriceSt = Tools.subZeroAndDot(totalPriceSt);
                currentPutStorageManagerBean.setMoney(totalPriceSt);
                showLoading();
                IBaseListener iBaseListener = new IBaseListener() {
                    @Override
                    public void onSuccess(Object object) {
                        SimpleDataResult result = (SimpleDataResult) object;
                        if (result != null) {
                            reloadData("保存草稿成功", NO_PUT_STORAGE_STATUS, result);
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        disMissLoading();
                        Tools.showToast(errorInfo);
                    }
                };
                // New orders (no receiveId) go through updateReceive and saved ones through
                // updatePutStorageOrder; confirming receipt uses the same split. On success the
                // editable tab is shown again.
                if (TextUtils.isEmpty(currentPutStorageManagerBean.getReceiveId())) {
                    PutStoragePresenter.updateReceive(currentPutStorageManagerBean, iBaseListener);
                } else {
                    PutStoragePresenter.updatePutStorageOrder(currentPutStorageManagerBean, iBaseListener);
                }

                break;

            case R.id.tv_refuse_putstorage:
                // Leaves batch-reject mode without applying the selection.
                if (isCancelEditor) {
                    cancleEditor();
                }
                break;
            case R.id.tv_enter_putstorage:
                //拒收或者入库
                if (!isCancelEditor) {
                    if (currentPutStorageManagerBean == null) {
                        return;
                    }

                    if (currentPutStorageManagerBean.getReceiveLineList() == null || noPutStorageDataList.size() == 0) {
                        Tools.showToast("无食材可入库，请添加食材或者取消入库。");
                        return;
                    }

                    if (noPutStorageDataList == null || noPutStorageDataList.size() == 0) {
                        Tools.showToast("无食材可入库，请添加食材或者取消入库。");
                        return;
                    }

                    String vendor = supplier.getText().toString().trim();
                    if (TextUtils.isEmpty(vendor)) {
                        Tools.showToast("请选择供应商");
                        return;
                    }
                    String receive_date2 = putstorageTime.getText().toString().trim();
                    if (TextUtils.isEmpty(receive_date2)) {
                        Tools.showToast("请选择入库时间");
                        return;
                    }
                    currentPutStorageManagerBean.setReceive_date(receive_date2);
                    currentPutStorageManagerBean.setStatus("220");

                    String totalPriceS = "0";
                    if (noPutStorageDataList != null && noPutStorageDataList.size() > 0) {
                        for (ReceiveLineBean bean : noPutStorageDataList) {
                            int statusId = bean.getStatusId();
                            double qty = 0.00;
                            try {
                                String totalAmount = bean.getAmount();
                                qty = Tools.getTwoBeoforePoint(totalAmount);
                                if (!TextUtils.isEmpty(totalAmount) && statusId != 400) {
                                    totalPriceS = "" + PutStorageUtils.sum(totalPriceS, totalAmount);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            if (qty > 0 && statusId == 20) {
                                bean.setStatusId(220);   //处理数据， 实际入库数量大于0就不能是剩余量的状态
                            }
                        }
                    }
                    totalPriceS = Tools.subZeroAndDot(totalPriceS);
                    currentPutStorageManagerBean.setMoney(totalPriceS);
                    showLoading();
                    IBaseListener iBaseListener2 = new IBaseListener() {
                        @Override
                        public void onSuccess(Object object) {
                            SimpleDataResult result = (SimpleDataResult) object;
                            if (result != null) {
                                reloadData("入库成功", ON_PUT_STORAGE_STATUS, result);
                            }
                        }

                        @Override
                        public void onError(String errorInfo) {
                            disMissLoading();
                            Tools.showToast(errorInfo);
                        }
                    };
                    if (TextUtils.isEmpty(currentPutStorageManagerBean.getReceiveId())) {
                        PutStoragePresenter.updateReceive(currentPutStorageManagerBean, iBaseListener2);
                    } else {
                        PutStoragePresenter.updatePutStorageOrder(currentPutStorageManagerBean, iBaseListener2);
                    }

                } else {

                    // In batch-reject mode the confirm button applies the selection. With items
                    // selected, a confirm dialog names one of them and gives the count. With none,
                    // updateCancelEditor runs at once, which only restores earlier rejections
                    // before edit mode ends.
                    if (adapter != null) {
                        List<Integer> selectItems = adapter.getSelectItems();
                        if (selectItems.size() > 0) {
                            DialogUtil mDialogUtil = new DialogUtil(NewPutStorageInfoActivity.this);
                            Dialog mDialog = mDialogUtil.getCDialog();
                            if (mDialog != null) {
                                mDialog.setCanceledOnTouchOutside(false);
                            }
                            DialogUtil.ViewHolder viewHolder = mDialogUtil.getViewHolder();
                            viewHolder.tvDialogTitle.setVisibility(View.GONE);
                            String foodName = null;
                            // The loop overwrites foodName with each selected line's name and
                            // stops at the first empty name, so the dialog shows the last name
                            // read.
                            for (Integer position : selectItems) {
                                if (noPutStorageDataList.size() > position) {
                                    ReceiveLineBean receiveLineBean = noPutStorageDataList.get(position);
                                    if (receiveLineBean != null) {
                                        foodName = receiveLineBean.getMaterialName();
                                    }
                                }

                                if (TextUtils.isEmpty(foodName)) {
                                    break;
                                }
                            }

                            viewHolder.tvDialogContent.setText("确定拒收" + foodName + "等" + selectItems.size() + "种食材？");
                            viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The lines are marked first, then edit mode ends, then the
                                    // tab is reset, which hands the adapter the lines with their
                                    // new statuses.
                                    updateCancelEditor(selectItems);
                                    cancleEditor();
                                    putstorageStatus = NO_PUT_STORAGE_STATUS;
                                    initPutstorageStatusTitleView(putstorageStatus);
                                    mDialogUtil.disMiss();
                                }
                            });
                            return;
                        }
                        updateCancelEditor(selectItems);
                        cancleEditor();
                        putstorageStatus = NO_PUT_STORAGE_STATUS;
                        initPutstorageStatusTitleView(putstorageStatus);
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * For a new order the response data is JSON carrying receiveId, and storing it lets loadData
     * fetch the saved order; if parsing fails, receiveId stays empty. It then posts
     * RefreshStorageManagerBean on EventBus, sets the tab to show after the reload and refetches
     * the order.
     */
    private void reloadData(String msg, int showPutstorageStatus, SimpleDataResult result) {
        if (TextUtils.isEmpty(currentPutStorageManagerBean.getReceiveId())) {
            String dataStr = result.getData();
            try {
                JSONObject object = new JSONObject(dataStr);
                String receiveId = object.getString("receiveId");
                if (!TextUtils.isEmpty(receiveId)) {
                    this.receiveId = receiveId;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(new RefreshStorageManagerBean());
        disMissLoading();
        Tools.showToast(msg);
        putstorageStatus = showPutstorageStatus;
        loadData(true);
    }

    /**
     * Rebuilds selectDataList from scratch. Each selected position becomes status 400 with
     * quantity "0". Any other line that was 400 gets its cached status back from
     * servicePurchaseMap, or 20 when nothing is cached, also with quantity "0". Lines neither
     * selected nor rejected are left as they are.
     */
    private void updateCancelEditor(List<Integer> selectItems) {
        selectDataList.clear();
        for (int i = 0; i < noPutStorageDataList.size(); i++) {
            ReceiveLineBean receiveLineBean = noPutStorageDataList.get(i);
            if (receiveLineBean != null) {
                PurchaseItemInfo itemInfoBean = servicePurchaseMap.get(receiveLineBean.getMaterialId());
                if (selectItems.contains(i)) {
                    receiveLineBean.setStatusId(400);
                    receiveLineBean.setQtyReceive("0");
                    selectDataList.add(i);
                } else {
                    if (receiveLineBean.getStatusId() == 400) {  //之前拒收过但这次未选中,恢复原状态
                        if (itemInfoBean != null) {
                            receiveLineBean.setStatusId(itemInfoBean.getStatusId());
                        } else {
                            receiveLineBean.setStatusId(20);
                        }
                        receiveLineBean.setQtyReceive("0");
                    }
                }
            }
        }
    }

    /**
     * Leaves batch-reject mode by resetting the title action text and select-all flag, telling the
     * adapter, and restoring the normal bottom buttons. Statuses already applied by
     * updateCancelEditor stay.
     */
    private void cancleEditor() {
        isCancelEditor = false;
        isCancelEditorSelectAll = false;
        tvRefTime.setText("批量拒收");
        initSelectTitleView();
        if (adapter != null) {
            adapter.setEditorStatus(isCancelEditor);
        }
        initBottonView();
    }

    private void initSelectTitleView() {
    }

    /**
     * In batch-reject mode only the confirm and exit-reject buttons show. Otherwise cancel, save
     * draft and confirm receipt show.
     */
    private void initBottonView() {
        if (isCancelEditor) {
            enterPutstorage.setText("确认");
            refusePutstorage.setVisibility(View.VISIBLE);
            canclePutstorage.setVisibility(View.GONE);
            saveChangePutstorage.setVisibility(View.GONE);
        } else {
            enterPutstorage.setText("确认入库");
            refusePutstorage.setVisibility(View.GONE);
            canclePutstorage.setVisibility(View.VISIBLE);
            saveChangePutstorage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches the order by receiveId and rebuilds both lists from it. A status "20" direct order
     * puts all its lines in the editable list. In a status "20" purchase order, lines already at
     * 220 or 400 go to the read-only list and the draft markers 399 and 200 become 400 and 220
     * again. Any other order status puts every line in the read-only list.
     */
    private void loadData(final boolean isShowLoading) {
        if (isShowLoading) {
            showLoading();
        }
        PutStoragePresenter.getReceiveInfo(receiveId, new IBaseListener<PutStorageManagerBean>() {
            @Override
            public void onSuccess(PutStorageManagerBean putStorageManagerBean) {
                if (isShowLoading) {
                    disMissLoading();
                }
                if (putStorageManagerBean == null) {
                    Tools.showToast("无数据，请退出重新进入");
                    return;
                }
                currentPutStorageManagerBean = putStorageManagerBean;
                // Bulk reject is offered only for status "20". On first load a non-draft order
                // also opens on the read-only tab.
                if (!TextUtils.equals("20", currentPutStorageManagerBean.getStatus())) {
                    if (isFirst) {
                        putstorageStatus = ON_PUT_STORAGE_STATUS;
                    }
                    tvRefTime.setVisibility(View.GONE);
                } else {
                    tvRefTime.setVisibility(View.VISIBLE);
                }

                // Both lists are cleared and refilled rather than replaced, because the adapter
                // was given these same list objects.
                onPutStorageDataList.clear();
                noPutStorageDataList.clear();

                List<ReceiveLineBean> receiveLineBeans = putStorageManagerBean.getReceiveLineList();
                if (receiveLineBeans != null && receiveLineBeans.size() > 0) {

                    for (ReceiveLineBean bean : receiveLineBeans) {
                        if (!TextUtils.equals("20", currentPutStorageManagerBean.getStatus())) {
                            onPutStorageDataList.add(bean);
                        } else {
                            if (TextUtils.isEmpty(currentPutStorageManagerBean.getPurchaseNumber())) {
                                noPutStorageDataList.add(bean);

                            } else {
                                //采购入库：草稿状态399还原为400，200还原为220
                                int statusId = bean.getStatusId();
                                if (statusId == 220 || statusId == 400) {
                                    onPutStorageDataList.add(bean);
                                } else {
                                    if (statusId == 399) {
                                        bean.setStatusId(400);
                                    } else if (statusId == 200) {
                                        bean.setStatusId(220);
                                    }
                                    noPutStorageDataList.add(bean);
                                }
                            }
                            //缓存服务端返回的入库量和状态
                            PurchaseItemInfo itemInfoBean = new PurchaseItemInfo(bean.getQtyReceive(), bean.getStatusId());
                            // The cache is taken after the markers are restored, so a reloaded
                            // draft line saved as 399 is cached as 400. Entries are keyed by
                            // material id, so a later line with the same id replaces an earlier
                            // one.
                            servicePurchaseMap.put(bean.getMaterialId(), itemInfoBean);
                        }
                    }
                }

                // The order is rendered before isFirst is cleared, so initTitleInfo can still
                // apply its first-load tab switch.
                initTitleInfo(currentPutStorageManagerBean);
                isFirst = false;

            }

            @Override
            public void onError(String errorInfo) {
                Tools.showToast(errorInfo + ", 请退出重新进入");
                if (isShowLoading) {
                    disMissLoading();
                }
            }
        });
    }


    /**
     * Reloads when another screen posts RefreshPutStorageInfoBean, but only once an id is known,
     * so an unsaved new order is left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshPutStorageInfoBean state) {
        if (!TextUtils.isEmpty(receiveId)) {
            loadData(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * In batch-reject mode a tap toggles that row in the adapter's selection. Otherwise it opens
     * the line dialog, which is editable only from the editable tab. The position is checked
     * against the size of the list shown before use.
     */
    @Override
    public void onItemClick(int position, Object data) {
        Log.e(TAG, "position : " + position + "  data:" + data.toString());
        if (isCancelEditor) {
            if (adapter != null) {
                adapter.addOrRemoveItem(position);
            }

        } else {
            if (putstorageStatus == NO_PUT_STORAGE_STATUS) {
                if (noPutStorageDataList.size() > position) {
                    ReceiveLineBean receiveLineBean = noPutStorageDataList.get(position);
                    initPurchaseDialog(receiveLineBean, position, true);
                }
            } else {
                if (onPutStorageDataList.size() > position) {
                    ReceiveLineBean receiveLineBean = onPutStorageDataList.get(position);
                    initPurchaseDialog(receiveLineBean, position, false);
                }
            }
        }
    }

    double toPrimaryUnitPrice;
    /**
     * Unit chosen in the line dialog. It is reset to null when the dialog opens, and while it is
     * null saving keeps the line's unit and quantities.
     */
    private UnitJs currentSelectUnitJs;
    /**
     * When a new unit is saved, the ratio currentPrimaryRate / toPrimaryRate (5 decimals) divides
     * the quantity needed and multiplies the rejected quantity. Rates 1000 and 1, for example,
     * give a ratio of 1000, turning a needed 2000 into 2 and a rejected 2 into 2000. With both at
     * 1 the values stay the same.
     */
    double currentPrimaryRate = 1;  //食材的primary_unit转化率
    double toPrimaryRate = 1;  //选中转化后的primary_unit转化率

    /**
     * Opens a bottom dialog for one line. With isNoPutStorage true, the received quantity and, for
     * direct orders, the unit price can be edited, along with a fill-remaining shortcut and the
     * replenishment toggle. Otherwise every field is read-only and save and reject are hidden.
     * Changes reach the bean only when save is tapped.
     */
    private void initPurchaseDialog(final ReceiveLineBean receiveLineBean, final int posiotin, boolean isNoPutStorage) {

        // A tap while the dialog is showing is ignored, so two dialogs cannot edit lines at once.
        if (bottomDialogUtil != null && bottomDialogUtil.getBottomDialog() != null && bottomDialogUtil.getBottomDialog().isShowing()) {
            return;
        }
        // A new dialog is built on every open, and the resets below clear unit state left by the
        // previous line.
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_putstorage_line_layout);
        View view = bottomDialogUtil.getViewDialog();
        this.toPrimaryUnitPrice = -1;
        this.currentSelectUnitJs = null;


        TextView foodName = view.findViewById(R.id.tv_food_name);
        ImageButton colse = view.findViewById(R.id.ibtn_close);
        final EditText tv_choicePrice = view.findViewById(R.id.tv_choice_price);
        TextView tv_choiceQuty = view.findViewById(R.id.tv_choice_quty);
        TextView tv_choicePriceUnit = view.findViewById(R.id.tv_choice_price_unit);
        final EditText et_putstorageQuty = view.findViewById(R.id.et_putstorage_quty);
        final TextView tv_putstorageQutyHint = view.findViewById(R.id.tv_putstorage_quty_hint);
        TextView tv_putstorageQtyIcon = view.findViewById(R.id.tv_putstorage_quty_icon);
        final TextView tv_putstoragePrice = view.findViewById(R.id.tv_putstorage_price);
        final TextView tv_setReplenishment = view.findViewById(R.id.set_replenishment);
        TextView tvChoiceUnit = view.findViewById(R.id.tv_choice_unit);
        TextView tv_putstoragedQty = view.findViewById(R.id.tv_putstoraged_qty);
        TextView tv_refusePutstorage = view.findViewById(R.id.tv_refuse_putstorage);
        TextView tv_save = view.findViewById(R.id.tv_save);

        if (isNoPutStorage) {
            tv_save.setVisibility(View.VISIBLE);
            tv_refusePutstorage.setVisibility(View.VISIBLE);
        } else {
            tv_save.setVisibility(View.GONE);
            tv_refusePutstorage.setVisibility(View.GONE);
        }

        String name = receiveLineBean.getMaterialName();
        foodName.setText(name);

        colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });

        //结算单价
        final String purchaseNumber = currentPutStorageManagerBean.getPurchaseNumber();
        String unitPriceStr = Tools.subZeroAndDot(Tools.getDoubleFourPoint(receiveLineBean.getUnitPrice()));
        String unitName = receiveLineBean.getUnitName();

        // The replenishment toggle applies only to purchase orders.
        if (TextUtils.isEmpty(purchaseNumber)) {
            tv_setReplenishment.setVisibility(View.GONE);
        } else {
            tv_setReplenishment.setVisibility(View.VISIBLE);
        }


        tvChoiceUnit.setText(unitName + "");

        // An empty or zero price shows as blank for direct orders, ready for typing, but as "-"
        // for purchase orders, whose price is not editable.
        if (TextUtils.isEmpty(purchaseNumber)) {
            if (!TextUtils.isEmpty(unitPriceStr) && !TextUtils.equals(unitPriceStr, "0")) {
                tv_choicePrice.setText(unitPriceStr);
            } else {
                tv_choicePrice.setText("");
            }
        } else {
            if (!TextUtils.isEmpty(unitPriceStr) && !TextUtils.equals(unitPriceStr, "0")) {
                tv_choicePrice.setText(unitPriceStr);
            } else {
                tv_choicePrice.setText("-");
            }
        }

        String priceUnit = " /- ";
        if (TextUtils.isEmpty(unitName)) {
            priceUnit = " /- ";
        } else {
            priceUnit = " /" + unitName + " ";
        }

        tv_choicePriceUnit.setText(priceUnit);

        //采购量
        final String purchaseQty = Tools.subZeroAndDot(Tools.getDoubleFourPoint(receiveLineBean.getQtyNeed()));  //采购量

        // The quantity needed shows as a number followed by the unit, e.g. "5kg", or " - " plus
        // the unit when it is empty or zero.
        if (!TextUtils.isEmpty(purchaseQty) && !TextUtils.equals(purchaseQty, "0")) {
            tv_choiceQuty.setText(purchaseQty + "");
        } else {
            tv_choiceQuty.setText(" - " + "");
        }
        tv_choiceQuty.append((TextUtils.isEmpty(unitName) ? "" : unitName
        ));

        //已拒收量 QtyReturn
        final String putstoragedQtyStr = Tools.subZeroAndDot(Tools.getDoubleFourPoint(receiveLineBean.getQtyReturn()));
        // The already-rejected quantity is shown the same way, and the fill-remaining shortcut
        // subtracts it.
        if (!TextUtils.isEmpty(putstoragedQtyStr) && !TextUtils.equals(putstoragedQtyStr, "0")) {
            tv_putstoragedQty.setText(putstoragedQtyStr + "");
        } else {
            tv_putstoragedQty.setText(" - " + "");
        }
        tv_putstoragedQty.append((TextUtils.isEmpty(unitName) ? "" : unitName
        ));


        //入库数量
        String putstorageQtyStr = Tools.subZeroAndDot(Tools.getDoubleFourPoint(receiveLineBean.getQtyReceive()));
        if (isNoPutStorage) {
            if (!TextUtils.isEmpty(putstorageQtyStr) && !TextUtils.equals(putstorageQtyStr, "0")) {
                et_putstorageQuty.setText(putstorageQtyStr);
            } else {
                et_putstorageQuty.setText("");
            }
            // EditInputPriceFilter limits what can be typed. Each change recomputes the preview as
            // typed quantity times the line's saved unit price, and shows "¥-" if that computation
            // throws.
            et_putstorageQuty.setFilters(new InputFilter[]{new EditInputPriceFilter()});
            et_putstorageQuty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        double value = PutStorageUtils.mul(s.toString(), receiveLineBean.getUnitPrice());
                        tv_putstoragePrice.setText("\u00A5" + value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_putstoragePrice.setText("\u00A5-");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            //入库单价
            tv_choicePrice.setBackgroundResource(R.drawable.storage_edit_input_line_bg);
            tv_choicePrice.setFilters(new InputFilter[]{new EditInputPriceFilter()});
            // Price edits recompute the preview from the typed price and the current quantity
            // text.
            tv_choicePrice.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    try {
                        String price = s.toString();

                        double value = PutStorageUtils.mul(et_putstorageQuty.getText().toString().trim(), price);
                        tv_putstoragePrice.setText("\u00A5" + value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        tv_putstoragePrice.setText("\u00A5-");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });


            // On purchase orders the price field is made non-editable and loses its underline.
            if (!TextUtils.isEmpty(purchaseNumber)) {
                tv_choicePrice.setClickable(false);
                tv_choicePrice.setFocusable(false);
                tv_choicePrice.setBackground(null);
            }
        } else {
            // Read-only lines show the received quantity, or blank when it is zero, but the field
            // cannot be focused.
            et_putstorageQuty.setText(!TextUtils.isEmpty(putstorageQtyStr) && !TextUtils.equals(putstorageQtyStr, "0") ? putstorageQtyStr : "");
            et_putstorageQuty.setClickable(false);
            et_putstorageQuty.setFocusable(false);

            tv_choicePrice.setClickable(false);
            tv_choicePrice.setFocusable(false);
            tv_choicePrice.setBackground(null);
        }

        tv_putstorageQutyHint.setText(TextUtils.isEmpty(unitName) ? "-" : unitName);

        if (isNoPutStorage) {
            // Fill-remaining sets the quantity to the amount needed minus the amount already
            // rejected, floored at 0. Needed 10 with rejected 4 gives 6 (written as "6.0"), and
            // needed 3 with rejected 5 gives 0. The preview uses the line's saved price.
            tv_putstorageQtyIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(purchaseQty)) {
                        try {
                            double result = PutStorageUtils.sub(purchaseQty, TextUtils.isEmpty(putstoragedQtyStr) ? "0" : putstoragedQtyStr);
                            if (result < 0) {
                                result = 0;
                            }
                            et_putstorageQuty.setText(result + "");
                            String price = receiveLineBean.getUnitPrice();
                            double value = PutStorageUtils.mul(result + "", price);
                            tv_putstoragePrice.setText("\u00A5" + value);
                        } catch (Exception e) {
                            e.printStackTrace();
                            tv_putstoragePrice.setText("\u00A5-");
                        }
                    }
                }
            });
        }

        try {
            // The first preview uses the quantity needed and the price as shown, not the received
            // quantity, until a field is edited.
            double value = PutStorageUtils.mul(purchaseQty, unitPriceStr);
            tv_putstoragePrice.setText("\u00A5" + value);
        } catch (Exception e) {
            e.printStackTrace();
            tv_putstoragePrice.setText("\u00A5-");
        }

        // Status 210 marks a line waiting for replenishment. isReplenishment is an activity field
        // read later by the save handler, so the toggle below only changes that field until save.
        int replenishment = receiveLineBean.getStatusId();
        if (replenishment == 210) {
            isReplenishment = true;
        } else {
            isReplenishment = false;
        }

        if (isReplenishment) {
            tv_setReplenishment.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_check_blue_light), null);
        } else {
            tv_setReplenishment.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_not_check_light), null);
        }

        if (isNoPutStorage) {
            tv_setReplenishment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isReplenishment = !isReplenishment;

                    if (isReplenishment) {
                        tv_setReplenishment.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_check_blue_light), null);
                    } else {
                        tv_setReplenishment.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_not_check_light), null);
                    }
                }
            });
        }


        // This dialog's reject button only closes the dialog and changes no status.
        tv_refusePutstorage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });

        // Save writes price, an optional unit change, quantity, status and amount back into the
        // line, then refreshes the list and total.
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The price is kept only if Tools.subZeroAndTwo gives something other than empty
                // or "0". Otherwise the line's unit price is set to null.
                String purchaseprice = tv_choicePrice.getText().toString().trim();
                String priceRatio = null;
                try {
                    String p = Tools.subZeroAndTwo(purchaseprice);
                    if (!TextUtils.isEmpty(p) && !TextUtils.equals(p, "0")) {
                        priceRatio = purchaseprice;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (TextUtils.isEmpty(purchaseNumber)) {
                    receiveLineBean.setUnitPrice(priceRatio);
                    if (currentSelectUnitJs != null) {
                        //更新了单位
                        receiveLineBean.setUnitName(currentSelectUnitJs.getUnit_name());
                        receiveLineBean.setUnitId(currentSelectUnitJs.getUnit_id());

                        String rateStr = Tools.subZeroAndDot(receiveLineBean.getQtyNeed());
                        if (!TextUtils.isEmpty(rateStr)) {
                            double currentUnitRate = PutStorageUtils.div(currentPrimaryRate, toPrimaryRate, 5);
                            double qtyNeed_adjust = PutStorageUtils.div(rateStr, currentUnitRate + "", 2);
                            receiveLineBean.setPurchase_qty(qtyNeed_adjust);
                        }
                        String putstoragedQty = Tools.subZeroAndDot(receiveLineBean.getQtyReturn());
                        if (!TextUtils.isEmpty(putstoragedQty)) {
                            double currentUnitRate = PutStorageUtils.div(currentPrimaryRate, toPrimaryRate, 5);
                            double putstoragedQty_adjust = PutStorageUtils.mul(currentUnitRate + "", putstoragedQty);
                            receiveLineBean.setQtyReturn("" + putstoragedQty_adjust);
                        }
                    }
                } else {
                    receiveLineBean.setUnitPrice(priceRatio);
                    if (currentSelectUnitJs != null) {
                        //更新了单位
                        receiveLineBean.setUnitName(currentSelectUnitJs.getUnit_name());
                        receiveLineBean.setUnitId(currentSelectUnitJs.getUnit_id());

                        String rateStr = Tools.subZeroAndDot(receiveLineBean.getQtyNeed());
                        if (!TextUtils.isEmpty(rateStr)) {
                            double currentUnitRate = PutStorageUtils.div(currentPrimaryRate, toPrimaryRate, 5);
                            double qtyNeed_adjust = PutStorageUtils.div(rateStr, currentUnitRate + "", 2);
                            receiveLineBean.setPurchase_qty(qtyNeed_adjust);
                        }

                        String putstoragedQty = Tools.subZeroAndDot(receiveLineBean.getQtyReturn());
                        if (!TextUtils.isEmpty(putstoragedQty)) {
                            double currentUnitRate = PutStorageUtils.div(currentPrimaryRate, toPrimaryRate, 5);
                            double putstoragedQty_adjust = PutStorageUtils.mul(currentUnitRate + "", putstoragedQty);
                            receiveLineBean.setQtyReturn("" + putstoragedQty_adjust);
                        }
                    }
                }

                String priceTemp = et_putstorageQuty.getText().toString().trim();

                // An empty quantity on a rejected line undoes the rejection. The status comes back
                // from the cache (or 20), quantity and amount become zero, and the position is
                // removed from selectDataList. When the position is not listed, indexOf returns -1
                // and the remove throws, which the catch absorbs.
                if (TextUtils.isEmpty(priceTemp)) {
                    if (receiveLineBean.getStatusId() == 400) {
                        PurchaseItemInfo itemInfoBean = servicePurchaseMap.get(receiveLineBean.getMaterialId());
                        if (itemInfoBean != null) {
                            receiveLineBean.setStatusId(itemInfoBean.getStatusId());
                        } else {
                            receiveLineBean.setStatusId(20);
                        }
                        receiveLineBean.setQtyReceive("0");
                        receiveLineBean.setAmount("0");
                        try {
                            int position = selectDataList.indexOf(posiotin);
                            selectDataList.remove(position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // An empty quantity on any other line just sets 210 or 20 from the
                        // replenishment toggle. The stored amount is cleared to zero.
                        if (isReplenishment) {
                            receiveLineBean.setStatusId(210);   //等待补货
                        } else {
                            receiveLineBean.setStatusId(20);    //剩余量
                        }
                        receiveLineBean.setAmount("0");
                    }
                    receiveLineBean.setQtyReceive("0");
                } else {
                    // A non-empty quantity sets status 210 or 20 from the toggle, even on a line
                    // that was 400. The amount is stored as quantity times unit price, e.g. "4" at
                    // "2.5" gives "10".
                    if (isReplenishment) {
                        receiveLineBean.setStatusId(210);   //等待补货
                    } else {
                        receiveLineBean.setStatusId(20);    //剩余量
                    }


                    receiveLineBean.setQtyReceive(priceTemp);
                    String value1 = Tools.subZeroAndDot(Double.toString(PutStorageUtils.mul(priceTemp, Tools.subZeroAndDot(receiveLineBean.getUnitPrice()))));
                    receiveLineBean.setAmount(value1);
                }
                // Redrawing the tab hands the edited line to the adapter, and the total is
                // recomputed from all editable lines.
                bottomDialogUtil.getBottomDialog().dismiss();
                initPutstorageStatusTitleView(putstorageStatus);
                updateTotalAmount();
            }
        });
    }

    /**
     * Adds up the amounts of editable lines except rejected (400) ones and shows the result.
     * Unlike the save paths, it does not write the bean's money field.
     */
    private void updateTotalAmount() {
        String totalPriceS = "0";
        if (noPutStorageDataList != null && noPutStorageDataList.size() > 0) {
            for (ReceiveLineBean bean : noPutStorageDataList) {
                int statusId = bean.getStatusId();
                String totalAmount = bean.getAmount();
                if (!TextUtils.isEmpty(totalAmount) && statusId != 400) {
                    totalPriceS = "" + PutStorageUtils.sum(totalPriceS, totalAmount);
                }
            }
        }
        totalPriceS = Tools.subZeroAndDot(Tools.getDoubleFourPoint(totalPriceS));
        totalPrice.setText(totalPriceS);
    }

    /**
     * Works only for editable orders. It fetches vendors, and the picker opens once they arrive.
     */
    private void selectSupplier() {
        if (PutStorageUtils.intStatus(currentPutStorageManagerBean.getStatus()) != 1) {
            return;
        }
        List<String> categories = new ArrayList<>();
        loadVendors();
    }


    /**
     * The chosen name is matched to the first VendorJs with exactly that name, whose id and name
     * go into the bean. The supplier text is set even when no vendor matches.
     */
    private void showSelectVendorsView(final List<String> stringList, final List<VendorJs> vendorJsList) {
        //条件选择器
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (stringList != null && stringList.size() > options1) {
                    String grounpName = stringList.get(options1);
                    supplier.setText(grounpName);
                    for (VendorJs vendorJs : vendorJsList) {
                        if (TextUtils.equals(vendorJs.getVendor_name(), grounpName)) {
                            currentPutStorageManagerBean.setVendorId(vendorJs.getVendor_id());
                            currentPutStorageManagerBean.setTitle(vendorJs.getVendor_name());
                            break;
                        }
                    }
                }
            }
        }).setTitleText("选择供应商")
                .setSelectOptions(0)
                .build();
        pvCustomOptions.setPicker(stringList);
        pvCustomOptions.show();
    }


    /**
     * 获取供应商列表
     */
    private void loadVendors() {
        // Vendor names are listed in the order the service returns them. On error nothing is shown
        // and no picker appears.
        PutStoragePresenter.getVendors(true, new IBaseListener<List<VendorJs>>() {
            @Override
            public void onSuccess(List<VendorJs> vendorJsList) {
                List<String> stringList = new ArrayList<>();
                for (int i = 0; i < vendorJsList.size(); i++) {
                    String grounpName = vendorJsList.get(i).getVendor_name();
                    stringList.add(grounpName);
                }
                showSelectVendorsView(stringList, vendorJsList);
            }

            @Override
            public void onError(String errorInfo) {

            }
        });
    }

    /**
     * Long presses do nothing on the read-only tab (returns false). For purchase orders the press
     * asks to reject the line: status 400, with its position added to selectDataList. For direct
     * orders it asks to delete the line from the editable list and the bean's line list. Returns
     * true once a dialog has been built.
     */
    @Override
    public boolean onLongClick(final int position, Object data) {

        if (putstorageStatus == ON_PUT_STORAGE_STATUS) {
            return false;
        }

        if (!TextUtils.isEmpty(currentPutStorageManagerBean.getPurchaseNumber())) {
            DialogUtil mDialogUtil = new DialogUtil(NewPutStorageInfoActivity.this);
            Dialog mDialog = mDialogUtil.getCDialog();
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(false);
            }
            DialogUtil.ViewHolder viewHolder = mDialogUtil.getViewHolder();
            viewHolder.tvDialogTitle.setVisibility(View.GONE);
            // An out-of-range position closes the dialog just built and shows an error toast.
            if (noPutStorageDataList.size() <= position) {
                Tools.showToast("点击的内容有误。");
                mDialogUtil.disMiss();
                return true;
            }

            final ReceiveLineBean receiveLineBean = noPutStorageDataList.get(position);
            // Lines waiting for replenishment (210) get a prompt about changing that state to
            // rejected. Other lines are told their quantity matches the order.
            if (receiveLineBean.getStatusId() == 210) {
                viewHolder.tvDialogContent.setText("确定将" + receiveLineBean.getMaterialName() + "状态由\n等待补货改成拒收？");
            } else {
                viewHolder.tvDialogContent.setText(receiveLineBean.getMaterialName() + "入库量与采购量相符\n确定拒收？");
            }

            viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    receiveLineBean.setStatusId(400);
                    initPutstorageStatusTitleView(putstorageStatus);

                    if (!selectDataList.contains(position)) {
                        selectDataList.add(position);
                    }
                    mDialogUtil.disMiss();
                    updateTotalAmount();
                }
            });
        } else {
            DialogUtil mDialogUtil = new DialogUtil(NewPutStorageInfoActivity.this);
            Dialog mDialog = mDialogUtil.getCDialog();
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(false);
            }
            DialogUtil.ViewHolder viewHolder = mDialogUtil.getViewHolder();
            viewHolder.tvDialogTitle.setVisibility(View.GONE);
            String foodName = null;
            if (noPutStorageDataList.size() > position) {
                ReceiveLineBean receiveLineBean = noPutStorageDataList.get(position);
                if (receiveLineBean != null) {
                    foodName = receiveLineBean.getMaterialName();
                }
            }
            viewHolder.tvDialogContent.setText("确定删除 " + foodName + " 食材？");
            viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The line is removed by position from the editable list and by object from
                    // the bean's list. This works because loadData and the add-items result put
                    // the same ReceiveLineBean instance into both.
                    ReceiveLineBean receiveLineBean = noPutStorageDataList.remove(position);
                    List<ReceiveLineBean> receiveLineBeans = currentPutStorageManagerBean.getReceiveLineList();
                    if (receiveLineBeans != null) {
                        receiveLineBeans.remove(receiveLineBean);
                    }
                    putstorageStatus = NO_PUT_STORAGE_STATUS;
                    initPutstorageStatusTitleView(putstorageStatus);
                    putStorageCount.setText("" + receiveLineBeans.size());
                    updateTotalAmount();

                    mDialogUtil.disMiss();
                }
            });
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request 35 returns the add-items selection as a JSON array of items with sku_name,
        // material_id, unit_name, unit_id, product_price and sku_final_code. Items not already in
        // dataList become new status 20 lines with quantity needed "0", added to the editable
        // list, the bean's line list and the status cache.
        if (requestCode == 35 && resultCode == RESULT_OK) {  //直接入库
            String selectedListStr = data.getStringExtra("selectedList");
            JSONArray JSONArrays = JSON.parseArray(selectedListStr);
            List<ReceiveLineBean> receiveLineBeans = currentPutStorageManagerBean.getReceiveLineList();
            List<ReceiveLineBean> deleterReceiveLineBeans = new ArrayList<>();
            List<String> receiveLineBeansKey = new ArrayList<>();
            for (int i = 0; i < JSONArrays.size(); i++) {
                com.alibaba.fastjson.JSONObject jsonObject = JSONArrays.getJSONObject(i);
                String sku_name = jsonObject.getString("sku_name");
                String materialId = jsonObject.getString("material_id");
                String unitName = jsonObject.getString("unit_name");
                String unitId = jsonObject.getString("unit_id");
                double price_ratio = jsonObject.getDouble("product_price");
                String sku_final_code = jsonObject.getString("sku_final_code");
                receiveLineBeansKey.add(materialId);
                if (TextUtils.isEmpty(dataList) || !dataList.contains(materialId)) {
                    ReceiveLineBean receiveLineBean = new ReceiveLineBean();
                    receiveLineBean.setMaterialId(materialId);
                    receiveLineBean.setMaterialName(sku_name);
                    receiveLineBean.setQtyNeed("0");
                    receiveLineBean.setUnitId(unitId);
                    receiveLineBean.setStatusId(20);
                    currentPutStorageManagerBean.getPurchaseNumber();
                    receiveLineBean.setUnitName(unitName);
                    receiveLineBean.setUnitPrice(price_ratio + "");
                    receiveLineBean.setSku_final_code(sku_final_code);
                    noPutStorageDataList.add(receiveLineBean);

                    PurchaseItemInfo itemInfoBean = new PurchaseItemInfo(receiveLineBean.getQtyReceive(), receiveLineBean.getStatusId());
                    servicePurchaseMap.put(receiveLineBean.getMaterialId(), itemInfoBean);

                    if (receiveLineBeans != null) {
                        receiveLineBeans.add(receiveLineBean);
                    } else {
                        receiveLineBeans = new ArrayList<>();
                        receiveLineBeans.add(receiveLineBean);
                    }
                }
            }

            // With canUsedDataList set, the returned selection replaces the list: editable lines
            // whose ids were not returned are removed from both lists and from the cache.
            if (canUsedDataList) {
                //删除本次未选中的食材
                if (noPutStorageDataList != null && noPutStorageDataList.size() > 0) {
                    for (ReceiveLineBean receiveLineBean : noPutStorageDataList) {
                        String keyId = receiveLineBean.getMaterialId();
                        if (!receiveLineBeansKey.contains(keyId)) {
                            deleterReceiveLineBeans.add(receiveLineBean);
                            servicePurchaseMap.remove(keyId);
                        }
                    }
                }
                receiveLineBeans.removeAll(deleterReceiveLineBeans);
                noPutStorageDataList.removeAll(deleterReceiveLineBeans);
            }


            // The bean's line list and count are set from the merged list and the tab is redrawn.
            // Batch input is shown as soon as there is at least one editable line.
            currentPutStorageManagerBean.setReceiveLineList(receiveLineBeans);
            currentPutStorageManagerBean.setReceiveCount(receiveLineBeans.size());
            initPutstorageStatusTitleView(putstorageStatus);
            putStorageCount.setText("" + receiveLineBeans.size());
            if (noPutStorageDataList.size() > 0) {
                if (tvBatchInput.getVisibility() != View.VISIBLE) {
                    tvBatchInput.setVisibility(View.VISIBLE);
                }
            }

        }
        //批量编辑返回数据
        else if (requestCode == 55 && resultCode == RESULT_OK) {
            // Request 55 returns a bundle mapping each material id to its new received quantity
            // string. Each editable line found in it gets that quantity and an amount of quantity
            // times unit price. The shown total adds only these recomputed lines, skipping
            // rejected ones, and is not written to the bean.
            Bundle result = data.getBundleExtra("result_bundle");
            if (result != null) {
                String totalPriceS = "0";

                if (noPutStorageDataList != null && noPutStorageDataList.size() > 0) {
                    for (ReceiveLineBean bean : noPutStorageDataList) {
                        String keyId = bean.getMaterialId();
                        int statusId = bean.getStatusId();
                        String value = (String) result.get(keyId);
                        if (value != null) {
                            bean.setQtyReceive(value);
                            currentPutStorageManagerBean.getPurchaseNumber();
                            String price = bean.getUnitPrice();

                            try {
                                if (!TextUtils.isEmpty(price)) {
                                    double value3 = PutStorageUtils.mul(value, price);
                                    bean.setAmount(value3 + "");
                                    if (statusId != 400) {
                                        totalPriceS = "" + PutStorageUtils.sum(totalPriceS, value3 + "");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                totalPriceS = Tools.subZeroAndDot(Tools.getDoubleFourPoint(totalPriceS));
                totalPrice.setText(totalPriceS);

            }

            // The tab is redrawn even when no bundle came back, so the adapter shows the updated
            // quantities.
            initPutstorageStatusTitleView(putstorageStatus);

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Holds the cached quantity and status for one material id. updateCancelEditor and the line
     * dialog's save read the status to restore a line that is no longer rejected.
     */
    private class PurchaseItemInfo {
        String qtyReceive;
        int statusId;

        public PurchaseItemInfo(String qtyReceive, int statusId) {
            this.qtyReceive = qtyReceive;
            this.statusId = statusId;
        }

        public PurchaseItemInfo() {

        }


        public String getQtyReceive() {
            return qtyReceive;
        }

        public void setQtyReceive(String qtyReceive) {
            this.qtyReceive = qtyReceive;
        }

        public int getStatusId() {
            return statusId;
        }

        public void setStatusId(int statusId) {
            this.statusId = statusId;
        }
    }
}
