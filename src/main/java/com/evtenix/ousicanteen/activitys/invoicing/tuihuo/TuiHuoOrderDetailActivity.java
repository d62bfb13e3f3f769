/*
 * Shows, creates and edits a goods-return order for the current store, then posts it to the server
 * as a new order or an update. onCreate takes one of three starts: load an existing order through
 * initData, prefill a purchase-order return from purchase-order JSON, or begin an empty custom
 * return. Each start ends in setValus, which renders the header by status and hands the lines to
 * the inner adapter. Batch input, the stock picker and a per-line edit dialog all write into the
 * adapter's LineListBean objects, and the save, submit and cancel handler validates those lines
 * and posts them.
 */
package com.evtenix.ousicanteen.activitys.invoicing.tuihuo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.BatchInputActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.invoicing.output.SelectStockActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.PutStorageUtils;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.BatchInputBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.http.entity.PurchaseOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.TuiHuoOrderJs;
import com.evtenix.ousicanteen.http.entity.VendorJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.MyTextWatcher;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退货单详情
 */
public class TuiHuoOrderDetailActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvReturnNumber;
    private TextView tvVendorName;
    private TextView tvUserTruename;
    private TextView tvReturnType;
    private TextView tvWhName;
    private TextView tvCreatedDate;
    private TextView tvReturnDate;
    private TextView tvStatus;
    private LinearLayout llAllInput;
    private LinearLayout llVendorName;
    private LinearLayout llReturnDate;
    private ImageView ivAllInput;
    private TextView tvAllInput;
    private RecyclerView rvListReturnMaterial;
    private TextView tvAddReturnMaterial;
    private ImageView ivStatus;
    private LinearLayout llSummary;
    private TextView tvMaterialCount;
    private TextView tvReturnAmount;
    private LinearLayout llBtns;
    private View llCancel;
    private View llSave;
    private View tvSubmitReturn;
    private LinearLayout llPurchaseNumber;
    private TextView tvPurchaseNumber;
    /**
     * Id of the order to load; when it is empty the screen builds a new order instead of calling
     * initData.
     */
    private String return_id;
    /**
     * The order being shown; setValus reads its header fields, and the adapter reads its status to
     * decide whether lines are editable.
     */
    private TuiHuoOrderJs tuiHuoOrderJs;
    private ImageView ivRightArrow1;
    private ImageView ivRightArrow2;
    //1 是采购单退货，0是自定义退货
    int returnType = 0;
    /**
     * Status string sent with the order; the save, submit and cancel handler overwrites it before
     * each post with "30", "300" or "400".
     */
    String status_id = "30";
    /**
     * Vendor id that is actually posted; picking a vendor in the dialog changes only this field
     * and the label, not tuiHuoOrderJs.
     */
    private String vendor_id;//供应商ID
    private TuiHuoLineAdapter tuiHuoLineAdapter;
    private TextView tvDescTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_huo_order_detail);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvReturnNumber = (TextView) findViewById(R.id.tv_return_number);
        tvVendorName = (TextView) findViewById(R.id.tv_vendor_name);
        ivRightArrow2 = (ImageView) findViewById(R.id.iv_right_arrow_2);
        tvUserTruename = (TextView) findViewById(R.id.tv_user_truename);
        tvReturnType = (TextView) findViewById(R.id.tv_return_type);
        tvWhName = (TextView) findViewById(R.id.tv_wh_name);
        tvCreatedDate = (TextView) findViewById(R.id.tv_created_date);
        tvReturnDate = (TextView) findViewById(R.id.tv_return_date);
        ivRightArrow1 = (ImageView) findViewById(R.id.iv_right_arrow_1);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        llAllInput = (LinearLayout) findViewById(R.id.ll_all_input);
        llVendorName = (LinearLayout) findViewById(R.id.ll_vendor_name);
        llReturnDate = (LinearLayout) findViewById(R.id.ll_return_date);
        ivAllInput = (ImageView) findViewById(R.id.iv_all_input);
        tvAllInput = (TextView) findViewById(R.id.tv_all_input);
        rvListReturnMaterial = (RecyclerView) findViewById(R.id.rv_list_return_material);
        tvAddReturnMaterial = (TextView) findViewById(R.id.tv_add_return_material);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        llSummary = (LinearLayout) findViewById(R.id.ll_summary);
        tvMaterialCount = (TextView) findViewById(R.id.tv_material_count);
        tvReturnAmount = (TextView) findViewById(R.id.tv_return_amount);
        llBtns = (LinearLayout) findViewById(R.id.ll_btns);
        llCancel = findViewById(R.id.ll_cancel);
        llSave = findViewById(R.id.ll_save);
        tvSubmitReturn = findViewById(R.id.tv_submit_return);
        llPurchaseNumber = (LinearLayout) findViewById(R.id.ll_purchase_number);
        tvPurchaseNumber = (TextView) findViewById(R.id.tv_purchase_number);
        tvDescTotal = findViewById(R.id.tv_desc_total);
        tvTitle.setText("退货单详情");
        return_id = getIntent().getStringExtra("return_id");
        // The list does not scroll by itself, so every line is laid out at once and scrolling is
        // left to the surrounding layout.
        rvListReturnMaterial.setLayoutManager(new WrapContentLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        tuiHuoLineAdapter = new TuiHuoLineAdapter();
        rvListReturnMaterial.setAdapter(tuiHuoLineAdapter);
        llVendorName.setOnClickListener(this);
        llReturnDate.setOnClickListener(this);
        tvAddReturnMaterial.setOnClickListener(this);
        tvSubmitReturn.setOnClickListener(this);
        llSave.setOnClickListener(this);
        llCancel.setOnClickListener(this);

        llAllInput.setOnClickListener(this);

        // A non-empty return_id means an existing order is loaded from the server; otherwise a
        // new, unsaved TuiHuoOrderJs is built here.
        if (!TextUtils.isEmpty(return_id)) {
            showLoading();
            initData();
        } else {
            tuiHuoOrderJs = new TuiHuoOrderJs();
            String id = getIntent().getStringExtra("cai_gou_order");
            // The "cai_gou_order" extra holds purchase-order JSON; when it yields no object, the
            // else branch starts an empty custom return.
            PurchaseOrderJs purchaseOrderJs = JSON.parseObject(id, PurchaseOrderJs.class);
            if (purchaseOrderJs != null) {
                List<PurchaseLine> purchaseLineList = purchaseOrderJs.getPurchaseLineList();
                // A purchase-order return copies vendor, amount, purchase number and purchase id
                // from the purchase order, so the vendor is already set when saving.
                returnType = 1;
                tuiHuoOrderJs.setPurchase_number(purchaseOrderJs.getPurchaseNumber());
                tuiHuoOrderJs.setReturn_amount(purchaseOrderJs.getAmount());
                tvVendorName.setText(purchaseOrderJs.getVendorName());
                tuiHuoOrderJs.setVendor_name(purchaseOrderJs.getVendorName());
                tuiHuoOrderJs.setVendor_id(purchaseOrderJs.getVendorId());
                vendor_id = purchaseOrderJs.getVendorId();
                tuiHuoOrderJs.setPurchase_id(purchaseOrderJs.getOrderId());
                List<TuiHuoOrderJs.LineListBean> lineListBeans = new ArrayList<>();
                for (int i = 0; i < purchaseLineList.size(); i++) {
                    PurchaseLine purchaseLine = purchaseLineList.get(i);
                    // An amount or unit price that fails to parse stays 0; a 0 unit price is later
                    // refused by the save validation.
                    double amount = 0;
                    try {
                        amount = Double.parseDouble(purchaseLine.getAmount());
                    } catch (Exception e) {
                    }
                    String lineId = purchaseLine.getLineId();

                    String materialId = purchaseLine.getMaterialId();
                    String materialName = purchaseLine.getMaterialName();
                    double qtyPurchase = purchaseLine.getQtyPurchase();

                    String sku_final_code = purchaseLine.getSku_final_code();

                    String unitId = purchaseLine.getUnitId();
                    String unitPrice = purchaseLine.getUnitPrice();
                    String unitName = purchaseLine.getUnitName();
                    double parseDouble = 0;
                    try {
                        parseDouble = Double.parseDouble(unitPrice);
                    } catch (Exception e) {
                    }


                    TuiHuoOrderJs.LineListBean lineListBean = new TuiHuoOrderJs.LineListBean();
                    lineListBean.setSku_id(materialId);
                    lineListBean.setSku_name(materialName);
                    lineListBean.setUnit_name(unitName);
                    lineListBean.setUnit_id(unitId);
                    lineListBean.setPurchase_qty(qtyPurchase);
                    lineListBean.setReturn_qty(purchaseLine.getQty_transaction());
                    lineListBean.setLine_id(lineId);
                    lineListBean.setAmount(amount);
                    lineListBean.setUnit_price(parseDouble);
                    lineListBean.setSku_final_code(sku_final_code);
                    // The return quantity set here replaces the earlier one, so each line starts
                    // out returning its full purchased quantity.
                    lineListBean.setReturn_qty(qtyPurchase);
                    // Lines start checked, so the whole purchase order is returned unless the user
                    // unticks lines.
                    lineListBean.setCheck(1);
                    lineListBeans.add(lineListBean);
                }
                tuiHuoOrderJs.setLineList(lineListBeans);
                // Purchase-order returns can only return that order's own lines, so the stock
                // picker entry is hidden.
                tvAddReturnMaterial.setVisibility(View.GONE);
                setValus();
            } else {
                returnType = 0;
                tvReturnType.setText("自定义退货");
                setValus();
            }
        }
    }

    @Override
    public void initData() {
        // Loads the order with the given return_id and renders it through setValus when the result
        // code is 1; other codes only show the server message.
        Map<String, String> maps = new HashMap<>();
        maps.put("return_id", "" + return_id);
        RetofitM.getInstance().post("/mapp/returnOrder/showReturnOrder", maps, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The loading indicator was started in onCreate before this call.
                disMissLoading();
                if (result.getResult() == 1) {
                    tuiHuoOrderJs = JSON.parseObject(result.getData(), TuiHuoOrderJs.class);
                    setValus();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Renders the header and the line list from tuiHuoOrderJs and resets vendor_id and returnType
     * from it. The local status_id shadows the String field of the same name.
     */
    private void setValus() {
        List<TuiHuoOrderJs.LineListBean> lineListBeans = tuiHuoOrderJs.getLineList();
        tvReturnNumber.setText(tuiHuoOrderJs.getReturn_number());
        tvUserTruename.setText(tuiHuoOrderJs.getUser_truename());
        tvCreatedDate.setText(tuiHuoOrderJs.getCreated_date());
        tvReturnDate.setText(tuiHuoOrderJs.getUpdated_date());
        vendor_id = tuiHuoOrderJs.getVendor_id();
        int status_id = tuiHuoOrderJs.getStatus_id();
        // Status 300 (returned) and 400 (cancelled) lock the order: the buttons and batch input
        // are hidden, the vendor and date rows stop responding, and the summary is shown.
        if (status_id == 300) {//已退货
            tvStatus.setText("已退货");
            tvStatus.setTextColor(ColorsStore.getColorByName("common_green_complete_color"));
            ivStatus.setImageResource(R.mipmap.icon_real_return);
            llBtns.setVisibility(View.GONE);
            llAllInput.setVisibility(View.GONE);
            llVendorName.setOnClickListener(null);
            ivRightArrow2.setVisibility(View.INVISIBLE);
            llReturnDate.setOnClickListener(null);
            ivRightArrow1.setVisibility(View.INVISIBLE);
            tvAddReturnMaterial.setVisibility(View.GONE);
            llSummary.setVisibility(View.VISIBLE);
            tvReturnAmount.setText(Tools.to2dotString(tuiHuoOrderJs.getReturn_amount()));
            tvMaterialCount.setText(lineListBeans == null?"0":(lineListBeans.size()+""));
        } else if (status_id == 400) {//取消退货
            tvStatus.setText("取消退货");
            tvStatus.setTextColor(ColorsStore.getColorByName("common_red1_danger_color"));
            ivStatus.setImageResource(R.mipmap.icon_cancel_return);
            llBtns.setVisibility(View.GONE);
            llAllInput.setVisibility(View.GONE);
            llVendorName.setOnClickListener(null);
            ivRightArrow2.setVisibility(View.INVISIBLE);
            llReturnDate.setOnClickListener(null);
            ivRightArrow1.setVisibility(View.INVISIBLE);
            tvAddReturnMaterial.setVisibility(View.GONE);
            llSummary.setVisibility(View.VISIBLE);
            tvReturnAmount.setText(Tools.to2dotString(tuiHuoOrderJs.getReturn_amount()));
            tvMaterialCount.setText(lineListBeans == null?"0":(lineListBeans.size()+""));
        } else if (status_id == 30) {//待退货
            tvStatus.setText("待退货");
            tvStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
            ivStatus.setImageResource(R.mipmap.icon_wait_return);
            llBtns.setVisibility(View.VISIBLE);
            llCancel.setVisibility(View.VISIBLE);
            llSummary.setVisibility(View.GONE);
        } else {//待生成
            tvStatus.setText("待生成");
            tvStatus.setTextColor(ColorsStore.getColorByName("common_orange1_tips_color"));
            tvCreatedDate.setText(DateUtil.getCurrentTime());
            tvReturnDate.setText(DateUtil.getCurrentDate());
        }
        // The presence of a purchase number decides the return type here, overriding the value set
        // in onCreate, because a loaded order carries no separate type flag.
        if (TextUtils.isEmpty(tuiHuoOrderJs.getPurchase_number())) {//自定义退货
            tvReturnType.setText("自定义退货");
            llPurchaseNumber.setVisibility(View.GONE);
            returnType = 0;
        } else {//采购单退货
            tvReturnType.setText("采购单退货");
            llPurchaseNumber.setVisibility(View.VISIBLE);
            tvPurchaseNumber.setText(tuiHuoOrderJs.getPurchase_number() + "");
            returnType = 1;
        }
        String vendor_name = "";
        if (!TextUtils.isEmpty(tuiHuoOrderJs.getVendor_name()))
            vendor_name = tuiHuoOrderJs.getVendor_name();
        else
            vendor_name = "-";
        tvVendorName.setText(vendor_name);
        tvMaterialCount.setText(lineListBeans == null?"0":(lineListBeans.size()+""));
        // Shows the order's stored amount first; the adapter's getItemCount later replaces it with
        // the sum of the line amounts.
        tvReturnAmount.setText("" + Tools.to2dotString(tuiHuoOrderJs.getReturn_amount()));
        // The warehouse name always comes from the currently selected store, not from the order.
        tvWhName.setText(SharePreUtil.getInstance().getCurStore().getWh_name());
        // A null line list is allowed; the adapter then reports zero items and a material count of
        // "0".
        tuiHuoLineAdapter.setDataList(lineListBeans);
    }


    /**
     * Dialog state shared by the vendor picker and the per-line edit dialog; each opening builds a
     * new dialog and overwrites these fields.
     */
    BottomDialogUtil bottomDialogUtil;
    private TextView tvDialogTitle;
    private ImageButton ibtnClose;
    private RecyclerView rvDialogList;
    View viewDialog;
    VendorAdapter vendorAdapter;

    @Override
    public void onClick(View v) {
        // Returns early whenever Tools.isFastClick reports true, so a repeated tap is ignored.
        if (Tools.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ll_all_input: {
                //批量填加数据
                if (tuiHuoLineAdapter.dataList == null || tuiHuoLineAdapter.dataList.size() == 0) {
                    Tools.showToast("无可编辑食材。");
                    return;
                }
                List<BatchInputBean> list = new ArrayList<>();
                if (tuiHuoLineAdapter.dataList != null && tuiHuoLineAdapter.dataList.size() > 0) {
                    for (TuiHuoOrderJs.LineListBean lineListBean : tuiHuoLineAdapter.dataList) {
                        BatchInputBean b = new BatchInputBean();
                        // The line position is the key BatchInputActivity returns its values under.
                        // onActivityResult uses it to map them back to lines.
                        b.setKeyId("" + list.size());
                        b.setMaterialName(lineListBean.getSku_name());
                        b.setQty(lineListBean.getReturn_qty() + "");
                        b.setSku_final_code(lineListBean.getSku_final_code());
                        b.setUnitName(lineListBean.getUnit_name());
                        list.add(b);
                    }
                }
                String dataList = JSONArray.toJSONString(list);
                Intent intent = new Intent(mActivity, BatchInputActivity.class);
                intent.putExtra("dataType", 0);
                intent.putExtra("countTitleHint", "退货数量");
                intent.putExtra("foodTitleHint", "退货食材");
                intent.putExtra("dataList", dataList);
                // Request code 55 is handled in onActivityResult, which maps the returned
                // quantities back to lines by position.
                startActivityForResult(intent, 55);
                break;
            }
            case R.id.tv_add_return_material: {
                // The current lines are passed to the stock picker so it can show what is already
                // chosen; its result under request code 1 replaces the whole list.
                List<TuiHuoOrderJs.LineListBean> lineListBeans = tuiHuoLineAdapter.dataList;
                if (lineListBeans != null) {
                    mActivity.startActivityForResult(new Intent(mActivity, SelectStockActivity.class)
                            .putExtra("dataList", "" + Tools.toJson(lineListBeans, 1)), 1);
                } else {
                    mActivity.startActivityForResult(new Intent(mActivity, SelectStockActivity.class), 1);
                }
                break;
            }
            case R.id.ll_return_date: {
                String[] date = {""};
                // The holder always starts empty, so the picker opens on today's date; the
                // one-element array lets the listener write the chosen date back.
                if (TextUtils.isEmpty(date[0])) date[0] = DateUtil.getCurrentDate();
                // Only year, month and day are offered; hours, minutes and seconds are turned off.
                boolean[] type = new boolean[]{true, true, true, false, false, false};
                DateUtil.initCustomTimePicker(mActivity, date[0], type, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date1, View v) {
                        date[0] = DateUtil.getTime(date1);
                        tvReturnDate.setText(date[0]);
                    }
                }).show();
                break;
            }
            case R.id.ll_vendor_name: {
                // The dialog is built new on every tap but is shown only after the vendor request
                // succeeds with a non-empty list.
                bottomDialogUtil = new BottomDialogUtil();
                bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_bottom_list_layout, false);
                viewDialog = bottomDialogUtil.getViewDialog();
                tvDialogTitle = viewDialog.findViewById(R.id.tv_title);
                ibtnClose = viewDialog.findViewById(R.id.ibtn_close);
                rvDialogList = viewDialog.findViewById(R.id.rv_dialog_list);
                tvDialogTitle.setText("选择供应商");
                ibtnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tools.isFastClick()) return;
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                rvDialogList.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                vendorAdapter = new VendorAdapter(mActivity);
                rvDialogList.setAdapter(vendorAdapter);
                Map<String, String> maps = new HashMap<>();
                // The vendor list is requested with the warehouse id of getStore(), while other
                // requests here use getCurStore().
                maps.put("store_id", SharePreUtil.getInstance().getStore().getWh_id());
                showLoading();
                RetofitM.getInstance().post("/app/purchasesku/showVendors", maps, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        disMissLoading();
                        if (simpleDataResult.getResult() == 1) {
                            List<VendorJs> vendorJs = JSON.parseArray(simpleDataResult.getData(), VendorJs.class);
                            if (vendorJs == null || vendorJs.size() == 0) {
                                Tools.showToast("没有供应商数据");
                                return;
                            }
                            bottomDialogUtil.getBottomDialog().show();
                            vendorAdapter.setDataList(vendorJs);
                            vendorAdapter.setOnItemClick(new VendorAdapter.OnItemClick() {
                                @Override
                                public void onClickItem(VendorJs vendorJs) {
                                    if (Tools.isFastClick()) return;
                                    // Only the vendor_id field and the label change; the save
                                    // handler posts vendor_id.
                                    vendor_id = vendorJs.getVendor_id();
                                    tvVendorName.setText(vendorJs.getVendor_name());
                                    bottomDialogUtil.getBottomDialog().dismiss();
                                }
                            });
                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                break;
            }
            case R.id.ll_cancel:
            case R.id.ll_save:
            // The three buttons share one path and differ only in the status they send: submit
            // 300, save 30, cancel 400. The word shown in the confirmation dialog follows the same
            // choice.
            case R.id.tv_submit_return: {
                String msg = "";
                if (v.getId() == R.id.tv_submit_return) {
                    status_id = "300";
                    msg = "生成";
                } else if (v.getId() == R.id.ll_save) {
                    status_id = "30";
                    msg = "保存";
                } else {
                    status_id = "400";
                    msg = "取消";
                }
                // A vendor is required before anything else is checked.
                if (TextUtils.isEmpty(vendor_id)) {
                    Tools.showToast("请选择供应商");
                    return;
                }
                final List<TuiHuoOrderJs.LineListBean> unitCheck = new ArrayList<>();
                // Purchase-order returns send only checked lines; custom returns send every line,
                // because their check boxes are hidden.
                if (returnType == 1) {
                    for (int i = 0; i < tuiHuoLineAdapter.dataList.size(); i++) {
                       TuiHuoOrderJs.LineListBean item = tuiHuoLineAdapter.dataList.get(i);
                        if (item.getCheck() == 1) {
                            unitCheck.add(item);
                        }
                    }
                } else if (tuiHuoLineAdapter.dataList != null) {
                    unitCheck.addAll(tuiHuoLineAdapter.dataList);
                }
                if (unitCheck.size() == 0) {
                    Tools.showToast("请添加退货食材");
                    return;
                }
                boolean checkNumber = true;
                String name = "";
                String s = "";
                // Every line is scanned and the last failing line wins, with the unit-price check
                // running after the quantity check. A line with quantity 0 and price 0 is
                // therefore reported as missing its price.
                for (int i = 0; i < unitCheck.size(); i++) {
                    TuiHuoOrderJs.LineListBean lineListBean = unitCheck.get(i);
                    if (lineListBean.getReturn_qty() ==0) {//退货数量
                        name = lineListBean.getSku_name();
                        s = "退货量";
                        checkNumber = false;
                    }
                    if ( lineListBean.getUnit_price() == 0) {//单价
                        name = lineListBean.getSku_name();
                        checkNumber = false;
                        s = "单价";
                    }
                }
                if (!checkNumber) {
                    Tools.showToast("请输入" + name + s);
                    return;
                }
                //提示用户
                DialogUtil dialogUtil = new DialogUtil(mActivity);
                // Nothing is sent until the user confirms in this dialog; unitCheck is captured as
                // it was when the button was pressed.
                dialogUtil.getViewHolder().tvDialogContent.setText("是否确定" + msg + "退货单？");
                dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Tools.isFastClick()) return;
                        Map<String, String> maps = new HashMap<>();
                        String url = "/mapp/returnOrder/addReturnOrder";
                        Map<String, Object> orderStr = new HashMap<>();
                        // An order that already has a return_id is sent to the update endpoint
                        // with that id; otherwise the add endpoint creates it.
                        if (tuiHuoOrderJs != null && !TextUtils.isEmpty(tuiHuoOrderJs.getReturn_id())) {
                            orderStr.put("return_id", "" + tuiHuoOrderJs.getReturn_id());
                            url = "/mapp/returnOrder/updateReturnOrder";
                        }
                        orderStr.put("org_id", "" + SharePreUtil.getInstance().getCurOrgId());
                        orderStr.put("vendor_id", "" + vendor_id);
                        // Date and amount are taken from the displayed text, so the posted amount
                        // is whatever getItemCount or the batch result last wrote.
                        orderStr.put("return_date", "" + tvReturnDate.getText().toString());
                        orderStr.put("amount", "" + tvReturnAmount.getText().toString());
                        orderStr.put("status_id", "" + status_id);
                        orderStr.put("store_id", "" + SharePreUtil.getInstance().getCurStore().getWh_id());
                        // purchase_id is sent only for purchase-order returns.
                        if (returnType!=0){
                            orderStr.put("purchase_id", "" + tuiHuoOrderJs.getPurchase_id());
                        }
                        orderStr.put("lineList", unitCheck);
                        // The whole order, lines included, goes as one JSON string under the key
                        // "returnOrderStr".
                        maps.put("returnOrderStr", Tools.toJson(orderStr, 1));
                        dialogUtil.disMiss();
                        showLoading();
                        RetofitM.getInstance().post(url, maps, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult simpleDataResult) {
                                disMissLoading();
                                // The server message is shown either way; only result 1 closes the
                                // screen with RESULT_OK.
                                Tools.showTopToast(mActivity, simpleDataResult.getMessage());
                                if (simpleDataResult.getResult() == 1) {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                            }
                        });
                    }
                });
                break;
            }
            case R.id.main_menu:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Code 55 is the batch-input result, code 6 only refreshes the list, and code 1 is the
            // stock-picker selection.
            if (requestCode == 55) {
                // The batch result holds one string per line position. Only lines present in the bundle
                // get a new quantity and amount. For example, "2" at a unit price of 3.5 gives 7.
                Bundle extras = data.getBundleExtra("result_bundle");
                if (extras != null) {
                    String allTotalPrice = "0";
                    if (tuiHuoLineAdapter.dataList != null && tuiHuoLineAdapter.dataList.size() > 0) {
                        int position = 0;
                        for (TuiHuoOrderJs.LineListBean lineListBean : tuiHuoLineAdapter.dataList) {
                            String lineId = "" + position++;
                            // Keys are line positions as strings, matching the keys built when
                            // batch input was opened.
                            String s = (String) extras.get(lineId);
                            if (s != null) {
                                // A returned string that is not a number throws here, outside the
                                // try, and is not caught.
                                lineListBean.setReturn_qty(Double.parseDouble(s));
                                String unitPrice = lineListBean.getUnit_price() + "";
                                try {
                                    if (!TextUtils.isEmpty(unitPrice)) {
                                        double mul = PutStorageUtils.mul(s, unitPrice);
                                        lineListBean.setAmount(mul);
                                        allTotalPrice = "" + PutStorageUtils.sum(allTotalPrice, mul + "");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    }
                    // This total covers only the lines present in the bundle; the notify below
                    // leads getItemCount to recompute it over all lines on the next layout.
                    allTotalPrice = Tools.subZeroAndDot(Tools.getDoubleFourPoint(allTotalPrice));
                    tvReturnAmount.setText(allTotalPrice);
                }
                tuiHuoLineAdapter.notifyDataSetChanged();
            }
            if (requestCode == 6) {
                tuiHuoLineAdapter.notifyDataSetChanged();
            }
            // The selection replaces the list instead of merging into it. Each line's stock on
            // hand becomes both its shown quantity and its remaining stock, and the product price
            // becomes its unit price.
            if (requestCode == 1) {
                List<TuiHuoOrderJs.LineListBean> list = new ArrayList<>();
                String newList = data.getStringExtra("selectedList");
                // An absent "selectedList" extra would leave newArray null and fail at size().
                JSONArray newArray = JSON.parseArray(newList);
                for (int i = 0; i < newArray.size(); i++) {
                    JSONObject jsonObject = newArray.getJSONObject(i);
                    String sku_name = jsonObject.getString("sku_name");
                    String material_id = jsonObject.getString("material_id");
                    String unitName = jsonObject.getString("unit_name");
                    String unit_id = jsonObject.getString("unit_id");
                    String sku_final_code = jsonObject.getString("sku_final_code");
                    double qty_on_hand = jsonObject.getDouble("qty_on_hand");
                    double productPrice = jsonObject.getDouble("product_price");
                    TuiHuoOrderJs.LineListBean lineListBean = new TuiHuoOrderJs.LineListBean();
                    lineListBean.setSku_id(material_id);
                    lineListBean.setSku_name(sku_name);
                    lineListBean.setUnit_name(unitName);
                    lineListBean.setUnit_id(unit_id);
                    lineListBean.setPurchase_qty(qty_on_hand);
                    lineListBean.setRemain_stock(qty_on_hand);
                    lineListBean.setUnit_price(productPrice);
                    lineListBean.setSku_final_code(sku_final_code);
                    list.add(lineListBean);
                }
                tuiHuoLineAdapter.setDataList(list);
            }
        }
    }

    /**
     * Shows the return lines and opens an edit dialog for one line. Its row bind and getItemCount
     * also keep each line's amount and the screen's totals up to date.
     */
    class TuiHuoLineAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        /**
         * Read directly by the activity for batch input, the stock picker and saving, so the
         * activity and the adapter share the same bean objects.
         */
        private List<TuiHuoOrderJs.LineListBean> dataList;
        /**
         * Views of the edit dialog that is open at the moment, replaced each time a line is
         * tapped.
         */
        private TextView tvDTitle;
        private EditText etUnitPrice;
        private TextView tvPriceUnit;
        private EditText etQty;
        private TextView tvUnit;
        private TextView tvAmount;
        private TextView tvDCancel;
        private View viewRight;
        private TextView tvSave;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new TuiHuoLineViewHolder(mActivity.getLayoutInflater().inflate(R.layout.item_scrap_material_line, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder1, int i) {
            TuiHuoLineViewHolder viewHolder = (TuiHuoLineViewHolder) viewHolder1;
            TuiHuoOrderJs.LineListBean lineListBean = dataList.get(i);
            // Each bind rewrites the line amount as return quantity times unit price, for example
            // 4 × 2.5 = 10, so a stored amount is never shown unchanged.
            lineListBean.setAmount(lineListBean.getReturn_qty() * lineListBean.getUnit_price());
            viewHolder.tvSkuName.setText(lineListBean.getSku_name());
            viewHolder.tvHandOnQty.setText(Tools.subZeroAndDot("" + lineListBean.getPurchase_qty()) + lineListBean.getUnit_name());
            if (returnType == 1) {
                viewHolder.tvPrice.setText("¥" + Tools.subZeroAndDot(lineListBean.getUnit_price() + "") + "/" + lineListBean.getUnit_name());
            } else {
                viewHolder.tvPrice.setText("¥" + Tools.subZeroAndDot(lineListBean.getUnit_price() + "") + "/" + lineListBean.getUnit_name());
            }
            viewHolder.tvAmount.setText("¥" + Tools.subZeroAndDot(lineListBean.getAmount() + ""));
            viewHolder.tvSkuCode.setText(lineListBean.getSku_final_code());
            viewHolder.tvMajorUnitName.setText(lineListBean.getUnit_name());
            // The position tag is how onClick finds the tapped line.
            viewHolder.itemView.setTag(i);
            viewHolder.tvScrapQty.setTextColor(ColorsStore.getColorByName("common_Brand1_color"));
            /*
             * 退货数量
             */
            viewHolder.tvScrapQty.setText(Tools.subZeroAndDot(lineListBean.getReturn_qty() + ""));
            // Rows open the edit dialog only while the order is new or has status 0, 30, 20 or 19;
            // any other status leaves them read-only.
            if (tuiHuoOrderJs == null || tuiHuoOrderJs.getStatus_id() == 0 || tuiHuoOrderJs.getStatus_id() == 30 || tuiHuoOrderJs.getStatus_id() == 20 || tuiHuoOrderJs.getStatus_id() == 19) {
                viewHolder.itemView.setOnClickListener(this);
            } else {
                viewHolder.itemView.setOnClickListener(null);
            }
            viewHolder.iv_check.setSelected(lineListBean.getCheck() == 1);
            viewHolder.iv_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tools.isFastClick()) return;
                    // Toggles between 1 and 0. The full refresh also recomputes the totals, which
                    // still include unchecked lines because getItemCount sums every line.
                    lineListBean.setCheck(lineListBean.getCheck() == 0 ? 1 : 0);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (dataList != null) {
                double allReturnStorage = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    allReturnStorage += dataList.get(i).getAmount();
                }
                tvReturnAmount.setText(Tools.to2dotString(allReturnStorage));
                // Gives the total's description a zero width and weight 1 so it fills the row's
                // free space.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                tvDescTotal.setLayoutParams(layoutParams);
            }
            tvMaterialCount.setText(dataList == null?"0":(dataList.size() + ""));
            return dataList != null ? dataList.size() : 0;
        }

        /**
         * Replaces the list reference without copying, so later edits change the caller's list
         * too.
         */
        public void setDataList(List<TuiHuoOrderJs.LineListBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            if (Tools.isFastClick()) return;
            // The tag holds the position set in onBindViewHolder, so a list changed since the last
            // bind can point at another line.
            int tag = (int) v.getTag();
            TuiHuoOrderJs.LineListBean lineListBean = dataList.get(tag);
            bottomDialogUtil = new BottomDialogUtil();
            bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_bottom_tui_huo_order_item_layout);
            viewDialog = bottomDialogUtil.getViewDialog();
            tvDTitle = viewDialog.findViewById(R.id.tv_title);
            ibtnClose = viewDialog.findViewById(R.id.ibtn_close);
            etUnitPrice = viewDialog.findViewById(R.id.et_unit_price);
            tvPriceUnit = viewDialog.findViewById(R.id.tv_price_unit);
            etQty = viewDialog.findViewById(R.id.et_qty);
            tvUnit = viewDialog.findViewById(R.id.tv_unit);
            tvAmount = viewDialog.findViewById(R.id.tv_amount);
            tvDCancel = viewDialog.findViewById(R.id.tv_cancel);
            viewRight = viewDialog.findViewById(R.id.view_right);
            tvSave = viewDialog.findViewById(R.id.tv_save);
            tvDTitle.setText(lineListBean.getSku_name());
            // The fields are filled before the watchers are added, so this initial text does not
            // write back into the line.
            etUnitPrice.setText(Tools.subZeroAndDot(Tools.to2dotString(lineListBean.getUnit_price())));
            InputFilter[] priceFilters = {new EditInputPriceFilter()};
            etUnitPrice.setFilters(priceFilters);
            etQty.setText(Tools.subZeroAndDot(lineListBean.getReturn_qty() + ""));
            // One filter array is shared by the price and the quantity field.
            etQty.setFilters(priceFilters);
            tvUnit.setText(lineListBean.getUnit_name());
            tvPriceUnit.setText("元/" + lineListBean.getUnit_name());
            tvAmount.setText(Tools.subZeroAndDot(Tools.to2dotString(lineListBean.getAmount())) + "元");
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tools.isFastClick()) return;
                    // Save only closes the dialog and refreshes the list, because the watchers
                    // have already written every edit into the line. Cancel and close keep those
                    // edits too.
                    bottomDialogUtil.getBottomDialog().dismiss();
                    notifyDataSetChanged();
                }
            });
            tvDCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tools.isFastClick()) return;
                    bottomDialogUtil.getBottomDialog().dismiss();
                }
            });
            ibtnClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Tools.isFastClick()) return;
                    bottomDialogUtil.getBottomDialog().dismiss();
                }
            });
            // Text that does not parse counts as 0, so clearing the quantity makes the line's
            // quantity and amount 0 until a number is entered.
            etQty.addTextChangedListener(new MyTextWatcher() {
                @Override
                protected void onTextChanged(CharSequence s) {
                    String qtyStr = etQty.getText().toString();
                    String priceStr = etUnitPrice.getText().toString();
                    double qty = 0;
                    double price = 0;
                    try {
                        qty = Double.parseDouble(qtyStr);
                    } catch (Exception e) {
                    }
                    try {
                        price = Double.parseDouble(priceStr);
                    } catch (Exception e) {
                    }
                    double amount = qty * price;
                    tvAmount.setText(Tools.subZeroAndDot(Tools.to2dotString(amount)) + "元");
                    lineListBean.setAmount(amount);
                    lineListBean.setUnit_price(price);
                    lineListBean.setReturn_qty(qty);
                }
            });

            // Mirrors the quantity watcher, except that it also copies the price into unit_cost.
            etUnitPrice.addTextChangedListener(new MyTextWatcher() {
                @Override
                protected void onTextChanged(CharSequence s) {
                    String qtyStr = etQty.getText().toString();
                    String priceStr = etUnitPrice.getText().toString();
                    double qty = 0;
                    double price = 0;
                    try {
                        qty = Double.parseDouble(qtyStr);
                    } catch (Exception e) {
                    }
                    try {
                        price = Double.parseDouble(priceStr);
                    } catch (Exception e) {
                    }
                    double amount = qty * price;
                    tvAmount.setText(Tools.subZeroAndDot(Tools.to2dotString(amount)) + "元");
                    lineListBean.setAmount(amount);
                    lineListBean.setUnit_cost(price);
                    lineListBean.setUnit_price(price);
                    lineListBean.setReturn_qty(qty);
                }
            });
        }

        /**
         * Reuses the scrap-line layout with return labels. The note row is hidden, and the check
         * box is shown only for editable purchase-order returns.
         */
        class TuiHuoLineViewHolder extends RecyclerView.ViewHolder {

            private TextView tvSkuCode;
            private TextView tvSkuName;
            private TextView tvScrapQty;
            private TextView tvMajorUnitName;
            private TextView tvHandDesc;
            private TextView tvHandOnQty;
            private LinearLayout llNote;
            private TextView tvNoteDesc;
            private TextView tvNote;
            private TextView tvPrice;
            private TextView tvAmountDesc;
            private TextView tvAmount;
            private TextView tvCountDesc;
            private TextView priceType;
            private ImageView iv_check;

            public TuiHuoLineViewHolder(View itemView) {
                super(itemView);
                tvSkuCode = (TextView) itemView.findViewById(R.id.tv_sku_code);
                tvSkuName = (TextView) itemView.findViewById(R.id.tv_sku_name);
                tvScrapQty = (TextView) itemView.findViewById(R.id.tv_scrap_qty);
                tvMajorUnitName = (TextView) itemView.findViewById(R.id.tv_major_unit_name);
                tvHandDesc = (TextView) itemView.findViewById(R.id.tv_hand_desc);
                tvHandOnQty = (TextView) itemView.findViewById(R.id.tv_hand_on_qty);
                llNote = (LinearLayout) itemView.findViewById(R.id.ll_note);
                tvNoteDesc = (TextView) itemView.findViewById(R.id.tv_note_desc);
                tvNote = (TextView) itemView.findViewById(R.id.tv_note);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
                tvAmountDesc = (TextView) itemView.findViewById(R.id.tv_amount_desc);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                tvCountDesc = (TextView) itemView.findViewById(R.id.tv_count_desc);
                iv_check = itemView.findViewById(R.id.iv_check);
                priceType = itemView.findViewById(R.id.price_type);
                priceType.setText("采购价");
                tvCountDesc.setText("退货数量");
                tvNoteDesc.setText("退货备注");
                tvAmountDesc.setText("退货金额");
                llNote.setVisibility(View.INVISIBLE);
                // Check-box visibility is fixed when the holder is created, from returnType and
                // the order status at that moment; later binds do not change it.
                if (returnType == 1) {
                    if (tuiHuoOrderJs == null || tuiHuoOrderJs.getStatus_id() == 0 || tuiHuoOrderJs.getStatus_id() == 30 || tuiHuoOrderJs.getStatus_id() == 20 || tuiHuoOrderJs.getStatus_id() == 19) {
                        iv_check.setVisibility(View.VISIBLE);
                    } else {
                        iv_check.setVisibility(View.GONE);
                    }
                } else {
                    iv_check.setVisibility(View.GONE);
                }
            }
        }
    }
}
