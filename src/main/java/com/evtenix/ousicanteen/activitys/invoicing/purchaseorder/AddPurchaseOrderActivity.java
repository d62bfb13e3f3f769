/*
 * Lets the user create, edit, cancel or convert a purchase order, keeping its food lines in one
 * in-memory list that the screen, the dialogs and the server calls read and replace. The status
 * passed in by the starting intent picks one of three modes in setViewType: -1 for a new order, 19
 * for a saved order that stays editable, and any other value for a read-only order whose main
 * button turns it into a stock-receiving order. Line selections come back from
 * AddPurchaseFoodActivity (request 36) and bulk quantities from BatchInputActivity (request 33)
 * through onActivityResult. Each of those, like every edit and delete, ends in setTextAmount so
 * the shown total matches the list. Saving and cancelling change the status and call setViewType
 * again, which rebuilds the adapter and reloads the order from the server.
 */
package com.evtenix.ousicanteen.activitys.invoicing.purchaseorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.BatchInputActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.invoicing.caigou.adapter.ChoiceUnitAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.purchaseorder.adapter.PurchaseFoodAdapter;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.NewPutStorageInfoActivity;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.BatchInputBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.PutStorageManagerBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.bean.ReceiveLineBean;
import com.evtenix.ousicanteen.activitys.invoicing.putstorage.presenters.PutStoragePresenter;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.IBaseListener;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.PurchaseLine;
import com.evtenix.ousicanteen.http.entity.PurchaseOrderJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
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

import org.json.JSONException;

/**
 * Handles every registered click itself through onClick, which switches on the view id.
 */
public class AddPurchaseOrderActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Server id of the order being shown, from the "purchase" extra; empty or null for a new
     * order. After a successful save it is replaced with the returned id, so later reloads and the
     * cancel call target the saved order.
     */
    private String purchase_no = "";
    /**
     * Mode selector from the "status_id" extra, -1 when the extra is absent. Compared with -1 and
     * 19 throughout to decide whether editing is allowed. It is overwritten after a save (19 or
     * 20) and after a cancel (400).
     */
    private int StatusId = -1;

    private TextView mTvPurchaseNumber, mTvVendorName, mTvPurchaseUser, mTvCreatedDate;
    private TextView mTvPurchaseDate, mTvPurchaseStatus;
    private TextView mTvPutNum, mTvCancelPurchase, mSaveChangePurchase;
    private TextView mTvFoodAmount, mTvFoodNum, mTvCreate;
    private RecyclerView mRvPurchaseFood;
    PurchaseFoodAdapter mAdapter;
    /**
     * Last order parsed by initData, null until a load succeeds. savePurchase copies its order id,
     * order date and number, and addPutStorageOrder reads its lines, so that path needs a
     * completed load.
     */
    private PurchaseOrderJs mPurchaseOrderJs;

    private ImageView mIcPurchaseDate, mIcPutNum, mIcVendor, mIvStatusIcl;
    private LinearLayout llVendorName, llPurchaseDate;

    /**
     * Bottom sheet for one line's price, quantity and unit, recreated on each opening by
     * initPurchaseDialog.
     */
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;

    /**
     * Bottom sheet listing the units of a material, rebuilt by initUnitDialog each time the units
     * are fetched.
     */
    private BottomDialogUtil UnitbottomDialogUtil;
    private View UnitviewDialog;

    /**
     * Theme colors resolved once in onCreate; setViewType and setStatus use them, so they must be
     * set before initView runs.
     */
    int common_Brand1_color;
    int common_level1_base_color;
    int common_red1_danger_color;
    int common_orange1_tips_color;
    int common_green_complete_color;

    /**
     * Drawable ids picked for the light or dark theme in onCreate.
     */
    private int ic_add_food;
    private int sel_blue_food;


    private LinearLayout mLlPutNum, ll_add_food, mButtonCtrlLayout;

    /**
     * Working list of order lines. Several paths assign a new list to this field instead of
     * changing it in place, and each of them hands it to the adapter again with setNewData.
     */
    List<PurchaseLine> PurchaseproductList = new ArrayList<>();
    /**
     * JSON of the current lines, handed to AddPurchaseFoodActivity so it can see what is already
     * chosen.
     */
    String dataList;

    /**
     * Vendor names shown in the picker, in the same order as the vendor list they were built from,
     * so a picker index maps back to a name.
     */
    List<String> optionList = new ArrayList<>();
    /**
     * Selected vendor name and id, filled from the loaded order or from the vendor picker. A
     * non-empty id is required before a save with status 20.
     */
    private String currentSupplier;
    private String currentSupplierID;
    /**
     * Purchase date string sent with the order. It is required for status 20 and is reset to today
     * whenever the date picker opens.
     */
    String mDate;

    /**
     * True while an addPurchaseOrder request is in flight, so repeated taps do not send a second
     * save. It is cleared on each early return and in the response callback.
     */
    boolean isSave = false;

    /**
     * Unit chosen in the line dialog. It is seeded from the line when the dialog opens, changed
     * only by the unit picker, and written back to the line on confirm.
     */
    String currentUnitId = "";
    String currentUnitName = "";
    // 采购明细弹窗中的单位显示
    TextView tvUnit, tvPriceUnit, tvNumUnit;

    /**
     * Order total sent by savePurchase. It is taken from the server in initData and recomputed by
     * setTextAmount after any change to the lines.
     */
    double tatal_amount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_purchase_order);
        // The order id and status are read before initView because setViewType, called from it,
        // branches on both.
        purchase_no = getIntent().getStringExtra("purchase");
        StatusId = getIntent().getIntExtra("status_id", -1);
        // The main menu acts as a close button; onClick finishes the activity for R.id.main_menu.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        // Colors and theme images are resolved before initView so setViewType can apply them right
        // away.
        common_Brand1_color = ColorsStore.getColorByName("common_Brand1_color");
        common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");
        ic_add_food = Tools.setLightDarkImage(R.mipmap.icon_multiple_choise_light, R.mipmap.icon_multiple_choise_dark);
        sel_blue_food = Tools.setLightDarkImage(R.drawable.sel_blue_sel_food_light, R.drawable.sel_blue_sel_food_dark);
        common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
        common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
        common_green_complete_color =  ColorsStore.getColorByName("common_green_complete_color");
        initView();
    }

    /**
     * Applies the mode held in StatusId to the buttons and header, builds a fresh adapter with its
     * click handlers and reloads the order when an id is known. It runs from initView and again
     * after each successful save or cancel, so every call replaces the adapter on the list view.
     */
    private void setViewType() {
        // An order still at status 19 shows the same title as a brand-new order; any other saved
        // status shows the detail title.
        if (TextUtils.isEmpty(purchase_no)||StatusId == 19) {
            tvTitle.setText("添加采购单");
        } else {
            tvTitle.setText("采购单详情");
        }
        // New order: no cancel button, since nothing exists on the server yet. Both save buttons
        // and the bulk-quantity row are shown, and the adapter gets the extra true argument used
        // in both editable modes.
        if (StatusId == -1) {
            mTvCancelPurchase.setVisibility(View.GONE);
            mSaveChangePurchase.setVisibility(View.VISIBLE);
            mTvCreate.setVisibility(View.VISIBLE);
            mTvCreate.setText("生成采购单");
            mLlPutNum.setVisibility(View.VISIBLE);
            mAdapter = new PurchaseFoodAdapter(this, true);
            mIcPutNum.setBackgroundResource(ic_add_food);
            mTvVendorName.setTextColor(common_Brand1_color);
            mTvPurchaseDate.setTextColor(common_Brand1_color);


        } else if (StatusId == 19) {
            mTvCancelPurchase.setVisibility(View.VISIBLE);
            mSaveChangePurchase.setVisibility(View.VISIBLE);
            mTvCreate.setVisibility(View.VISIBLE);
            mTvCreate.setText("生成采购单");
            mLlPutNum.setVisibility(View.VISIBLE);
            mAdapter = new PurchaseFoodAdapter(this, true);
            mIcPutNum.setBackgroundResource(ic_add_food);
            mTvVendorName.setTextColor(common_Brand1_color);
            mTvPurchaseDate.setTextColor(common_Brand1_color);

        } else {
            mTvCancelPurchase.setVisibility(View.VISIBLE);
            mSaveChangePurchase.setVisibility(View.GONE);
            mTvCreate.setVisibility(View.VISIBLE);
            mTvCreate.setText("生成入库单");
            mIcVendor.setVisibility(View.GONE);
            mIcPurchaseDate.setVisibility(View.GONE);
            mLlPutNum.setVisibility(View.GONE);
            mAdapter = new PurchaseFoodAdapter(this);
            mIcPutNum.setBackgroundResource(ic_add_food);
            ll_add_food.setVisibility(View.GONE);
            mTvVendorName.setTextColor(common_level1_base_color);
            mTvPurchaseDate.setTextColor(common_level1_base_color);

        }

        mAdapter.setOnItemClickListener(new PurchaseFoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PurchaseLine purchase, int position, boolean isAddFood) {
                // isAddFood marks the adapter's add entry, which opens the food picker just like
                // the add-food row does. Taps on ordinary lines open the edit dialog only in the
                // two editable modes; read-only taps do nothing.
                if (isAddFood) {
                    Intent intent = new Intent(mActivity, AddPurchaseFoodActivity.class);
                    // The current lines are passed as JSON so the picker starts from the existing
                    // selection; the reply arrives as request 36.
                    dataList = Tools.toJson(PurchaseproductList, 1);
                    intent.putExtra("dataList", dataList);
                    startActivityForResult(intent, 36);
                } else {
                    if (StatusId == -1 || StatusId == 19) {
                        initPurchaseDialog(purchase, position);
                    }

                }
            }
        });

        mAdapter.setOnLongItemClickListener(new PurchaseFoodAdapter.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(PurchaseLine purchase, final int position) {

                final DialogUtil mDialogUtil = new DialogUtil(AddPurchaseOrderActivity.this);
                Dialog cDialog = mDialogUtil.getCDialog();
                if (cDialog != null) {
                    cDialog.setCanceledOnTouchOutside(false);
                }
                DialogUtil.ViewHolder viewHolder = mDialogUtil.getViewHolder();
                viewHolder.tvDialogTitle.setVisibility(View.GONE);
                String materialName = null;
                if (PurchaseproductList.size() > position) {
                    PurchaseLine purchaseLine = PurchaseproductList.get(position);
                    if (purchaseLine != null) {
                        materialName = purchaseLine.getMaterialName();
                    }
                }
                viewHolder.tvDialogContent.setText("确定删除 " + materialName + " 食材？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the line from the working list, then refreshes the list and
                        // recomputes the total so the count and amount labels follow the deletion.
                        PurchaseLine remove = PurchaseproductList.remove(position);
                        mDialogUtil.disMiss();
                        mAdapter.notifyDataSetChanged();
                        setTextAmount();
                    }
                });
            }
        });

        // The new adapter replaces any adapter set by an earlier call.
        mRvPurchaseFood.setLayoutManager(new LinearLayoutManager(this));
        mRvPurchaseFood.setAdapter(mAdapter);


        // 请求数据
        if (!TextUtils.isEmpty(purchase_no)) {
            // A new order has nothing to load. After a save or cancel, purchase_no holds the order
            // id, so this reload brings the screen back in line with the server.
            initData();
        }
    }

    /**
     * Binds the views and routes the clickable ones to onClick. For vendor and date both the text
     * and its surrounding row are registered, so a tap on either opens the picker. setViewType
     * runs last because it reads all of these views.
     */
    private void initView() {

        mTvPurchaseNumber = (TextView) findViewById(R.id.tv_purchase_number);
        mTvVendorName = (TextView) findViewById(R.id.tv_vendor_name);
        llVendorName = (LinearLayout) findViewById(R.id.ll_vendor_name);
        mTvVendorName.setOnClickListener(this);
        llVendorName.setOnClickListener(this);
        mIcVendor = (ImageView) findViewById(R.id.ic_vendor);
        mTvPurchaseUser = (TextView) findViewById(R.id.tv_purchase_user);
        mTvCreatedDate = (TextView) findViewById(R.id.tv_created_date);
        mTvPurchaseDate = (TextView) findViewById(R.id.tv_purchase_date);
        llPurchaseDate = (LinearLayout) findViewById(R.id.ll_purchase_date);
        mTvPurchaseDate.setOnClickListener(this);
        llPurchaseDate.setOnClickListener(this);
        mIcPurchaseDate = (ImageView) findViewById(R.id.ic_purchase_date);
        mTvPurchaseStatus = (TextView) findViewById(R.id.tv_purchase_status);
        mIvStatusIcl = (ImageView) findViewById(R.id.iv_status_ic);

        mIcPutNum = (ImageView) findViewById(R.id.ic_put_num);
        mTvPutNum = (TextView) findViewById(R.id.tv_put_num);
        mLlPutNum = (LinearLayout) findViewById(R.id.ll_put_num);
        mLlPutNum.setOnClickListener(this);
        ll_add_food = (LinearLayout) findViewById(R.id.ll_add_food);
        ll_add_food.setOnClickListener(this);
        mRvPurchaseFood = (RecyclerView) findViewById(R.id.rv_purchase_food);

        mTvFoodAmount = (TextView) findViewById(R.id.tv_food_amount);
        mTvFoodNum = (TextView) findViewById(R.id.tv_food_num);
        mTvCancelPurchase = (TextView) findViewById(R.id.tv_cancel_purchase);
        mTvCancelPurchase.setOnClickListener(this);
        mSaveChangePurchase = (TextView) findViewById(R.id.save_change_purchase);
        mSaveChangePurchase.setOnClickListener(this);
        mTvCreate = (TextView) findViewById(R.id.tv_create);
        mTvCreate.setOnClickListener(this);
        mButtonCtrlLayout = (LinearLayout) findViewById(R.id.button_ctrl_layout);

        setViewType();

    }

    /**
     * Loads the order for purchase_no in the current store and fills the header, status, lines and
     * total. Only the first element of the returned array is used, and an empty data string only
     * shows a toast.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        map.put("order_id", purchase_no);
        RetofitM.getInstance().post("/app/purchasesku/showPurchaseOrders", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    if (!TextUtils.isEmpty(result.getData())) {
                        List<PurchaseOrderJs> mList =
                                JSON.parseArray(result.getData(), PurchaseOrderJs.class);
                        if (mList != null && mList.size() > 0) {
                            // When the array comes back empty, mPurchaseOrderJs keeps whatever it
                            // held before, so the fields below are then filled from that earlier
                            // value if there was one.
                            mPurchaseOrderJs = mList.get(0);
                        }
                        if (mPurchaseOrderJs != null) {
                            mTvPurchaseNumber.setText(mPurchaseOrderJs.getPurchaseNumber());
                            mTvVendorName.setText(mPurchaseOrderJs.getVendorName());
                            mTvPurchaseUser.setText(mPurchaseOrderJs.getPurchase_user());
                            mTvCreatedDate.setText(mPurchaseOrderJs.getCreatedDate());
                            // The date is reformatted for display, while mDate keeps the raw
                            // server string for the next save.
                            mTvPurchaseDate.setText(DateUtil.getyyyyMMdd(mPurchaseOrderJs.getPurchase_date()));
                            // Vendor and date are copied into the current-selection fields, so a
                            // later save sends them unchanged unless the user picks new ones.
                            currentSupplierID = mPurchaseOrderJs.getVendorId();
                            currentSupplier = mPurchaseOrderJs.getVendorName();
                            mDate =  mPurchaseOrderJs.getPurchase_date();
                            // The badge follows the server's status, while the editing mode keeps
                            // following StatusId from the intent or the last save.
                            setStatus(mPurchaseOrderJs.getStatusId());

                            // A missing line list keeps the current list instead of clearing it.
                            if (mPurchaseOrderJs.getPurchaseLineList() != null) {
                                PurchaseproductList = mPurchaseOrderJs.getPurchaseLineList();
                            }
                            mAdapter.setNewData(PurchaseproductList);
                            mTvFoodNum.setText("共" + PurchaseproductList.size() + "件商品");
                            // The server amount is used as is; only when it is exactly 0 is the
                            // total recomputed from the lines. For example, amount 0 with one line
                            // priced 3.5 and quantity 2 shows 7.0.
                            tatal_amount = mPurchaseOrderJs.getAmount();
                            mTvFoodAmount.setText(Tools.subZeroAndTwo(mPurchaseOrderJs.getAmount() + ""));
                            if (mPurchaseOrderJs.getAmount() == 0) {
                                setTextAmount();
                            }

                        }
                    } else {
                        Tools.showToast("未获取当前采购单！");
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }

    /**
     * Maps a server status code to the label text, color and badge. Codes 220 and 300 share one
     * display, and those two plus 400 also hide the bottom button bar. Any code without a case
     * leaves the status views as they were.
     */
    private void setStatus(int status) {
        switch (status) {
            case 19:
                mTvPurchaseStatus.setText("待采购");
                mTvPurchaseStatus.setTextColor(common_orange1_tips_color);
                mIvStatusIcl.setBackgroundResource(R.drawable.bg_dai_caigou);
                break;
            case 20:
                mTvPurchaseStatus.setText("待入库");
                mTvPurchaseStatus.setTextColor(common_orange1_tips_color);
                mIvStatusIcl.setBackgroundResource(R.drawable.bg_dai_ruku);
                break;
            case 210:
                mTvPurchaseStatus.setText("部分商品已入库");
                mTvPurchaseStatus.setTextColor(common_orange1_tips_color);
                mIvStatusIcl.setBackgroundResource(R.drawable.bg_bufen_ruku);
                break;
            case 220:
            case 300:
                mTvPurchaseStatus.setText("采购完成");
                mTvPurchaseStatus.setTextColor(common_green_complete_color);
                mButtonCtrlLayout.setVisibility(View.GONE);
                mIvStatusIcl.setBackgroundResource(R.drawable.bg_caigou_wancheng);
                break;
            case 400:
                mTvPurchaseStatus.setText("采购关闭");
                mTvPurchaseStatus.setTextColor(common_red1_danger_color);
                mButtonCtrlLayout.setVisibility(View.GONE);
                mIvStatusIcl.setBackgroundResource(R.drawable.bg_caigou_quxiao);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_vendor_name:
            case R.id.ll_vendor_name:
                // Vendor changes are allowed only in the two editable modes; in read-only mode the
                // tap is ignored.
                if (StatusId != -1 && StatusId != 19) {
                    break;
                }
                Map<String, String> map = new HashMap<>();
                map.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                RetofitM.getInstance().request("/app/purchasesku/showVendors", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            final List<VendorJs> vendorJsList = JSON.parseArray(result.getData(), VendorJs.class);
                            if (vendorJsList == null || vendorJsList.size() == 0) {
                                Tools.showToast("没有供应商数据");
                                return;
                            }
                            // The names are cleared first so repeated openings do not pile up
                            // duplicate entries.
                            optionList.clear();
                            for (int i = 0; i < vendorJsList.size(); i++) {
                                optionList.add(vendorJsList.get(i).getVendor_name());
                            }
                            OptionsPickerView pvOptions = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    // The picked name is mapped back to an id by searching for the
                                    // first vendor with the same name. Two vendors with identical
                                    // names therefore both resolve to the first one's id.
                                    String tx = optionList.get(options1);
                                    mTvVendorName.setText(tx);
                                    currentSupplier = tx;
                                    for (VendorJs vendor : vendorJsList) {
                                        if (TextUtils.equals(vendor.getVendor_name(), tx)) {
                                            currentSupplierID = vendor.getVendor_id();
                                            break;
                                        }
                                    }
                                }
                            }).setTitleText("选择供应商").setSelectOptions(0).build();

                            pvOptions.setPicker(optionList);//添加数据源
                            pvOptions.show();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
                break;
            case R.id.tv_purchase_date:
            case R.id.ll_purchase_date:
                if (StatusId != -1 && StatusId != 19) {
                    break;
                }
                // mDate is set to today before the picker opens, so it holds today's date even
                // when the user closes the picker without choosing; the label changes only on a
                // pick.
                mDate = DateUtil.getCurrentDate();
                // The boolean array shows only the year, month and day columns.
                DateUtil.initCustomTimePicker(this,
                        mDate,
                        new boolean[]{true, true, true, false, false, false},
                        false,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                mDate = DateUtil.getTime(date);
                                mTvPurchaseDate.setText(mDate);
                            }
                        }
                ).show();
                break;
            case R.id.tv_cancel_purchase:

                // 取消采购单动作
                final DialogUtil mDialogUtil = new DialogUtil(this);
                // Cancelling needs confirmation. A tap outside the dialog does not dismiss it, and
                // only the commit button calls canCelPurchase.
                final Dialog cDialog = mDialogUtil.getCDialog();
                if (cDialog != null) {
                    cDialog.setCanceledOnTouchOutside(false);
                }
                DialogUtil.ViewHolder viewHolder = mDialogUtil.getViewHolder();
                viewHolder.tvDialogTitle.setVisibility(View.GONE);
                viewHolder.tvDialogContent.setText("确定取消该采购单？");
                viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialogUtil.disMiss();
                        canCelPurchase();
                    }
                });
                break;
            case R.id.tv_create:
                // In the editable modes the main button saves with status 20, which checks vendor,
                // date and quantities. In read-only mode it converts the order into a
                // stock-receiving order.
                if (StatusId == -1 || StatusId == 19) {
                    savePurchase(20);
                } else {
                    addPutStorageOrder();
                }
                break;
            case R.id.save_change_purchase:
                // The draft save uses status 19 and skips the vendor, date and quantity checks.
                savePurchase(19);
                break;
            case R.id.ll_add_food:
                // Same flow as the adapter's add entry; the reply comes back as request 36.
                intent = new Intent(mActivity, AddPurchaseFoodActivity.class);
                dataList = Tools.toJson(PurchaseproductList, 1);
                intent.putExtra("dataList", dataList);
                startActivityForResult(intent, 36);
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_put_num:
                // Bulk quantity entry is offered only in the editable modes. Each line becomes a
                // BatchInputBean keyed by its material id, the key the returned bundle uses when
                // request 33 comes back.
                if (StatusId == -1 || StatusId == 19) {
                    List<BatchInputBean> list = new ArrayList<>();
                    if (PurchaseproductList != null &&PurchaseproductList.size() > 0) {
                        for (PurchaseLine item : PurchaseproductList) {
                            BatchInputBean batchInputBean = new BatchInputBean();

                            batchInputBean.setKeyId(item.getMaterialId());
                            batchInputBean.setMaterialName(item.getMaterialName());
                            batchInputBean.setQty(item.getQtyPurchase() + "");
                            batchInputBean.setSku_final_code(item.getSku_final_code());
                            batchInputBean.setUnitName(item.getUnitName());

                            list.add(batchInputBean);
                        }
                        // The beans go over as a JSON string with hints for the count and food
                        // columns; an empty list only shows a toast.
                        String jsonString = JSONArray.toJSONString(list);
                        intent = new Intent(this, BatchInputActivity.class);
                        intent.putExtra("dataType", 0);
                        intent.putExtra("countTitleHint", "采购数量");
                        intent.putExtra("foodTitleHint", "采购食材");
                        intent.putExtra("dataList", jsonString);
                        startActivityForResult(intent, 33);

                    } else {
                        Tools.showToast("请先添加采购食材");
                    }

                }
                break;
            default:
                break;
        }


    }

    /**
     * 采购订单取消
     */
    private void canCelPurchase() {
        // Posts only the order id. On success StatusId becomes 400 and setViewType switches to
        // read-only and reloads the order, whose server status then sets the badge and button bar.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", purchase_no);
        RetofitM.getInstance().post("/app/purchasesku/cancelPurchaseOrder", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("取消成功！");
                    StatusId = 400;
                    setViewType();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the food picker. The new selection replaces the lines, but lines already
        // present keep the price and quantity entered for them.
        if (requestCode == 36 && resultCode == Activity.RESULT_OK) {
            JSONArray mAddList = JSON.parseArray(data.getStringExtra("selectedList"));
            Map<String, PurchaseLine> optionalPurchaseLineMap = new HashMap<>();

            List<PurchaseLine> mLineList = new ArrayList<>();
            List<String> mKeyIds = new ArrayList<>();
            for (int i = 0; i < mAddList.size(); i++) {
                JSONObject jsonObject = mAddList.getJSONObject(i);
                String sku_name = jsonObject.getString("sku_name");
                String material_id = jsonObject.getString("material_id");
                String unit_name = jsonObject.getString("unit_name");
                String purchase_price = jsonObject.getString("purchase_price");
                String unit_id = jsonObject.getString("unit_id");
                // New lines start with quantity 0 and amount "0", with product_price as the unit
                // price. purchase_price is parsed from its string form, which throws if that field
                // is missing or not a number.
                double product_price = jsonObject.getDouble("product_price");
                String sku_final_code = jsonObject.getString("sku_final_code");


                mKeyIds.add(material_id);

                PurchaseLine purchaseLine = new PurchaseLine();
                purchaseLine.setMaterialName(sku_name);
                purchaseLine.setMaterialId(material_id);
                purchaseLine.setUnitPrice(product_price + "");
                purchaseLine.setProduct_price(product_price);
                purchaseLine.setPurchase_price(Double.parseDouble(purchase_price));
                purchaseLine.setUnitName(unit_name);
                purchaseLine.setUnitId(unit_id);
                purchaseLine.setQtyPurchase(0.0);
                purchaseLine.setSku_final_code(sku_final_code);
                purchaseLine.setAmount("0");
                mLineList.add(purchaseLine);


            }

            // Existing lines whose material is still selected go into the map first, so their
            // entered values survive.
            for (PurchaseLine purchaseLine : PurchaseproductList) {
                String materialId = purchaseLine.getMaterialId();
                if (mKeyIds.contains(materialId)) {
                    optionalPurchaseLineMap.put(materialId, purchaseLine);
                }

            }

            // Selected materials not present yet are added. If the selection lists a material
            // twice, the first entry wins.
            for (PurchaseLine purchase : mLineList) {
                String materialId = purchase.getMaterialId();
                if (!optionalPurchaseLineMap.containsKey(materialId)) {
                    optionalPurchaseLineMap.put(materialId, purchase);
                }
            }

            // Lines whose material was deselected drop out, and the order follows HashMap
            // iteration, not selection order. Example: current lines A (quantity 5) and B with
            // selection A and C give A with quantity 5 and C with quantity 0, without B.
            PurchaseproductList = new ArrayList<>();
            PurchaseproductList.addAll(optionalPurchaseLineMap.values());

            mAdapter.setNewData(PurchaseproductList);
            setTextAmount();

        } else if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            // Result of the bulk editor: a bundle mapping each material id to the entered quantity
            // as a String.
            Bundle dataBundle = data.getBundleExtra("result_bundle");
            if (dataBundle != null) {
                if (PurchaseproductList != null && PurchaseproductList.size() > 0) {
                    for (PurchaseLine item : PurchaseproductList) {
                        // Lines without an entry in the bundle keep their quantity. Otherwise the
                        // amount is unit price times quantity, passed through
                        // Tools.getDoubleTwoPoint; price "2.5" with quantity "4" gives 10.
                        String qty = (String) dataBundle.get(item.getMaterialId());
                        if (qty != null) {
                            item.setQtyPurchase(Double.parseDouble(qty));
                            item.setAmount(Tools.getDoubleTwoPoint(Double.parseDouble(item.getUnitPrice()) * Double.parseDouble(qty)));
                        }
                    }

                }
                // The total is recomputed before the list refresh, so both labels match the new
                // quantities.
                setTextAmount();
                mAdapter.setNewData(PurchaseproductList);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 保存当前的数据
     */
    private void savePurchase(final int status_id) {
        // Status 20 requires a vendor id and a purchase date before anything is built; the draft
        // save with status 19 skips both checks.
        if (status_id == 20) { //保存
            if (TextUtils.isEmpty(currentSupplierID)) {
                Toast.makeText(this, "请选择供应商！", Toast.LENGTH_SHORT).show();
                isSave = false;
                return;
            }
            if (TextUtils.isEmpty(mDate)) {
                Toast.makeText(this, "请选择采购日期！", Toast.LENGTH_SHORT).show();
                isSave = false;
                return;
            }
        }

        // Blocks a second submit while an earlier request is still outstanding.
        if (isSave) return;
        isSave = true;
        PurchaseOrderJs po = new PurchaseOrderJs();
        // Order id, order date and number come from the loaded order when there is one, so a save
        // after a load targets the same order. Without it the order date is today and no id is
        // sent.
        if (mPurchaseOrderJs != null) {
            po.setOrderId(mPurchaseOrderJs.getOrderId());
        }
        po.setStoreId(SharePreUtil.getInstance().getCurStore().getWh_id());
        po.setAmount(tatal_amount);
        po.setOrgId(SharePreUtil.getInstance().getCurOrgId());
        if (mPurchaseOrderJs != null) {
            po.setOdate(mPurchaseOrderJs.getOdate());
        } else {
            po.setOdate(DateUtil.getCurrentDate());
        }
        po.setPurchase_date(mDate);
        po.setStatusId(status_id);
        if (mPurchaseOrderJs != null) {
            po.setPurchaseNumber(mPurchaseOrderJs.getPurchaseNumber());
        }
        po.setVendorId(currentSupplierID);
        po.setVendorName(currentSupplier);

        // Each line is copied field by field into a new list for the request, leaving the working
        // list untouched.
        List<PurchaseLine> mList = new ArrayList<>();
        for (int i = 0; i < PurchaseproductList.size(); i++) {
            // With status 20 the first line with quantity 0 or less stops the save and is named in
            // a toast; isSave is reset so the user can retry.
            if (status_id == 20) {
                if (PurchaseproductList.get(i).getQtyPurchase() <= 0) {
                    isSave = false;
                    ToastUtil.showShort(PurchaseproductList.get(i).getMaterialName() + "采购量为0！");
                    return;
                }
            }
            PurchaseLine pl = new PurchaseLine();
            pl.setMaterialId(PurchaseproductList.get(i).getMaterialId());
            pl.setLineId(PurchaseproductList.get(i).getLineId());
            pl.setMaterialName(PurchaseproductList.get(i).getMaterialName());
            pl.setQtyPurchase(PurchaseproductList.get(i).getQtyPurchase());
            pl.setUnitId(PurchaseproductList.get(i).getUnitId());
            pl.setUnitName(PurchaseproductList.get(i).getUnitName());
            pl.setUnitPrice(PurchaseproductList.get(i).getUnitPrice());
            pl.setAmount(PurchaseproductList.get(i).getAmount());
            pl.setPurchase_price(PurchaseproductList.get(i).getPurchase_price());
            pl.setSku_final_code(PurchaseproductList.get(i).getSku_final_code());
            mList.add(pl);
        }
        // The count goes as a string; the amount is tatal_amount as last set by setTextAmount or
        // initData.
        po.setPurchaseCount(mList.size() + "");
        po.setAmount(tatal_amount);
        po.setPurchaseLineList(mList);

        showLoading();
        Map<String, String> map = new HashMap<>();
        Log.d("Purchase", "order=" + Tools.toJson(po, 1));
        // The whole order travels as one JSON string under the purchaseOrder key.
        map.put("purchaseOrder", Tools.toJson(po, 1));
        RetofitM.getInstance().request("/app/purchasesku/addPurchaseOrder", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // isSave is cleared before the result is checked, so a failed save can also be
                // retried.
                isSave = false;
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("保存成功！");
                    final PurchaseOrderJs purchaseOrderJs = JSON.parseObject(result.getData(), PurchaseOrderJs.class);
                    // The returned order id becomes purchase_no and the requested status becomes
                    // StatusId, then setViewType reloads. After status 20 the screen turns
                    // read-only with the convert button; after 19 it stays editable.
                    purchase_no = purchaseOrderJs.getOrderId();
                    StatusId = status_id;
                    setViewType();

                } else {
                    Tools.showToast(result.getMessage());
                }

            }


        });
    }


    /**
     * Opens a bottom sheet for one line's price and quantity with a live preview of their product.
     * The unit starts from the line and changes only through the unit picker; nothing is written
     * to the line until confirm passes its checks.
     */
    private void initPurchaseDialog(final PurchaseLine purcharseItem, final int posiotin) {

        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_purchase_line_layout);
        viewDialog = bottomDialogUtil.getViewDialog();
        currentUnitId = purcharseItem.getUnitId();
        currentUnitName = purcharseItem.getUnitName();

        TextView tv_food_name = (TextView) viewDialog.findViewById(R.id.tv_food_name);
        ImageButton ibtn_close = (ImageButton) viewDialog.findViewById(R.id.ibtn_close);
        final EditText et_price = (EditText) viewDialog.findViewById(R.id.et_price);
        // Both inputs get the price filter, so the quantity field accepts the same number format
        // as the price.
        et_price.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        final EditText et_purchase_num = (EditText) viewDialog.findViewById(R.id.et_purchase_num);
        et_purchase_num.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        TextView tv_comfirm = (TextView) viewDialog.findViewById(R.id.tv_comfirm);
        final TextView tv_amount = (TextView) viewDialog.findViewById(R.id.tv_amount);
        tvUnit = (TextView) viewDialog.findViewById(R.id.tv_unit);
        LinearLayout ll_choice_unit = (LinearLayout) viewDialog.findViewById(R.id.ll_choice_unit);
        tvPriceUnit = (TextView) viewDialog.findViewById(R.id.tv_price_unit);
        tvNumUnit = (TextView) viewDialog.findViewById(R.id.tv_num_unit);

        ibtn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });
        // Each watcher keeps the cursor at the end and recomputes the preview from both fields. It
        // skips when either field is empty or just ".", which Double.parseDouble would reject.
        et_price.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                et_price.setSelection(s.length());
                String readNum = et_purchase_num.getText().toString();
                if (TextUtils.isEmpty(readNum) || readNum.equals(".")) {
                } else {
                    if (s.length() > 0 && !s.toString().equals(".")) {
                        double price = Double.parseDouble(readNum) * Double.parseDouble(s.toString());
                        tv_amount.setText(Tools.subZoDoubleFourPoint(price));
                    }
                }
            }
        });
        et_purchase_num.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                et_purchase_num.setSelection(s.length());
                String readPrice = et_price.getText().toString();
                if (TextUtils.isEmpty(readPrice) || readPrice.equals(".")) {
                } else {
                    if (s.length() > 0 && !s.toString().equals(".")) {
                        double price = Double.parseDouble(readPrice) * Double.parseDouble(s.toString());
                        tv_amount.setText(Tools.subZoDoubleFourPoint(price));
                    }
                }
            }
        });
        tv_comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty and not a lone "."; otherwise a toast asks for the
                // missing value and the dialog stays open.
                String read_price = et_price.getText().toString();
                String read_purchase_num = et_purchase_num.getText().toString();
                if (TextUtils.isEmpty(read_price)) {
                    Toast.makeText(AddPurchaseOrderActivity.this, "请输入采购单价", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (read_price.equals(".")) {
                        Toast.makeText(AddPurchaseOrderActivity.this, "请输入采购单价", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                if (TextUtils.isEmpty(read_purchase_num)) {
                    Toast.makeText(AddPurchaseOrderActivity.this, "请输入采购数量", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    if (read_purchase_num.equals(".")) {
                        Toast.makeText(AddPurchaseOrderActivity.this, "请输入采购数量", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                bottomDialogUtil.getBottomDialog().dismiss();
                // The price is stored as the typed string and the amount as the product formatted
                // by Tools.subZoDoubleFourPoint, e.g. price 3.5 and quantity 2 give 7. The chosen
                // unit id and name are written too.
                purcharseItem.setUnitPrice(read_price);
                purcharseItem.setQtyPurchase(Double.parseDouble(read_purchase_num));
                purcharseItem.setUnitId(currentUnitId);
                purcharseItem.setAmount(Tools.subZoDoubleFourPoint(Double.parseDouble(read_price) * Double.parseDouble(read_purchase_num)));
                purcharseItem.setUnitName(currentUnitName);

                // The same object is put back at its position, then the list and total are
                // refreshed.
                PurchaseproductList.set(posiotin, purcharseItem);
                mAdapter.setNewData(PurchaseproductList);
                setTextAmount();
            }
        });

        // The fields are filled after the watchers are attached. The first amount is quantity
        // times unit price, so the line's unit price string must be numeric or this throws.
        tv_food_name.setText(purcharseItem.getMaterialName());
        tv_amount.setText(Tools.getDoubleTwoPoint(purcharseItem.getQtyPurchase() * Double.parseDouble(purcharseItem.getUnitPrice())));
        tvUnit.setText(purcharseItem.getUnitName());
        tvPriceUnit.setText("元" + "/" + purcharseItem.getUnitName());
        tvNumUnit.setText(purcharseItem.getUnitName());
        // Quantity is filled before price, so while the quantity is set the price field is still
        // empty and the preview is left alone.
        et_purchase_num.setText(Tools.to2dotString(purcharseItem.getQtyPurchase()));
        et_price.setText(Tools.to2dotString(purcharseItem.getUnitPrice()));
    }

    private void setTextAmount() {
        tatal_amount = 0;
        for (PurchaseLine purchase : PurchaseproductList) {
            tatal_amount += (Double.parseDouble(purchase.getUnitPrice()) * purchase.getQtyPurchase());
        }
        tatal_amount = Double.parseDouble(Tools.subZoDoubleFourPoint(tatal_amount));
        mTvFoodAmount.setText(tatal_amount+"");
        mTvFoodNum.setText("共" + PurchaseproductList.size() + "件商品");
    }

    /**
     * Fetches the units of a material and lists them in a second bottom sheet with unit_id marked.
     * A pick sets currentUnitId and currentUnitName and the three unit labels of the line dialog,
     * so initPurchaseDialog must have bound those labels first; the line itself changes only when
     * that dialog is confirmed.
     */
    private void initUnitDialog(String material_id, final String unit_id) {

        Map<String, String> map = new HashMap<>();
        map.put("material_id", material_id);
        Log.d("material_id", "material_id=" + material_id);
        RetofitM.getInstance().post("/mapp/product/getUnitsById", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    // The units come from the rows field of the result, not from data; an empty or
                    // missing list shows a toast and opens nothing.
                    final List<UnitJs> unitJsList = JSON.parseArray(result.getRows(), UnitJs.class);
                    if (unitJsList != null && unitJsList.size() > 0) {
                        UnitbottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_list_layout);
                        UnitviewDialog = UnitbottomDialogUtil.getViewDialog();
                        TextView tv_title = (TextView) UnitviewDialog.findViewById(R.id.tv_title);
                        tv_title.setText("请选择单位");
                        ImageButton ibtn_close = (ImageButton) UnitviewDialog.findViewById(R.id.ibtn_close);
                        ibtn_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UnitbottomDialogUtil.getBottomDialog().dismiss();
                            }
                        });
                        RecyclerView rv_list = (RecyclerView) UnitviewDialog.findViewById(R.id.rv_dialog_list);

                        View.OnClickListener onClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each row's tag holds its index in unitJsList.
                                int position = (int) v.getTag();
                                currentUnitId = unitJsList.get(position).getUnit_id();
                                currentUnitName = unitJsList.get(position).getUnit_name();
                                UnitbottomDialogUtil.getBottomDialog().dismiss();
                                tvUnit.setText(currentUnitName);
                                tvPriceUnit.setText("元" + "/" + currentUnitName);
                                tvNumUnit.setText(currentUnitName);
                            }
                        };
                        ChoiceUnitAdapter mUnitAdapter = new ChoiceUnitAdapter(AddPurchaseOrderActivity.this, unitJsList, onClickListener);
                        mUnitAdapter.setUnit(unit_id);
                        rv_list.setLayoutManager(new WrapContentLinearLayoutManager(AddPurchaseOrderActivity.this));
                        rv_list.setAdapter(mUnitAdapter);
                    } else {
                        Tools.showToast("获取单位失败！");
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * 将采购单生成入库单
     */
    private void addPutStorageOrder() {
        // Builds a stock-receiving order from the loaded server order, not from the working list,
        // so mPurchaseOrderJs must have been loaded. Each purchase line becomes a receive line
        // that needs its purchased quantity and has nothing received yet.
        showLoading();
        PutStorageManagerBean putStorageManagerBean =
                new PutStorageManagerBean();
        List<ReceiveLineBean> receiveLineList = new ArrayList<>();
        List<PurchaseLine> mDatas = mPurchaseOrderJs.getPurchaseLineList();

        for (int i = 0; i < mDatas.size(); i++) {
            PurchaseLine data = mDatas.get(i);
            ReceiveLineBean receiveLineBean = new ReceiveLineBean();
            receiveLineBean.setMaterialId(data.getMaterialId());
            receiveLineBean.setMaterialName(data.getMaterialName());
            receiveLineBean.setQtyNeed(data.getQtyPurchase() + "");
            receiveLineBean.setUnitId(data.getUnitId());
            receiveLineBean.setUnitName(data.getUnitName());
            receiveLineBean.setUnitPrice(data.getUnitPrice());

            receiveLineBean.setQtyReceive("0");

            // purchase_unit reads getUnit_name, a different getter from the getUnitName used for
            // unitName above.
            receiveLineBean.setPurchase_unit(data.getUnit_name());
            receiveLineBean.setPurchase_qty(data.getQtyPurchase());
            receiveLineBean.setPurchase_unit_price(data.getUnitPrice());

            receiveLineList.add(receiveLineBean);
        }
        // The header carries the line count, today's date, the vendor as id and title, status
        // "20", the store and the purchase number.
        putStorageManagerBean.setReceiveCount(receiveLineList.size());
        putStorageManagerBean.setTime(DateUtil.getCurrentDate());
        putStorageManagerBean.setOrgId(SharePreUtil.getInstance().getCurOrgId());
        putStorageManagerBean.setVendorId(mPurchaseOrderJs.getVendorId());
        putStorageManagerBean.setTitle(mPurchaseOrderJs.getVendorName());
        putStorageManagerBean.setStatus("20");
        putStorageManagerBean.setStoreId(SharePreUtil.getInstance().getCurStore().getWh_id());
        putStorageManagerBean.setPurchaseNumber(mPurchaseOrderJs.getPurchaseNumber());
        putStorageManagerBean.setReceiveLineList(receiveLineList);

        //  请求网络
        PutStoragePresenter.updateReceive(putStorageManagerBean, new IBaseListener() {
            @Override
            public void onSuccess(Object o) {
                disMissLoading();
                SimpleDataResult result = (SimpleDataResult) o;
                // Result 1 carries a JSON object with receiveId; a non-empty id opens the new
                // receiving order and returns. A parse failure or empty id falls through to a
                // toast.
                if (result.getResult() == 1) { //更新入库成功
                    String data = result.getData();
                    try {
                        org.json.JSONObject jsonObject = new org.json.JSONObject(data);
                        String receiveId = jsonObject.getString("receiveId");
                        if (!TextUtils.isEmpty(receiveId)) {
                            Intent intent = new Intent(mActivity, NewPutStorageInfoActivity.class);
                            intent.putExtra("receiveOrder_id", receiveId);
                            startActivity(intent);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Tools.showToast("数据有误，请去入库管理中查看");
                } else if (result.getResult()==2){
                    // Result 2 carries the receiving order id as the plain data string; with empty
                    // data nothing happens.
                    String data = result.getData();
                    if (!TextUtils.isEmpty(data)) {
                        Intent intent = new Intent(mActivity, NewPutStorageInfoActivity.class);
                        intent.putExtra("receiveOrder_id", data);
                        startActivity(intent);
                    }
                }else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onError(String errorStr) {
                // A transport error shows its message and hides the loading view.
                Tools.showToast(errorStr);
                disMissLoading();
            }
        });

    }

}
