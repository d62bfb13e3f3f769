/*
 * Shows one canteen order's face-recognition payment appeal and lets a reviewer record a decision
 * for each dish line, then submit or stash those decisions. onCreate reads the AppealOrderBean
 * from the intent and builds the views. It then branches on appeal status: status 200 loads the
 * finished result through getAppealResult into the read-only result list, and any other status
 * loads the reviewable lines through getAppealData. Both loaders then fetch the appeal history,
 * videos and settlement photo. Per-line decisions come back from MatchErrorFaceActivityNew into
 * mCountErrorList, the shared list that getuploadListData turns into AppealBean records for submit
 * (every line decided) or temporary save (some decided).
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.widgetlayout.BottomDialogUtil;
import com.evtenix.ousicanteen.activitys.errororder.bean.AppealBean;
import com.evtenix.ousicanteen.activitys.errororder.bean.UserMessageBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.adapter.CountErrorAdapter;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.AppealOrderBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.CameraInfo;
import com.evtenix.ousicanteen.http.entity.CountErrorDataJs;
import com.evtenix.ousicanteen.http.entity.CountErrorLineJs;
import com.evtenix.ousicanteen.http.entity.CountErrorResultJs;
import com.evtenix.ousicanteen.http.entity.FaceHandleResultJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ColorsStore;
import com.evtenix.ousicanteen.utils.DrawerToast;
import com.evtenix.ousicanteen.utils.FindUtil;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;
import com.evtenix.ousicanteen.widget.DialogInputAdderssNew;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the click listener for the header, buttons, history toggle and user photo that
 * initView registers, so one switch in onClick dispatches them all by view id.
 */
public class ErrorCountAppealFaceActivity extends BaseActivityNew implements View.OnClickListener{
    private static final int FIRST_TASK_EXECUTION_FINISHED = 1;
    /**
     * The appeal handed in by the caller. Nearly every path reads it: order and appeal numbers for
     * requests, appeal_status to choose the pending or finished layout, face_url for the photos
     * and getISCommon for what the rows show.
     */
    AppealOrderBean bean;
    private LinearLayout mLlPicList;
    private ImageView mIvImgOne;
    private ImageView mIvImgTwo;
    private ImageView mIvImgThree;
    private LinearLayout mLlAppealVideo;
    private VideoView mIvVideoOne;
    private VideoView mIvVideoTwo;
    private ImageView mIvPlayOne;
    private ImageView mIvPlayTwo;
    private ImageView mIvUserFace;
    private TextView mTvUserName;
    private TextView mTvUserPhone;
    private TextView mTvAppealAmount;
    private TextView mTvStatus;
    private TextView mTvAppealType;
    private TextView mTvOrderNo;
    private TextView mTvTrayNo;
    private TextView mTvOrderDish;
    private TextView mTvAppealReason;
    private TextView mTvAppealHistory;
    private RecyclerView mRvOrderDishes;
    private TextView mTvDealStatus;
    private ImageView mIvResult;
    private TextView mTvAppealTime;
    private TextView mTvDealTime;
    private TextView mTvDealReason;
    private LinearLayout mLlBtnTurnedDown;
    private TextView mTvBtnLine;
    private LinearLayout mLlBtnComplete;
    private LinearLayout mLlBtn;
    private LinearLayout mLlHistory;
    private LinearLayout mLlHistoryTip;
    private LinearLayout mLlOrderList;
    private TextView mTvHistoryTip;
    private LinearLayout mLlAppealHistory;
    private RelativeLayout img_rl;
    private TextView tvKey;
    private RecyclerView rv_applProduct;
    private RecyclerView rv_result_list;
    private ImageView tvValue;
    private CardView cardView;

    /**
     * Adapter for the pending-review list; getAppealData or showData replace it on each load, and
     * onActivityResult pushes updated lines into it.
     */
    private MyFaceApplyAdapter myListAdapter;
    /**
     * Adapter for the finished-result list, built only when status 200 data arrives in
     * getAppealResult.
     */
    private MyFaceApplyResultAdapter myResultListAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_count_appeal_face2);
        // The intent must carry an AppealOrderBean under "bean"; without it the next line fails
        // because nothing here falls back to a default.
        bean = (AppealOrderBean) getIntent().getSerializableExtra("bean");
        // img_url has to be set before initView runs, because initView decides from it whether the
        // picture strip is shown.
        img_url = bean.getImg_url_list();
        tvTitle.setText("退单审核详情");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // Back arrow: if any line already carries a decision and the appeal is not in status 200,
        // ask whether to stash the decisions; otherwise close at once. Example: two lines, one
        // marked by the reviewer, status 100 → the stash dialog appears.
        mainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getuploadListData().size()!=0&&bean.getAppeal_status()!=200){
                    mbohuiDialog.show();
                }else{
                    finish();
                }
            }
        });
        tvTitleBottom.setVisibility(View.VISIBLE);
        tvTitleBottom.setText("人脸识别异常");
        // initView wires clicks that open mbohuiDialog and mSaveDialog; both dialogs are created
        // in the next two calls, still inside onCreate and so before any touch can reach those
        // listeners.
        initView();
        initBottomDialog();
        initDialogs();

    }

    /**
     * Binds every view, fills the header from bean, sets up the three lists and the
     * CountErrorAdapter callbacks, then starts the status-dependent network load at the end.
     */
    private void initView() {
        // Slot order matters: URL index 0 goes to the first image view, index 1 to the second and
        // index 2 to the third.
        List<ImageView> ivImgs = new ArrayList<>();
        mLlPicList = (LinearLayout) findViewById(R.id.ll_appeal_pic);
        mIvImgOne = (ImageView) findViewById(R.id.iv_img_one);
        mIvImgTwo = (ImageView) findViewById(R.id.iv_img_two);
        mIvImgThree = (ImageView) findViewById(R.id.iv_img_three);
        mTvDealStatus = (TextView) findViewById(R.id.tv_deal_status);
        ivImgs.add(mIvImgOne);
        ivImgs.add(mIvImgTwo);
        ivImgs.add(mIvImgThree);
        // No picture URLs means the whole picture strip is removed from the layout.
        if (img_url == null || img_url.size() == 0) {
            mLlPicList.setVisibility(View.GONE);
            
        } else {
            mLlPicList.setVisibility(View.VISIBLE);
           
            // All three slots start INVISIBLE, which keeps their space, and only slots that get a
            // URL are made visible; with two URLs the third slot stays blank but still holds its
            // place.
            mIvImgOne.setVisibility(View.INVISIBLE);
            mIvImgTwo.setVisibility(View.INVISIBLE);
            mIvImgThree.setVisibility(View.INVISIBLE);
            for (int i = 0; i < img_url.size(); i++) {
                // With more than three URLs, ivImgs.get(3) throws and the catch swallows it, so
                // extra URLs are skipped; example: four URLs show the first three only.
                try
                {
                    // Copied into a final local so the click listener opens the picture for its
                    // own slot, not the loop's last value.
                    final String imgUrl = img_url.get(i);
                    ivImgs.get(i).setVisibility(View.VISIBLE);
                    ImageUtils.loadPic(img_url.get(i), 4, ivImgs.get(i));
                    ivImgs.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tools.startViewPicActivity(mActivity, imgUrl);
                        }
                    });
                }catch(Exception e){

                }

            }
        }
        mLlAppealVideo = (LinearLayout) findViewById(R.id.ll_appeal_video);
        mIvVideoOne = (VideoView) findViewById(R.id.iv_video_one);
        mIvVideoTwo = (VideoView) findViewById(R.id.iv_video_two);
        mFlVideoOne= (FrameLayout) findViewById(R.id.fl_video_one);
        mIvPlayOne = (ImageView) findViewById(R.id.iv_play_one);
        mFlVideoTwo= (FrameLayout) findViewById(R.id.fl_video_two);
        mIvPlayTwo = (ImageView) findViewById(R.id.iv_play_two);
        mIvUserFace = (ImageView) findViewById(R.id.iv_user_face);
        mCvUserPic=(CardView)findViewById(R.id.cv_user_pic);
        // Loads the appellant's face with a placeholder icon; the card around it opens the full
        // image through onClick.
        ImageUtils.loadPic(bean.getFace_url(), 1, mIvUserFace, R.mipmap.icon_user);
        mCvUserPic.setOnClickListener(this);
        mTvUserName = (TextView) findViewById(R.id.tv_user_name);
        mTvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        mTvAppealAmount = (TextView) findViewById(R.id.tv_appeal_amount);
        mTvStatus = (TextView) findViewById(R.id.tv_status);
        mTvAppealType = (TextView) findViewById(R.id.tv_appeal_type);
        mTvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        mTvTrayNo = (TextView) findViewById(R.id.tv_tray_no);
        mTvOrderDish = (TextView) findViewById(R.id.tv_order_dish);
        mTvAppealReason = (TextView) findViewById(R.id.tv_appeal_reason);
        mTvAppealHistory = (TextView) findViewById(R.id.tv_appeal_history);
        mRvOrderDishes = (RecyclerView) findViewById(R.id.rv_order_dishes);
        mIvResult = (ImageView) findViewById(R.id.iv_result);
        mTvAppealTime = (TextView) findViewById(R.id.tv_appeal_time);
        mTvDealTime = (TextView) findViewById(R.id.tv_deal_time);
        mTvDealReason = (TextView) findViewById(R.id.tv_deal_reason);
        mLlBtnTurnedDown = (LinearLayout) findViewById(R.id.ll_btn_turned_down);
        mLlBtnTurnedDown.setOnClickListener(this);
        mTvBtnLine = (TextView) findViewById(R.id.tv_btn_line);
        mLlBtnComplete = (LinearLayout) findViewById(R.id.ll_btn_complete);
        mLlBtnComplete.setOnClickListener(this);
        mLlBtn = (LinearLayout) findViewById(R.id.ll_btn);
        mLlHistory = (LinearLayout) findViewById(R.id.ll_history);
        mTvHistoryTip = (TextView) findViewById(R.id.tv_history_tip);
        mLlHistoryTip = (LinearLayout) findViewById(R.id.ll_history_tip);
        mLlHistoryTip.setOnClickListener(this);
        mLlOrderList= (LinearLayout) findViewById(R.id.ll_order_list);
        mLlOrderList.setOnClickListener(this);
        mLlAppealHistory=(LinearLayout)findViewById(R.id.ll_appeal_history);
        mLlAppealHistory.setOnClickListener(this);
        img_rl = (RelativeLayout) findViewById(R.id.food_imgv_ll);
        tvKey = (TextView) findViewById(R.id.tv_img_key);
        cardView = (CardView) findViewById(R.id.cv_food_pic);
        tvValue = (ImageView) findViewById(R.id.iv_food_imgV);
        // Type 10 is labelled as a face-recognition error; every other type value gets the
        // overcharged-amount label.
        if (bean.getAppeal_type() == 10) {
            mTvAppealType.setText("人脸识别异常");
        } else {
            mTvAppealType.setText("金额多结算");
        }

        // Used only while the appeal is pending; getAppealData attaches MyFaceApplyAdapter to it.
        rv_applProduct = (RecyclerView) findViewById(R.id.rv_applProduct);
        rv_applProduct.setLayoutManager(new LinearLayoutManager(this));

        // Used only for status 200; getAppealResult attaches MyFaceApplyResultAdapter to it.
        rv_result_list = (RecyclerView) findViewById(R.id.rv_result_list);
        rv_result_list.setLayoutManager(new LinearLayoutManager(this));

        mRvOrderDishes.setLayoutManager(new LinearLayoutManager(this));
        // CountErrorAdapter gets true only for status 200, and the action button row is hidden in
        // that case, so a finished appeal has no submit or reject buttons.
        if (bean.getAppeal_status() == 200) {
            mCountErrorAdapter = new CountErrorAdapter(this, true);
            mLlBtn.setVisibility(View.GONE);
        } else {
            mCountErrorAdapter = new CountErrorAdapter(this, false);
            mLlBtn.setVisibility(View.VISIBLE);
        }

        // Callbacks from the order-dish list. They read and write mCountErrorList and back_amount,
        // which getAppealData and getAppealResult fill.
        mCountErrorAdapter.setOnItemClickListener(new CountErrorAdapter.OnItemClickListener() {//退款状态
            @Override
            public void onDeviceLog(int position, CountErrorLineJs bean) {
                ArrayList<String> linesList = new ArrayList<>();
                for (int i = 0; i < mCountErrorList.size(); i++) {
                    linesList.add(mCountErrorList.get(i).getLine_id());
                }
                // The fast-click check runs after the id list is built; a rejected tap just
                // discards that list and shows no loading.
                if (Tools.isFastClick()){
                    return;
                }
                showLoading();
                // The loading spinner shown above is dismissed only in this onSuccess callback.
                MachineAppealRecordActivity.start(mActivity, linesList, position, new SmartCallBack() {
                    @Override
                    public void onSuccess(Object object) {
                        disMissLoading();
                    }
                });
            }

            @Override
            public void onChangeRefund(final int position, final CountErrorLineJs bean) {
                DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(ErrorCountAppealFaceActivity.this);
                inputDialog.getViewHolder().tvTitle.setText(bean.getItem_name() + " 本次退款金额");
                inputDialog.getViewHolder().etAddressName.setHint("退款金额");
                inputDialog.getViewHolder().etAddressName.setHintTextColor(common_red_danger_color);
                // The tip shows the line's paid amount and current refund; the refund phrase is
                // also passed to FindUtil.findSearch together with the danger color.
                inputDialog.getViewHolder().tvTips.setText(FindUtil.findSearch(common_red_danger_color, "该菜品支付金额" + bean.getShishou_amount() + "元,预计退款" + bean.getRefund_amount() + "元", "退款" + bean.getRefund_amount() + "元"));
                inputDialog.getViewHolder().tvTips.setVisibility(View.VISIBLE);
                // Number keyboard with a decimal point, so only digits and a dot can be typed.
                inputDialog.getViewHolder().etAddressName.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                inputDialog.getViewHolder().etAddressName.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                        // Live preview of the tip. Text that does not parse, such as an empty
                        // field or a lone ".", falls back to the full paid amount, so clearing the
                        // field shows the whole payment as the refund.
                        double price = 0;
                        try {
                            price = Double.parseDouble(charSequence.toString());
                        } catch (Exception e) {
                            price = bean.getShishou_amount();
                        }
                        inputDialog.getViewHolder().tvTips.setText(FindUtil.findSearch(common_red_danger_color, "该菜品支付金额" + bean.getShishou_amount() + "元,预计退款" + price + "元", "退款" + price + "元"));
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                // Touching outside does not close the dialog; it closes only on a valid submit or
                // by the dialog's own controls.
                inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
                inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Checks in order: empty, not a number, not above zero, above the paid
                        // amount. Example: paid 12.5, input 15 → rejected with a 12.5 cap message;
                        // input 8 → accepted.
                        String price = inputDialog.getViewHolder().etAddressName.getText().toString();
                        if (TextUtils.isEmpty(price)) {
                            Tools.showToast("请输入退菜价格！");
                        } else {
                            double refundPrice;
                            try {
                                refundPrice = Double.parseDouble(price);
                            } catch (Exception e) {
                                Tools.showToast("请输入正确价格！");
                                return;
                            }
                            if (refundPrice <= 0) {
                                Tools.showToast("退菜价格需要大于0元！");
                            } else if (refundPrice>bean.getShishou_amount()) {
                                Tools.showToast("该菜最多退款" + bean.getShishou_amount() + "元！");
                            } else {
                                // The value is passed through Tools.getTwoBeoforePoint before it
                                // is stored on the line, and the adapter is then refreshed with
                                // the same list.
                                mCountErrorList.get(position).setRefund_amount(Tools.getTwoBeoforePoint(refundPrice));
                                mCountErrorAdapter.setData(mCountErrorList);
                                inputDialog.disMiss();
                                // Rebuilds the total from scratch over selected lines, so a
                                // changed refund replaces its old value instead of adding to it.
                                // Example: selected refunds 8 and 3 → ¥11 shown.
                                back_amount = 0;
                                if (mCountErrorList != null && mCountErrorList.size() > 0) {
                                    for (int i = 0; i < mCountErrorList.size(); i++) {
                                        if (mCountErrorList.get(i).isSelected()) {
                                            back_amount = Tools.getTwoBeoforePoint(back_amount + mCountErrorList.get(i).getRefund_amount());
                                        }
                                    }
                                }
                                mTvRefundRight.setText("¥" + Tools.getDoubleTwoPoint(back_amount));
                            }
                        }
                    }
                });
            }

            @Override
            public void onChoise(int position, CountErrorLineJs bean) {
                back_amount = 0;
                if (mCountErrorList != null && mCountErrorList.size() > 0) {
                    for (int i = 0; i < mCountErrorList.size(); i++) {
                        if (mCountErrorList.get(i).isSelected()) {
                            back_amount = Tools.getTwoBeoforePoint(back_amount + mCountErrorList.get(i).getRefund_amount());
                        }
                    }
                }
                mTvRefundRight.setText("¥" + Tools.getDoubleTwoPoint(back_amount));
            }

            @Override
            public void onLookCamera(CountErrorLineJs orderLine) {
                showLoading();
                // The start and end dates are captured before the async call so both branches use
                // the window of the tapped line.
                final String upload_startdate = orderLine.getUpload_startdate();
                final String upload_enddate = orderLine.getUpload_enddate();
                LookCameraRecorderHelper.getCameraList(orderLine.getLine_id(), new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {
                            // Rows must be a JSON array string; any other rows value with a
                            // success code does nothing further here.
                            if (result.getRows() != null && result.getRows().startsWith("[")) {
                                List<CameraInfo> cameras = JSON.parseArray(result.getRows(), CameraInfo.class);
                                // Exactly one camera plays directly without closing the loading
                                // here; zero, several, or a null parse close the loading and show
                                // the remote camera dialog with that list.
                                if (cameras != null && cameras.size() == 1) {
                                    LookCameraRecorderHelper.clickCamera(mActivity, cameras.get(0), upload_startdate, upload_enddate);
                                } else {
                                    disMissLoading();
                                    LookCameraRecorderHelper.showRemoteCameraDialog(mActivity, cameras, upload_startdate, upload_enddate);
                                }
                            }
                        } else {
                            disMissLoading();
                            DrawerToast.getInstance(mActivity).show(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        super.onFailed(t);
                        disMissLoading();
                    }
                });
            }
        });

        mRvOrderDishes.setAdapter(mCountErrorAdapter);
        mTvDescLeft = (TextView) findViewById(R.id.tv_desc_left);
        mTvRefundLeft = (TextView) findViewById(R.id.tv_refund_left);
        mLlLeft = (LinearLayout) findViewById(R.id.ll_left);
        mTvDescRight = (TextView) findViewById(R.id.tv_desc_right);
        mTvRefundRight = (TextView) findViewById(R.id.tv_refund_right);

        
        // Header fields come straight from bean; getApplyHistory may later overwrite the appeal
        // time and status.
        mTvUserName.setText(bean.getUser_truename());
        ImageUtils.loadPic(bean.getFace_url(), 1, mIvUserFace);
        mTvUserPhone.setText(bean.getPhone_number());
        mTvOrderNo.setText(bean.getOrder_no());
        // An empty description is shown as "-" so the row never appears blank.
        if (!TextUtils.isEmpty(bean.getAppeal_description())) {
            mTvAppealReason.setText(bean.getAppeal_description());
        } else {
            mTvAppealReason.setText("-");
        }
        mTvAppealTime.setText(bean.getCreated_date());

        //按申诉状态展示
        if (bean.getAppeal_status() == 200) {
            //已处理，展示  rv_result_list
            rv_applProduct.setVisibility(View.GONE);
            // Status 200 takes the result path: the reviewable list is hidden and only the result
            // list is shown.
            rv_result_list.setVisibility(View.VISIBLE);

            // Fills the result list, totals, tray and history from the finished appeal record.
            getAppealResult();

        } else {
            //待审核，展示  rv_applProduct
            mTvStatus.setText("待审核");
            // Pending look: both status texts in orange and no deal time. A current history record
            // can replace these once getApplyHistory returns.
            mTvStatus.setTextColor(common_orange1_tips_color);
            mTvDealStatus.setTextColor(common_orange1_tips_color);
            mTvDealStatus.setText("待审核");
            mTvDealTime.setText("-");
            rv_applProduct.setVisibility(View.VISIBLE);
            rv_result_list.setVisibility(View.GONE);

            // Loads the order's lines for review; the result list stays hidden.
            getAppealData();
        }

    }

    @Override
    public void onClick(View view) {
           switch (view.getId()){
               case R.id.main_menu:
                   setResult(Activity.RESULT_OK);
                   finish();
                   break;
               case R.id.ll_history_tip://历史记录
                   // isHide starts true, so the first tap shows the history block and relabels the
                   // toggle to collapse; the next tap hides it again.
                   isHide = !isHide;
                   if (isHide) {
                       mLlHistory.setVisibility(View.GONE);
                       mTvHistoryTip.setText("查看处理进度");
                   } else {
                       mLlHistory.setVisibility(View.VISIBLE);
                       mTvHistoryTip.setText("收起");
                   }
                   break;
               case R.id.ll_btn_turned_down://点击退单或者返回图标，判断是否存在已经处理的申诉，存在则弹框呼出，不存在则直接返回
                   // Nothing decided yet closes the screen straight away; otherwise the stash
                   // question is asked first.
                   if (getuploadListData().size()==0){
                       finish();
                   }else{
                       mbohuiDialog.show();
                   }
                   break;
               case R.id.ll_btn_complete://点击完成按钮，提交申诉，弹窗呼出
                   // Submits the decisions; uoloadDataRequest itself checks that at least one line
                   // is decided.
                   uoloadDataRequest();
                   break;
               case R.id.ll_order_list:
                   // Builds and shows a fresh order-detail sheet on every tap from the current
                   // line data.
                   initDialog();
                   break;
               case R.id.ll_appeal_history:
                   UserApplyRecordActivity.start(mActivity, bean.getUser_id(), 0);
                   break;
               case R.id.cv_user_pic:
                   // Opens the full-size face image at the same size index 1 used for the
                   // thumbnail.
                   Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(bean.getFace_url(), 1));
                   break;
           }
    }

    /**
     * In pending mode every line returned by sysCheckLine; in status 200 it is rebuilt from
     * abnormal_line_info each time the order sheet opens. The order-detail sheet totals this list.
     */
    private List<CountErrorLineJs> countErrorLineJsList;
    /**
     * The data object from getAppealData; showData reads its face_url, so it must be set before
     * showData runs.
     */
    private CountErrorDataJs parseObject;

    /**
     * Sum of refund amounts of selected lines, rebuilt by the list callbacks and shown in
     * mTvRefundRight.
     */
    double back_amount = 0;

    /**
     * Colors are looked up once when the activity object is created and reused for every status
     * label.
     */
    int common_orange1_tips_color = ColorsStore.getColorByName("common_orange1_tips_color");
    int common_red1_danger_color = ColorsStore.getColorByName("common_red1_danger_color");
    int common_red_danger_color = ColorsStore.getColorByName("common_red_danger_color");
    int common_green_tips_color = ColorsStore.getColorByName("common_green_tips_color");
    private TextView mTvRefundLeft;
    private TextView mTvRefundRight;
    private TextView mTvDescLeft;
    private TextView mTvDescRight;
    private List<String> img_url;

    private LinearLayout mLlLeft;
    private CardView mCvUserPic;
    private FrameLayout mFlVideoOne;
    private FrameLayout mFlVideoTwo;

    /**
     * 处理申诉
     */
    private List<AppealBean> appealBeanlist = new ArrayList<>();

    /**
     * Pending path: fetches every line of the order, keeps only the flagged ones in
     * mCountErrorList for review, fills the header from the data object, then chains history,
     * videos and photo.
     */
    private void getAppealData() {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", bean.getOrder_no());
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/payError/sysCheckLine", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // Parses every line; countErrorLineJsList keeps all of them for the order
                    // sheet, while only flagged ones go on.
                    countErrorLineJsList = JSON.parseArray(result.getRows(), CountErrorLineJs.class);
                    mCountErrorList = new ArrayList<>();
                    if (countErrorLineJsList != null && countErrorLineJsList.size() > 0) {
                        for (int i = 0; i < countErrorLineJsList.size(); i++) {
                            // A line is selected when choose_mark is 1, and its refund starts at
                            // its paid amount. Example: lines paid 6 and 4, only the first flagged
                            // → one review line with refund 6.
                            countErrorLineJsList.get(i).setSelected(countErrorLineJsList.get(i).getChoose_mark() == 1);
                            countErrorLineJsList.get(i).setRefund_amount(countErrorLineJsList.get(i).getShishou_amount());
                            if (countErrorLineJsList.get(i).isSelected()) {
                                // Adds onto the field's current value rather than resetting it
                                // first, so the sum starts from whatever back_amount already
                                // holds.
                                back_amount = Tools.getTwoBeoforePoint(back_amount + countErrorLineJsList.get(i).getShishou_amount());
                                mCountErrorList.add(countErrorLineJsList.get(i));
                            }
                        }
                    }

                    // The dish list shows only the flagged lines, the same list the review adapter
                    // is built from below.
                    mCountErrorAdapter.setData(mCountErrorList);
                    // Both the expected-refund label and the appeal amount show the bean's
                    // original order amount, not the summed back_amount.
                    mTvRefundRight.setText("¥" + Tools.getDoubleTwoPoint(bean.getOriginal_order_amount()));
                    mTvDescRight.setText("预计退款");
                    mTvAppealAmount.setText("¥" + Tools.getDoubleTwoPoint(bean.getOriginal_order_amount()));


                    // One line shows its name with a count of 1; several show the first name with
                    // the total count; none shows "-".
                    if (countErrorLineJsList.size() == 1) {
                        mTvOrderDish.setText(countErrorLineJsList.get(0).getItem_name() + "等" + countErrorLineJsList.size() + "个菜品");
                    } else if (countErrorLineJsList.size() > 1) {
                        mTvOrderDish.setText(countErrorLineJsList.get(0).getItem_name() + "共" + countErrorLineJsList.size() + "个菜品");
                    } else {
                        mTvOrderDish.setText("-");
                    }

                    //获取申诉的数据
                    parseObject = JSON.parseObject(result.getData(), CountErrorDataJs.class);
                    // Without a data object the lines stay shown but tray, history, videos, photo
                    // and the review list are not filled.
                    if (parseObject == null) {
                        return;
                    }

                    // An empty tray number shows as none; otherwise the number plus how many
                    // appeals that tray has had.
                    String tray_no = parseObject.tray_no;
                    int tray_apply_times = parseObject.tray_apply_times;

                    int apply_times = parseObject.apply_times;

                    if (TextUtils.isEmpty(tray_no)) {
                        mTvTrayNo.setText("无");
                    } else {
                        mTvTrayNo.setText(tray_no + " | 已申诉" + tray_apply_times + "次");
                    }
                    mTvAppealHistory.setText(apply_times + "次");

                    // 获取历史记录
                    getApplyHistory(parseObject.getOrder_id());

                    // The video field may hold one URL or several separated by commas; showVideoes
                    // handles both forms.
                    String videos = parseObject.getVideoUrl();
                    showVideoes(videos);

                    showAppleOrderFoodImage(parseObject);
                    // runOnUiThread runs the block at once when already on the main thread and
                    // posts it otherwise, so the list is always set from the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mCountErrorList != null && mCountErrorList.size() > 0) {
                                // Built from the flagged lines with the data object's face URL; an
                                // empty selection leaves the list unset and shows a toast instead.
                                myListAdapter = new ErrorCountAppealFaceActivity.MyFaceApplyAdapter(mCountErrorList, parseObject.getFace_url());
                                rv_applProduct.setLayoutManager(new LinearLayoutManager(ErrorCountAppealFaceActivity.this));
                                rv_applProduct.setAdapter(myListAdapter);
                            } else {
                                Tools.showToast("没有获取菜品数据！");
                            }
                        }
                    });
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Looks up transfer users whose phone or name is missing, one request per such line, then
     * redraws the review list once right away; each reply redraws it again.
     */
    private void getTransUserMessageData(List<CountErrorLineJs> lines) {
        if (lines != null && lines.size() > 0) {
            for (int i = 0; i < lines.size(); i++) {
                CountErrorLineJs countErrorLineJs = lines.get(i);
                String transfer_user_id = countErrorLineJs.getTransfer_user_id();
                String transfer_phone = countErrorLineJs.getTransfer_phone();
                String transfer_truename = countErrorLineJs.getTransfer_truename();

                // A line needs a lookup only when it has a transfer user id but lacks the phone or
                // the real name.
                if (!TextUtils.isEmpty(transfer_user_id)) {
                    if (TextUtils.isEmpty(transfer_phone) || TextUtils.isEmpty(transfer_truename)) {
                        getUSerMessgae(transfer_user_id);
                    }
                }
            }
            showData();
        }
    }

    /**
     * Searches one user by id and copies phone, name and face URL onto every review line with that
     * transfer id; an empty id just redraws.
     */
    private void getUSerMessgae(final String transfer_user_id) {
        if (TextUtils.isEmpty(transfer_user_id)) {
            showData();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The id is sent under the query key "s", the search parameter of getSearchUser.
        map.put("s", transfer_user_id);
        RetofitM.getInstance().request("/mapp/userInfo/getSearchUser", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 1) {
                    if (!TextUtils.isEmpty(result.getRows())) {
                        List<UserMessageBean> userMessageBean = JSON.parseArray(result.getRows(), UserMessageBean.class);
                        if (userMessageBean != null && userMessageBean.size() > 0) {
                            UserMessageBean messageBean = userMessageBean.get(0);
                            // Every line with a matching transfer id is updated, so several lines
                            // moved to the same user all get the details from one reply.
                            if (mCountErrorList != null && mCountErrorList.size() > 0) {
                                for (int i = 0; i < mCountErrorList.size(); i++) {
                                    CountErrorLineJs countErrorLineJs = mCountErrorList.get(i);
                                    if (!TextUtils.isEmpty(countErrorLineJs.getTransfer_user_id())) {
                                        if (countErrorLineJs.getTransfer_user_id().equals(transfer_user_id)) {
                                            countErrorLineJs.setTransfer_phone(messageBean.getPhone_number());
                                            countErrorLineJs.setTransfer_truename(messageBean.getUser_truename());
                                            countErrorLineJs.setTransfer_img(messageBean.getOrigin_data_url());
                                        }
                                    }
                                }
                            }
                            // The list is redrawn after an update, after an empty parse and after
                            // a failure code; a success reply with empty rows changes nothing and
                            // does not redraw.
                            showData();
                        } else {
                            showData();
                        }
                    }
                } else {
                    showData();
                }
            }
        });
    }

    /**
     * Recreates the review adapter from mCountErrorList; it reads parseObject's face URL, so
     * getAppealData must have stored a data object first.
     */
    private void showData() {
        //数据赋值
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myListAdapter = new ErrorCountAppealFaceActivity.MyFaceApplyAdapter(mCountErrorList, parseObject.getFace_url());
                rv_applProduct.setLayoutManager(new LinearLayoutManager(ErrorCountAppealFaceActivity.this));
                rv_applProduct.setAdapter(myListAdapter);
            }
        });

    }

    /**
     * Shows the first settlement photo of the pending data, with a tap opening it full size; no
     * photos hide the row.
     */
    private void showAppleOrderFoodImage(CountErrorDataJs parseObject) {
       //商品的图片地址
        if (parseObject.getOrderPictureUrl() != null && parseObject.getOrderPictureUrl().size() > 0){
            img_rl.setVisibility(View.VISIBLE);
            tvKey.setText("结算照片");
            // 只显示第一张图
            final String imgUrl = parseObject.getOrderPictureUrl().get(0);
            ImageUtils.loadPic(imgUrl, 1, tvValue, R.mipmap.icon_user);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(imgUrl, 1));
                }
            });
        }else{
            img_rl.setVisibility(View.GONE);
        }
    }

    /**
     * History block toggle state, read and flipped in onClick; true means the block is hidden.
     */
    private boolean isHide = true;
    /**
     * Splits the video field on commas and sends each non-empty part to loadVideo with its index.
     * Empty input hides the section. Example: ",b" loads b into the second slot.
     */
    private void showVideoes(String videosUrl) {
        String realUrl = null;
        if (!TextUtils.isEmpty(videosUrl)) {
            mLlAppealVideo.setVisibility(View.VISIBLE);
            // String.split drops trailing empty parts, so "," yields no parts; nothing is loaded,
            // isNeedHide stays true and the section is hidden.
            if (videosUrl.contains(",")){
                boolean isNeedHide = true;
                // The index counts empty parts too, so the slot a URL lands in follows its
                // position in the string.
                for (int i = 0;i<videosUrl.split(",").length;i++){
                    realUrl = videosUrl.split(",")[i];
                    if (TextUtils.isEmpty(realUrl)){
                        continue;
                    }else{
                        isNeedHide = false;
                    }
                    loadVideo(realUrl,i);
                }
                if (isNeedHide){
                    mLlAppealVideo.setVisibility(View.GONE);
                }
            }else{
                // A single URL with no comma always goes to the first slot.
                realUrl = videosUrl;
                loadVideo(realUrl,0);
            }
        } else {
            mLlAppealVideo.setVisibility(View.GONE);
        }
    }

    /**
     * Fills video slot 0 or 1 from the URL; any other position does nothing, so at most two videos
     * appear.
     */
    private void loadVideo(final String realUrl, int position) {
        if (position==0){
            mIvVideoOne.setVisibility(View.VISIBLE);
            mFlVideoOne.setVisibility(View.VISIBLE);
            mIvVideoOne.setVideoPath(realUrl);
            // The video starts, and once prepared it is paused after 100 ms, leaving it stopped
            // near the beginning until the play button is used.
            mIvVideoOne.start();
            mIvVideoOne.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIvVideoOne.pause();
                        }
                    }, 100);
                }
            });
            mIvPlayOne.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(realUrl));
                    intent.setDataAndType(Uri.parse(realUrl), "video/*");
                    startActivity(intent);
                }
            });
        }
        // Same steps as slot 0, using the second video view, frame and play icon.
        if (position==1){
            mIvVideoTwo.setVisibility(View.VISIBLE);
            mFlVideoTwo.setVisibility(View.VISIBLE);
            mIvVideoTwo.setVideoPath(realUrl);
            mIvVideoTwo.start();
            mIvVideoTwo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIvVideoTwo.pause();
                        }
                    }, 100);
                }
            });
            mIvPlayTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(realUrl));
                    intent.setDataAndType(Uri.parse(realUrl), "video/*");
                    startActivity(intent);
                }
            });
        }
    }

    //待审核状态 退款状态
    private CountErrorAdapter mCountErrorAdapter;
    /**
     * Lines under review or in the result. Pending mode holds the flagged lines and finished mode
     * lines rebuilt from the result; decisions, totals and uploads all read this list.
     */
    private List<CountErrorLineJs> mCountErrorList;

    // 处理进度数据
    private CountErrorResultJs countErrorResultJs;
    /**
     * Finished path: fetches the processed appeal by appeal number, converts each result line into
     * a CountErrorLineJs, fills totals and header, then chains history, videos and photo.
     */
    private void getAppealResult() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("appeal_no", bean.getAppeal_no());
        RetofitM.getInstance().request("/mapp/appeal/payError/result", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    //获取处理进度
                    countErrorResultJs = JSON.parseObject(result.getData(), CountErrorResultJs.class);
                    // The list is replaced, not appended to, so a second load does not duplicate
                    // lines.
                    mCountErrorList = new ArrayList<>();
                    // Sum of requested amounts over all result lines, shown as the applied-for
                    // refund.
                    double expectedRefund = 0;
                    if (countErrorResultJs != null) {
                        List<CountErrorResultJs.AbnormalLineInfoBean> abnormalLineInfoBeans = countErrorResultJs.getAbnormal_line_info();
                        List<CountErrorResultJs.AppealPayErrorLineBean> appealPayErrorLineBeans = countErrorResultJs.getAppeal_pay_error_line();
                        // The loop assumes appeal_pay_error_line is present in the result data.
                        for (int i = 0; i < appealPayErrorLineBeans.size(); i++) {
                            expectedRefund += appealPayErrorLineBeans.get(i).getAmount();
                            appealPayErrorLineBeans.get(i).getProcess_amount();
                            CountErrorLineJs countErrorLineJs = new CountErrorLineJs();
                            countErrorLineJs.setItem_id(appealPayErrorLineBeans.get(i).getItem_id());
                            countErrorLineJs.setItem_name(appealPayErrorLineBeans.get(i).getItem_name());
                            countErrorLineJs.setLine_id(appealPayErrorLineBeans.get(i).getLine_id());
                            countErrorLineJs.setAmount(appealPayErrorLineBeans.get(i).getAmount());
                            // The refund shown is the processed amount, original_amount takes the
                            // line amount, and the line's result type fills both result_type and
                            // appeal_result.
                            countErrorLineJs.setRefund_amount(appealPayErrorLineBeans.get(i).getProcess_amount());
                            countErrorLineJs.setQty(appealPayErrorLineBeans.get(i).getQty());
                            countErrorLineJs.setUnit_price(appealPayErrorLineBeans.get(i).getUnit_price());
                            countErrorLineJs.setWeight(appealPayErrorLineBeans.get(i).getWeight());
                            countErrorLineJs.setOriginal_amount(appealPayErrorLineBeans.get(i).getAmount());
                            countErrorLineJs.setFace_pic_url(appealPayErrorLineBeans.get(i).getFace_pic_url());
                            countErrorLineJs.setIdentification_rate(appealPayErrorLineBeans.get(i).getIdentification_rate());
                            countErrorLineJs.setResult_description(appealPayErrorLineBeans.get(i).getResult_description());
                            countErrorLineJs.setResult_type(appealPayErrorLineBeans.get(i).getResult_type());
                            countErrorLineJs.setAppeal_result(appealPayErrorLineBeans.get(i).getResult_type());
                            countErrorLineJs.setAppeal_line_id(appealPayErrorLineBeans.get(i).getAppeal_line_id());
                            countErrorLineJs.setAppeal_desscription(appealPayErrorLineBeans.get(i).getAppeal_description());
                            countErrorLineJs.setTo_order_no(appealPayErrorLineBeans.get(i).getTo_order_no());
                            countErrorLineJs.setTransfer_user_id(appealPayErrorLineBeans.get(i).getTransfer_user_id());
                            countErrorLineJs.setTransfer_phone(appealPayErrorLineBeans.get(i).getTransfer_phone());
                            countErrorLineJs.setTransfer_truename(appealPayErrorLineBeans.get(i).getTransfer_truename());
                            countErrorLineJs.setTransfer_img(appealPayErrorLineBeans.get(i).getTransfer_img());
                            mCountErrorList.add(countErrorLineJs);

                        }

                        mTvDescLeft.setText("申请退款");
                        mTvRefundLeft.setText("¥" + Tools.getDoubleTwoPoint(expectedRefund));
                        mLlLeft.setVisibility(View.VISIBLE);
                        mTvDescRight.setText("实际退款");
                        mTvRefundRight.setText("¥" + Tools.getDoubleTwoPoint(bean.getOriginal_order_amount()));
                        mTvAppealAmount.setText("¥" + Tools.getDoubleTwoPoint(bean.getOriginal_order_amount()));


                        // Same tray rule as the pending path: empty shows none, otherwise number
                        // plus appeal count.
                        if (TextUtils.isEmpty(countErrorResultJs.getTray_no())) {
                            mTvTrayNo.setText("无");
                        } else {
                            mTvTrayNo.setText(countErrorResultJs.getTray_no() + " | 已申诉" + countErrorResultJs.getTray_apply_times() + "次");
                        }
                        mTvAppealHistory.setText(countErrorResultJs.getApply_times() + "次");
                        // One abnormal line shows its name with a total count of 1, several show
                        // the first name with the count, none shows none.
                        if (abnormalLineInfoBeans != null && abnormalLineInfoBeans.size() == 1) {
                            mTvOrderDish.setText(abnormalLineInfoBeans.get(0).getItem_name() + " 共" + abnormalLineInfoBeans.size() + "个菜品");
                        } else if (abnormalLineInfoBeans != null && abnormalLineInfoBeans.size() > 1) {
                            mTvOrderDish.setText(abnormalLineInfoBeans.get(0).getItem_name() + " 等" + abnormalLineInfoBeans.size() + "个菜品");
                        } else {
                            mTvOrderDish.setText("无");
                        }

                        mCountErrorAdapter.setData(mCountErrorList);

                        //获取历史记录
                        getApplyHistory(countErrorResultJs.getAppeal_deal_info().getOrder_id());
                        // The result data's video field goes through the same comma handling as
                        // the pending path.
                        String videos = countErrorResultJs.getVideoUrl();//视频
                        showVideoes(videos);
                        ShowOrderFoodImgview(countErrorResultJs);
                        // The result adapter uses the bean's face URL, while the pending adapter
                        // uses the data object's face URL.
                        if (mCountErrorList != null && mCountErrorList.size() > 0) {
                            myResultListAdapter = new MyFaceApplyResultAdapter(mCountErrorList, bean.getFace_url());
                            rv_result_list.setLayoutManager(new LinearLayoutManager(ErrorCountAppealFaceActivity.this));
                            rv_result_list.setAdapter(myResultListAdapter);
                        }

                    }
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });


    }

    /**
     * Same settlement-photo logic as showAppleOrderFoodImage but reading the finished result
     * object.
     */
    private void ShowOrderFoodImgview(CountErrorResultJs countErrorResultJs) {
        //商品的图片地址
        if (countErrorResultJs.getOrderPictureUrl() != null && countErrorResultJs.getOrderPictureUrl().size() > 0){
            img_rl.setVisibility(View.VISIBLE);
            tvKey.setText("结算照片");
            // 只显示第一张图
            final String imgUrl = countErrorResultJs.getOrderPictureUrl().get(0);
            ImageUtils.loadPic(imgUrl, 1, tvValue, R.mipmap.icon_user);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(imgUrl, 1));
                }
            });
        }else{
            img_rl.setVisibility(View.GONE);
        }
    }

    /**
     * 人脸的结果
     */
    public class MyFaceApplyResultAdapter extends RecyclerView.Adapter {
        /**
         * Lines of a finished appeal, shown read-only with their decision label.
         */
        private List<CountErrorLineJs> applyItemList;
        private String orgImgUrl;

        /**
         * A null list leaves applyItemList null, so getItemCount returns 0 and nothing is bound.
         */
        public MyFaceApplyResultAdapter(List<CountErrorLineJs> applyItemList, String imgUrl) {
            if (applyItemList != null) {
                this.applyItemList = applyItemList;
            }
            this.orgImgUrl = imgUrl;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.error_face_appeal_item_new, parent, false);
            return new MyResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mholder, int i) {
            // Skips binding when the list is null or empty, or when the position is past its size.
            if (applyItemList == null || applyItemList.size() < 1 || i > applyItemList.size()) {
                return;
            }
            final CountErrorLineJs applyBean = applyItemList.get(i);
            MyResultViewHolder holder = (MyResultViewHolder) mholder;
            if (applyBean == null) {
                return;
            }
            holder.tv_productName.setText(applyBean.getItem_name() + "");
            // Common users see the reason block and the decision label; for others both are
            // hidden.
            if (bean.getISCommon()) {
                holder.ll_reson_top.setVisibility(View.VISIBLE);
                holder.tv_changeStatus.setVisibility(View.VISIBLE);
            } else {
                holder.ll_reson_top.setVisibility(View.GONE);
                holder.tv_changeStatus.setVisibility(View.GONE);
            }
            // Decision labels: 1 shown as rejected, 2 as face transfer, 3 as system return, any
            // other value as "-".
            if (applyBean.getAppeal_result() == 1) {
                holder.tv_changeStatus.setText("驳回");
            } else if (applyBean.getAppeal_result() == 2) {
                holder.tv_changeStatus.setText("人脸转移");
            } else if (applyBean.getAppeal_result() == 3) {
                holder.tv_changeStatus.setText("系统退回");
            } else {
                holder.tv_changeStatus.setText("-");
            }
            // Per-50 g price is original amount divided by weight in grams, to 4 decimals HALF_UP,
            // times 50. Example: 12 over 300 g → 0.0400 per gram → 2.0 per 50 g.
            double shishou_amout = applyBean.getOriginal_amount();//实收
            double weight = applyBean.getWeight();//表示多少克
            double per50gMoney = 0;//50克重量的时候的价格
            double price = applyBean.getAmount();//应收的金额

            BigDecimal amount = new BigDecimal(shishou_amout);//被除数
            BigDecimal weightDecimal = new BigDecimal(weight);//除数      //实重数量
            BigDecimal recivied = new BigDecimal(price);//   //应收的金额

            BigDecimal price_left_bg = new BigDecimal(0);        //1克的价格
            try {
                // A zero weight makes divide throw; the catch leaves the price at 0, and the
                // weight check below then shows the portion count instead.
                price_left_bg = amount.divide(weightDecimal, 4, RoundingMode.HALF_UP);
            } catch (Exception e) {

            }
            per50gMoney = price_left_bg.doubleValue() * 50;
            // Weighed dishes show grams times the 50 g price; counted dishes show only the number
            // of portions.
            if (weight > 0) {
                holder.tv_productPrice.setText(Tools.subZeroAndDot(applyBean.getWeight() + "") + "g×" + Tools.to2dotString(per50gMoney) + "元/50g");
            } else {
                holder.tv_productPrice.setText(applyBean.getQty() + "份");
            }
            // Left picture is the appellant's face from bean; right picture is the face matched to
            // this line, when the line has one.
            ImageUtils.loadPic(bean.getFace_url(), 1, holder.mIvUserFacePicP, R.mipmap.icon_user);
            //所对应人脸的图片
            if (applyBean != null && !TextUtils.isEmpty(applyBean.getFace_pic_url())) {
                ImageUtils.loadPic(applyBean.getFace_pic_url(), 1, holder.mIvBundPicP, R.mipmap.icon_user);
            }
            // The rate string must parse as a number. At 80 or above the match is labelled
            // automatic; below 80 or missing it is labelled manual, with 0% shown when missing.
            if (applyBean != null && applyBean.getIdentification_rate() != null && !TextUtils.isEmpty(applyBean.getIdentification_rate())) {
                double rato = Double.parseDouble(applyBean.getIdentification_rate());
                holder.mTvRatoP.setText(Tools.to2dotString(rato) + "%");
                if (rato >= 80) {
                    holder.mFaceRgTypeP.setText("自动识别");
                } else {
                    holder.mFaceRgTypeP.setText("手动匹配");
                }
            } else {
                holder.mTvRatoP.setText("0%");
                holder.mFaceRgTypeP.setText("手动匹配");
            }
            //隐藏
            holder.right_ll.setVisibility(View.GONE);

            // The reason block is shown when the line carries a description; otherwise its
            // visibility stays as set by the common-user check above.
            if (!TextUtils.isEmpty(applyBean.getResult_description())) {
                holder.ll_reson_top.setVisibility(View.VISIBLE);
                holder.tv_resoncontent_top.setText(applyBean.getResult_description());
            }
            //人脸转移
            if ((applyBean.getAppeal_result() == 2||applyBean.getAppeal_result() == 21) && !TextUtils.isEmpty(applyBean.getTransfer_user_id())) {
                // Transfer details appear only for result 2 or 21 with a transfer user id; missing
                // name, order number or phone each show "-".
                holder.ll_transfer.setVisibility(View.VISIBLE);
                holder.tv_transfer_user_nameP.setText(TextUtils.isEmpty(applyBean.getTransfer_truename()) ? "-" : applyBean.getTransfer_truename());
                holder.tv_transfer_order_noP.setText(TextUtils.isEmpty(applyBean.getTo_order_no()) ? "-" : applyBean.getTo_order_no());
                holder.tv_transfer_user_phoneP.setText(!TextUtils.isEmpty(applyBean.getTransfer_phone()) ?  applyBean.getTransfer_phone():"-");
                ImageUtils.loadPic(applyBean.getTransfer_img(), 1, holder.iv_transfer_user_faceP, R.mipmap.icon_user);

            } else {
                holder.ll_transfer.setVisibility(View.GONE);
            }
            // Tapping the left face opens the URL given to the constructor, which is the bean's
            // face URL.
            holder.mCvUserFaceP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tools.startViewPicActivity(mActivity, orgImgUrl);
                }
            });
            holder.mCvBundFaceP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tools.startViewPicActivity(mActivity, applyBean.getFace_pic_url());
                }
            });
            holder.cv_transfer_user_faceP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            holder.right_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        @Override
        public int getItemCount() {
            return applyItemList == null ? 0 : applyItemList.size();
        }

        /**
         * Holds the row views of error_face_appeal_item_new; the same layout and ids are used by
         * MyViewHolder in the pending adapter.
         */
        public class MyResultViewHolder extends RecyclerView.ViewHolder {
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


            private LinearLayout ll_transfer;
            private TextView tv_transfer_user_nameP;//员工名称
            private TextView tv_transfer_order_noP;//订单号
            private TextView tv_transfer_user_phoneP;//转移到的那个订单的用户手机号
            private CardView cv_transfer_user_faceP;
            private ImageView iv_transfer_user_faceP;
            private TextView tv_resoncontent_top;//驳回原因的内容提示

            private LinearLayout ll_reson_top;
            public MyResultViewHolder(View itemView) {
                super(itemView);
                tv_productName = (TextView) itemView.findViewById(R.id.tv_productName);
                tv_changeStatus = (TextView) itemView.findViewById(R.id.tv_changeStatus);
                tv_productPrice = (TextView) itemView.findViewById(R.id.tv_productPrice);
                tv_right = (TextView) itemView.findViewById(R.id.tv_right);
                tv_rightImgV = (ImageView) itemView.findViewById(R.id.imgV);
                mFaceRgTypeP = (TextView) itemView.findViewById(R.id.face_rg_typeP);
                mTvRatoP = (TextView) itemView.findViewById(R.id.tv_ratoP);
                mIvUserFacePicP = (ImageView) itemView.findViewById(R.id.iv_user_face_picP);
                mCvUserFaceP = (CardView) itemView.findViewById(R.id.cv_user_faceP);
                mIvBundPicP = (ImageView) itemView.findViewById(R.id.iv_bund_picP);
                mCvBundFaceP = (CardView) itemView.findViewById(R.id.cv_bund_faceP);
                right_ll = (LinearLayout) itemView.findViewById(R.id.right_ll);
                //人脸转移
                ll_transfer = (LinearLayout)itemView.findViewById(R.id.ll_transfer);
                tv_transfer_user_nameP = (TextView)itemView.findViewById(R.id.tv_transfer_user_nameP);
                tv_transfer_order_noP = (TextView)itemView.findViewById(R.id.tv_transfer_order_noP);
                tv_transfer_user_phoneP = (TextView)itemView.findViewById(R.id.tv_transfer_user_phoneP);
                cv_transfer_user_faceP = (CardView)itemView.findViewById(R.id.cv_transfer_user_faceP);
                iv_transfer_user_faceP = (ImageView)itemView.findViewById(R.id.iv_transfer_user_faceP);

                tv_resoncontent_top = (TextView)itemView.findViewById(R.id.tv_resoncontent_top);
                ll_reson_top = (LinearLayout)itemView.findViewById(R.id.ll_reson_top);
            }
        }
    }
    /**
     * Posts order id and appeal number, then splits the records: the current appeal sets the main
     * status views, and other records become rows in the history block.
     */
    private void getApplyHistory(String orderId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);//订单ID
        map.put("appeal_no",bean.getAppeal_no());

        RetofitM.getInstance().post("/mapp/appeal/showUserOrderApplyHistory", map, new ICallBack() {
           @Override
           public void response(SimpleDataResult result) {
               if (result.getResult() == 1) {
                   // Data must be a JSON array of deal records; each is checked for the
                   // current_appeal flag.
                   List<FaceHandleResultJs.AppealDealInfo> listData = JSONArray.parseArray(result.getData(), FaceHandleResultJs.AppealDealInfo.class);
                   for(int a = 0;a<listData.size();a++){
                       FaceHandleResultJs.AppealDealInfo data = listData.get(a);
                       boolean current_appeal =data.isCurrent_appeal();
                       if (current_appeal){
                           // Current record: its appeal date replaces the header time, and its
                           // result code picks the status text, color, deal time and reason.
                           int appealStatus = data.getAppeal_result();
                           mTvAppealTime.setText(data.getAppeal_date());
                           // Result 1 is shown as pending: orange text, no deal time and no reason
                           // line.
                           if (appealStatus == 1) {
                               mTvStatus.setText("待审核");
                               mTvStatus.setTextColor(common_orange1_tips_color);
                               mTvDealStatus.setTextColor(common_orange1_tips_color);
                               mTvDealStatus.setText("待审核");
                               mTvDealTime.setText("-");

                               mTvDealReason.setVisibility(View.GONE);
                           } else if (appealStatus == 10) {// 驳回申请 ，申请失败
                               // Result 10 is shown as rejected in red, with the dealer's name,
                               // the deal time and the rejection reason, or "-" when there is no
                               // reason.
                               mTvStatus.setText("驳回申请");
                               mIvResult.setSelected(true);
                               mTvStatus.setTextColor(common_red1_danger_color);

                               mTvDealStatus.setTextColor(common_red1_danger_color);
                               mTvDealStatus.setText(data.getDeal_user() + "驳回申请");

                               mTvDealTime.setText(data.getDeal_time());
                               mTvDealReason.setVisibility(View.VISIBLE);
                               // Common users never see the reason line here; others do.
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);
                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               String textContent = TextUtils.isEmpty(data.getDeal_reason()) ? "-" : data.getDeal_reason();
                               mTvDealReason.setText("驳回原因：" + textContent);

                           } else if (appealStatus == 20) { //异常消费
                               // Result 20 uses the same red rejected layout as 10 but its own
                               // header status text.
                               mTvStatus.setText("异常消费");
                               mIvResult.setSelected(true);
                               mTvStatus.setTextColor(common_red1_danger_color);

                               mTvDealStatus.setTextColor(common_red1_danger_color);
                               mTvDealStatus.setText(data.getDeal_user() + "驳回申请");

                               mTvDealTime.setText(data.getDeal_time());
                               mTvDealReason.setVisibility(View.VISIBLE);
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);
                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               String textContent = TextUtils.isEmpty(data.getDeal_reason()) ? "-" : data.getDeal_reason();
                               mTvDealReason.setText("驳回原因：" + textContent);

                           } else if (appealStatus == 21) { // 转出
                               // Result 21 uses the same red layout with its own header text.
                               mTvStatus.setText("转出");
                               mIvResult.setSelected(true);
                               mTvStatus.setTextColor(common_red1_danger_color);

                               mTvDealStatus.setTextColor(common_red1_danger_color);
                               mTvDealStatus.setText(data.getDeal_user() + "驳回申请");

                               mTvDealTime.setText(data.getDeal_time());
                               mTvDealReason.setVisibility(View.VISIBLE);
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);
                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               String textContent = TextUtils.isEmpty(data.getDeal_reason()) ? "-" : data.getDeal_reason();
                               mTvDealReason.setText("驳回原因：" + textContent);

                           } else if (appealStatus == 21){//转入
                               mTvStatus.setText("转入");
                               mIvResult.setSelected(true);
                               mTvStatus.setTextColor(common_red1_danger_color);

                               mTvDealStatus.setTextColor(common_red1_danger_color);
                               mTvDealStatus.setText(data.getDeal_user() + "驳回申请");

                               mTvDealTime.setText(data.getDeal_time());
                               mTvDealReason.setVisibility(View.VISIBLE);
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);
                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               String textContent = TextUtils.isEmpty(data.getDeal_reason()) ? "-" : data.getDeal_reason();
                               mTvDealReason.setText("驳回原因：" + textContent);

                           }else if (appealStatus == 23) {//补付款
                               // Result 23 uses the same red layout with its own header text.
                               mTvStatus.setText("补付款");
                               mIvResult.setSelected(true);
                               mTvStatus.setTextColor(common_red1_danger_color);

                               mTvDealStatus.setTextColor(common_red1_danger_color);
                               mTvDealStatus.setText(data.getDeal_user() + "驳回申请");

                               mTvDealTime.setText(data.getDeal_time());
                               mTvDealReason.setVisibility(View.VISIBLE);
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);
                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               String textContent = TextUtils.isEmpty(data.getDeal_reason()) ? "-" : data.getDeal_reason();
                               mTvDealReason.setText("驳回原因：" + textContent);

                           } else if (appealStatus == 24) {//处理成功 申诉通过
                               // Result 24 is shown as passed in green, and the reason line
                               // reports the refunded amount plus a remark.
                               mTvStatus.setText("通过审核");
                               mIvResult.setSelected(true);
                               mTvStatus.setTextColor(common_green_tips_color);

                               mTvDealStatus.setTextColor(common_green_tips_color);
                               mTvDealStatus.setText(data.getDeal_user() + "通过审核");

                               mTvDealTime.setText(data.getDeal_time());
                               mTvDealReason.setVisibility(View.VISIBLE);
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);

                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               String reason = "";
                               // Both amounts must parse as numbers. A processed amount below the
                               // original is reported as a partial refund; example: 5 against 12 →
                               // partial 5; 12 against 12 → full.
                               if (Double.parseDouble(data.getProcess_amount()) < Double.parseDouble(data.getOriginal_order_amount())) {
                                   reason = "退回部分金额" + data.getProcess_amount() + "元";
                               } else {
                                   reason = "退回金额" + data.getProcess_amount() + "元";
                               }
                               // The remark always follows on a new line, as "-" when the dealer
                               // gave none.
                               if (!TextUtils.isEmpty(data.getDeal_reason())) {
                                   reason = reason + "\n备注：" + data.getDeal_reason();
                               } else {
                                   reason = reason + "\n备注：-";
                               }

                               mTvDealReason.setText(reason);

                           }
                       }else{
                           // Past record: a history row is inflated without attaching, then filled
                           // and added to the history block below.
                           View view = mActivity.getLayoutInflater().inflate(R.layout.appeal_progress_history_view_layout, mLlHistory, false);
                           TextView tvAppealTime = (TextView) view.findViewById(R.id.tv_appeal_time);
                           TextView tvDealStatus = (TextView) view.findViewById(R.id.tv_deal_status);
                           TextView tvDealTime = (TextView) view.findViewById(R.id.tv_deal_time);
                           TextView tvDealReason = (TextView) view.findViewById(R.id.tv_deal_reason);
                           ImageView ivResult = (ImageView) view.findViewById(R.id.iv_result);

                           int appealStatus = data.getAppeal_result();
                           tvAppealTime.setText(data.getAppeal_date());
                           // Past records map only results 1, 10 and 24; other codes leave the row
                           // with its layout defaults and only the appeal date filled.
                           if (appealStatus == 1) {
                               tvDealStatus.setTextColor(common_orange1_tips_color);
                               tvDealStatus.setText("待审核");
                               tvDealTime.setText("-");

                               tvDealReason.setVisibility(View.GONE);
                           } else if (appealStatus == 10) {// 驳回申请 ，申请失败
                               ivResult.setSelected(true);
                               tvDealStatus.setTextColor(common_red1_danger_color);
                               tvDealStatus.setText(data.getDeal_user() + "驳回申请");
                               tvDealTime.setText(data.getDeal_time());
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);
                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               tvDealReason.setText("驳回原因：" + data.getDeal_reason());
                           } else if (appealStatus == 10) {// 驳回申请 ，申请失败
                               ivResult.setSelected(true);
                               tvDealStatus.setTextColor(common_red1_danger_color);
                               tvDealStatus.setText(data.getDeal_user() + "驳回申请");
                               tvDealTime.setText(data.getDeal_time());
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);
                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               tvDealReason.setText("驳回原因：" + data.getDeal_reason());

                           } else if (appealStatus == 24) {//处理成功 申诉通过
                               // Passed past record: green dealer text and the same
                               // partial-or-full refund wording as the current record.
                               ivResult.setSelected(true);
                               tvDealStatus.setTextColor(common_green_tips_color);
                               tvDealStatus.setText(data.getDeal_user() + "通过审核");
                               tvDealTime.setText(data.getDeal_time());
                               if (bean.getISCommon()) {
                                   //显示申诉结果的布局，隐藏处理结果
                                   mTvDealReason.setVisibility(View.GONE);

                               } else {
                                   mTvDealReason.setVisibility(View.VISIBLE);
                               }
                               String reason = "";
                               if (Double.parseDouble(data.getProcess_amount()) < Double.parseDouble(data.getOriginal_order_amount())) {
                                   reason = "退回部分金额" + data.getProcess_amount() + "元";
                               } else {
                                   reason = "退回金额" + data.getProcess_amount() + "元";
                               }
                               if (!TextUtils.isEmpty(data.getDeal_reason())) {
                                   reason = reason + "\n备注：" + data.getDeal_reason();
                               } else {
                                   reason = reason + "\n备注：-";
                               }

                               tvDealReason.setText(reason);
                           }


                           // The block is cleared before each add, so after the loop only the last
                           // past record in the returned order is shown.
                           mLlHistory.removeAllViews();
                           mLlHistory.addView(view);
                           // The toggle row appears once any past record exists; the block itself
                           // stays hidden until the toggle is tapped.
                           mLlHistoryTip.setVisibility(View.VISIBLE);
                       }

                   }
               } else {
                   Tools.showToast(result.getMessage());
               }
           }

       });
   }
    private BottomDialogUtil bottomDialogUtil;
    private View viewDialog;
    /**
     * Builds the order-detail bottom sheet each time, listing the order's lines with totals for
     * ordered, refunded and paid amounts.
     */
    private void initDialog() {
        bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.dialog_bottom_order_dish_list_layout);
        viewDialog = bottomDialogUtil.getViewDialog();
        ((TextView) viewDialog.findViewById(R.id.tv_order_message)).setText("订单详情");
        RecyclerView rvOrderLine = (RecyclerView) viewDialog.findViewById(R.id.rv_order_line);
        TextView orginalAmount = (TextView) viewDialog.findViewById(R.id.tv_orginal_amount);
        TextView refundAmount = (TextView) viewDialog.findViewById(R.id.tv_refund_amount);
        TextView shishouAmount = (TextView) viewDialog.findViewById(R.id.tv_shishou_amount);
        rvOrderLine.setLayoutManager(new LinearLayoutManager(this));
        OrderAdapter orderAdapter = new OrderAdapter();
        rvOrderLine.setAdapter(orderAdapter);

        // For status 200 the list is rebuilt from the result's abnormal lines with choose_mark 0,
        // so rows show refund or "-", never the appealed label.
        if (bean.getAppeal_status() == 200) {
            countErrorLineJsList = new ArrayList<>();
            if (countErrorResultJs != null && countErrorResultJs.getAbnormal_line_info() != null) {
                List<CountErrorResultJs.AbnormalLineInfoBean> abnormalLines = countErrorResultJs.getAbnormal_line_info();
                for (CountErrorResultJs.AbnormalLineInfoBean abnormalLineInfoBean : abnormalLines) {
                    CountErrorLineJs countErrorLineJs = new CountErrorLineJs();
                    countErrorLineJs.setItem_name(abnormalLineInfoBean.getItem_name());
                    countErrorLineJs.setQty(abnormalLineInfoBean.getQty());
                    countErrorLineJs.setChoose_mark(0);
                    countErrorLineJs.setWeight(abnormalLineInfoBean.getWeight());
                    countErrorLineJs.setOriginal_amount(abnormalLineInfoBean.getOriginal_amount());
                    countErrorLineJs.setRefund_amount(abnormalLineInfoBean.getRefund_amount());
                    countErrorLineJs.setAmount(abnormalLineInfoBean.getAmount());
                    countErrorLineJs.setUnit_price(abnormalLineInfoBean.getUnit_price());
                    countErrorLineJs.setShishou_amount(abnormalLineInfoBean.getShishou_amount());
                    countErrorLineJsList.add(countErrorLineJs);
                }
            }
        }
        // Sums over every line in countErrorLineJsList, not only the lines under review.
        double orginal = 0;
        double refund = 0;
        double shishou = 0;
        for (CountErrorLineJs line : countErrorLineJsList) {
            orginal += line.getAmount();
            refund += line.getRefund_amount();
            shishou += line.getShishou_amount();
        }
        orginalAmount.setText("¥" + Tools.getTwoBeoforePoint(orginal));
        // When ordered and paid totals are exactly equal the refund shows ¥0 whatever the refund
        // sum is. Example: ordered 15, paid 15, refunds 6 → ¥0.
        if (orginal == shishou) {
            refundAmount.setText("¥" + 0);
        } else {
            refundAmount.setText("¥" + Tools.getTwoBeoforePoint(refund));
        }
        shishouAmount.setText("¥" + Tools.getTwoBeoforePoint(shishou));
        // Sets the rows last, after the totals are written.
        orderAdapter.setDataList(countErrorLineJsList);
    }


    /**
     * Rows for the order-detail sheet; the list arrives only through setDataList.
     */
    class OrderAdapter extends RecyclerView.Adapter {
        private List<CountErrorLineJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderLineViewHolder(getLayoutInflater().inflate(R.layout.dialog_order_line_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Assumes setDataList has run; getItemCount returns 0 before that, so no bind happens.
            CountErrorLineJs lineJs = dataList.get(position);
            OrderLineViewHolder viewHolder = (OrderLineViewHolder) holder;
            viewHolder.tvItemName.setText(lineJs.getItem_name());
            // Weighed dishes show grams, counted ones show portions.
            if (lineJs.getWeight() > 0) {
                viewHolder.tvItemQty.setText("x" + Tools.subZeroAndDot(lineJs.getWeight() + "") + "g");
            } else {
                viewHolder.tvItemQty.setText("x" + lineJs.getQty() + "份");
            }
            viewHolder.tvAmount.setText("¥" + Tools.to2dotString(lineJs.getAmount()));
            // Flagged lines show the appealed amount; others show a refund when above zero,
            // otherwise "-". The label is always visible.
            if (lineJs.getChoose_mark() == 1) {
                viewHolder.tvItemStatusPrice.setVisibility(View.VISIBLE);
                viewHolder.tvItemStatusPrice.setText("申诉¥" + Tools.to2dotString(lineJs.getAmount()));
            } else {
                if (lineJs.getRefund_amount() > 0) {
                    viewHolder.tvItemStatusPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvItemStatusPrice.setText("退款¥" + Tools.to2dotString(lineJs.getRefund_amount()));
                } else {
                    viewHolder.tvItemStatusPrice.setVisibility(View.VISIBLE);
                    viewHolder.tvItemStatusPrice.setText("-");
                }
            }
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Replaces the list reference and redraws all rows.
         */
        public void setDataList(List<CountErrorLineJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class OrderLineViewHolder extends RecyclerView.ViewHolder {
            TextView tvItemName;
            TextView tvItemQty;
            TextView tvItemStatusPrice;
            TextView tvAmount;

            public OrderLineViewHolder(View itemView) {
                super(itemView);
                tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
                tvItemQty = (TextView) itemView.findViewById(R.id.tv_item_qty);
                tvItemStatusPrice = (TextView) itemView.findViewById(R.id.tv_item_status_price);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            }
        }
    }

    /**
     * Pending-review rows: each shows the line, its face match and a review button that opens
     * MatchErrorFaceActivityNew for that line.
     */
    public class MyFaceApplyAdapter extends RecyclerView.Adapter {


        private List<CountErrorLineJs> applyItemList;
        private String orgImgUrl;

        /**
         * Used by onActivityResult to redraw after a decision; it stores the reference, so later
         * edits to the same list also appear on redraw.
         */
        public void setData(List<CountErrorLineJs> mCountErrorLineJsList) {
            this.applyItemList = mCountErrorLineJsList;
            notifyDataSetChanged();
        }

        /**
         * A null list leaves applyItemList null and the adapter empty until setData.
         */
        public MyFaceApplyAdapter(List<CountErrorLineJs> applyItemList, String imgUrl) {

            if (applyItemList != null) {
                this.applyItemList = applyItemList;
            }
            this.orgImgUrl = imgUrl;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mActivity.getLayoutInflater().inflate(R.layout.error_face_appeal_item_new, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder mholder, int i) {
            // Same guard as the result adapter: no list, an empty list or a position past the size
            // skips binding.
            if (applyItemList == null || applyItemList.size() < 1 || i > applyItemList.size()) {
                return;
            }
            final CountErrorLineJs applyBean = applyItemList.get(i);
            MyViewHolder holder = (MyViewHolder) mholder;
            if (applyBean == null) {
                return;
            }
            holder.tv_productName.setText(applyBean.getItem_name() + "");
            // In pending rows the review button is always visible and the separate decision label
            // is hidden; the decision shows on the button instead.
            holder.right_ll.setVisibility(View.VISIBLE);
            holder.tv_changeStatus.setVisibility(View.GONE);
            // The button shows the decision once one exists (1 rejected, 2 face transfer, 3 system
            // return) and otherwise invites review.
            if (applyBean.getAppeal_result() == 1) {
                holder.tv_right.setText("驳回");
            } else if (applyBean.getAppeal_result() == 2) {
                holder.tv_right.setText("人脸转移");
            } else if (applyBean.getAppeal_result() == 3) {
                holder.tv_right.setText("系统退回");
            } else {
                holder.tv_right.setText("去审核");
            }

            // Same per-50 g price as the result rows: original amount over weight to 4 decimals,
            // times 50; zero weight shows portions.
            double shishou_amout = applyBean.getOriginal_amount();//实收
            double weight = applyBean.getWeight();//表示多少克
            double per50gMoney = 0;//50克重量的时候的价格
            double price = applyBean.getAmount();//应收的金额

            BigDecimal amount = new BigDecimal(shishou_amout);//被除数
            BigDecimal weightDecimal = new BigDecimal(weight);//除数      //实重数量
            BigDecimal recivied = new BigDecimal(price);//   //应收的金额

            BigDecimal price_left_bg = new BigDecimal(0);        //1克的价格
            try {
                price_left_bg = amount.divide(weightDecimal, 4, RoundingMode.HALF_UP);
            } catch (Exception e) {

            }
            per50gMoney = price_left_bg.doubleValue() * 50;

            if (weight > 0) {
                holder.tv_productPrice.setText(Tools.subZeroAndDot(applyBean.getWeight() + "") + "g×" + Tools.to2dotString(per50gMoney) + "元/50g");
            } else {
                holder.tv_productPrice.setText(applyBean.getQty() + "份");
            }
            // Both pictures load with the user icon as placeholder; the right picture is the face
            // matched to this line.
            ImageUtils.loadPic(bean.getFace_url(), 1, holder.mIvUserFacePicP, R.mipmap.icon_user);
            //所对应人脸的图片
            ImageUtils.loadPic(applyBean.getFace_pic_url(), 1, holder.mIvBundPicP, R.mipmap.icon_user);

            // Same rate rule as the result rows: 80 or above is automatic, below or missing is
            // manual.
            if (applyBean != null && applyBean.getIdentification_rate() != null && !TextUtils.isEmpty(applyBean.getIdentification_rate())) {
                double rato = Double.parseDouble(applyBean.getIdentification_rate());
                holder.mTvRatoP.setText(Tools.to2dotString(rato) + "%");
                if (rato >= 80) {
                    holder.mFaceRgTypeP.setText("自动识别");
                } else {
                    holder.mFaceRgTypeP.setText("手动匹配");
                }
            } else {
                holder.mTvRatoP.setText("0%");
                holder.mFaceRgTypeP.setText("手动匹配");
            }

            // The reason block shows when a description exists, set here and again below when the
            // result type is non-zero.
            if (!TextUtils.isEmpty(applyBean.getResult_description())) {
                holder.ll_reson_top.setVisibility(View.VISIBLE);
                holder.tv_resoncontent_top.setText(applyBean.getResult_description());
            }
            //人脸转移
            if ((applyBean.getAppeal_result() == 2|| applyBean.getAppeal_result() == 21) && !TextUtils.isEmpty(applyBean.getTransfer_user_id())) {
                // The transfer user id row is always hidden; only name, order number, phone and
                // face are shown for a transfer.
                holder.ll_transferid.setVisibility(View.GONE);//转移到订单的用户ID
                holder.ll_transfer.setVisibility(View.VISIBLE);
                holder.tv_transfer_user_nameP.setText(TextUtils.isEmpty(applyBean.getTransfer_truename()) ? "-" : applyBean.getTransfer_truename());
                holder.tv_transfer_order_noP.setText(TextUtils.isEmpty(applyBean.getTo_order_no()) ? "-" : applyBean.getTo_order_no());
                holder.tv_transfer_user_phoneP.setText(!TextUtils.isEmpty(applyBean.getTransfer_phone()) ?  applyBean.getTransfer_phone(): "-");
                // The transfer face here loads with size index 4, the result rows use 1.
                ImageUtils.loadPic(applyBean.getTransfer_img(), 4, holder.iv_transfer_user_faceP, R.mipmap.icon_user);
            } else {
                holder.ll_transfer.setVisibility(View.GONE);
            }
            holder.mCvUserFaceP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tools.startViewPicActivity(mActivity, bean.getFace_url());
                }
            });
            holder.mCvBundFaceP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tools.startViewPicActivity(mActivity, applyBean.getFace_pic_url());
                }
            });

            // Tapping the transfer face opens the transfer user's image.
            holder.cv_transfer_user_faceP.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tools.startViewPicActivity(mActivity, applyBean.getTransfer_img());
                }
            });
            // Repeats the reason display, limited to lines whose result type is non-zero.
            if (!TextUtils.isEmpty(applyBean.getResult_description())) {
                if (applyBean.getResult_type() != 0) {
                    holder.ll_reson_top.setVisibility(View.VISIBLE);
                    holder.tv_resoncontent_top.setText(applyBean.getResult_description());
                }
            }
            // Opens the match screen with the appeal and this line; the reply arrives in
            // onActivityResult under request code 600.
            holder.right_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(ErrorCountAppealFaceActivity.this, MatchErrorFaceActivityNew.class);
                    intent.putExtra("bean", bean);
                    intent.putExtra("countErrorLineJs", applyBean);
                    startActivityForResult(intent, 600);
                }
            });
        }

        @Override
        public int getItemCount() {
            return applyItemList == null ? 0 : applyItemList.size();
        }

        /**
         * Row views for pending lines, including the transfer id row that this adapter hides.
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

            private LinearLayout ll_transferid;//转入 的用户ID
            private TextView tv_transferUserId_content;
            private LinearLayout ll_transfer;
            private TextView tv_transfer_user_nameP;//员工名称
            private TextView tv_transfer_order_noP;//订单号
            private TextView tv_transfer_user_phoneP;//转移到的那个订单的用户手机号
            private CardView cv_transfer_user_faceP;
            private ImageView iv_transfer_user_faceP;
            private TextView tv_resoncontent_top;//驳回原因的内容提示

            private LinearLayout ll_reson_top;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_productName = (TextView) itemView.findViewById(R.id.tv_productName);
                tv_changeStatus = (TextView) itemView.findViewById(R.id.tv_changeStatus);
                tv_productPrice = (TextView) itemView.findViewById(R.id.tv_productPrice);
                tv_right = (TextView) itemView.findViewById(R.id.tv_right);
                tv_rightImgV = (ImageView) itemView.findViewById(R.id.imgV);
                mFaceRgTypeP = (TextView) itemView.findViewById(R.id.face_rg_typeP);
                mTvRatoP = (TextView) itemView.findViewById(R.id.tv_ratoP);
                mIvUserFacePicP = (ImageView) itemView.findViewById(R.id.iv_user_face_picP);
                mCvUserFaceP = (CardView) itemView.findViewById(R.id.cv_user_faceP);
                mIvBundPicP = (ImageView) itemView.findViewById(R.id.iv_bund_picP);
                mCvBundFaceP = (CardView) itemView.findViewById(R.id.cv_bund_faceP);
                right_ll = (LinearLayout) itemView.findViewById(R.id.right_ll);
                //人脸转移
                ll_transferid = (LinearLayout) itemView.findViewById(R.id.ll_transferid);
                tv_transferUserId_content = (TextView) itemView.findViewById(R.id.tv_transferUserId_content);
                ll_transfer = (LinearLayout) itemView.findViewById(R.id.ll_transfer);
                tv_transfer_user_nameP = (TextView) itemView.findViewById(R.id.tv_transfer_user_nameP);
                tv_transfer_order_noP = (TextView) itemView.findViewById(R.id.tv_transfer_order_noP);
                tv_transfer_user_phoneP = (TextView) itemView.findViewById(R.id.tv_transfer_user_phoneP);
                cv_transfer_user_faceP = (CardView) itemView.findViewById(R.id.cv_transfer_user_faceP);
                iv_transfer_user_faceP = (ImageView) itemView.findViewById(R.id.iv_transfer_user_faceP);

                tv_resoncontent_top = (TextView)itemView.findViewById(R.id.tv_resoncontent_top);
                ll_reson_top = (LinearLayout)itemView.findViewById(R.id.ll_reson_top);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 600){
            // Only result code 600 carries a decision; any other result leaves the lines
            // untouched.
            if (resultCode == 600) {
                // The returned intent must carry an AppealBean under "appealBean".
                AppealBean appealBean = (AppealBean) data.getSerializableExtra("appealBean");
                for(int i=0;i<mCountErrorList.size();i++){
                    CountErrorLineJs  countErrorLineJs = mCountErrorList.get(i);
                    // The returned order_line_id is matched against each line's line_id; every
                    // matching line receives the result type, reason and transfer user id.
                    if (countErrorLineJs.getLine_id().equals(appealBean.getOrder_line_id())){
                        countErrorLineJs.setTransfer_user_id(appealBean.getTransfer_user_id());
                        countErrorLineJs.setAppeal_result(appealBean.getResult_type());
                        countErrorLineJs.setResult_type(appealBean.getResult_type());
                        countErrorLineJs.setDeal_reason(appealBean.getDeal_reason());
                        countErrorLineJs.setResult_description(appealBean.getDeal_reason());
                        // Transfer name, phone and face are copied only for results 2 and 21.
                        if(countErrorLineJs.getAppeal_result()==2||countErrorLineJs.getAppeal_result()==21){//人脸转移
                            countErrorLineJs.setTransfer_truename(appealBean.getTransfer_name());
                            countErrorLineJs.setTransfer_phone(appealBean.getTransfer_phone());
                            countErrorLineJs.setTransfer_img(appealBean.getTransfer_faceUrl());
                        }
                    }
                }
                if (mCountErrorList != null && mCountErrorList.size() > 0) {
                    // The adapter gets the same list back, so the new decision shows on that row's
                    // button.
                    myListAdapter.setData(mCountErrorList);
                }
            }
        }
    }

    /**
     * Endpoint for the confirm and reject dialogs; it defaults to the general process path and
     * switches when the stored deal type is 1.
     */
    String processUrl;
    private BottomDeleteTipDialog mBottomTurnedDownDialog;
    private BottomDeleteTipDialog mBottomConfirmDialog;

    /**
     * Sets up the confirm-refund and confirm-reject dialogs; both post to processUrl and close the
     * screen with RESULT_OK on success.
     */
    private void initBottomDialog() {

        processUrl = "/mapp/appeal/payError/process";
        if(SharePreUtil.getInstance().getDealErrorOrderType()==1){
            processUrl = "/mapp/appeal/payError/gaoerji/process";
        }

        mBottomConfirmDialog = new BottomDeleteTipDialog(this);
        mBottomConfirmDialog.setTopText("确认退款");
        mBottomConfirmDialog.setBottomText("取消");
        mBottomConfirmDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // Confirm sends result_type 2 with order and appeal numbers, and the deal reason
                // only when it is non-empty.
                Map<String, String> map = new HashMap<>();
                map.put("result_type", "2");
                map.put("order_no", bean.getOrder_no());
                map.put("appeal_no",bean.getAppeal_no());
                if(!TextUtils.isEmpty(deal_reason)){
                    map.put("deal_reason", deal_reason);
                }
                // The lines are sent as one JSON string built from selectedDataList.
                map.put("lines", JSON.toJSONString(selectedDataList));
                showLoading();
                RetofitM.getInstance().request(processUrl, map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        // On success the caller gets RESULT_OK; on failure the server message is
                        // shown and the screen stays open.
                        if (result.getResult() == 1) {
                            Tools.showTopToast(ErrorCountAppealFaceActivity.this, "处理成功！");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onBottomClick() {

            }
        });

        mBottomTurnedDownDialog = new BottomDeleteTipDialog(this);
        mBottomTurnedDownDialog.setTopText("确认驳回");
        mBottomTurnedDownDialog.setBottomText("取消");
        mBottomTurnedDownDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {

                // Reject sends result_type 1 and always includes deal_turn_reason, which defaults
                // to an empty string.
                Map<String, String> map = new HashMap<>();
                map.put("result_type", "1");
                map.put("order_no", bean.getOrder_no());
                map.put("appeal_no",bean.getAppeal_no());
                map.put("deal_reason", deal_turn_reason);
                showLoading();
                RetofitM.getInstance().request(processUrl, map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if (result.getResult() == 1) {
                            Tools.showTopToast(ErrorCountAppealFaceActivity.this, "处理成功！");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            Tools.showToast(result.getMessage());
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
     * Reasons sent by the reject and confirm dialogs; both start empty.
     */
    String deal_turn_reason = "";
    String deal_reason = "";

    List<CountErrorLineJs> selectedDataList = new ArrayList<>();//退款的那条item

    BottomDeleteTipDialog mSaveDialog;
    BottomDeleteTipDialog mbohuiDialog;
    /**
     * Builds the two stash dialogs. mbohuiDialog asks on leaving whether to stash decisions;
     * mSaveDialog asks on submit when some lines are still undecided.
     */
    public void initDialogs(){
        mbohuiDialog=new BottomDeleteTipDialog(this);
        mbohuiDialog.setTopText("确定");
        mbohuiDialog.setBottomText("取消");
        mbohuiDialog.setMessage("您需要暂存已经处理的申诉吗？");
        mbohuiDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // Stash on leave: saveDataRequest posts the decided lines, or just closes when
                // none exist.
                saveDataRequest();
            }

            @Override
            public void onBottomClick() {
                // Declining the stash closes without saving, so decisions made here are dropped.
                finish();
            }
        });
        //保存已经审核的数据
        mSaveDialog=new BottomDeleteTipDialog(this);
        // Partial-submit prompt: confirming stashes the decided lines, declining keeps the screen
        // open to finish the review.
        mSaveDialog.setTopText("确定");
        mSaveDialog.setBottomText("取消");
        mSaveDialog.setMessage("您还有菜品未审核，先暂存已审核的菜品吗？");
        mSaveDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                saveDataRequest();
            }

            @Override
            public void onBottomClick() {

            }
        });
    }

    /**
     * Posts the decided lines as a JSON body to the temporary-save endpoint; success closes with
     * RESULT_OK, failure shows the server message.
     */
    private void saveUpForReview(Map<String, Object> map) {
        showLoading();
        // Query parameters are an empty map; all content goes in the JSON body.
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/appeal/temporarySave", new HashMap<String, String>(), map, new ICallBack() {
          @Override
          public void response(SimpleDataResult result) {
              disMissLoading();
              if (result.getResult() == 1) {
                  Tools.showToast("暂存成功！");
                  setResult(Activity.RESULT_OK);
                  finish();
              } else {
                  Tools.showToast(result.getMessage());
              }
          }
          });
    }

    /**
     * Submit: no decided line → prompt to review first; some but not all decided → stash prompt;
     * all decided → final submit with the appeal number.
     */
    private void uoloadDataRequest(){
        List<AppealBean> lineDTOS=getuploadListData();
        if(lineDTOS.size()==0){
            Tools.showToast("请审核后再提交！");
        }else{
            // This map is used only in the final-submit branch; the stash prompt rebuilds its own
            // body in saveDataRequest.
            Map<String,Object> map=new HashMap<>();
            map.put("appeal_no",bean.getAppeal_no());
            map.put("lineDTOS",lineDTOS);
            // Example: three lines under review, two decided → the stash prompt appears instead of
            // a submit.
            if(lineDTOS.size()<mCountErrorList.size()){
                //已经审核完成的菜品不是全部菜品！！
                mSaveDialog.show();
            }else{
                comeUpForReview(map);
            }
        }
    }
    /**
     * Turns every decided line into an AppealBean; null or empty lines give an empty list.
     */
    private List<AppealBean> getuploadListData(){
        List<AppealBean> lineDTOS=new ArrayList<>();
        if (mCountErrorList == null || mCountErrorList.size() <= 0){

        }else{
            for(int y=0;y<mCountErrorList.size();y++){
                CountErrorLineJs countErrorLineJs = mCountErrorList.get(y);
                // A line counts as decided when appeal_result is above 0.
                if (countErrorLineJs.getAppeal_result()>0){
                    AppealBean appeal=new AppealBean();
                    // line_id carries the appeal line id while order_line_id carries the order
                    // line id; the deal reason comes from the result description.
                    appeal.setLine_id(countErrorLineJs.getAppeal_line_id());
                    appeal.setOrder_line_id(countErrorLineJs.getLine_id());
                    appeal.setDeal_reason(countErrorLineJs.getResult_description());
                    appeal.setResult_type(countErrorLineJs.getAppeal_result());
                    appeal.setTransfer_user_id(countErrorLineJs.getTransfer_user_id());
                    lineDTOS.add(appeal);
                }
            }
        }
        return  lineDTOS;
    }
    /**
     * Final submit of all decisions as JSON to faceError/newDeal; success closes with RESULT_OK.
     */
    private void comeUpForReview(Map<String, Object> map) {
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/appeal/faceError/newDeal", new HashMap<String, String>(), map, new ICallBack() {
          @Override
          public void response(SimpleDataResult result) {
              disMissLoading();
              if (result.getResult() == 1) {
                  Tools.showToast("提交成功！");
                  setResult(Activity.RESULT_OK);
                  finish();
              } else {
                  Tools.showToast(result.getMessage());
              }
          }
          });
    }





    /**
     * Stashes the decided lines, or simply closes when there are none.
     */
    private void saveDataRequest(){
        List<AppealBean> lineDTOS=getuploadListData();
        if(lineDTOS != null&&lineDTOS.size()>0){
            Map<String,Object> map=new HashMap<>();
            // The stash body holds only lineDTOS, without the appeal number that the final submit
            // adds.
            map.put("lineDTOS",lineDTOS);
            saveUpForReview(map);
        }else{
            finish();
        }
    }
}
