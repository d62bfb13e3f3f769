/*
 * Lets staff return dishes from a table order that arrives as the serializable "order" extra.
 * onCreate reads the order and builds the views. initViewData then shows refund options based on
 * the order's payments and loads the returnable lines into TableReturnDishAdapter. The confirm
 * button sends each line's chosen quantity, plus the refund choice held in isBackCash, to the
 * refund endpoint. A success result opens a dialog whose button closes the screen with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.table.adapter.TableReturnDishAdapter;
import com.evtenix.ousicanteen.activitys.table.bean.DialogBackMessage;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderDetailBean;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderLineBean;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableReturnActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Order read from the intent; its payment list and lines drive both the layout and the
     * request.
     */
    TableOrderDetailBean mTableOrderDetailBean;
    private TextView mTvWaitTime;
    private RecyclerView mRvDishes;
    private TableReturnDishAdapter mTableReturnDishAdapter;
    private ImageView mIvPayWay;
    private TextView mTvPayWay;
    private ImageView mIvPayChoice;
    private LinearLayout mLlpayWay;
    private ImageView mIvCashChoice;
    private LinearLayout mLlCash;
    private LinearLayout mLlRebackMoney;
    private TextView mTvRebackTips;
    private TextView mTvRebackDishComfirm;
    private TextView mTvRefundMoney;
    private TextView mTvCashRefundMoney;
    /**
     * Returnable lines handed to the adapter. It stays null when the order has no lines, and
     * reBackDishes then treats it as nothing selected.
     */
    private List<TableOrderLineBean> mList;
    /**
     * Refund choice sent as is_cash: 0 refunds through the payment-way row, 1 refunds in cash. The
     * two row listeners and a single cash payment set it.
     */
    private int isBackCash = 0;//是否退现金

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_return);
        // The extra must be present, because the title line below dereferences the order before
        // any null check runs.
        mTableOrderDetailBean = (TableOrderDetailBean) getIntent().getSerializableExtra("order");
        tvTitle.setText(mTableOrderDetailBean.getTable_number() + "-退菜");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        initView();
    }

    private void initView() {
        mTvWaitTime = (TextView) findViewById(R.id.tv_wait_time);
        mRvDishes = (RecyclerView) findViewById(R.id.rv_dishes);
        mRvDishes.setLayoutManager(new LinearLayoutManager(this));
        mTableReturnDishAdapter = new TableReturnDishAdapter(this);
        mRvDishes.setAdapter(mTableReturnDishAdapter);
        mIvPayWay = (ImageView) findViewById(R.id.iv_pay_way);
        mTvPayWay = (TextView) findViewById(R.id.tv_pay_way);
        mIvPayChoice = (ImageView) findViewById(R.id.iv_pay_choice);
        mLlpayWay = (LinearLayout) findViewById(R.id.ll_pay_way);
        // Both choice listeners use views assigned further down. This works because clicks only
        // arrive after initView has finished.
        mLlpayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting the payment-way row marks it checked, unchecks cash and shows only the
                // matching refund amount view.
                isBackCash = 0;
                mIvPayChoice.setBackgroundResource(R.mipmap.icon_select_checked);
                mIvCashChoice.setBackgroundResource(R.mipmap.rb_red_nor);
                mTvRefundMoney.setVisibility(View.VISIBLE);
                mTvCashRefundMoney.setVisibility(View.GONE);
            }
        });
        mIvCashChoice = (ImageView) findViewById(R.id.iv_cash_choice);
        mLlCash = (LinearLayout) findViewById(R.id.ll_cash);
        mLlCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isBackCash = 1;
                mIvPayChoice.setBackgroundResource(R.mipmap.rb_red_nor);
                mIvCashChoice.setBackgroundResource(R.mipmap.icon_select_checked);
                mTvRefundMoney.setVisibility(View.GONE);
                mTvCashRefundMoney.setVisibility(View.VISIBLE);
            }
        });
        mLlRebackMoney = (LinearLayout) findViewById(R.id.ll_reback_money);
        mTvRebackTips = (TextView) findViewById(R.id.tv_reback_tips);
        mTvRebackDishComfirm = (TextView) findViewById(R.id.tv_reback_dish_comfirm);
        mTvRebackDishComfirm.setOnClickListener(this);
        mTvRefundMoney = (TextView) findViewById(R.id.tv_refund_money);
        mTvCashRefundMoney = (TextView) findViewById(R.id.tv_cash_refund_money);
        // Runs last because it reads mLlCash, mIvCashChoice and the refund amount views found
        // above.
        initViewData();
    }

    private void initViewData() {
        if (mTableOrderDetailBean == null) return;
        // With no payments, the refund block and its tips are hidden, and reBackDishes later
        // leaves is_cash out of the request.
        if (mTableOrderDetailBean.getPayment() == null || mTableOrderDetailBean.getPayment().size() <= 0) {
            mLlRebackMoney.setVisibility(View.GONE);
            mTvRebackTips.setVisibility(View.GONE);
        } else {
            mLlRebackMoney.setVisibility(View.VISIBLE);
            // A single payment decides the refund rows from its pay_method_id. For example, id 2
            // shows both rows with the payment row still selected by default, id 4 shows only cash
            // and preselects it, and any other id shows only the payment row.
            if (mTableOrderDetailBean.getPayment().size() == 1) {
                int pay_method_id = mTableOrderDetailBean.getPayment().get(0).getPay_method_id();
                switch (pay_method_id) {
                    case 1:
                    case 2:
                    case 3:
                        mLlCash.setVisibility(View.VISIBLE);
                        mLlpayWay.setVisibility(View.VISIBLE);
                        break;
                    case 4://现金
                        mLlCash.setVisibility(View.VISIBLE);
                        mLlpayWay.setVisibility(View.GONE);
                        isBackCash = 1;
                        mIvCashChoice.setBackgroundResource(R.mipmap.icon_select_checked);
                        mTvRefundMoney.setVisibility(View.GONE);
                        mTvCashRefundMoney.setVisibility(View.VISIBLE);
                        break;
                    default:
                        mLlCash.setVisibility(View.GONE);
                        mLlpayWay.setVisibility(View.VISIBLE);
                }
            } else {
                // With several payments only the payment-way row is offered and isBackCash stays
                // 0.
                mLlCash.setVisibility(View.GONE);
                mLlpayWay.setVisibility(View.VISIBLE);
            }
        }
        // Only lines with a non-empty item_id are returnable, and each gets choiseqty reset to 0.
        // The same bean objects go to the adapter, so reBackDishes reads back whatever choiseqty
        // is set on them while the list is shown.
        if (mTableOrderDetailBean.getLines() != null && mTableOrderDetailBean.getLines().size() > 0) {
            mList = new ArrayList<>();
            for (TableOrderLineBean bean : mTableOrderDetailBean.getLines()) {
                if (!TextUtils.isEmpty(bean.getItem_id())) {
                    bean.setChoiseqty(0);
                    mList.add(bean);
                }
            }
            mTableReturnDishAdapter.setData(mList);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The menu button finishes with RESULT_OK without sending anything.
            case R.id.main_menu:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_reback_dish_comfirm:
                reBackDishes();
                break;
        }
    }

    private void reBackDishes() {
        // Maps line_id to the chosen quantity as text. For example, line A with 2 chosen and line
        // B with 0 give {A: "2"}; is_cash is then added only when the order has payments.
        Map<String, String> map = new HashMap<>();
        if (mList != null) {
            for (TableOrderLineBean bean : mList) {
                if (bean.getChoiseqty() > 0) {
                    map.put(bean.getLine_id(), bean.getChoiseqty() + "");
                }
            }
        }
        // If no quantity is above zero, no request is sent and a toast asks the user to add
        // dishes.
        if (map.size() == 0) {
            ToastUtil.showShort("请添加退菜菜品！");
            return;
        }
        // The callback dismisses this loading indicator first thing, whatever the result.
        showLoading();
        if (mTableOrderDetailBean.getPayment() != null && mTableOrderDetailBean.getPayment().size() > 0) {
            map.put("is_cash", isBackCash + "");
        }

        RetofitM.getPostJsonInstance().requestWithJson("/mapp/codeorder/refunLine", new HashMap<String, String>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                // Result 1 is the success branch; the returned message, with "元" appended, is
                // shown in the dialog as the refund amount.
                if (simpleDataResult.getResult() == 1) {
                    ToastUtil.showDuration("退菜成功！", 5000);
                    initRebackDialog(simpleDataResult.getMessage()+ "元");
                } else {
                    // On failure the server message is shown when present, otherwise a generic
                    // failure toast.
                    if (TextUtils.isEmpty(simpleDataResult.getMessage()))
                        ToastUtil.showShort("退菜失败！");
                    else
                        ToastUtil.showShort("退菜失败:" + simpleDataResult.getMessage());
                }
            }
        });
    }

    /**
     * Fills DialogBackMessage's view holder with the success title and the amount text.
     */
    private void initRebackDialog(String money) {
        final DialogBackMessage dialogBackMessage = new DialogBackMessage(mActivity);
        DialogBackMessage.ViewHolder vh = dialogBackMessage.getViewHolder();
        vh.tvTitle.setText("退菜成功!");
        vh.tvMessage.setText(money);
        // Confirming dismisses the dialog and closes the screen with RESULT_OK, the same result
        // the menu button returns.
        vh.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBackMessage.disMiss();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
