/*
 * Shows the details of one or more table orders as swipeable pages and turns the bottom buttons
 * into actions on the order of the page in view: return dishes, refund the order, clear the table
 * and take payment. The comma-separated order numbers from the intent each become one
 * TableOrderDetailView. Their views go into a ViewPager with one indicator dot per page. Because a
 * page may load its data after it is shown, the pages post message 100 to a shared handler, which
 * copies the current page's order into mTableOrderDetailBean and restyles the buttons. Cash and
 * return screens, and the refund confirmation dialog, end by making the current page call
 * initOrderData again.
 */
package com.evtenix.ousicanteen.activitys.table;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.table.adapter.OrderPagerAdapter;
import com.evtenix.ousicanteen.activitys.table.bean.DialogBackMessage;
import com.evtenix.ousicanteen.activitys.table.bean.TableOrderDetailBean;
import com.evtenix.ousicanteen.activitys.table.weiget.TableOrderDetailView;
import com.evtenix.ousicanteen.activitys.update.ToastUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableOrderActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Filled from the "order_no" intent extra; it may hold several order numbers joined by commas,
     * one per page.
     */
    private String order_no = "";
    private TextView mTvTuiCai;
    private TextView mTvTuiDan;
    private TextView mTvQingZhuo;
    private TextView mTvShouYin;
    private LinearLayout mLlPoint;

    /**
     * Kept index-aligned with listView: entry i is the detail view whose view is page i.
     */
    private List<TableOrderDetailView> OrderDetailView = new ArrayList<>();    // 订单界面

    private List<View> listView = new ArrayList<>();    // 订单界面
    /**
     * Index of the shown page. onPageSelected updates it only after switching the dots, so during
     * that call it still names the old page.
     */
    private int CurrentIndex = 0;

    private OrderPagerAdapter mOrderPagerAdapter;
    private RelativeLayout mRlNext;
    private RelativeLayout mRlLast;
    private ViewPager mViewPager;
    private LinearLayout mLlLinePv;

    private boolean initDataFinsh = false;
    /**
     * Order of the current page. It is null until that page has data, and every button case in
     * onClick returns early while it is null.
     */
    private TableOrderDetailBean mTableOrderDetailBean;

    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;
    private Handler mHandler;

    /**
     * Set by the refund dialog buttons just before reFundOrder, which sends is_cash only when this
     * is not -1.
     */
    private int isCash = -1; //-1 全部退款  0 默认支付  1 现金支付


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table_order);
        // The handler must exist before initPageData, because each page is given it as it is
        // built.
        initHandler();
        order_no = getIntent().getStringExtra("order_no");
        tvTitle.setText("订单详情");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // initView must run before initPageData, since it creates the adapter and looks up
        // mLlPoint and mLlLinePv, which initPageData uses.
        initView();
        initPageData();
    }

    private void initPageData() {
        // Example: "A1,B2" gives two pages and two dots and shows the arrow bar, while "A1" gives
        // one page and hides it.
        if (order_no.contains(",")) {
            String[] orderNos = order_no.split(",");
            for (int i = 0; i < orderNos.length; i++) {
                TableOrderDetailView view = new TableOrderDetailView(this, orderNos[i]);
                // Every page gets the handler, so any page's data load can post message 100
                // and fill the button states after a late load or a reload.
                view.setHandler(mHandler);
                OrderDetailView.add(view);
                listView.add(view.getView());
            }
        } else {
            TableOrderDetailView view = new TableOrderDetailView(this, order_no);
            view.setHandler(mHandler);
            OrderDetailView.add(view);
            listView.add(view.getView());
        }
        mOrderPagerAdapter.setData(listView);
        getPoint();
        // The first dot starts lit because CurrentIndex starts at 0; getPoint adds every dot
        // disabled.
        mLlPoint.getChildAt(0).setEnabled(true);
        if (listView.size() > 1) {
            mLlLinePv.setVisibility(View.VISIBLE);
        } else {
            mLlLinePv.setVisibility(View.GONE);
        }
        // The page may not have its data yet. Then the buttons keep their layout look until the
        // handler gets message 100.
        mTableOrderDetailBean = OrderDetailView.get(CurrentIndex).getOrderData();
        if (mTableOrderDetailBean != null) {
            // Setting this flag records that the first load has already been applied.
            initDataFinsh = true;
            initViewData();
        }
    }

    private void initHandler() {
        // Created on the main thread in onCreate, so this no-argument Handler runs handleMessage
        // on that thread's looper, where views can be changed.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 100 always rereads the current page's data, so a reload refreshes the
                // held order and the button states.
                if (msg.what == 100) {
                    TableOrderDetailBean bean = OrderDetailView.get(CurrentIndex).getOrderData();
                    if (bean != null) {
                        mTableOrderDetailBean = bean;
                        initDataFinsh = true;
                        initViewData();
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        mTvTuiCai = findViewById(R.id.tv_tui_cai);
        mTvTuiCai.setOnClickListener(this);

        mTvTuiDan = findViewById(R.id.tv_tui_dan);
        mTvTuiDan.setOnClickListener(this);

        mTvQingZhuo = findViewById(R.id.tv_qing_zhuo);
        mTvQingZhuo.setOnClickListener(this);

        mTvShouYin = findViewById(R.id.tv_shou_yin);
        mTvShouYin.setOnClickListener(this);

        mViewPager = findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Turns off the old dot before CurrentIndex is moved to the new position.
                mLlPoint.getChildAt(CurrentIndex).setEnabled(false);
                mLlPoint.getChildAt(position).setEnabled(true);
                // If the new page has not loaded, the field becomes null, so the buttons do
                // nothing until message 100 arrives. The old styling stays, because initViewData
                // is skipped.
                mTableOrderDetailBean = OrderDetailView.get(position).getOrderData();
                if (mTableOrderDetailBean != null) {
                    initViewData();
                }
                CurrentIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mOrderPagerAdapter = new OrderPagerAdapter();
        mViewPager.setAdapter(mOrderPagerAdapter);
        mRlLast = findViewById(R.id.rl_last);
        mRlLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against going below the first page.
                if (CurrentIndex > 0) {
                    mViewPager.setCurrentItem(CurrentIndex - 1);
                }
            }
        });
        mRlNext = findViewById(R.id.rl_next);
        mRlNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against going past the last page; listView.size() is the page count.
                if (CurrentIndex < listView.size() - 1) {
                    mViewPager.setCurrentItem(CurrentIndex + 1);
                }
            }
        });
        mLlPoint = findViewById(R.id.ll_point);
        mLlLinePv = findViewById(R.id.ll_line_pv);
    }

    private void getPoint() {
        for (int i = 0; i < listView.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.drawable.sel_view_page_point_back);
            imageView.setEnabled(false);
            // The dot size and the gap below are in pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            // Only the dots after the first get a left gap, so the row has no leading space.
            if (i != 0) {
                layoutParams.leftMargin = 10;
            }
            mLlPoint.addView(imageView, layoutParams);
        }
    }

    /**
     * Requires mTableOrderDetailBean to be non-null. Alpha 225 makes a button look active and 80
     * makes it look dimmed.
     */
    private void initViewData() {
        int order_status = mTableOrderDetailBean.getOrder_status();
        // Example: status 20 dims the cashier button, but it is still below 260, so the refund and
        // return buttons stay active.
        if (order_status < 20) {    //未付款
            mTvShouYin.getBackground().setAlpha(225);
        } else {
            mTvShouYin.getBackground().setAlpha(80);
        }

        if (order_status < 260) {   //没有被全部退掉，退单和退菜都是可点击
            mTvTuiDan.getBackground().setAlpha(225);
            mTvTuiDan.setTextColor(getResources().getColor(R.color.color_ef4b4c));

            mTvTuiCai.getBackground().setAlpha(225);
            mTvTuiCai.setTextColor(getResources().getColor(R.color.color_text_yellow));
        } else {
            mTvTuiDan.getBackground().setAlpha(80);
            mTvTuiDan.setTextColor(getResources().getColor(R.color.color_ef4b4c_50));

            mTvTuiCai.getBackground().setAlpha(80);
            mTvTuiCai.setTextColor(getResources().getColor(R.color.color_text_yellow_50));
        }

        // The table can be cleared only when is_empty_table is exactly 1; any other value dims the
        // button.
        if (mTableOrderDetailBean.getIs_empty_table() == 1) {    //可以清桌
            mTvQingZhuo.getBackground().setAlpha(225);
        } else {
            mTvQingZhuo.getBackground().setAlpha(80);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_qing_zhuo:
                if (mTableOrderDetailBean == null) {
                    return;
                }
                // The same rules that initViewData uses for styling decide here whether a tap
                // acts.
                if (mTableOrderDetailBean.getIs_empty_table() == 1) {    //可以清桌
                    cleanTable();
                }
                break;
            case R.id.tv_shou_yin:
                if (mTableOrderDetailBean == null) {
                    return;
                }
                if (mTableOrderDetailBean.getOrder_status() < 20) {  //没付款可以去收银
                    Intent intent = new Intent(this, TableCashActivity.class);
                    intent.putExtra("order_no", mTableOrderDetailBean.getOrder_no());
                    intent.putExtra("table_number", mTableOrderDetailBean.getTable_number());
                    // Both the cashier and return screens use request code 1101, so
                    // onActivityResult reloads the current page after either one.
                    startActivityForResult(intent, 1101);
                }
                break;
            case R.id.tv_tui_cai:
                if (mTableOrderDetailBean == null) {
                    return;
                }
                if (mTableOrderDetailBean.getOrder_status() < 260) {
                    Intent intent = new Intent(this, TableReturnActivity.class);
                    // The whole order bean is passed as an extra to the return screen.
                    intent.putExtra("order", mTableOrderDetailBean);
                    startActivityForResult(intent, 1101);
                } else {
                    ToastUtil.showShort("该订单无法退菜！");
                }
                break;
            case R.id.tv_tui_dan:
                if (mTableOrderDetailBean == null) {
                    return;
                }
                // At status 260 or above, a tap does nothing, with no toast, unlike the
                // return-dishes case.
                if (mTableOrderDetailBean.getOrder_status() < 260) {
                    initDialog();
                }
                break;

        }
    }

    /**
     * 清桌
     */
    private void cleanTable() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_no", mTableOrderDetailBean.getOrder_no());
        // On success this only toasts; it does not reload the page, so the buttons keep their old
        // state.
        RetofitM.getInstance().request("/mapp/codeorder/emptyTable", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    ToastUtil.showShort("清桌成功！");
                } else {
                    if (TextUtils.isEmpty(simpleDataResult.getMessage())) {
                        ToastUtil.showShort("清桌失败！");
                    } else {
                        ToastUtil.showShort("清桌失败：" + simpleDataResult.getMessage());
                    }
                }
            }
        });
    }


    /**
     * 退单
     */
    private void reFundOrder() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_no", mTableOrderDetailBean.getOrder_no());
        // With the plain refund choice (-1), the request carries only order_no.
        if (isCash != -1) {
            map.put("is_cash", "" + isCash);
        }
        RetofitM.getInstance().request("/mapp/codeorder/refunOrder", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    ToastUtil.showShort("退单成功！");
                    // The server's message is shown in a confirmation dialog, and the page reloads
                    // only once that dialog is confirmed.
                    initRebackDialog(simpleDataResult.getMessage());
                } else {
                    if (TextUtils.isEmpty(simpleDataResult.getMessage())) {
                        ToastUtil.showShort("退单失败！");
                    } else {
                        ToastUtil.showShort("退单失败：" + simpleDataResult.getMessage());
                    }
                }
            }
        });
    }

    private void initRebackDialog(String message) {
        DialogBackMessage dialogBackMessage = new DialogBackMessage(mActivity);
        DialogBackMessage.ViewHolder viewHolder = dialogBackMessage.getViewHolder();
        viewHolder.tvMessage.setText(message);
        viewHolder.tvTitle.setText("退单成功!");
        viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogBackMessage.disMiss();
                // Reloads whichever page is current when the dialog is confirmed.
                OrderDetailView.get(CurrentIndex).initOrderData();
            }
        });

    }


    private void initDialog() {
        // A new bottom dialog is built on every tap of the refund button.
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_table_refund_order_layout);
        viewDialog = bottomDialogUtil.getViewDialog();

        TextView tvCashLine = viewDialog.findViewById(R.id.tv_cash_line);
        TextView btnCashRefund = viewDialog.findViewById(R.id.btn_cash_refund);
        btnCashRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogUtil.getBottomDialog().dismiss();
                isCash = 1;
                reFundOrder();
            }
        });
        TextView tvDefaultLine = viewDialog.findViewById(R.id.tv_default_line);
        TextView btnDefaultRefund = viewDialog.findViewById(R.id.btn_default_refund);
        btnDefaultRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogUtil.getBottomDialog().dismiss();
                isCash = 0;
                reFundOrder();
            }
        });
        TextView tvLine = viewDialog.findViewById(R.id.tv_line);
        TextView btnRefund = viewDialog.findViewById(R.id.btn_refund);
        btnRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogUtil.getBottomDialog().dismiss();
                isCash = -1;
                reFundOrder();
            }
        });
        TextView btnCancel = viewDialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialogUtil.getBottomDialog().dismiss();
            }
        });

        // Which refund choices appear depends on the payment list. With one payment, ids 1, 2 or 3
        // show the cash and default choices, and id 4 shows only cash. Any other single id,
        // several payments, or none show only the plain refund, which sends no is_cash.
        if (mTableOrderDetailBean.getPayment() != null && mTableOrderDetailBean.getPayment().size() > 0) {
            if (mTableOrderDetailBean.getPayment().size() == 1) {   //只有一种支付方式时，按支付方式显示可选的退款方式
                int pay_method_id = mTableOrderDetailBean.getPayment().get(0).getPay_method_id();
                if (pay_method_id == 1 ||
                        pay_method_id == 2
                        || pay_method_id == 3
                ) {
                    tvLine.setVisibility(View.GONE);
                    btnRefund.setVisibility(View.GONE);
                    tvCashLine.setVisibility(View.VISIBLE);
                    btnCashRefund.setVisibility(View.VISIBLE);
                    tvDefaultLine.setVisibility(View.VISIBLE);
                    btnDefaultRefund.setVisibility(View.VISIBLE);
                } else if (pay_method_id == 4) {
                    tvLine.setVisibility(View.GONE);
                    btnRefund.setVisibility(View.GONE);
                    tvDefaultLine.setVisibility(View.GONE);
                    btnDefaultRefund.setVisibility(View.GONE);
                    tvCashLine.setVisibility(View.VISIBLE);
                    btnCashRefund.setVisibility(View.VISIBLE);
                } else {
                    tvCashLine.setVisibility(View.GONE);
                    btnCashRefund.setVisibility(View.GONE);
                    tvDefaultLine.setVisibility(View.GONE);
                    btnDefaultRefund.setVisibility(View.GONE);
                    tvLine.setVisibility(View.VISIBLE);
                    btnRefund.setVisibility(View.VISIBLE);
                }
            } else {
                tvCashLine.setVisibility(View.GONE);
                btnCashRefund.setVisibility(View.GONE);
                tvDefaultLine.setVisibility(View.GONE);
                btnDefaultRefund.setVisibility(View.GONE);
                tvLine.setVisibility(View.VISIBLE);
                btnRefund.setVisibility(View.VISIBLE);
            }
        } else {
            tvCashLine.setVisibility(View.GONE);
            btnCashRefund.setVisibility(View.GONE);
            tvDefaultLine.setVisibility(View.GONE);
            btnDefaultRefund.setVisibility(View.GONE);
            tvLine.setVisibility(View.VISIBLE);
            btnRefund.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled child screen or other result codes leave the page as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1101) {
                OrderDetailView.get(CurrentIndex).initOrderData();
            }
        }
    }


}
