/*
 * Loads one count order when created, and setOrder then decides from the order status and the
 * privilege which buttons are shown and whether quantities can be edited. setOrder copies the
 * order lines into lineList, which the adapter shows directly; quantity edits change those line
 * objects in place. The right button submits the edited lines (counting) or passes the order
 * (approval). The left button asks for a reason and sends the order back for a recount. Any
 * success posts RefreshPandianManagerList and closes the screen.
 */
package com.evtenix.ousicanteen.activitys.invoicing.pandian;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.adapter.PanDianOrderInfoAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianMaterialInfo;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.PanDianOrder;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.bean.RefreshPandianManagerList;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.presenters.PanDianPresenters;
import com.evtenix.ousicanteen.activitys.invoicing.pandian.widget.PanDianOrderInfoTitleWidget;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One count order ("count_id"). With privilege 12 (counting) the counted quantities can be edited
 * while the order is being counted (100) or recounted (230), and submitting marks it updated (200).
 * With privilege 14 (approval) an updated order can be passed (300) or sent back for a recount
 * (230) with a reason. Either way the list screen is told to reload.
 */
public class PanDianOrderInfoActivity extends BaseActivityNew implements View.OnClickListener,
        BaseQuickAdapter.OnItemChildClickListener {
    private String count_id;
    /**
     * Any value other than 14, including a missing extra, takes the counting branch everywhere
     * below.
     */
    private int privilege = 12;
    private PanDianOrder mPanDianOrder;
    private PanDianOrderInfoTitleWidget titleWidget;
    private FrameLayout flTitle;
    private RecyclerView rvMaterial;
    private View llBtns;
    private TextView tvLeft;
    private TextView tvRight;
    private PanDianOrderInfoAdapter<PanDianMaterialInfo> mAdapter;
    /**
     * The adapter is given this same list instance, so clearing and refilling it in setOrder
     * changes what the rows show.
     */
    private List<PanDianMaterialInfo> lineList = new ArrayList<>();
    /**
     * False until an order has loaded, so taps on quantities before then are ignored.
     */
    private boolean canEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pandian_order_info);
        count_id = getIntent().getStringExtra("count_id");
        privilege = getIntent().getIntExtra("privilege", 12);
        tvTitle.setText(privilege == 14 ? "盘点审批" : "盘点详情");
        mainMenu.setVisibility(View.VISIBLE);
        flTitle = findViewById(R.id.fl_title);
        rvMaterial = findViewById(R.id.rv_material);
        llBtns = findViewById(R.id.ll_btns);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        rvMaterial.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PanDianOrderInfoAdapter<>(R.layout.pandian_order_info_item, lineList);
        mAdapter.setOnItemChildClickListener(this);
        rvMaterial.setAdapter(mAdapter);
        // The buttons stay hidden until setOrder has checked the status.
        llBtns.setVisibility(View.GONE);
        showLoading();
        initData();
    }

    @Override
    public void initData() {
        PanDianPresenters.loadCycleCountData(-1, privilege, count_id, new IBaseListener<PanDianOrder>() {
            @Override
            public void onSuccess(PanDianOrder data) {
                disMissLoading();
                // A missing order leaves the screen empty, with no buttons, and mPanDianOrder
                // stays null, so onClick does nothing.
                if (data == null) {
                    Tools.showToast("没有找到盘点单");
                    return;
                }
                setOrder(data);
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
                Tools.showToast(msg);
            }
        });
    }

    private void setOrder(PanDianOrder order) {
        mPanDianOrder = order;
        // The title widget is created and added once; a later load only refreshes it, so it is
        // never added twice.
        if (titleWidget == null) {
            titleWidget = new PanDianOrderInfoTitleWidget(this, privilege, order);
            flTitle.addView(titleWidget.getView());
        } else {
            titleWidget.initDate(order);
        }
        String status = order.getStatus_id();
        if (privilege == 14) {
            // Approvers never edit quantities, whatever the status.
            canEdit = false;
            // Only an updated count waits for approval.
            boolean waiting = "200".equals(status);
            llBtns.setVisibility(waiting ? View.VISIBLE : View.GONE);
            tvLeft.setText("复盘");
            tvRight.setText("通过");
        } else {
            // For example, status "100" or "230" makes rows editable and shows Submit; "200" or
            // "300" gives a read-only view with no buttons.
            canEdit = "100".equals(status) || "230".equals(status);
            llBtns.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            // Counting has only one action, so the left button is hidden and the right one
            // submits.
            tvLeft.setVisibility(View.GONE);
            tvRight.setText("提交");
        }
        lineList.clear();
        // A null line list leaves the screen with no rows.
        if (order.getLineList() != null) lineList.addAll(order.getLineList());
        mAdapter.setCanEdit(canEdit);
        mAdapter.setNewData(lineList);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Only the qty child view reacts, and only while the order is editable.
        if (!canEdit || view.getId() != R.id.qty) return;
        final PanDianMaterialInfo info = lineList.get(position);
        final DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(this);
        inputDialog.getViewHolder().tvTitle.setText("实盘数量：" + info.getMaterial_name());
        // The dialog starts with the current quantity, so the user edits it rather than retyping
        // it.
        inputDialog.getViewHolder().etAddressName.setText(info.getQty_actual());
        inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qty = inputDialog.getViewHolder().etAddressName.getText().toString().trim();
                try {
                    // Parsing only validates: the trimmed text is stored as typed, so "3.50" stays
                    // "3.50", while "abc" or an empty field shows a toast and keeps the dialog
                    // open.
                    Double.parseDouble(qty);
                } catch (Exception e) {
                    Tools.showToast("请输入正确的数量");
                    return;
                }
                // Changes only the local line; nothing is sent until the order is submitted.
                info.setQty_actual(qty);
                mAdapter.notifyItemChanged(position);
                inputDialog.disMiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Ignores taps that come too fast and taps made before an order has loaded.
        if (Tools.isFastClick() || mPanDianOrder == null) return;
        switch (view.getId()) {
            case R.id.tv_right:
                if (privilege == 14) {
                    // Passing needs no reason, so an empty one is sent.
                    agree("300", "");
                } else {
                    submitCount();
                }
                break;
            case R.id.tv_left:
                // Sending back for a recount needs a reason; with an empty reason the dialog stays
                // open and nothing is sent.
                final DialogInputAdderssNew reasonDialog = new DialogInputAdderssNew(this);
                reasonDialog.getViewHolder().tvTitle.setText("复盘原因");
                reasonDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String reason = reasonDialog.getViewHolder().etAddressName.getText().toString().trim();
                        if (TextUtils.isEmpty(reason)) {
                            Tools.showToast("请输入复盘原因");
                            return;
                        }
                        reasonDialog.disMiss();
                        agree("230", reason);
                    }
                });
                break;
        }
    }

    private void submitCount() {
        // Sends the whole order with the locally edited lines and status 200, so the server
        // receives the edited quantities together with the new status.
        mPanDianOrder.setLineList(lineList);
        mPanDianOrder.setStatus_id("200");
        showLoading();
        PanDianPresenters.addOrUpdateCycleCount(mPanDianOrder, new IBaseListener() {
            @Override
            public void onSuccess(Object data) {
                disMissLoading();
                Tools.showToast("提交成功");
                // The list screen reloads through the event bus before this screen closes.
                EventBus.getDefault().post(new RefreshPandianManagerList());
                finish();
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
                Tools.showToast(msg);
            }
        });
    }

    /**
     * Shared by both approval actions: pass sends ("300", "") and recount sends ("230", reason),
     * each for the current count_id.
     */
    private void agree(String status, String reason) {
        showLoading();
        PanDianPresenters.agreeDataOrder(count_id, reason, status, new IBaseListener() {
            @Override
            public void onSuccess(Object data) {
                disMissLoading();
                Tools.showToast("操作成功");
                EventBus.getDefault().post(new RefreshPandianManagerList());
                finish();
            }

            @Override
            public void onError(String msg) {
                disMissLoading();
                Tools.showToast(msg);
            }
        });
    }
}
