/*
 * Builds a return order for the current store's warehouse, either prefilled from a purchase order
 * passed in the launching Intent or started empty and filled through the stock selector. Items
 * live in the GoodsAdapter list; tapping a row opens a bottom dialog whose text watchers write
 * quantity, price and amount straight back into that row's item, and the adapter's getItemCount
 * refreshes the total and item-count labels. A vendor comes from the order or from a vendor picker
 * filled by a network call. Submitting checks vendor and lines, asks for confirmation, then posts
 * the whole order as one JSON string and finishes with RESULT_OK on success.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.invoicing.output.SelectStockActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.http.entity.PurchaseOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.VendorJs;
import com.evtenix.ousicanteen.utils.DialogUtil;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.MyTextWatcher;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TuiHuoAddOrderActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvReturnType;
    private TextView tvVendorName;
    private TextView tvWhName;
    private RecyclerView rvListGoods;
    private TextView tvGoodsNumber;
    private TextView tvTotalAmount;
    private TextView tvAddFood;
    private TextView tvCancel;
    private TextView tvCreateTuiHuoOrder;
    private GoodsAdapter goodsAdapter;
    private TextView tvQtyStork;
    /**
     * Set only in purchase-order mode; the submit handler reads its order id only when returnType
     * is not 0, which holds only after that mode set it.
     */
    private PurchaseOrderJs purchaseOrderJs;
    /**
     * Filled from the purchase order or from a vendor picked in the dialog; submit stops with a
     * toast while it is empty.
     */
    private String vendor_id;
    /**
     * Shared by the vendor picker and the item editor: each opening creates a new instance here,
     * so the close and save handlers always act on the dialog opened last.
     */
    BottomDialogUtil bottomDialogUtil;
    View viewDialog;
    private TextView tvDTitle;
    private EditText etUnitPrice;
    private TextView tvPriceUnit;
    private EditText etQty;
    private TextView tvUnit;
    private TextView tvAmount;
    private TextView tvDCancel;
    private View viewRight;
    private TextView tvSave;
    private ImageButton ibtnClose;
    VendorAdapter vendorAdapter;
    private RecyclerView rvDialogList;
    private TextView tvDialogTitle;
    //默认自定义退货
    int returnType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class supplies mainMenu, tvTitle and mActivity, so its onCreate has to run
        // before they are used below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_huo_add_order);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("添加退货单");

        tvReturnType = findViewById(R.id.tv_return_type);
        tvVendorName = findViewById(R.id.tv_vendor_name);
        tvWhName = findViewById(R.id.tv_wh_name);
        rvListGoods = findViewById(R.id.rv_list_goods);
        tvQtyStork = findViewById(R.id.tv_qty_stock);
        tvGoodsNumber = findViewById(R.id.tv_goods_number);
        tvTotalAmount = findViewById(R.id.tv_total_amount);
        tvAddFood = findViewById(R.id.tv_add_food);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCreateTuiHuoOrder = findViewById(R.id.tv_create_tui_huo_order);

        tvVendorName.setOnClickListener(this);
        tvWhName.setOnClickListener(this);
        tvAddFood.setOnClickListener(this);
        tvCreateTuiHuoOrder.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        rvListGoods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        goodsAdapter = new GoodsAdapter();
        rvListGoods.setAdapter(goodsAdapter);

        // The warehouse label is display only; its click case does nothing, and submit reads the
        // store id again from SharePreUtil.
        tvWhName.setText(SharePreUtil.getInstance().getCurStore().getWh_name() + "");
        String selectedGoodsStr = getIntent().getStringExtra("selectedGoods");
        // The null-or-empty check below on this list picks the mode: a non-empty list means the
        // screen was opened from a purchase order.
        List<PurchaseLine> purchaseLineList= JSON.parseArray(selectedGoodsStr,PurchaseLine.class);

        tvQtyStork.setVisibility(View.GONE);
        if(purchaseLineList != null && purchaseLineList.size() != 0){
            //根据采购单生成退货单
            returnType=1;

            tvQtyStork.setVisibility(View.VISIBLE);
            String cai_gou_order = getIntent().getStringExtra("cai_gou_order");
            // In this mode the launcher is expected to also pass the purchase order itself, since
            // its number, vendor and id are read without a null check.
            purchaseOrderJs = JSON.parseObject(cai_gou_order, PurchaseOrderJs.class);

            tvReturnType.setText("采购单 "+purchaseOrderJs.getPurchaseNumber());
            tvVendorName.setText(purchaseOrderJs.getVendorName());
            vendor_id = purchaseOrderJs.getVendorId();
            //添加食材
            ArrayList<TuiHuoItemJs> goodsData = new ArrayList<>();

            for (int i = 0; i < purchaseLineList.size(); i++) {
                PurchaseLine purchaseLine = purchaseLineList.get(i);
                String materialName = purchaseLine.getMaterialName();
                String skuId = purchaseLine.getMaterialId();
                String unitName =  purchaseLine.getUnit_name();
                String unitId =  purchaseLine.getUnitId();
                double qty = purchaseLine.getQtyPurchase();
                // A missing or unparseable unit price leaves 0 here, which makes submit refuse the
                // line until a price is typed in the item editor.
                double unitPrice = 0;
                try {
                    unitPrice = Double.parseDouble(purchaseLine.getUnitPrice());
                } catch (Exception e) {
                }
                TuiHuoItemJs tuiHuoItemJs = new TuiHuoItemJs();
                tuiHuoItemJs.setSku_id(skuId);
                tuiHuoItemJs.setSku_name(materialName);
                tuiHuoItemJs.setUnit_name(unitName);
                tuiHuoItemJs.setUnit_id(unitId);
                tuiHuoItemJs.setUnit_price(unitPrice);
                goodsData.add(tuiHuoItemJs);
                // The purchased quantity is only for display in each row's purchase column; no
                // return quantity or amount is set on the new lines, so each must be edited before
                // submit.
                tuiHuoItemJs.setPurchase_qty(qty);
            }
            // Replaces the adapter list and triggers a rebind, which also refreshes the total and
            // count labels through getItemCount.
            goodsAdapter.setDataList(goodsData);
        }else{
            //自定义退货单
            returnType=0;
            // Custom mode: vendor and items both have to be chosen by hand.
            tvReturnType.setText("自定义退货");
        }



    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used by the add-items case in onClick. A result switches the
        // screen to custom mode and replaces the whole list, so lines typed earlier are only kept
        // if the selector returns them again; vendor_id and purchaseOrderJs keep their old values.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            returnType=0;
            tvQtyStork.setVisibility(View.GONE);
            //添加食材
            ArrayList<TuiHuoItemJs> goodsData = new ArrayList<>();
        String selectedList = data.getStringExtra("selectedList");
        // Each selected entry is read by key: sku_name, material_id (stored as the sku id),
        // unit_name and unit_id. Price, quantity and amount are not carried over, so every
        // returned line starts without them.
        JSONArray jsonArray = JSON.parseArray(selectedList);
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            String sku_name = jsonObject.getString("sku_name");
            String sku_id = jsonObject.getString("material_id");
            String unitName = jsonObject.getString("unit_name");
            String unitId = jsonObject.getString("unit_id");

            TuiHuoItemJs tuiHuoItemJs = new TuiHuoItemJs();
            tuiHuoItemJs.setSku_id(sku_id);
            tuiHuoItemJs.setSku_name(sku_name);
            tuiHuoItemJs.setUnit_name(unitName);
            tuiHuoItemJs.setUnit_id(unitId);
            goodsData.add(tuiHuoItemJs);
        }
            goodsAdapter.setDataList(goodsData);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            // Reached only from the vendor picker, whose close button is wired to this listener;
            // the item editor gives its own close button a separate listener.
            case R.id.ibtn_close:
                bottomDialogUtil.getBottomDialog().dismiss();
                break;
            case R.id.tv_add_food:
                //选择食材，传入已选列表
                ArrayList dataList = goodsAdapter.dataList;
                if(dataList !=null){
                    mActivity.startActivityForResult(new Intent(mActivity, SelectStockActivity.class)
                            .putExtra("dataList",""+ Tools.toJson(dataList,1)), 1);
                }else{
                    mActivity.startActivityForResult(new Intent(mActivity, SelectStockActivity.class), 1);

                }

                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_vendor_name:
                //选择供应商
                bottomDialogUtil = new BottomDialogUtil();
                bottomDialogUtil.creatDialog(mActivity, R.layout.dialog_bottom_list_layout, false);
                viewDialog = bottomDialogUtil.getViewDialog();
                tvDialogTitle = viewDialog.findViewById(R.id.tv_title);
                ibtnClose = viewDialog.findViewById(R.id.ibtn_close);
                rvDialogList = viewDialog.findViewById(R.id.rv_dialog_list);
                tvDialogTitle.setText("选择供应商");
                ibtnClose.setOnClickListener(this);

                rvDialogList.setLayoutManager(new WrapContentLinearLayoutManager(mActivity));
                vendorAdapter = new VendorAdapter(mActivity);
                vendorAdapter.setOnItemClick(new VendorAdapter.OnItemClick() {
                    @Override
                    public void onClickItem(VendorJs vendorJs) {
                        tvVendorName.setText(vendorJs.getVendor_name());
                        vendor_id = vendorJs.getVendor_id();
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                rvDialogList.setAdapter(vendorAdapter);

                //请求网络获取供应商列表
                HashMap<String, String> vendorMap=new HashMap<>();
                // The store id for the vendor query comes from getStore(), while the warehouse
                // label and the submit request use getCurStore().
                vendorMap.put("store_id",SharePreUtil.getInstance().getStore().getWh_id());
                showLoading();
                RetofitM.getInstance().post("/app/purchasesku/showVendors", vendorMap, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult response) {
                        disMissLoading();
                        int result = response.getResult();
                        if (result == 1){
                            List<VendorJs> vendorJsList = JSON.parseArray(response.getData(), VendorJs.class);
                            if (vendorJsList == null || vendorJsList.size() == 0){
                                Tools.showToast("没有供应商数据");
                            }else{
                                // The dialog is shown before the data is set; setDataList on the
                                // adapter then fills the already visible list.
                                bottomDialogUtil.getBottomDialog().show();
                                vendorAdapter.setDataList(vendorJsList);
                            }
                        }else {
                            Tools.showToast(response.getMessage());
                        }
                    }
                });
                break;
            case R.id.tv_wh_name:
                //不需要处理仓库名称

                break;
            //生成退货单
            case R.id.tv_create_tui_huo_order:
                // The checks run in order: vendor first, then that at least one line exists, then
                // that every line has a non-zero return quantity and unit price.
                if (TextUtils.isEmpty(vendor_id)) {
                    Tools.showToast("请选择供应商");
                    return;
                }
                ArrayList<TuiHuoItemJs> dataList1 = goodsAdapter.dataList;
                if (dataList1 != null && dataList1.size() != 0) {
                    boolean canCommit = true;
                    String name = "";
                    String qtyOrPrice = "";
                    //提示最后一个未填写完整的食材
                    for (int i = 0; i < dataList1.size(); i++) {
                        TuiHuoItemJs tuiHuoItemJs = dataList1.get(i);
                        if (tuiHuoItemJs.getReturn_qty() == 0) {
                            canCommit = false;
                            qtyOrPrice = "退货量";
                            name = tuiHuoItemJs.getSku_name();
                        }
                        if (tuiHuoItemJs.getUnit_price() == 0) {
                            canCommit = false;
                            qtyOrPrice = "单价";
                            name = tuiHuoItemJs.getSku_name();
                        }
                    }
                    if (!canCommit) {
                        Tools.showToast("请输入" + name + qtyOrPrice);
                        return;
                    }
                }else {
                    Tools.showToast("请添加退货食材");
                    return;
                }

                    // Nothing is sent until the user confirms in this dialog; the request is built
                    // inside the commit handler from the values current at that moment.
                    DialogUtil dialogUtil = new DialogUtil(mActivity);
                    dialogUtil.getViewHolder().tvDialogContent.setText("是否确定生成退货单？");
                dialogUtil.getViewHolder().tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The server gets a single form field, returnOrderStr, holding the JSON of
                        // orderMap; lineList inside it is the adapter's own item objects as
                        // serialized by Tools.toJson.
                        HashMap<String, String> params = new HashMap<>();
                        HashMap<String, Object> hashMap = new HashMap<>();
                        HashMap<String, Object> orderMap = new HashMap<>();
                        orderMap.put("org_id", SharePreUtil.getInstance().getCurOrgId() + "");
                        orderMap.put("vendor_id", vendor_id + "");
                        orderMap.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id() + "");
                        // purchase_id ties the return to the source purchase order and is added
                        // only in purchase-order mode; a custom return omits the key.
                        if (returnType != 0){
                            orderMap.put("purchase_id", purchaseOrderJs.getOrderId() + "");
                        }
                        orderMap.put("lineList", dataList1);
                        params.put("returnOrderStr",Tools.toJson(orderMap,1));
                        RetofitM.getInstance().post("/mapp/returnOrder/addReturnOrder", params, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult response) {
                                // The dialog closes whatever the result code; the screen finishes
                                // with RESULT_OK only on success, with the server message shown as
                                // a toast.
                                int result = response.getResult();
                                dialogUtil.disMiss();
                                if (result == 1) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                                Tools.showToast(response.getMessage());
                            }
                        });
                    }
                });

                break;
        }
    }

    /**
     * 退货单列表适配器
     */
    class GoodsAdapter extends RecyclerView.Adapter {

        /**
         * Null until setDataList is first called; getItemCount and the add-items case both treat
         * null as an empty list.
         */
        private ArrayList<TuiHuoItemJs> dataList;

        public GoodsAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new GoodsViewHolder(getLayoutInflater().inflate(R.layout.item_tui_huo_goods, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Views are bound fresh on every bind from the item's current fields, so after the
            // editor's save calls notifyDataSetChanged the row shows the values written by the
            // watchers.
            GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;

            // Captured as a local so the click handler below edits this exact item object, not
            // whatever sits at the position later.
            TuiHuoItemJs tuiHuoItemJs = dataList.get(position);
            goodsViewHolder.tvSkuName.setText(tuiHuoItemJs.getSku_name());
            goodsViewHolder.tvUnitPrice.setText(Tools.subZeroAndDot(Tools.to2dotString(tuiHuoItemJs.getUnit_price())) + "元/" + tuiHuoItemJs.getUnit_name());
            goodsViewHolder.tvQty.setText(Tools.subZeroAndDot(tuiHuoItemJs.getReturn_qty() + "") + tuiHuoItemJs.getUnit_name());
            goodsViewHolder.tvAmount.setText("¥" + Tools.subZeroAndDot(Tools.to2dotString(tuiHuoItemJs.getAmount())));
            //采购量
            if(returnType == 0){
                //隐藏
                goodsViewHolder.tvQtyStore.setVisibility(View.GONE);
            }else{
                //显示
                goodsViewHolder.tvQtyStore.setVisibility(View.VISIBLE);

                goodsViewHolder.tvQtyStore.setText(Tools.subZeroAndDot(tuiHuoItemJs.getPurchase_qty() + "") + tuiHuoItemJs.getUnit_name());
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap builds a new editor dialog and rebinds the shared activity fields
                    // to its views, replacing any references left by an earlier dialog.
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

                    // The fields are filled before the text watchers are attached, so this initial
                    // fill does not run the recalculation or write back into the item.
                    tvDTitle.setText(tuiHuoItemJs.getSku_name());
                    etUnitPrice.setText(Tools.subZeroAndDot(Tools.to2dotString(tuiHuoItemJs.getUnit_price())));
                    etQty.setText(Tools.subZeroAndDot("" + tuiHuoItemJs.getReturn_qty()));
                    tvUnit.setText(tuiHuoItemJs.getUnit_name());
                    tvPriceUnit.setText("元/" + tuiHuoItemJs.getUnit_name());
                    tvAmount.setText(Tools.subZeroAndDot(Tools.to2dotString(tuiHuoItemJs.getAmount())) + "元");

                    // Save only closes the dialog and rebinds the list; the item already holds the
                    // typed values, because the watchers write them on every change. Cancel and
                    // close below likewise only dismiss.
                    tvSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //关闭对话框
                            bottomDialogUtil.getBottomDialog().dismiss();
                            notifyDataSetChanged();
                        }
                    });
                    tvDCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogUtil.getBottomDialog().dismiss();
                        }
                    });


                    ibtnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialogUtil.getBottomDialog().dismiss();
                        }
                    });

                    // Both watchers share one rule: read both fields, treat empty or unparseable
                    // text as 0, set amount = quantity × price, show it, and store all three on
                    // the item. Example: quantity "2.5" and price "4" give amount 10, shown as
                    // 10元.
                    etQty.addTextChangedListener(new MyTextWatcher() {
                        @Override
                        protected void onTextChanged(CharSequence s) {

                            String etQtyStr = etQty.getText().toString();
                            String etUnitPriceStr = etUnitPrice.getText().toString();
                            double qty = 0;
                            double unitPrice = 0;
                            try {
                                qty = Double.parseDouble(etQtyStr);
                            } catch (Exception e) {
                            }
                            try {
                                unitPrice = Double.parseDouble(etUnitPriceStr);
                            } catch (Exception e) {
                            }
                            double amount = qty * unitPrice;
                            tvAmount.setText(Tools.subZeroAndDot(Tools.to2dotString(amount)) + "元");

                            tuiHuoItemJs.setAmount(amount);
                            tuiHuoItemJs.setUnit_price(unitPrice);
                            tuiHuoItemJs.setReturn_qty(qty);
                        }
                    });
                    //设置金额输入过滤器
                    etQty.setFilters(new InputFilter[]{new EditInputPriceFilter()});


                    // Same calculation as the quantity watcher, so the amount stays correct
                    // whichever of the two fields changes last.
                    etUnitPrice.addTextChangedListener(new MyTextWatcher() {
                        @Override
                        protected void onTextChanged(CharSequence s) {

                            String etQtyStr = etQty.getText().toString();
                            String etUnitPriceStr = etUnitPrice.getText().toString();
                            double qty = 0;
                            double unitPrice = 0;
                            try {
                                qty = Double.parseDouble(etQtyStr);
                            } catch (Exception e) {
                            }
                            try {
                                unitPrice = Double.parseDouble(etUnitPriceStr);
                            } catch (Exception e) {
                            }
                            double amount = qty * unitPrice;
                            tvAmount.setText(Tools.subZeroAndDot(Tools.to2dotString(amount)) + "元");


                            tuiHuoItemJs.setAmount(amount);
                            tuiHuoItemJs.setUnit_price(unitPrice);
                            tuiHuoItemJs.setReturn_qty(qty);
                        }
                    });
                    //设置金额输入过滤器
                    etUnitPrice.setFilters(new InputFilter[]{new EditInputPriceFilter()});
                }
            });
        }

        /**
         * Besides the count, this sums every line's amount and writes the total and item-count
         * labels; RecyclerView calls it after each notifyDataSetChanged, which keeps the footer in
         * step. Example: amounts 10 and 2.5 give a total of 12.5 and a count of 2; a null or empty
         * list shows 0 for both.
         */
        @Override
        public int getItemCount() {
            //同时刷新合计金额和商品数量
            int allItemCount = 0;
            if (dataList != null && dataList.size() !=0){
                double allItemPrice = 0;
                for (int i = 0; i < dataList.size(); i++) {
                    TuiHuoItemJs tuiHuoItemJs = dataList.get(i);
                    double amount = tuiHuoItemJs.getAmount();
                    allItemPrice +=amount;
                }
                tvTotalAmount.setText(""+Tools.subZeroAndDot(Tools.to2dotString(allItemPrice)));
                tvGoodsNumber.setText("共"+dataList.size()+"件商品");
            }else{
                tvTotalAmount.setText("0");
                tvGoodsNumber.setText("共0件商品");
            }
            if (dataList != null){
                allItemCount = dataList.size();
            }
            return allItemCount;
        }

        /**
         * Keeps the caller's list object itself rather than a copy, so the editor, the add-items
         * extra and submit all read and change that same list.
         */
        public void setDataList(ArrayList<TuiHuoItemJs> goodsData) {
            this.dataList = goodsData;
            notifyDataSetChanged();
        }

        /**
         * Holds the five row views looked up once per inflated row; the purchase column view
         * exists in every row and is only shown or hidden at bind time.
         */
        class GoodsViewHolder extends RecyclerView.ViewHolder {
            private TextView tvSkuName;
            private TextView tvUnitPrice;
            private TextView tvQty;
            private TextView tvAmount;
            private TextView tvQtyStore;


            public GoodsViewHolder(@NonNull View itemView) {
                super(itemView);
                tvSkuName = itemView.findViewById(R.id.tv_sku_name);
                tvUnitPrice = itemView.findViewById(R.id.tv_unit_price);
                tvQty = itemView.findViewById(R.id.tv_qty);
                tvAmount = itemView.findViewById(R.id.tv_amount);
                tvQtyStore = itemView.findViewById(R.id.tv_qty_store);
            }
        }
    }
}
