/*
 * Shows the outcome of a face-recognition error appeal for one appeal number passed in the
 * launching intent. onCreate sends that number to the result endpoint and parses the reply into
 * FaceHandleResultJs. It then fills in the appealed order, the handling result and, when one
 * exists, the resulting order. After that it requests the order's appeal history and inflates one
 * row per earlier appeal into a collapsible container. The parsed result and both orders are kept
 * in fields so the click handler can later open full-size photos and a bottom sheet of the result
 * order's lines with computed totals. Until the first reply arrives those fields are null, and the
 * photo and line-list clicks check for that.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FaceHandleResultJs;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceErrorHandleResultActivity extends BaseActivityNew {
    @BindView(R.id.tv_user_truename)
    TextView tvUserTruename;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;
    @BindView(R.id.tv_apply_amount)
    TextView tvApplyAmount;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_line_info)
    TextView tvLineInfo;
    @BindView(R.id.iv_pic_face)
    PhotoView ivPicFace;
    private TextView tvMatchingRate;
    private TextView tvMatchingMode;
    @BindView(R.id.iv_pic_jinmen)
    PhotoView ivPicJinmen;
    @BindView(R.id.tv_appeal_date)
    TextView tvAppealDate;
    @BindView(R.id.tv_reserve_date)
    TextView tvReserveDate;
    @BindView(R.id.iv_order_status_one)
    ImageView ivOrderStatusOne;
    @BindView(R.id.tv_appeal)
    TextView tvAppeal;
    @BindView(R.id.iv_order_status_two)
    ImageView ivOrderStatusTwo;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.ll_order_status)
    LinearLayout llOrderStatus;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.ll_order_status_container)
    LinearLayout llOrderStatusContainer;
    @BindView(R.id.iv_result_pic_face)
    PhotoView ivResultPicFace;
    @BindView(R.id.tv_result_mobile)
    TextView tvResultMobile;
    @BindView(R.id.tv_result_person)
    TextView tvResultPerson;
    @BindView(R.id.tv_result_order_no)
    TextView tvResultOrderNo;
    @BindView(R.id.llSecondOrder)
    LinearLayout llSecondOrder;
    @BindView(R.id.tv_look_all_appeal)
    TextView tvLookAllAppeal;

    /**
     * The appealed order and the order produced by handling both come from the first response.
     * They stay null if it fails or returns nothing.
     */
    private OrderDetailJs.OrderInfoBean appeal_order;
    private OrderDetailJs.OrderInfoBean result_order;
    /**
     * Whole parsed reply, read again when the order-line sheet is opened.
     */
    private FaceHandleResultJs faceHandleResultJs;
    /**
     * Replaced on every tap of the line summary. The cancel listener reads this field when
     * clicked, so it dismisses whichever dialog was built last.
     */
    private BottomDialogUtil bottomDialogUtil;

    /**
     * Exits early with a toast when the intent carries no appeal number, so no request is made in
     * that case.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_error_handle_result_new);
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("人脸识别异常处理结果");
        tvMatchingRate = findViewById(R.id.tv_matching_rate);
        tvMatchingMode = findViewById(R.id.tv_matching_mode);
        Intent intent = getIntent();
        String appeal_no = intent.getStringExtra("appeal_no");
        String appeal_user = intent.getStringExtra("appeal_user");
        // TextUtils.isEmpty covers both a missing extra, which is null, and an empty string.
        if (TextUtils.isEmpty(appeal_no)) {
            Tools.showToast("订单信息有误");
            finish();
            return;
        }
        Map<String, String> map_face_appeal = new HashMap<>();
        map_face_appeal.put("appeal_no", appeal_no);
        showLoading();
        // The loading indicator shown just before this request is dismissed first thing in
        // response, whatever the result code.
        RetofitM.getInstance().request("/mapp/appeal/faceError/showResult", map_face_appeal, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                // Result code 1 marks success. Any other code only shows the server message, and
                // the page keeps its layout defaults.
                if (simpleDataResult.getResult() == 1) {
                    faceHandleResultJs = JSON.parseObject(simpleDataResult.getData(), FaceHandleResultJs.class);
                    // A null parse result stops rendering with a toast, and every view keeps its
                    // layout text.
                    if (faceHandleResultJs == null) {
                        Tools.showToast("数据为空");
                        return;
                    }

                    FaceHandleResultJs.AppealDealInfo appealDealInfo = faceHandleResultJs.getAppeal_deal_info();

                    appeal_order = faceHandleResultJs.getAppeal_order();
                    result_order = faceHandleResultJs.getResult_order();
                    tvUserTruename.setText(appealDealInfo.getApply_user());
                    tvPhoneNumber.setText(appeal_order.getPhone_number());
                    appeal_order.getApply_type();
                    // The apply type is fixed text for face appeals, whatever the order itself
                    // holds.
                    tvApplyType.setText("人脸异常申诉");
                    tvApplyAmount.setText(Tools.to2dotString(appeal_order.getOrder_amount()) + "元");
                    tvOrderNo.setText(appeal_order.getOrder_no() + "");
                    // Summarises the appealed order's lines by naming only the first item. One
                    // line gives e.g. "Rice 共1件商品", three give "Rice 等3件商品", and a null or empty
                    // list shows 无.
                    if (faceHandleResultJs.getAppeal_order_line() != null && faceHandleResultJs.getAppeal_order_line().size() == 1) {
                        tvLineInfo.setText(faceHandleResultJs.getAppeal_order_line().get(0).getItem_name() + " 共" + faceHandleResultJs.getAppeal_order_line().size() + "件商品    >");
                    } else if (faceHandleResultJs.getAppeal_order_line() != null && faceHandleResultJs.getAppeal_order_line().size() > 1) {
                        tvLineInfo.setText(faceHandleResultJs.getAppeal_order_line().get(0).getItem_name() + " 等" + faceHandleResultJs.getAppeal_order_line().size() + "件商品    >");
                    } else {
                        tvLineInfo.setText("无");
                    }
                    // Thumbnails load with the same URL and type argument that the tap handler
                    // passes to ImageUtils.getImageUrl, so the full view matches the thumbnail.
                    ImageUtils.loadPicMinRound(appeal_order.getFace_url(), 1, ivPicFace);
                    ImageUtils.loadPicMinRound(appeal_order.getPic_url(), 4, ivPicJinmen);
                    double identification_rate = appeal_order.getIdentification_rate();
                    tvMatchingRate.setText("匹配率" + Tools.to1dotString(identification_rate) + "%");
                    // The mode derives only from the rate. For example, 80.0 shows 自动识别 while 79.9
                    // shows 手动匹配.
                    if (identification_rate >= 80) {
                        tvMatchingMode.setText("自动识别");
                    } else {
                        tvMatchingMode.setText("手动匹配");
                    }
                    // tvReserveDate starts as the handling time and is overwritten below when a
                    // reason exists.
                    tvAppealDate.setText(appealDealInfo.getAppeal_date());
                    tvReserveDate.setText(appealDealInfo.getDeal_time());

                    // Types 1, 2 and 3 map to rejected, transferred to someone else and system
                    // refund. Each sets the page status, the result line and the reason label. Any
                    // other value leaves both texts as laid out and the label empty.
                    int deal_result_type = faceHandleResultJs.getDeal_result_type();
                    String typename = "";

                    if (deal_result_type == 1) {
                        tvOrderStatus.setText("驳回");
                        tvResult.setText("已驳回【处理人:" + appealDealInfo.getDeal_user() + "】");
                        typename = "驳回备注/理由:";
                    }
                    if (deal_result_type == 2) {
                        tvOrderStatus.setText("转移给他人");
                        tvResult.setText("转移订单【处理人:" + appealDealInfo.getDeal_user() + "】");
                        typename = "转移备注/理由:";
                    }
                    if (deal_result_type == 3) {
                        tvOrderStatus.setText("系统退款");
                        tvResult.setText("同意退回金额【处理人:" + appealDealInfo.getDeal_user() + "】");
                        typename = "退款备注/理由:";
                    }
                    // With a non-empty reason, the view shows the label and reason first, then the
                    // handling time on a new line. With type outside 1 to 3, the reason appears
                    // with no label.
                    if (!TextUtils.isEmpty(appealDealInfo.getDeal_reason()))
                        tvReserveDate.setText(typename + appealDealInfo.getDeal_reason() + "\n" + appealDealInfo.getDeal_time());

                    // With no result order, the second-order block is hidden and the method
                    // returns. The history request below is then never sent, so no earlier-appeal
                    // rows or toggle appear.
                    if (result_order == null) {
                        llSecondOrder.setVisibility(View.GONE);
                        return;
                    }

                    tvResultOrderNo.setText(result_order.getOrder_no() + "");
                    tvResultMobile.setText(result_order.getPhone_number() + "");
                    tvResultPerson.setText(result_order.getUser_truename());
                    ImageUtils.loadPicMinRound(result_order.getFace_url(), 1, ivResultPicFace);

                    // Hides the second block when the result order matches the appealed one on
                    // face URL, order number, phone and amount. Any difference shows it. The
                    // equals calls run on the appealed order's values, so its face URL, order
                    // number and phone are expected non-null here.
                    if (appeal_order.getFace_url().equals(result_order.getFace_url()) &&
                            appeal_order.getOrder_no().equals(result_order.getOrder_no())
                            && appeal_order.getPhone_number().equals(result_order.getPhone_number())
                            && appeal_order.getOrder_amount() == result_order.getOrder_amount()
                    ) {
                        llSecondOrder.setVisibility(View.GONE);
                    } else {
                        llSecondOrder.setVisibility(View.VISIBLE);
                    }
                    // History is keyed by the order_id from the deal info, not the appeal number
                    // used above. This call uses post instead of request and shows no loading
                    // indicator.
                    Map<String, String> map = new HashMap<>();
                    map.put("order_id", faceHandleResultJs.getAppeal_deal_info().getOrder_id() + "");
                    RetofitM.getInstance().post("/mapp/appeal/showUserOrderApplyHistory", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult simpleDataResult) {
                            if (simpleDataResult.getResult() == 1) {
                                List<FaceHandleResultJs.AppealDealInfo> appealDealInfoList = JSONArray.parseArray(simpleDataResult.getData(), FaceHandleResultJs.AppealDealInfo.class);
                                // Rows are added in the order the server returns them. The current
                                // appeal is skipped because the page header already shows its
                                // result.
                                for (int i = 0; i < appealDealInfoList.size(); i++) {
                                    FaceHandleResultJs.AppealDealInfo info = appealDealInfoList.get(i);
                                    if (!info.isCurrent_appeal()) {
                                        // Each ViewHolder inflates a fresh row. Its constructor
                                        // also reveals the expand toggle, so the toggle appears
                                        // only when at least one earlier appeal exists.
                                        ViewHolder viewHolder = new ViewHolder(mActivity);
                                        viewHolder.tvAppealDate.setText(info.getAppeal_date());//申诉时间
                                        viewHolder.tvReserveDate.setText(info.getDeal_time());//处理结果时间
                                        String reasonLabel = "";
                                        // Only codes 10 (rejected) and 24 (refunded) fill in a
                                        // result. Code 1 and any other value leave the row's
                                        // result text empty and the label prefix blank. The
                                        // page-level status text keeps the current appeal's
                                        // result.
                                        switch (info.getAppeal_result()) {
                                            case 1:
                                                break;
                                            case 10:
                                                viewHolder.tvResult.setText("已驳回【处理人:" + info.getDeal_user() + "】");//申诉结果描述
                                                reasonLabel = "驳回备注/理由:";
                                                break;
                                            case 24:
                                                viewHolder.tvResult.setText("已退款【处理人:" + info.getDeal_user() + "】");//申诉结果描述
                                                reasonLabel = "退款备注/理由:";
                                        }
                                        if (!TextUtils.isEmpty(info.getDeal_reason())) {
                                            viewHolder.tvReserveDate.setText(reasonLabel + info.getDeal_reason() + "\n" + info.getDeal_time());//处理理由
                                        }
                                        // Rows are appended to llOrderStatusContainer, whose
                                        // visibility the toggle switches, so new rows follow its
                                        // current expanded or collapsed state.
                                        llOrderStatusContainer.addView(viewHolder.itemView);
                                    }
                                }
                            } else {
                                // A failed history call only shows a toast, and the already
                                // rendered result stays on screen.
                                Tools.showToast(simpleDataResult.getMessage());
                            }
                        }

                        // On a network failure, shows the throwable's message when one is given. A
                        // null throwable is ignored.
                        @Override
                        public void onFailed(Throwable t) {
                            if (t != null) {
                                Tools.showToast(t.getMessage());
                            }
                        }

                        // Holder for one inflated appeal-process row, built inside the loop. It is
                        // not recycled like the RecyclerView holders and only keeps the row's view
                        // references.
                        class ViewHolder {
                            View itemView;

                            ImageView ivOrderStatusOne;
                            TextView tvAppeal;
                            TextView tvAppealDate;
                            ImageView ivOrderStatusTwo;
                            TextView tvResult;
                            TextView tvReserveDate;

                            ViewHolder(BaseActivityNew activity) {
                                // Inflated with a null parent, so root layout_ attributes in the
                                // XML are dropped. The container's default layout params apply
                                // when addView attaches the row.
                                itemView = activity.getLayoutInflater().inflate(R.layout.layout_appeal_process_item, null);
                                ivOrderStatusOne = itemView.findViewById(R.id.iv_order_status_one);
                                tvAppeal = itemView.findViewById(R.id.tv_appeal);
                                tvAppealDate = itemView.findViewById(R.id.tv_appeal_date);
                                ivOrderStatusTwo = itemView.findViewById(R.id.iv_order_status_two);
                                tvResult = itemView.findViewById(R.id.tv_result);
                                tvReserveDate = itemView.findViewById(R.id.tv_reserve_date);
                                tvLookAllAppeal.setVisibility(View.VISIBLE);
                            }
                        }

                    });

                } else {
                    Tools.showToast("" + simpleDataResult.getMessage());
                }
            }
        });
    }


    /**
     * Only defers to the base class. The menu button calls super.onBackPressed directly instead of
     * going through this override.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    /**
     * Single ButterKnife handler for the back button, the three photos, the history toggle and the
     * line summary.
     */
    @OnClick({R.id.iv_pic_face, R.id.iv_pic_jinmen, R.id.tv_look_all_appeal,
            R.id.iv_result_pic_face, R.id.main_menu, R.id.tv_line_info})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                super.onBackPressed();
                break;
            case R.id.iv_pic_face:
                // Photo taps do nothing until the result response has set the matching order.
                if (appeal_order == null) return;
                Tools.startViewPicActivity(this, ImageUtils.getImageUrl(appeal_order.getFace_url(), 1));
                break;
            case R.id.iv_pic_jinmen:
                if (appeal_order == null) return;
                Tools.startViewPicActivity(this, ImageUtils.getImageUrl(appeal_order.getPic_url(), 4));
                break;
            case R.id.iv_result_pic_face:
                if (result_order == null) return;
                Tools.startViewPicActivity(this, ImageUtils.getImageUrl(result_order.getFace_url(), 1));
                break;

            case R.id.tv_look_all_appeal:
                // The toggle state is read from the label itself. When it shows 收起 < the history
                // collapses. Any other text, including the layout's initial one, expands it.
                if (tvLookAllAppeal.getText().toString().equals("收起 <")) {
                    llOrderStatusContainer.setVisibility(View.GONE);
                    tvLookAllAppeal.setText("查看所有处理进度 >");
                } else {
                    llOrderStatusContainer.setVisibility(View.VISIBLE);
                    tvLookAllAppeal.setText("收起 <");
                }

                break;
            case R.id.tv_line_info:
                // A new bottom dialog and a new adapter are built on every tap. Nothing is reused
                // from an earlier tap.
                bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.bottom_order_line);
                View viewDialog = bottomDialogUtil.getViewDialog();
                BottomDialogViewHolder holder = new BottomDialogViewHolder(viewDialog);
                holder.ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                holder.rvListLines.setLayoutManager(new WrapContentLinearLayoutManager(this));
                OrderAdapter orderAdapter = new OrderAdapter();
                holder.rvListLines.setAdapter(orderAdapter);
                // Lists the result order's lines, not the appealed order's lines summarised in
                // tvLineInfo. Before the response, or with a null line list, the sheet opens empty
                // with its amounts left as laid out.
                if(faceHandleResultJs!=null&& faceHandleResultJs.getResult_order_line()!=null){
                    orderAdapter.setDataList(faceHandleResultJs.getResult_order_line());
                    holder.tvLength.setText(" (" + faceHandleResultJs.getResult_order_line().size() + ")");

                    // Sums over all lines. Amounts 12 and 8 with refunds 0 and 3 give 应付 20, 退款 3
                    // and 实付 17. The doubles are added directly and are only rounded when
                    // formatted for display.
                    double yingfu = 0;
                    double tuikuan = 0;
                    for (int i = 0; i < faceHandleResultJs.getResult_order_line().size(); i++) {
                        OrderDetailJs.LineInfoBean lineInfoBean = faceHandleResultJs.getResult_order_line().get(i);
                        tuikuan += (lineInfoBean.getRefund_amount());
                        yingfu += (lineInfoBean.getAmount());
                    }
                    holder.tvShifu.setText("¥" + Tools.to2dotString(yingfu - tuikuan));
                    holder.tvYingfu.setText("¥" + Tools.to2dotString(yingfu));
                    holder.tvTuikuan.setText("¥" + Tools.to2dotString(tuikuan));
                }


                // Captions are set on every open, whether or not data was available.
                holder.tvTextShifu.setText("实付");
                holder.tvTextYingfu.setText("应付");
                holder.tvTextTuikuan.setText("退款");
                break;
        }
    }

    /**
     * Adapter over the result order's lines. dataList stays null until setDataList is called, and
     * getItemCount reports zero meanwhile.
     */
    class OrderAdapter extends RecyclerView.Adapter {
        private List<OrderDetailJs.LineInfoBean> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderLineViewHolder(getLayoutInflater().inflate(R.layout.dialog_item_order_line, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OrderDetailJs.LineInfoBean lineInfoBean = dataList.get(position);
            OrderLineViewHolder viewHolder = (OrderLineViewHolder) holder;
            viewHolder.tvItemName.setText(lineInfoBean.getItem_name());
            // Weighed lines show their weight and a price per 50 g; other lines show a quantity in
            // portions. For example, original_amount 10 over weight 200 divides to 0.0500, and
            // times 50 gives 2.5 per 50 g.
            if (lineInfoBean.getWeight() > 0) {
                double original_amount = lineInfoBean.getOriginal_amount();
                double weight = lineInfoBean.getWeight();
                double amount = lineInfoBean.getAmount();

                BigDecimal bd_original_amount = new BigDecimal(original_amount);
                BigDecimal bd_weight = new BigDecimal(weight);
                BigDecimal bd_amount = new BigDecimal(amount);
                // Starts at zero, so if the division throws, the price per 50 g falls back to 0.
                // BigDecimal(double) keeps the double's exact binary value, and the quotient is
                // rounded half-up to 4 places.
                BigDecimal divide = new BigDecimal(0);
                try {
                    divide = bd_original_amount.divide(bd_weight, 4, RoundingMode.HALF_UP);
                } catch (Exception e) {

                }
                double per50 = divide.doubleValue() * 50;
                viewHolder.tvItemQty.setText(Tools.subZeroAndDot(lineInfoBean.getWeight() + "") + "g×" + Tools.to2dotString(per50) + "元/" + 50 + "g");
            } else {
                // Unweighed lines show the portion count, e.g. qty 2 gives x2份.
                viewHolder.tvItemQty.setText("x" + lineInfoBean.getQty() + "份");
            }
            viewHolder.tvAmount.setText("¥" + Tools.to2dotString(lineInfoBean.getAmount()));
            // The refund tag shows only for a positive refund and is hidden otherwise, which also
            // resets a recycled row.
            if (lineInfoBean.getRefund_amount() > 0) {
                viewHolder.tvItemStatusPrice.setVisibility(View.VISIBLE);
                viewHolder.tvItemStatusPrice.setText("(退款¥" + Tools.to2dotString(lineInfoBean.getRefund_amount()) + ")");
            } else {
                viewHolder.tvItemStatusPrice.setVisibility(View.GONE);
            }

        }

        /**
         * Null-safe, so the RecyclerView can lay out before any data is set.
         */
        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }


        /**
         * Stores the given list reference as is and redraws every row.
         */
        public void setDataList(List<OrderDetailJs.LineInfoBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Holds the four text views of one order-line row, so binding avoids repeated findViewById
         * lookups.
         */
        class OrderLineViewHolder extends RecyclerView.ViewHolder {

            TextView tvItemName;
            TextView tvItemQty;
            TextView tvItemStatusPrice;
            TextView tvAmount;

            public OrderLineViewHolder(View itemView) {
                super(itemView);
                tvItemName = itemView.findViewById(R.id.tv_item_name);
                tvItemQty = itemView.findViewById(R.id.tv_item_qty);
                tvItemStatusPrice = itemView.findViewById(R.id.tv_item_status_price);
                tvAmount = itemView.findViewById(R.id.tv_amount);
            }
        }
    }


}
