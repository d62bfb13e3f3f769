/*
 * Shows a purchase list passed in as JSON, lets the user edit each line's price, quantity and unit
 * in a bottom dialog, pick a supplier and a purchase date, and submits the result as a new
 * purchase order. The "resultData" intent extra is parsed into purcharseListJs. Its line list is
 * shown by the adapter, edited in place by the line dialog, and summed into the total after each
 * confirm. toSavePurchase checks supplier, date and quantities before savePurchase posts an order
 * built from lines with a positive quantity. On success the new order id is handed to
 * AddPurchaseOrderActivity. The unit fields and unit text views are shared by the line dialog and
 * the unit picker, so a picked unit only reaches the dialog opened most recently.
 */
package com.evtenix.ousicanteen.activitys.invoicing.caigou;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.invoicing.caigou.adapter.ChoiceUnitAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.caigou.adapter.PurchaseNeedsAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.AddPurchaseOrderActivity;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.purchasebean.PurchaseOrderBackBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PurcharseItemJs;
import com.evtenix.ousicanteen.http.entity.PurcharseListJs;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.http.entity.PurchaseOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.http.entity.VendorJs;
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

public class CreatePurchaseOrderActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView mTvPurchaseOrderNo;
    private TextView mTvPurchaseOrderData;
    /**
     * These three labels are fields rather than locals so the unit picker's click listener can
     * relabel the open line dialog; each call to initPurchaseDialog points them at the new
     * dialog's views.
     */
    private TextView tvPriceUnit;
    private TextView tvUnit;
    private TextView tvNumUnit;

    /**
     * Being static, this raw JSON is shared by every instance of the activity and is overwritten
     * by each onCreate.
     */
    private static String resultData;

    private TextView mTvSupplier;

    private RelativeLayout mRlChoiceSupplier;
    private RecyclerView mRvPurchaseFood;
    PurchaseNeedsAdapter mAdapter;
    /**
     * The purchase lines being edited; the line dialog replaces entries here by position and
     * initData and the confirm handler sum prices over it.
     */
    List<PurcharseItemJs> PurcharseItemJslist;
    private TextView mTvFoodAmount;
    private TextView mTvFoodNum;
    private TextView mTvCreate;
    private TextView mTvPurchaseData;
    private RelativeLayout mRlChoicePurchaseData;
    private PurcharseListJs purcharseListJs;
    /**
     * Starts out null, so toSavePurchase refuses to save until the date row has been tapped at
     * least once.
     */
    private String purchase_data;//采购日期

    private BottomDialogUtil bottomDialogUtil;
    private BottomDialogUtil UnitbottomDialogUtil;
    private View viewDialog;
    private View UnitviewDialog;
    List<String> optionList = new ArrayList<>();
    private String currentSupplier;
    /**
     * Vendor id matched by name from the picker selection; an empty value blocks saving in
     * toSavePurchase.
     */
    private String currentSupplierID;
    /**
     * Pending unit for the open line dialog: seeded from the item when the dialog opens, replaced
     * by a unit-picker choice, and written back to the item only when the dialog is confirmed.
     */
    String currentUnitId = "";
    String currentUnitName = "";
    /**
     * Guards savePurchase against a second submission while a save request is still in flight.
     */
    private boolean isSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_purchase_order);

        // The extra must hold a purchase list in JSON; the parsed object supplies the order
        // number, order date and lines used by every later step.
        resultData = getIntent().getStringExtra("resultData");
        purcharseListJs = JSON.parseObject(resultData, PurcharseListJs.class);
        PurcharseItemJslist = purcharseListJs.getPurchaseLineList();
        // Title "采购清单" means "purchase list"; the header's right-hand text is reused as the "添加食材"
        // (add ingredient) button handled in onClick.
        tvTitle.setText("采购清单");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setText("添加食材");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        initView();
    }

    /**
     * Binds the views, fills the header from the parsed list, and wires line taps to the edit
     * dialog. It finishes with initData, which needs mTvFoodNum and mTvFoodAmount to be bound
     * first.
     */
    private void initView() {
        mTvPurchaseOrderNo = (TextView) findViewById(R.id.tv_purchase_order_no);
        mTvPurchaseOrderNo.setText(purcharseListJs.getPurchaseOrderNo());
        mTvPurchaseOrderData = (TextView) findViewById(R.id.tv_purchase_order_data);
        mTvPurchaseOrderData.setText(purcharseListJs.getOdate());
        mTvSupplier = (TextView) findViewById(R.id.tv_supplier);
        mRlChoiceSupplier = (RelativeLayout) findViewById(R.id.rl_choice_supplier);
        mRlChoiceSupplier.setOnClickListener(this);
        mRvPurchaseFood = (RecyclerView) findViewById(R.id.rv_purchase_food);
        mTvFoodAmount = (TextView) findViewById(R.id.tv_food_amount);
        mTvFoodNum = (TextView) findViewById(R.id.tv_food_num);
        mTvCreate = (TextView) findViewById(R.id.tv_create);
        mTvCreate.setOnClickListener(this);

        mRvPurchaseFood.setLayoutManager(new WrapContentLinearLayoutManager(this));
        mAdapter = new PurchaseNeedsAdapter(CreatePurchaseOrderActivity.this, purcharseListJs.getPurchaseLineList());
        mAdapter.setOnItemClickListener(new PurchaseNeedsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PurcharseItemJs purcharseItem, int position) {
                initPurchaseDialog(purcharseItem, position);
            }
        });
        mRvPurchaseFood.setAdapter(mAdapter);
        mTvPurchaseData = (TextView) findViewById(R.id.tv_purchase_data);
        mRlChoicePurchaseData = (RelativeLayout) findViewById(R.id.rl_choice_purchase_data);
        mRlChoicePurchaseData.setOnClickListener(this);
        initData();
    }

    /**
     * Builds a fresh bottom dialog for one line each time it is tapped. The dialog is prefilled
     * from the item, its amount label is kept as price times quantity, and on confirm the values
     * are written back into the item at posiotin.
     */
    private void initPurchaseDialog(final PurcharseItemJs purcharseItem, final int posiotin) {
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_purchase_line_layout);
        viewDialog = bottomDialogUtil.getViewDialog();
        currentUnitId = purcharseItem.getUnitId();
        currentUnitName = purcharseItem.getUnitName();

        TextView tvFoodName = viewDialog.findViewById(R.id.tv_food_name);
        ImageButton btnClose = viewDialog.findViewById(R.id.ibtn_close);
        final EditText etPrice = viewDialog.findViewById(R.id.et_price);
        // Both inputs use the same price filter, so quantity entry follows the same character
        // rules as the price.
        etPrice.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        final EditText etNum = viewDialog.findViewById(R.id.et_purchase_num);
        etNum.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        TextView tvConfirm = viewDialog.findViewById(R.id.tv_comfirm);
        final TextView tvAmount = viewDialog.findViewById(R.id.tv_amount);
        tvUnit = viewDialog.findViewById(R.id.tv_unit);
        LinearLayout llChoiceUnit = viewDialog.findViewById(R.id.ll_choice_unit);
        tvPriceUnit = viewDialog.findViewById(R.id.tv_price_unit);
        tvNumUnit = viewDialog.findViewById(R.id.tv_num_unit);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });
        // Keeps the cursor at the end after each edit and recomputes the amount only when both
        // fields hold something other than empty or a lone ".", which would make
        // Double.parseDouble throw; e.g. price 2.5 and quantity 4 show 10 formatted by
        // Tools.getDoubleTwoPoint.
        etPrice.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                etPrice.setSelection(s.length());
                String count = etNum.getText().toString();
                if (!TextUtils.isEmpty(count) && !count.equals(".") && s.length() > 0 && !s.toString().equals(".")) {
                    double amount = Double.parseDouble(count) * Double.parseDouble(s.toString());
                    tvAmount.setText(Tools.getDoubleTwoPoint(amount));
                }
            }
        });
        // Mirror of the price watcher: a quantity change multiplies by the current price, under
        // the same empty and "." checks.
        etNum.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                etNum.setSelection(s.length());
                String price = etPrice.getText().toString();
                if (!TextUtils.isEmpty(price) && !price.equals(".") && s.length() > 0 && !s.toString().equals(".")) {
                    double amount = Double.parseDouble(price) * Double.parseDouble(s.toString());
                    tvAmount.setText(Tools.getDoubleTwoPoint(amount));
                }
            }
        });

        // Rejects an empty or "." price or quantity with a toast ("please enter unit
        // price/quantity") and keeps the dialog open; otherwise it commits the edit and refreshes
        // the list and total.
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String price = etPrice.getText().toString();
                String count = etNum.getText().toString();
                if(TextUtils.isEmpty(price)){
                    Toast.makeText(CreatePurchaseOrderActivity.this,"请输入采购单价",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(price.equals(".")){
                    Toast.makeText(CreatePurchaseOrderActivity.this,"请输入采购单价",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(TextUtils.isEmpty(count)){
                    Toast.makeText(CreatePurchaseOrderActivity.this,"请输入采购数量",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(count.equals(".")){
                    Toast.makeText(CreatePurchaseOrderActivity.this,"请输入采购数量",Toast.LENGTH_SHORT).show();
                    return;
                }
                bottomDialogUtil.getBottomDialog().dismiss();
                // The price is stored as the string produced by Tools.getDoubleTwoPoint, which the
                // totals later parse back with Double.parseDouble.
                purcharseItem.setUnitPrice(Tools.getDoubleTwoPoint(Double.parseDouble(price)));
                purcharseItem.setQtyPurchase(Double.parseDouble(count));
                purcharseItem.setUnitId(currentUnitId);
                purcharseItem.setUnitName(currentUnitName);
                PurcharseItemJslist.set(posiotin, purcharseItem);
                mAdapter.setNewData(PurcharseItemJslist);
                double totalPrice = 0;
                for (PurcharseItemJs purcharseItemJ : PurcharseItemJslist) {
                    double price1 = totalPrice + Double.parseDouble(purcharseItemJ.getUnitPrice()) * purcharseItemJ.getQtyPurchase();
                    totalPrice = Tools.getTwoBeoforePoint(price1);
                }
                mTvFoodAmount.setText(totalPrice + "");
            }
        });
        tvFoodName.setText(purcharseItem.getMaterialName());
        // The initial amount is computed from the item's stored values, so its unit price must
        // already be a parseable number.
        tvAmount.setText(Tools.getDoubleTwoPoint(purcharseItem.getQtyPurchase() * Double.parseDouble(purcharseItem.getUnitPrice())));
        tvUnit.setText(purcharseItem.getUnitName());
        tvPriceUnit.setText("元/" + purcharseItem.getUnitName());
        tvNumUnit.setText(purcharseItem.getUnitName());
        // The text is set after the watchers are attached, so these two calls also run the amount
        // recalculation.
        etNum.setText(Tools.to2dotString(purcharseItem.getQtyPurchase()));
        etPrice.setText(purcharseItem.getUnitPrice());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            // The purchase date is stored as today before the picker opens, so tapping this row
            // sets a date even if none is picked; the picker shows year, month and day only.
            case R.id.rl_choice_purchase_data://采购日期
                purchase_data = DateUtil.getCurrentDate();
                DateUtil.initCustomTimePicker(this, purchase_data, new boolean[]{true, true, true, false, false, false},
                        false, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                purchase_data = DateUtil.getTime(date);
                                mTvPurchaseData.setText(purchase_data);
                            }
                        }).show();
                break;
            case R.id.tv_create:
                toSavePurchase();
                break;
            // Loads the vendors of the current store and shows their names in an options picker;
            // an empty or missing list gives a "no supplier data" toast instead.
            case R.id.rl_choice_supplier://选择供应商
                Map<String, String> map = new HashMap<>();
                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                RetofitM.getInstance().request("/app/purchasesku/showVendors", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        if (simpleDataResult.getResult() == 1) {
                            final List<VendorJs> vendorJsList = JSON.parseArray(simpleDataResult.getData(), VendorJs.class);
                            if (vendorJsList == null || vendorJsList.size() == 0) {
                                Tools.showToast("没有供应商数据");
                                return;
                            }
                            // optionList is reused between taps, so it is cleared before
                            // refilling; its order follows vendorJsList.
                            optionList.clear();
                            for (int i = 0; i < vendorJsList.size(); i++) {
                                optionList.add(vendorJsList.get(i).getVendor_name());
                            }
                            OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    String tx = optionList.get(options1);
                                    mTvSupplier.setText(tx);
                                    currentSupplier = tx;
                                    // The id is found by matching the chosen name, so if two
                                    // vendors share a name the first one's id is taken.
                                    for (VendorJs vendor : vendorJsList) {
                                        if (TextUtils.equals(vendor.getVendor_name(), tx)) {
                                            currentSupplierID = vendor.getVendor_id();
                                            break;
                                        }
                                    }
                                }
                            }).setTitleText("选择供应商")
                                    .setSelectOptions(0).build();
                            pvOptions.setPicker(optionList);
                            pvOptions.show();

                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                break;
            case R.id.tv_ref_time:
                // Opens the ingredient-adding screen with the current lines, order number and
                // date; the result callback here does nothing.
                MaterialAddActivity.startThisActivity("222", purcharseListJs.getPurchaseLineList(), purcharseListJs.getPurchaseOrderNo(),
                        purcharseListJs.getOdate(), CreatePurchaseOrderActivity.this,
                        new BaseActivityNew.OnActivityResultBack() {
                    @Override
                    public void onResult(Intent data) {
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the units available for material foodId and shows them in a bottom list with unitId
     * marked as the current one. A tap stores the chosen id and name in
     * currentUnitId/currentUnitName and relabels the open line dialog's unit views.
     */
    private void initUnitDialog(String foodId, final String unitId) {

        Map<String, String> map = new HashMap<>();
        map.put("material_id", foodId);
        Log.d("material_id","material_id="+foodId);
        RetofitM.getInstance().post("/mapp/product/getUnitsById", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1) {
                    // Unit data is read from the result's rows, while the vendor and save calls
                    // read getData.
                    final List<UnitJs> unitJsList = JSON.parseArray(simpleDataResult.getRows(), UnitJs.class);
                    if (unitJsList != null && unitJsList.size() > 0) {
                        UnitbottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_list_layout);
                        UnitviewDialog = UnitbottomDialogUtil.getViewDialog();
                        TextView tvTitle = UnitviewDialog.findViewById(R.id.tv_title);
                        tvTitle.setText("请选择单位");
                        ImageButton btnClose = UnitviewDialog.findViewById(R.id.ibtn_close);
                        btnClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UnitbottomDialogUtil.getBottomDialog().dismiss();
                            }
                        });
                        RecyclerView rvDialogList = UnitviewDialog.findViewById(R.id.rv_dialog_list);
                        View.OnClickListener unitListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Each row's tag must hold its Integer position in unitJsList,
                                // which ChoiceUnitAdapter is expected to set.
                                int position = (Integer) view.getTag();
                                currentUnitId = unitJsList.get(position).getUnit_id();
                                currentUnitName = unitJsList.get(position).getUnit_name();
                                UnitbottomDialogUtil.getBottomDialog().dismiss();
                                tvUnit.setText(currentUnitName);
                                tvPriceUnit.setText("元/" + currentUnitName);
                                tvNumUnit.setText(currentUnitName);
                            }
                        };
                        ChoiceUnitAdapter chooseMsgAdapter = new ChoiceUnitAdapter(CreatePurchaseOrderActivity.this,
                                unitJsList, unitListener);
                        chooseMsgAdapter.setUnit(unitId);
                        rvDialogList.setLayoutManager(new WrapContentLinearLayoutManager(CreatePurchaseOrderActivity.this));
                        rvDialogList.setAdapter(chooseMsgAdapter);
                    } else {
                        Tools.showToast("获取单位失败！");
                    }
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }


    /**
     * Checks run in order: supplier, then purchase date, then quantities; the first failure shows
     * a toast and stops.
     */
    private void toSavePurchase() {

        if (TextUtils.isEmpty(currentSupplierID)) {
            Tools.showToast("请选择供应商!");
            return;
        }
        if (TextUtils.isEmpty(purchase_data)) {
            Tools.showToast("请选择采购日期!");
            return;
        }
        String foodName = "";
        boolean isCount = true;
        String foodNameStr = "";
        // Collects every line whose quantity is exactly 0 into foodNameStr and records the last
        // such material in foodName; any zero quantity clears isCount.
        for (int i = 0; i < PurcharseItemJslist.size(); i++) {
            double count = PurcharseItemJslist.get(i).getQtyPurchase();
            if (PurcharseItemJslist.get(i).getQtyPurchase() == 0) {
                if (foodNameStr.length() == 0) {
                    foodNameStr = PurcharseItemJslist.get(i).getMaterialName();
                } else {
                    foodNameStr = foodNameStr + "," + PurcharseItemJslist.get(i).getMaterialName();
                }
                count = PurcharseItemJslist.get(i).getQtyPurchase();
                if (count == 0) {
                    foodName = PurcharseItemJslist.get(i).getMaterialName();
                    isCount = false;
                }
                foodNameStr = foodNameStr + "采购数量为" + count + "\n";
            }
        }
        // A zero quantity on any line stops the save with a toast naming the last zero line found,
        // e.g. "请填写白菜的采购量" (please enter the quantity for that item).
        if (!isCount) {
            Tools.showToast("请填写" + foodName + "的采购量");
            return;
        }
        // When foodNameStr is non-empty, a confirm dialog lists those lines and saves only if the
        // user commits; when it is empty the order is saved straight away.
        if (foodNameStr.length() > 0) {
            final DialogUtil dialogUtil = new DialogUtil(CreatePurchaseOrderActivity.this);
            DialogUtil.ViewHolder holder = dialogUtil.getViewHolder();
            holder.tvDialogContent.setText(foodNameStr + "，\n是否确定生成采购单?");
            holder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtil.disMiss();
                    savePurchase();
                }
            });
        } else {
            savePurchase();
        }
    }

    /**
     * Builds a PurchaseOrderJs from the store, organisation, supplier, date and positive-quantity
     * lines. It posts that order as JSON under the "purchaseOrder" key and, on success, opens the
     * created order and closes this screen.
     */
    private void savePurchase() {
        if(isSave){
            return;
        }
        // Set before the request and cleared in the callback for success and failure alike, so a
        // failed save can be retried but repeated taps during a request are ignored.
        isSave = true;
        showLoading();
        PurchaseOrderJs orderJs = new PurchaseOrderJs();
        orderJs.setOdate(DateUtil.getCurrentTime());
        orderJs.setStoreId(SharePreUtil.getInstance().getCurStore().getWh_id());
        orderJs.setOrgId(SharePreUtil.getInstance().getCurOrgId());
        // This replaces the current time set a few lines above, so the order date sent is the one
        // from the incoming list.
        orderJs.setOdate(purcharseListJs.getOdate());
        orderJs.setStatusId(20);
        orderJs.setPurchase_date(purchase_data);
        orderJs.setVendorId(currentSupplierID);
        orderJs.setVendorName(currentSupplier);

        List<PurchaseLine> purchaseLineList = new ArrayList<>();
        for (int i = 0; i < PurcharseItemJslist.size(); i++) {
            // Only lines with a quantity above zero become order lines, and purchaseCount is the
            // number of lines kept, not a sum of quantities.
            if (PurcharseItemJslist.get(i).getQtyPurchase() > 0) {
                PurchaseLine purchaseLine = new PurchaseLine();
                purchaseLine.setMaterialId(PurcharseItemJslist.get(i).getMaterialId());
                purchaseLine.setMaterialName(PurcharseItemJslist.get(i).getMaterialName());
                purchaseLine.setQtyPurchase(PurcharseItemJslist.get(i).getQtyPurchase());
                purchaseLine.setUnitId(PurcharseItemJslist.get(i).getUnitId());
                purchaseLine.setUnitName(PurcharseItemJslist.get(i).getUnitName());
                purchaseLine.setUnitPrice(PurcharseItemJslist.get(i).getUnitPrice());
                purchaseLineList.add(purchaseLine);
            }
        }
        orderJs.setPurchaseCount("" + purchaseLineList.size());
        orderJs.setPurchaseLineList(purchaseLineList);
        Map<String, String> purchaseOrder = new HashMap<>();
        purchaseOrder.put("purchaseOrder", Tools.toJson(orderJs,1));
        RetofitM.getInstance().request("/app/purchasesku/addPurchaseOrder", purchaseOrder, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                isSave = false;
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    Tools.showToast("保存成功！");
                    Gson gson = new Gson();
                    // The response data is parsed with Gson to get the new order's id and status,
                    // which AddPurchaseOrderActivity receives as "purchase" and "status_id".
                    PurchaseOrderBackBean bean = gson.fromJson(simpleDataResult.getData(), PurchaseOrderBackBean.class);
                    Intent intent = new Intent(CreatePurchaseOrderActivity.this, AddPurchaseOrderActivity.class);
                    intent.putExtra("purchase", bean.getOrderId());
                    intent.putExtra("status_id", bean.getStatus_id());
                    startActivity(intent);
                    finish();
                } else {
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }

    /**
     * Fills the footer: the count counts every line, including zero-quantity ones, and the total
     * adds unit price times quantity, passing each running sum through Tools.getTwoBeoforePoint.
     */
    @Override
    public void initData() {

        double totalPrice = 0;
        for (PurcharseItemJs purcharseItemJ : PurcharseItemJslist) {
            double price = totalPrice + Double.parseDouble(purcharseItemJ.getUnitPrice()) * purcharseItemJ.getQtyPurchase();
            totalPrice = Tools.getTwoBeoforePoint(price);
        }
        mTvFoodNum.setText("共" + PurcharseItemJslist.size() + "件商品");
        mTvFoodAmount.setText(totalPrice + "");
    }
}
