/*
 * Shows the result of one "amount over-settled" appeal, starting from the list item passed in the
 * launching intent and then filling the rest of the page from two server calls. onCreate binds the
 * views, shows the appeal's own fields and up to three attached pictures, then calls initData. The
 * first request returns the result object, kept in countErrorResultJs, which drives the per-line
 * list, the current handling status, the pictures and the line summary. Only after that response
 * does a second request fetch the user's earlier appeals for the same order, adding one row per
 * earlier appeal to a container that the "view all" toggle shows or hides. Click handlers read
 * countErrorResultJs, so until the first response arrives they do nothing or show empty totals.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.CeilingBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.CountErrorResultJs;
import com.evtenix.ousicanteen.http.entity.FaceHandleResultJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts every view of the result page and is its own click listener; the page's state is the
 * intent bean plus the parsed response.
 */
public class CountErrorHandleResultActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvUserTruename;
    private TextView tvPhoneNumber;
    private TextView tvApplyType;
    private TextView tvApplyAmount;
    private TextView tvOrderNo;
    private RecyclerView rvOrder;
    private ImageView ivOrderStatusOne;
    private TextView tvAppeal;
    private TextView tvAppealDate;
    private ImageView ivOrderStatusTwo;
    private TextView tvResult;
    private TextView tvReserveDate;
    private LinearLayout llOrderStatus;
    private TextView tvLineInfo;
    private TextView tvAppealDescription;
    private LinearLayout llImgS;
    private ImageView ivImgOne;
    private ImageView ivImgTwo;
    private ImageView ivImgThree;
    private TextView tvOrderStatus;
    private TextView tvAppealTimes;
    private LinearLayout llAppealTimes;
    private LinearLayout llImageSContainer;
    private LinearLayout ll_order_status_container;
    private TextView tv_look_all_appeal;

    /**
     * Payment picture URL from the result response; stays null until that response is handled, so
     * tapping the picture before then opens the viewer with null.
     */
    private String pic_url;
    private CountErrorAdapter countErrorAdapter;
    /**
     * Appeal list item from the launching intent; must be present, since onCreate reads its fields
     * directly.
     */
    CeilingBean.ResultBean.FirstBean errorOrderItem;
    private BottomDialogUtil bottomDialogUtil;
    private PhotoView iv_user_pic;
    /**
     * Picture URL taken from the intent bean once the response has a deal-info block; the picture
     * tap handler opens this URL.
     */
    private String face_url;
    /**
     * Parsed body of the result request; null until it succeeds, which is why onClick checks it
     * before using it.
     */
    private CountErrorResultJs countErrorResultJs;
    private PhotoView iv_user_pic_pay;
    private LinearLayout ll_face_picture_container;
    private TextView tvPalletNo;
    private TextView tvMatchingMode;
    private TextView tvMatchingRate;
    private ImageView ivHead;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_error_handle_result_new);
        this.mActivity = this;
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("金额多结算处理结果");

        // The launching intent must carry a serializable "bean" extra of this type; without it the
        // setText calls below throw.
        errorOrderItem = ((CeilingBean.ResultBean.FirstBean) getIntent().getSerializableExtra("bean"));
        llOrderStatus = (LinearLayout) findViewById(R.id.ll_order_status);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvUserTruename = (TextView) findViewById(R.id.tv_user_truename);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);
        tvApplyType = (TextView) findViewById(R.id.tv_apply_type);
        tvApplyAmount = (TextView) findViewById(R.id.tv_apply_amount);
        tvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        tv_look_all_appeal = (TextView) findViewById(R.id.tv_look_all_appeal);
        tvLineInfo = (TextView) findViewById(R.id.tv_line_info);
        llAppealTimes = (LinearLayout) findViewById(R.id.ll_appeal_times);
        ll_order_status_container = (LinearLayout) findViewById(R.id.ll_order_status_container);
        ivHead = (ImageView) findViewById(R.id.iv_head);
        tvPalletNo = (TextView) findViewById(R.id.tv_pallet_no);
        tvAppealTimes = (TextView) findViewById(R.id.tv_appeal_times);
        tvMatchingMode = (TextView) findViewById(R.id.tv_matching_mode);
        tvMatchingRate = (TextView) findViewById(R.id.tv_matching_rate);
        tvAppealDescription = (TextView) findViewById(R.id.tv_appeal_description);
        llImgS = (LinearLayout) findViewById(R.id.ll_img_s);
        ll_face_picture_container = (LinearLayout) findViewById(R.id.ll_face_picture_container);
        ivImgOne = (ImageView) findViewById(R.id.iv_img_one);
        ivImgTwo = (ImageView) findViewById(R.id.iv_img_two);
        ivImgThree = (ImageView) findViewById(R.id.iv_img_three);
        rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        iv_user_pic = (PhotoView) findViewById(R.id.iv_user_pic);
        iv_user_pic_pay = (PhotoView) findViewById(R.id.iv_user_pic_pay);
        ivOrderStatusOne = (ImageView) findViewById(R.id.iv_order_status_one);
        tvAppeal = (TextView) findViewById(R.id.tv_appeal);
        tvAppealDate = (TextView) findViewById(R.id.tv_appeal_date);
        ivOrderStatusTwo = (ImageView) findViewById(R.id.iv_order_status_two);
        tvResult = (TextView) findViewById(R.id.tv_result);
        tvReserveDate = (TextView) findViewById(R.id.tv_reserve_date);
        llImageSContainer = (LinearLayout) findViewById(R.id.ll_image_s_container);
        iv_user_pic.setOnClickListener(this);
        llAppealTimes.setOnClickListener(this);
        iv_user_pic_pay.setOnClickListener(this);
        tvLineInfo.setOnClickListener(this);
        tv_look_all_appeal.setOnClickListener(this);

        // Vertical scrolling is turned off for this list's layout manager, so the list does not
        // scroll its rows on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvOrder.setLayoutManager(layoutManager);
        countErrorAdapter = new CountErrorAdapter();
        rvOrder.setAdapter(countErrorAdapter);

        tvUserTruename.setText(errorOrderItem.getUser_truename());
        tvPhoneNumber.setText(errorOrderItem.getPhone_number());
        tvApplyType.setText("金额多结算");
        // The claimed amount is the item's original order amount with a currency suffix, e.g. 12.5
        // shows "12.5元".
        tvApplyAmount.setText(errorOrderItem.getOriginal_order_amount() + "元");
        tvOrderNo.setText(errorOrderItem.getOrder_no());
        tvAppealDescription.setText(errorOrderItem.getAppeal_description());
        // Attached picture URLs come from the intent bean, not the server; there are three slots,
        // so at most three are shown.
        final List<String> img_url = errorOrderItem.getImg_url();
        List<ImageView> imgs = new ArrayList<>();
        imgs.add(ivImgOne);
        imgs.add(ivImgTwo);
        imgs.add(ivImgThree);
        llImageSContainer.setVisibility(View.GONE);
        // With no URLs the picture block stays hidden. Otherwise all three slots start INVISIBLE,
        // not GONE, so they keep their place and unused slots leave blank space.
        if (img_url == null || img_url.size() == 0) {
            llImageSContainer.setVisibility(View.GONE);
        } else {
            llImageSContainer.setVisibility(View.VISIBLE);
            ivImgOne.setVisibility(View.INVISIBLE);
            ivImgTwo.setVisibility(View.INVISIBLE);
            ivImgThree.setVisibility(View.INVISIBLE);
            // A fourth URL would make imgs.get(3) throw; the catch skips it and any further ones,
            // so only the first three are shown.
            for (int i = 0; i < img_url.size(); i++) {
                try {
                    // The URL is copied to a final local so each slot's click listener opens its
                    // own picture, not the one for the last loop index.
                    final String imgUrl = img_url.get(i);
                    imgs.get(i).setVisibility(View.VISIBLE);
                    ImageUtils.loadPic(img_url.get(i), 4, imgs.get(i));
                    imgs.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tools.startViewPicActivity(mActivity, imgUrl);
                        }
                    });
                } catch (Exception ex) {
                }
            }
        }
        // Starts the network load only after all views are bound, because the callbacks write into
        // them.
        initData();
    }

    @Override
    public void initData() {
        // The picture container starts hidden and is shown only when the response has the matching
        // payment method (see below).
        ll_face_picture_container.setVisibility(View.GONE);
        showLoading();
        Map<String, String> map = new HashMap<>();
        // The appeal number from the intent bean is the only key sent; the server finds the whole
        // result from it.
        map.put("appeal_no", errorOrderItem.getAppeal_no());
        RetofitM.getInstance().request("/mapp/appeal/payError/result", map, new ICallBack() {
            @Override
            public void response(final SimpleDataResult result) {
              // The loading indicator is dismissed before the result code is checked, so it closes
              // on both success and error results.
              disMissLoading();
                if (result.getResult() == 1) {
                    // A result code of 1 means success; any other code only shows the server's
                    // message in a toast.
                    countErrorResultJs = JSON.parseObject(result.getData(), CountErrorResultJs.class);
                    if (countErrorResultJs != null) {
                        List<CountErrorResultJs.AbnormalLineInfoBean> abnormal_line_info = countErrorResultJs.getAbnormal_line_info();
                        List<CountErrorResultJs.AppealPayErrorLineBean> appealPayErrorLineList = countErrorResultJs.getAppeal_pay_error_line();
                        // The pay-error lines feed the main list; a null list leaves the adapter
                        // with just its footer row.
                        countErrorAdapter.setDataList(appealPayErrorLineList);
                        CountErrorResultJs.AppealDealInfoBean appealDealInfoBean = countErrorResultJs.getAppeal_deal_info();
                        // An empty tray number shows "无"; otherwise number and appeal count are
                        // combined, e.g. "T08 | 已申诉2次".
                        if (TextUtils.isEmpty(countErrorResultJs.getTray_no())) {
                            tvPalletNo.setText("无");
                        } else {
                            tvPalletNo.setText(countErrorResultJs.getTray_no() + " | 已申诉" + countErrorResultJs.getTray_apply_times() + "次");
                        }
                        tvAppealTimes.setText(countErrorResultJs.getApply_times() + "次");
                        if (appealDealInfoBean != null) {
                            // The appeal_result codes handled here are 1 (in progress), 10
                            // (rejected) and 24 (refunded); any other code leaves the result and
                            // status labels unchanged.
                            int appeal_result = appealDealInfoBean.getAppeal_result();
                            tvAppealDate.setText(appealDealInfoBean.getAppeal_date());
                            tvReserveDate.setText(appealDealInfoBean.getDeal_time());
                            // This prefix is joined to the deal reason further down; each branch
                            // sets the wording that goes in front of the reason.
                            String mRrefundRemark = "";
                            if (appeal_result == 1) {
                                mRrefundRemark = "处理中";
                                tvResult.setText("处理中");
                                ivOrderStatusTwo.setImageResource(R.mipmap.ic_order_wait);
                            } else if (appeal_result == 10) {
                                mRrefundRemark = "驳回备注/理由:";
                                tvResult.setText("已驳回【处理人:" + appealDealInfoBean.getDeal_user() + "】");
                                tvOrderStatus.setText("已驳回");
                            } else if (appeal_result == 24) {
                                mRrefundRemark = "退款备注/理由:";
                                tvResult.setText("已退款【处理人:" + appealDealInfoBean.getDeal_user() + "】");
                                tvOrderStatus.setText("已退款");
                                // A refund counts as partial when the processed amount is below
                                // the original order amount. For example 12.00 original minus 5.00
                                // processed leaves 7.00 > 0, so the status becomes "部分退款" and the
                                // result line names the 5.0 refunded.
                                if (errorOrderItem.original_order_amount - countErrorResultJs.getProcess_info().getProcess_amount() > 0.00) {
                                    tvOrderStatus.setText("部分退款");
                                    tvResult.setText(" 已部分退回金额 " + countErrorResultJs.getProcess_info().getProcess_amount() + "元【处理人:" + appealDealInfoBean.getDeal_user() + "】");
                                }

                            }
                            // A non-empty deal reason replaces the plain deal time with "prefix +
                            // reason", a newline, then the time. For result 1 the prefix is "处理中",
                            // put directly in front of the reason.
                            if (!TextUtils.isEmpty(appealDealInfoBean.getDeal_reason())) {
                                tvReserveDate.setText(mRrefundRemark + appealDealInfoBean.getDeal_reason() + "\n" + appealDealInfoBean.getDeal_time());
                            }
                            // These picture URLs are stored in fields so the click handlers can
                            // open them full size later.
                            face_url = errorOrderItem.getFace_url();
                            pic_url = countErrorResultJs.getPic_url();
                            ImageUtils.loadPic(pic_url, 4, iv_user_pic_pay);
                            ImageUtils.loadPic(face_url, 1, iv_user_pic);
                            ImageUtils.loadPic(face_url, 1, ivHead);
                            // Only pay_method 25 shows the picture container and match-rate
                            // readout; other methods leave it hidden.
                            if (countErrorResultJs.getPay_method() == 25) {
                                ll_face_picture_container.setVisibility(View.VISIBLE);
                                double identification_rate = countErrorResultJs.getAbnormal_order_info().getIdentification_rate();
                                tvMatchingRate.setText("匹配率" + Tools.to1dotString(identification_rate) + "%");
                                // The mode label comes only from the rate. 80.00 or above reads as
                                // automatic recognition, so 85.3 shows "自动识别" and 79.9 shows
                                // "手动匹配".
                                if (identification_rate >= 80.00) {
                                    tvMatchingMode.setText("自动识别");
                                } else {
                                    tvMatchingMode.setText("手动匹配");
                                }
                            }
                        }
                        // The summary names the first abnormal line plus a count. One line uses
                        // "共" (e.g. "Rice 共1件商品"), more than one uses "等" (e.g. "Rice 等3件商品");
                        // null or empty shows "无".
                        if (abnormal_line_info != null && abnormal_line_info.size() == 1) {
                            CountErrorResultJs.AbnormalLineInfoBean abnormalLineInfoBean = abnormal_line_info.get(0);
                            tvLineInfo.setText(abnormalLineInfoBean.getItem_name() + " 共" + abnormal_line_info.size() + "件商品    >");
                        } else if (abnormal_line_info != null && abnormal_line_info.size() > 1) {
                            CountErrorResultJs.AbnormalLineInfoBean abnormalLineInfoBean = abnormal_line_info.get(0);
                            tvLineInfo.setText(abnormalLineInfoBean.getItem_name() + " 等" + abnormal_line_info.size() + "件商品    >");
                        } else {
                            tvLineInfo.setText("无");
                        }
                        // The history request needs the order id from the deal info, so without
                        // that block the page stops here and no history rows are added.
                        if (appealDealInfoBean == null) {
                            return;
                        }
                        // The history request sends both the order id and the appeal number as
                        // strings; the "" + prefix also turns a null appeal number into the text
                        // "null".
                        Map<String, String> map = new HashMap<>();
                        map.put("order_id", "" + appealDealInfoBean.getOrder_id());
                        map.put("appeal_no", "" + errorOrderItem.getAppeal_no());
                        RetofitM.getInstance().post("/mapp/appeal/showUserOrderApplyHistory", map, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                // The history callback runs only after the first response was
                                // handled, so the page-level labels above are already set when
                                // rows are appended.
                                if (result.getResult() == 1) {
                                    List<FaceHandleResultJs.AppealDealInfo> appealDealInfoList = JSONArray.parseArray(result.getData(), FaceHandleResultJs.AppealDealInfo.class);
                                    // The "view all" toggle is hidden first and turned visible
                                    // again only when at least one earlier appeal produces a row.
                                    tv_look_all_appeal.setVisibility(View.GONE);
                                    for (int i = 0; i < appealDealInfoList.size(); i++) {
                                        FaceHandleResultJs.AppealDealInfo appealDealInfo = appealDealInfoList.get(i);
                                        // The appeal this page is about is already shown in the
                                        // top status block, so only entries not marked current
                                        // become extra rows.
                                        if (!appealDealInfo.isCurrent_appeal()) {
                                            // Each earlier appeal gets a freshly inflated row;
                                            // nothing is recycled, so rows pile up in the
                                            // container in server order.
                                            ViewHolder viewHolder = new ViewHolder(mActivity);
                                            viewHolder.tvAppealDate.setText(appealDealInfo.getAppeal_date());
                                            viewHolder.tvReserveDate.setText(appealDealInfo.getDeal_time());
                                            String mRrefundRemark2 = "";
                                            int appeal_result = appealDealInfo.getAppeal_result();
                                            // History rows use the same codes as the current
                                            // appeal but write only to their own row views. Code 1
                                            // sets no result text and leaves the prefix empty.
                                            if (appeal_result == 10) {
                                                mRrefundRemark2 = "驳回备注/理由:";
                                                viewHolder.tvResult.setText("已驳回【处理人:" + appealDealInfo.getDeal_user() + "】");
                                                // A history row leaves the page-level status
                                                // label to the current appeal.
                                            } else if (appeal_result == 24) {
                                                mRrefundRemark2 = "退款备注/理由:";
                                                viewHolder.tvResult.setText("已退款【处理人:" + appealDealInfo.getDeal_user() + "】");
                                                // The partial-refund test reads this earlier
                                                // appeal's own process amount.
                                                if (errorOrderItem.original_order_amount - Double.parseDouble(appealDealInfo.getProcess_amount()) > 0.00) {
                                                    viewHolder.tvResult.setText(" 已部分退回金额 " + appealDealInfo.getProcess_amount() + "元【处理人:" + appealDealInfo.getDeal_user() + "】");
                                                }


                                            }
                                            // Same rule as the current appeal: a non-empty reason
                                            // replaces the row's deal time with prefix, reason,
                                            // newline and time.
                                            if (!TextUtils.isEmpty(appealDealInfo.getDeal_reason())) {
                                                viewHolder.tvReserveDate.setText(mRrefundRemark2 + appealDealInfo.getDeal_reason() + "\n" + appealDealInfo.getDeal_time());
                                            }
                                            // Rows go into the history container, whose visibility
                                            // is controlled only by the "view all" toggle in
                                            // onClick.
                                            ll_order_status_container.addView(viewHolder.itemView);
                                            tv_look_all_appeal.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {
                                    // A non-success result shows the server message; a transport
                                    // failure shows the throwable's message, and only if it is not
                                    // null.
                                    Tools.showToast(result.getMessage());
                                }
                            }

                            @Override
                            public void onFailed(Throwable t) {
                                if (t != null) {
                                    Tools.showToast(t.getMessage());
                                }
                            }

                            // Holds one inflated appeal-process row for a single earlier appeal;
                            // it is built once per row and not reused.
                            class ViewHolder {
                                View itemView;
                                ImageView ivOrderStatusOne;
                                TextView tvAppeal;
                                TextView tvAppealDate;
                                ImageView ivOrderStatusTwo;
                                TextView tvResult;
                                TextView tvReserveDate;

                                ViewHolder(BaseActivityNew mActivity) {
                                    // Inflated without a parent; the row is attached afterwards by
                                    // addView on the history container.
                                    itemView = mActivity.getLayoutInflater().inflate(R.layout.layout_appeal_process_item, null);
                                    ivOrderStatusOne = (ImageView) itemView.findViewById(R.id.iv_order_status_one);
                                    tvAppeal = (TextView) itemView.findViewById(R.id.tv_appeal);
                                    tvAppealDate = (TextView) itemView.findViewById(R.id.tv_appeal_date);
                                    ivOrderStatusTwo = (ImageView) itemView.findViewById(R.id.iv_order_status_two);
                                    tvResult = (TextView) itemView.findViewById(R.id.tv_result);
                                    tvReserveDate = (TextView) itemView.findViewById(R.id.tv_reserve_date);
                                    tv_look_all_appeal.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    } else {
                        // A null parse result clears the list, leaving only the footer, which
                        // shows nothing when there is no data.
                        countErrorAdapter.setDataList(null);
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }


    /**
     * Returns "" for a null or empty input; otherwise parses the string with DateUtil and formats
     * it again with the same helper class.
     */
    public String getDealTime(String deal_time) {
        if (TextUtils.isEmpty(deal_time)) {
            return "";
        }
        return DateUtil.getFromateDate(DateUtil.getDateByString(deal_time));
    }

    @Override
    public void onClick(View v) {

        // Dispatches by view id. The back button, appeal-count row, both pictures, line summary
        // and history toggle all share this listener.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_appeal_times:
                // Before the result is loaded, or when it has no user id, tapping the appeal count
                // does nothing.
                if (countErrorResultJs == null || TextUtils.isEmpty(countErrorResultJs.getUser_id())) {
                    return;
                }
                UserApplyRecordActivity.start(mActivity, countErrorResultJs.getUser_id(), countErrorResultJs.getApply_times());
                break;
            case R.id.iv_user_pic:
                Tools.startViewPicActivity(CountErrorHandleResultActivity.this, face_url);
                break;
            case R.id.iv_user_pic_pay:
                Tools.startViewPicActivity(CountErrorHandleResultActivity.this, pic_url);
                break;
            case R.id.tv_line_info:
                // A new bottom dialog and adapter are built on every tap, so the sheet always
                // shows the data current at that moment.
                bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.bottom_order_line);
                View viewDialog = bottomDialogUtil.getViewDialog();
                BottomDialogViewHolder holder = new BottomDialogViewHolder(viewDialog);
                holder.ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });
                holder.rvListLines.setLayoutManager(new WrapContentLinearLayoutManager(this));
                OrderAdapter orderAdapter = new OrderAdapter();
                holder.rvListLines.setAdapter(orderAdapter);
                // Without a loaded result the sheet opens with its captions but no lines and no
                // amount values.
                if (countErrorResultJs != null && countErrorResultJs.getAbnormal_line_info() != null) {
                    orderAdapter.setDataList(countErrorResultJs.getAbnormal_line_info());
                    holder.tvLength.setText(" (" + countErrorResultJs.getAbnormal_line_info().size() + ")");
                    double shifu = 0;
                    double refundAmount = 0;
                    // Sums amounts and refunds over all abnormal lines. For amounts 10.00 and 6.00
                    // with one refund of 2.00, payable shows ¥16.00, refund ¥2.00 and paid ¥14.00
                    // (payable minus refunds).
                    for (int i = 0; i < countErrorResultJs.getAbnormal_line_info().size(); i++) {
                        CountErrorResultJs.AbnormalLineInfoBean lineBean = countErrorResultJs.getAbnormal_line_info().get(i);
                        refundAmount = refundAmount + lineBean.getRefund_amount();
                        shifu = shifu + lineBean.getAmount();

                    }
                    holder.tvShifu.setText("¥" + Tools.to2dotString(shifu - refundAmount));
                    holder.tvYingfu.setText("¥" + Tools.to2dotString(shifu));
                    holder.tvTuikuan.setText("¥" + Tools.to2dotString(refundAmount));
                }

                holder.tvTextShifu.setText("实付");
                holder.tvTextYingfu.setText("应付");
                holder.tvTextTuikuan.setText("退款");
                break;
            case R.id.tv_look_all_appeal:
                // The toggle state is read back from its own label, so the text set here must
                // match the compared string exactly or the toggle only ever expands.
                if (tv_look_all_appeal.getText().toString().equals("收起 <")) {
                    ll_order_status_container.setVisibility(View.GONE);
                    tv_look_all_appeal.setText("查看所有处理进度 >");
                } else {
                    ll_order_status_container.setVisibility(View.VISIBLE);
                    tv_look_all_appeal.setText("收起 <");
                }
                break;
        }
    }

    /**
     * Lists the pay-error lines of the appeal plus one trailing footer row with totals; item count
     * is the list size plus one.
     */
    class CountErrorAdapter extends RecyclerView.Adapter {

        private List<CountErrorResultJs.AppealPayErrorLineBean> dataList = new ArrayList<>();
        /**
         * Refunded total last computed by the footer bind; it is set only when the footer is bound
         * with a non-empty list.
         */
        private double process;

        public double getProcess() {
            return process;
        }

        public void setProcess(double process) {
            this.process = process;
        }

        public CountErrorAdapter() {
        }


        /**
         * Accepts null; getItemCount and getItemViewType then treat the list as just the footer.
         */
        public void setDataList(List<CountErrorResultJs.AppealPayErrorLineBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        public List<CountErrorResultJs.AppealPayErrorLineBean> getDataList() {
            return dataList;
        }

        private class CountErrorViewHolder extends RecyclerView.ViewHolder {
            private TextView tvFoodName;
            private TextView tvCount;
            private LinearLayout llPrice;
            private LinearLayout ll_line_enter_recorder;
            private TextView tvStatus;
            private TextView tvPrice;

            public CountErrorViewHolder(View itemview) {
                super(itemview);
                tvFoodName = itemview.findViewById(R.id.tv_food_name);
                tvCount = itemview.findViewById(R.id.tv_count);
                llPrice = itemview.findViewById(R.id.ll_price);
                ll_line_enter_recorder = itemview.findViewById(R.id.ll_line_enter_recorder);
                tvStatus = itemview.findViewById(R.id.tv_status);
                tvPrice = itemview.findViewById(R.id.tv_price);
            }
        }

        private class FoodViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAmount;
            private TextView tv_process_amount;

            public FoodViewHolder(View itemview) {
                super(itemview);
                tvAmount = itemview.findViewById(R.id.tv_amount);
                tv_process_amount = itemview.findViewById(R.id.tv_process_amount);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The footer is the position just past the last data row (position == size); a null
            // list makes every position the footer type.
            if (dataList == null || position == dataList.size()) {
                return 2;
            }
            return 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                final View inflate = getLayoutInflater().inflate(R.layout.item_count_error_order_result, parent, false);
                return new CountErrorViewHolder(inflate);
            } else {
                final View inflate = getLayoutInflater().inflate(R.layout.item_foot_count_error, parent, false);
                return new FoodViewHolder(inflate);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, final int position) {
            // The footer branch runs only for the last position with a footer holder. Null or
            // empty data leaves the footer's texts as the layout defines them.
            if ((dataList == null || position == dataList.size()) && baseViewHolder instanceof FoodViewHolder) {
                if (dataList != null && dataList.size() > 0) {
                    double amount = 0;
                    double process_amount = 0;
                    // Order amounts are summed for every line, but processed amounts only for
                    // lines with appeal_result 24. For lines of 12.00 (refunded 5.00) and 8.00
                    // (rejected), the footer shows ¥20.00 and ¥5.00.
                    for (int i = 0; i < dataList.size(); i++) {
                        CountErrorResultJs.AppealPayErrorLineBean bean = dataList.get(i);
                        if (bean.getAppeal_result() == 24) {
                            process_amount = process_amount + bean.getProcess_amount();
                        }
                        amount = amount + bean.getAmount();
                    }

                    FoodViewHolder holder2 = (FoodViewHolder) baseViewHolder;
                    holder2.tvAmount.setText("¥" + Tools.to2dotString(amount));
                    holder2.tv_process_amount.setText("¥" + Tools.to2dotString(process_amount));
                    process = process_amount;
                }
            } else {
                CountErrorViewHolder holder = (CountErrorViewHolder) baseViewHolder;
                CountErrorResultJs.AppealPayErrorLineBean bean = dataList.get(position);
                holder.tvFoodName.setText(bean.getItem_name());
                // Weighed lines show weight and a price per 50 g; other lines show a portion
                // count.
                if (bean.getWeight() > 0) {
                    double totalorginal = bean.getOriginal_amount();
                    double totalweight = bean.getWeight();
                    double totalfina = bean.getAmount();
                    BigDecimal bd_original_amount = new BigDecimal(totalorginal);
                    BigDecimal bd_weight = new BigDecimal(totalweight);
                    BigDecimal bd_amount = new BigDecimal(totalfina);
                    BigDecimal pricePerGram = new BigDecimal(0);
                    // Weight is already > 0 here. If divide still throws, pricePerGram stays 0 and
                    // the price shows 0.00.
                    try {
                        // Price per gram is original amount divided by weight at four decimals,
                        // rounded half up. For 15.00 over 300 g that is 0.0500, times 50 gives
                        // 2.5, shown as "300g×2.50元/50g".
                        pricePerGram = bd_original_amount.divide(bd_weight, 4, RoundingMode.HALF_UP);
                    } catch (Exception ignored) {
                    }
                    double per50 = pricePerGram.doubleValue() * 50d;
                    holder.tvCount.setText(Tools.subZeroAndDot(bean.getWeight() + "") + "g" + "×" + Tools.to2dotString(per50) + "元/50g");
                } else {
                    holder.tvCount.setText("x" + bean.getQty() + "份");
                }
                if (bean.getOriginal_amount() == bean.getAmount()) {
                } else {
                    Tools.to2dotString(bean.getOriginal_amount());
                }

                // The price column shows the line's processed amount and the status column its
                // charged amount, both with two decimals.
                holder.tvPrice.setText(Tools.to2dotString(bean.getProcess_amount()));

                holder.tvStatus.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                holder.tvStatus.setText(Tools.to2dotString(bean.getAmount()));
                // The per-line record entry is shown only when the loaded result has order_type
                // 16; this bind relies on countErrorResultJs already being set, which holds
                // because data arrives only from its response.
                if (countErrorResultJs.getOrder_type() == 16) {
                    holder.ll_line_enter_recorder.setVisibility(View.VISIBLE);
                } else {
                    holder.ll_line_enter_recorder.setVisibility(View.GONE);
                }
                holder.ll_line_enter_recorder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The next screen gets the ids of all lines and the tapped position, so it
                        // can open the tapped line within the whole list.
                        ArrayList<String> order_line_id = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            order_line_id.add(dataList.get(i).getOrder_line_id());
                        }
                        // A repeated tap within the fast-click window returns before the loading
                        // indicator appears.
                        if (Tools.isFastClick()) {
                            return;
                        }
                        showLoading();
                        // The loading indicator shown above is dismissed only when the started
                        // screen reports success through this callback.
                        MachineAppealRecordActivity.start(mActivity, order_line_id, position, new SmartCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                disMissLoading();
                            }
                        });
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // Always at least one, for the footer, even when the list is null.
            return dataList != null ? dataList.size() + 1 : 1;
        }
    }

    /**
     * Fills the bottom sheet with the abnormal lines from the result response, one row per line
     * and no footer.
     */
    class OrderAdapter extends RecyclerView.Adapter {

        /**
         * Starts null; getItemCount treats null as empty, and setDataList must be called before
         * rows are bound.
         */
        private List<CountErrorResultJs.AbnormalLineInfoBean> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderLineViewHolder(getLayoutInflater().inflate(R.layout.dialog_item_order_line, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            CountErrorResultJs.AbnormalLineInfoBean bean = dataList.get(position);
            OrderLineViewHolder orderLineViewHolder = (OrderLineViewHolder) holder;
            orderLineViewHolder.tvItemName.setText(bean.getItem_name());
            if (bean.getWeight() > 0) {
                double totalorginal = bean.getOriginal_amount();
                double totalweight = bean.getWeight();
                double totalfina = bean.getAmount();
                BigDecimal bd_original_amount = new BigDecimal(totalorginal);
                BigDecimal bd_weight = new BigDecimal(totalweight);
                BigDecimal bd_amount = new BigDecimal(totalfina);
                BigDecimal pricePerGram = new BigDecimal(0);
                try {
                    // Same per-50 g price as the main list: original amount over weight at four
                    // decimals, half up, times 50, e.g. 15.00 over 300 g gives "2.50元/50g".
                    pricePerGram = bd_original_amount.divide(bd_weight, 4, RoundingMode.HALF_UP);
                } catch (Exception ignored) {
                }
                double per50 = pricePerGram.doubleValue() * 50d;
                orderLineViewHolder.tvItemQty.setText(Tools.subZeroAndDot(bean.getWeight() + "") + "g" + "×" + Tools.to2dotString(per50) + "元/50g");
            } else {
                // Unlike the main list, the count has no portion suffix, e.g. "x2".
                orderLineViewHolder.tvItemQty.setText("x" + bean.getQty());
            }
            // When the charged amount differs from the original, the original is struck through
            // and the charged amount follows after four non-breaking spaces, e.g. crossed-out
            // ¥12.00 then ¥10.00. The check compares the two doubles exactly.
            if (bean.getOriginal_amount() == bean.getAmount()) {
                orderLineViewHolder.tvAmount.setText("" + Tools.to2dotString(bean.getAmount()));
            } else {
                String xmlStr = "<s>¥" + Tools.to2dotString(bean.getOriginal_amount()) + "</s>";
                orderLineViewHolder.tvAmount.setText(Html.fromHtml(xmlStr + "&nbsp;&nbsp;&nbsp;&nbsp;" + "¥" + Tools.to2dotString(bean.getAmount())));
            }


            // The refund note appears only for a positive refund, e.g. "(退款¥2.00)"; otherwise it
            // is removed from the layout.
            if (bean.getRefund_amount() > 0) {
                orderLineViewHolder.tvItemStatusPrice.setVisibility(View.VISIBLE);
                orderLineViewHolder.tvItemStatusPrice.setText("(退款¥" + Tools.to2dotString(bean.getRefund_amount()) + ")");
            } else {
                orderLineViewHolder.tvItemStatusPrice.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<CountErrorResultJs.AbnormalLineInfoBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        /**
         * Caches the four text views of one sheet row so binding does no view lookups.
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
