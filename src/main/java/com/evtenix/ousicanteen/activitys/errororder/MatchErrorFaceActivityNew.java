/*
 * Screen for handling a face-recognition appeal on one order line: it shows the appealing user,
 * the bound face with its match rate and the item price, then lists candidate faces from the
 * server. The appeal order and the order line arrive as serializable intent extras, and each later
 * step reads them. The candidate list is filled by the face-match request or a user search, and
 * the grid adapter reads and changes its selection flags. A decision of reject, system refund or
 * transfer goes through a confirm dialog, then a remark dialog. It then returns an AppealBean to
 * the caller with result code 600 and finishes.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.errororder.bean.AppealBean;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.bean.AppealOrderBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CountErrorLineJs;
import com.evtenix.ousicanteen.http.entity.FacesMatchJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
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
 * 匹配人脸
 */
public class MatchErrorFaceActivityNew extends BaseActivityNew implements View.OnClickListener {
    /**
     * Confirm dialogs made once in initDialog. They stay null if onCreate returns early because
     * its extras are missing.
     */
    BottomDeleteTipDialog mTransferDialog;
    BottomDeleteTipDialog mbohuiDialog;
    BottomDeleteTipDialog mBackDialog;
    private TextView mTvAppealUserName;
    private TextView mTvAppealUserPhone;
    private TextView mTvOrderNo;
    private LinearLayout mLlUserMessage;
    private TextView mFaceRgType;
    private TextView mTvRato;
    private ImageView mIvUserFacePic;
    private CardView mCvUserFace;
    private ImageView mIvBundPic;
    private CardView mCvBundFace;
    private TextView mTvReMatch;
    private EditText mEtSearch;
    private ImageView mIvCleanSearch;
    private RecyclerView mRvFaceList;
    private LinearLayout mLlBtnRefund;
    private LinearLayout ll_btn_bohui;
    private LinearLayout mLlBtnTransfer;
    /**
     * Candidate faces shown in the grid, replaced whole by each faceMatch or searchUser response.
     * It is null until the first successful response, and each item's selected flag records the
     * chosen transfer target.
     */
    private List<FacesMatchJs> facesMatchJsList;
    private int regType = 0;// 1 驳回  2转移   3 系统退回
    /**
     * Transfer target, taken from the selected list item when the transfer button is pressed. It
     * is cleared when the transfer dialog is cancelled and read by transferOrder when the remark
     * is submitted.
     */
    private FacesMatchJs transferUser;
    /**
     * Last submitted search text, sent as the "s" parameter of the user search.
     */
    private String search = "";
    private AppealOrderBean bean;
    private CountErrorLineJs countErrorLineJs;
    private TextView tv_foodName;
    private TextView tv_foodprice;

    /**
     * Shows the appeal header, the match rate and the price line, then prepares the dialogs and
     * starts the first face-match request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_error_face_new);
        initView();

        tvTitle.setText("人脸信息匹配");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);


        // Both extras are needed: bean supplies appeal_no and the user's face, and
        // countErrorLineJs supplies the line ids, the bound face, the rate and the pricing.
        bean = (AppealOrderBean) getIntent().getSerializableExtra("bean");
        countErrorLineJs = (CountErrorLineJs) getIntent().getSerializableExtra("countErrorLineJs");

        // On missing data only a toast is shown, so no dialogs are made and no match request is
        // sent.
        if(bean == null || countErrorLineJs == null){
            Tools.showToast("订单信息有误");
            return;
        }else{
            mTvAppealUserName.setText(bean.getUser_truename());
            mTvAppealUserPhone.setText(bean.getPhone_number());
            mTvOrderNo.setText(bean.getOrder_no());
            ImageUtils.loadPic( bean.getFace_url() ,1,mIvUserFacePic,R.mipmap.icon_user);
            ImageUtils.loadPic( countErrorLineJs.getFace_pic_url() ,4,mIvBundPic,R.mipmap.icon_user);

            // An empty rate string counts as 0, so it is labelled as a manual match.
            double identification_rate = 0;
            if (TextUtils.isEmpty(countErrorLineJs.getIdentification_rate())) {
                identification_rate = 0.0;
            } else {
                identification_rate = Double.valueOf(countErrorLineJs.getIdentification_rate());
            }
            mTvRato.setText(Tools.to1dotString(identification_rate) + "%");
            // A rate of 80 or more is labelled automatic recognition and anything lower a manual
            // match, so 79.9 reads manual and 80.0 reads automatic.
            if (identification_rate >= 80.00) {
                mFaceRgType.setText("自动识别");
            }else {
                mFaceRgType.setText("手动匹配");
            }

            tv_foodName.setText(countErrorLineJs.getItem_name());
            // Weighed items show a price per 50g worked out from the line's total amount and
            // weight. For example, original_amount 6.0 and weight 200 give 6.0/200 = 0.0300 (4
            // places, half-up), times 50 = 1.5 yuan per 50g.
            double zhekouAmount = countErrorLineJs.getOriginal_amount();
            double weight = countErrorLineJs.getWeight();
            double qty = countErrorLineJs.getAmount();
            BigDecimal acount = new BigDecimal(zhekouAmount);
            BigDecimal bweight = new BigDecimal(weight);
            BigDecimal bqty = new BigDecimal(qty);
            BigDecimal bzhekouAmount = new BigDecimal(0);
            // A zero weight makes the BigDecimal division throw ArithmeticException, which is
            // swallowed so the unit price stays 0. The weight > 0 check below then shows the
            // portion count instead.
            try {
                bzhekouAmount = acount.divide(bweight, 4, RoundingMode.HALF_UP);
            } catch (Exception e) {
            }
            double zhekouAmounttempEveryOne = (bzhekouAmount.doubleValue() * 50);
            // Weight above zero selects the weighed format "<weight>g×<price>元/50g". Otherwise the
            // line is shown as a count of portions from getQty.
            if (weight > 0) {
                tv_foodprice.setText(Tools.subZeroAndDot(countErrorLineJs.getWeight()+"") + "g×" + Tools.to2dotString(zhekouAmounttempEveryOne) + "元/50g");
            } else {
                tv_foodprice.setText(countErrorLineJs.getQty() + "份");
            }


            // Dialogs must exist before faceMatch runs, because the response can enable user
            // actions that show them.
            initDialog();


            faceMatch();
        }

    }

    /**
     * Builds the three bottom confirm dialogs. Each confirm button records the decision code in
     * regType and opens the matching remark dialog; only the transfer dialog's cancel clears
     * state.
     */
    public void initDialog() {
        mbohuiDialog = new BottomDeleteTipDialog(this);
        mbohuiDialog.setTopText("驳回");
        mbohuiDialog.setBottomText("取消");
        mbohuiDialog.setMessage("确认驳回该条申诉吗？");
        mbohuiDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // Code 1 is rejection, and its remark dialog requires a reason.
                regType = 1;
                refundOrder();
            }

            @Override
            public void onBottomClick() {

            }
        });
        mBackDialog = new BottomDeleteTipDialog(this);
        mBackDialog.setTopText("系统退回");
        mBackDialog.setBottomText("取消");
        mBackDialog.setMessage("确认系统退回金额吗？");
        mBackDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // Code 3 is system refund, and its remark is optional.
                regType = 3;
                systemRefundOrder();
            }

            @Override
            public void onBottomClick() {

            }
        });
        mTransferDialog = new BottomDeleteTipDialog(this);
        mTransferDialog.setTopText("确认转移");
        mTransferDialog.setBottomText("取消");
        mTransferDialog.setOnDialogBtnClickListener(new BottomDeleteTipDialog.OnDialogBtnClickListener() {
            @Override
            public void onTopClick() {
                // Code 2 is transfer. transferUser was set by the transfer button before this
                // dialog was shown.
                regType = 2;
                transferOrder();
            }

            @Override
            public void onBottomClick() {
                // Clearing the target means the next transfer press picks it again from the list's
                // current selection.
                transferUser = null;
            }
        });
    }

    /**
     * Remark dialog for a rejection. The submit button only finishes when a reason has been typed;
     * an empty reason keeps the dialog open with a toast.
     */
    private void refundOrder() {
        DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(this);
        inputDialog.getViewHolder().tvTitle.setText("驳回备注");
        // Outside taps do not dismiss the remark dialog, so the decision is only left through its
        // own buttons.
        inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
        inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>();
                params.put("appeal_no", countErrorLineJs.getLine_id());
                params.put("result_type", "1");
                String content = inputDialog.getViewHolder().etAddressName.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    params.put("deal_reason",content);

                    // The decision goes back to the caller as an AppealBean instead of a request
                    // from here. It carries the appeal line id, the order line id, the reason and
                    // result type 1.
                    AppealBean b = new AppealBean();
                    b.setDeal_reason(content);
                    b.setLine_id(countErrorLineJs.getAppeal_line_id());
                    b.setOrder_line_id(countErrorLineJs.getLine_id());
                    b.setResult_type(1);

                    Intent intent = new Intent();
                    intent.putExtra("appealBean", b);
                    // Result code 600 with the "appealBean" extra is what the launching screen
                    // receives. finish() then closes this screen.
                    setResult(600, intent);
                    finish();
                } else {
                    Tools.showToast("请输入驳回原因");
                }
            }
        });
    }

    /**
     * Remark dialog for a system refund. Submit always succeeds, and an empty remark is passed
     * back as an empty deal_reason.
     */
    private void systemRefundOrder() {
        DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(this);
        inputDialog.getViewHolder().tvTitle.setText("系统退回备注（可不填）");
        inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
        inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>();
                params.put("appeal_no", bean.getAppeal_no());
                params.put("result_type", "3");
                String content = inputDialog.getViewHolder().etAddressName.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    params.put("deal_reason", content);
                }
                // The returned AppealBean has the same shape as for a rejection, but with result
                // type 3.
                AppealBean b = new AppealBean();
                b.setDeal_reason(content);
                b.setLine_id(countErrorLineJs.getAppeal_line_id());
                b.setOrder_line_id(countErrorLineJs.getLine_id());
                b.setResult_type(3);

                Intent intent = new Intent();
                intent.putExtra("appealBean", b);
                setResult(600, intent);
                finish();
            }
        });
    }

    /**
     * Remark dialog for a transfer. Submit returns the chosen target's id, name, phone and face
     * URL along with the optional remark.
     */
    private void transferOrder() {
        DialogInputAdderssNew inputDialog = new DialogInputAdderssNew(this);
        inputDialog.getViewHolder().tvTitle.setText("订单转移备注（可不填）");
        inputDialog.getAskforOutLogin().setCanceledOnTouchOutside(false);
        inputDialog.getViewHolder().tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Map<String, String> params = new HashMap<>();
                String content = inputDialog.getViewHolder().etAddressName.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    params.put("deal_reason", content);
                }
                params.put("appeal_no", bean.getAppeal_no());
                // transferUser must still be set here. Cancelling the confirm dialog clears it,
                // but that path never opens this remark dialog.
                params.put("transfer_user_id", transferUser.getUser_id());
                params.put("result_type", "2");

                AppealBean b = new AppealBean();
                b.setDeal_reason(content);
                b.setLine_id(countErrorLineJs.getAppeal_line_id());
                b.setOrder_line_id(countErrorLineJs.getLine_id());
                b.setResult_type(2);
                b.setTransfer_user_id(transferUser.getUser_id());
                // A missing name or phone is replaced by "-" so the caller has something to
                // display.
                b.setTransfer_name((!TextUtils.isEmpty(transferUser.getUser_truename())) ? transferUser.getUser_truename() : "-");
                b.setTransfer_phone((!TextUtils.isEmpty(transferUser.getPhone_number())) ? transferUser.getPhone_number() : "-");
                b.setTransfer_faceUrl(transferUser.getFace_url());

                Intent intent = new Intent();
                intent.putExtra("appealBean", b);
                setResult(600, intent);
                finish();
            }
        });
    }


    /**
     * Central click handler for the face cards, the search clear icon, the three decision buttons,
     * the menu button and re-match.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_bund_face:
                if(bean!=null){
                    // Opens the full-size viewer for the appeal's pic_url; unlike the user-face
                    // case, this one checks for a null bean first.
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(bean.getPic_url(), 4));
                }
                break;
            case R.id.cv_user_face:
                Tools.startViewPicActivity(mActivity,ImageUtils.getImageUrl(bean.getFace_url(),1));
                break;
            case R.id.iv_clean_search:
                // Clearing empties the field and the stored query, but leaves the list as it is
                // until the next search or re-match.
                mEtSearch.getText().clear();
                search = "";
                break;
            case R.id.ll_btn_bohui:
                mbohuiDialog.show();
                break;
            case R.id.ll_btn_refund:
                mBackDialog.show();
                break;
            // Transfer needs a loaded list and exactly one selected face. The adapter's touch
            // handler keeps the selection to at most one item.
            case R.id.ll_btn_transfer:
                // A null list means no match or search response has arrived yet.
                if (facesMatchJsList == null) {
                    Tools.showToast("未匹配到相似人脸");
                    return;
                }
                boolean isSelected = false;
                for (int i = 0; i < facesMatchJsList.size(); i++) {
                    if (facesMatchJsList.get(i).isSelected()) {
                        isSelected = true;
                        break;
                    }
                }
                if (isSelected == false) {
                    Tools.showToast("请选择订单转移的目标人脸");
                    return;
                }
                // Takes the first selected item as the target. The check above ensures one exists,
                // so the null check after it only guards against a list changed in between.
                for (int i = 0; i < facesMatchJsList.size(); i++) {
                    FacesMatchJs facesMatchJs = facesMatchJsList.get(i);
                    if (facesMatchJs.isSelected()) {
                        transferUser = facesMatchJs;
                        break;
                    }
                }
                if (transferUser == null) {
                    return;
                }
                // The confirm message names the target's real name and phone so the operator can
                // check them before moving the order.
                String content = "确认将订单转移至用户" + transferUser.getUser_truename() + "（" + transferUser.getPhone_number() + "）吗？";
                mTransferDialog.setMessage(content);
                mTransferDialog.show();
                break;
            case R.id.main_menu:
                finish();
                break;
            // Re-match reruns the server face match and replaces any search results and the
            // current selection.
            case R.id.tv_re_match:
                faceMatch();
                break;
        }
    }

    /**
     * Finds the screen's views and wires the click, text and editor listeners. onCreate calls it
     * before it reads the intent.
     */
    private void initView() {
        mTvAppealUserName = (TextView) findViewById(R.id.tv_appeal_user_name);
        mTvAppealUserPhone = (TextView) findViewById(R.id.tv_appeal_user_phone);
        mTvOrderNo = (TextView) findViewById(R.id.tv_order_no);
        mLlUserMessage = (LinearLayout) findViewById(R.id.ll_user_message);
        mFaceRgType = (TextView) findViewById(R.id.face_rg_type);
        mTvRato = (TextView) findViewById(R.id.tv_rato);
        mIvUserFacePic = (ImageView) findViewById(R.id.iv_user_face_pic);
        mCvUserFace = (CardView) findViewById(R.id.cv_user_face);
        mCvUserFace.setOnClickListener(this);
        mIvBundPic = (ImageView) findViewById(R.id.iv_bund_pic);
        mCvBundFace = (CardView) findViewById(R.id.cv_bund_face);
        mCvBundFace.setOnClickListener(this);
        mTvReMatch = (TextView) findViewById(R.id.tv_re_match);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mIvCleanSearch = (ImageView) findViewById(R.id.iv_clean_search);
        mIvCleanSearch.setOnClickListener(this);
        mRvFaceList = (RecyclerView) findViewById(R.id.rv_face_list);
        mLlBtnRefund = (LinearLayout) findViewById(R.id.ll_btn_refund);
        mLlBtnRefund.setOnClickListener(this);
        ll_btn_bohui = (LinearLayout) findViewById(R.id.ll_btn_bohui);
        ll_btn_bohui.setOnClickListener(this);
        mLlBtnTransfer = (LinearLayout) findViewById(R.id.ll_btn_transfer);
        mLlBtnTransfer.setOnClickListener(this);
        mTvReMatch.setOnClickListener(this);
        tv_foodName=(TextView)findViewById(R.id.tv_foodName);
        tv_foodprice=(TextView)findViewById(R.id.tv_foodprice);

        // All three text watcher callbacks are empty, so typing alone never triggers a search.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Focuses the search box and asks for the soft keyboard implicitly when the screen opens.
        mEtSearch.requestFocus();

        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT);
        // A search is submitted only from the keyboard action, not on each keystroke.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                Log.e("AAAAA-SEARECH11111:", "onEditorAction: "
                        + mEtSearch.getText().toString() + "::" + actionId+"::"+ EditorInfo.IME_ACTION_SEARCH);
                // Both the search action and an unspecified action are accepted, so an Enter key
                // that reports no specific action also submits. Returning true consumes the event;
                // other actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId== EditorInfo.IME_ACTION_UNSPECIFIED) {
                    Tools.hideSoftKeyboard( v);
                    search = mEtSearch.getText().toString();
                    Log.e("AAAAA- SEARECH222222:", "onEditorAction: " + search);

                    searchUser();

                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 人脸匹配
     */
    private void faceMatch() {
        // Asks the server for faces similar to the appeal, keyed by appeal_no, with a loading
        // indicator shown until the callback.
        HashMap<String, String> params = new HashMap<>();
        params.put("appeal_no", bean.getAppeal_no());
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/faceError/faceMatch", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // On success the list is parsed from the result's data field. A new 3-column
                    // grid and a new adapter are installed, so any earlier selection is dropped.
                    facesMatchJsList = JSON.parseArray(result.getData(), FacesMatchJs.class);
                    mRvFaceList.setLayoutManager(new GridLayoutManager(OusiApplication.getContext(), 3));
                    mRvFaceList.setAdapter(new MyFaceAdapter());
                } else {
                    // On failure the server message is toasted and the current list is kept.
                    Tools.showToast("" + result.getMessage());
                }
            }
        });

    }

    /**
     * Searches users by the stored query within the appeal's context. The result replaces the
     * face-match candidates in the same grid.
     */
    private void searchUser() {
        Map<String, String> params = new HashMap<>();
        params.put("s", search);
        params.put("appeal_no", bean.getAppeal_no());
        showLoading();
        RetofitM.getInstance().request("/mapp/userInfo/getSearchUser", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    // Search results are parsed from the rows field, not the data field used by
                    // faceMatch.
                    facesMatchJsList = JSON.parseArray(result.getRows(), FacesMatchJs.class);
                    mRvFaceList.setLayoutManager(new GridLayoutManager(OusiApplication.getContext(), 3));
                    mRvFaceList.setAdapter(new MyFaceAdapter());

                } else {
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }

    /**
     * Grid adapter over the activity's facesMatchJsList. It always reads the current field, so it
     * reflects whichever response last replaced the list.
     */
    public class MyFaceAdapter extends RecyclerView.Adapter<MyFaceAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.item_face_match_result_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            FacesMatchJs facesMatchJs = facesMatchJsList.get(position);

            // The thumbnail uses face_url and falls back to origin_data_url when face_url is
            // empty.
            if(!TextUtils.isEmpty(facesMatchJs.getFace_url())){
                ImageUtils.loadPicMinRound(facesMatchJs.getFace_url(), 1, holder.ivFacePic);
            }else{
                ImageUtils.loadPicMinRound(facesMatchJs.getOrigin_data_url(), 1, holder.ivFacePic);
            }

            holder.tvUserName.setText("" + facesMatchJs.getUser_truename());
            holder.tv_order_count.setText("" + facesMatchJs.getPay_times());

            // The similarity label shows only for a positive rate; zero or below hides it, and
            // setting both states matters because holders are recycled.
            if (facesMatchJs.getRate() > 0) {
                holder.tvRate.setVisibility(View.VISIBLE);
                holder.tvRate.setText(Tools.to2dotString(facesMatchJs.getRate()) + "%");
            } else {
                holder.tvRate.setVisibility(View.GONE);
            }

            holder.tvPhone.setText(facesMatchJs.getPhone_number());
            // The check icon's selected state mirrors the item flag; both branches are set so a
            // recycled holder does not keep an old state.
            if (facesMatchJs.isSelected()) {
                holder.ivCheckPic.setSelected(true);
            } else {
                holder.ivCheckPic.setSelected(false);
            }
            // On finger release the touched position becomes the only selected item and all others
            // are cleared. The full rebind then updates every check icon. Returning true consumes
            // the whole gesture.
            holder.ivCheckPic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_UP:
                            for (int i = 0; i < facesMatchJsList.size(); i++) {
                                if (position == i) {
                                    facesMatchJsList.get(i).setSelected(true);
                                }else {
                                    facesMatchJsList.get(i).setSelected(false);
                                }
                            }
                            notifyDataSetChanged();
                            break;
                    }
                    return true;
                }
            });

            // Tapping the thumbnail opens the image pager at index 0 with this item's face_url and
            // type 1.
            holder.ivFacePic.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            String faceUrl = facesMatchJsList.get(position).getFace_url();
                            startActivity(new Intent(MatchErrorFaceActivityNew.this, ViewPagerActivity.class).putExtra("urls", faceUrl).putExtra("type", 1).putExtra("position", 0));
                            break;
                    }
                    return true;
                }
            });
        }

        /**
         * Reports zero items while the list is still null, before any response has arrived.
         */
        @Override
        public int getItemCount() {
            return facesMatchJsList == null ? 0 : facesMatchJsList.size();
        }

        /**
         * Row views bound by ButterKnife from the ids in item_face_match_result_layout. Each id
         * must exist in that layout, or binding fails at runtime.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_face_pic)
            ImageView ivFacePic;
            @BindView(R.id.ll_item_root)
            LinearLayout llItemRoot;
            @BindView(R.id.tv_user_name)
            TextView tvUserName;
            @BindView(R.id.tv_rate)
            TextView tvRate;
            @BindView(R.id.tv_phone)
            TextView tvPhone;

            @BindView(R.id.tv_order_count)
            TextView tv_order_count;
            @BindView(R.id.iv_check_pic)
            ImageView ivCheckPic;

            public MyViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
