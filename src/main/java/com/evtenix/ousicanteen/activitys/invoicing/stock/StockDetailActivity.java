/*
 * Shows the stock detail of one material, which arrives in the intent under "food_stock". initView
 * fills the header from that bean and creates the adapter. initData then asks the server for the
 * chosen month's safe range and stock transactions and writes them into those views. mDate holds
 * the chosen date, and the month picker changes it and calls initData again. safe_start and
 * safe_end are shared: the server response sets them, the edit dialog prefills from them, and a
 * successful save reloads them through initData.
 */
package com.evtenix.ousicanteen.activitys.invoicing.stock;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.invoicing.stock.adapter.StockChangeAdapter;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodStockChangeListBean;
import com.evtenix.ousicanteen.http.entity.FoodStockDetailBean;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.StockFoodBean;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.EditInputPriceFilter;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.ItemClickListener;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *库存明细
 */
public class StockDetailActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Set from the "food_stock" extra, which StockSearchActivity supplies. initView and every
     * request read it, so it must be assigned before initView runs.
     */
    private StockFoodBean mStockFoodBean;
    private TextView mTvMealName;
    private TextView mTvStockQty;
    private TextView mTvStockStatus;
    private TextView mTvStockName;
    private TextView mTvStockSafeQty;
    private LinearLayout mLlStockSafeQty;
    private TextView mTvDate;
    private ImageButton mIbtnDate;
    /**
     * Selected date string, starting at today. Each fetch derives its first-to-last-day month
     * range from it.
     */
    private String mDate;
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;
    private RecyclerView mRvStockChangeDetail;
    private StockChangeAdapter mStockChangeAdapter;
    private ImageView mIvStockStatus;
    private TextView mTvStockQtyStatus;
    /**
     * Lower and upper safe bounds from the last successful response. initDialog prefills its
     * inputs from these, so before any response arrives the inputs show 0.0.
     */
    double safe_start = 0f;
    double safe_end = 0f;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_detail);
        mStockFoodBean = (StockFoodBean) getIntent().getSerializableExtra("food_stock");
        mDate = DateUtil.getCurrentDate();
        // initView must come first, because it creates the text views and the adapter that
        // initData's callback writes into.
        initView();
        tvTitle.setText("库存明细");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            // Each tap on the safe-range row builds a new edit dialog.
            case R.id.ll_stock_safe_qty:
                initDialog();
                break;
            case R.id.ibtn_date:
                DateUtil.initCustomTimePicker(this, mDate, new boolean[]{true, true, false, false, false, false}, false, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Stores the picked date. The label shows 本月 for the current month and a
                        // year-month string otherwise, and then the detail is fetched again for
                        // that month.
                        mDate = DateUtil.getTime(date);
                        if (DateUtil.isCurrentMonth(date)) {
                            mTvDate.setText("本月");
                        } else {
                            mTvDate.setText(DateUtil.getyyyyMM2(mDate));
                        }
                        initData();
                    }
                }).show();
                break;
        }
    }

    @Override
    public void initData() {
        showLoading();
        //查询库存明细
        String startdate = DateUtil.getFirstDayInMonth(mDate);
        String enddate = DateUtil.getLastDayInMonth(mDate);
        DateUtil.isCurrentMonth(mDate);
        Log.d("stock", "org_id=" + SharePreUtil.getInstance().getCurOrgId());
        Log.d("stock", "store_id=" + SharePreUtil.getInstance().getCurStore().getWh_id());
        Log.d("stock", "sku_id=" + mStockFoodBean.getMaterial_id());
        Log.d("stock", "startdate=" + startdate);
        Log.d("stock", "enddate=" + enddate);

        // The request is keyed by the current org id, the current store's warehouse id, and the
        // material id sent as sku_id.
        Map<String, String> data = new HashMap<String, String>();
        data.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        data.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        data.put("sku_id", mStockFoodBean.getMaterial_id());
        data.put("startdate", startdate);
        data.put("enddate", enddate);
        RetofitM.getInstance().request("/mapp/stock/showMaterialStock", false, data, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result of 1 is success. Any other result only shows the server message and
                // leaves the views unchanged.
                if (result.getResult() == 1) {
                    FoodStockDetailBean foodStockDetailBean = JSON.parseObject(result.getData(), FoodStockDetailBean.class);
                    if (foodStockDetailBean == null) {
                        return;
                    }
                    safe_start = foodStockDetailBean.getSafe_start();
                    safe_end = foodStockDetailBean.getSafe_end();
                    // The doubles are concatenated directly. For example, bounds 5 and 20 with
                    // unit "kg" display as "5.0kg—20.0kg".
                    mTvStockSafeQty.setText(safe_start + mStockFoodBean.getUnit_name() + "—" + safe_end + mStockFoodBean.getUnit_name());
                    if (foodStockDetailBean != null) {
                        List<FoodStockChangeListBean> foodStockChangeListBean = foodStockDetailBean.getStockTransactionList();
                        // Replaces the adapter's rows with this month's transaction list.
                        mStockChangeAdapter.setDataList(foodStockChangeListBean);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void initView() {
        mTvMealName = findViewById(R.id.tv_meal_name);
        mTvMealName.setText(mStockFoodBean.getSku_name());
        mTvStockQty = findViewById(R.id.tv_stock_qty);
        // Unlike the line below, the quantity is not passed through Tools.subZeroAndDot, so it
        // shows in its raw string form.
        mTvStockQty.setText(mStockFoodBean.getQty_on_hand() + mStockFoodBean.getUnit_name());
        mTvStockQtyStatus = findViewById(R.id.tv_stock_qty_status);
        // HTML markup with grey labels and accent-coloured numbers for estimated outgoing and
        // available quantity. The numbers are formatted by Tools.subZeroAndDot, and each is
        // followed by the unit name.
        String fetchData = "<font color='#999999'> 预出</font>  <font color='#FE5621'>"+Tools.subZeroAndDot(mStockFoodBean.getQty_estimate())+"</font> <font color='#999999'> "+mStockFoodBean.getUnit_name()+" / 可用 </font> <font color='#FE5621'>"+ Tools.subZeroAndDot(mStockFoodBean.getQty_remain())+"</font> <font color='#999999'>"+mStockFoodBean.getUnit_name()+"</font>";
        mTvStockQtyStatus.setText(Html.fromHtml(fetchData));
        mIvStockStatus = findViewById(R.id.iv_stock_status);
        mTvStockStatus = findViewById(R.id.tv_stock_status);
        // Status codes 1, 2 and 3 select the normal, too-high and too-low labels and backgrounds.
        // Any other value shows "-" with the empty background.
        if (mStockFoodBean.getSafe_status() == 1) {
            mTvStockStatus.setText("安全库存");
            mIvStockStatus.setBackgroundResource(R.drawable.bg_nomal);
        } else if (mStockFoodBean.getSafe_status() == 2) {
            mTvStockStatus.setText("库存过高");
            mIvStockStatus.setBackgroundResource(R.drawable.bg_too_high);
        } else if (mStockFoodBean.getSafe_status() == 3) {
            mTvStockStatus.setText("库存过低");
            mIvStockStatus.setBackgroundResource(R.drawable.bg_lower);
        } else {
            mTvStockStatus.setText("-");
            mIvStockStatus.setBackgroundResource(R.drawable.bg_null);
        }
        mTvStockName = findViewById(R.id.tv_stock_name);
        // Shows the name of the same current store whose warehouse id is sent in the requests.
        mTvStockName.setText(SharePreUtil.getInstance().getCurStore().getWh_name());
        mTvStockSafeQty = findViewById(R.id.tv_stock_safe_qty);
        mLlStockSafeQty = findViewById(R.id.ll_stock_safe_qty);
        mLlStockSafeQty.setOnClickListener(this);
        mTvDate = findViewById(R.id.tv_date);
        mIbtnDate = findViewById(R.id.ibtn_date);
        mIbtnDate.setOnClickListener(this);
        mRvStockChangeDetail = findViewById(R.id.rv_stock_change_detail);
        mRvStockChangeDetail.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // The adapter is given the unit name so that transaction rows can show it.
        mStockChangeAdapter = new StockChangeAdapter(this,
                mStockFoodBean.getUnit_name());
        mStockChangeAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
            }
        });
        mRvStockChangeDetail.setAdapter(mStockChangeAdapter);
    }

    private void initDialog() {
        // The field is overwritten on every open. The close button and a successful save therefore
        // dismiss the most recently created dialog.
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity,
                R.layout.dialog_bottom_stock_layout);
        viewDialog = bottomDialogUtil.getViewDialog();
        ImageButton ibtnClose=viewDialog.findViewById(R.id.ibtn_close);
        ibtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });
        final EditText etStart = viewDialog.findViewById(R.id.et_start);
        etStart.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        final EditText etEnd =  viewDialog.findViewById(R.id.et_end);
        etEnd.setFilters(new InputFilter[]{new EditInputPriceFilter()});
        // Prefills the inputs with the loaded bounds and puts the cursor at the end of each.
        etStart.setText(safe_start + "");
        etStart.setSelection(etStart.getText().length());
        etEnd.setText(safe_end + "");
        etEnd.setSelection(etEnd.getText().length());
        Button btnCommit =  viewDialog.findViewById(R.id.btn_comfirm);
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty or unparsable text leaves the value at 0. It is then handled exactly like
                // an entered zero, and the toast asks for that bound.
                double startSetNum = 0f;
                try {
                    startSetNum = Double.parseDouble(etStart.getText().toString().trim());
                } catch (Exception e) {
                }
                double entSetNum = 0f;
                try {
                    entSetNum = Double.parseDouble(etEnd.getText().toString().trim());
                } catch (Exception e) {
                }
                if (startSetNum == 0f) {
                    ToastUtil.showShort("请输入安全下限");
                    return;
                }
                if (entSetNum == 0f) {
                    ToastUtil.showShort("请输入安全上限");
                    return;
                }
               // Sends the trimmed typed text rather than the parsed doubles. Typing "5" therefore
               // sends "5", and the label shows "5" rather than "5.0".
               setStockSafeNum(etStart.getText().toString().trim(),etEnd.getText().toString().trim());
            }
        });
    }
    /**
     * The parameters shadow the fields of the same names, so this method works with the typed
     * strings. The fields change only when the reload triggered by initData returns.
     */
    private void setStockSafeNum(final String safe_start,final String safe_end) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("org_id", SharePreUtil.getInstance().getCurOrgId());
        param.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        param.put("sku_id", mStockFoodBean.getMaterial_id());
        param.put("safe_start", safe_start+"");
        param.put("safe_end", safe_end+"");
        RetofitM.getInstance().request("/mapp/stock/setSafeQty",
                param, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // On success the new range is shown at once from the typed text and the
                        // dialog closes. initData then refetches, so the fields and the list come
                        // from the server.
                        if (result.getResult() == 1) {
                            Toast.makeText(mActivity,"保存成功",Toast.LENGTH_SHORT).show();
                            mTvStockSafeQty.setText(safe_start + mStockFoodBean.getUnit_name() + "—" + safe_end +mStockFoodBean.getUnit_name());
                            bottomDialogUtil.getBottomDialog().dismiss();
                            initData();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
    }
}
