/*
 * Shows the third step of handling a face-recognition exception order: the order summary passed in
 * by the caller and the transfer user's face photo. The operator can either leave or submit a
 * handling result. onCreate reads appeal_no, transfer_user_id and two serialized objects from the
 * Intent and fills the views. onViewClicked uses those fields later to open a full-screen photo
 * viewer, or a description popup whose commit button sends the deal request. On success the screen
 * opens FaceErrorHandleResultActivity and finishes; on failure it shows the server's message and
 * stays open.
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

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.adapters.LineAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FaceErrorTransformJs;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.InputDescriptionPW;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;

public class FaceErrorHandleStep3Activity extends BaseActivityNew {
    /**
     * Holds this activity for the inner listeners that need it as a Context; it is set in onCreate
     * after binding.
     */
    private FaceErrorHandleStep3Activity mActivity;
    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.ll_shishou)
    LinearLayout llShishou;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_user_true_name)
    TextView tvUserTrueName;
    @BindView(R.id.iv_pic_face)
    PhotoView ivPicFace;
    @BindView(R.id.rv_list_meal)
    RecyclerView rvListMeal;
    @BindView(R.id.tv_price1)
    TextView tvPrice1;
    @BindView(R.id.tv_price2)
    TextView tvPrice2;
    @BindView(R.id.tv_no_error)
    TextView tvNoError;
    @BindView(R.id.tv_handle_error)
    TextView tvHandleError;

    //其它
    private String appeal_no;
    /**
     * Read from the Intent and sent unchanged in the deal request.
     */
    private String transfer_user_id;
    /**
     * Supplies the phone number, the name and the face URL shown on screen, and is read again when
     * the photo is tapped.
     */
    private FaceErrorTransformJs faceErrorTransformJs;
    /**
     * Must carry both order_info and line_info; onCreate finishes the activity when either is
     * missing.
     */
    private OrderDetailJs orderDetailJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_error_handle_step3);
        // Binding must come after setContentView so the ids resolve, and before any of the view
        // accesses below.
        ButterKnife.bind(this);
        mActivity=this;

        //初始化操作
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("人脸识别异常处理");

        //获取数据
        appeal_no=getIntent().getStringExtra("appeal_no");
        transfer_user_id=getIntent().getStringExtra("transfer_user_id");
        // With no appeal number, a toast is shown and the rest of setup is skipped.
        if(TextUtils.isEmpty(appeal_no)){
            Tools.showToast("订单信息有误");
            return;
        }
        orderDetailJs= (OrderDetailJs) getIntent().getSerializableExtra("orderDetailJs");
        // All three parts are checked because the lines below read order_info and line_info
        // directly. Missing data shows a toast and closes the screen.
        if(null==orderDetailJs||null==orderDetailJs.getOrder_info()||null== orderDetailJs.getLine_info()){
            Tools.showToast("订单信息为空");
            finish();
            return;
        }

        // Both price labels show the same order_amount. Prefixing "" turns the value into a
        // String, so a numeric amount is shown as text and is not taken as a resource id by
        // setText(int).
        tvPrice1.setText("" + orderDetailJs.getOrder_info().getOrder_amount());
        tvPrice2.setText("" + orderDetailJs.getOrder_info().getOrder_amount());
        rvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        rvListMeal.setAdapter(new LineAdapter(this, orderDetailJs.getLine_info()));

        tvOrderNo.setText("订单号             " + orderDetailJs.getOrder_info().getOrder_no());

        // Read only after the order checks. The lines below and the photo-tap handler use its
        // phone number, its order info and its face URL.
        faceErrorTransformJs= (FaceErrorTransformJs) getIntent().getSerializableExtra("faceErrorTransformJs");
        tvMobile.setText("会员号             " + faceErrorTransformJs.getTransfer_phone_number());
        tvUserTrueName.setText(faceErrorTransformJs.getAbnormal_order_info().getUser_truename());//订单真实姓名
        ImageUtils.loadPicMinRound(faceErrorTransformJs.getTransfer_face_url(), 1, ivPicFace);//人脸照片
    }

    /**
     * A single handler serves four views and dispatches on the view id; main_menu and tv_no_error
     * both just close the screen.
     */
    @OnClick({R.id.main_menu, R.id.iv_pic_face, R.id.tv_no_error, R.id.tv_handle_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_pic_face:
                String urls = faceErrorTransformJs.getTransfer_face_url();
                // Passes the one face URL as "urls" with position 0, so the viewer opens on the
                // transfer user's photo.
                startActivity(new Intent(FaceErrorHandleStep3Activity.this, ViewPagerActivity.class).putExtra("urls", urls).putExtra("position",0));
                break;
            case R.id.tv_no_error:
                finish();
                break;
            case R.id.tv_handle_error:
                // The popup height is the screen height minus the title bar container's current
                // height. For example, 1920 - 150 gives 1770 px; before layout, getHeight returns
                // 0.
                int displayHeight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight();
                InputDescriptionPW inputDescriptionPW=new InputDescriptionPW(mActivity,displayHeight);
                inputDescriptionPW.showPw(llTitleBarContainer);
                inputDescriptionPW.tvBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputDescriptionPW.dismiss();
                    }
                });
                inputDescriptionPW.tvBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loading indicator is shown before the request is built and hidden
                        // again in the callback.
                        showLoading();
                        HashMap<String, String> tempMap = new HashMap<>();
                        String deal_reason = inputDescriptionPW.etHandelDescription.getText().toString();
                        // deal_reason is sent only when the operator typed something; an empty
                        // description leaves the key out of the map.
                        if (!TextUtils.isEmpty(deal_reason)) {
                            tempMap.put("deal_reason", deal_reason);
                        }
                        tempMap.put("appeal_no", appeal_no);
                        tempMap.put("transfer_user_id", transfer_user_id);
                        // result_type is fixed at "2" for every request sent from this screen.
                        tempMap.put("result_type", "2");
                        RetofitM.getInstance().request("/mapp/appeal/faceError/deal", tempMap, new ICallBack() {
                            @Override
                            public void response(SimpleDataResult result) {
                                // Hidden first, so the loading indicator clears on both the
                                // success and the failure branch.
                                disMissLoading();
                                // A result value of 1 is treated as success; any other value keeps
                                // the operator on this screen.
                                if (result.getResult() == 1) {
                                    // The result screen receives the order's user_truename and the
                                    // appeal number. The "" prefix turns a null name into the text
                                    // "null".
                                    startActivity(new Intent(mActivity, FaceErrorHandleResultActivity.class).putExtra("appeal_user", "" + orderDetailJs.getOrder_info().getUser_truename()).putExtra("appeal_no", appeal_no));
                                    finish();
                                } else {
                                    // Shows the server's message and leaves the popup and the
                                    // screen open, so the operator can commit again.
                                    Tools.showToast("" + result.getMessage());
                                }
                            }
                        });
                    }
                });
                break;
        }
    }
}
