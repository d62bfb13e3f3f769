/*
 * Lets the user appeal an overcharged order by choosing order lines, writing a reason and
 * attaching photos. onCreate reads the order from the "orderDetailJs" intent extra and copies each
 * line into a LineInfoBean row for the inner adapter. Photos are picked, uploaded one at a time,
 * and their URLs collected in images. imageStatus redraws the three photo slots from that list, so
 * it runs after every change to it. photosMap and pickPhoto keep the uploaded URLs and the local
 * file paths in step. Submitting posts the selected rows, the reason and the image URLs to
 * "/mapp/appeal/apply" with appeal_type "20".
 */
package com.evtenix.ousicanteen.activitys.errororder;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
 * 金额多结申诉
 */

public class CountErrorAppealActivity extends BaseActivityNew implements View.OnClickListener {

    private TextView tvTextFood;
    private RecyclerView rvListFoods;
    private TextView tvTextCause;
    private EditText etCause;
    private LinearLayout llImgS;
    private ImageView ivImgOne;
    private ImageView ivImgTwo;
    private ImageView ivImgThree;
    private ImageView ivCancel1;
    private ImageView ivCancel2;
    private ImageView ivCancel3;
    private LinearLayout llSaveAndContinue;
    private TextView tvSubmit;
    private PhotoUpLoadPresenter photoUpLoadPresenter;
    /**
     * Uploaded image URLs; entry i is shown in photo slot i and sent as img_url on submit.
     */
    private List<String> images;
    /**
     * Local paths of the photos currently picked; it is handed back to the picker and trimmed when
     * a slot is cancelled.
     */
    private ArrayList<String> pickPhoto;
    private ErrorFoodAdapter errorFoodAdapter;
    private OrderDetailAllBean orderDetailJs;
    /**
     * Maps each uploaded URL back to its local path, so a cancel button, which only knows the URL,
     * can drop the right entry from pickPhoto.
     */
    Map<String,String> photosMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_count_error_appeal);
        photoUpLoadPresenter = new PhotoUpLoadPresenter(this);
        images = new ArrayList<>();
        pickPhoto = new ArrayList<>();
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("金额多结算申诉");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("全选");
        tvRefTime.setOnClickListener(this);
        tvTextFood = (TextView) findViewById(R.id.tv_text_food);
        rvListFoods = (RecyclerView) findViewById(R.id.rv_list_foods);
        tvTextCause = (TextView) findViewById(R.id.tv_text_cause);
        etCause = (EditText) findViewById(R.id.et_cause);
        llImgS = (LinearLayout) findViewById(R.id.ll_img_s);
        ivImgOne = (ImageView) findViewById(R.id.iv_img_one);
        ivImgTwo = (ImageView) findViewById(R.id.iv_img_two);
        ivImgThree = (ImageView) findViewById(R.id.iv_img_three);
        ivCancel1 = (ImageView) findViewById(R.id.iv_cancel_1);
        ivCancel2 = (ImageView) findViewById(R.id.iv_cancel_2);
        ivCancel3 = (ImageView) findViewById(R.id.iv_cancel_3);

        ivCancel1.setVisibility(View.GONE);
        ivCancel2.setVisibility(View.GONE);
        ivCancel3.setVisibility(View.GONE);
        ivCancel1.setOnClickListener(this);
        ivCancel2.setOnClickListener(this);
        ivCancel3.setOnClickListener(this);
        llSaveAndContinue = (LinearLayout) findViewById(R.id.ll_save_and_continue);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        ivImgOne.setOnClickListener(this);
        ivImgTwo.setOnClickListener(this);
        ivImgThree.setOnClickListener(this);

        rvListFoods.setLayoutManager(new WrapContentLinearLayoutManager(this));
        errorFoodAdapter = new ErrorFoodAdapter();
        rvListFoods.setAdapter(errorFoodAdapter);
        // The order must be in the intent; its lines are copied field by field into the bean type
        // the adapter and the submit JSON use.
        orderDetailJs = (OrderDetailAllBean) getIntent().getSerializableExtra("orderDetailJs");
        List<OrderDetailJs.LineInfoBean> createAdapterList = new ArrayList<>();
        for (OrderLine orderLine: orderDetailJs.getLines()) {
            OrderDetailJs.LineInfoBean temp = new OrderDetailJs.LineInfoBean();
            temp.setAmount(orderLine.getAmount());
            temp.setLine_id(orderLine.getLine_id());
            temp.setItem_name(orderLine.getItem_name());
            temp.setWeight(orderLine.getWeight());
            temp.setOriginal_amount(orderLine.getOriginal_amount());
            temp.setQty(orderLine.getQty());
            temp.setRefund_amount(orderLine.getRefund_amount());
            createAdapterList.add(temp);
        }
        errorFoodAdapter.setDataList(createAdapterList);
        imageStatus();
    }

    /**
     * Resets all three slots to the placeholder with a "go_to_pick" tag and hides slots two and
     * three, then fills in as many slots as images holds. Example: with 1 image, slot one shows it
     * with its cancel button and a "go_to_view" tag, and slot two appears as the next picker. With
     * 0 images, only slot one shows, as a picker. Each tag is stored under the view's own id,
     * because onClick reads it with view.getTag(view.getId()).
     */
    public void imageStatus() {
        ivImgOne.setImageResource(R.mipmap.bg_no_up_load);
        ivImgOne.setTag(R.id.iv_img_one, "go_to_pick");
        ivImgTwo.setImageResource(R.mipmap.bg_no_up_load);
        ivImgTwo.setTag(R.id.iv_img_two, "go_to_pick");
        ivImgThree.setImageResource(R.mipmap.bg_no_up_load);
        ivImgThree.setTag(R.id.iv_img_three, "go_to_pick");
        ivCancel1.setVisibility(View.GONE);
        ivCancel2.setVisibility(View.GONE);
        ivCancel3.setVisibility(View.GONE);

        ivImgTwo.setVisibility(View.INVISIBLE);
        ivImgThree.setVisibility(View.INVISIBLE);

        if (images.size() == 1) {
            ImageUtils.loadPic(images.get(0), 4, ivImgOne);
            ivCancel1.setVisibility(View.VISIBLE);
            ivImgTwo.setVisibility(View.VISIBLE);
            ivImgTwo.setImageResource(R.mipmap.bg_no_up_load);
            ivImgThree.setVisibility(View.INVISIBLE);
            ivImgOne.setTag(R.id.iv_img_one, "go_to_view");
        }

        if (images.size() == 2) {
            ImageUtils.loadPic(images.get(0), 4, ivImgOne);
            ImageUtils.loadPic(images.get(1), 4, ivImgTwo);
            ivCancel1.setVisibility(View.VISIBLE);
            ivCancel2.setVisibility(View.VISIBLE);
            ivImgTwo.setVisibility(View.VISIBLE);
            ivImgThree.setVisibility(View.VISIBLE);
            ivImgThree.setImageResource(R.mipmap.bg_no_up_load);
            ivImgOne.setTag(R.id.iv_img_one, "go_to_view");
            ivImgTwo.setTag(R.id.iv_img_two, "go_to_view");
        }

        if (images.size() == 3) {
            ImageUtils.loadPic(images.get(0), 4, ivImgOne);
            ImageUtils.loadPic(images.get(1), 4, ivImgTwo);
            ImageUtils.loadPic(images.get(2), 4, ivImgThree);
            ivCancel1.setVisibility(View.VISIBLE);
            ivCancel2.setVisibility(View.VISIBLE);
            ivCancel3.setVisibility(View.VISIBLE);
            ivImgTwo.setVisibility(View.VISIBLE);
            ivImgThree.setVisibility(View.VISIBLE);
            ivImgOne.setTag(R.id.iv_img_one, "go_to_view");
            ivImgTwo.setTag(R.id.iv_img_two, "go_to_view");
            ivImgThree.setTag(R.id.iv_img_three, "go_to_view");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.iv_img_one:
            case R.id.iv_img_two:
            case R.id.iv_img_three:
                // An empty slot opens the picker, and a filled slot opens the image viewer.
                if (view.getTag(view.getId()).equals("go_to_pick")) {
                    pickPhoto(pickPhoto, new SmartCallBack<ArrayList<String>>() {
                        @Override
                        public void onSuccess(ArrayList<String> object) {
                            // Every photo is uploaded again after a new pick, so the old URLs are
                            // dropped first and images is rebuilt as the uploads finish, in the
                            // order they complete.
                            images.clear();

                            for (String temp : object) {
                                if (!pickPhoto.contains(temp)) {
                                    pickPhoto.add(temp);
                                }
                            }

                            // 去掉本次未选中的照片
                            pickPhoto.retainAll(object);

                            for (int i = 0; i < pickPhoto.size(); i++) {
                                uploadPicture(pickPhoto.get(i));
                            }

                            imageStatus();
                        }
                    }, 3);
                } else {
                    // The slot index tells the viewer which image to open first. Example: images
                    // [u1,u2] and a tap on slot two gives sf "u1,u2" and index 1.
                    int index = 0;
                    if (view.getId() == R.id.iv_img_two)
                        index = 1;
                    if (view.getId() == R.id.iv_img_three)
                        index = 2;
                    String sf = "";
                    for (int i = 0; i < images.size(); i++) {
                        sf = sf + images.get(i) + ",";
                    }
                    if (images.size()>1)
                        sf = sf.substring(0, sf.length() - 1);
                    if (!TextUtils.isEmpty(sf))
                        Tools.startViewPicActivity(mActivity, sf, index);
                }
                break;
            case R.id.iv_cancel_1:
                ivImgOne.setImageResource(R.mipmap.bg_no_up_load);

                // The URL must be looked up in photosMap before it is removed from images;
                // otherwise the matching local path could no longer be found. Later URLs shift
                // down one slot.
                pickPhoto.remove(photosMap.get(images.get(0)));
                images.remove(0);
                imageStatus();
                break;
            case R.id.iv_cancel_2:
                pickPhoto.remove(photosMap.get(images.get(1)));
                images.remove(1);
                ivImgTwo.setImageResource(R.mipmap.bg_no_up_load);
                imageStatus();
                break;
            case R.id.iv_cancel_3:
                pickPhoto.remove(photosMap.get(images.get(2)));
                images.remove(2);
                ivImgThree.setImageResource(R.mipmap.bg_no_up_load);
                imageStatus();
                break;
            case R.id.tv_ref_time:
                // Select-all acts as a toggle. If every line that is not fully refunded is already
                // selected, all lines are cleared. Otherwise every line that is not fully refunded
                // is selected. Example: three lines, one fully refunded and the other two
                // selected, so all three are cleared. An empty list leaves isShouldCheck true and
                // changes nothing.
                List<OrderDetailJs.LineInfoBean> dataList1 = errorFoodAdapter.getDataList();
                boolean isShouldCheck = true;
                for (int i = 0; i < dataList1.size(); i++) {
                    if (!dataList1.get(i).isSelected() && !isFullyRefunded(dataList1.get(i))) {
                        isShouldCheck = false;
                    }
                }
                if (isShouldCheck) {
                    for (int i = 0; i < dataList1.size(); i++) {
                        dataList1.get(i).setSelected(false);
                    }
                } else {
                    for (int i = 0; i < dataList1.size(); i++) {
                        dataList1.get(i).setSelected(!isFullyRefunded(dataList1.get(i)));
                    }
                }
                // dataList1 is the adapter's own list, changed in place; passing it back only
                // triggers the redraw.
                errorFoodAdapter.setDataList(dataList1);
                break;
            case R.id.tv_submit:
                // The checks run in order: lines exist, at least one is selected, and the reason
                // is not empty. Each failure returns before the request is built.
                if (errorFoodAdapter.getDataList() == null || errorFoodAdapter.getDataList().size() == 0) {
                    return;
                }
                List<OrderDetailJs.LineInfoBean> submitLine = new ArrayList<>();
                for (int i = 0; i < errorFoodAdapter.getDataList().size(); i++) {
                    OrderDetailJs.LineInfoBean temp = errorFoodAdapter.getDataList().get(i);
                    if (temp.isSelected()) {
                        submitLine.add(temp);
                    }
                }
                if (submitLine.size() == 0) {
                    Tools.showToast("请选择申诉菜品");
                    return;
                }
                if (TextUtils.isEmpty(etCause.getText().toString())) {
                    Tools.showToast("请填写申诉原因");
                    return;
                }
                showLoading();
                if (Tools.isFastClick()) return;
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("appeal_type", "20");
                paramsMap.put("description", etCause.getText().toString());
                paramsMap.put("order_no", orderDetailJs.getBasicInformation().getOrder_no());
                // Only the selected rows are serialized, with every bean field that fastjson
                // writes.
                paramsMap.put("payerror_line", JSON.toJSONString(submitLine));
                paramsMap.put("img_url", Tools.toJson(images, 1));
                RetofitM.getInstance().request("/mapp/appeal/apply", paramsMap, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        // Only a result of 1 counts as success and closes the screen; any other
                        // result shows the server's message and keeps the form open.
                        if (simpleDataResult.getResult() == 1) {
                            Tools.showToast("申诉成功");
                            finish();
                        } else {
                            Tools.showToast(simpleDataResult.getMessage());
                        }
                    }
                });
                break;
        }
    }

    /**
     * Compares the two doubles exactly. The adapter uses the same test to hide the checkbox, and
     * onClick and select-all use it to keep such lines unselected.
     */
    private boolean isFullyRefunded(OrderDetailJs.LineInfoBean line) {
        return line.getRefund_amount() == line.getAmount();
    }

    /**
     * Uploads one local file and records its URL. Each upload uses its own presenter, so each
     * result reaches the callback that knows its local path.
     */
    private void uploadPicture(final String photoFilePath) {
        PhotoUpLoadPresenter presenter = new PhotoUpLoadPresenter(this);
        presenter.setOnUpLoadCallBack(new PhotoUpLoadPresenter.OnUpLoadCallBack() {

            @Override
            public void onStart() {
                // The shared loading dialog is shown at the start of each upload and dismissed on
                // that upload's success or error.
                loadingDialog.show();
            }

            @Override
            public void onProcess(int pec) {

            }

            @Override
            public void onError() {
                loadingDialog.disMiss();
            }

            @Override
            public void onSuccess(final String url) {
                // The list update and redraw run on OusiApplication.baseHandler instead of inside
                // the upload callback; the path captured here is recorded against the returned
                // URL.
                OusiApplication.baseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        images.add(url);
                        photosMap.put(url,photoFilePath);
                        loadingDialog.disMiss();
                        imageStatus();
                    }
                });
            }
        });
        // The 4 is passed to the presenter as is, the same value given to ImageUtils.loadPic.
        presenter.uploadPic(new File(photoFilePath), 4);
    }

    /**
     * Shows one row per order line with a checkbox; a row's selected flag lives on its bean, so
     * tv_submit reads the choices straight from getDataList.
     */
    class ErrorFoodAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<OrderDetailJs.LineInfoBean> dataList;

        public List<OrderDetailJs.LineInfoBean> getDataList() {
            return dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ErrorFoodViewHolder(getLayoutInflater().inflate(R.layout.item_error_food, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            OrderDetailJs.LineInfoBean temp = dataList.get(position);
            ErrorFoodViewHolder viewHolder = (ErrorFoodViewHolder) holder;
            viewHolder.tvLineName.setText(temp.getItem_name());
            // Sets a plain price first; the refund branch below may replace it with a
            // struck-through original price.
            viewHolder.tvLinePrice.setText(Tools.to2dotString(temp.getAmount()));

            double min_fee_criterion = temp.getOriginal_amount();
            double min_fee_weight_critrion = temp.getWeight();
            double temp_appeal_amount = temp.getAmount();

            BigDecimal min_fee_criterion_bd = new BigDecimal(min_fee_criterion);
            BigDecimal min_fee_weight_critrion_bd = new BigDecimal(min_fee_weight_critrion);
            BigDecimal temp_appeal_amount_bd = new BigDecimal(temp_appeal_amount);

            BigDecimal one_pice_price = new BigDecimal(0);
            // Price per gram = original amount / weight, to 4 decimals with HALF_UP. A zero weight
            // throws ArithmeticException, which is caught, leaving the price at 0. Example: 12.00
            // over 300 g gives 0.0400 per gram, so the 50 g price is 2.00.
            try {
                //原价  /  分量 = 一克的价格
                one_pice_price = min_fee_criterion_bd.divide(min_fee_weight_critrion_bd, 4, RoundingMode.HALF_UP);
            } catch (Exception e) {
            }
            double one_pice_price_one = one_pice_price.doubleValue();
            //那么 50 克的价格为
            double count_of_fifty_gram = 50 * one_pice_price_one;

            // Weighed items show weight and the price per 50 g; items with no positive weight show
            // their quantity in portions instead.
            if (min_fee_weight_critrion>0) {
                viewHolder.tvCount.setText(Tools.subZeroAndDot("" + temp.getWeight()) + "g×" + Tools.to2dotString(count_of_fifty_gram) + "元/50g");
            }else {
                viewHolder.tvCount.setText(temp.getQty()+"份");
            }
            viewHolder.ivCheck.setSelected(temp.isSelected());
            viewHolder.itemView.setOnClickListener(this);
            // The row's position is stored as its tag so the shared onClick can find the bean.
            viewHolder.itemView.setTag(position);

            // 退款金额 = 记录金额 时隐藏选择框
            if (temp.getRefund_amount()==temp.getAmount()){
                viewHolder.ivCheck.setVisibility(View.INVISIBLE);
            }else if (temp.getRefund_amount()<temp.getAmount()) {
                viewHolder.ivCheck.setVisibility(View.VISIBLE);
                // When the charged amount differs from the original, the original is shown struck
                // through using HTML <s>, followed by the charged amount.
                if (temp.getOriginal_amount()==temp.getAmount()){
                    // 原价 没变  进行常规操作 无需修改
                    viewHolder.tvLinePrice.setText(""+ Tools.to2dotString(temp.getAmount()));
                }else {
                    // 原价 发生变化
                    String oprice="<s>¥" + Tools.to2dotString(temp.getOriginal_amount()) + "</s>";
                    viewHolder.tvLinePrice.setText(Html.fromHtml(oprice + "&nbsp;&nbsp;&nbsp;&nbsp;" + "¥" + Tools.to2dotString(temp.getAmount())));
                }
            }
            // 默认不显示
            viewHolder.tvRefundAmount.setVisibility(View.GONE);
            if(temp.getRefund_amount()>0){
                // 显示金额
                viewHolder.tvRefundAmount.setVisibility(View.VISIBLE);
                viewHolder.tvRefundAmount.setText("  (已退款 "+Tools.to2dotString(temp.getRefund_amount())+")");
            }

        }

        @Override
        public int getItemCount() {
            // Returns 0 before setDataList has been called, so an early layout pass does not fail.
            return dataList == null ? 0 : dataList.size();
        }

        /**
         * Keeps the caller's list itself, not a copy, so changes the activity makes to it show
         * after the next notify.
         */
        public void setDataList(List<OrderDetailJs.LineInfoBean> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            int pos = (int) view.getTag();
            OrderDetailJs.LineInfoBean temp = dataList.get(pos);
            // Taps on fully refunded lines are ignored, matching their hidden checkbox.
            if (isFullyRefunded(temp)) return;
            temp.setSelected(!temp.isSelected());
            notifyDataSetChanged();
        }

        class ErrorFoodViewHolder extends RecyclerView.ViewHolder {
            private TextView tvLineName;
            private TextView tvLinePrice;
            private TextView tvRefundAmount;
            private TextView tvCount;
            private ImageView ivCheck;

            public ErrorFoodViewHolder(View itemView) {
                super(itemView);
                tvLineName = (TextView) itemView.findViewById(R.id.tv_line_name);
                tvLinePrice = (TextView) itemView.findViewById(R.id.tv_line_price);
                tvRefundAmount = (TextView) itemView.findViewById(R.id.tv_refund_amount);
                tvCount = (TextView) itemView.findViewById(R.id.tv_count);
                ivCheck = (ImageView) itemView.findViewById(R.id.iv_check);
            }
        }

    }

}
