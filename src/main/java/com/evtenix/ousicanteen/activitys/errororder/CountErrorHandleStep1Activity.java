/*
 * Shows one over-charge appeal for review and lets a reviewer reject it, or pass it with chosen
 * lines and edited prices. onCreate fills the header from the Intent extra "bean" and then calls
 * initData. initData loads the order lines and order data, and only after that succeeds does it
 * load past appeals, which become extra rows. CountErrorAdapter holds the appealed lines. Its
 * selection toggles and price edits change those shared line objects in place, and the pass button
 * reads them back to build the "lines" it sends. OrderAdapter lists every order line in a bottom
 * sheet.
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
import com.evtenix.ousicanteen.http.entity.CountErrorDataJs;
import com.evtenix.ousicanteen.http.entity.CountErrorLineJs;
import com.evtenix.ousicanteen.http.entity.FaceHandleResultJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.InputDescriptionPW;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view that registers this as its click listener ends up in onClick below: the title menu,
 * both photos, the line summary, the appeal count, the history toggle and both decision buttons.
 */
public class CountErrorHandleStep1Activity extends BaseActivityNew implements View.OnClickListener {

    private LinearLayout llImageSContainer;
    private TextView tvLineInfo;
    private RecyclerView rvOrder;
    private TextView tvAppealDescription;
    private LinearLayout llImgS;
    private ImageView ivImgOne,ivImgTwo,ivImgThree;
    private ImageView ivOrderStatusOne,ivOrderStatusTwo;
    private TextView tvOrderStatus,tvUserTruename,tvPhoneNumber,tvApplyType,tvApplyAmount,
            tvOrderNo,tvAppealTimes,tvAppealDate,tvResult,tvReserveDate,tvAppeal,tvMatchingRate,
            tvPalletNo,tvMatchingMode;
    private LinearLayout llOrderStatusContainer;
    private TextView tvBtnRefuse,tvBtnPass,tvLookAllAppeal;
    private View viewRight;

    /**
     * A new popup is built each time refuse or pass is pressed. Its commit listener reads the text
     * field and dismisses the popup once the server answers.
     */
    private InputDescriptionPW inputDescriptionPW;
    private BottomDialogUtil bottomDialogUtil;
    private LinearLayout llOrderStatus;
    /**错误订单*/
    private CeilingBean.ResultBean.FirstBean errorOrderItem;
    private PhotoView ivUserPic;
    private PhotoView ivUserPicPay;
    /**
     * Holds only the lines whose choose_mark is 1, plus a footer row. The pass button reads this
     * adapter's list, not countErrorLineJsList.
     */
    private CountErrorAdapter countErrorAdapter;
    private LinearLayout llFacePictureContainer;
    /**
     * Order-level data parsed from the line response. It stays null until that request succeeds,
     * which is why the appeal-count click checks it.
     */
    private CountErrorDataJs parseObject;
    private int popupheight;
    private DialogInputEditRefundPrice dialogInputEditOrderPrice;
    private DialogInputEditRefundPrice.ViewHolder dialogViewHolder;
    /**
     * The full line list from the server, including lines not chosen in the appeal. It fills the
     * bottom sheet and the one-line summary in tvLineInfo.
     */
    private List<CountErrorLineJs> countErrorLineJsList;
    /**
     * Image URLs from the order data. The same values load the thumbnails and are passed to the
     * full-screen viewer in onClick.
     */
    private String pic_url;
    private String face_url;
    private ImageView ivHead;
    /**
     * Replaced by a new map on every commit press, so keys from an earlier reject or pass attempt
     * never carry over.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_error_handle_step1_new);
        // The title is fixed text, and the menu button acts as a back button through onClick.
        tvTitle.setText("金额多结算审核");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // The appeal row handed over by the caller. The header, initData and both process requests
        // read order_no and appeal_no from it, so the Activity needs this extra before anything
        // else runs.
        errorOrderItem = (CeilingBean.ResultBean.FirstBean) getIntent().getSerializableExtra("bean");
        llOrderStatus = findViewById(R.id.ll_order_status);
        tvOrderStatus = findViewById(R.id.tv_order_status);
        tvUserTruename = findViewById(R.id.tv_user_truename);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);

        tvApplyType = findViewById(R.id.tv_apply_type);
        tvApplyAmount = findViewById(R.id.tv_apply_amount);
        tvOrderNo = findViewById(R.id.tv_order_no);
        tvLineInfo = findViewById(R.id.tv_line_info);
        tvPalletNo = findViewById(R.id.tv_pallet_no);

        ivHead = findViewById(R.id.iv_head);

        tvAppealTimes = findViewById(R.id.tv_appeal_times);
        tvMatchingRate = findViewById(R.id.tv_matching_rate);


        tvLineInfo.setOnClickListener(this);
        tvAppealDescription = findViewById(R.id.tv_appeal_description);
        llImageSContainer = findViewById(R.id.ll_image_s_container);
        llImgS = findViewById(R.id.ll_img_s);
        ivImgOne = findViewById(R.id.iv_img_one);
        ivImgTwo = findViewById(R.id.iv_img_two);
        ivImgThree = findViewById(R.id.iv_img_three);


        rvOrder = findViewById(R.id.rv_order);

        llFacePictureContainer = findViewById(R.id.ll_pic_container);
        ivUserPic = findViewById(R.id.iv_user_pic);
        ivUserPicPay = findViewById(R.id.iv_pic_jiesuan);


        ivOrderStatusOne = findViewById(R.id.iv_order_status_one);
        tvAppeal = findViewById(R.id.tv_appeal);
        tvAppealDate = findViewById(R.id.tv_appeal_date);

        ivOrderStatusTwo = findViewById(R.id.iv_order_status_two);
        tvResult = findViewById(R.id.tv_result);
        tvReserveDate = findViewById(R.id.tv_reserve_date);
        tvBtnRefuse = findViewById(R.id.tv_btn_refuse);
        viewRight = findViewById(R.id.view_right);
        tvBtnPass = findViewById(R.id.tv_btn_pass);
        tvMatchingMode = findViewById(R.id.tv_matching_mode);

        llOrderStatusContainer = findViewById(R.id.ll_order_status_container);
        tvLookAllAppeal = findViewById(R.id.tv_look_all_appeal);


        // The static reserve date view stays hidden. Each history row inflated in initData carries
        // its own date lines.
        tvReserveDate.setVisibility(View.GONE);


        ivUserPic.setOnClickListener(this);
        ivUserPicPay.setOnClickListener(this);
        tvBtnPass.setOnClickListener(this);
        tvBtnRefuse.setOnClickListener(this);
        tvAppealTimes.setOnClickListener(this);
        tvLookAllAppeal.setOnClickListener(this);

        // Vertical scrolling is turned off for this list, so it moves only with whatever contains
        // it and does not scroll on its own.
        rvOrder.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        });
        countErrorAdapter = new CountErrorAdapter();
        rvOrder.setAdapter(countErrorAdapter);

        // The header comes straight from the passed-in bean. The type and status texts are fixed,
        // because this screen handles only pending over-charge appeals.
        tvUserTruename.setText(errorOrderItem.getUser_truename());
        tvAppealDate.setText(errorOrderItem.getCreated_date());
        tvOrderNo.setText(errorOrderItem.getOrder_no());
        tvPhoneNumber.setText(errorOrderItem.getPhone_number());
        tvAppealDescription.setText(errorOrderItem.getAppeal_description());
        tvApplyType.setText("金额多结算");
        tvOrderStatus.setText("等待处理");
        // original_order_amount is a string and is shown as is with a yuan suffix. The history
        // code later parses the same string as a double.
        tvApplyAmount.setText(errorOrderItem.getOriginal_order_amount()+"元");
        final List<String> img_url = errorOrderItem.getImg_url();
        // Three image slots. Slot i shows img_url entry i.
        List<ImageView> imgs = new ArrayList<>();
        imgs.add(ivImgOne);
        imgs.add(ivImgTwo);
        imgs.add(ivImgThree);
        // The image strip stays hidden unless at least one URL exists.
        llImageSContainer.setVisibility(View.GONE);
        if (img_url != null && img_url.size() != 0) {//有图片
            llImageSContainer.setVisibility(View.VISIBLE);
            // All slots start INVISIBLE, so with one or two URLs the unused slots keep their space
            // instead of collapsing.
            ivImgOne.setVisibility(View.INVISIBLE);
            ivImgTwo.setVisibility(View.INVISIBLE);
            ivImgThree.setVisibility(View.INVISIBLE);
            // A fourth or later URL makes imgs.get(i) throw IndexOutOfBoundsException, which the
            // empty catch absorbs. Only the first three images are shown.
            for (int i = 0; i < img_url.size(); i++) {
                try {

                    // Captured once per iteration, so each slot's click listener opens its own
                    // URL.
                    String imgUrl = img_url.get(i);
                    imgs.get(i).setVisibility(View.VISIBLE);
                    ImageUtils.loadPic(img_url.get(i), 4, imgs.get(i));
                    imgs.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tools.startViewPicActivity(mActivity, imgUrl);
                        }
                    });

                } catch (Exception e) {

                }
            }
        } else {//没图片
            llImageSContainer.setVisibility(View.GONE);
        }


        // Runs last because its response fills the adapter and views set up above.
        initData();

    }

    @Override
    public void initData() {
        // The face picture block stays hidden unless the response reports pay_method 25.
        llFacePictureContainer.setVisibility(View.GONE);
        Map<String, String> map = new HashMap<>();
        // The line lookup is keyed only by the order number.
        map.put("order_no",errorOrderItem.getOrder_no());
        // The loading indicator is cleared as soon as a response arrives. The nested history
        // request that follows shows no indicator.
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/payError/sysCheckLine", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // A result of 1 is treated as success. Anything else only shows the server
                // message.
                if (result.getResult() ==1){
                    countErrorLineJsList = JSON.parseArray(result.getRows(), CountErrorLineJs.class);
                    if (countErrorLineJsList!=null && countErrorLineJsList.size()>0){
                        // Each line starts selected if the server chose it, and refund_amount is
                        // seeded with the full amount. On first bind the adapter sees
                        // refund_amount equal to amount and resets it to 0, which means no price
                        // edit. Example: amount 15.00 becomes refund_amount 0, and pass then sends
                        // 15.00 - 0 = 15.00.
                        for (int i = 0; i < countErrorLineJsList.size(); i++) {
                            countErrorLineJsList.get(i).setSelected(countErrorLineJsList.get(i).getChoose_mark()==1);
                            countErrorLineJsList.get(i).setRefund_amount(countErrorLineJsList.get(i).getAmount());
                        }
                    }
                    // The adapter adds references, not copies, of the chosen lines. Later edits in
                    // the adapter also change these objects.
                    countErrorAdapter.setDataList(countErrorLineJsList);
                    // The order-level fields come from data, which is separate from rows.
                    parseObject = JSON.parseObject(result.getData(), CountErrorDataJs.class);//数据实体类
                    pic_url = parseObject.pic_url;
                    face_url = parseObject.face_url;
                    String tray_no = parseObject.tray_no;
                    int tray_apply_times = parseObject.tray_apply_times;
                    int apply_times = parseObject.apply_times;
                    int pay_method = parseObject.pay_method;
                    double identification_rate = parseObject.identification_rate;
                    ImageUtils.loadPic(pic_url,1,ivUserPicPay);
                    ImageUtils.loadPic(face_url,1,ivUserPic);
                    ImageUtils.loadPic(face_url,1,ivHead);
                    // With a tray number the text also shows how many appeals that tray has had.
                    // Example: tray "A12" with 2 appeals shows "A12 | 已申诉2次".
                    if (TextUtils.isEmpty(tray_no)){
                        tvPalletNo.setText("无");
                    }else {
                        tvPalletNo.setText(tray_no+" | 已申诉"+tray_apply_times+"次");
                    }
                    tvAppealTimes.setText(apply_times+"次");
                    // The 80 threshold is tested on the raw double, not on the one-decimal text
                    // shown next to it. Example: 79.95 is labelled a manual match.
                    if (pay_method == 25){//刷脸支付则显示用户图像
                        llFacePictureContainer.setVisibility(View.VISIBLE);
                        tvMatchingRate.setText("匹配率"+Tools.to1dotString(identification_rate)+"%");
                        if (identification_rate >= 80){
                            tvMatchingMode.setText("自动识别");
                        }else {
                            tvMatchingMode.setText("手动匹配");
                        }
                    }
                    // One line shows its name with "共1件". Several lines show the first line's name
                    // with "等N件", so three lines give "<first name> 等3件".
                    if (countErrorLineJsList!=null && countErrorLineJsList.size()==1){
                        tvLineInfo.setText(countErrorLineJsList.get(0).getItem_name()+" 共"+countErrorLineJsList.size()+"件商品"+"    >");
                    }else if (countErrorLineJsList.size()>1){
                        tvLineInfo.setText(countErrorLineJsList.get(0).getItem_name()+" 等"+countErrorLineJsList.size()+"件商品"+"    >");
                    }else {
                        tvLineInfo.setText("无");
                    }






                    // The history request waits for this point because it needs order_id from
                    // parseObject, which exists only after the first response.
                    Map<String, String> map = new HashMap<>();
                    map.put("order_id",""+parseObject.getOrder_id());
                    map.put("appeal_no",""+errorOrderItem.getAppeal_no());
                    RetofitM.getInstance().post("/mapp/appeal/showUserOrderApplyHistory", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            if (result.getResult() == 1) {

                                // The history arrives as a JSON array in data, not in rows.
                                List<FaceHandleResultJs.AppealDealInfo> listAppealDealInfo = JSONArray.parseArray(result.getData(), FaceHandleResultJs.AppealDealInfo.class);

                                // The "view all" link starts hidden. It becomes visible once at
                                // least one past appeal row is built.
                                tvLookAllAppeal.setVisibility(View.GONE);
                                for (int i = 0; i < listAppealDealInfo.size(); i++) {
                                    FaceHandleResultJs.AppealDealInfo appealDealInfo = listAppealDealInfo.get(i);
                                    // Only past appeals are added as rows. The current appeal is
                                    // already shown in the header, and the header status text
                                    // stays the current appeal's.
                                    if (appealDealInfo.isCurrent_appeal()==false){

                                        // Each past appeal inflates a fresh row and appends it to
                                        // llOrderStatusContainer, so rows keep the server's order.
                                        ViewHolder viewHolder = new ViewHolder(mActivity);
                                        String text = "";

                                        // The deal time is set first as the row's second line. It
                                        // is replaced below when a reason exists.
                                        viewHolder.tvAppealDate.setText(appealDealInfo.getAppeal_date());
                                        viewHolder.tvReserveDate.setText(appealDealInfo.getDeal_time());
                                        int appeal_result = appealDealInfo.getAppeal_result();
                                        // text is the prefix placed before deal_reason below.
                                        // Codes 10 and 24 pick their own prefix and write the
                                        // handler name into the row. Any code other than 1, 10 and
                                        // 24 leaves the prefix empty.
                                        text = "退款备注/理由:";
                                        if (appeal_result == 1) {
                                            tvResult.setText("处理中");
                                            ivOrderStatusTwo.setImageResource(R.mipmap.ic_order_wait);
                                            text = "处理中";
                                        } else if (appeal_result == 10) {
                                            viewHolder.tvResult.setText("已驳回【处理人:" + appealDealInfo.getDeal_user() + "】");
                                            text = "驳回备注/理由:";
                                        } else if (appeal_result == 24) {
                                            viewHolder.tvResult.setText("已退款【处理人:" + appealDealInfo.getDeal_user() + "】");
                                            text = "退款备注/理由:";
                                            // If this earlier appeal's process_amount is less
                                            // than original_order_amount, the appeal is labelled a
                                            // partial refund. Example: 20 - 12 > 0, so 12 yuan was
                                            // partially returned.
                                            if ((Double.parseDouble(errorOrderItem.getOriginal_order_amount()) - Double.parseDouble(appealDealInfo.getProcess_amount())) >0) {
                                                viewHolder.tvResult.setText(" 已部分退回金额 " + appealDealInfo.getProcess_amount() + "元【处理人:" + appealDealInfo.getDeal_user() + "】");
                                            }
                                        } else {
                                            text = "";
                                        }
                                        // Only with a non-empty reason is the second line
                                        // rewritten, as prefix, then reason, then a newline, then
                                        // the deal time. Example: code 10 with reason "wrong tray"
                                        // gives the rejection prefix, "wrong tray", and the time
                                        // below it.
                                        if (!TextUtils.isEmpty(appealDealInfo.getDeal_reason())) {
                                            viewHolder.tvReserveDate.setText(text + appealDealInfo.getDeal_reason() + "\n" + appealDealInfo.getDeal_time());
                                        }
                                        tvLookAllAppeal.setVisibility(View.VISIBLE);

                                        llOrderStatusContainer.addView(viewHolder.itemView);

                                    }
                                }


                            } else {
                                // A non-success history result shows the server message and adds
                                // no rows.
                                Tools.showToast(result.getMessage());
                            }
                        }

                        @Override
                        public void onFailed(Throwable ex) {

                            // A failure with no exception shows nothing.
                            if (ex != null) {
                                Tools.showToast(ex.getMessage());
                            }
                        }

                        // Holder for one inflated history row. It is declared inside the callback
                        // so it can reach the Activity's tvLookAllAppeal.
                        class ViewHolder {
                            View itemView;
                            private ImageView ivOrderStatusOne;
                            private TextView tvAppeal;
                            private TextView tvAppealDate;
                            private ImageView ivOrderStatusTwo;
                            private TextView tvResult;
                            private TextView tvReserveDate;

                            ViewHolder(BaseActivityNew activity) {
                                // Inflated with a null parent, so the row root's layout_
                                // attributes are not applied. addView later gives it the
                                // container's default layout params.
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






                }else {
                    Tools.showToast(result.getMessage());
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only views registered with this listener arrive here. The adapter rows and the dialogs
        // use their own listeners.
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_user_pic:
                Tools.startViewPicActivity(this,face_url);

                break;
            case R.id.iv_pic_jiesuan:
                Tools.startViewPicActivity(this,pic_url);

                break;
            case R.id.tv_btn_refuse:
                // The popup is sized to the display height minus the title bar height and is shown
                // anchored to the title bar.
                popupheight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight() ;
                inputDescriptionPW = new InputDescriptionPW(mActivity, popupheight);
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

                        params = new HashMap<>();

                        // The refuse path sends result_type "1" with the order and appeal numbers
                        // and no lines.
                        params.put("result_type","1");
                        params.put("order_no",errorOrderItem.getOrder_no());
                        params.put("appeal_no",errorOrderItem.getAppeal_no());

                        String content =inputDescriptionPW. etHandelDescription.getText().toString();
                        // A rejection needs a reason. An empty field shows a toast, keeps the
                        // popup open and sends nothing.
                        if (TextUtils.isEmpty(content)) {
                            Tools.showToast("请输入驳回原因");
                            return;
                        }else {
                            params.put("deal_reason",content);

                            RetofitM.getInstance().request("/mapp/appeal/payError/process", params, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // The popup closes on any response. On success the Activity returns
                            // RESULT_OK to its caller and finishes, and on failure the screen
                            // stays with the server message shown.
                            inputDescriptionPW.dismiss();
                            if (result.getResult() ==1){
                                Tools.showToast("处理成功！");
                                setResult(RESULT_OK);
                                finish();
                            }else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });

                        }
                    }
                });
                break;
            case R.id.tv_btn_pass:
                popupheight = getWindowManager().getDefaultDisplay().getHeight() - llTitleBarContainer.getHeight() ;
                // Reads the adapter's list, which holds only choose_mark 1 lines, and keeps the
                // ones still selected.
                final List<CountErrorLineJs> dataList = countErrorAdapter.getDataList();
                final List<CountErrorLineJs> list = new ArrayList<>();
                if (dataList!=null && dataList.size()>0){
                    for (int i = 0; i < dataList.size(); i++) {
                        CountErrorLineJs countErrorLineJs = dataList.get(i);
                        if (countErrorLineJs.isSelected()==true){
                            // A copy of the line gets refund_amount set to amount minus the edited
                            // price, so what is sent as "lines" is the difference per line. Example:
                            // amount 12.00 edited to 9.00 sends 3.00, and an unedited line
                            // (refund_amount 0) sends its full amount. The shown lines keep their
                            // edited price, so pressing pass again after a cancel sends the same.
                            CountErrorLineJs line = JSON.parseObject(JSON.toJSONString(countErrorLineJs), CountErrorLineJs.class);
                            line.setRefund_amount(countErrorLineJs.getAmount()-countErrorLineJs.getRefund_amount());
                            list.add(line);
                            double refund_amount = line.getRefund_amount();
                        }
                    }
                    // With nothing selected, break leaves onClick before any popup is created.
                    if (list.size()==0){
                        Tools.showToast("您未选中任何多结算菜品，可选择驳回操作！！");
                        break;
                    }
                    // list is built before the popup opens. Toggling or repricing lines while it
                    // is open does not change what commit sends.
                    inputDescriptionPW = new InputDescriptionPW(mActivity, popupheight);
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

                            params = new HashMap<>();
                            // The pass path sends result_type "2". Unlike a rejection, the reason
                            // is optional and is added only when typed.
                            params.put("result_type","2");
                            params.put("order_no",errorOrderItem.getOrder_no());
                            params.put("appeal_no",errorOrderItem.getAppeal_no());
                            String deal_reason = inputDescriptionPW.etHandelDescription.getText().toString();
                            if (!TextUtils.isEmpty(deal_reason)) {
                                params.put("deal_reason",deal_reason);
                            }
                            // "lines" is a JSON array of the copied lines. Each keeps all its
                            // fields, with refund_amount replaced by the per-line difference.
                            String serlize = JSON.toJSONString(list);
                            params.put("lines",serlize);
                            RetofitM.getInstance().request("/mapp/appeal/payError/process", params, new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    inputDescriptionPW.dismiss();
                                    if (result.getResult() ==1){
                                        Tools.showToast("处理成功！");
                                        setResult(RESULT_OK);
                                        finish();
                                    }else {
                                        Tools.showToast(result.getMessage());
                                    }
                                }
                            });

                        }
                    });
                }else {
                    // Reached when the adapter holds no lines at all.
                    Tools.showToast("您未选中任何多结算菜品，可选择驳回操作！！");
                }




                break;
            case R.id.tv_line_info:

                // Each press builds a new bottom dialog over the full line list, not only the
                // appealed lines.
                bottomDialogUtil = new BottomDialogUtil().creatDialog(mActivity, R.layout.bottom_order_line);
                View viewDialog = bottomDialogUtil.getViewDialog();
                BottomDialogViewHolder bottomDialogViewHolder = new BottomDialogViewHolder(viewDialog);
                bottomDialogViewHolder.ivCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogUtil.getBottomDialog().dismiss();
                    }
                });

                bottomDialogViewHolder.rvListLines.setLayoutManager(new WrapContentLinearLayoutManager(this));
                OrderAdapter orderAdapter = new OrderAdapter();
                bottomDialogViewHolder.rvListLines.setAdapter(orderAdapter);
                // Without a loaded line list the sheet opens empty, with only the fixed labels
                // set.
                if (countErrorLineJsList!=null){
                    orderAdapter.setDataList(countErrorLineJsList);
                    bottomDialogViewHolder.tvLength.setText(" ("+countErrorLineJsList.size()+")");
                    // Both the paid and payable figures are the plain sum of every line's amount,
                    // so they show the same value. Example: lines of 12.00 and 8.50 show ¥20.50
                    // twice.
                    double amount = 0;
                    for (int i = 0; i < countErrorLineJsList.size(); i++) {
                        CountErrorLineJs countErrorLineJs = countErrorLineJsList.get(i);
                        if (countErrorLineJs.getChoose_mark() ==1){
                            double amount1 = countErrorLineJs.getAmount();
                        }
                        amount = amount + countErrorLineJs.getAmount();
                    }
                    bottomDialogViewHolder.tvShifu.setText("¥"+Tools.to2dotString(amount));
                    bottomDialogViewHolder.tvYingfu.setText("¥"+Tools.to2dotString(amount));
                }
                bottomDialogViewHolder.tvTextShifu.setText("实付");
                bottomDialogViewHolder.tvTextYingfu.setText("应付");
                // Refund figures are hidden in this sheet, and INVISIBLE keeps their space.
                bottomDialogViewHolder.tvTuikuan.setVisibility(View.INVISIBLE);
                bottomDialogViewHolder.tvTextTuikuan.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_appeal_times:
                // The user's appeal record opens only after the order data has loaded and includes
                // a user id.
                if (parseObject!=null && !TextUtils.isEmpty(parseObject.getUser_id())){
                    UserApplyRecordActivity.start(mActivity,parseObject.getUser_id(),parseObject.getApply_times());
                }
                break;
            case R.id.tv_look_all_appeal:

                // The toggle reads its state back from the link's own text. If the text is the
                // collapse label the history is hidden, otherwise the history is shown and the
                // link switches to the collapse label.
                if (tvLookAllAppeal.getText().toString().equals("收起 <")) {
                    llOrderStatusContainer.setVisibility(View.GONE);
                    tvLookAllAppeal.setText("查看所有处理进度 >");
                } else {
                    llOrderStatusContainer.setVisibility(View.VISIBLE);
                    tvLookAllAppeal.setText("收起 <");

                }
                break;
        }


    }

    public void setImage(List<String> img_url) {


    }

    /**
     * Rows are the appealed lines plus one footer at position dataList.size() that shows the total
     * after edits. Selection toggles and price edits change the shared line objects, which the
     * pass button later reads.
     */
    private class CountErrorAdapter extends RecyclerView.Adapter implements View.OnClickListener {
        private List<CountErrorLineJs> dataList = new ArrayList<>();

        /**
         * Appends references to the lines with choose_mark 1 and refreshes. list must not be null.
         */
        public void setDataList(List<CountErrorLineJs> list) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getChoose_mark() == 1) {
                    dataList.add(list.get(i));
                }
            }
            notifyDataSetChanged();
        }

        public List<CountErrorLineJs> getDataList() {
            return dataList;
        }

        @Override
        public int getItemViewType(int position) {
            // The footer is the row one past the last line, made possible by getItemCount's +1.
            // Type 2 is the footer and type 1 is a line.
            if (position == dataList.size()) {
                return 2;
            }
            return 1;

        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new CountErrorViewHolder(getLayoutInflater().inflate(R.layout.item_count_error_order, parent, false));
            } else {
                return new FoodViewHolder(getLayoutInflater().inflate(R.layout.item_foot_count_error_deal, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            // The footer sums amount minus refund_amount over the selected lines. Example: a 12.00
            // line edited to 9.00 and an unedited 8.00 line (refund_amount 0 after binding) give
            // 3.00 + 8.00 = ¥11.00, the same differences pass sends as lines.
            if (position == dataList.size() && holder instanceof FoodViewHolder) {
                List<CountErrorLineJs> listSelect = new ArrayList<>();

                if (dataList!=null && dataList.size()>0){
                    for (int i = 0; i < dataList.size(); i++) {
                        CountErrorLineJs countErrorLineJs = dataList.get(i);
                        if (countErrorLineJs.isSelected()==true){
                            listSelect.add(countErrorLineJs);
                        }
                    }
                }


                double amount = 0;
                if (listSelect.size()==0){
                    ((FoodViewHolder) holder).tvAmount.setText("¥0.00");
                }else {
                    double amount_back = 0;
                    for (int i = 0; i < listSelect.size(); i++) {
                        amount_back = amount_back + listSelect.get(i).getRefund_amount();
                        amount = amount +listSelect.get(i).getAmount();
                    }

                    ((FoodViewHolder) holder).tvAmount.setText("¥" + Tools.to2dotString(amount-amount_back));
                }
            } else {
                CountErrorViewHolder viewHolder = (CountErrorViewHolder) holder;
                final CountErrorLineJs bean = dataList.get(position);
                viewHolder. tvFoodName.setText(bean.getItem_name());
                // Weighed items show weight and price per 50 g. The price is original_amount
                // divided by weight to 4 places with HALF_UP, times 50. Example: 6.00 over 300 g
                // is 0.0200 per g, which shows 1.00 per 50 g. If the division throws, the unit
                // price stays 0.
                if (bean.getWeight() > 0) {
                    double oldPrice = bean.getOriginal_amount();//原价
                    double weight = bean.getWeight();//总重量
                    double finalPrice = bean.getAmount();//总价

                    BigDecimal bOldPrice = new BigDecimal(oldPrice);
                    BigDecimal bWeight = new BigDecimal(weight);
                    BigDecimal finalP = new BigDecimal(finalPrice);
                    BigDecimal oldUnitPrices = new BigDecimal(0);
                    double unitPrice50g;
                    try {
                        oldUnitPrices = bOldPrice.divide(bWeight, 4, RoundingMode.HALF_UP);
                    } catch (Exception e) {
                    }
                    unitPrice50g = oldUnitPrices.doubleValue() * 50;
                    viewHolder.tvCount.setText(Tools.subZeroAndDot(bean.getWeight() + "") + "g×" + Tools.to2dotString(unitPrice50g) + "元/50g");
                } else {
                    // Counted items show only the quantity.
                    viewHolder.tvCount.setText("×" + bean.getQty());
                }
                // In this adapter refund_amount holds the edited price, not a refund. A non-zero
                // value different from amount is shown in its place. Otherwise amount is shown and
                // refund_amount is reset to 0, so the footer and pass button treat the line as
                // unedited.
                viewHolder.iv_sel_food.setSelected(bean.isSelected());
                if (bean.isSelected()) {//被选中,按照用户的意思，进行设置
                    if (bean.getAmount()!= bean.getRefund_amount()&& bean.getRefund_amount()!=0){//如果原价和显示价不一样，就以显示价为准
                        viewHolder.tvPrice.setText("¥" + Tools.to2dotString(bean.getRefund_amount()));
                    }else {//如果一样，就以原价设置
                        viewHolder.tvPrice.setText("¥" + Tools.to2dotString(bean.getAmount()));
                        bean.setRefund_amount(0);
                    }
                } else {
                    viewHolder.tvPrice.setText("¥" + Tools.to2dotString(bean.getAmount()));
                }

                // The tag carries the adapter position, which onClick reads back. The selector is
                // enabled only for choose_mark 1 lines.
                viewHolder.iv_sel_food.setOnClickListener(this);
                viewHolder.iv_sel_food.setTag(position);
                viewHolder.iv_sel_food.setEnabled(bean.getChoose_mark() == 1);
                // A line without choose_mark 1 would collapse to zero height. setDataList admits
                // only choose_mark 1 lines, so every row here stays full height.
                if (bean.getChoose_mark() == 1) {
                    //显示

                    viewHolder. itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                } else {
                    //隐藏
                    viewHolder. itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                }

                viewHolder.llPrice.setOnClickListener(this);
                viewHolder.llPrice.setTag(position);
                final int finalPosition = position;
                // Collects the line ids of every appealed line and opens the record screen at this
                // row's position. The loading indicator is cleared in the callback's onSuccess.
                viewHolder. ll_line_enter_recorder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> lineIds = new ArrayList<>();
                        for (int i = 0; i < dataList.size(); i++) {
                            CountErrorLineJs countErrorLineJs = dataList.get(i);
                            String line_id = countErrorLineJs.getLine_id();
                            if (countErrorLineJs.getChoose_mark()==1){
                                lineIds.add(line_id);
                            }


                        }
                        // The fast-click guard runs after the ids are collected but before loading
                        // shows, so a rapid second tap opens nothing.
                        if (Tools.isFastClick()) {
                            return;
                        }
                        showLoading();
                        MachineAppealRecordActivity.start(mActivity, lineIds, finalPosition, new SmartCallBack() {
                            @Override
                            public void onSuccess(Object object) {
                                disMissLoading();
                            }
                        });
                    }
                });
                // Reads parseObject, which is assigned in the same response handler that fills
                // this adapter.
                if (parseObject.getOrder_type()==16){//只有 order_type 为 16 时显示登录人员记录入口
                    viewHolder. ll_line_enter_recorder.setVisibility(View.VISIBLE);
                }else {
                    viewHolder. ll_line_enter_recorder.setVisibility(View.GONE);
                }

            }

        }


        @Override
        public int getItemCount() {

            // The +1 is the footer row, so with no lines only the footer shows, reading ¥0.00.
            return dataList != null ? 1 + dataList.size() : 1;
        }

        @Override
        public void onClick(View v) {
            // Rapid repeat taps are ignored before the tag is read.
            if (Tools.isFastClick()) {
                return;
            }
            // The position comes from the tag set in onBindViewHolder, not from the holder.
            final int position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.iv_sel_food:
                    // Flips the selection and refreshes every row, so the footer total is
                    // recomputed.
                    dataList.get(position).setSelected(!dataList.get(position).isSelected());
                    notifyDataSetChanged();
                    break;
                case R.id.ll_price:
                    // amount is captured when the dialog opens and serves as the upper bound. The
                    // input is prefilled only when an edited price exists.
                    final double amount = dataList.get(position).getAmount();
                    String item_name = dataList.get(position).getItem_name();
                    final DialogInputEditOrderPrice dialogInputEditOrderPrice = new DialogInputEditOrderPrice(mActivity);
                    final DialogInputEditOrderPrice.ViewHolder viewHolder = dialogInputEditOrderPrice.getViewHolder();
                    viewHolder.tvNowPrice.setText(Tools.to2dotString(amount));
                    viewHolder.tv_food_name.setText(item_name);
                    if (dataList.get(position).getRefund_amount()!=0) {
                        viewHolder.etEditToPrice.setText(Tools.to2dotString(dataList.get(position).getRefund_amount()));
                    }
                    viewHolder.tvDialogCommit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Input must parse as a number from 0 to amount. Above amount or below
                            // 0, a toast shows and the dialog stays open. Equal to amount, the
                            // edit is cleared to 0. Otherwise the value is stored as the new
                            // price. Example: amount 12.00 with 9.00 entered stores 9.00, which
                            // the footer and pass button turn into 3.00.
                            String refund_amount = viewHolder.etEditToPrice.getText().toString();
                            double enteredAmount;
                            try {
                                enteredAmount = Double.parseDouble(refund_amount);
                            } catch (Exception e) {
                                Tools.showToast("请正确输入价格");
                                return;
                            }
                            if (enteredAmount > amount) {
                                Tools.showToast("改价后不能大于原价");
                            } else if (enteredAmount == amount) {//和原价一样
                                dataList.get(position).setRefund_amount(0);
                                notifyDataSetChanged();
                                dialogInputEditOrderPrice.disMiss();
                            } else if (enteredAmount < 0) {
                                Tools.showToast("请正确输入价格");
                            } else {
                                try {
                                    dataList.get(position).setRefund_amount(enteredAmount);
                                } catch (Exception e) {
                                }
                                notifyDataSetChanged();
                                dialogInputEditOrderPrice.disMiss();
                            }
                        }
                    });
                    break;
            }
        }

        /**
         * Holder for one appealed line: name, count or weight text, price area, selector, and
         * entry to the record screen.
         */
        private class CountErrorViewHolder extends RecyclerView.ViewHolder {

            private TextView tvFoodName, tvCount, tvPrice;
            private LinearLayout llPrice, ll_line_enter_recorder;
            private ImageView ivIconStatus, iv_sel_food;

            public CountErrorViewHolder(View itemview) {
                super(itemview);
                tvFoodName = (TextView) itemview.findViewById(R.id.tv_food_name);
                tvCount = (TextView) itemview.findViewById(R.id.tv_count);
                llPrice = (LinearLayout) itemview.findViewById(R.id.ll_price);
                ll_line_enter_recorder = (LinearLayout) itemview.findViewById(R.id.ll_line_enter_recorder);
                ivIconStatus = (ImageView) itemview.findViewById(R.id.iv_icon_status);
                iv_sel_food = (ImageView) itemview.findViewById(R.id.iv_sel_food);
                tvPrice = (TextView) itemview.findViewById(R.id.tv_price);
            }
        }

        /**
         * Holder for the footer row that shows the adjusted total.
         */
        private class FoodViewHolder extends RecyclerView.ViewHolder {
            private TextView tvAmount;

            public FoodViewHolder(View itemview) {
                super(itemview);
                tvAmount = (TextView) itemview.findViewById(R.id.tv_amount);
            }
        }
    }


    /**
     * List for the bottom sheet over every order line. It keeps a reference to the list it is
     * given and never changes the lines.
     */
    class OrderAdapter extends RecyclerView.Adapter {


        private List<CountErrorLineJs> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OrderLineViewHolder(getLayoutInflater().inflate(R.layout.dialog_item_order_line, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            CountErrorLineJs lineModels = dataList.get(position);
            OrderLineViewHolder viewHolder = (OrderLineViewHolder) holder;

            viewHolder. tvItemName.setText(lineModels.getItem_name());
            // Uses the same per-50 g price computation as CountErrorAdapter, with the same
            // fallback to 0 if the division throws.
            if (lineModels.getWeight() > 0) {
                double oldPrice = lineModels.getOriginal_amount();//原价
                double weight = lineModels.getWeight();//总重量
                double finalPrice = lineModels.getAmount();//总价

                BigDecimal bOldPrice = new BigDecimal(oldPrice);
                BigDecimal bWeight = new BigDecimal(weight);
                BigDecimal finalP = new BigDecimal(finalPrice);
                BigDecimal oldUnitPrices = new BigDecimal(0);
                double unitPrice50g;
                try {
                    oldUnitPrices = bOldPrice.divide(bWeight, 4, RoundingMode.HALF_UP);
                } catch (Exception e) {
                }
                unitPrice50g = oldUnitPrices.doubleValue() * 50;
                viewHolder.tvItemQty.setText(Tools.subZeroAndDot(lineModels.getWeight() + "") + "g×" + Tools.to2dotString(unitPrice50g) + "元/50g");
            } else {
                viewHolder.tvItemQty.setText("x" + lineModels.getQty() + "份");
            }
            // When the original and current amounts differ, the original is struck through with an
            // HTML s tag and the current amount follows after four non-breaking spaces. Example:
            // 10.00 and 8.00 shows a struck ¥10.00, then ¥8.00.
            if (lineModels.getOriginal_amount() == lineModels.getAmount()) {
                viewHolder.tvAmount.setText("" + Tools.to2dotString(lineModels.getAmount()));
            } else {
                String strikeOpen = "<s>";
                String originalAmount = "¥" + Tools.to2dotString(lineModels.getOriginal_amount());
                String strikeClose = "</s>";

                String struckOriginal = strikeOpen + originalAmount + strikeClose;
                String amountHtml = struckOriginal + "&nbsp;&nbsp;&nbsp;&nbsp;" + "¥" + Tools.to2dotString(lineModels.getAmount());
                viewHolder.tvAmount.setText(Html.fromHtml(amountHtml));
            }
            // Lines chosen in the appeal also show the appealed amount next to the name.
            if (lineModels.getChoose_mark() == 1) {//被选中就显示
                viewHolder.tvItemStatusPrice.setVisibility(View.VISIBLE);
                viewHolder.tvItemStatusPrice.setText("(申诉¥" + Tools.to2dotString(lineModels.getAmount()) + ")");
            } else {//没被选中就隐藏
                viewHolder.tvItemStatusPrice.setVisibility(View.GONE);
            }

        }

        @Override
        public int getItemCount() {
            // Reports 0 rows until setDataList is called, so the sheet can be created before any
            // data is set.
            return dataList == null ? 0 : dataList.size();
        }

        public void setDataList(List<CountErrorLineJs> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        class OrderLineViewHolder extends RecyclerView.ViewHolder {

            TextView tvItemName, tvItemQty, tvItemStatusPrice, tvAmount;

            public OrderLineViewHolder(View itemView) {
                super(itemView);
                tvItemName = (TextView) itemView.findViewById(R.id.tv_item_name);
                tvItemQty = (TextView) itemView.findViewById(R.id.tv_item_qty);
                tvItemStatusPrice = (TextView) itemView.findViewById(R.id.tv_item_status_price);
                tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            }
        }
    }


}
