/*
 * Shows the lines of one face-recognition order so the user can pick dishes to appeal, then
 * submits the picked lines as an appeal. onCreate reads an OrderDetailAllBean from the intent,
 * copies each OrderLine into an OrderDetailJs.LineInfoBean and hands that list to the inner
 * adapter. The activity and the adapter share that one list: row taps and the select-all button
 * flip each bean's selected flag in place, and submit later reads those flags. Photo picking
 * uploads each local file and collects the returned URLs in images for the viewer, though the
 * submit request sends only the selected lines.
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderDetailAllBean;
import com.evtenix.ousicanteen.activitys.errororder.bean.OrderLine;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.PhotoUpLoadPresenter;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.OrderDetailJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.WrapContentLinearLayoutManager;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener itself, so every view wired in initView reports here and onClick
 * tells them apart by view id.
 */
public class FaceErrorProposeActivityNew extends BaseActivityNew implements View.OnClickListener {
    private TextView tvTextFood, tvSubmit;
    private RecyclerView rvListFoods;
    private LinearLayout llSaveAndContinue;
    /**
     * Copied from the order in onCreate and read by the adapter on every bind to show or hide the
     * face comparison block.
     */
    private boolean isCommon = false;
    private ErrorFoodAdapterNew errorFoodAdapter;
    /**
     * URLs returned by finished uploads, in completion order; rebuilt from empty after each new
     * pick.
     */
    private List<String> images;
    private OrderDetailAllBean orderDetailJs;
    private String orgImgUrl;
    private PhotoUpLoadPresenter photoUpLoadPresenter;
    /**
     * Local paths of the photos currently chosen; passed back to the picker so it can start from
     * the previous selection.
     */
    private ArrayList<String> pickPhoto;
    /**
     * Maps each uploaded URL to the local path it came from.
     */
    Map<String, String> photosMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_error_propose_new);
        photoUpLoadPresenter = new PhotoUpLoadPresenter(this);
        images = new ArrayList<>();
        pickPhoto = new ArrayList<>();
        initView();
        // The order is passed as a Serializable extra named "orderDetailJs".
        orderDetailJs = (OrderDetailAllBean) getIntent().getSerializableExtra("orderDetailJs");
        isCommon = orderDetailJs.getIsCommon();
        if (null != orderDetailJs && orderDetailJs.getUserInfo() != null) {
            orgImgUrl = orderDetailJs.getUserInfo().getOrigin_data_url();
        }
        // Each OrderLine is copied field by field into a LineInfoBean, the type the adapter and
        // the appeal request work with; the selection flag is not copied and starts at the bean's
        // default.
        List<OrderDetailJs.LineInfoBean> orderDetailJsLines = new ArrayList<>();
        List<OrderLine> orderLines = orderDetailJs.getLines();
        for (OrderLine line:orderLines) {
            OrderDetailJs.LineInfoBean lineInfoBean = new OrderDetailJs.LineInfoBean();
            lineInfoBean.setAmount(line.getAmount());
            lineInfoBean.setLine_id(line.getLine_id());
            lineInfoBean.setItem_name(line.getItem_name());
            lineInfoBean.setWeight(line.getWeight());
            lineInfoBean.setOriginal_amount(line.getOriginal_amount());
            lineInfoBean.setQty(line.getQty());
            lineInfoBean.setRefund_amount(line.getRefund_amount());
            lineInfoBean.setFace_pic_url(line.getFace_pic_url());
            lineInfoBean.setIdentification_rate(line.getIdentification_rate());
            orderDetailJsLines.add(lineInfoBean);
        }
        // The adapter keeps this exact list, so later toggles change the same objects that submit
        // reads.
        errorFoodAdapter.setDataList(orderDetailJsLines);
    }

    private void initView() {
        // Reuses the base toolbar views: mainMenu closes the screen and the tvRefTime text becomes
        // the select-all button.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("人脸识别异常");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("全选");
        tvRefTime.setOnClickListener(this);
        tvTextFood = (TextView) findViewById(R.id.tv_text_food);
        rvListFoods = (RecyclerView) findViewById(R.id.rv_list_foods);
        llSaveAndContinue = (LinearLayout) findViewById(R.id.ll_save_and_continue);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        // The adapter is attached here, before onCreate supplies data; getItemCount reports 0
        // until then.
        rvListFoods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        errorFoodAdapter = new ErrorFoodAdapterNew();
        rvListFoods.setAdapter(errorFoodAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_img_three:
            case R.id.iv_img_two:
            case R.id.iv_img_one:
                // Each image slot carries a tag under its own id; "go_to_pick" opens the picker
                // and any other tag opens the viewer at that slot.
                if (v.getTag(v.getId()).equals("go_to_pick")) {
                    pickPhoto(pickPhoto, new SmartCallBack<ArrayList<String>>() {
                        @Override
                        public void onSuccess(ArrayList<String> stringArrayList) {
                            // After a pick, pickPhoto is made to match the returned selection
                            // exactly: new paths are appended, then retainAll drops the ones the
                            // user removed. Example: pickPhoto [a, b], picker returns [b, c],
                            // after adding [a, b, c], after retainAll [b, c]. Every remaining path
                            // is then uploaded again, which refills images from empty.
                            images.clear();
                            for (String item : stringArrayList) {
                                if (!pickPhoto.contains(item))
                                    pickPhoto.add(item);
                            }
                            pickPhoto.retainAll(stringArrayList);
                            for (int i = 0; i < pickPhoto.size(); i++) {
                                uploadPicture(pickPhoto.get(i));
                            }
                        }
                    }, 3);

                } else {
                    // Maps the tapped slot to a viewer index: one to 0, two to 1, three to 2.
                    int index = 0;
                    if (v.getId() == R.id.iv_img_two) {
                        index = 1;
                    }
                    if (v.getId() == R.id.iv_img_three) {
                        index = 2;
                    }
                    // Joins the uploaded URLs with commas for the viewer; if no upload has
                    // finished the string stays empty and nothing opens.
                    String alIimages = "";
                    for (int i = 0; i < images.size(); i++) {
                        alIimages = alIimages + images.get(i) + ",";
                    }
                    if (images.size() > 1) {
                        alIimages = alIimages.substring(0, alIimages.length() - 1);
                    }
                    if (!TextUtils.isEmpty(alIimages)) {
                        Tools.startViewPicActivity(mActivity, alIimages, index);
                    }
                }

                break;
            case R.id.tv_ref_time:
                // Toggles select-all. If every line that is not fully refunded is already
                // selected, all are cleared; otherwise those lines are selected. An empty list
                // counts as all selected and stays empty.
                List<OrderDetailJs.LineInfoBean> dataList = errorFoodAdapter.getDataList();
                boolean selectAll = true;
                for (int i = 0; i < dataList.size(); i++) {
                    if (!dataList.get(i).isSelected() && dataList.get(i).getRefund_amount() != dataList.get(i).getAmount()) {
                        selectAll = false;
                    }
                }
                if (selectAll) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelected(false);
                    }
                } else {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelected(dataList.get(i).getRefund_amount() != dataList.get(i).getAmount());
                    }
                }
                errorFoodAdapter.setDataList(dataList);
                break;
            // Only rows whose bean is selected are sent; with none selected a toast asks the user
            // to choose a dish and no request is made.
            case R.id.tv_submit:
                if (errorFoodAdapter.getDataList() != null && errorFoodAdapter.getDataList().size() != 0) {
                    List<OrderDetailJs.LineInfoBean> saveErrorList = new ArrayList<>();
                    for (int i = 0; i < errorFoodAdapter.getDataList().size(); i++) {
                        OrderDetailJs.LineInfoBean curFoodErrorBean = errorFoodAdapter.getDataList().get(i);
                        if (curFoodErrorBean.isSelected()) {
                            saveErrorList.add(curFoodErrorBean);
                        }
                    }
                    if (saveErrorList.size() == 0) {
                        Tools.showToast("请选择申诉菜品");
                        return;
                    }
                    showLoading();
                    if (Tools.isFastClick()) return;
                    // The appeal request carries type "10", the order number, and the selected
                    // line beans serialized to a JSON array by fastjson.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("appeal_type", "10");
                    map.put("order_no", orderDetailJs.getBasicInformation().getOrder_no());
                    map.put("payerror_line", JSON.toJSONString(saveErrorList));

                    RetofitM.getInstance().request("/mapp/appeal/apply", map, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult data) {
                            // A result of 1 means the appeal was accepted and the screen closes;
                            // any other result shows the server's message and leaves the selection
                            // as it was.
                            if (data.getResult() == 1) {
                                Tools.showToast("申诉成功");
                                finish();
                            } else {
                                Tools.showToast(data.getMessage());
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Renders one row per line bean and toggles its selection when the row is tapped; it holds the
     * same list the activity passes in, not a copy.
     */
    class ErrorFoodAdapterNew extends RecyclerView.Adapter implements View.OnClickListener {
        public List<OrderDetailJs.LineInfoBean> getDataList() {
            return dataList;
        }

        private List<OrderDetailJs.LineInfoBean> dataList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view;
            view = getLayoutInflater().inflate(R.layout.item_error_food_new, viewGroup, false);
            return new ErrorFoodViewHolder(view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            OrderDetailJs.LineInfoBean lineInfoBean = dataList.get(position);
            ErrorFoodViewHolder holder = (ErrorFoodViewHolder) viewHolder;
            holder.tvLineName.setText(lineInfoBean.getItem_name());
            // Plain amount by default; for lines not fully refunded this text is replaced below,
            // with a struck-through original price when a discount applies.
            holder.tvLinePrice.setText(Tools.to2dotString(lineInfoBean.getAmount()));

            double originalPrice = lineInfoBean.getOriginal_amount();//菜品原价
            double weight = lineInfoBean.getWeight();//重量
            double price = lineInfoBean.getAmount();//价格

            BigDecimal h_original_amount = new BigDecimal(originalPrice);
            BigDecimal h_weight = new BigDecimal(weight);
            BigDecimal h_price = new BigDecimal(price);
            BigDecimal foodPricePer50 = new BigDecimal(0);//菜品每克价格
            // The division gives the price per gram to 4 decimals, and the next step scales it to
            // 50 g. Example: original 12.00 over 200 g gives 0.0600 per g, times 50 gives 3.00 per
            // 50 g. A zero weight makes divide throw; the exception is swallowed and the value
            // stays 0.
            try {
                foodPricePer50 = h_original_amount.divide(h_weight, 4, RoundingMode.HALF_UP);
            } catch (Exception e) {
            }
            double foodPricePer50Double = foodPricePer50.doubleValue() * 50;

            // A positive weight means the dish is priced by weight and shows as "weight g × price
            // per 50 g"; otherwise the quantity in portions is shown.
            if (weight > 0) {//按重量计价
                String weightStr = "" + lineInfoBean.getWeight();//菜品重量
                weightStr = Tools.subZeroAndDot(weightStr) + "g×" + Tools.to2dotString(foodPricePer50Double) + "元/50g";
                holder.tvCount.setText(weightStr);
            } else {//按份数计价
                holder.tvCount.setText(lineInfoBean.getQty() + "份");
            }
            holder.ivCheck.setSelected(lineInfoBean.isSelected());
            // The row's position is stored as its tag so the adapter's onClick can find the bean.
            holder.itemView.setOnClickListener(this);
            holder.itemView.setTag(position);
            // A fully refunded line hides its checkbox and loses its click listener, so it cannot
            // be toggled by tapping; select-all also skips it.
            if (lineInfoBean.getRefund_amount() == lineInfoBean.getAmount()) {
                holder.ivCheck.setVisibility(View.INVISIBLE);//已全额退款时隐藏选择框
                holder.itemView.setOnClickListener(null);
            } else if (lineInfoBean.getRefund_amount() < lineInfoBean.getAmount()) {//未全额退款
                holder.ivCheck.setVisibility(View.VISIBLE);//可以选择
                if (lineInfoBean.getOriginal_amount() == lineInfoBean.getAmount()) {//菜品没有折扣
                    holder.tvLinePrice.setText("" + Tools.to2dotString(lineInfoBean.getAmount()));
                } else {
                    String dhLinePrice = "<s>\u00A5" + Tools.to2dotString(lineInfoBean.getOriginal_amount()) + "</s>";
                    holder.tvLinePrice.setText(
                            Html.fromHtml(dhLinePrice + "&nbsp;&nbsp;&nbsp;&nbsp;" + "\u00A5" + Tools.to2dotString(lineInfoBean.getAmount())));
                }
            }
            // Reset to GONE first because holders are reused and a previous row may have shown a
            // refund.
            holder.tvRefundAmount.setVisibility(View.GONE);

            if (lineInfoBean.getRefund_amount() > 0) {
                holder.tvRefundAmount.setVisibility(View.VISIBLE);
                holder.tvRefundAmount.setText("  (" + "已退款 " + Tools.to2dotString(lineInfoBean.getRefund_amount()) + ")");
            }

            if (isCommon) {
                holder.gd_rl.setVisibility(View.VISIBLE);
            } else {
                holder.gd_rl.setVisibility(View.GONE);
            }

            ImageUtils.loadPic(orgImgUrl, 1, holder.orgImgV, R.mipmap.icon_user);
            Log.e("AAAAAA-AAASSSSPPP", "onBindViewHolder: "
                    + lineInfoBean.getFace_pic_url() + lineInfoBean.getIdentification_rate());
            ImageUtils.loadPic(lineInfoBean.getFace_pic_url(), 1, holder.merImgV, R.mipmap.icon_user);

            // The identification rate arrives as a string and is parsed to a double. At 80 or
            // above the row is labelled automatic recognition, below 80 manual match; an empty
            // rate shows 0% and manual match. Example: "85.5" gives 85.5, which is at least 80, so
            // the automatic label is shown.
            if (lineInfoBean != null && !TextUtils.isEmpty(lineInfoBean.getIdentification_rate())) {
                double identificationRate = Double.valueOf(lineInfoBean.getIdentification_rate());
                holder.gdRateTv.setText(Tools.to1dotString(identificationRate) + "%");
                if (identificationRate >= 80) {
                    holder.gdTypeTv.setText("自动识别");
                } else {
                    holder.gdTypeTv.setText("手动匹配");
                }
            } else {
                holder.gdRateTv.setText("0%");
                holder.gdTypeTv.setText("手动匹配");
            }
            // The left card opens the order's original user image, and the right card opens this
            // line's face picture.
            holder.leftCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.startViewPicActivity(mActivity, orgImgUrl);
                }
            });
            holder.rightCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.startViewPicActivity(mActivity, lineInfoBean.getFace_pic_url());
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Replaces the list reference and redraws every row; the select-all path passes back the
         * same list only to trigger this redraw.
         */
        public void setDataList(List<OrderDetailJs.LineInfoBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View v) {
            // Flips the tapped row's flag in the shared list, so the change is visible to submit
            // and select-all without copying anything.
            int position = (int) v.getTag();
            OrderDetailJs.LineInfoBean lineInfoBean = dataList.get(position);
            lineInfoBean.setSelected(!lineInfoBean.isSelected());
            notifyDataSetChanged();
        }

        /**
         * Caches one row's views, including the two face images and the recognition type and rate
         * labels inside gd_rl.
         */
        class ErrorFoodViewHolder extends RecyclerView.ViewHolder {
            private TextView tvLineName, tvCount;
            private TextView tvLinePrice, tvRefundAmount;
            private ImageView ivCheck;
            private RelativeLayout gd_rl;
            private TextView gdTypeTv, gdRateTv;
            private CardView leftCard, rightCard;
            private ImageView orgImgV, merImgV; //原始图 模拟图

            public ErrorFoodViewHolder(View itemView) {
                super(itemView);
                tvLineName = (TextView) itemView.findViewById(R.id.tv_line_name);
                tvLinePrice = (TextView) itemView.findViewById(R.id.tv_line_price);
                tvRefundAmount = (TextView) itemView.findViewById(R.id.tv_refund_amount);
                tvCount = (TextView) itemView.findViewById(R.id.tv_count);
                ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
                gd_rl = (RelativeLayout) itemView.findViewById(R.id.gd_rl);
                gdTypeTv = (TextView) itemView.findViewById(R.id.tv_recognitionTypeContent);
                gdRateTv = (TextView) itemView.findViewById(R.id.tv_recognitionRateContent);
                leftCard = (CardView) itemView.findViewById(R.id.cv_user_face);//原始图
                rightCard = (CardView) itemView.findViewById(R.id.cv_user_face1);//模拟图
                orgImgV = (ImageView) itemView.findViewById(R.id.gd_leftImgV);//原始图
                merImgV = (ImageView) itemView.findViewById(R.id.gd_rightImgV);//模拟图
            }
        }
    }

    /**
     * Uploads one local file. Each upload uses its own presenter, so each result reaches the
     * callback that knows its local path.
     */
    private void uploadPicture(String photoFilePath) {
        PhotoUpLoadPresenter presenter = new PhotoUpLoadPresenter(this);
        presenter.setOnUpLoadCallBack(new PhotoUpLoadPresenter.OnUpLoadCallBack() {
            @Override
            public void onProcess(int pro) {

            }

            @Override
            public void onStart() {
                // Every upload shows the shared loading dialog on start, and its success or error
                // dismisses it.
                loadingDialog.show();
            }

            @Override
            public void onError() {
                loadingDialog.disMiss();
            }

            @Override
            public void onSuccess(final String photoUrl) {
                // The bookkeeping is posted through OusiApplication.baseHandler, so images and
                // photosMap are changed on that handler's thread and never directly inside the
                // presenter's callback.
                OusiApplication.baseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        images.add(photoUrl);
                        photosMap.put(photoUrl, photoFilePath);
                        loadingDialog.disMiss();
                    }
                });
            }
        });
        // The file is wrapped from its local path and handed to the presenter together with the
        // value 4.
        presenter.uploadPic(new File(photoFilePath), 4);
    }
}
