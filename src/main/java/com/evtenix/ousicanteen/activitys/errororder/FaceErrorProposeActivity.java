/*
 * Shows an order flagged for a face-recognition problem and lets the user submit an appeal for it.
 * onCreate takes the order from the "orderDetailJs" intent extra and closes the screen if the
 * order, its basic information or its lines are missing. Otherwise it turns each order line into a
 * LineInfoBean for LineAdapter, adds up the quantities, and fills in the store, date, amount, both
 * photos, the match rate and the match mode. The commit button posts an appeal for the order
 * number; on success it opens CeilingActivity and closes this screen. Tapping either photo opens
 * ViewPagerActivity with both URLs, starting at the tapped one.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.ViewPagerActivity;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderDetailAllBean;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderLine;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderUserInfo;
import com.evtenix.ousicanteen.activitys.errororder.ceilingdemo.activity.CeilingActivity;
import com.evtenix.ousicanteen.adapters.LineAdapter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceErrorProposeActivity extends BaseActivityNew {

    @BindView(R.id.ll_pic_container)
    LinearLayout llPicContainer;
    @BindView(R.id.iv_pic_face)
    PhotoView ivPicFace;
    @BindView(R.id.iv_pic_jinmen)
    PhotoView ivPicJinmen;
    @BindView(R.id.iv_double_arrow)
    PhotoView ivDoubleArrow;
    @BindView(R.id.tv_trade_name)
    TextView tvTradeName;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.rv_list_meal)
    RecyclerView rvListMeal;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_matching_rate)
    TextView tvMatchingRate;
    @BindView(R.id.tv_matching_mode)
    TextView tvMatchingMode;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_next_commit)
    TextView tvNextCommit;
    @BindView(R.id.ll_next_commit)
    LinearLayout llNextCommit;

    /**
     * Set once in onCreate; the click handlers read it without a null check.
     */
    private OrderDetailAllBean orderDetailJs;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_lian_error);
        ButterKnife.bind(this);
        // mainMenu and tvTitle are not declared here, so they come from the base activity's
        // bindings.
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("人脸识别异常");

        orderDetailJs = (OrderDetailAllBean) getIntent().getSerializableExtra("orderDetailJs");
        // All three checks must pass because every display step below dereferences the basic
        // information and the lines.
        if (orderDetailJs == null || orderDetailJs.getBasicInformation() == null ||orderDetailJs.getLines() == null) {
            Tools.showToast("订单信息为空");
            finish();
            return;
        }

        rvListMeal.setLayoutManager(new WrapContentLinearLayoutManager(getApplicationContext()));
        List<OrderDetailJs.LineInfoBean> lineInfos = new ArrayList<>();
        int countTotal = 0;
        // Inside this loop the local orderDetailJs shadows the field; after the loop the name
        // means the order again. Quantities add up, so lines with qty 2 and 1 show 共3件商品.
        for (OrderLine line: orderDetailJs.getLines()){
            countTotal += line.getQty();
            OrderDetailJs.LineInfoBean orderDetailJs = new OrderDetailJs.LineInfoBean();
            orderDetailJs.setAmount(line.getAmount());
            orderDetailJs.setLine_id(line.getLine_id());
            orderDetailJs.setItem_name(line.getItem_name());
            orderDetailJs.setOriginal_amount(line.getOriginal_amount());
            orderDetailJs.setWeight(line.getWeight());
            orderDetailJs.setQty(line.getQty());
            orderDetailJs.setRefund_amount(line.getRefund_amount());
            lineInfos.add(orderDetailJs);
        }
        rvListMeal.setAdapter(new LineAdapter(this, lineInfos));

        // Concatenating with an empty string means a null value is shown as the text "null" rather
        // than causing an exception.
        tvTradeName.setText(""+orderDetailJs.getBasicInformation().getStore_name());
        tvOrderTime.setText(""+orderDetailJs.getBasicInformation().getOrder_date());
        tvCount.setText("共"+countTotal+"件商品");
        tvPrice.setText(""+orderDetailJs.getBasicInformation().getOrder_amount() );

        // The user's face photo is loaded only when user info exists, but the store-side photo is
        // always loaded.
        if (orderDetailJs.getUserInfo() != null) {
            ImageUtils.loadPicMinRound(orderDetailJs.getUserInfo().getOrigin_data_url(), 1, ivPicFace);
        }
        ImageUtils.loadPicMinRound(orderDetailJs.getBasicInformation().getPic_url(), 4, ivPicJinmen);
        double match = orderDetailJs.getBasicInformation().getIdentification_rate();
        tvMatchingRate.setText("匹配率"+ Tools.to1dotString(match)+"%");
        // The boundary is inclusive: 80.0 shows 自动识别 and 79.9 shows 手动匹配.
        if (match >= 80){
            tvMatchingMode.setText("自动识别");
        }else{
            tvMatchingMode.setText("手动匹配");
        }

    }

    @OnClick(R.id.main_menu)
    public void onMainMenuClicked(View view) {
        finish();
    }

    @OnClick(R.id.tv_next_commit)
    public void onCommitClicked(View view) {
        Map<String,String> params = new HashMap<>();
        // Appeal type "10" and the order number are the only parameters sent for this appeal.
        params.put("appeal_type","10");
        params.put("order_no",""+orderDetailJs.getBasicInformation().getOrder_no());
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/apply", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // The loading indicator is dismissed before the result is checked, so it closes on
                // both outcomes.
                disMissLoading();
                // A result of 1 counts as success; any other value shows the server's message and
                // keeps the screen open.
                if (result.getResult() == 1){
                    startActivity(new Intent(FaceErrorProposeActivity.this, CeilingActivity.class));
                    Tools.showToast("提交成功");
                    finish();
                }else{
                    Tools.showToast(""+result.getMessage());
                }
            }
        });
    }


    @OnClick({R.id.iv_pic_face, R.id.iv_pic_jinmen})
    public void onViewClicked(View view) {
        // The index matches the order of the urls string built below: face photo first, store
        // photo second.
        int position = 0;
        switch (view.getId()) {
            case R.id.iv_pic_face:
                position = 0;
                break;
            case R.id.iv_pic_jinmen:
                position = 1;
                break;
        }
        String picFace= "";
        String picJinmen = "";
        OrderUserInfo orderUserInfo = orderDetailJs.getUserInfo();
        // Both URLs are filled in only when user info exists. Without it, the store photo URL also
        // stays empty even if the order has one.
        if(orderUserInfo != null){
            picFace = !TextUtils.isEmpty(orderDetailJs.getUserInfo().getOrigin_data_url()) ?orderDetailJs.getUserInfo().getOrigin_data_url():"";
            picJinmen = !TextUtils.isEmpty(orderDetailJs.getBasicInformation().getPic_url()) ? orderDetailJs.getBasicInformation().getPic_url():"";
        }
        // With a face URL a and a store URL b, the viewer receives "a,b" together with the index
        // of the tapped photo.
        String urls = picFace + "," + picJinmen;
        startActivity(new Intent(this, ViewPagerActivity.class).putExtra("urls", urls).putExtra("position", position));
    }

}
