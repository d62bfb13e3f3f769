/*
 * Shows the review screen for a face-recognition refund appeal, built from an AppealOrderBean
 * passed in the Intent under "bean". onCreate fills the header from that bean and then picks one
 * of two loads by appeal status. Status 200 calls getFaceErrorResult, which fills the original and
 * transferred orders and then chains into getApplyHistory for the progress timeline. Any other
 * status calls getFaceErrorData, which fills the order summary and a per-line card list. Reject
 * goes through an input dialog and then the confirm dialog from initBottomDialog, and match hands
 * bean and orderDetailJs to MatchErrorFaceActivityNew.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.AppealOrderBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FaceHandleResultJs;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener so a single onClick dispatches on view id for the title menu, the
 * history toggle, reject, match, the three face cards, the order list and the appeal-history row.
 */
public class ErrorFaceAppealActivityNew extends BaseActivityNew implements View.OnClickListener {

    private ImageView mIvUserFace;
    private CardView mCvUserPic;
    private TextView mTvUserName;
    private TextView mTvUserPhone;
    private TextView mTvAppealAmount;
    private TextView mTvStatus;
    private TextView mTvAppealType;
    private TextView mTvOrderNo;
    private TextView mTvOrderDish;
    private LinearLayout mLlOrderList;
    private TextView mTvAppealReason;
    private TextView mTvAppealHistory;
    private LinearLayout mLlAppealHistory;
    private TextView mFaceRgType;
    private TextView mTvRato;
    private ImageView mIvUserFacePic;
    private CardView mCvUserFace;
    private ImageView mIvBundPic;
    private CardView mCvBundFace;
    private TextView mTvTransferUserName;
    private TextView mTvTransferUserPhone;
    private TextView mTvTransferOrderNo;
    private ImageView mIvTransferUserFace;
    private CardView mCvTransferUserFace;
    private LinearLayout mLlTransfer;
    private ImageView mIvResult;
    private TextView mTvAppealTime;
    private TextView mTvDealStatus;
    private TextView mTvDealTime;
    private TextView mTvDealReason;
    private LinearLayout mLlHistory;
    private TextView mTvHistoryTip;
    private LinearLayout mLlHistoryTip;
    private LinearLayout mLlBtnTurnedDown;
    private LinearLayout mLlBtnMatch;
    private LinearLayout mLlBtn;
    /**
     * Colours are looked up by name through ColorsStore when the activity instance is constructed,
     * before onCreate runs, and are shared by the status header and every history row.
     */
    int common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
    int common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
    int common_green_tips_color = ColorsStore.getColorByName("common_green_tips_color");
    private BottomDeleteTipDialog mBottomTurnedDownDialog;
    /**
     * The appeal handed over by the caller; its appeal status selects the load path, and its
     * appeal number keys the result, history and deal requests.
     */
    AppealOrderBean bean;
    /**
     * Set only on the status-200 path; initDialog reads its appeal order lines for the bottom
     * sheet in that case.
     */
    private FaceHandleResultJs faceHandleResultJs;
    /**
     * Set only on the non-200 path from the sysCheckLine response; it is also passed to
     * MatchErrorFaceActivityNew and used by the bound-picture preview when present.
     */
    private OrderDetailJs orderDetailJs;
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;
    /**
     * appeal_order and result_order come from the status-200 response; getApplyHistory reads
     * result_order for the transfer text, so it has to be assigned before that request's response
     * is handled.
     */
    private OrderDetailJs.OrderInfoBean appeal_order;
    private OrderDetailJs.OrderInfoBean result_order;
    /**
     * Parsed from the response rows, not from the data object: these rows drive the per-line
     * RecyclerView, while orderDetailJs's own line list drives the dish summary and the
     * bottom-sheet totals.
     */
    private List<OrderDetailJs.LineInfoBean> line_info;
    private RecyclerView rv_applProduct;
    private MyApplyAdapter myListAdapter;


    /**
     * The title texts are set before the bean check, and both loads started at the end complete
     * asynchronously, so every widget a response writes must already be bound by initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_face_appeal_new);
        // Null when the caller did not put the extra; the check below finishes the activity before
        // any bean field is read.
        bean = (AppealOrderBean) getIntent().getSerializableExtra("bean");
        // tvTitle, mainMenu and tvTitleBottom come from BaseActivityNew; mainMenu is routed to
        // this class's onClick, where its id closes the screen.
        tvTitle.setText("退单审核详情");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitleBottom.setVisibility(View.VISIBLE);
        tvTitleBottom.setText("人脸识别异常");

        // Must run before any setText below, since every widget field stays null until it is bound
        // here.
        initView();
        if (bean == null) {
            Tools.showTopToast(this, "订单信息有误");
            finish();
            return;
        }
        // The header is filled from the bean right away; both response handlers later overwrite
        // name, phone and order number with the server's values.
        mTvUserName.setText(bean.getUser_truename());
        ImageUtils.loadPic(bean.getFace_url(), 1, mIvUserFace, R.mipmap.icon_user);

        mTvUserPhone.setText(bean.getPhone_number());
        mTvOrderNo.setText(bean.getOrder_no());
        mCvUserPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(bean.getFace_url(), 1));
            }
        });
        // A null or empty description shows a dash instead of a blank.
        if (!TextUtils.isEmpty(bean.getAppeal_description())) {
            mTvAppealReason.setText(bean.getAppeal_description());
        } else {
            mTvAppealReason.setText("-");
        }

        // Status 200 hides the action buttons and loads the handled result; every other status
        // shows the buttons, presets the pending labels and loads the line details. The two
        // branches fill different fields, so initDialog branches on the status and the bound-face
        // click checks orderDetailJs.
        if (bean.getAppeal_status() == 200) {
            getFaceErrorResult();
            mLlBtn.setVisibility(View.GONE);
        } else {
            mLlBtn.setVisibility(View.VISIBLE);
            mTvStatus.setText("待审核");
            mTvStatus.setTextColor(common_orange1_tips_color);
            mTvDealStatus.setTextColor(common_orange1_tips_color);
            mTvDealStatus.setText("待审核");
            mTvDealTime.setText("-");
            getFaceErrorData();
        }

        // Created after both loads have started; the reject flow needs this dialog. The null-bean
        // return skips it, but the activity is already finishing by then.
        initBottomDialog();
    }

    /**
     * Binds every widget field and registers this activity as the listener for the clickable rows
     * and cards; the user picture card gets its own listener in onCreate instead.
     */
    private void initView() {
        mIvUserFace = (ImageView) findViewById(R.id.iv_user_face);
        mCvUserPic = (CardView) findViewById(R.id.cv_user_pic);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        mTvAppealAmount = (TextView) findViewById(R.id.tv_appeal_amount);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvAppealType = (TextView) findViewById(R.id.tv_appeal_type);
        mTvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        mTvOrderDish = (TextView) findViewById(R.id.tv_order_dish);
        mLlOrderList = (LinearLayout) findViewById(R.id.ll_order_list);
        mLlOrderList.setOnClickListener(this);
        mTvAppealReason = (TextView) findViewById(R.id.tv_appeal_reason);
        mTvAppealHistory = (TextView) findViewById(R.id.tv_appeal_history);
        mLlAppealHistory = (LinearLayout) findViewById(R.id.ll_appeal_history);
        mLlAppealHistory.setOnClickListener(this);
        mFaceRgType = (TextView) findViewById(R.id.face_rg_type);
        mTvRato = (TextView) findViewById(R.id.tv_rato);
        mIvUserFacePic = (ImageView) findViewById(R.id.iv_user_face_pic);
        mCvUserFace = (CardView) findViewById(R.id.cv_user_face);
        mIvBundPic = (ImageView) findViewById(R.id.iv_bund_pic);
        mCvBundFace = (CardView) findViewById(R.id.cv_bund_face);
        mTvTransferUserName = (TextView) findViewById(R.id.tv_transfer_user_name);
        mTvTransferUserPhone = (TextView) findViewById(R.id.tv_transfer_user_phone);
        mTvTransferOrderNo = (TextView) findViewById(R.id.tv_transfer_order_no);
        mIvTransferUserFace = (ImageView) findViewById(R.id.iv_transfer_user_face);
        mCvTransferUserFace = (CardView) findViewById(R.id.cv_transfer_user_face);
        mLlTransfer = (LinearLayout) findViewById(R.id.ll_transfer);
        mIvResult = (ImageView) findViewById(R.id.iv_result);
        mTvAppealTime = (TextView) findViewById(R.id.tv_appeal_time);
        mTvDealStatus = (TextView) findViewById(R.id.tv_deal_status);
        mTvDealTime = (TextView) findViewById(R.id.tv_deal_time);
        mTvDealReason = (TextView) findViewById(R.id.tv_deal_reason);
        mLlHistory = (LinearLayout) findViewById(R.id.ll_history);
        mTvHistoryTip = (TextView) findViewById(R.id.tv_history_tip);
        mLlHistoryTip = (LinearLayout) findViewById(R.id.ll_history_tip);
        mLlHistoryTip.setOnClickListener(this);
        mLlBtnTurnedDown = (LinearLayout) findViewById(R.id.ll_btn_turned_down);
        mLlBtnTurnedDown.setOnClickListener(this);
        mLlBtnMatch = (LinearLayout) findViewById(R.id.ll_btn_match);
        mLlBtnMatch.setOnClickListener(this);
        mLlBtn = (LinearLayout) findViewById(R.id.ll_btn);
        //rec 多个订单列表
        rv_applProduct = findViewById(R.id.rv_applProduct);

        mCvUserFace.setOnClickListener(this);
        mCvBundFace.setOnClickListener(this);
        mCvTransferUserFace.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // Reports RESULT_OK to the caller before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ll_history_tip:
                // isHide starts true, so the first tap flips it to false and takes the else
                // branch, which expands the history and shows the collapse label; the next tap
                // flips it back to true and hides the history. The XOR assignment toggles and
                // tests in a single step.
                if (isHide ^= true) {
                    mLlHistory.setVisibility(View.GONE);
                    mTvHistoryTip.setText("查看处理进度");
                } else {
                    mLlHistory.setVisibility(View.VISIBLE);
                    mTvHistoryTip.setText("收起");
                }
                break;
            // Reject takes two stages: the input dialog collects a mandatory reason into
            // deal_turn_reason, and the confirm dialog from initBottomDialog sends it.
            case R.id.ll_btn_turned_down:
                //驳回
                DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(this);
                inputDialog.getViewHolder().tvTitle.setText("输入驳回原因（必填）");
                // Stops a stray touch outside the prompt from dismissing it.
                inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
                inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Kept in a field because the confirm dialog's handler, created earlier,
                        // reads it when its top button is tapped. An empty entry toasts and leaves
                        // the input dialog open.
                        deal_turn_reason = inputDialog.getViewHolder().etAddressName.getText().toString();
                        if (TextUtils.isEmpty(deal_turn_reason)) {
                            Tools.showToast("请输入驳回原因");
                            return;
                        }
                        inputDialog.disMiss();
                        mBottomTurnedDownDialog.show();
                        mBottomTurnedDownDialog.setMessage("确认驳回用户提交的人脸异常申请？");
                    }
                });
                break;
            // The button row is visible only on the non-200 path, where getFaceErrorData fills
            // orderDetailJs once its response arrives.
            case R.id.ll_btn_match:
                //匹配
                setResult(RESULT_OK);
                startActivity(new Intent(this, MatchErrorFaceActivityNew.class).putExtra("bean", bean).putExtra("orderDetailJs", orderDetailJs));
                finish();
                break;
            case R.id.cv_user_face:
                Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(bean.getFace_url(), 1));
                break;
            // Prefers the capture picture from orderDetailJs, which exists only on the non-200
            // path, and otherwise uses appeal_order from the status-200 response.
            case R.id.cv_bund_face:
                if (orderDetailJs != null) {
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getPic_url(), 4));
                } else {
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(appeal_order.getPic_url(), 4));
                }
                break;
            // Previews the transferred user's face from result_order.
            case R.id.cv_transfer_user_face:
                if (appeal_order != null) {
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(result_order.getFace_url(), 1));
                }
                break;
            // Builds a fresh bottom sheet on every tap; see initDialog.
            case R.id.ll_order_list:
                initDialog();
                break;
            // Opens the appeal record list for the appeal's user id.
            case R.id.ll_appeal_history:
                UserApplyRecordActivity.start(mActivity, bean.getUser_id(), 0);
                break;
        }
    }

    /**
     * Shared between the input dialog's submit handler, which writes it, and the confirm dialog's
     * top-button handler, which sends it. It stays empty until a non-empty reason is submitted.
     */
    String deal_turn_reason = "";

    /**
     * Configures the reject confirmation once per activity. The top button posts the decision; the
     * bottom button has an empty handler.
     */
    private void initBottomDialog() {
        mBottomTurnedDownDialog = new BottomDeleteTipDialog(this);
        mBottomTurnedDownDialog.setTopText("确认驳回");
        mBottomTurnedDownDialog.setBottomText("取消");
        mBottomTurnedDownDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // Sends the appeal number, a fixed result type "1" and the reason typed into the
                // input dialog. Reject is the only caller of this endpoint here.
                Map<String, String> map = new HashMap<>();
                map.put("appeal_no", bean.getAppeal_no());
                map.put("result_type", "1");
                map.put("deal_reason", deal_turn_reason);
                showLoading();
                RetofitM.getInstance().request("/mapp/appeal/faceError/deal", map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        // The loading indicator is dismissed before branching, so it closes on
                        // both outcomes. A result of 1 toasts success, sets RESULT_OK and
                        // finishes; any other result keeps the screen open and toasts the server
                        // message.
                        disMissLoading();
                        if (result.getResult() == 1) {
                            Tools.showTopToast(ErrorFaceAppealActivityNew.this, "处理成功！");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            Tools.showTopToast(ErrorFaceAppealActivityNew.this, result.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onBottomClick() {

            }
        });
    }

    /**
     * Visibility flag for the history toggle in onClick; true means collapsed.
     */
    private boolean isHide = true;

    /**
     * Loads the line-check data for the bean's order number. The response's data object becomes
     * orderDetailJs and its rows become line_info. An empty or missing rows list closes the screen
     * with RESULT_OK instead of showing an empty review.
     */
    private void getFaceErrorData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", bean.getOrder_no());
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/payError/sysCheckLine", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // This same parsed object is later passed to the match screen.
                    orderDetailJs = JSON.parseObject(result.getData(), OrderDetailJs.class);
                    line_info = JSONArray.parseArray(result.getRows(), OrderDetailJs.LineInfoBean.class); //添加订单详情订单项信息
                    if (line_info == null || line_info.size() == 0) {
                        Tools.showToast("订单信息为空");
                        setResult(RESULT_OK);
                        finish();
                        return;
                    }

                    OrderDetailJs.OrderInfoBean order_info = orderDetailJs.getOrder_info();
                    mTvUserName.setText(order_info.getUser_truename());
                    mTvUserPhone.setText(order_info.getPhone_number());
                    order_info.getApply_type();
                    // The apply amount is shown as returned, with only the currency sign added,
                    // whereas the status-200 path passes the order amount through to2dotString.
                    mTvAppealAmount.setText("¥" + orderDetailJs.getOrder_info().getApply_amount());
                    mTvOrderNo.setText(order_info.getOrder_no() + "");
                    // Dish summary example: a single line named Rice gives "Rice 共1个菜品"; three
                    // lines give "Rice 等3个菜品", using the first line's name; an empty list gives
                    // "无".
                    if (orderDetailJs.getLine_info() != null && orderDetailJs.getLine_info().size() == 1) {
                        mTvOrderDish.setText(orderDetailJs.getLine_info().get(0).getItem_name() + " 共" + orderDetailJs.getLine_info().size() + "个菜品");
                    } else if (orderDetailJs.getLine_info().size() > 1) {
                        mTvOrderDish.setText(orderDetailJs.getLine_info().get(0).getItem_name() + " 等" + orderDetailJs.getLine_info().size() + "个菜品");
                    } else {
                        mTvOrderDish.setText("无");
                    }

                    ImageUtils.loadPicMinRound(orderDetailJs.getOrder_info().getFace_url(), 1, mIvUserFacePic);
                    ImageUtils.loadPicMinRound(orderDetailJs.getOrder_info().getPic_url(), 4, mIvBundPic);
                    // A rate of 80 or more gets the automatic-recognition label and anything lower
                    // gets the manual-match label, so 80.0 is automatic and 79.9 is manual.
                    double identification_rate = orderDetailJs.getOrder_info().getIdentification_rate();
                    mTvRato.setText(Tools.to1dotString(identification_rate) + "%");
                    if (identification_rate >= 80) {
                        mFaceRgType.setText("自动识别");
                    } else {
                        mFaceRgType.setText("手动匹配");
                    }
                    // The apply count comes from the top level of the response, while the apply
                    // time comes from order info.
                    mTvAppealHistory.setText(orderDetailJs.getApply_times() + "次");
                    mTvAppealTime.setText(orderDetailJs.getOrder_info().getApply_time());
                    // The adapter is built from line_info, the rows list, and every card receives
                    // the order's face URL as its reference image.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if(line_info!=null&&line_info.size()>0){
                                myListAdapter = new MyApplyAdapter(line_info, orderDetailJs.getOrder_info().getFace_url());
                                rv_applProduct.setLayoutManager(new LinearLayoutManager(ErrorFaceAppealActivityNew.this));
                                rv_applProduct.setAdapter(myListAdapter);
                            }

                        }
                    });
                } else {
                    // On failure only a toast appears, and the pending labels preset in onCreate
                    // stay.
                    Tools.showTopToast(ErrorFaceAppealActivityNew.this, result.getMessage());
                }
            }
        });


    }

    /**
     * Loads the handled result for the appeal number, fills the original order and the
     * transferred-to order, shows the transfer block, then requests history with the deal info's
     * order id. The history request starts only after result_order is assigned, which its transfer
     * text depends on.
     */
    private void getFaceErrorResult() {
        HashMap<String, String> map = new HashMap<>();
        map.put("appeal_no", bean.getAppeal_no());
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/payError/result", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // Only a result of 1 parses data; otherwise the server message is toasted and the
                // header keeps the bean's values.
                if (result.getResult() == 1) {
                    faceHandleResultJs = JSON.parseObject(result.getData(), FaceHandleResultJs.class);
                    // A null parse leaves the fields as they are and skips the history request.
                    if (faceHandleResultJs == null) {
                        Tools.showToast("数据为空");
                        return;
                    }
                    FaceHandleResultJs.AppealDealInfo appeal_deal_info = faceHandleResultJs.getAppeal_deal_info();

                    appeal_order = faceHandleResultJs.getAppeal_order();
                    result_order = faceHandleResultJs.getResult_order();
                    // The name comes from the deal info's applicant, while the phone and order
                    // number come from the appeal order.
                    mTvUserName.setText(appeal_deal_info.getApply_user());
                    mTvUserPhone.setText(appeal_order.getPhone_number());
                    mTvAppealAmount.setText("¥" + Tools.to2dotString(appeal_order.getOrder_amount()));
                    mTvOrderNo.setText(appeal_order.getOrder_no() + "");
                    if (faceHandleResultJs.getAppeal_order_line() != null && faceHandleResultJs.getAppeal_order_line().size() == 1) {
                        mTvOrderDish.setText(faceHandleResultJs.getAppeal_order_line().get(0).getItem_name() + " 共" + faceHandleResultJs.getAppeal_order_line().size() + "个菜品");
                    } else if (faceHandleResultJs.getAppeal_order_line().size() > 1) {
                        mTvOrderDish.setText(faceHandleResultJs.getAppeal_order_line().get(0).getItem_name() + " 等" + faceHandleResultJs.getAppeal_order_line().size() + "个菜品");
                    } else {
                        mTvOrderDish.setText("无");
                    }
                    mTvAppealHistory.setText(faceHandleResultJs.getApply_times() + "次");
                    ImageUtils.loadPicMinRound(appeal_order.getFace_url(), 1, mIvUserFacePic);
                    ImageUtils.loadPicMinRound(appeal_order.getPic_url(), 4, mIvBundPic);
                    double identification_rate = appeal_order.getIdentification_rate();
                    mTvRato.setText(Tools.to1dotString(identification_rate) + "%");
                    if (identification_rate >= 80) {
                        mFaceRgType.setText("自动识别");
                    } else {
                        mFaceRgType.setText("手动匹配");
                    }
                    // The empty-string concatenation turns a null value into the text "null"
                    // instead of passing null to setText.
                    mTvTransferOrderNo.setText(result_order.getOrder_no() + "");
                    mTvTransferUserPhone.setText(result_order.getPhone_number() + "");
                    mTvTransferUserName.setText(result_order.getUser_truename());
                    ImageUtils.loadPicMinRound(result_order.getFace_url(), 1, mIvTransferUserFace);
                    // The transfer block is made visible only on this path.
                    mLlTransfer.setVisibility(View.VISIBLE);
                    getApplyHistory(faceHandleResultJs.getAppeal_deal_info().getOrder_id() + "");
                } else {
                    Tools.showTopToast(ErrorFaceAppealActivityNew.this, result.getMessage());
                }
            }

        });
    }

    /**
     * Fetches the appeal history for the order. The record marked current fills the main status
     * header and progress row, and each other record is inflated as a row in mLlHistory. No
     * loading indicator is shown for this request.
     */
    private void getApplyHistory(String order_id) {
        HashMap<String, String> map = new HashMap<>();
        // order_id is sent only when non-empty; appeal_no is always sent.
        if (!TextUtils.isEmpty(order_id)) {
            map.put("order_id", order_id);
        }
        map.put("appeal_no", bean.getAppeal_no());

        RetofitM.getInstance().post("/mapp/appeal/showUserOrderApplyHistory", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    List<FaceHandleResultJs.AppealDealInfo> list = JSONArray.parseArray(result.getData(), FaceHandleResultJs.AppealDealInfo.class);
                    // The container is cleared once, so after the loop it holds every
                    // non-current record in the list.
                    mLlHistory.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        // This local bean shadows the activity field: inside the loop it is the
                        // history record, not the AppealOrderBean.
                        FaceHandleResultJs.AppealDealInfo bean = list.get(i);
                        if (bean.isCurrent_appeal()) {
                            // Codes 1, 10, 24 and 21 each select a label, colour and reason text.
                            // Any other code leaves the status header untouched apart from the
                            // appeal date set just above.
                            int appeal_result = bean.getAppeal_result();
                            mTvAppealTime.setText(bean.getAppeal_date());
                            if (appeal_result == 1) {
                                mTvStatus.setText("待审核");
                                mTvStatus.setTextColor(common_orange1_tips_color);
                                mTvDealStatus.setTextColor(common_orange1_tips_color);
                                mTvDealStatus.setText("待审核");
                                mTvDealTime.setText("-");
                                mTvDealReason.setVisibility(View.GONE);

                            } else if (appeal_result == 10) {
                                mTvStatus.setText("驳回申请");
                                // The result icon is marked selected for each decided outcome; the
                                // pending branch leaves its selected state alone.
                                mIvResult.setSelected(true);
                                mTvStatus.setTextColor(common_red1_danger_color);
                                mTvDealStatus.setTextColor(common_red1_danger_color);
                                mTvDealStatus.setText(bean.getDeal_user() + "驳回申请");
                                mTvDealTime.setText(bean.getDeal_time());
                                mTvDealReason.setVisibility(View.VISIBLE);
                                mTvDealReason.setText("驳回原因：" + bean.getDeal_reason());

                            } else if (appeal_result == 24) {
                                mTvStatus.setText("通过审核");
                                mIvResult.setSelected(true);
                                mTvStatus.setTextColor(common_green_tips_color);
                                mTvDealStatus.setTextColor(common_green_tips_color);
                                mTvDealStatus.setText(bean.getDeal_user() + "通过审核");
                                mTvDealTime.setText(bean.getDeal_time());
                                mTvDealReason.setVisibility(View.VISIBLE);
                                String reason = "";
                                // Both amounts are strings parsed as doubles, so a null or
                                // non-numeric value throws NumberFormatException here. Example:
                                // process 8.00 against original 10.00 gives the partial-refund
                                // text, while 10.00 against 10.00 gives the full-refund text.
                                if (Double.parseDouble(bean.getProcess_amount()) < Double.parseDouble(bean.getOriginal_order_amount())) {
                                    reason = "退回部分金额" + bean.getProcess_amount() + "元";
                                } else {
                                    reason = "退回金额" + bean.getProcess_amount() + "元";
                                }
                                // The remark line is always appended, with a dash when the deal
                                // reason is empty.
                                if (!TextUtils.isEmpty(bean.getDeal_reason())) {
                                    reason = reason + "\n备注：" + bean.getDeal_reason();
                                } else {
                                    reason = reason + "\n备注：" + "-";
                                }
                                mTvDealReason.setText(reason);

                            } else if (appeal_result == 21) {
                                mTvStatus.setText("订单转移");
                                mIvResult.setSelected(true);
                                mTvStatus.setTextColor(common_green_tips_color);
                                mTvDealStatus.setTextColor(common_green_tips_color);
                                mTvDealStatus.setText(bean.getDeal_user() + "通过审核，订单已转移");
                                mTvDealTime.setText(bean.getDeal_time());
                                mTvDealReason.setVisibility(View.VISIBLE);
                                // Combines the history record's process amount with the phone and
                                // deducted amount from result_order, so getFaceErrorResult must
                                // have set result_order before this response arrives.
                                String transferReason = "原用户退回金额" + bean.getProcess_amount() + "元\n" +
                                        "转移至" + result_order.getPhone_number() +
                                        "，扣款" + result_order.getOrder_amount() + "元";
                                mTvDealReason.setText(transferReason);
                            }
                        } else {
                            // Inflated with attachToRoot false and added explicitly below, so each
                            // non-current record becomes one row, in list order.
                            View childView = mActivity.getLayoutInflater().inflate(R.layout.appeal_progress_history_view_layout, mLlHistory,
                                    false);
                            // These locals shadow the header fields of the same names and point at
                            // the row's own views.
                            TextView mTvAppealTime = (TextView) childView.findViewById(R.id.tv_appeal_time);
                            TextView mTvDealStatus = (TextView) childView.findViewById(R.id.tv_deal_status);
                            TextView mTvDealTime = (TextView) childView.findViewById(R.id.tv_deal_time);
                            TextView mTvDealReason = (TextView) childView.findViewById(R.id.tv_deal_reason);
                            ImageView mIvResult = (ImageView) childView.findViewById(R.id.iv_result);
                            int appeal_result = bean.getAppeal_result();
                            mTvAppealTime.setText(bean.getAppeal_date());
                            // History rows handle codes 1, 10 and 24. A row with code 21 or any
                            // other value keeps the inflated layout's defaults except for its
                            // date.
                            if (appeal_result == 1) {
                                mTvDealStatus.setTextColor(common_orange1_tips_color);
                                mTvDealStatus.setText("待审核");
                                mTvDealTime.setText("-");
                                mTvDealReason.setVisibility(View.GONE);
                            } else if (appeal_result == 10) {
                                mIvResult.setSelected(true);
                                mTvDealStatus.setTextColor(common_red1_danger_color);
                                mTvDealStatus.setText(bean.getDeal_user() + "驳回申请");
                                mTvDealTime.setText(bean.getDeal_time());
                                mTvDealReason.setVisibility(View.VISIBLE);
                                mTvDealReason.setText("驳回原因：" + bean.getDeal_reason());
                            } else if (appeal_result == 24) {
                                mIvResult.setSelected(true);
                                mTvDealStatus.setTextColor(common_green_tips_color);
                                mTvDealStatus.setText(bean.getDeal_user() + "通过审核");
                                mTvDealTime.setText(bean.getDeal_time());
                                mTvDealReason.setVisibility(View.VISIBLE);
                                String reason = "";
                                if (Double.parseDouble(bean.getProcess_amount()) < Double.parseDouble(bean.getOriginal_order_amount())) {
                                    reason = "退回部分金额" + bean.getProcess_amount() + "元";
                                } else {
                                    reason = "退回金额" + bean.getProcess_amount() + "元";
                                }
                                if (!TextUtils.isEmpty(bean.getDeal_reason())) {
                                    reason = reason + "\n备注：" + bean.getDeal_reason();
                                } else {
                                    reason = reason + "\n备注：" + "-";

                                }
                                mTvDealReason.setText(reason);

                            }
                            mLlHistory.addView(childView);
                            // The toggle becomes visible once at least one past record has been
                            // added; with only the current record it stays as laid out.
                            mLlHistoryTip.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Builds the order-detail bottom sheet from the line list that matches the appeal status and
     * sums the line amounts and refunds. It reads faceHandleResultJs or orderDetailJs directly, so
     * the response for that status must already have arrived.
     */
    private void initDialog() {
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_order_dish_list_layout);
        viewDialog = bottomDialogUtil.getViewDialog();

        ((TextView) viewDialog.findViewById(R.id.tv_order_message)).setText("订单详情");
        RecyclerView lineRecycler = viewDialog.findViewById(R.id.rv_order_line);
        TextView originalMonryTv = viewDialog.findViewById(R.id.tv_orginal_amount);
        TextView refundMonryTv = viewDialog.findViewById(R.id.tv_refund_amount);
        TextView actualAmountTv = viewDialog.findViewById(R.id.tv_shishou_amount);
        lineRecycler.setLayoutManager(new LinearLayoutManager(this));
        OrderAdapter orderAdapter = new OrderAdapter();
        lineRecycler.setAdapter(orderAdapter);
        List<OrderDetailJs.LineInfoBean> lineInfoList;
        if (bean.getAppeal_status() == 200) {
            lineInfoList = faceHandleResultJs.getAppeal_order_line();
        } else {
            lineInfoList = orderDetailJs.getLine_info();
        }
        // Example: lines with amounts 10 and 5 and refunds 2 and 0 give an original of 15, a
        // refund of 2 and an actual of 13. The sums are doubles passed through getTwoBeoforePoint
        // for display.
        double refundAmount = 0;
        double originalMonrys = 0;
        for (OrderDetailJs.LineInfoBean info : lineInfoList) {
            originalMonrys += info.getAmount();
            refundAmount += info.getRefund_amount();
        }
        originalMonryTv.setText("¥" + Tools.getTwoBeoforePoint(originalMonrys));
        refundMonryTv.setText("¥" + Tools.getTwoBeoforePoint(refundAmount));
        // The actual amount is the original total less refunds.
        actualAmountTv.setText("¥" + Tools.getTwoBeoforePoint(originalMonrys - refundAmount));
        // setDataList notifies the adapter, so the rows appear once this runs.
        orderAdapter.setDataList(lineInfoList);

    }

    /**
     * Shows one card per order line on the non-200 path. Each card pairs the order's face image
     * with the line's own capture picture, its recognition rate and a match action.
     */
    public class MyApplyAdapter extends RecyclerView.Adapter {
        private List<OrderDetailJs.LineInfoBean> applyItemList;
        private String orgImgUrl;

        public MyApplyAdapter(List<OrderDetailJs.LineInfoBean> applyItemList, String orgImgUrl) {
            // A null list leaves the field null; getItemCount then returns 0, so nothing is bound.
            if (applyItemList != null) {
                this.applyItemList = applyItemList;
            }
            this.orgImgUrl = orgImgUrl;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = mActivity.getLayoutInflater().inflate(R.layout.error_face_appeal_item_new, parent, false);
            return new MyViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


            if (applyItemList == null || applyItemList.size() < 1 || position > applyItemList.size()) {
                return;
            }
            OrderDetailJs.LineInfoBean applyBean = applyItemList.get(position);
            MyViewHolder viewHolder = (MyViewHolder) holder;
            if (applyBean != null) {
                viewHolder.tv_productName.setText(applyBean.getItem_name() + "");
                // The unit price is the original amount divided by weight to 4 decimals with
                // HALF_UP, times 50. Example: 10 over 300 g gives 0.0333, and times 50 that is
                // 1.665. A zero weight makes divide throw; the catch keeps result at 0, and the
                // weight branch below is skipped in that case anyway.
                double t_orginal_amount = applyBean.getOriginal_amount();
                double weight = applyBean.getWeight();
                double amount = applyBean.getAmount();

                // new BigDecimal(double) takes each double's exact binary value, so the quotient
                // is rounded from that exact value.
                BigDecimal original = new BigDecimal(t_orginal_amount);
                BigDecimal bigWeight = new BigDecimal(weight);
                BigDecimal bigAmount = new BigDecimal(amount);
                BigDecimal result = new BigDecimal(0);
                double t_unitP;
                try {
                    result = original.divide(bigWeight, 4, RoundingMode.HALF_UP);

                } catch (Exception e) {

                }
                // price per 50g
                t_unitP = result.doubleValue() * 50;
                // Weighed lines show grams and the per-50g price; unweighed lines show the portion
                // count.
                if (weight > 0) {
                    viewHolder.tv_productPrice.setText((Tools.subZeroAndDot(applyBean.getWeight() + "")) + "g×" + Tools.to2dotString(t_unitP) + "元/" + 50 + "g");
                } else {
                    viewHolder.tv_productPrice.setText(applyBean.getQty() + "份");
                }
                ImageUtils.loadPic(orgImgUrl, 1, viewHolder.mIvUserFacePicP, R.mipmap.icon_user);
                ImageUtils.loadPic(applyBean.getFace_pic_url(), 4, viewHolder.mIvBundPicP, R.mipmap.icon_user);

                if (applyBean != null) {
                    // The rate arrives as a string here, unlike the double on order info. A null
                    // or empty rate shows 0% with the manual label; otherwise 80 or more gets the
                    // automatic label, so "85.5" is automatic.
                    if (applyBean.getIdentification_rate() != null && !TextUtils.isEmpty(applyBean.getIdentification_rate())) {
                        double mIdentification_rato = Double.parseDouble(applyBean.getIdentification_rate());
                        viewHolder.mTvRatoP.setText(Tools.to2dotString(mIdentification_rato) + "%");
                        if (mIdentification_rato >= 80) {
                            viewHolder.mFaceRgTypeP.setText("自动识别");

                        } else {
                            viewHolder.mFaceRgTypeP.setText("手动匹配");
                        }
                    } else {
                        viewHolder.mTvRatoP.setText("0%");
                        viewHolder.mFaceRgTypeP.setText("手动匹配");
                    }
                }
                viewHolder.tv_right.setBackgroundColor(Color.parseColor("#00000000"));
                viewHolder.tv_right.setTextColor(R.attr.common_Brand1_color);
                viewHolder.tv_rightImgV.setVisibility(View.VISIBLE);

                // The transfer fields are blanked with a space, and the transfer face shows the
                // order's own face image.
                viewHolder.tv_transfer_user_nameP.setText(" ");
                viewHolder.tv_transfer_order_noP.setText(" ");
                viewHolder.tv_transfer_user_phoneP.setText(" ");
                ImageUtils.loadPicMinRound(orgImgUrl, 1, viewHolder.iv_transfer_user_faceP);

                // These preview clicks pass raw URLs, while the activity's own face cards pass
                // theirs through ImageUtils.getImageUrl first.
                viewHolder.mCvUserFaceP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tools.startViewPicActivity(mActivity, orgImgUrl);
                    }
                });

                viewHolder.mCvBundFaceP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tools.startViewPicActivity(mActivity, applyBean.getFace_pic_url());
                    }
                });


                viewHolder.cv_transfer_user_faceP.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Tools.startViewPicActivity(mActivity, orgImgUrl);
                    }
                });


                // A row's match action and the bottom match button both open
                // MatchErrorFaceActivityNew with the same extras.
                viewHolder.right_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //匹配
                        setResult(RESULT_OK);
                        startActivity(new Intent(ErrorFaceAppealActivityNew.this, MatchErrorFaceActivityNew.class).putExtra("bean", bean).putExtra("orderDetailJs", orderDetailJs));
                        finish();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return applyItemList == null ? 0 : applyItemList.size();
        }

        /**
         * Looks up each view of a line card once, so onBindViewHolder only sets values.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_productName;
            private TextView tv_changeStatus;
            private TextView tv_productPrice;
            private TextView tv_right;
            private ImageView tv_rightImgV;
            private TextView mFaceRgTypeP;
            private TextView mTvRatoP;
            private ImageView mIvUserFacePicP;
            private CardView mCvUserFaceP;
            private ImageView mIvBundPicP;
            private CardView mCvBundFaceP;
            private LinearLayout right_ll;
            private TextView tv_transfer_user_nameP;
            private TextView tv_transfer_order_noP;
            private TextView tv_transfer_user_phoneP;
            private CardView cv_transfer_user_faceP;
            private ImageView iv_transfer_user_faceP;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);

                tv_productName = itemView.findViewById(R.id.tv_productName);
                tv_changeStatus = itemView.findViewById(R.id.tv_changeStatus);
                tv_productPrice = itemView.findViewById(R.id.tv_productPrice);
                tv_right = itemView.findViewById(R.id.tv_right);
                tv_rightImgV = itemView.findViewById(R.id.imgV);

                mFaceRgTypeP = itemView.findViewById(R.id.face_rg_typeP);
                mTvRatoP = itemView.findViewById(R.id.tv_ratoP);
                mIvUserFacePicP = itemView.findViewById(R.id.iv_user_face_picP);
                mCvUserFaceP = itemView.findViewById(R.id.cv_user_faceP);
                mIvBundPicP = itemView.findViewById(R.id.iv_bund_picP);
                mCvBundFaceP = itemView.findViewById(R.id.cv_bund_faceP);
                right_ll = itemView.findViewById(R.id.right_ll);
                tv_transfer_user_nameP = itemView.findViewById(R.id.tv_transfer_user_nameP);
                tv_transfer_order_noP = itemView.findViewById(R.id.tv_transfer_order_noP);
                tv_transfer_user_phoneP = itemView.findViewById(R.id.tv_transfer_user_phoneP);
                cv_transfer_user_faceP = itemView.findViewById(R.id.cv_transfer_user_faceP);
                iv_transfer_user_faceP = itemView.findViewById(R.id.iv_transfer_user_faceP);

            }
        }
    }

    /**
     * Lists order lines in the detail bottom sheet. Data arrives only through setDataList, so it
     * shows no rows until initDialog calls it.
     */
    class OrderAdapter extends RecyclerView.Adapter {
        private List<OrderDetailJs.LineInfoBean> dataList;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderLineViewHolder(getLayoutInflater().inflate(R.layout.dialog_order_line_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            OrderDetailJs.LineInfoBean lineInfoBean = dataList.get(position);
            OrderLineViewHolder lineViewHolder = (OrderLineViewHolder) holder;
            lineViewHolder.tvItemName.setText(lineInfoBean.getItem_name());

            // Weighed lines show x, the weight passed through subZeroAndDot, and g; unweighed
            // lines show x, the quantity and the portion unit.
            if (lineInfoBean.getWeight() > 0) {
                String weight = Tools.subZeroAndDot(lineInfoBean.getWeight() + "") + "g";
                lineViewHolder.tvItemQty.setText("x" + weight);
            } else {
                lineViewHolder.tvItemQty.setText("x" + lineInfoBean.getQty() + "份");
            }
            lineViewHolder.tvAmount.setText("¥" + Tools.to2dotString(lineInfoBean.getAmount()));
            // Both branches make the status text visible; a positive refund shows its amount,
            // otherwise a dash.
            if (lineInfoBean.getRefund_amount() > 0) {
                lineViewHolder.tvItemStatusPrice.setVisibility(View.VISIBLE);
                lineViewHolder.tvItemStatusPrice.setText("退款¥" + Tools.to2dotString(lineInfoBean.getRefund_amount()));
            } else {
                lineViewHolder.tvItemStatusPrice.setVisibility(View.VISIBLE);
                lineViewHolder.tvItemStatusPrice.setText("-");
            }

        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Stores the given list reference and triggers a full rebind; a null list shows no rows.
         */
        public void setDataList(List<OrderDetailJs.LineInfoBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class OrderLineViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemName;
            TextView tvItemQty;
            TextView tvItemStatusPrice;
            TextView tvAmount;

            public OrderLineViewHolder(@NonNull View itemView) {
                super(itemView);
                tvItemName = itemView.findViewById(R.id.tv_item_name);
                tvItemQty = itemView.findViewById(R.id.tv_item_qty);
                tvItemStatusPrice = itemView.findViewById(R.id.tv_item_status_price);
                tvAmount = itemView.findViewById(R.id.tv_amount);

            }
        }
    }
}
