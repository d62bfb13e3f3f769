/*
 * Shows a face-recognition appeal that is waiting to be handled, and lets staff either close it as
 * correct, with a written reason, or go on to the second handling step. onCreate reads appeal_no
 * from the intent and loads the order details from showMsg. It then fills the header, the item
 * summary, the face and snapshot images and the match rate. Only after that request succeeds does
 * it ask for the appeal history and append one inflated row per earlier appeal into a collapsible
 * container. The loaded orderDetailJs is shared by the item dialog, the image viewer and the
 * step-two intent.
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

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FaceHandleResultJs;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.InputDescriptionPW;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;

/**
 * One ButterKnife click handler drives every action here, and each action reads the orderDetailJs
 * stored by the first network response.
 */
public class FaceErrorHandleStep1Activity extends BaseActivityNew {
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;//订单状态
    @BindView(R.id.tv_user_truename)
    TextView tvUserTruename;//姓名
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;//手机号
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;//申诉原因
    @BindView(R.id.tv_apply_amount)
    TextView tvApplyAmount;//申诉金额
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;//订单ID
    @BindView(R.id.tv_line_info)
    TextView tvLineInfo;//订单详情
    @BindView(R.id.tv_look_all_appeal)
    TextView tvLookAllAppeal;//查看所有处理进度
    @BindView(R.id.iv_pic_face)
    PhotoView ivPicFace;//人脸图
    @BindView(R.id.iv_pic_jinmen)
    PhotoView ivPicJinmen;//截图
    /**
     * These two views are looked up with findViewById in onCreate instead of being bound by
     * ButterKnife, so they are null until that lookup runs.
     */
    private TextView tvMatchingMode;//匹配模式(自动识别/手动匹配)
    private TextView tvMatchingRate;//匹配率
    @BindView(R.id.tv_no_error)
    TextView tvNoError;//无误
    @BindView(R.id.tv_handle_error)
    TextView tvHandleError;//处理错单

    @BindView(R.id.ll_save_and_back)
    LinearLayout llSaveAndBack;
    @BindView(R.id.ll_order_status_container)
    LinearLayout llOrderStatusContainer;

    @BindView(R.id.ll_save_and_continue)
    LinearLayout llSaveAndContinue;
    @BindView(R.id.view_right)
    View viewRight;
    @BindView(R.id.tv_appeal_date)
    TextView tvAppealDate;//申诉日期

    /**
     * Kept so that anonymous callbacks and inner holder classes can reach the activity as a
     * context and an inflater source.
     */
    private FaceErrorHandleStep1Activity mActivity;
    //订单信息
    private OrderDetailJs orderDetailJs;//接口调用时赋值的数据
    private BottomDialogUtil bottomDialogUtil;
    private BottomDialogViewHolder dialogViewHolder;
    private View dialogview;//订单详情弹窗
    /**
     * Required; if the intent has none or an empty one, onCreate finishes the screen before any
     * request is sent.
     */
    private String appeal_no;//人脸申诉id
    private OrderAdapter orderAdapter;
    private InputDescriptionPW inputDescriptionPW;
    /**
     * Computed on each tap of the no-error button as the screen height minus the title bar height,
     * then passed to the description popup.
     */
    private int popupheight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_error_handle_step1_new);
        ButterKnife.bind(this);
        mActivity = this;
        mainMenu.setVisibility(View.VISIBLE);
        // Must run after setContentView and bind, because the views only exist once the layout is
        // inflated.
        tvMatchingRate = findViewById(R.id.tv_matching_rate);
        tvMatchingMode = findViewById(R.id.tv_matching_mode);

        tvTitle.setText("人脸识别异常处理");
        appeal_no = getIntent().getStringExtra("appeal_no");
        // Without an appeal id there is nothing to load or submit, so the screen closes right
        // away.
        if (TextUtils.isEmpty(appeal_no)) {
            Tools.showToast("订单信息有误");
            finish();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("appeal_no", appeal_no);
        showLoading();
        // The loading indicator shown just before this call is dismissed first thing in the
        // response; a result of 1 means success, and any other result shows the server message.
        RetofitM.getInstance().request("/mapp/appeal/faceError/showMsg", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                disMissLoading();
                if (simpleDataResult.getResult() == 1) {
                    orderDetailJs = JSON.parseObject(simpleDataResult.getData(), OrderDetailJs.class);
                    // A parse that yields no object, or an object with no order_info, closes the
                    // screen, because every field filled below reads from order_info.
                    if (orderDetailJs == null || orderDetailJs.getOrder_info() == null) {
                        Tools.showToast("订单信息为空");
                        finish();
                        return;
                    }
                    OrderDetailJs.OrderInfoBean orderInfoBean = orderDetailJs.getOrder_info();//订单信息
                    tvOrderStatus.setText("等待处理");
                    tvUserTruename.setText(orderInfoBean.getTeller_name());
                    tvPhoneNumber.setText(orderInfoBean.getPhone_number());
                    orderInfoBean.getApply_type();
                    tvApplyType.setText("人脸异常申诉");
                    tvApplyAmount.setText(orderDetailJs.getOrder_info().getApply_amount() + "元");
                    tvOrderNo.setText(orderInfoBean.getOrder_no() + "");
                    // With one item line the summary reads "<name> 共1件商品 >", with three it reads
                    // "<first name> 等3件商品 >", and a null or empty list shows "无".
                    if (orderDetailJs.getLine_info() != null && orderDetailJs.getLine_info().size() == 1) {
                        tvLineInfo.setText(orderDetailJs.getLine_info().get(0).getItem_name() + " 共" + orderDetailJs.getLine_info().size() + "件商品    >");//订单详情
                    } else if (orderDetailJs.getLine_info() != null && orderDetailJs.getLine_info().size() > 1) {
                        tvLineInfo.setText(orderDetailJs.getLine_info().get(0).getItem_name() + " 等" + orderDetailJs.getLine_info().size() + "件商品    >");//订单详情
                    } else {
                        tvLineInfo.setText("无");//订单详情
                    }
                    // The face photo and the snapshot are loaded with the same second arguments, 1
                    // and 4, that viewpicture later passes to getImageUrl for the same two URLs.
                    ImageUtils.loadPicMinRound(orderDetailJs.getOrder_info().getFace_url(), 1, ivPicFace);
                    ImageUtils.loadPicMinRound(orderDetailJs.getOrder_info().getPic_url(), 4, ivPicJinmen);
                    double identification_rate = orderDetailJs.getOrder_info().getIdentification_rate();//匹配率
                    tvMatchingRate.setText("匹配率" + Tools.to1dotString(identification_rate) + "%");
                    // The threshold is inclusive: a rate of 80 or 85 is labelled automatic
                    // recognition, and 79.9 is labelled manual matching.
                    if (identification_rate >= 80) {
                        tvMatchingMode.setText("自动识别");
                    } else {
                        tvMatchingMode.setText("手动匹配");
                    }
                    tvAppealDate.setText(orderInfoBean.getApply_time());
                    //查看申诉处理历史
                    HashMap<String, String> map = new HashMap<>();
                    map.put("appeal_no", appeal_no);
                    RetofitM.getInstance().post("/mapp/appeal/showUserOrderApplyHistory", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult simpleDataResult) {
                            if (simpleDataResult.getResult() == 1) {
                                // The history is parsed as a list of AppealDealInfo; rows are
                                // appended to llOrderStatusContainer, which the tv_look_all_appeal
                                // toggle shows or hides.
                                List<FaceHandleResultJs.AppealDealInfo> list = JSONArray.parseArray(simpleDataResult.getData(), FaceHandleResultJs.AppealDealInfo.class);//申诉返回的列表
                                for (int i = 0; i < list.size(); i++) {
                                    FaceHandleResultJs.AppealDealInfo reasonItem = list.get(i);//申诉返回的列表 的 每一项
                                    // Only entries whose isCurrent_appeal() is false become
                                    // history rows. Each row is added in list order; the page
                                    // status keeps the current appeal's "等待处理".
                                    if (reasonItem.isCurrent_appeal() == false) {//筛选出申诉历史的列表
                                        ViewHolder osp = new ViewHolder(mActivity);
                                        osp.tvAppealDate.setText(reasonItem.getAppeal_date());
                                        osp.tvReserveDate.setText(reasonItem.getDeal_time());
                                        String remarks = "";//处理备注/理由:
                                        // 申诉处理结果（1：通过 10 驳回  24 退款）
                                        switch (reasonItem.getAppeal_result()) {
                                            case 1:
                                                break;
                                            case 10:
                                                osp.tvResult.setText("已驳回【处理人:" + reasonItem.getDeal_user() + "】");
                                                remarks = "驳回备注/理由:";
                                                break;

                                            case 24:
                                                osp.tvResult.setText("已退款【处理人:" + reasonItem.getDeal_user() + "】");
                                                remarks = "退款备注/理由:";
                                                break;
                                        }
                                        // When a reason is present, the date line is replaced by
                                        // the prefix, the reason, a line break and the deal time.
                                        // With an empty reason it keeps only the deal time set
                                        // above.
                                        if (!TextUtils.isEmpty(reasonItem.getDeal_reason())) {
                                            osp.tvReserveDate.setText(remarks + reasonItem.getDeal_reason() + "\n" + reasonItem.getDeal_time());
                                        }
                                        llOrderStatusContainer.addView(osp.itemView);//添加 申诉处理历史记录
                                    }
                                }
                            } else {
                                Tools.showToast(simpleDataResult.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            // A null throwable produces no toast, and the loading state is
                            // untouched here because this request never showed one.
                            if (throwable != null) {
                                Tools.showToast(throwable.getMessage());
                            }
                        }

                        // Builds one history row. Creating the holder also makes the "view all
                        // progress" toggle visible, so the toggle appears only when at least one
                        // earlier appeal exists.
                        class ViewHolder {
                            View itemView;
                            ImageView ivOrderStatusOne;
                            TextView tvAppeal;
                            TextView tvAppealDate;
                            ImageView ivOrderStatusTwo;
                            TextView tvResult;
                            TextView tvReserveDate;


                            ViewHolder(BaseActivityNew activity) {
                                // Inflating with a null parent means the row's root layout
                                // parameters are not applied from XML; addView later gives it the
                                // container's default parameters.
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
                    Tools.showToast(simpleDataResult.getMessage() + "");
                }

            }
        });


    }

    @OnClick({R.id.main_menu, R.id.tv_no_error, R.id.tv_handle_error, R.id.tv_look_all_appeal, R.id.iv_pic_face, R.id.iv_pic_jinmen, R.id.tv_line_info})
    public void onViewClicked(View view) {
        // Each case is keyed by the view id bound in the annotation above, and ids without a case
        // here do nothing.
        switch (view.getId()) {
            case R.id.iv_pic_face: {//人脸图
                // Position 0 is the face image, the first entry in the comma-joined URL list that
                // viewpicture builds.
                viewpicture(0, 4);
                break;
            }
            case R.id.iv_pic_jinmen: {//截图
                // Position 1 is the snapshot, the second URL in that list.
                viewpicture(1, 3);
                break;
            }
            case R.id.tv_line_info: {//订单详情
                // Every tap builds a new bottom dialog, holder and adapter, replacing the fields
                // from any earlier tap.
                bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.bottom_order_line);
                dialogview = bottomDialogUtil.getViewDialog();
                dialogViewHolder = new BottomDialogViewHolder(dialogview);
                dialogViewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                dialogViewHolder.rvListLines.setLayoutManager(new WrapContentLinearLayoutManager(FaceErrorHandleStep1Activity.this));
                orderAdapter = new OrderAdapter();
                dialogViewHolder.rvListLines.setAdapter(orderAdapter);


                // Before the details load, the adapter stays empty and the count and total views
                // keep their layout text.
                if (orderDetailJs != null && orderDetailJs.getLine_info() != null) {
                    orderAdapter.setDataList(orderDetailJs.getLine_info());

                    dialogViewHolder.tvLength.setText(" (" + orderDetailJs.getLine_info().size() + ")");
                    // The total is the plain sum of each line's amount; for example, lines of 12.5
                    // and 3 give 15.5, formatted by to2dotString.
                    double shifu = 0;//实付
                    for (int i = 0; i < orderDetailJs.getLine_info().size(); i++) {
                        OrderDetailJs.LineInfoBean item = orderDetailJs.getLine_info().get(i);
                        item.getApply_amount();
                        shifu = shifu + item.getAmount();
                    }
                    dialogViewHolder.tvShifu.setText("¥" + Tools.to2dotString(shifu));
                    // Both the paid and the payable labels show that same sum, and the refund row
                    // is hidden just below.
                    dialogViewHolder.tvYingfu.setText("¥" + Tools.to2dotString(shifu));

                }
                dialogViewHolder.tvTextShifu.setText("实付");
                dialogViewHolder.tvTextYingfu.setText("应付");
                dialogViewHolder.tvTuikuan.setVisibility(View.INVISIBLE);
                dialogViewHolder.tvTextTuikuan.setVisibility(View.INVISIBLE);
                break;
            }
            case R.id.main_menu: {
                finish();
                break;
            }
            case R.id.tv_handle_error: {
                // The details object travels as an intent extra, which requires OrderDetailJs to
                // be Serializable or Parcelable. Finishing here removes step one from the back
                // stack.
                Intent intent = new Intent(FaceErrorHandleStep1Activity.this, FaceErrorHandleStep2Activity.class).putExtra("appeal_no", appeal_no).putExtra("orderDetailJs", orderDetailJs);
                startActivity(intent);
                finish();
                break;
            }

            case R.id.tv_look_all_appeal:
                // The toggle state is read back from the label text, so this literal must match
                // exactly the text set in the else branch.
                if (tvLookAllAppeal.getText().toString().equals("收起 <")) {
                    llOrderStatusContainer.setVisibility(View.GONE);
                    tvLookAllAppeal.setText("查看所有处理进度 >");
                } else {
                    llOrderStatusContainer.setVisibility(View.VISIBLE);
                    tvLookAllAppeal.setText("收起 <");
                }
                break;

            case R.id.tv_no_error: {//无误处理
                // The popup height leaves room for the title bar, and the popup is anchored to
                // that bar.
                popupheight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight();
                inputDescriptionPW = new InputDescriptionPW(mActivity, popupheight);//描述情况赋值界面
                inputDescriptionPW.showPw(llTitleBarContainer);
                inputDescriptionPW.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        inputDescriptionPW.dismiss();
                    }
                });
                inputDescriptionPW.tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // result_type "1" is sent with the written reason as deal_reason; an empty
                        // description only shows a toast and sends nothing.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("appeal_no", appeal_no);
                        map.put("result_type", "1");
                        String error_describe = inputDescriptionPW.etHandelDescription.getText().toString();
                        if (TextUtils.isEmpty(error_describe)) {
                            Tools.showToast("请输入驳回原因");
                        } else {
                            map.put("deal_reason", error_describe);

                            showLoading();
                            RetofitM.getInstance().request("/mapp/appeal/faceError/deal", map, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult simpleDataResult) {
                                    disMissLoading();
                                    if (simpleDataResult.getResult() == 1) {
                                        Tools.showToast("处理成功");
                                        // On success, RESULT_OK is returned to the activity that
                                        // started this one, and the screen closes.
                                        setResult(RESULT_OK);
                                        finish();
                                    } else {
                                        Tools.showToast(simpleDataResult.getMessage() + "");
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * A raw adapter whose created holders are always OrderLineViewHolder, which is why
     * onBindViewHolder casts without checking.
     */
    class OrderAdapter extends RecyclerView.Adapter {
        private List<OrderDetailJs.LineInfoBean> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderLineViewHolder(getLayoutInflater().inflate(R.layout.dialog_item_order_line, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OrderDetailJs.LineInfoBean item = dataList.get(position);
            OrderLineViewHolder vh = (OrderLineViewHolder) holder;
            vh.tvItemName.setText(item.getItem_name());
            // A weight above zero marks an item sold by weight, shown as weight × price per 50 g.
            // Otherwise the count is shown as "x" + qty.
            if (item.getWeight() > 0) {
                //g商品
                //原始金额 / 实际重量 * 50
                double original_amount = item.getOriginal_amount();
                double weight = item.getWeight();
                double amount = item.getAmount();
                // new BigDecimal(double) keeps the exact binary value of each double, so the
                // quotient is rounded to 4 places with HALF_UP before scaling.
                BigDecimal bd_original_amount = new BigDecimal(original_amount);
                BigDecimal bd_weight = new BigDecimal(weight);
                BigDecimal bd_amount = new BigDecimal(amount);
                BigDecimal pricePerGram = new BigDecimal(0);
                // If the division throws, pricePerGram stays at 0, so the line shows "0.00元/50g"
                // rather than crashing the list.
                try {
                    pricePerGram = bd_original_amount.divide(bd_weight, 4, RoundingMode.HALF_UP);
                } catch (Exception e) {
                }
                // Example: an original amount of 6.00 over a weight of 150 gives 0.0400 per gram,
                // and times 50 gives 2.0, so the line reads 150g × 2.00元/50g after formatting.
                double per50 = pricePerGram.doubleValue() * 50;
                vh.tvItemQty.setText(Tools.subZeroAndDot(item.getWeight() + "") + "g×" + Tools.to2dotString(per50) + "元/50g");
            } else {
                vh.tvItemQty.setText("x" + item.getQty());
            }

            vh.tvAmount.setText("¥" + Tools.to2dotString(item.getAmount()));

            // The appeal amount in brackets is shown only for lines with a positive apply_amount;
            // lines at zero hide the view, so recycled rows do not keep old text.
            if (item.getApply_amount() > 0) {
                vh.tvItemStatusPrice.setVisibility(View.VISIBLE);
                vh.tvItemStatusPrice.setText("(申诉¥" + Tools.to2dotString(item.getApply_amount()) + ")");//申请退款金额
            } else {
                vh.tvItemStatusPrice.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            // This returns 0 before setDataList is called, so the list can be attached to the
            // dialog before any data is set.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Stores the caller's list itself rather than a copy, and redraws the whole list.
         */
        public void setDataList(List<OrderDetailJs.LineInfoBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class OrderLineViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemName;
            TextView tvItemQty;
            TextView tvItemStatusPrice;
            TextView tvAmount;//总金额

            public OrderLineViewHolder(View itemView) {
                super(itemView);
                tvItemName = itemView.findViewById(R.id.tv_item_name);//商品名称
                tvItemQty = itemView.findViewById(R.id.tv_item_qty);//商品数量
                tvItemStatusPrice = itemView.findViewById(R.id.tv_item_status_price);//申请退款金额
                tvAmount = itemView.findViewById(R.id.tv_amount);//总金额
            }
        }
    }

    /**
     * 去看大图
     *
     * @param position 初始显示的图片位置
     * @param type     图片类型，0 时不传
     */
    private void viewpicture(int position, int type) {//看图
        // Without loaded details there are no URLs, so the tap is ignored and no viewer opens.
        if (orderDetailJs == null) {
            return;
        }

        if (orderDetailJs.getOrder_info() == null) {
            return;
        }
        String faceUrl = ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getFace_url(), 1);
        String picUrl = ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getPic_url(), 4);
        // The viewer receives both URLs as one comma-joined string in the order face then
        // snapshot, which is what the positions 0 and 1 refer to.
        String urls = faceUrl + "," + picUrl;
        Intent it = new Intent(this, ViewPagerActivity.class).putExtra("urls", urls).putExtra("position", position);
        // Type 0 means no type extra is sent, so the viewer falls back to its own default.
        if (type != 0) {
            it.putExtra("type", type);
        }
        startActivity(it);
    }


}
