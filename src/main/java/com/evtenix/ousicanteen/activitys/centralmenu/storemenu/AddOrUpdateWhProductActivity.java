/*
 * Creates a new dish or edits an existing one for the current store. An intent extra "product"
 * selects edit mode: the full ProductBean is then fetched from the server and used to fill the
 * form. Otherwise the screen starts from an empty bean with the standard type checked. The
 * inherited productBean is the model that the text items, dialogs, switch and the results of
 * launched screens (request codes 1000, 2000 and 3000) all write into. Four radio buttons pick the
 * dish type and swap in one of four type views, and the complete buttons post the bean to the add
 * or update endpoint.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.storemenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.centralmenu.BaseAddOrUpProductActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.NutrientActivity;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralFoodGroup;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralProduct;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralSettingBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.Nutrient;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.ProductBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.ProductUnitBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.PropertyBean;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.SkuBean;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.MultiProductView;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.MyProductItemLayout;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.StandardAndWeighProductView;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.StandardProductView;
import com.evtenix.ousicanteen.activitys.centralmenu.pagerviews.WeighProductView;
import com.evtenix.ousicanteen.activitys.selfselectmeallist.PhotoUpLoadPresenter;
import com.evtenix.ousicanteen.activitys.smartplate.bean.ListStringBean;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.BottomSingleChoiceDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the back menu and the two complete buttons, and checked changes for the four
 * dish-type radio buttons. tvTitle, mainMenu, mLlRoot, productBean and the loading helpers are
 * inherited, so every listener here works on state owned by the base class.
 */
public class AddOrUpdateWhProductActivity
        extends BaseAddOrUpProductActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private MyProductItemLayout mMyItemProductGroup;
    private MyProductItemLayout mMyItemProductName;
    private MyProductItemLayout mMyItemShortProductName;
    private MyProductItemLayout mMyItemProductCode;
    private RelativeLayout mRlChoiceNutrient;
    private TextView mTvProductNutrient;
    private MyProductItemLayout mMyItemProductUnit;
    private LinearLayout mLlBtnCompleteContinue;
    private LinearLayout mLlBtnComplete;
    private StandardProductView mStandardProductView;
    private WeighProductView mWeighProductView;
    private MultiProductView mMultiProductView;
    private StandardAndWeighProductView mStandardAndWeighProductView;
    private RelativeLayout mRlContent;
    private RadioButton mRbtnStandard;
    private RadioButton mRbtnWeighAndStandard;
    private RadioButton mRbtnWeigh;
    private RadioButton mRbtnMult;
    private Switch mSwitchIsOpen;
    private TextView mTvBtnLine;
    /**
     * List entry passed in through the "product" extra; null means add mode. In edit mode its
     * product id drives the fetch, and its group and unit names are the labels shown for those two
     * fields.
     */
    private CentralProduct mCentralProduct;
    /**
     * Set in onCreate before initView reads it. It decides whether complete calls add or update
     * and whether the complete-and-continue button is shown.
     */
    private boolean is_add = true;

    private RelativeLayout mRlChoiceProductPic;
    private ImageView mIvProductPic;
    private RadioGroup mProductType;
//选择分类对话框
    private BottomSingleChoiceDialog mProductGroupDialog;
    private BottomSingleChoiceDialog mProductUnitDialog;
    /**
     * Display entries built from grouplist for the group dialog; the dialog's selected index is a
     * position in this list.
     */
    private List<ListStringBean> listProductGroup = new ArrayList<>();
    private List<ListStringBean> listProductUnit=new ArrayList<>();
    /**
     * Null until the first group fetch succeeds. After that, tapping the group item opens the
     * dialog directly instead of fetching again.
     */
    List<CentralFoodGroup> grouplist;
    private PhotoUpLoadPresenter photoUpLoadPresenter;
    /**
     * Path handed back by the photo dialog and read by uploadPicture.
     */
    private String photoFilePath;
    /**
     * URL returned by a successful upload, copied into the bean inside the posted runnable.
     */
    private String foodImageUrl;
    /**
     * Filled only by getProductSetting when the settings request returns result 1.
     */
    private CentralSettingBean settingBean;
    /**
     * Null until getUnit succeeds. The unit item then reopens the dialog without another request.
     */
    private List<ProductUnitBean> unitList;
    /**
     * Cache of the sku list kept across type switches. It is filled by request 3000 or, on the
     * first switch to multi-spec, from the bean itself.
     */
    private List<SkuBean> skuBeanList;
    /**
     * Cache of the specification list, kept the same way as skuBeanList.
     */
    private List<PropertyBean> specification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_update_wh_product);
        // The mode is decided by this extra alone: null selects add, any product selects edit.
        mCentralProduct = (CentralProduct) getIntent().getSerializableExtra("product");
        photoUpLoadPresenter = new PhotoUpLoadPresenter(this);
        if (mCentralProduct == null) {
            tvTitle.setText("新增菜品");
            is_add=true;
        } else {
            tvTitle.setText("修改菜品");
            is_add=false;
        }
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // Views and listeners are wired before the dialogs are built. Both exist before any
        // network response can arrive, because the responses come back asynchronously.
        initView();
        initViewWidget();
        initDailog();
        if (mCentralProduct != null) {
            // In edit mode no type is checked yet; initViewData checks the fetched bean's type
            // once the response arrives.
            getProductById();
        } else {
            // The bean must exist before the next line, because setChecked fires onCheckedChanged,
            // which writes the sku, specification and dish type into productBean.
            productBean = new ProductBean();
            mRbtnStandard.setChecked(true);
        }

    }

    private void initView() {
        mLlRoot = (LinearLayout) findViewById(R.id.ll_root);
        //商品类别
        mMyItemProductGroup = (MyProductItemLayout) findViewById(R.id.my_item_product_group);
        mMyItemProductGroup.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // The first tap fetches the groups and the fetch opens the dialog on success;
                // later taps reuse the loaded list.
                if (grouplist != null && grouplist.size() > 0) {
                    mProductGroupDialog.show();
                } else {
                    getProductGroup();
                }

            }
        });
        mMyItemProductName = (MyProductItemLayout) findViewById(R.id.my_item_product_name);
        mMyItemProductName.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String input) {
                // Reads the current text from the item itself rather than using the callback
                // argument.
                String inputString = mMyItemProductName.getInputString();
                productBean.setProductName(inputString);
            }
        });
        mMyItemShortProductName = (MyProductItemLayout) findViewById(R.id.my_item_short_product_name);
        mMyItemShortProductName.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String input) {
                String inputString = mMyItemShortProductName.getInputString();
                productBean.setProductForShort(inputString);
            }
        });
        mMyItemProductCode = (MyProductItemLayout) findViewById(R.id.my_item_product_code);
        mMyItemProductCode.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String input) {
                String inputString = mMyItemProductCode.getInputString();
                productBean.setProductCode(inputString);

            }
        });
        mMyItemProductUnit = (MyProductItemLayout) findViewById(R.id.my_item_product_unit);
        mMyItemProductUnit.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // Same lazy pattern as the group item: fetch on the first tap, show the cached
                // dialog afterwards.
                if (unitList != null && unitList.size() > 0) {
                    mProductUnitDialog.show();
                } else {
                    getUnit();
                }
            }
        });


        mIvProductPic = (ImageView) findViewById(R.id.iv_product_pic);
        mRlChoiceProductPic = (RelativeLayout) findViewById(R.id.rl_choice_product_pic);
        mRlChoiceProductPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoUpLoadPresenter.showDialog(new PhotoUpLoadPresenter.OnPhotoResultListener() {
                    @Override
                    public void onReturnPhotoPath(String path) {
                        // The chosen path is stored and the upload starts at once, with no
                        // confirmation step.
                        photoFilePath = path;
                        uploadPicture();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        //营养成分设置
        mTvProductNutrient = (TextView) findViewById(R.id.tv_product_nutrient);
        mRlChoiceNutrient = (RelativeLayout) findViewById(R.id.rl_choice_nutrient);
        mRlChoiceNutrient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddOrUpdateWhProductActivity.this, NutrientActivity.class);
                // Existing nutrients travel to the nutrient screen as a JSON string. The extra is
                // omitted when the list is null or empty, and the reply comes back to
                // onActivityResult as request 1000.
                List<Nutrient> nutrients = productBean.getNutrients();
                if (nutrients != null && nutrients.size() > 0) {
                    intent.putExtra("nutrients", JSON.toJSONString(nutrients));
                }

                startActivityForResult(intent, 1000);
            }
        });
        mRbtnStandard = (RadioButton) findViewById(R.id.rbtn_standard);
        // All four type buttons share this activity's onCheckedChanged, which tells them apart by
        // view id.
        mRbtnStandard.setOnCheckedChangeListener(this);
        mRbtnWeigh = (RadioButton) findViewById(R.id.rbtn_weigh);
        mRbtnWeigh.setOnCheckedChangeListener(this);
        mRbtnMult = (RadioButton) findViewById(R.id.rbtn_mult);
        mRbtnMult.setOnCheckedChangeListener(this);
        mRbtnWeighAndStandard = (RadioButton) findViewById(R.id.rbtn_weigh_and_standard);
        mRbtnWeighAndStandard.setOnCheckedChangeListener(this);
        mProductType = (RadioGroup) findViewById(R.id.product_type);

        mRlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mSwitchIsOpen = (Switch) findViewById(R.id.switch_is_open);
        mSwitchIsOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch maps checked to activity 1 and unchecked to 0; initViewData maps 1
                // back to checked and any other value to unchecked.
                if (isChecked) {
                    productBean.setActivity(1);
                } else {
                    productBean.setActivity(0);
                }
            }
        });
        mTvBtnLine = (TextView) findViewById(R.id.tv_btn_line);
        mLlBtnCompleteContinue = (LinearLayout) findViewById(R.id.ll_btn_complete_continue);
        mLlBtnCompleteContinue.setOnClickListener(this);
        mLlBtnComplete = (LinearLayout) findViewById(R.id.ll_btn_complete);
        mLlBtnComplete.setOnClickListener(this);
        // In edit mode only the single complete button remains, so the continue button and its
        // divider line are hidden.
        if (!is_add) {
            mLlBtnCompleteContinue.setVisibility(View.GONE);
            mTvBtnLine.setVisibility(View.GONE);
        }

    }

    private void initViewWidget() {
        //标准菜品
        mStandardProductView = new StandardProductView(this);
        mWeighProductView = new WeighProductView(this);
        mMultiProductView = new MultiProductView(this);
        mStandardAndWeighProductView = new StandardAndWeighProductView(this);

    }

    /**
     * The position here is the view slot, not the dish type number. Standard is type 1 at position
     * 0, weighed is type 3 at position 1, multi-spec is type 2 at position 2, and standard plus
     * weighed is type 4 at position 3. A position outside 0 to 3 leaves the container empty.
     */
    private void changeViewType(int position) {

        // Clearing first keeps exactly one type view in the container, and lets a reused view be
        // added again without already having this parent.
        mRlContent.removeAllViews();
        switch (position) {
            case 0:
                //标准
                mRlContent.addView(mStandardProductView.getmView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;
            case 1:
                //称重
                mRlContent.addView(mWeighProductView.getmView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;

            case 2:
                //多规格
                mRlContent.addView(mMultiProductView.getmView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 3:
                //标准加称重
                mRlContent.addView(mStandardAndWeighProductView.getmView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                break;

        }
    }

    /**
     * 菜品类型切换
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking one button in the group also unchecks the previous one, which fires this
        // listener twice. Ignoring the uncheck call makes each switch run once.
        if (!isChecked) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.rbtn_standard:
                // Standard dishes carry no sku or specification, so both are cleared before the
                // view reads the bean.
                productBean.setSku(null);
                productBean.setSpecification(null);
                mStandardProductView.setData();
                productBean.setProductDishType(1);
                changeViewType(0);
                break;
            case R.id.rbtn_weigh:
                // Weighed dishes get settlement type 2 when none is set, matching the default
                // applied when a loaded weighed dish has settlement type 0.
                if (productBean.getSettlementType() == 0) {
                    productBean.setSettlementType(2);
                }
                productBean.setSku(null);
                productBean.setSpecification(null);
                productBean.setProductDishType(3);
                mWeighProductView.setData();
                changeViewType(1);
                break;
            case R.id.rbtn_mult:
                // Only the multi-spec type puts back the sku and specification lists last returned
                // from request 3000 or loaded with the dish; every other type clears both to null,
                // so switching away and back restores the cached lists rather than losing them.
                if (skuBeanList == null) {
                    skuBeanList = productBean.getSku();
                }
                if (specification == null) {
                    specification = productBean.getSpecification();
                }
                productBean.setSku(skuBeanList);
                productBean.setSpecification(specification);
                productBean.setProductDishType(2);
                mMultiProductView.setData();
                changeViewType(2);
                break;
            case R.id.rbtn_weigh_and_standard:
                // Like standard and weighed, the combined type drops the sku and specification
                // lists from the bean.
                productBean.setSku(null);
                productBean.setSpecification(null);
                productBean.setProductDishType(4);
                mStandardAndWeighProductView.setData();
                changeViewType(3);
                break;
            default:

                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the back menu and both complete buttons. The continue button is only visible
        // in add mode.
        switch (v.getId()) {
            case R.id.ll_btn_complete_continue:
                // Focus moves to the root before submitting, so an input item still holding focus
                // gives it up first.
                mLlRoot.setFocusableInTouchMode(true);
                mLlRoot.requestFocus();
                // false keeps the screen open and resets the form for the next dish.
                addCentralProduct(false);
                break;
            case R.id.ll_btn_complete:
                mLlRoot.setFocusableInTouchMode(true);
                mLlRoot.requestFocus();
                // The single complete button adds and closes in add mode, and sends an update in
                // edit mode.
                if (is_add){
                    addCentralProduct(true);
                }else {
                    updateCentralProduct();
                }

                break;
            case R.id.main_menu:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the dish menu settings with no parameters. Result 1 parses the data into
     * settingBean; anything else shows the server message.
     */
    private void getProductSetting() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        RetofitM.getInstance().request("/mapp/dishmenu/setting/getSettings", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    settingBean = JSON.parseObject(result.getData(), CentralSettingBean.class);
                } else {
                    Tools.showTopToast(AddOrUpdateWhProductActivity.this, result.getMessage());
                }
            }
        });

    }

    /**
     * Posts the product id as JSON. On result 1 the parsed bean replaces productBean entirely, so
     * anything typed before the response arrives is discarded.
     */
    public void getProductById() {
        showLoading();
        String route = "/mapp/dishmenu/product/getById";
        HashMap<String, String> headMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        map.put("productId", mCentralProduct.getProduct_id());

        RetofitM.getPostJsonInstance().requestWithJson(route, headMap, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    productBean = JSON.parseObject(result.getData(), ProductBean.class);
                    // The null check covers a response whose data parses to nothing; in that case
                    // initViewData is still called.
                    if (productBean != null && (productBean.getProductDishType() == 3 && productBean.getSettlementType() == 0)) {
                        productBean.setSettlementType(2);
                    }
                    // Filling the form checks the radio for the loaded type, which runs
                    // onCheckedChanged and the matching type view's setData against the loaded
                    // bean.
                    initViewData();
                } else {
                    Tools.showTopToast(AddOrUpdateWhProductActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the current store's food groups as one page of up to 999 rows, then builds the
     * dialog entries and opens it.
     */
    private void getProductGroup() {
        showLoading();
        String route = "/mapp/dishmenu/foodgroup/list";
        HashMap<String, String> headMap = new HashMap<>();
        Map<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id() );
        map.put("page", ""+1);
        map.put("limit", ""+999);
        RetofitM.getPostJsonInstance().requestWithJson(route, headMap, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    grouplist = JSON.parseArray(result.getRows(), CentralFoodGroup.class);
                    //去掉全部
                    if (grouplist != null&&grouplist.size()>0){
                        for (int i = 0; i <grouplist.size() ; i++) {
                            if (TextUtils.isEmpty(grouplist.get(i).getFoodGroupId())){
                                grouplist.remove(i);
                                break;
                            }
                        }
                    }



                    // The dialog's selection is set to the position whose group id equals the
                    // bean's foodGroupId, so an edited dish opens with its current group marked.
                    for (int i = 0; i < grouplist.size(); i++) {
                        listProductGroup.add(new ListStringBean(grouplist.get(i).getFoodGroupId(), grouplist.get(i).getFoodGroupName()));

                        if (grouplist.get(i).getFoodGroupId()
                                .equals(productBean.getFoodGroupId())){
                            mProductGroupDialog.setSelectedIndex(i);
                        }
                    }
                    mProductGroupDialog.setData(listProductGroup);
                    mProductGroupDialog.show();
                } else {
                    Tools.showTopToast(AddOrUpdateWhProductActivity.this, result.getMessage());
                }
            }
        });
    }
    /**
     * Requests all units with an empty parameter map and the boolean flag false.
     */
    private void getUnit() {
        showLoading();
        RetofitM.getInstance().request("/mapp/dishmenu/product/getUnits", false,new HashMap(), new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    unitList = JSON.parseArray(result.getRows(), ProductUnitBean.class);
                    for (ProductUnitBean bean : unitList) {
                    }
                    for (int i = 0; i < unitList.size(); i++) {
                        listProductUnit.add(new ListStringBean(unitList.get(i).getUnit_id(), unitList.get(i).getUnit_name()));
                        // Preselects the unit whose id matches the bean's unitId, mirroring the
                        // group dialog.
                        if (unitList.get(i).getUnit_id()
                                .equals(productBean.getUnitId())){
                            mProductUnitDialog.setSelectedIndex(i);
                        }
                    }

                    mProductUnitDialog.setData(listProductUnit);
                    // An empty unit list shows a toast instead of an empty dialog.
                    if (listProductUnit.size()>0){
                        mProductUnitDialog.show();
                    }else {
                        Tools.showTopToast(AddOrUpdateWhProductActivity.this,"无可用单位！");
                    }

                } else {
                    // A failed request shows a fixed message rather than the server's message,
                    // unlike the other requests here.
                    Tools.showTopToast(AddOrUpdateWhProductActivity.this,"获取单位失败！");
                }
            }
        });
    }

    /**
     * Copies productBean into the form. The group and unit labels come from mCentralProduct in
     * edit mode and fall back to placeholder prompts otherwise, for example after cleanData in add
     * mode.
     */
    private void initViewData() {
        if (mCentralProduct != null) {
            mMyItemProductGroup.setRightText(mCentralProduct.getFoodgrorp_name());
        }else {
            mMyItemProductGroup.setRightText("选择分类");
        }

        mMyItemProductName.setInputString(productBean.getProductName());
        mMyItemShortProductName.setInputString(productBean.getProductForShort());
        mMyItemProductCode.setInputString(productBean.getProductCode());
        if (mCentralProduct != null) {
            mMyItemProductUnit.setRightText(mCentralProduct.getUnit_name());
        }else {
            mMyItemProductUnit.setRightText("选择单位");
        }

        List<Nutrient> nutrients = productBean.getNutrients();
        if (nutrients != null && nutrients.size() > 0) {
            String text = "";
            // Names are joined with newlines; nutrients named A and B give "A\nB". Because the
            // check is on the text so far, an empty first name makes the next name start the text
            // without a newline.
            for (Nutrient nutrient : nutrients) {
                if (TextUtils.isEmpty(text)) {
                    text = nutrient.getNutrient_name();
                } else {
                    text = text + "\n" + nutrient.getNutrient_name();
                }
            }
            mTvProductNutrient.setText(text);
        } else {
            mTvProductNutrient.setText("设置");
        }
        // setChecked only fires the listener when the state actually changes, so a type that is
        // already checked does not rerun onCheckedChanged. A type outside 1 to 4 leaves the
        // current selection unchanged.
        switch (productBean.getProductDishType()) {
            case 1:
                mRbtnStandard.setChecked(true);
                break;
            case 2:
                mRbtnMult.setChecked(true);
                break;
            case 3:
                mRbtnWeigh.setChecked(true);
                break;
            case 4:
                mRbtnWeighAndStandard.setChecked(true);
                break;
        }
        if (productBean.getActivity() == 1) {
            mSwitchIsOpen.setChecked(true);
        } else {
            mSwitchIsOpen.setChecked(false);
        }

    }

    /**
     * Each dialog writes the chosen id into the bean and the chosen name onto its item label, and
     * leaves the list itself untouched.
     */
    private void initDailog() {
        mProductGroupDialog = new BottomSingleChoiceDialog(this);
        mProductGroupDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean bean) {
                productBean.setFoodGroupId(bean.getId());
                mMyItemProductGroup.setRightText(bean.getName());
            }
        });

        mProductUnitDialog = new BottomSingleChoiceDialog(this);
        mProductUnitDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ListStringBean bean) {
                productBean.setUnitId(bean.getId());
                mMyItemProductUnit.setRightText(bean.getName());
            }
        });


    }

    /**
     * Sends the whole bean to the update endpoint and closes the screen on result 1.
     */
    private void updateCentralProduct() {
        showLoading();
        String route = "/mapp/dishmenu/product/update";
        HashMap<String, String> headMap = new HashMap<>();

        // Empty flavor and nutrient lists are replaced with null, so an empty list is never sent
        // as an empty array. The add path does the same.
        if (productBean.getFlavor() != null && productBean.getFlavor().size() == 0) {
            productBean.setFlavor(null);
        }
        if (productBean.getNutrients() != null && productBean.getNutrients().size() == 0) {
            productBean.setNutrients(null);
        }

        RetofitM.getPostJsonInstance().requestWithJson(route, headMap, productBean, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showTopToast(AddOrUpdateWhProductActivity.this, "修改菜品成功！");
                    finish();
                } else {
                    Tools.showTopToast(AddOrUpdateWhProductActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * Sends the bean to the add endpoint. On success, back set to true closes the screen and false
     * resets the form through cleanData.
     */
    private void addCentralProduct(final boolean back) {
        showLoading();
        String route = "/mapp/dishmenu/product/add";
        HashMap<String, String> headMap = new HashMap<>();

        String wh_id = SharePreUtil.getInstance().getCurStore().getWh_id();
        // The store id is set only on add; the update path sends whatever wh_id the loaded bean
        // already carries.
        productBean.setWh_id("" + wh_id);
        if (productBean.getFlavor() != null && productBean.getFlavor().size() == 0) {
            productBean.setFlavor(null);
        }
        if (productBean.getNutrients() != null && productBean.getNutrients().size() == 0) {
            productBean.setNutrients(null);
        }
        RetofitM.getPostJsonInstance().requestWithJson(route, headMap, productBean, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showTopToast(AddOrUpdateWhProductActivity.this, "新增菜品成功！");
                    if (back) {
                        finish();
                    } else {
                        cleanData();
                    }
                } else {
                    Tools.showTopToast(AddOrUpdateWhProductActivity.this, result.getMessage());
                }
            }
        });
    }

    /**
     * Starts a fresh bean and always resets the type to standard. If the old type was 1, the
     * standard radio is already checked, initViewData fires no callback, and so setData is called
     * here. For any other type, initViewData checks standard, and that change runs
     * onCheckedChanged.
     */
    private void cleanData() {
        int productDishType = productBean.getProductDishType();
        productBean = new ProductBean();
        if (productDishType == 1) {
            productBean.setProductDishType(1);
            mStandardProductView.setData();
        } else {
            // 其他类型重置为标准菜品
            productBean.setProductDishType(1);
        }

        initViewData();

    }

    /**
     * Dispatches by request code: 1000 for nutrients, 2000 for flavors and 3000 for specifications
     * and skus. Only RESULT_OK is acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                String stringExtra = data.getStringExtra("nutrients");
                // The parsed list goes into the bean as is. A null or empty list shows the
                // placeholder label, the same as in initViewData.
                List<Nutrient> nutrients = JSON.parseArray(stringExtra, Nutrient.class);
                productBean.setNutrients(nutrients);
                if (nutrients != null && nutrients.size() > 0) {
                    String text = "";
                    for (Nutrient nutrient : nutrients) {
                        if (TextUtils.isEmpty(text)) {
                            text = nutrient.getNutrient_name();
                        } else {
                            text = text + "\n" + nutrient.getNutrient_name();
                        }
                    }
                    mTvProductNutrient.setText(text);
                } else {
                    mTvProductNutrient.setText("设置");
                }


            }
        } else if (requestCode == 2000) {
            if (resultCode == RESULT_OK) {
                String stringExtra = data.getStringExtra("flavor");
                List<PropertyBean> propertyBeans = JSON.parseArray(stringExtra, PropertyBean.class);
                // Flavors belong to every dish type, so only the view for the current type is
                // refreshed to show them.
                productBean.setFlavor(propertyBeans);
                int productDishType = productBean.getProductDishType();
                // Type numbers here are dish types, not view positions: 2 is multi-spec and 3 is
                // weighed.
                switch (productDishType) {
                    case 1:
                        mStandardProductView.setData();
                        break;
                    case 2:
                        mMultiProductView.setData();
                        break;
                    case 3:
                        mWeighProductView.setData();
                        break;
                    case 4:
                        mStandardAndWeighProductView.setData();
                        break;
                }

            }
        } else if (requestCode == 3000) {
            if (resultCode == RESULT_OK) {
                String property_list = data.getStringExtra("property_list");
                String skuList = data.getStringExtra("sku_list");

                // Both lists are stored in the cache fields as well as the bean, so switching to
                // another type and back to multi-spec restores them.
                specification = JSON.parseArray(property_list, PropertyBean.class);
                productBean.setSpecification(specification);
                skuBeanList = JSON.parseArray(skuList, SkuBean.class);
                productBean.setSku(skuBeanList);
                mMultiProductView.setData();
            }

        }
    }

    /**
     * Uploads the chosen file with the code 5 and registers callbacks that show and dismiss the
     * loading dialog.
     */
    private void uploadPicture() {
        photoUpLoadPresenter.uploadPic(new File(photoFilePath), 5);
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
                // A failed upload only dismisses the dialog, and the bean keeps its previous image
                // URL.
                loadingDialog.disMiss();
            }

            @Override
            public void onSuccess(String url) {

                foodImageUrl = url;
                // The bean update, toast, dialog dismissal and image load are posted together as
                // one task to the application's handler.
                OusiApplication.baseHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        productBean.setImgUrl(foodImageUrl);

                        Tools.showToast("上传成功");
                        loadingDialog.disMiss();
                        // The preview is loaded from the uploaded URL, not from the local file
                        // path.
                        ImageUtils.loadPic(foodImageUrl, 5, mIvProductPic);

                    }
                });
            }
        });
    }
}
