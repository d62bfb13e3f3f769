/*
 * Shows a purchase order handed in as a JSON string and turns its ticked lines into a receiving
 * order. The user can edit each line's quantity and unit price, tick lines, pick a vendor and
 * share the order to WeChat. startThisActivity puts the JSON and a date both in static fields and
 * in intent extras; onCreate and onNewIntent parse the JSON into purcharseListJs and call
 * initData. initData binds the order's line list to the adapter and fetches vendors to preset
 * currentVendor and currentVendorID. Adapter edits change the PurcharseItemJs objects in place,
 * and creatPutStorageOrder reads the same list back from the adapter, so edits and ticks reach the
 * request.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.ReceiveLineBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters.PutStoragePresenter;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PurcharseItemJs;
import com.evtenix.ousicanteen.http.entity.PurcharseListJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.VendorJs;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.utils.WechatShareManager;
import com.evtenix.ousicanteen.widget.DialogInputCaiGou;
import com.evtenix.ousicanteen.widget.OrderCreateDialog;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 采购单界面
 */
public class CaiGouDanActivity extends BaseActivityNew implements View.OnClickListener {
    private TextView tvVendorName;
    private TextView tv_total_price;
    private TextView tvPurchaseNumber;
    private TextView tvOdate;
    private RecyclerView rvCaiGou;
    private CaigouDanAdapter caiGouAdapter;
    private TextView tvSendToWechat;
    private TextView tvCreateRuKuDan;
    private CaiGouDanActivity mActivity;
    /**
     * Written both by startThisActivity and by onCreate; onNewIntent parses this static value
     * rather than the extras of the intent it receives.
     */
    private static String resultData;
    private static String mStartDate;
    private PurcharseListJs purcharseListJs;
    private String yyyy_mm_dd;
    /**
     * Vendor names shown in the picker, in the same order as the fetched vendor list, so a picker
     * index maps straight back to a vendor; cleared and refilled on each fetch.
     */
    List<String> optionList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_cai_gou_dan);
        yyyy_mm_dd = getIntent().getStringExtra("yyyy_mm_dd");
        resultData = getIntent().getStringExtra("resultData");
        // purcharseListJs must be non-null from here on, because initData and every click handler
        // read it without checks.
        purcharseListJs = JSON.parseObject(resultData, PurcharseListJs.class);

        tvTitle.setText("采购清单");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setText("添加食材");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        tvVendorName = (TextView) findViewById(R.id.tv_vendor_name);
        tvVendorName.setOnClickListener(this);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tvPurchaseNumber = (TextView) findViewById(R.id.tv_purchase_number);
        tvOdate = (TextView) findViewById(R.id.tv_odate);
        rvCaiGou = (RecyclerView) findViewById(R.id.rv_cai_gou);
        tvSendToWechat = (TextView) findViewById(R.id.tv_send_to_wechat);
        tvSendToWechat.setOnClickListener(this);
        tvCreateRuKuDan = (TextView) findViewById(R.id.tv_create_ru_ku_dan);
        tvCreateRuKuDan.setOnClickListener(this);

        // The adapter is created and attached before initData, because initData hands the order
        // lines to it.
        rvCaiGou.setLayoutManager(new WrapContentLinearLayoutManager(this));
        caiGouAdapter = new CaigouDanAdapter();
        rvCaiGou.setAdapter(caiGouAdapter);
        initData();
    }

    /**
     * The static fields are set before startActivity, so an onNewIntent call on a running instance
     * parses this newest JSON.
     */
    public static void startThisActivity(Activity mActivity, String yyyy_mm_dd, String resultData) {
        CaiGouDanActivity.resultData = resultData;
        mStartDate = yyyy_mm_dd;
        mActivity.startActivity(new Intent(mActivity, CaiGouDanActivity.class).putExtra("yyyy_mm_dd", yyyy_mm_dd)
                .putExtra("resultData", resultData));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        yyyy_mm_dd = getIntent().getStringExtra("yyyy_mm_dd");
        // With no stored JSON there is nothing to parse, so the screen keeps its current order.
        if (resultData == null) {
            return;
        }
        purcharseListJs = JSON.parseObject(resultData, PurcharseListJs.class);
        initData();
    }

    @Override
    public void initData() {
        // The adapter keeps the list reference it is given, and quantity, price and tick changes
        // are made on these item objects.
        caiGouAdapter.setDataList(purcharseListJs.getPurchaseLineList());
        tvPurchaseNumber.setText(purcharseListJs.getPurchaseNumber());
        tvOdate.setText(purcharseListJs.getOdate());
        //获取供应商
        Map<String, String> params = new HashMap<>();
        // The vendor list is requested for the current store, keyed by that store's warehouse id.
        params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getInstance().post("/app/purchasesku/showVendors", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                // A result of 1 is treated as success; any other result is ignored here, leaving
                // the vendor fields as they were.
                if (simpleDataResult.getResult() == 1) {
                    List<VendorJs> vendorJsList = JSON.parseArray(simpleDataResult.getData(), VendorJs.class);
                    if (vendorJsList != null && vendorJsList.size() > 0) {
                        // The first vendor becomes the default. An empty list leaves
                        // currentVendorID unset, so creating the receiving order stops with the
                        // "please choose a vendor" toast until one is picked.
                        VendorJs vendorJs = vendorJsList.get(0);
                        tvVendorName.setText(vendorJs.getVendor_name());
                        currentVendor = vendorJs.getVendor_name();
                        currentVendorID = vendorJs.getVendor_id();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id: the menu button closes the screen, and the other
        // three start the share, the receiving-order flow and the vendor picker.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_send_to_wechat:
                //分享到微信
                Map<String, String> params = new HashMap<>();
                // Share parameters come from the parsed order, not from the adapter edits.
                params.put("yyyy_mm_dd", purcharseListJs.getOdate());
                params.put("store_id", purcharseListJs.getStoreId());
                params.put("order_id", purcharseListJs.getOrderId());
                RetofitM.getInstance().post("/app/purchasesku/showSentToWechatURL", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        if (simpleDataResult.getResult() == 1) {
                            // On success the returned data is used as the shared page's link, and
                            // the description is the toString of the order's line list.
                            WechatShareManager.ShareContent shareContent = WechatShareManager.getInstance(mActivity)
                                    .getShareContentWebpag("采购单", purcharseListJs.getPurchaseLineList().toString(), simpleDataResult.getData(), R.mipmap.logo_base);
                            WechatShareManager.getInstance(mActivity).shareByWebchat(shareContent, 0);
                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                break;
            case R.id.tv_create_ru_ku_dan:
                creatPutStorageOrder();
                break;
            case R.id.tv_vendor_name:
                // Reuses the params variable declared in the share case, since a switch shares one
                // scope; vendors are fetched again on every tap so the picker shows the current
                // list.
                params = new HashMap<>();
                params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                RetofitM.getInstance().post("/app/purchasesku/showVendors", params, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        if (simpleDataResult.getResult() == 1) {
                            List<VendorJs> vendorJsList = JSON.parseArray(simpleDataResult.getData(), VendorJs.class);

                            if (vendorJsList == null || vendorJsList.size() == 0) {
                                Tools.showToast("没有供应商数据");
                                return;
                            }
                            // Cleared first so names from an earlier fetch do not stay in the
                            // picker.
                            optionList.clear();
                            for (int i = 0; i < vendorJsList.size(); i++) {
                                optionList.add(vendorJsList.get(i).getVendor_name());
                            }
                            OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // options1 indexes optionList, and the id is then found by
                                    // name. With duplicate names the first match wins: two vendors
                                    // named "A" with ids 5 and 7 give id 5.
                                    String vendorName = optionList.get(options1);
                                    tvVendorName.setText(vendorName);
                                    currentVendor = vendorName;
                                    for (VendorJs vendorJs : vendorJsList) {
                                        if (TextUtils.equals(vendorJs.getVendor_name(), vendorName)) {
                                            currentVendorID = vendorJs.getVendor_id();
                                            break;
                                        }
                                    }
                                }
                            }).setTitleText("选择供应商")
                                    .setSelectOptions(0)
                                    .build();
                            pvOptions.setPicker(optionList);
                            pvOptions.show();
                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                break;

        }
    }

    /**
     * 生成入库单
     */
    private void creatPutStorageOrder() {
        //校验数据
        List<PurcharseItemJs> purcharseItemJsList = caiGouAdapter.getmDataList();
        // The confirmation dialog only opens if at least one line is ticked.
        boolean isDian = false;
        for (int i = 0; i < purcharseItemJsList.size(); i++) {
            if (purcharseItemJsList.get(i).isSelected()) {
                isDian = true;
            }
        }
        if (!isDian) {
            Tools.showToast("请选择入库材料");
            return;
        }

        //生成入库单
        OrderCreateDialog dialog = new OrderCreateDialog(this);
        OrderCreateDialog.ViewHolder viewHolder = dialog.getViewHolder();
        viewHolder.tvDialogTitle.setText("是否生成入库单？");
        viewHolder.ivDialogImage.setImageResource(R.mipmap.img_cai_gou);
        viewHolder.tvCreateSubmit.setText("生成入库单");
        viewHolder.tvCreateSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading is shown before the vendor and line checks, so each early return below
                // must hide it again.
                showLoading();
                PutStorageManagerBean putStorageManagerBean = new PutStorageManagerBean();
                putStorageManagerBean.setTime(purcharseListJs.getOdate());
                putStorageManagerBean.setStoreId(purcharseListJs.getStoreId());
                putStorageManagerBean.setOrgId(purcharseListJs.getOrgId());
                putStorageManagerBean.setStatus("20");
                // The vendor is checked only when the dialog's submit button is pressed, not
                // before the dialog opens.
                if (TextUtils.isEmpty(currentVendorID)) {
                    disMissLoading();
                    Tools.showToast("请选择供应商");
                    return;
                }
                putStorageManagerBean.setVendorId(currentVendorID);
                putStorageManagerBean.setTitle(currentVendor);
                List<ReceiveLineBean> receiveLineBeanList = new ArrayList<>();
                if (purcharseItemJsList == null || purcharseItemJsList.size() == 0) {
                    disMissLoading();
                    Tools.showToast("请选择入库材料");
                    return;
                }
                // Only ticked lines are copied. The purchase quantity becomes both the received
                // and the needed quantity, as a string: 2.5 becomes "2.5".
                for (int i = 0; i < purcharseItemJsList.size(); i++) {
                    PurcharseItemJs purcharseItemJs = purcharseItemJsList.get(i);
                    if (purcharseItemJsList.get(i).isSelected()) {
                        ReceiveLineBean receiveLineBean = new ReceiveLineBean();
                        receiveLineBean.setMaterialId(purcharseItemJs.getMaterialId());
                        receiveLineBean.setMaterialName(purcharseItemJs.getMaterialName());
                        receiveLineBean.setQtyReceive("" + purcharseItemJs.getQtyPurchase());
                        receiveLineBean.setUnitPrice(purcharseItemJs.getUnitPrice());
                        receiveLineBean.setUnitId(purcharseItemJs.getUnitId());
                        receiveLineBean.setUnitName(purcharseItemJs.getUnitName());
                        receiveLineBean.setQtyNeed("" + purcharseItemJs.getQtyPurchase());
                        receiveLineBeanList.add(receiveLineBean);
                    }
                }
                // The receive count equals the number of ticked lines copied above.
                putStorageManagerBean.setReceiveCount(receiveLineBeanList.size());
                putStorageManagerBean.setReceiveLineList(receiveLineBeanList);
                PutStoragePresenter.updateReceive(putStorageManagerBean, new IBaseListener() {
                    @Override
                    public void onSuccess(Object object) {
                        disMissLoading();
                        String receiveId = "";
                        // The dialog closes only when the result data is JSON holding a non-empty
                        // receiveId. A missing key throws JSONException, which is caught, and then
                        // falls through to the error toast, as any other outcome does.
                        if (object instanceof SimpleDataResult) {
                            SimpleDataResult simleResult = (SimpleDataResult) object;
                            String data = simleResult.getData();
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                receiveId = jsonObject.getString("receiveId");
                                if (!TextUtils.isEmpty(receiveId)) {
                                    dialog.disMiss();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        Tools.showToast("数据有误，请去入库管理中查看");
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // On failure the dialog stays open so the user can retry.
                        Tools.showToast(errorMsg);
                        disMissLoading();
                    }
                });
            }
        });
    }

    /**
     * Stay null until initData's vendor fetch or a picker choice sets them; creatPutStorageOrder
     * requires currentVendorID to be non-empty.
     */
    private String currentVendorID;
    private String currentVendor;

    /**
     * Binds the order lines to rows and handles their clicks itself. Each clickable view carries
     * its row position as a tag, so one listener serves every row.
     */
    public class CaigouDanAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<PurcharseItemJs> mDataList;

        public void setDataList(List<PurcharseItemJs> mDataList) {
            this.mDataList = mDataList;
            notifyDataSetChanged();
        }

        public List<PurcharseItemJs> getmDataList() {
            return mDataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = getLayoutInflater().inflate(R.layout.item_cai_gou_dan, parent, false);
            return new CaiGouDanViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CaiGouDanViewHolder caiGouViewHolder = (CaiGouDanViewHolder) holder;
            PurcharseItemJs purcharseItemJs = mDataList.get(position);
            caiGouViewHolder.tvMaterialName.setText(purcharseItemJs.getMaterialName());
            // The quantity is a double, so 3 shows as "3.0"; the underline marks the field as
            // editable.
            caiGouViewHolder.tvQtySuggest.setText(purcharseItemJs.getQtyPurchase() + "");
            caiGouViewHolder.tvQtySuggest.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            caiGouViewHolder.tvUnitPrice.setText(purcharseItemJs.getUnitPrice());
            caiGouViewHolder.tvUnitPrice.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            caiGouViewHolder.tvAmount.setText(purcharseItemJs.getAmount());
            //点击事件
            caiGouViewHolder.tvMaterialName.setOnClickListener(this);
            caiGouViewHolder.tvUnitPrice.setOnClickListener(this);
            caiGouViewHolder.tvAmount.setOnClickListener(this);
            caiGouViewHolder.tvQtySuggest.setOnClickListener(this);

            // Tags are refreshed on every bind, so after notifyDataSetChanged the positions read
            // in onClick match the current rows.
            caiGouViewHolder.tvMaterialName.setTag(position);
            caiGouViewHolder.tvUnitPrice.setTag(position);
            caiGouViewHolder.tvAmount.setTag(position);
            caiGouViewHolder.tvQtySuggest.setTag(position);
            // The tick image only reflects the item's selected flag; tapping the name or amount
            // toggles it.
            caiGouViewHolder.ivSelGou.setSelected(purcharseItemJs.isSelected());
            //计算总价格
            double totalAmount = 0;
            for (int i = 0; i < mDataList.size(); i++) {
                totalAmount += Double.parseDouble(mDataList.get(i).getAmount());
            }
            tv_total_price.setText("¥ -" + Tools.to2dotString(totalAmount));

        }


        @Override
        public int getItemCount() {
            // A null list gives zero rows, so the adapter is safe to attach before setDataList is
            // called.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public void onClick(View v) {
            // The tag holds the position from the last bind.
            int position = (int) v.getTag();
            PurcharseItemJs purcharseItemJs = mDataList.get(position);
            if (v.getId() == R.id.tv_qty_suggest) {
                //修改采购的数量
                DialogInputCaiGou dialogInputCaiGou = new DialogInputCaiGou(mActivity);
                DialogInputCaiGou.ViewHolder viewHolder = dialogInputCaiGou.getViewHolder();
                viewHolder.tvFoodName.setText(purcharseItemJs.getMaterialName());
                viewHolder.tvUnit.setText(purcharseItemJs.getUnitName());
                // The quantity field accepts digits only here, unlike the price dialog, which also
                // allows decimals.
                viewHolder.etQyt.setInputType(InputType.TYPE_CLASS_NUMBER);//输入数字
                viewHolder.etQyt.setFilters(new InputFilter[]{new EditInputPriceFilter()});           //金额过滤器
                viewHolder.tvUpdateSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed first; empty input then leaves the item
                        // unchanged.
                        dialogInputCaiGou.disMiss();
                        String quantity = viewHolder.etQyt.getText().toString();
                        if (TextUtils.isEmpty(quantity)) {
                            return;
                        }
                        //更新数量
                        purcharseItemJs.setQtyPurchase(Double.parseDouble(quantity));
                        //更新总价
                        double qtyPurchase = Double.parseDouble((quantity));
                        double unitPrice = Double.parseDouble(purcharseItemJs.getUnitPrice());
                        double amount = qtyPurchase * unitPrice;
                        purcharseItemJs.setAmount(amount + "");
                        // Rebinding every row also refreshes the total price text.
                        notifyDataSetChanged();
                    }
                });
            } else if (v.getId() == R.id.tv_unit_price) {
                //修改单价
                DialogInputCaiGou dialogInputEditCaiGou = new DialogInputCaiGou(mActivity);
                DialogInputCaiGou.ViewHolder viewHolder = dialogInputEditCaiGou.getViewHolder();
                viewHolder.tvFoodName.setText(purcharseItemJs.getMaterialName());
                viewHolder.tv_desc.setText("单价修改:");
                viewHolder.etQyt.setHint("输入单价");
                viewHolder.etQyt.setFilters(new InputFilter[]{new EditInputPriceFilter()});           //金额过滤器
                // Decimal input is allowed so prices like 3.5 can be entered.
                viewHolder.etQyt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                viewHolder.tvUnit.setText("元/" + purcharseItemJs.getUnitName());
                viewHolder.tvUpdateSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogInputEditCaiGou.disMiss();
                        String quantity = viewHolder.etQyt.getText().toString();
                        if (TextUtils.isEmpty(quantity)) {
                            return;
                        }
                        //更新单价
                        purcharseItemJs.setUnitPrice(quantity);
                        //更新总价
                        double qtyPurchase = Double.parseDouble(quantity);
                        qtyPurchase = qtyPurchase * Double.parseDouble("" + (purcharseItemJs.getQtyPurchase()));
                        purcharseItemJs.setAmount(qtyPurchase + "");
                        notifyDataSetChanged();
                    }
                });
            } else {

                // Any other tagged view (the material name or amount) toggles the line's
                // selection, which creatPutStorageOrder later uses to choose lines.
                purcharseItemJs.setSelected(!purcharseItemJs.isSelected());
                notifyDataSetChanged();
            }

        }

        /**
         * Looks up the five row views from the item layout once per holder, for reuse across
         * binds.
         */
        public class CaiGouDanViewHolder extends RecyclerView.ViewHolder {
            private View rootView;
            private TextView tvMaterialName;
            private TextView tvQtySuggest;
            private TextView tvUnitPrice;
            private TextView tvAmount;
            private ImageView ivSelGou;

            public CaiGouDanViewHolder(View itemView) {
                super(itemView);
                this.rootView = itemView;
                tvMaterialName = (TextView) itemView.findViewById(R.id.tv_material_name);
                tvQtySuggest = (TextView) itemView.findViewById(R.id.tv_qty_suggest);
                tvUnitPrice = (TextView) itemView.findViewById(R.id.tv_unit_price);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
                ivSelGou = (ImageView) itemView.findViewById(R.id.iv_sel_gou);
            }
        }
    }
}
