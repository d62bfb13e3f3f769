/*
 * Loads one order by its number and fills a detail screen with the customer, status, dish lines,
 * booking, delivery, order, payment and billing rows, then offers actions on that order. onCreate
 * reads the intent extras and wires the title bar. initView binds the views and the dish adapter,
 * and initData requests /mapp/orderdetail/get. A successful response stores the parsed bean in
 * orderDetailJs and calls initViewData to render it. orderDetailJs is the shared state that every
 * click handler, the more-actions menu and both bottom dialogs read. A line price change re-runs
 * initData, and resetAddedRows removes rows from the previous render so they are not duplicated.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.PagePrivilsBean;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.errororder.bean.BasicInformation;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderDetailAllBean;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderLine;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderUserInfo;
import com.evtenix.ousicanteen.activitys.errororder.bean.PayMentBean;
import com.evtenix.ousicanteen.activitys.errororder.bean.ValueBean;
import com.evtenix.ousicanteen.activitys.withdraw.cash.RechargeRecordActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.CameraInfo;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DrawerToast;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the title menu, the complete button and the three picture cards;
 * the cases are dispatched by view id in onClick.
 */
public class AllOrderDetailActivity extends BaseActivityNew implements View.OnClickListener {

    private ImageView mIvUserFace;
    private TextView mTvUserName;
    private TextView mTvUserPhone;
    private TextView mTvOrderAmount;
    private TextView mTvStatus;
    private TextView mTvDishMessage;
    private RecyclerView mRvDishes;
    private LinearLayout mLlNeed;
    private TextView mTvComplete;
    private TextView mTvMessageName;
    private TextView mTvPayDescName;
    private TextView mTvPayAmount;
    private LinearLayout mllBookRoom;
    private TextView bookRoomTitle;
    private CardView mCvUserPic;
    /**
     * Order number taken from the "order_no" intent extra; it is sent with both the detail request
     * and the cancel request.
     */
    String order_no;
    private RelativeLayout mRlBtn;
    /**
     * Last successfully parsed order detail; it stays null until the first result-1 response and
     * is replaced on each reload.
     */
    OrderDetailAllBean orderDetailJs;
    private TextView mTvWaitPay;
    private TextView mTvRealPay;
    private LinearLayout mLlDeliveryInfo;
    private LinearLayout mLlFaceMessage;
    private TextView mTvFaceRgType;
    private TextView mTvRate;
    private ImageView mIvUserFacePic;
    private CardView mCvUserFace;
    private ImageView mIvBundPic;
    private CardView mCvBundFace;
    private TextView mTvTransferUserName;
    private TextView mTvTransferUserPhone;
    private TextView mTvTransferOrderNo;
    private ImageView mIvTransferUserFace;
    private LinearLayout mLlTransfer;
    private LinearLayout mLlOrder;
    private LinearLayout mLlPayMessage;
    private TextView mTvPayTip;
    private LinearLayout mLlAmountLine;
    private TextView mTvAmountLine;
    private CardView mCvTransferUserFace;

    /**
     * Starts false, so the adapter is built with false in initView. initData replaces it with the
     * server's value, and initViewData pushes that value to the adapter through isCommonFunc.
     */
    private boolean isCommon = false;
    /**
     * The theme colours are resolved once, when the activity object is constructed, and reused for
     * the status text and the billing rows.
     */
    int common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
    int common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
    int common_green_tips_color = ColorsStore.getColorByName("common_green_tips_color");
    int common_level3_base_color = ColorsStore.getColorByName("common_level3_base_color");
    int common_level1_base_color = ColorsStore.getColorByName("common_level1_base_color");


    private OrderDetailAdapter mOrderDetailAdapter;
    /**
     * Confirms cancellation; its top button calls cancelOrder.
     */
    BottomDeleteTipDialog mDeleteDialog;
    /**
     * Confirms arrival or delivery; initViewData rewrites its message for status 25 and its top
     * button calls completeOrder.
     */
    BottomDeleteTipDialog mCompleteDialog;


    /**
     * A new bottom dialog is built every time the more button is tapped, so this field and
     * viewMoreOpeationDialog always refer to the latest one.
     */
    private BottomDialogUtil MoreOpeationDialogUtil;
    private View viewMoreOpeationDialog;


    /**
     * The order of steps matters: views are bound before initData starts the request, and
     * initViewData calls mCompleteDialog.setMessage. The detail response must therefore arrive
     * after initCompleteDialog has run at the end of onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order_detail);
        order_no = getIntent().getStringExtra("order_no");
        // Passed unchanged to the dish adapter's setData on every render.
        warnOrderLine = getIntent().getStringExtra("warnOrderLine");
        tvTitle.setText("订单详情");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // The more icon replaces whatever llRightTip already held; removeAllViews runs before
        // addView so only one icon is shown.
        View view = mActivity.getLayoutInflater().inflate(R.layout.s_iv_more, llRightTip, false);
        llRightTip.removeAllViews();
        llRightTip.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu builder reads the basic information and the appeal info without checks,
                // so it is only built once a detail with basic information has loaded.
                if (orderDetailJs == null || orderDetailJs.getBasicInformation() == null) {
                    Tools.showTopToast(AllOrderDetailActivity.this, "订单信息为空");
                    return;
                }
                initMoreOpeationDialog();
            }
        });
        initView();
        initData();
        initDialog();
        initCompleteDialog();
    }

    private void initView() {
        mIvUserFace = (ImageView) findViewById(R.id.iv_user_face);
        mCvUserPic = (CardView) findViewById(R.id.cv_user_pic);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        mTvOrderAmount = (TextView) findViewById(R.id.tv_order_amount);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvDishMessage = (TextView) findViewById(R.id.tv_dish_message);
        mRvDishes = (RecyclerView) findViewById(R.id.rv_dishes);
        mTvPayDescName = (TextView) findViewById(R.id.tv_pay_desc_name);
        mTvPayAmount = (TextView) findViewById(R.id.tv_pay_amount);
        mTvMessageName = (TextView) findViewById(R.id.tv_message_name);
        bookRoomTitle = (TextView) findViewById(R.id.bookRoomTitle);
        mLlDeliveryInfo = (LinearLayout) findViewById(R.id.ll_delivery_info);
        mTvFaceRgType = (TextView) findViewById(R.id.tv_face_rg_type);
        mTvRate = (TextView) findViewById(R.id.tv_rate);
        mIvUserFacePic = (ImageView) findViewById(R.id.iv_user_face_pic);
        mCvUserFace = (CardView) findViewById(R.id.cv_user_face);
        mIvBundPic = (ImageView) findViewById(R.id.iv_bund_pic);
        mCvBundFace = (CardView) findViewById(R.id.cv_bund_face);
        mLlFaceMessage = (LinearLayout) findViewById(R.id.ll_face_message);
        mTvTransferUserName = (TextView) findViewById(R.id.tv_transfer_user_name);
        mTvTransferUserPhone = (TextView) findViewById(R.id.tv_transfer_user_phone);
        mTvTransferOrderNo = (TextView) findViewById(R.id.tv_transfer_order_no);
        mIvTransferUserFace = (ImageView) findViewById(R.id.iv_transfer_user_face);
        mCvTransferUserFace = (CardView) findViewById(R.id.cv_transfer_user_face);
        mLlTransfer = (LinearLayout) findViewById(R.id.ll_transfer);
        mLlOrder = (LinearLayout) findViewById(R.id.ll_order);
        mLlPayMessage = (LinearLayout) findViewById(R.id.ll_pay_message);
        mTvPayTip = (TextView) findViewById(R.id.tv_pay_tip);
        mllBookRoom = findViewById(R.id.ll_bookRoomorder);
        mLlAmountLine = (LinearLayout) findViewById(R.id.ll_amount_line);
        mTvAmountLine = (TextView) findViewById(R.id.tv_amount_line);
        // The adapter is created with isCommon still false; the server's value reaches it only
        // later, through isCommonFunc in initViewData.
        mRvDishes.setLayoutManager(new LinearLayoutManager(this));
        mOrderDetailAdapter = new OrderDetailAdapter(this, isCommon);
        mOrderDetailAdapter.setOnItemClickListener(new OrderDetailAdapter.OnItemClickListener() {
            @Override
            public void onChangePrice(int position, OrderLine orderLine) {
                final DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(AllOrderDetailActivity.this);
                inputDialog.getViewHolder().tvTitle.setText("修改" + orderLine.getItem_name() + "价格");
                inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
                inputDialog.getViewHolder().etAddressName.setHint("当前价格" + orderLine.getAmount() + "元");
                // The keyboard is limited to digits and a decimal point, but the text is still
                // parsed and checked on submit.
                inputDialog.getViewHolder().etAddressName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String price = inputDialog.getViewHolder().etAddressName.getText().toString();
                        // Empty or non-numeric text makes parseDouble throw, and a negative value
                        // is rejected too; both show the same toast and send nothing. For example,
                        // "12.5" passes, while "" and "-1" are refused.
                        double priceDouble = 0.00;
                        try {
                            priceDouble = Double.parseDouble(price);
                        } catch (Exception e) {
                            Tools.showToast("请正确输入价格");
                            return;
                        }
                        if (priceDouble < 0) {
                            Tools.showToast("请正确输入价格");
                            return;
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("line_id", orderLine.getLine_id());
                        // The raw text is sent, not the parsed double, so "12.50" goes to the
                        // server as "12.50" rather than "12.5".
                        params.put("amount", price);
                        RetofitM.getInstance().post("/mapp/order/changeOrderLineAmount", params,
                                new ICallBack() {
                                    @Override
                                    public void response(SimpleDataResult object) {
                                        // The input dialog is closed whatever the result; only a
                                        // result of 1 triggers a full reload of the detail.
                                        inputDialog.disMiss();
                                        if (object.getResult() == 1) {
                                            Tools.showTopToast(AllOrderDetailActivity.this, "修改成功");
                                            initData();
                                        } else {
                                            Tools.showTopToast(AllOrderDetailActivity.this, object.getMessage());
                                        }
                                    }
                                });
                    }
                });

            }

            @Override
            public void onLookRecord(int position, OrderLine orderLine) {
                // The upload start and end dates of the line bound the recording period that is
                // passed on to the camera helper.
                String start_period = orderLine.getUpload_startdate();
                String end_period = orderLine.getUpload_enddate();
                showLoading();
                LookCameraRecorderHelper.getCameraList(orderLine.getLine_id(), new ICallBack() {
                    @Override
                    public void response(SimpleDataResult object) {
                        if (object.getResult() == 1) {
                            // Rows are parsed only when they are JSON array text. Exactly one
                            // camera opens it directly, and that branch leaves the loading
                            // indicator alone. Zero or several cameras first dismiss loading and
                            // then show a chooser dialog with the list.
                            if (object.getRows() != null && object.getRows().startsWith("[")) {
                                List<CameraInfo> list = JSON.parseArray(object.getRows(), CameraInfo.class);
                                if (list != null && list.size() == 1) {
                                    LookCameraRecorderHelper.clickCamera(mActivity, list.get(0), start_period, end_period);
                                } else {
                                    disMissLoading();
                                    LookCameraRecorderHelper.showRemoteCameraDialog(mActivity, list, start_period, end_period);
                                }
                            } else {
                                disMissLoading();
                            }

                        } else {
                            disMissLoading();
                            DrawerToast.getInstance(mActivity).show(object.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        super.onFailed(t);
                        disMissLoading();
                    }
                });


            }

            @Override
            public void onItemClick(int position, OrderLine orderLine) {
                // Builds the ids of all lines whose order_type is 16, in list order, and rewrites
                // position to the clicked line's index within that list. For line types [16, 5,
                // 16], tapping the third line gives a list of two ids and a position of 1. If the
                // clicked id is absent, the adapter position is kept.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < orderDetailJs.getLines().size(); i++) {
                    if (orderDetailJs.getLines().get(i).getOrder_type() == 16) {
                        list.add(orderDetailJs.getLines().get(i).getLine_id());
                    }

                }
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).equals(orderLine.getLine_id())) {
                        position = i;
                        break;
                    }
                }
                // The fast-click check runs only after the list is built, and it returns before
                // loading is shown, so a rejected tap leaves no spinner.
                if (Tools.isFastClick()) {
                    return;
                }
                showLoading();
                // Loading is dismissed only in the onSuccess callback of the started screen's
                // helper.
                MachineAppealRecordActivity.start(mActivity, list, position, new SmartCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        disMissLoading();
                    }
                });
            }
        });
        mRvDishes.setAdapter(mOrderDetailAdapter);
        mTvComplete = (TextView) findViewById(R.id.tv_complete);
        mTvComplete.setOnClickListener(this);
        mRlBtn = (RelativeLayout) findViewById(R.id.rl_btn);
        mCvUserPic.setOnClickListener(this);
        mCvUserFace.setOnClickListener(this);
        mCvBundFace.setOnClickListener(this);
        mTvRealPay = (TextView) findViewById(R.id.tv_real_pay);
        mTvWaitPay = (TextView) findViewById(R.id.tv_wait_pay);
        mLlNeed = (LinearLayout) findViewById(R.id.ll_need);
    }

    /**
     * Warning line value from the "warnOrderLine" extra, kept for the adapter.
     */
    String warnOrderLine;


    /**
     * Builds the more-actions sheet with four rows: history, print, appeal and cancel. The
     * visibility of the print, appeal and cancel rows is set from the order status, the appeal
     * info and the page privileges. The appeal row's final visibility comes from the last check in
     * this method.
     */
    private void initMoreOpeationDialog() {
        MoreOpeationDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dailog_order_more_opeation);
        viewMoreOpeationDialog = MoreOpeationDialogUtil.getViewDialog();
        LinearLayout llOrderChangeHistory = viewMoreOpeationDialog.findViewById(R.id.ll_user_order_history);
        llOrderChangeHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row's handler dismisses the sheet before acting, so the sheet closes even
                // when a toast refuses the action.
                MoreOpeationDialogUtil.getBottomDialog().dismiss();
                if (orderDetailJs == null) {
                    Tools.showTopToast(AllOrderDetailActivity.this, "订单信息为空");
                    return;
                }
                // withDrawJs is set only when a loaded detail had user info, so a detail without
                // user info shows the failure toast here.
                if (withDrawJs != null) {
                    RechargeRecordActivity.startThis(AllOrderDetailActivity.this, withDrawJs);
                } else {
                    Tools.showTopToast(AllOrderDetailActivity.this, "用户信息获取失败");
                }
            }
        });
        LinearLayout llPrintOrder = viewMoreOpeationDialog.findViewById(R.id.ll_print_order);
        llPrintOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreOpeationDialogUtil.getBottomDialog().dismiss();
                // The print screen receives the order number from the parsed basic information,
                // not the intent extra.
                startActivity(new Intent(AllOrderDetailActivity.this, PrintOrderActivity.class).putExtra("order_no", orderDetailJs.getBasicInformation().getOrder_no()));
            }
        });
        LinearLayout llCommitOrderImvoice = viewMoreOpeationDialog.findViewById(R.id.ll_appeal_order);
        llCommitOrderImvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreOpeationDialogUtil.getBottomDialog().dismiss();
                if (orderDetailJs == null) {
                    Tools.showTopToast(AllOrderDetailActivity.this, "订单信息为空");
                    return;
                }
                // An appeal_state of 1 means the order is already being appealed, and an is_appeal
                // value other than 1 refuses the appeal. Only when both checks pass does the
                // propose screen open.
                if (orderDetailJs.getAppealInfo().getAppeal_state() == 1) {
                    Tools.showTopToast(AllOrderDetailActivity.this, "该订单已在申诉状态");
                    return;
                }
                if (orderDetailJs.getAppealInfo().getIs_appeal() != 1) {
                    Tools.showTopToast(AllOrderDetailActivity.this, "该订单不可申诉");
                    return;
                }

                // The whole bean travels as an intent extra, which requires OrderDetailAllBean to
                // be Serializable or Parcelable. This screen then finishes, so returning does not
                // come back here.
                startActivity(new Intent(AllOrderDetailActivity.this, ErrorOrderProposeActivity.class).putExtra("orderDetailJs", orderDetailJs));
                AllOrderDetailActivity.this.finish();

            }
        });
        LinearLayout llCancelOrder = viewMoreOpeationDialog.findViewById(R.id.ll_cancel_order);
        llCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreOpeationDialogUtil.getBottomDialog().dismiss();
                // Only shows the confirmation; the request itself is sent by mDeleteDialog's top
                // button.
                mDeleteDialog.show();
            }
        });
        // This provisional appeal visibility is always overwritten by the last check in this
        // method, which adds the apply_order privilege.
        if (orderDetailJs.getBasicInformation().getOrder_status() == 10 ||
                orderDetailJs.getBasicInformation().getOrder_status() == 260
                || orderDetailJs.getBasicInformation().getOrder_status() == 301) {
            llCommitOrderImvoice.setVisibility(View.GONE);
        } else {
            if (orderDetailJs.getAppealInfo().getIs_appeal() == 1) {
                llCommitOrderImvoice.setVisibility(View.VISIBLE);
            }
        }
        // The cancel row appears only for status 10 when the change_order_amount privilege is
        // granted; every other status hides it.
        if (orderDetailJs.getBasicInformation().getOrder_status() == 10) {
            if (PagePrivilsBean.isChange_order_amount()) {
                llCancelOrder.setVisibility(View.VISIBLE);
            } else {
                llCancelOrder.setVisibility(View.GONE);
            }

        } else {
            llCancelOrder.setVisibility(View.GONE);
        }

        if (PagePrivilsBean.isPrint_order()) {
            llPrintOrder.setVisibility(View.VISIBLE);
        } else {
            llPrintOrder.setVisibility(View.GONE);
        }

        // The appeal row is visible only when is_appeal is non-zero, the status is not 10, 260 or
        // 301, and the apply_order privilege is granted. Status 200 with is_appeal 1 and no
        // privilege hides it. An is_appeal of 2 shows the row, but the handler above still refuses
        // it.
        if (orderDetailJs.getAppealInfo().getIs_appeal() != 0 && orderDetailJs.getBasicInformation().getOrder_status() != 10
                && orderDetailJs.getBasicInformation().getOrder_status() != 260
                && orderDetailJs.getBasicInformation().getOrder_status() != 301) {

            if (!PagePrivilsBean.isApply_order()) {

                llCommitOrderImvoice.setVisibility(View.GONE);
            } else {
                llCommitOrderImvoice.setVisibility(View.VISIBLE);
            }
        } else {
            llCommitOrderImvoice.setVisibility(View.GONE);
        }
    }


    /**
     * Builds the cancel confirmation once, at creation; the bottom button's handler does nothing.
     */
    public void initDialog() {
        mDeleteDialog = new BottomDeleteTipDialog(this);
        mDeleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                cancelOrder();
            }

            @Override
            public void onBottomClick() {

            }
        });
        mDeleteDialog.setTopText("确定");
        mDeleteDialog.setBottomText("放弃");
        mDeleteDialog.setMessage("是否取消订单");
    }


    /**
     * Used for the first load and for every reload after a price change. Loading is dismissed on
     * any response, and a result other than 1 only shows the server message, so the previous bean
     * and screen stay in place.
     */
    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        showLoading();
        RetofitM.getInstance().request("/mapp/orderdetail/get", params,
                new ICallBack() {
                    @Override
                    public void response(SimpleDataResult object) {
                        disMissLoading();
                        if (object.getResult() == 1) {
                            // The bean is replaced before isCommon is read from it, and isCommon
                            // is set before initViewData pushes it to the adapter.
                            orderDetailJs = JSON.parseObject(object.getData(), OrderDetailAllBean.class);
                            JSONObject.parseObject(object.getData());
                            isCommon = orderDetailJs.getIsCommon();
                            initViewData();
                        } else {
                            Tools.showTopToast(AllOrderDetailActivity.this, object.getMessage());
                        }
                    }
                });
    }

    /**
     * Holds the user id and real name for the recharge record screen. It is assigned only when
     * user info is present, so it can keep values from an earlier load.
     */
    private WithDrawJs withDrawJs;

    /**
     * Remembers the layout's initial child count on first use and later removes rows added after it.
     */
    private void resetAddedRows(LinearLayout layout) {
        // The original child count is stored as a view tag under the key R.id.tv_key. The first
        // call only records the count, because nothing has been added yet.
        Object base = layout.getTag(R.id.tv_key);
        if (base == null) {
            layout.setTag(R.id.tv_key, layout.getChildCount());
        } else {
            // For a layout with 2 children from XML that grew to 6, this removes 4 views starting
            // at index 2, leaving the XML children in place.
            layout.removeViews((Integer) base, layout.getChildCount() - (Integer) base);
        }
    }


    private void initViewData() {
        if (orderDetailJs == null) {
            return;
        }
        // These calls must run before any addView in this method; otherwise the first baseline
        // would count dynamic rows and they would never be removed.
        resetAddedRows(mllBookRoom);
        resetAddedRows(mLlDeliveryInfo);
        resetAddedRows(mLlOrder);
        resetAddedRows(mLlPayMessage);
        resetAddedRows(mLlAmountLine);
        OrderUserInfo userInfo = orderDetailJs.getUserInfo();
        // The face image prefers origin_data_url and falls back to headimg_url; the same choice is
        // repeated for account_img and for the user picture card.
        if (userInfo != null) {
            withDrawJs = new WithDrawJs();
            withDrawJs.setApplicant_user(userInfo.getUser_id());
            withDrawJs.setUser_truename(userInfo.getUser_truename());
            if (!TextUtils.isEmpty(userInfo.getOrigin_data_url())) {
                ImageUtils.loadPic(userInfo.getOrigin_data_url(), 1, mIvUserFace, R.mipmap.icon_user);
            } else {
                ImageUtils.loadPic(userInfo.getHeadimg_url(), 1, mIvUserFace, R.mipmap.icon_user);
            }
            mTvUserName.setText(userInfo.getUser_truename());
            mTvUserPhone.setText(userInfo.getPhone_number());
        } else {
            // With no user info, the default icon is loaded and the name and phone show "-".
            ImageUtils.loadPic("", 1, mIvUserFace, R.mipmap.icon_user);
            mTvUserName.setText("-");
            mTvUserPhone.setText("-");
        }
        BasicInformation basicInformation = orderDetailJs.getBasicInformation();
        List<OrderLine> lines = orderDetailJs.getLines();
        List<ValueBean> delivery_info = orderDetailJs.getShippingInfos();
        List<PayMentBean> payment = orderDetailJs.getPayment();
        // Status 25 switches the complete dialog and button to the confirm-arrival-at-store
        // wording; every other status uses the confirm-delivery wording.
        if (orderDetailJs != null && orderDetailJs.getBasicInformation() != null &&
                orderDetailJs.getBasicInformation().getOrder_status() == 25) {
            mCompleteDialog.setMessage("是否确认到店？");
            mTvComplete.setText("确认到店");
        } else {
            mCompleteDialog.setMessage("是否确认送达？");
            mTvComplete.setText("确认到达");
        }

        // The amount is formatted to two decimal places by Tools.getDoubleTwoPoint and prefixed
        // with ¥.
        mTvOrderAmount.setText("¥" + Tools.getDoubleTwoPoint(basicInformation.getOrder_amount()));
        // The complete button row is hidden first; only statuses 20 and 25 make it visible again
        // in the switch below.
        mRlBtn.setVisibility(View.GONE);

        // Known status codes get fixed labels. Statuses 10, 11, 12, 20, 22 and 25 are orange, 250
        // and 260 are red, and 200, 301 and any unknown code use the level-3 colour. An unknown
        // code shows the server's order_status_name.
        switch (basicInformation.getOrder_status()) {
            case 10:

                mTvStatus.setText("待付款");
                mTvStatus.setTextColor(common_orange1_tips_color);
                break;
            case 11:

                mTvStatus.setText("未支付");
                mTvStatus.setTextColor(common_orange1_tips_color);
                break;
            case 12:

                mTvStatus.setText("部分付款");
                mTvStatus.setTextColor(common_orange1_tips_color);
                break;
            case 20:

                mTvStatus.setText("待取餐");
                mTvStatus.setTextColor(common_orange1_tips_color);
                mRlBtn.setVisibility(View.VISIBLE);
                break;
            case 22:

                mTvStatus.setText("待配送");
                mTvStatus.setTextColor(common_orange1_tips_color);
                break;
            case 25:

                mTvStatus.setText("待到店");
                mTvStatus.setTextColor(common_orange1_tips_color);
                mRlBtn.setVisibility(View.VISIBLE);
                break;
            case 200:

                mTvStatus.setText("订单完成");
                mTvStatus.setTextColor(common_level3_base_color);
                break;

            case 250:

                mTvStatus.setText("部分退款");
                mTvStatus.setTextColor(common_red1_danger_color);
                break;
            case 260:

                mTvStatus.setText("退款完成");
                mTvStatus.setTextColor(common_red1_danger_color);
                break;

            case 301:
                mTvStatus.setText("订单取消");
                mTvStatus.setTextColor(common_level3_base_color);
                break;
            default:

                mTvStatus.setText(basicInformation.getOrder_status_name());
                mTvStatus.setTextColor(common_level3_base_color);
                break;
        }
        if (lines != null) {
            // Shows the line count followed by "道菜 | " and the store name, for example "3道菜 | "
            // plus the name for three lines.
            mTvDishMessage.setText(lines.size() + "道菜 | " + basicInformation.getStore_name());
        }
        // The face section appears when identification_rate is above zero or pic_url is set. The
        // delivery container is hidden here, and the delivery block below may show it again.
        if (basicInformation.getIdentification_rate() > 0 || !TextUtils.isEmpty(basicInformation.getPic_url())) {
            mTvMessageName.setText("人脸信息");
            mLlFaceMessage.setVisibility(View.VISIBLE);
            mLlDeliveryInfo.setVisibility(View.GONE);
            mTvRate.setText(basicInformation.getIdentification_rate() + "%");
            // A rate above 80 is labelled automatic match (自动匹配), and any other rate manual match
            // (手动匹配). A rate of 80 is therefore manual and 81 automatic.
            if (basicInformation.getIdentification_rate() > 80) {
                mTvFaceRgType.setText("自动匹配");
            } else {
                mTvFaceRgType.setText("手动匹配");
            }
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getOrigin_data_url())) {
                ImageUtils.loadPic(userInfo.getOrigin_data_url(), 1, mIvUserFacePic, R.mipmap.icon_user);
            }
            // The bound picture is loaded only when user info is also present, even though its URL
            // comes from the basic information.
            if (userInfo != null && !TextUtils.isEmpty(basicInformation.getPic_url())) {
                ImageUtils.loadPic(basicInformation.getPic_url(), 4, mIvBundPic, R.mipmap.icon_user);
            }
        } else {
            // Without face data the section title is hidden; the delivery block below makes it
            // visible again with its own text when it applies.
            mTvMessageName.setVisibility(View.GONE);
            mLlFaceMessage.setVisibility(View.GONE);
            mLlDeliveryInfo.setVisibility(View.GONE);
        }

        // Order type 70 with a box detail object shows the booking title and appends the contact
        // name and phone rows to mllBookRoom, each with an 8dp top margin.
        if (basicInformation.getOrder_type() == 70 && orderDetailJs.getOrderDetailBoxVO() != null) {
            bookRoomTitle.setVisibility(View.VISIBLE);
        } else {
            bookRoomTitle.setVisibility(View.GONE);
        }

        if (basicInformation.getOrder_type() == 70 && orderDetailJs.getOrderDetailBoxVO() != null) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mllBookRoom, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            String contact_name = "";
            // A missing contact name leaves the value empty rather than showing "null".
            if (!TextUtils.isEmpty(orderDetailJs.getOrderDetailBoxVO().getContact_name())) {
                contact_name = orderDetailJs.getOrderDetailBoxVO().getContact_name();
            }
            tv_key.setText("联系人");
            tv_value.setText(contact_name);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
            lp.topMargin = Tools.dip2pxInt(8);
            keyValueView.setLayoutParams(lp);
            mllBookRoom.addView(keyValueView);

        }
        if (basicInformation.getOrder_type() == 70 && orderDetailJs.getOrderDetailBoxVO() != null) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mllBookRoom, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            String contact_phone = "";
            if (!TextUtils.isEmpty(orderDetailJs.getOrderDetailBoxVO().getContact_phone())) {
                contact_phone = orderDetailJs.getOrderDetailBoxVO().getContact_phone();
            }
            tv_key.setText("手机号");
            tv_value.setText(contact_phone);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
            lp.topMargin = Tools.dip2pxInt(8);
            keyValueView.setLayoutParams(lp);
            mllBookRoom.addView(keyValueView);

            // The phone value becomes tappable to dial only when a phone number exists; any
            // exception from dialling is caught and printed.
            if (!TextUtils.isEmpty(orderDetailJs.getOrderDetailBoxVO().getContact_phone())) {
                tv_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Tools.dialNumber(mActivity, orderDetailJs.getOrderDetailBoxVO().getContact_phone());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }
        // Delivery rows are added only for order types 11 or 19 with a non-empty shipping list,
        // and this also restores the section title with the delivery wording.
        if ((basicInformation.getOrder_type() == 11 ||
                basicInformation.getOrder_type() == 19)
                && delivery_info != null && delivery_info.size() > 0) {
            mTvMessageName.setVisibility(View.VISIBLE);
            mTvMessageName.setText("配送信息");
            mLlDeliveryInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < delivery_info.size(); i++) {

                View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlDeliveryInfo, false);
                TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
                TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
                tv_key.setText(delivery_info.get(i).getKey());
                tv_value.setText(delivery_info.get(i).getValue());
                // The first row keeps its inflated margins; each later row gets an 8dp top margin
                // for spacing. The same pattern is used for the billing rows.
                if (i != 0) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
                    lp.topMargin = Tools.dip2pxInt(8);
                    keyValueView.setLayoutParams(lp);
                }
                mLlDeliveryInfo.addView(keyValueView);
            }
        }
        // The order section is appended in a fixed sequence: type name, settlement photo, number,
        // table, tray, machine, bind type and order date. Each row appears only when its value is
        // non-empty, and the type row alone has no extra top margin.
        if (!TextUtils.isEmpty(basicInformation.getOrder_type_name())) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlOrder, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            tv_key.setText("订单类型");
            tv_value.setText(basicInformation.getOrder_type_name());
            mLlOrder.addView(keyValueView);
        }
        if (basicInformation.getOrderPictureUrl() != null && basicInformation.getOrderPictureUrl().size() > 0) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.item_img_value, mLlOrder, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_img_key);
            CardView ftCV = keyValueView.findViewById(R.id.cv_food_pic);
            ImageView tv_valueImg = (ImageView) keyValueView.findViewById(R.id.iv_food_imgV);
            tv_key.setText("结算照片");
            // Only the first settlement photo URL is shown; tapping the card opens the viewer with
            // the URL that ImageUtils.getImageUrl builds from it.
            final String imgUrl = basicInformation.getOrderPictureUrl().get(0);
            ImageUtils.loadPic(imgUrl, 1, tv_valueImg, R.mipmap.icon_user);
            mLlOrder.addView(keyValueView);
            ftCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(imgUrl, 1));

                }
            });

        }

        if (!TextUtils.isEmpty(basicInformation.getOrder_no())) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlOrder, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            tv_key.setText("订单编号");
            tv_value.setText(basicInformation.getOrder_no());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
            lp.topMargin = Tools.dip2pxInt(8);
            keyValueView.setLayoutParams(lp);
            mLlOrder.addView(keyValueView);
        }
        if (!TextUtils.isEmpty(basicInformation.getTalbe_name())) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlOrder, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            tv_key.setText("桌台号");
            tv_value.setText(basicInformation.getTalbe_name());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
            lp.topMargin = Tools.dip2pxInt(8);
            keyValueView.setLayoutParams(lp);
            mLlOrder.addView(keyValueView);
        }
        if (!TextUtils.isEmpty(basicInformation.getTray_no())) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlOrder, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            tv_key.setText("托盘编号");
            tv_value.setText(basicInformation.getTray_no());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
            lp.topMargin = Tools.dip2pxInt(8);
            keyValueView.setLayoutParams(lp);
            mLlOrder.addView(keyValueView);
        }
        if (!TextUtils.isEmpty(basicInformation.getMachine_name())) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlOrder, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            tv_key.setText("机器编号");
            tv_value.setText(basicInformation.getMachine_name());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
            lp.topMargin = Tools.dip2pxInt(8);
            keyValueView.setLayoutParams(lp);
            mLlOrder.addView(keyValueView);
        }
        if (!TextUtils.isEmpty(basicInformation.getBind_type())) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlOrder, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            tv_key.setText("绑盘类型");
            tv_value.setText(basicInformation.getBind_type());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
            lp.topMargin = Tools.dip2pxInt(8);
            keyValueView.setLayoutParams(lp);
            mLlOrder.addView(keyValueView);
        }
        if (!TextUtils.isEmpty(basicInformation.getOrder_date())) {

            View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlOrder, false);
            TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
            TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
            tv_key.setText("下单时间");
            tv_value.setText(basicInformation.getOrder_date());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
            lp.topMargin = Tools.dip2pxInt(8);
            keyValueView.setLayoutParams(lp);
            mLlOrder.addView(keyValueView);
        }
        // For each payment, a separator line is added before every entry except the first. Then up
        // to four rows follow, for amount, upstream number, pay date and status, each only when
        // non-empty. Two payments that each have an amount and a date add five views: amount,
        // date, separator, amount, date.
        if (payment != null && payment.size() > 0) {
            mTvPayTip.setVisibility(View.VISIBLE);
            mLlPayMessage.setVisibility(View.VISIBLE);
            for (int i = 0; i < payment.size(); i++) {
                if (i != 0) {
                    View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.s_text_line, mLlPayMessage, false);
                    mLlPayMessage.addView(keyValueView);
                }
                PayMentBean pay = payment.get(i);
                if (!TextUtils.isEmpty(pay.getPay_amount())) {

                    View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlPayMessage, false);
                    TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
                    TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
                    tv_key.setText("支付明细");
                    // The value reads as the amount followed by the payment type name in
                    // full-width parentheses.
                    tv_value.setText(pay.getPay_amount() + "（" + pay.getPay_type_name() + "）");
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
                    // The amount row gets 16dp side margins but no top margin, because it opens
                    // its entry; the other payment rows also get an 8dp top margin.
                    lp.leftMargin = Tools.dip2pxInt(16);
                    lp.rightMargin = Tools.dip2pxInt(16);
                    keyValueView.setLayoutParams(lp);
                    mLlPayMessage.addView(keyValueView);
                }
                if (!TextUtils.isEmpty(pay.getPay_info())) {

                    View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlPayMessage, false);
                    TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
                    TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
                    tv_key.setText("上游单号");
                    tv_value.setText(pay.getPay_info());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
                    lp.topMargin = Tools.dip2pxInt(8);
                    lp.leftMargin = Tools.dip2pxInt(16);
                    lp.rightMargin = Tools.dip2pxInt(16);
                    keyValueView.setLayoutParams(lp);
                    mLlPayMessage.addView(keyValueView);
                }
                if (!TextUtils.isEmpty(pay.getPay_date())) {
                    View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlPayMessage, false);
                    TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
                    TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
                    tv_key.setText("支付时间");
                    tv_value.setText(pay.getPay_date());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
                    lp.topMargin = Tools.dip2pxInt(8);
                    lp.leftMargin = Tools.dip2pxInt(16);
                    lp.rightMargin = Tools.dip2pxInt(16);
                    keyValueView.setLayoutParams(lp);
                    mLlPayMessage.addView(keyValueView);
                }
                if (!TextUtils.isEmpty(pay.getActivity())) {

                    View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_layout, mLlPayMessage, false);
                    TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
                    TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
                    tv_key.setText("支付状态");
                    tv_value.setText(pay.getActivity());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
                    lp.topMargin = Tools.dip2pxInt(8);
                    lp.leftMargin = Tools.dip2pxInt(16);
                    lp.rightMargin = Tools.dip2pxInt(16);
                    keyValueView.setLayoutParams(lp);
                    mLlPayMessage.addView(keyValueView);
                }
            }
        } else {
            // With no payments, both the payment tip and its container are hidden, so the section
            // disappears entirely.
            mTvPayTip.setVisibility(View.GONE);
            mLlPayMessage.setVisibility(View.GONE);
        }
        if (basicInformation.getOrder_status() == 10 || basicInformation.getOrder_status() == 301) {//待付款订单和取消的订单展示应付  已取消的也展示应付金额
            mTvPayDescName.setText("应付金额");
            mTvPayAmount.setText("¥" + Tools.getDoubleTwoPoint(basicInformation.getOrder_amount()));
        } else {
            // Every status other than 10 and 301 shows the real paid amount instead of the order
            // amount.
            mTvPayDescName.setText("实付");
            mTvPayAmount.setText("¥" + Tools.getDoubleTwoPoint(basicInformation.getReal_pay()));
        }

        // The partial-payment block is hidden first and shown only for status 12 with a real_pay
        // above zero. It then shows the paid amount and need2_pay. real_pay must be numeric text
        // here, because Double.parseDouble throws NumberFormatException otherwise.
        mLlNeed.setVisibility(View.GONE);
        if (basicInformation.getOrder_status() == 12 && !TextUtils.isEmpty(basicInformation.getReal_pay())
                && Double.parseDouble(basicInformation.getReal_pay()) > 0) {
            mLlNeed.setVisibility(View.VISIBLE);
            mTvRealPay.setText("¥" + Tools.getDoubleTwoPoint(basicInformation.getReal_pay()));
            mTvWaitPay.setText("¥" + Tools.getDoubleTwoPoint(basicInformation.getNeed2_pay()));
        }

        // Billing rows use the right-aligned key/value layout and are appended to mLlAmountLine,
        // which resetAddedRows cleared earlier.
        List<ValueBean> order_amounts = orderDetailJs.getBillingInfos();
        if (order_amounts != null && order_amounts.size() > 0) {
            mLlAmountLine.setVisibility(View.VISIBLE);
            mTvAmountLine.setVisibility(View.VISIBLE);
            for (int i = 0; i < order_amounts.size(); i++) {
                View keyValueView = mActivity.getLayoutInflater().inflate(R.layout.view_key_value_right_layout, mLlDeliveryInfo, false);
                TextView tv_key = (TextView) keyValueView.findViewById(R.id.tv_key);
                TextView tv_value = (TextView) keyValueView.findViewById(R.id.tv_value);
                // Any key containing "退款" (refund) is drawn in the danger red; all other keys and
                // values use the level-1 colour.
                if (order_amounts.get(i).getKey().contains("退款")) {
                    tv_key.setTextColor(common_red1_danger_color);
                    tv_value.setTextColor(common_red1_danger_color);
                } else {
                    tv_key.setTextColor(common_level1_base_color);
                    tv_value.setTextColor(common_level1_base_color);
                }
                tv_key.setText(order_amounts.get(i).getKey());
                tv_value.setText(order_amounts.get(i).getValue());
                if (i != 0) {
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(keyValueView.getLayoutParams());
                    lp.topMargin = Tools.dip2pxInt(8);
                    keyValueView.setLayoutParams(lp);
                }
                mLlAmountLine.addView(keyValueView);
            }
        } else {
            mLlAmountLine.setVisibility(View.GONE);
            mTvAmountLine.setVisibility(View.GONE);
        }


        // Chooses the same face URL as the header: origin_data_url if set, otherwise headimg_url.
        // It stays empty with no user info.
        String account_img = "";
        if (userInfo != null) {
            if (!TextUtils.isEmpty(userInfo.getOrigin_data_url())) {
                account_img = userInfo.getOrigin_data_url();
            } else {
                account_img = userInfo.getHeadimg_url();
            }
        }
        // isCommon is pushed before setData, so the rows are bound with the mode of the current
        // response.
        mOrderDetailAdapter.isCommonFunc(isCommon);

        // The adapter receives the lines, the warning line from the intent, the order status and
        // the account image on every render, including reloads.
        mOrderDetailAdapter.setData(orderDetailJs.getLines(), warnOrderLine, basicInformation.getOrder_status(), account_img);
    }

    /**
     * Sends the intent's order number, not the one in the bean. On success the toast is shown and
     * the screen finishes; any other result only shows the server message.
     */
    private void cancelOrder() {
        Map<String, String> params = new HashMap<>();
        params.put("order_no", order_no);
        showLoading();
        RetofitM.getInstance().request("/mapp/orderdetail/cancelOrder", params,
                new ICallBack() {
                    @Override
                    public void response(SimpleDataResult object) {
                        disMissLoading();
                        if (object.getResult() == 1) {
                            Tools.showTopToast(AllOrderDetailActivity.this, "订单取消成功！");
                            finish();
                        } else {
                            Tools.showTopToast(AllOrderDetailActivity.this, object.getMessage());
                        }
                    }
                });
    }


    /**
     * Each picture case checks that the needed part of the detail exists before opening the image
     * viewer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_bund_face:
                if (orderDetailJs != null && orderDetailJs.getBasicInformation() != null) {
                    Tools.startViewPicActivity(mActivity, orderDetailJs.getBasicInformation().getPic_url());
                }
                break;
            // The face card always opens origin_data_url, with no fallback to headimg_url, unlike
            // the user picture card below.
            case R.id.cv_user_face:
                if (orderDetailJs != null && orderDetailJs.getUserInfo() != null) {
                    Tools.startViewPicActivity(mActivity, orderDetailJs.getUserInfo().getOrigin_data_url());
                }

                break;
            case R.id.cv_user_pic:
                if (orderDetailJs != null && orderDetailJs.getUserInfo() != null) {
                    if (!TextUtils.isEmpty(orderDetailJs.getUserInfo().getOrigin_data_url())) {
                        Tools.startViewPicActivity(mActivity, orderDetailJs.getUserInfo().getOrigin_data_url());
                    } else {
                        Tools.startViewPicActivity(mActivity, orderDetailJs.getUserInfo().getHeadimg_url());
                    }

                }
                break;
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_complete:
                // The status is checked again because a successful completeOrder sets the bean to
                // 200 while the button stays on screen, so later taps no longer open the dialog.
                if (orderDetailJs.getBasicInformation().getOrder_status() == 20 || orderDetailJs.getBasicInformation().getOrder_status() == 25) {
                    mCompleteDialog.show();
                }
                break;

            default:
                break;
        }
    }


    /**
     * The default message is the delivery wording; initViewData replaces it for status 25. The
     * bottom button's handler does nothing.
     */
    public void initCompleteDialog() {
        mCompleteDialog = new BottomDeleteTipDialog(this);
        mCompleteDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // The status defaults to 0 when no detail is loaded, and any status other than 25
                // selects the delivery endpoint in completeOrder.
                int orderStatus = 0;
                if (orderDetailJs != null && orderDetailJs.getBasicInformation() != null) {
                    orderStatus = orderDetailJs.getBasicInformation().getOrder_status();
                }
                completeOrder(orderDetailJs.getBasicInformation().getOrder_id(), orderStatus);
            }

            @Override
            public void onBottomClick() {

            }
        });
        mCompleteDialog.setTopText("确定");
        mCompleteDialog.setBottomText("取消");
        mCompleteDialog.setMessage("是否确认送达？");
    }

    /**
     * Only writes the given order id to the error log; it sends no request and changes no state.
     */
    private void completeOrderBaojianBook(String order_id) {

        Log.e("AAAA-AAA", "completeOrderBaojianBook: 包间预订:" + order_id);
    }

    /**
     * Posts to the confirm-delivery endpoint by default and shows no loading indicator for this
     * request. On success the screen is updated in place rather than reloaded.
     */
    private void completeOrder(String order_id, int order_status) {//完成订单
        Map<String, String> params = new HashMap<>();
        params.put("order_id", order_id);
        String url = "/mapp/orderdetail/confirmDelivery";
        if (order_status == 25) {//订单状态待到店时传入门店id和取餐码
            url = "/mapp/order/boxOrderArriveStore";
            // Status 25 requires a take_food_code; without one a toast is shown and no request is
            // sent.
            if (orderDetailJs == null || orderDetailJs.getBasicInformation() == null || TextUtils.isEmpty(orderDetailJs.getBasicInformation().getTake_food_code())) {
                Tools.showTopToast(this, "take_food_code不能为空！");
                return;
            }
            // The store id comes from the current store saved in SharePreUtil, not from the order
            // itself.
            params.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
            params.put("QrNo", orderDetailJs.getBasicInformation().getTake_food_code());
        }
        RetofitM.getInstance().request(url, params,
                new ICallBack() {
                    @Override
                    public void response(SimpleDataResult object) {
                        if (object.getResult() == 1) {
                            mTvStatus.setText("订单完成");
                            mTvStatus.setTextColor(common_level3_base_color);
                            // The button background alpha is set to 80 out of 255 to dim it, and
                            // its text changes to 已完成 (completed).
                            mTvComplete.getBackground().setAlpha(80);
                            mTvComplete.setText("已完成");
                            // Storing 200 in the bean makes the status check in onClick reject
                            // further taps on the complete button.
                            orderDetailJs.getBasicInformation().setOrder_status(200);
                        } else {
                            Tools.showTopToast(AllOrderDetailActivity.this, object.getMessage());
                        }
                    }
                });
    }


}
