/*
 * Shows an order the user wants to appeal and lets them pick the kind of error before moving on.
 * onCreate reads the order from the launching intent, copies its lines into a LineAdapter list,
 * and fills in the store, date, item count and amount. It also decides whether the face option is
 * offered. Option clicks go through onViewClicked(View) into setselectedtab, which keeps at most
 * one option selected. The next-step button reads that selection to open the matching appeal
 * screen, hands it the same order and closes this one.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderDetailAllBean;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderLine;
import com.evtenix.ousicanteen.adapters.LineAdapter;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 异常订单申诉：选择申诉的错误类型
 */
public class ErrorOrderProposeActivity extends BaseActivityNew {


    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.tv_trade_name)
    TextView tvTradeName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.rv_list_meal)
    RecyclerView rvListMeal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_sel_renlian)
    TextView tvSelRenlian;
    @BindView(R.id.tv_sel_canpinshu)
    TextView tvSelCanpinshu;
    @BindView(R.id.tv_sel_qita)
    TextView tvSelQita;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.ll_next_step)
    LinearLayout llNextStep;
    @BindView(R.id.view_next_step)
    View viewNextStep;
    /**
     * Order passed in under the "orderDetailJs" extra; set once in onCreate and forwarded
     * unchanged to the next appeal screen.
     */
    private OrderDetailAllBean orderDetailJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_order_propose);
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("异常订单申诉");
        // The extra must hold an OrderDetailAllBean with both basic information and a line list,
        // otherwise a toast is shown and the screen closes.
        orderDetailJs = (OrderDetailAllBean) getIntent().getSerializableExtra("orderDetailJs");
        if (null != orderDetailJs && null != orderDetailJs.getBasicInformation() && null != orderDetailJs.getLines()) {

            // The count option is always offered, the other option stays hidden, and the face
            // option starts hidden until the check below.
            tvSelQita.setVisibility(View.GONE);
            tvSelCanpinshu.setVisibility(View.VISIBLE);
            tvSelRenlian.setVisibility(View.GONE);
            rvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
            boolean showImage = false;
            List<OrderDetailJs.LineInfoBean> listinfo = new ArrayList<>();
            int sumQty = 0;
            // Converts each OrderLine into the LineInfoBean type that LineAdapter expects, with
            // the line id stored as item_id, and sums quantities on the way; lines with qty 2 and
            // 1 give sumQty 3.
            for (OrderLine item : orderDetailJs.getLines()) {
                OrderDetailJs.LineInfoBean lineInfoBean = new OrderDetailJs.LineInfoBean();
                sumQty += item.getQty();
                lineInfoBean.setAmount(item.getAmount());
                lineInfoBean.setOriginal_amount(item.getOriginal_amount());
                lineInfoBean.setItem_id(item.getLine_id());
                lineInfoBean.setItem_name(item.getItem_name());
                lineInfoBean.setWeight(item.getWeight());
                lineInfoBean.setQty(item.getQty());
                lineInfoBean.setRefund_amount(item.getRefund_amount());
                lineInfoBean.setIdentification_rate(item.getIdentification_rate());
                lineInfoBean.setFace_pic_url(item.getFace_pic_url());
                if (!TextUtils.isEmpty(item.getFace_pic_url())) {
                    showImage = true;
                }
                listinfo.add(lineInfoBean);
            }
            rvListMeal.setAdapter(new LineAdapter(this, listinfo));
            tvTradeName.setText("" + orderDetailJs.getBasicInformation().getStore_name());
            tvOrderTime.setText("" + orderDetailJs.getBasicInformation().getOrder_date());
            tvCount.setText("共" + sumQty + "件商品");
            tvPrice.setText("" + orderDetailJs.getBasicInformation().getOrder_amount());
            // 有人脸图片时才允许人脸申诉
            if (!TextUtils.isEmpty(orderDetailJs.getBasicInformation().getPic_url()) || (showImage && orderDetailJs.getIsCommon())) {
                // Example: with no order-level pic_url but one line carrying a face URL, the
                // option appears only if getIsCommon() is true; a non-empty order-level pic_url
                // shows it regardless.
                tvSelRenlian.setVisibility(View.VISIBLE);
            }
        } else {
            Tools.showToast("订单信息为空");
            finish();
        }


    }


    /**
     * The menu button closes the screen but still falls through to setselectedtab, where its id
     * matches no option and all three selections are cleared.
     */
    @OnClick({R.id.tv_sel_renlian, R.id.tv_sel_canpinshu, R.id.tv_sel_qita, R.id.main_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
        }
        setselectedtab(view.getId());
    }

    /**
     * Selects only the view whose id matches and clears the other two, so the flags act as a
     * single choice that onViewClicked() reads later.
     */
    public void setselectedtab(int id) {
        tvSelRenlian.setSelected(id == R.id.tv_sel_renlian);
        tvSelCanpinshu.setSelected(id == R.id.tv_sel_canpinshu);
        tvSelQita.setSelected(id == R.id.tv_sel_qita);

    }

    @OnClick(R.id.tv_next_step)
    @Override
    public void onViewClicked() {
        if (tvSelRenlian.isSelected()) {
            // Face appeals split on getIsCommon(): true opens FaceErrorProposeActivityNew, false
            // opens FaceErrorProposeActivity, and both get the order under the same extra key.
            if (orderDetailJs.getIsCommon()) {
                startActivity(new Intent(this, FaceErrorProposeActivityNew.class).putExtra("orderDetailJs", orderDetailJs));
            } else {
                startActivity(new Intent(this, FaceErrorProposeActivity.class).putExtra("orderDetailJs", orderDetailJs));

            }
            finish();
        } else if (tvSelCanpinshu.isSelected()) {
            startActivity(new Intent(this, CountErrorAppealActivity.class).putExtra("orderDetailJs", orderDetailJs));
            finish();
        } else if (tvSelQita.isSelected()) {
        } else {
            // With no option selected, a toast asks the user to choose an error type and the
            // screen stays open.
            Tools.showToast("请选择申诉的订单错误类型");
        }

    }

}
