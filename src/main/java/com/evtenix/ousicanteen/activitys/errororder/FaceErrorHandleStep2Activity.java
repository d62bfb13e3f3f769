/*
 * onCreate shows the order number, member phone and two photos from the intent, sets up a
 * three-column grid and calls faceMatch, which replaces facesMatchJsList with the server's
 * candidates. A tap on a grid cell records its index in selectedPosition. onViewClicked then
 * checks that index, copies the chosen candidate into a FaceErrorTransformJs, and starts
 * FaceErrorHandleStep3Activity with it, the appeal number, the candidate's user id and the order.
 * The adapter reads facesMatchJsList and selectedPosition directly, so both are reassigned before
 * notifyDataSetChanged.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.bm.library.PhotoView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FaceErrorTransformJs;
import com.evtenix.ousicanteen.http.entity.FacesMatchJs;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Step 2 of the legacy face-error handling: the order's face and entry photos beside the faces the
 * server matches for the appeal. Picking the right person and tapping handle goes to step 3, which
 * moves the order to that person; "no error" closes without sending anything, like step 3's.
 */
public class FaceErrorHandleStep2Activity extends BaseActivityNew {
    TextView tvOrderNo;
    TextView tvMobile;
    RecyclerView faceSelList;
    PhotoView ivPicFace;
    PhotoView ivPicJinmen;
    TextView tvNoError;
    TextView tvHandleError;

    /**
     * Identifies the appeal both to faceMatch and to step 3.
     */
    private String appeal_no;
    private OrderDetailJs orderDetailJs;
    private List<FacesMatchJs> facesMatchJsList = new ArrayList<>();
    /**
     * -1 means nothing is chosen; the handle buttons refuse to go on until a valid index is set.
     */
    private int selectedPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView binds the views and clicks through FaceErrorHandleStep2Activity_ViewBinding.
        setContentView(R.layout.activity_face_error_handle_step2);
        tvTitle.setText("人脸识别异常处理");
        mainMenu.setVisibility(View.VISIBLE);
        appeal_no = getIntent().getStringExtra("appeal_no");
        // Passed on unchanged to step 3. When null, the header stays empty and photo taps do
        // nothing.
        orderDetailJs = (OrderDetailJs) getIntent().getSerializableExtra("orderDetailJs");
        if (orderDetailJs != null && orderDetailJs.getOrder_info() != null) {
            OrderDetailJs.OrderInfoBean orderInfo = orderDetailJs.getOrder_info();
            tvOrderNo.setText("订单号             " + orderInfo.getOrder_no());
            tvMobile.setText("会员号             " + orderInfo.getPhone_number());
            ImageUtils.loadPicMinRound(orderInfo.getFace_url(), 1, ivPicFace);
            ImageUtils.loadPicMinRound(orderInfo.getPic_url(), 1, ivPicJinmen);
        }
        faceSelList.setLayoutManager(new GridLayoutManager(this, 3));
        faceSelList.setAdapter(new FaceAdapter());
        faceMatch();
    }

    private void faceMatch() {
        HashMap<String, String> params = new HashMap<>();
        params.put("appeal_no", "" + appeal_no);
        showLoading();
        RetofitM.getInstance().request("/mapp/appeal/faceError/faceMatch", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                // On success a null parse result becomes an empty list, and the selection is reset
                // because old indexes would point into the replaced list.
                if (result.getResult() == 1) {
                    List<FacesMatchJs> list = JSON.parseArray(result.getData(), FacesMatchJs.class);
                    facesMatchJsList = list == null ? new ArrayList<FacesMatchJs>() : list;
                    selectedPosition = -1;
                    faceSelList.getAdapter().notifyDataSetChanged();
                } else {
                    // On failure the previous list and selection stay as they were.
                    Tools.showToast("" + result.getMessage());
                }
            }
        });
    }

    public void onViewClicked(View view) {
        // The fast-click guard covers every button here, including closing with no error.
        if (Tools.isFastClick()) return;
        switch (view.getId()) {
            // Each photo opens full size through Tools.startViewPicActivity, only when order info
            // is present.
            case R.id.iv_pic_face:
                if (orderDetailJs != null && orderDetailJs.getOrder_info() != null)
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getFace_url(), 1));
                break;
            case R.id.iv_pic_jinmen:
                if (orderDetailJs != null && orderDetailJs.getOrder_info() != null)
                    Tools.startViewPicActivity(mActivity, ImageUtils.getImageUrl(orderDetailJs.getOrder_info().getPic_url(), 1));
                break;
            case R.id.tv_no_error:
                finish();
                break;
            case R.id.tv_handle_error:
            // Both handle buttons take the same path.
            case R.id.tv_handle_error2:
                // Rejects the unset -1 as well as any index beyond the current list.
                if (selectedPosition < 0 || selectedPosition >= facesMatchJsList.size()) {
                    Tools.showToast("请选择正确的人脸");
                    return;
                }
                FacesMatchJs facesMatchJs = facesMatchJsList.get(selectedPosition);
                // Only the chosen person's face url, phone number and true name go into the
                // transform object; the user id travels as its own extra.
                FaceErrorTransformJs transformJs = new FaceErrorTransformJs();
                transformJs.setTransfer_face_url(facesMatchJs.getFace_url());
                transformJs.setTransfer_phone_number(facesMatchJs.getPhone_number());
                FaceErrorTransformJs.AbnormalOrderInfoBean abnormal = new FaceErrorTransformJs.AbnormalOrderInfoBean();
                abnormal.setUser_truename(facesMatchJs.getUser_truename());
                transformJs.setAbnormal_order_info(abnormal);
                startActivity(new Intent(this, FaceErrorHandleStep3Activity.class)
                        .putExtra("appeal_no", appeal_no)
                        .putExtra("transfer_user_id", facesMatchJs.getUser_id())
                        .putExtra("orderDetailJs", orderDetailJs)
                        .putExtra("faceErrorTransformJs", transformJs));
                // This screen closes once step 3 starts, so going back from step 3 does not return
                // here.
                finish();
                break;
        }
    }

    /**
     * Renders facesMatchJsList as the grid; the one marked cell is the one at selectedPosition.
     */
    class FaceAdapter extends RecyclerView.Adapter<FaceAdapter.FaceViewHolder> {

        @Override
        public FaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FaceViewHolder(getLayoutInflater().inflate(R.layout.item_face_match_result_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(FaceViewHolder holder, final int position) {
            FacesMatchJs js = facesMatchJsList.get(position);
            ImageUtils.loadPicMinRound(js.getFace_url(), 1, holder.ivFacePic);
            holder.tvUserName.setText("" + js.getUser_truename());
            holder.tvRate.setText(Tools.to2dotString(js.getRate()) + "%");
            holder.tvPhone.setText(js.getPhone_number());
            // The check mark is drawn through the selected state of ivCheckPic, which is set only
            // for the chosen cell.
            holder.ivCheckPic.setSelected(position == selectedPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    // Choosing a cell replaces the previous choice, and the full redraw clears the
                    // old mark.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the current list, so an empty result shows an empty grid.
            return facesMatchJsList.size();
        }

        class FaceViewHolder extends RecyclerView.ViewHolder {
            ImageView ivFacePic;
            TextView tvUserName;
            TextView tvRate;
            TextView tvPhone;
            ImageView ivCheckPic;

            FaceViewHolder(View itemView) {
                super(itemView);
                ivFacePic = itemView.findViewById(R.id.iv_face_pic);
                tvUserName = itemView.findViewById(R.id.tv_user_name);
                tvRate = itemView.findViewById(R.id.tv_rate);
                tvPhone = itemView.findViewById(R.id.tv_phone);
                ivCheckPic = itemView.findViewById(R.id.iv_check_pic);
            }
        }
    }
}
