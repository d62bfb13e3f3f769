/*
 * Runs one screen that creates a new dish or edits an existing one, all held in the shared static
 * draft addProductUp2. onCreate takes the draft from the intent (edit mode) or builds a fresh one
 * seeded with the passed food group (create mode). After that, text watchers, tab and page
 * changes, child-screen results and the photo upload callback write into the draft. upDateUIData
 * redraws the form from the draft and hands it to the four pager views. Saving checks the fields
 * that the current dish type needs, then posts the draft's string form to the add or update
 * endpoint. The static helpers at the end turn prices into each other using the stored price
 * formula.
 */
package com.evtenix.ousicanteen.activitys.dishesmanager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.naturs.logger.Logger;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews.AddDishesBaseView;
import com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews.SpecificationsView;
import com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews.StandarAndWeightView;
import com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews.StandardView;
import com.evtenix.ousicanteen.activitys.dishesmanager.pagerviews.WeighView;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.PhotoUpLoadPresenter;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelectFoodGroupActivity;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.SelectUnitActivity;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.AddProductUp2;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.PriceFormulaJs;
import com.evtenix.ousicanteen.http.entity.ProFoodGroupJs;
import com.evtenix.ousicanteen.http.entity.PropertyJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加菜品
 */
public class AddDishesActivity extends BaseActivityNew implements View.OnClickListener, OnTabSelectListener, ViewPager.OnPageChangeListener {


    private EditText etFoodName;
    private RelativeLayout rlItemFoodGroup;
    private TextView tvFoodGroupDesc;
    private ImageView ivArrow;
    private TextView tvFoodGroup;
    private EditText etFoodNickName;
    private LinearLayout llItemUpLoadPic;
    private TextView tvTransPic;
    private CardView cvFoodPic;
    private ImageView ivFoodPic;
    private LinearLayout llItemUnit;
    private TextView tvUnit;
    private LinearLayout llItemRecipe;
    private TextView tvRecipe;
    private ViewPager vpContainer;
    private SegmentTabLayout tlType;
    /**
     * Pager pages in tab order. Index i holds the editor for dish type i + 1, so index 1 must stay
     * the SpecificationsView that the multi-spec save branch casts to.
     */
    private List<AddDishesBaseView> mViewList;
    /**
     * Local path of the picture the user just chose. It is read only by uploadPicture.
     */
    private String photoFilePath;
    private PhotoUpLoadPresenter photoUpLoadPresenter;
    /**
     * Server path returned by the last successful upload, copied into the draft's img_url on the
     * handler post.
     */
    private String foodImageUrl;
    private FoodGroupJs foodGroupJs;
    private View tv_save_and_back;
    private View tv_save_and_continue;
    /**
     * The draft being edited. Every listener reads this field when it runs, not when it was
     * created, so code that replaces the object ("continue adding", some child results) sends
     * later edits to the new object.
     */
    public static AddProductUp2 addProductUp2;

    /**
     * The resultCode argument is used as the request code of startActivityForResult, so it is what
     * the caller's onActivityResult will see as requestCode. The group goes over as a JSON string,
     * and the draft as a Serializable extra only when it is non-null.
     */
    public static void start(BaseActivityNew mActivity, AddProductUp2 addProductUp2, ProFoodGroupJs foodGroupJs, String strTitle, int resultCode) {

        // Round-trips the group through JSON to get a separate ProFoodGroupJs, then clears its
        // skus so the SKU list is not put into the intent.
        ProFoodGroupJs proFoodGroupJs = JSON.parseObject(Tools.toJson(foodGroupJs, 1), ProFoodGroupJs.class);
        proFoodGroupJs.setSkus(null);
        Intent intent = new Intent(mActivity, AddDishesActivity.class);
        if (addProductUp2 != null)
            intent.putExtra("addProductUp", addProductUp2);
        intent.putExtra("foodGroupJs", Tools.toJson(proFoodGroupJs, 1));
        intent.putExtra("strtitle", strTitle);
        mActivity.startActivityForResult(intent, resultCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before findViews and before the mainMenu and tvTitle fields from the
        // base class are touched.
        setContentView(R.layout.activity_add_dishes);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText(getIntent().getStringExtra("strtitle"));

        photoUpLoadPresenter = new PhotoUpLoadPresenter(this);
        // The group arrives as a JSON string and is read back here as FoodGroupJs, the type used
        // to seed a new draft.
        foodGroupJs = JSON.parseObject(getIntent().getStringExtra("foodGroupJs"), FoodGroupJs.class);
        // A null extra means create mode and a non-null one means edit mode. isUpdate records
        // which one applies below.
        addProductUp2 = (AddProductUp2) getIntent().getSerializableExtra("addProductUp");

        // Views must be bound first, because the pager, tab layout and listeners below all use
        // them.
        findViews();
        mViewList = new ArrayList<>();
        mViewList.add(new StandardView(this));
        mViewList.add(new SpecificationsView(this));
        mViewList.add(new WeighView(this));
        mViewList.add(new StandarAndWeightView(this));

        AddDishesPagerAdapter addDishesPagerAdapter = new AddDishesPagerAdapter(this, mViewList);
        vpContainer.setAdapter(addDishesPagerAdapter);
        // The four titles must line up with mViewList. Tab position p maps to page p and to dish
        // type p + 1.
        tlType.setTabData(new String[]{"标准", "多规格", "称重", "标准/称重"});
        tlType.setOnTabSelectListener(this);
        vpContainer.addOnPageChangeListener(this);

        if (addProductUp2 != null) {
            isUpdate = true;
        } else {
            isUpdate = false;
            // A new draft starts with activity 1 and, when a group was passed, with that group's
            // id, name and type.
            addProductUp2 = new AddProductUp2();
            addProductUp2.setActivity(1);
            if (foodGroupJs != null) {
                addProductUp2.setFoodgrorp_id(foodGroupJs.getFoodgrorp_id());
                addProductUp2.setFoodgrorp_name(foodGroupJs.getFoodgrorp_name());
                addProductUp2.setFoodgrorp_type(foodGroupJs.getType());
                tvFoodGroup.setText(foodGroupJs.getFoodgrorp_name());
            }
            tvFoodGroup.setTextColor(getResources().getColor(R.color.black));
            tvTransPic.setVisibility(View.VISIBLE);
            ivFoodPic.setVisibility(View.INVISIBLE);
            cvFoodPic.setVisibility(View.INVISIBLE);

        }

        rlItemFoodGroup.setOnClickListener(this);
        llItemUpLoadPic.setOnClickListener(this);
        llItemUnit.setOnClickListener(this);
        llItemRecipe.setOnClickListener(this);
        tv_save_and_back.setOnClickListener(this);
        tv_save_and_continue.setOnClickListener(this);


        // Each keystroke in the short-name field is copied straight into the draft. This means the
        // later setText calls in upDateUIData also write the same value back.
        etFoodNickName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    addProductUp2.setProduct_for_short(s.toString());
                } catch (Exception e) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same live copy for the dish name, which the save check reads from the draft, not from
        // the EditText.
        etFoodName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    addProductUp2.setProduct_name(s.toString());
                } catch (Exception e) {

                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Runs last, after mViewList and every listener exist, so the form and all four pages show
        // the draft.
        upDateUIData(addProductUp2);
    }

    /**
     * Redraws every form field from the given draft and pushes the draft into each pager view. It
     * is called on create, after each accepted child result and after a "continue adding" reset.
     */
    private void upDateUIData(AddProductUp2 addProductUp2) {
        etFoodName.setText(addProductUp2.getProduct_name()); // 名称
        tvFoodGroup.setText(addProductUp2.getFoodgrorp_name()); // 菜品分类
        tvFoodGroup.setTextColor(getResources().getColor(R.color.black));
        etFoodNickName.setText(addProductUp2.getProduct_for_short());

        // Both branches call loadPic. Only visibility differs: the placeholder text shows when
        // there is no image URL and the card shows when there is one.
        if (!TextUtils.isEmpty(addProductUp2.getImg_url())) {
            ImageUtils.loadPic(addProductUp2.getImg_url(), 5, ivFoodPic);
            tvTransPic.setVisibility(View.INVISIBLE);
            ivFoodPic.setVisibility(View.VISIBLE);
            cvFoodPic.setVisibility(View.VISIBLE);
        } else {
            ImageUtils.loadPic(addProductUp2.getImg_url(), 5, ivFoodPic);
            tvTransPic.setVisibility(View.VISIBLE);
            ivFoodPic.setVisibility(View.INVISIBLE);   // 菜品图片
            cvFoodPic.setVisibility(View.INVISIBLE);   // 菜品图片
        }

        tvUnit.setText(addProductUp2.getUnit_name()); // 单位
        // A unit name that is empty or is the literal text "null" counts as not chosen, and the
        // grey "请选择" prompt is shown instead.
        if (!TextUtils.isEmpty(addProductUp2.getUnit_name()) && !addProductUp2.getUnit_name().equals("null")) {
            tvUnit.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvUnit.setTextColor(Color.parseColor("#bebebe"));
            tvUnit.setText("请选择");
        }


        // Joins material names with "/" and then drops the trailing slash. For example, boms rice
        // and egg give "rice/egg/" and then "rice/egg". An empty list leaves empty black text.
        // Only a null list shows the grey prompt.
        if (addProductUp2.getBoms() != null) {
            String recipeStr = "";
            for (int i = 0; i < addProductUp2.getBoms().size(); i++) {
                recipeStr = recipeStr + addProductUp2.getBoms().get(i).getMaterial_name() + "/";
            }
            if (!TextUtils.isEmpty(recipeStr)) {
                recipeStr = recipeStr.substring(0, recipeStr.length() - 1);
            }
            tvRecipe.setText(recipeStr); // 配方
            tvRecipe.setTextColor(getResources().getColor(R.color.black));
        } else {
            tvRecipe.setText("请设置配方"); // 配方
            tvRecipe.setTextColor(Color.parseColor("#bebebe"));
        }

        // A dish type of 0 means none has been set yet. It becomes 1 (standard) and is written
        // back so the save checks see a real type.
        int productDishType = addProductUp2.getProduct_dish_type();
        if (productDishType == 0) {
            productDishType = 1;
            addProductUp2.setProduct_dish_type(productDishType);
        }

        // Types 1 to 4 become tab and page index 0 to 3. Setting the page can also fire
        // onPageSelected, which writes the same type back.
        tlType.setCurrentTab(productDishType - 1);
        vpContainer.setCurrentItem(productDishType - 1);

        for (int i = 0; i < mViewList.size(); i++) {
            mViewList.get(i).setValue(addProductUp2);
        }
    }

    /**
     * Selects the endpoint in onClick. It is cleared after any successful save, so saves after
     * "continue adding" create new dishes.
     */
    private boolean isUpdate;

    @Override
    public void onClick(final View view) {
        // Clicks that come too soon after the previous one are dropped here, so double taps do not
        // post twice.
        if (Tools.isFastClick()) return;
        switch (view.getId()) {
            case R.id.main_menu:
                onBackPressed();
                break;
            case R.id.rl_item_food_group: {
                startActivityForResult(new Intent(AddDishesActivity.this, SelectFoodGroupActivity.class), 10333);
            }
            break;
            case R.id.ll_item_up_load_pic: {    // 菜品图片
                photoUpLoadPresenter.showDialog(new PhotoUpLoadPresenter.OnPhotoResultListener() {
                    @Override
                    public void onReturnPhotoPath(String photoPath) {
                        photoFilePath = photoPath;
                        tvTransPic.setVisibility(View.GONE);
                        cvFoodPic.setVisibility(View.VISIBLE);
                        uploadPicture();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
            break;
            case R.id.ll_item_unit: { // 单位
                startActivityForResult(new Intent(this, SelectUnitActivity.class), 10444);
            }
            break;
            case R.id.ll_item_recipe: { // 配方
                startActivityForResult(new Intent(AddDishesActivity.this, RecipeMainActivity.class).putExtra("addProductUp2", addProductUp2), 11111);
            }
            break;
            case R.id.tv_save_and_back:  // 保存并返回
            case R.id.tv_save_and_continue: { //保存并继续添加

                // The checks run in order and the first failure shows a toast and stops the save.
                // Name and group are needed for every dish type.
                if (TextUtils.isEmpty(addProductUp2.getProduct_name())) {
                    Tools.showToast("请填写菜品名称");
                    return;
                }

                if (TextUtils.isEmpty(addProductUp2.getFoodgrorp_id())) {
                    Tools.showToast("请选择菜品分类");
                    return;
                }


                // Standard dish: the price is formatted to two decimals and then parsed. A blank
                // result, a value of 0 or less, or a parse failure all count as "no price".
                if (addProductUp2.getProduct_dish_type() == 1) {
                    String productPrice = Tools.to2dotString(addProductUp2.getProduct_price());
                    try {
                        if (TextUtils.isEmpty(productPrice) || Double.parseDouble(productPrice) <= 0) {
                            Tools.showToast("请设置菜品价格");
                            return;
                        }
                    } catch (Exception e) {
                        Tools.showToast("请设置菜品价格");
                        return;
                    }
                }
                // Multi-spec dish: the SKU list is taken from the spec page's selected adapter at
                // save time. A missing adapter or an empty list blocks the save.
                if (addProductUp2.getProduct_dish_type() == 2) {  // 多规格菜品

                    SpecificationsView specificationsView = (SpecificationsView) mViewList.get(1);
                    if (specificationsView.getSelectedGuigeAdapter() == null) {
                        Tools.showToast("请设置规格");
                        return;
                    }
                    addProductUp2.setSkus(specificationsView.getSelectedGuigeAdapter().getDataList());
                    if (addProductUp2.getSkus() == null || addProductUp2.getSkus().size() == 0) {
                        Tools.showToast("请设置规格");
                        return;
                    }
                }
                // Weighed dish: a settlement_type of 0 means no pricing method was chosen, and
                // fifty_g_price must be above 0.
                if (addProductUp2.getProduct_dish_type() == 3) {  // 称重菜品
                    if (addProductUp2.getSettlement_type() == 0) {
                        Tools.showToast("请选择计价方式");
                        return;
                    }

                    try {
                        if (addProductUp2.getFifty_g_price() <= 0) {
                            Tools.showToast("请填写原价");
                            return;
                        }
                    } catch (Exception e) {
                        Tools.showToast("请填写原价");
                        return;
                    }

                }

                // Standard/weighed dish needs both a pricing method and positive fifty_g_price and
                // product_price. Both failures show the same toast.
                if (addProductUp2.getProduct_dish_type() == 4) {  // 标准/称重菜品
                    if (addProductUp2.getSettlement_type() == 0) {
                        Tools.showToast("请选择计价方式");
                        return;
                    }

                    try {
                        if (addProductUp2.getFifty_g_price() <= 0) {
                            Tools.showToast("请填写原价");
                            return;
                        }

                        if (addProductUp2.getProduct_price() <= 0) {
                            Tools.showToast("请填写原价");
                            return;
                        }
                    } catch (Exception e) {
                        Tools.showToast("请填写原价");
                        return;
                    }
                }


                Logger.e(addProductUp2.toString());
                Map<String, String> map = new HashMap<>();

                // The current store's wh_id is put on the draft before it is turned into a string,
                // so it goes into the payload.
                addProductUp2.setStore_id(SharePreUtil.getInstance().getCurStore().getWh_id());
                // The draft's toString output is sent as the single form field "data", the same
                // text logged just above.
                map.put("data", addProductUp2.toString() + "");
                String url = isUpdate ? "/mapp/product/updateProduct" : "/mapp/product/addProduct";
                // The response callback reads the clicked view, which is why view is final, to
                // decide between closing and resetting.
                RetofitM.getInstance().post(url, map, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        if (result.getResult() == 1) {  // 保存成功

                            // "Save and back" closes with RESULT_OK. "Continue" keeps only the
                            // group id, name and type, resets everything else (activity back to
                            // 1, as for a new draft), and redraws.
                            if (view.getId() == R.id.tv_save_and_back) {
                                onBackPressed();
                            } else {
                                // 保留分类，其余清空以便继续添加
                                String foodgrorp_name = addProductUp2.getFoodgrorp_name();
                                String foodgrorp_id = addProductUp2.getFoodgrorp_id();
                                int foodgrorp_type = addProductUp2.getFoodgrorp_type();
                                AddProductUp2 addProductUp2Temp = new AddProductUp2();
                                addProductUp2Temp.setActivity(1);
                                addProductUp2Temp.setFoodgrorp_type(foodgrorp_type);
                                addProductUp2Temp.setFoodgrorp_name(foodgrorp_name);
                                addProductUp2Temp.setFoodgrorp_id(foodgrorp_id);
                                addProductUp2 = addProductUp2Temp;

                                upDateUIData(addProductUp2);
                                Tools.showToast("添加成功");
                            }
                            // After a save the screen is in create mode for the fresh draft. In
                            // the back case the activity is finishing anyway.
                            isUpdate = false;

                        } else {
                            // On a non-1 result the draft stays as it is and the server's message
                            // is shown, so the user can fix it and save again.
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

        // Cancelled or failed child screens are ignored and the draft stays unchanged.
        if (resultCode == RESULT_OK) {

            // This result replaces the whole draft with a parsed JSON copy and redraws at once.
            // The early return skips the other branches.
            if (requestCode == 10999) {
                addProductUp2 = JSON.parseObject(data.getStringExtra("addProductUp2"), AddProductUp2.class);
                upDateUIData(addProductUp2);
                return;
            }
            if (requestCode == 11111) { // 配方
                // The recipe screen gets the draft as an extra and returns an edited draft, which
                // replaces the current object as a whole.
                addProductUp2 = (AddProductUp2) data.getSerializableExtra("addProductUp2");
            }
            if (requestCode == 10444) { // 单位
                UnitJs result = (UnitJs) data.getSerializableExtra("unitJs");
                // The unit id is stored in the draft as a string.
                addProductUp2.setUnit_id(result.getUnit_id() + "");
                addProductUp2.setUnit_name(result.getUnit_name());
            }

            if (requestCode == 10333) { // 菜品分类
                ProFoodGroupJs proFoodGroupJs = (ProFoodGroupJs) data.getSerializableExtra("proFoodGroupJs");
                addProductUp2.setFoodgrorp_id(proFoodGroupJs.getFoodgrorp_id());
                addProductUp2.setFoodgrorp_name(proFoodGroupJs.getFoodgrorp_name());
                addProductUp2.setFoodgrorp_type(proFoodGroupJs.getType());
            }
            if (requestCode == 11001) {
                // The flag falls back to 1 when the extra is missing. The date is stored as
                // returned, which may be null.
                int isMealActivity = data.getIntExtra("isMealActivity", 1);
                String reserve_date = data.getStringExtra("activity_date");
                addProductUp2.setActivity(isMealActivity);
                addProductUp2.setReserve_date(reserve_date);
            }

            if (requestCode == 11000) {
                // For each selected property, rebuilds propertyValue as new beans copying only
                // activity, value_id and value_name from its product property values. The parsed
                // list, with those fields filled in, becomes the draft's flavor.
                List<PropertyJs> propertyJss = JSON.parseArray(data.getStringExtra("selectedProperty"), PropertyJs.class);
                List<PropertyJs> propertyJsTempList = new ArrayList<>();

                for (int i = 0; i < propertyJss.size(); i++) {
                    PropertyJs propertyJs = propertyJss.get(i);
                    propertyJs.propertyValue = new ArrayList<>();

                    List<PropertyJs.ProductPropertyValuesBean> productPropertyValues = propertyJs.getProductPropertyValues();
                    for (int j = 0; j < productPropertyValues.size(); j++) {
                        PropertyJs.ProductPropertyValuesBean productPropertyValuesBean = productPropertyValues.get(j);
                        PropertyJs.ProductPropertyValuesBean productPropertyValuesBeanTemp = new PropertyJs.ProductPropertyValuesBean();
                        productPropertyValuesBeanTemp.setActivity(productPropertyValuesBean.getActivity());
                        productPropertyValuesBeanTemp.setValue_id(productPropertyValuesBean.getValue_id());
                        productPropertyValuesBeanTemp.setValue_name(productPropertyValuesBean.getValue_name());
                        propertyJs.propertyValue.add(productPropertyValuesBeanTemp);
                    }
                    propertyJsTempList.add(propertyJs);
                }

                addProductUp2.setFlavor(propertyJss);
            }


            // One redraw covers every branch above except the early-returning full-draft case.
            upDateUIData(addProductUp2);

        }
    }

    /**
     * 查找控件
     */
    private void findViews() {
        etFoodName = findViewById(R.id.et_food_name);
        rlItemFoodGroup = findViewById(R.id.rl_item_food_group);
        tvFoodGroupDesc = findViewById(R.id.tv_food_group_desc);
        ivArrow = findViewById(R.id.iv_arrow);
        tvFoodGroup = findViewById(R.id.tv_food_group);
        etFoodNickName = findViewById(R.id.et_food__nick_name);
        llItemUpLoadPic = findViewById(R.id.ll_item_up_load_pic);
        tvTransPic = findViewById(R.id.tv_trans_pic);
        cvFoodPic = findViewById(R.id.cv_food_pic);
        ivFoodPic = findViewById(R.id.iv_food_pic);
        llItemUnit = findViewById(R.id.ll_item_unit);
        tvUnit = findViewById(R.id.tv_unit);
        llItemRecipe = findViewById(R.id.ll_item_recipe);
        tvRecipe = findViewById(R.id.tv_recipe);
        vpContainer = findViewById(R.id.vp_container);
        tlType = findViewById(R.id.tl_type);
        tv_save_and_back = findViewById(R.id.tv_save_and_back);
        tv_save_and_continue = findViewById(R.id.tv_save_and_continue);

    }

    @Override
    public void onBackPressed() {
        // Leaving always reports RESULT_OK, whether or not anything was saved. "Save and back"
        // also leaves through here.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onTabSelect(int position) {
        // Keeps the pager in step with a tapped tab.
        vpContainer.setCurrentItem(position);
        // Choosing a tab sets the dish type: position 0 to 3 maps to type 1 to 4.
        addProductUp2.setProduct_dish_type(position + 1);
    }

    @Override
    public void onTabReselect(int position) {

    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping the pager moves the highlighted tab and sets the matching dish type.
        tlType.setCurrentTab(position);
        addProductUp2.setProduct_dish_type(position + 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sends the chosen file through the presenter, passing 5, and registers the progress
     * callbacks.
     */
    private void uploadPicture() {

        photoUpLoadPresenter.uploadPic(new File(photoFilePath), 5);
        photoUpLoadPresenter.setOnUpLoadCallBack(new PhotoUpLoadPresenter.OnUpLoadCallBack() {
            @Override
            public void onStart() {
                // The loading dialog stays up until onSuccess or onError dismisses it.
                loadingDialog.show();
            }

            @Override
            public void onProcess(int percent) {

            }

            @Override
            public void onSuccess(final String filePath) {
                foodImageUrl = filePath;
                // The draft and views are updated inside a Runnable posted to
                // OusiApplication.baseHandler, not directly in the callback.
                OusiApplication.baseHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        addProductUp2.setImg_url(foodImageUrl);
                        Tools.showToast("上传成功");
                        loadingDialog.disMiss();
                        tvTransPic.setVisibility(View.INVISIBLE);
                        ivFoodPic.setVisibility(View.VISIBLE);
                        cvFoodPic.setVisibility(View.VISIBLE);

                        ImageUtils.loadPic(foodImageUrl, 5, ivFoodPic);
                    }
                });
            }

            @Override
            public void onError() {
                // A failed upload only closes the dialog. img_url keeps its previous value and the
                // card set visible on selection stays shown.
                loadingDialog.disMiss();
            }
        });
    }

    /**
     * 按价格公式自动计算会员价
     */
    public static double getAutoMemberPrice(double price) {

        // The formula is parsed from the stored preferences on every call. member price = scale ×
        // price + diff, rounded half up to two decimals. For example, scale 0.9, diff -0.5 and
        // price 10 give 8.50.
        PriceFormulaJs priceFormulaJs = JSON.parseObject(SharePreUtil.getInstance().getPriceFormula(), PriceFormulaJs.class);

        double scale = priceFormulaJs.getScale();
        double diff = priceFormulaJs.getDiff();
        double memberPrice = scale * price + diff;

        // new BigDecimal(double) takes the exact binary value, and setScale then rounds it half up
        // to two places.
        BigDecimal bigDecimal = new BigDecimal(memberPrice);
        BigDecimal bigDecimalTemp = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

        // A rounded result of 0 or below gives 0, so a large negative diff cannot produce a
        // negative price.
        if (bigDecimalTemp.doubleValue() > 0) {
            return bigDecimalTemp.doubleValue();
        } else {

            return 0;
        }
    }

    /**
     * 自动计算价格
     */
    public static double getAutoPrice(double memberPrice) {

        // Uses the second pair of the same stored formula: price = scaleTwo × memberPrice +
        // diffTwo. It is rounded half up to two decimals and results of 0 or below become 0. For
        // example, scaleTwo 1.1, diffTwo 0.5 and memberPrice 8 give 9.30.
        PriceFormulaJs priceFormulaJs = JSON.parseObject(SharePreUtil.getInstance().getPriceFormula(), PriceFormulaJs.class);

        double diffTwo = priceFormulaJs.getDiffTwo();
        double scaleTwo = priceFormulaJs.getScaleTwo();
        double price = scaleTwo * memberPrice + diffTwo;

        BigDecimal bigDecimal = new BigDecimal(price);
        BigDecimal bigDecimalTemp = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);

        if (bigDecimalTemp.doubleValue() > 0) {
            return bigDecimalTemp.doubleValue();
        } else {

            return 0;
        }
    }

    public static boolean isEqual(double price1, double price2) {

        // Two prices count as equal when they differ by at most 0.01 either way, inclusive. For
        // example, 3.00 and 3.01 differ by about -0.0099999 and are equal, while 3.00 and 3.02
        // differ by -0.02 and are not.
        double priceTemp = price1 - price2;

        if (priceTemp <= 0.01 && priceTemp >= -0.01)
            return true;

        return false;
    }
}
