/*
 * Screen for creating a new set meal or editing an existing one. It opens in edit mode when the
 * intent carries a "setMealUpJs" extra. In that case the fields are pre-filled and the "save and
 * continue" item is hidden. The food group, food items and unit are chosen in picker screens
 * started for a result, and onActivityResult stores each choice in a field. A photo is uploaded as
 * soon as it is picked, and the returned URL is kept for the submit. On submit, onClick checks the
 * inputs, builds a SetMealUpJs and posts it to the add or the update endpoint.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.ProFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.SetMealUpJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelAddSetMealActivity extends BaseActivityNew implements View.OnClickListener, View.OnFocusChangeListener {
    @BindView(R.id.tv_tao_can_fen_lei)
    TextView tvTaoCanFenLei;
    @BindView(R.id.ll_item_tao_can_fen_lei)
    LinearLayout llItemTaoCanFenLei;
    @BindView(R.id.et_tao_can_name)
    EditText etTaoCanName;
    @BindView(R.id.tv_item_add_food)
    TextView tvItemAddFood;
    @BindView(R.id.ll_item_add_food)
    LinearLayout llItemAddFood;
    @BindView(R.id.tv_trans_pic)
    TextView tvTransPic;
    @BindView(R.id.iv_food_pic)
    ImageView ivFoodPic;
    @BindView(R.id.cv_food_pic)
    CardView cvFoodPic;
    @BindView(R.id.ll_item_up_load_pic)
    LinearLayout llItemUpLoadPic;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_item_unit)
    LinearLayout llItemUnit;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.et_gift)
    EditText etGift;
    @BindView(R.id.tv_save_and_back)
    TextView tvSaveAndBack;
    @BindView(R.id.ll_save_and_back)
    LinearLayout llSaveAndBack;
    @BindView(R.id.tv_save_and_continue)
    TextView tvSaveAndContinue;
    @BindView(R.id.ll_save_and_continue)
    LinearLayout llSaveAndContinue;
    @BindView(R.id.view_right)
    View view_right;
    /**
     * Non-null only in edit mode; onClick reads it to choose between the update and the add
     * request.
     */
    private SetMealUpJs setMealUpJs;
    private PhotoUpLoadPresenter photoUpLoadPresenter;
    private String photoFilePath;
    private String foodImageUrl;
    /**
     * The dishes in the meal, filled from the picker result or, in edit mode, from the existing
     * meal lines; null means nothing has been chosen yet.
     */
    private List<SkuJs> skuJsList;
    private ProFoodGroupJs proFoodGroupJs;
    private UnitJs unitJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_add_set_meal);
        ButterKnife.bind(this);
        // Also sets up the base-class title bar: the menu button closes the screen and the
        // right-hand text becomes the "提交" action.
        tvTitle.setText(getIntent().getStringExtra("strtitle"));
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvRefTime.setText("提交");
        tvRefTime.setOnClickListener(this);
        llItemTaoCanFenLei.setOnClickListener(this);
        llItemAddFood.setOnClickListener(this);
        llItemUpLoadPic.setOnClickListener(this);
        llItemUnit.setOnClickListener(this);
        photoUpLoadPresenter = new PhotoUpLoadPresenter(this);

        etDesc.setOnFocusChangeListener(this);
        etGift.setOnFocusChangeListener(this);
        etPrice.setOnFocusChangeListener(this);
        etTaoCanName.setOnFocusChangeListener(this);
        tvSaveAndBack.setOnClickListener(this);
        tvSaveAndContinue.setOnClickListener(this);



        // In add mode the group comes from a JSON string extra and its name is shown; edit mode
        // overwrites both below.
        String foodGroupJs = getIntent().getStringExtra("foodGroupJs");
        proFoodGroupJs = JSON.parseObject(foodGroupJs, ProFoodGroupJs.class);
        tvTaoCanFenLei.setText(proFoodGroupJs.getFoodgrorp_name());
        tvTaoCanFenLei.setTextColor(getResources().getColor(R.color.black_98));
        setMealUpJs = (SetMealUpJs) getIntent().getSerializableExtra("setMealUpJs");
        if(setMealUpJs != null){

            // Edit mode hides the save-and-continue item and gives view_right zero base size with
            // weight 2, so its width comes only from the weight.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0, 0);
            layoutParams.weight=2;
            view_right.setLayoutParams(layoutParams);
            llSaveAndContinue.setVisibility(View.GONE);



            tvTaoCanFenLei.setText(setMealUpJs.getFoodgroup_name());
            etTaoCanName.setText(setMealUpJs.getMeal_name());
            tvItemAddFood.setText(setMealUpJs.getProduct_name());
            ImageUtils.loadPic(setMealUpJs.getImg_url(), 5, ivFoodPic);
            tvUnit.setText(setMealUpJs.getUnit_name());
            etPrice.setText(setMealUpJs.getPrice() + "");
            etDesc.setText(setMealUpJs.getDescription());
            etGift.setText(setMealUpJs.getGifts());
            // Only the group id is kept, which is all that submit reads from proFoodGroupJs.
            proFoodGroupJs = new ProFoodGroupJs();
            proFoodGroupJs.setFoodgrorp_id(setMealUpJs.getFoodgroup_id());

            List<SetMealUpJs.ReserveMealLineBean> reserveMealLine = setMealUpJs.getReserveMealLine();
            // Converts the stored meal lines to SkuJs, the same shape the dish picker returns;
            // submit converts them back field by field.
            skuJsList = new ArrayList<>();
            for(int i = 0; i < reserveMealLine.size(); i++){
                SetMealUpJs.ReserveMealLineBean reserveMealLineBean = reserveMealLine.get(i);
                SkuJs skuJs = new SkuJs();
                skuJs.setProduct_name(reserveMealLineBean.getSku_name());
                skuJs.setProduct_id(reserveMealLineBean.getSku_id());
                skuJs.setProduct_code(reserveMealLineBean.getCode());
                skuJs.setPrice(reserveMealLineBean.getOriginal_price());
                skuJsList.add(skuJs);
            }

            // Keeps the existing image URL, so an unchanged image is sent again on update unless a
            // new upload replaces it.
            foodImageUrl = setMealUpJs.getImg_url();

            // Like the group, the unit keeps only its id, which is enough for the request
            // parameters.
            unitJs = new UnitJs();
            unitJs.setUnit_id(setMealUpJs.getUnit_id());
            tvTaoCanFenLei.setTextColor(getResources().getColor(R.color.black_98));
            tvItemAddFood.setTextColor(getResources().getColor(R.color.black_98));
            tvUnit.setTextColor(getResources().getColor(R.color.black_98));
        }

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()){
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_item_tao_can_fen_lei:
                // The request codes 10333, 10334 and 10444 must match the checks in
                // onActivityResult.
                startActivityForResult(new Intent(this, SelectFoodGroupActivity.class), 10333);
                break;
            case R.id.ll_item_add_food:
                // A new meal sends an empty meal_id; edit mode passes the current meal's id to the
                // dish picker.
                String meal_id = "";
                if(setMealUpJs != null){
                    meal_id = setMealUpJs.getMeal_id();
                }
                startActivityForResult(new Intent(this, AddFoodForSetMealActivity.class).putExtra("meal_id", meal_id + ""), 10334);
                break;
            case R.id.ll_item_up_load_pic:
                photoUpLoadPresenter.showDialog(new PhotoUpLoadPresenter.OnPhotoResultListener() {
                    @Override
                    public void onReturnPhotoPath(String path) {
                        // The card view is shown before the upload finishes; the image itself is
                        // loaded when the upload succeeds.
                        SelAddSetMealActivity.this.photoFilePath = path;
                        tvTransPic.setVisibility(View.GONE);
                        cvFoodPic.setVisibility(View.VISIBLE);
                        uploadPicture();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.ll_item_unit:
                startActivityForResult(new Intent(this, SelectUnitActivity.class), 10444);
                break;
            // Both save buttons share this path; the captured view v later decides how the screen
            // closes after a successful add.
            case R.id.tv_save_and_back:
            case R.id.tv_save_and_continue:
                // This local object shadows the field, so the edit-mode check below must use
                // this.setMealUpJs.
                SetMealUpJs setMealUpJs = new SetMealUpJs();
                String desc = etDesc.getText().toString();
                // Description and gifts are optional: blank text is left unset, while non-blank
                // text is sent untrimmed.
                if(!TextUtils.isEmpty(desc.trim())){
                    setMealUpJs.setDescription(desc);
                }

                String gift = etGift.getText().toString();
                if(!TextUtils.isEmpty(gift.trim())){
                    setMealUpJs.setGifts(gift);
                }

                String price = etPrice.getText().toString();
                // Empty text, or text that is not a number, asks for the price again.
                if(TextUtils.isEmpty(price)){
                    Tools.showToast("请输入价格");
                    return;
                }
                try {
                    setMealUpJs.setPrice(Double.parseDouble(price));
                } catch (NumberFormatException e) {
                    Tools.showToast("请输入价格");
                    return;
                }
                // Checks run in order: price, name, dishes, group, then unit. The first failure
                // shows its toast and returns, so only one message appears at a time.
                String etTaoCanNameStr = etTaoCanName.getText().toString();
                if(TextUtils.isEmpty(etTaoCanNameStr.trim())){
                    Tools.showToast("请输入套餐名");
                    return;
                }
                setMealUpJs.setMeal_name(etTaoCanNameStr);

                // The image is optional; img_url is set only after an upload or when an existing
                // meal has one.
                String finalFoodImageUrl = this.foodImageUrl;
                if(!TextUtils.isEmpty(finalFoodImageUrl)){
                    setMealUpJs.setImg_url(finalFoodImageUrl);
                }
                ArrayList<SetMealUpJs.ReserveMealLineBean> reserveMealLineBeans = new ArrayList<>();
                // Only a null list is rejected; an empty list from the picker passes and produces
                // zero meal lines.
                if(skuJsList == null){
                    Tools.showToast("请选择套餐包含的菜品");
                    return;
                }
                for(int i = 0; i < skuJsList.size(); i++){
                    SetMealUpJs.ReserveMealLineBean reserveMealLineBean = new SetMealUpJs.ReserveMealLineBean();
                    reserveMealLineBean.setSku_name(skuJsList.get(i).getProduct_name());
                    reserveMealLineBean.setSku_id(skuJsList.get(i).getProduct_id());
                    reserveMealLineBean.setOriginal_price(skuJsList.get(i).getPrice());
                    reserveMealLineBean.setCode(skuJsList.get(i).getProduct_code());
                    reserveMealLineBeans.add(reserveMealLineBean);
                }

                setMealUpJs.setReserveMealLine(reserveMealLineBeans);
                if(proFoodGroupJs == null){
                    Tools.showToast("请选择套餐分类");
                    return;
                }
                if(unitJs == null){
                    Tools.showToast("请选择单位");
                    return;
                }
                if(this.setMealUpJs == null){

                    // The add request also sends the current store's wh_id as store_id, which the
                    // update request does not send.
                    Map<String, String> prarms = new HashMap<>();
                    prarms.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());
                    prarms.put("foodgroup_id", proFoodGroupJs.getFoodgrorp_id());
                    prarms.put("unit_id", unitJs.getUnit_id());
                    // The meal object goes as a JSON string in "data", while the group and unit
                    // ids travel as separate parameters.
                    prarms.put("data", JSON.toJSONString(setMealUpJs));
                    RetofitM.getInstance().request("/mapp/product/meal/add", prarms, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // A result of 1 means success; any other value shows the server's
                            // message and keeps the screen open.
                            if(result.getResult() == 1){
                                if(v.getId() == R.id.tv_save_and_back){
                                    setResult(RESULT_OK);
                                    finish();
                                }else {
                                    // The "continue" extra tells the caller that the user pressed
                                    // save-and-continue rather than save-and-back.
                                    setResult(RESULT_OK, new Intent().putExtra("continue", "continue_add_meal_set"));
                                    finish();
                                }

                            }else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });

                }else {

                    // The update is matched by the original meal's id, copied onto the new object.
                    setMealUpJs.setMeal_id(this.setMealUpJs.getMeal_id());
                    Map<String, String> prarms = new HashMap<>();
                    prarms.put("foodgroup_id", proFoodGroupJs.getFoodgrorp_id());
                    prarms.put("unit_id", unitJs.getUnit_id());
                    prarms.put("data", JSON.toJSONString(setMealUpJs));
                    RetofitM.getInstance().request("/mapp/product/meal/update", prarms, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            if(result.getResult() == 1){
                                // Edit mode hides save-and-continue, so an update always closes
                                // with a plain RESULT_OK.
                                setResult(RESULT_OK);
                                finish();
                            }else {
                                Tools.showToast(result.getMessage());
                            }
                        }
                    });

                }
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers are ignored, so earlier choices stay in place.
        if(resultCode == RESULT_OK){
            if(requestCode == 10333){
                proFoodGroupJs = (ProFoodGroupJs) data.getSerializableExtra("proFoodGroupJs");
                tvTaoCanFenLei.setText("" + proFoodGroupJs.getFoodgrorp_name());
                tvTaoCanFenLei.setTextColor(getResources().getColor(R.color.black_98));
            }

            if(requestCode == 10334){
                String selectedSku = data.getStringExtra("selectedSku");
                skuJsList = JSON.parseArray(selectedSku, SkuJs.class);
                // An empty or null selection restores the placeholder text in the grey colour, and
                // skuJsList keeps that empty or null value.
                if(skuJsList == null || skuJsList.size() == 0){
                    tvItemAddFood.setText("请选择菜品");
                    tvItemAddFood.setTextColor(getResources().getColor(R.color.black_26));
                    return;
                }
                // Joins the dish names with "/" and then drops the trailing slash. For example,
                // "Rice" and "Soup" give "Rice/Soup/", which becomes "Rice/Soup".
                String str = "";
                for(int i = 0; i < skuJsList.size(); i++){
                    str += skuJsList.get(i).getProduct_name() + "/";
                }
                str = str.substring(0, str.length() - 1);
                tvItemAddFood.setText(str);
                tvItemAddFood.setTextColor(getResources().getColor(R.color.black_98));
            }


            if(requestCode == 10444){
                unitJs = (UnitJs) data.getSerializableExtra("unitJs");
                tvUnit.setText("" + unitJs.getUnit_name());
                tvUnit.setTextColor(getResources().getColor(R.color.black_87));
            }
        }
    }

    /**
     * Uploads the file at photoFilePath, passing 5 to uploadPic, and registers the progress
     * callbacks. The loading dialog is shown on start and dismissed on error or success.
     */
    private void uploadPicture() {
        File file = new File(photoFilePath);
        photoUpLoadPresenter.uploadPic(file, 5);
        photoUpLoadPresenter.setOnUpLoadCallBack(new PhotoUpLoadPresenter.OnUpLoadCallBack() {
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onProcess(int process) {

            }

            @Override
            public void onError() {
                loadingDialog.disMiss();
            }

            @Override
            public void onSuccess(String imgUrl) {
                // The URL is stored before the UI work is posted, so a submit made right after
                // sees the new image.
                foodImageUrl = imgUrl;
                // The toast, dialog dismissal and image load are posted through
                // OusiApplication.baseHandler instead of running in the callback itself.
                OusiApplication.baseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast("上传成功");
                        loadingDialog.disMiss();
                        ImageUtils.loadPic(foodImageUrl, 5, ivFoodPic);
                    }
                });
            }
        });
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()){
            case R.id.et_desc:
                if(hasFocus){
                    etDesc.setHint("");
                }else {
                    etDesc.setHint("请输入套餐描述");
                }
                break;
            case R.id.et_gift:
                if(hasFocus){
                    etGift.setHint("");
                }else {
                    etGift.setHint("请输入套餐赠品");
                }
                break;
            case R.id.et_price:
                if(hasFocus){
                    etPrice.setHint("");
                }else {
                    etPrice.setHint("请输入套餐原价");
                }
                break;
            case R.id.et_tao_can_name:
                if(hasFocus){
                    etTaoCanName.setHint("");
                }else {
                    etTaoCanName.setHint("请输入套餐名称");
                }
                break;
        }
    }
}
