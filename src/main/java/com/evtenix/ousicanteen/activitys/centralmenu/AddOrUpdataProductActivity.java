/*
 * Creates a new central-menu dish or edits an existing one, keeping all form state in one
 * productBean that is posted to the server on save. onCreate picks add or edit mode from the
 * "product" intent extra. It then builds the input rows, the four dish-type sub-views and two
 * bottom pick dialogs, and either fetches the product by id or starts a blank bean with the
 * standard type checked. Input callbacks, radio changes, dialog picks, picture uploads and
 * child-screen results (request codes 1000, 2000, 3000) all write into that bean. Groups and units
 * are fetched only when their row is tapped and no list is cached; save posts to centerAdd or
 * centerUpdate.
 */
package com.evtenix.ousicanteen.activitys.centralmenu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralFoodGroup;
import com.evtenix.ousicanteen.activitys.centralmenu.bean.CentralProduct;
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
 * Add/edit screen for one dish. It is its own click listener for the back menu and the two save
 * buttons, and its own checked-change listener for the four dish-type radio buttons. The form
 * state lives in productBean, which this class reads and replaces but does not declare.
 */
public class AddOrUpdataProductActivity extends BaseAddOrUpProductActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The list entry passed in as the "product" extra. Non-null means edit mode; it supplies the
     * product id for getProductById and the group and unit names shown by initViewData.
     */
    private CentralProduct mCentralProduct;

    private MyProductItemLayout mMyItemProductGroup;
    private MyProductItemLayout mMyItemProductName;
    private MyProductItemLayout mMyItemShortProductName;
    private MyProductItemLayout mMyItemProductCode;
    private MyProductItemLayout mMyItemProductUnit;
    private ImageView mIvProductPic;
    private RelativeLayout mRlChoiceProductPic;
    private TextView mTvProductNutrient;
    private RelativeLayout mRlChoiceNutrient;
    private RadioButton mRbtnStandard;//标准菜品
    private RadioButton mRbtnWeigh;//称重菜品
    private RadioButton mRbtnMult;//多规格菜品
    private RadioButton mRbtnWeighAndStandard;//标准和称重
    private RadioGroup mProductType;
    private RelativeLayout mRlContent;
    private Switch mSwitchIsOpen;
    private TextView mTvBtnLine;
    private LinearLayout mLlBtnCompleteContinue;
    private LinearLayout mLlBtnComplete;
    /**
     * True in add mode. It is decided in onCreate before initView runs, because initView hides the
     * "complete and continue" button and its divider when this is false.
     */
    private boolean is_add = true;
    private BottomSingleChoiceDialog mProductGroupDialog;
    private BottomSingleChoiceDialog mProductUnitDialog;
    /**
     * Cached group list; once it is non-empty, tapping the group row opens the dialog directly
     * instead of fetching again. unitList below plays the same role for units.
     */
    List<CentralFoodGroup> grouplist;
    private List<ListStringBean> listProductGroup = new ArrayList<>();
    private List<ListStringBean> listProductUnit = new ArrayList<>();
    private List<ProductUnitBean> unitList;
    private StandardProductView mStandardProductView;
    private WeighProductView mWeighProductView;
    private MultiProductView mMultiProductView;
    private StandardAndWeighProductView mStandardAndWeighProductView;
    private PhotoUpLoadPresenter photoUpLoadPresenter;
    /**
     * photoFilePath is the local file picked through the photo presenter; foodImageUrl is the url
     * returned once that file is uploaded.
     */
    private String photoFilePath;
    private String foodImageUrl;
    /**
     * Spec and sku lists as last returned by the spec screen (request 3000). They are kept here,
     * apart from the bean, so the multi-spec type can restore them after the user switches type
     * and back.
     */
    private List<PropertyBean> specification;
    private List<SkuBean> skuBeanList;

    /**
     * Sets the title by mode, then wires the views, and the order matters. initView needs is_add,
     * and the dialogs must exist before the group or unit responses use them. In add mode
     * productBean must be created before the standard button is checked, because checking it fires
     * onCheckedChanged, which writes into the bean.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_or_updata_product);
        // Null when the screen is opened with no "product" extra, which is what selects add mode.
        mCentralProduct = (CentralProduct) getIntent().getSerializableExtra("product");
        photoUpLoadPresenter = new PhotoUpLoadPresenter(this);
        Log.e("AAAAA", "onCreate: 修改菜品 ");
        if (mCentralProduct == null) {
            tvTitle.setText("新增菜品");
            is_add = true;
        } else {
            tvTitle.setText("修改菜品");
            is_add = false;
        }
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        initView();
        initViewWidget();
        initDailog();
        if (mCentralProduct != null) {
            // In edit mode the form is filled only after the server answers: getProductById
            // replaces productBean and calls initViewData, which also checks the radio button for
            // the loaded dish type.
            getProductById();
        } else {
            productBean = new ProductBean();
            // Checking the standard button selects dish type 1 through onCheckedChanged and shows
            // the standard sub-view, so a new dish starts as a standard dish.
            mRbtnStandard.setChecked(true);
        }


    }

    private void initView() {
        mLlRoot = findViewById(R.id.ll_root);
        mMyItemProductGroup = findViewById(R.id.my_item_product_group);
        mMyItemProductGroup.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                // A non-empty cached list opens the dialog at once; otherwise getProductGroup
                // fetches the groups and shows the dialog from its response.
                if (grouplist != null && grouplist.size() > 0) {
                    mProductGroupDialog.show();
                } else {
                    getProductGroup();

                }
            }
        });
        mMyItemProductName = findViewById(R.id.my_item_product_name);
        // Name, short name and code reach productBean only through these input-end callbacks, each
        // reading the row's current text rather than the callback argument.
        mMyItemProductName.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String text) {
                String inputstring = mMyItemProductName.getInputString();
                productBean.setProductName(inputstring);
            }
        });
        mMyItemShortProductName = findViewById(R.id.my_item_short_product_name);
        mMyItemShortProductName.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String text) {
                String inputstring = mMyItemShortProductName.getInputString();
                productBean.setProductForShort(inputstring);
            }
        });
        mMyItemProductCode = findViewById(R.id.my_item_product_code);
        mMyItemProductCode.setInputEndListener(new MyProductItemLayout.InputEndListener() {
            @Override
            public void endPut(String text) {
                String inputstring = mMyItemProductCode.getInputString();
                productBean.setProductCode(inputstring);
            }
        });
        mMyItemProductUnit = findViewById(R.id.my_item_product_unit);
        mMyItemProductUnit.setOnRightClickListener(new MyProductItemLayout.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                if (unitList != null && unitList.size() > 0) {
                    mProductUnitDialog.show();
                } else {
                    getUnit();
                }
            }
        });
        mIvProductPic = findViewById(R.id.iv_product_pic);
        mRlChoiceProductPic = findViewById(R.id.rl_choice_product_pic);
        mRlChoiceProductPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a photo is picked, its path is stored and uploadPicture starts the upload
                // at once; cancelling leaves the current picture and the bean untouched.
                photoUpLoadPresenter.showDialog(new PhotoUpLoadPresenter.OnPhotoResultListener() {
                    @Override
                    public void onReturnPhotoPath(String path) {
                        photoFilePath = path;
                        uploadPicture();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        mTvProductNutrient = findViewById(R.id.tv_product_nutrient);
        mRlChoiceNutrient = findViewById(R.id.rl_choice_nutrient);
        mRlChoiceNutrient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AddOrUpdataProductActivity.this, NutrientActivity.class);
                // Existing nutrients are passed to the nutrient screen as a JSON string so it can
                // start from them; the reply comes back to onActivityResult under request code
                // 1000.
                List<Nutrient> nutrients = productBean.getNutrients();
                if (nutrients != null && nutrients.size() > 0) {
                    intent.putExtra("nutrients", JSON.toJSONString(nutrients));
                }
                // Pulls focus onto the root layout before leaving, moving it off any input row
                // that still holds it.
                mLlRoot.setFocusableInTouchMode(true);
                mLlRoot.requestFocus();
                AddOrUpdataProductActivity.this.startActivityForResult(intent, 1000);
            }
        });
        // All four type buttons share this activity's onCheckedChanged, which maps each button to
        // a dish type and a sub-view.
        mRbtnStandard = findViewById(R.id.rbtn_standard);
        mRbtnStandard.setOnCheckedChangeListener(this);
        mRbtnWeigh = findViewById(R.id.rbtn_weigh);
        mRbtnWeigh.setOnCheckedChangeListener(this);
        mRbtnMult = findViewById(R.id.rbtn_mult);
        mRbtnMult.setOnCheckedChangeListener(this);
        mRbtnWeighAndStandard = findViewById(R.id.rbtn_weigh_and_standard);
        mRbtnWeighAndStandard.setOnCheckedChangeListener(this);
        mProductType = findViewById(R.id.product_type);
        mRlContent = findViewById(R.id.rl_content);
        mSwitchIsOpen = findViewById(R.id.switch_is_open);
        // The switch maps straight to the bean's activity flag: checked is 1, unchecked is 0.
        // initViewData sets the switch back from the same flag.
        mSwitchIsOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    productBean.setActivity(1);
                } else {
                    productBean.setActivity(0);
                }
            }
        });
        mTvBtnLine = findViewById(R.id.tv_btn_line);
        mLlBtnCompleteContinue = findViewById(R.id.ll_btn_complete_continue);
        mLlBtnCompleteContinue.setOnClickListener(this);
        mLlBtnComplete = findViewById(R.id.ll_btn_complete);
        mLlBtnComplete.setOnClickListener(this);

        if (!is_add) {
            mLlBtnCompleteContinue.setVisibility(View.GONE);
            mTvBtnLine.setVisibility(View.GONE);
        }


    }

    /**
     * Each sub-view is built once and reused; changeViewType only swaps which one sits in the
     * content area, so switching type never rebuilds them.
     */
    private void initViewWidget() {
        mStandardProductView = new StandardProductView(this);
        mWeighProductView = new WeighProductView(this);
        mMultiProductView = new MultiProductView(this);
        mStandardAndWeighProductView = new StandardAndWeighProductView(this);
    }

    /**
     * Replaces the content area with the sub-view for a view index, which is not the dish type
     * number. Index 0 is standard (type 1), 1 is weighed (type 3), 2 is multi-spec (type 2) and 3
     * is standard and weighed (type 4). Any other index leaves the area empty.
     */
    private void changeViewType(int type) {
        mRlContent.removeAllViews();
        switch (type) {
            case 0:
                mRlContent.addView(mStandardProductView.getmView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 1:
                mRlContent.addView(mWeighProductView.getmView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 2:
                mRlContent.addView(mMultiProductView.getmView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case 3:
                mRlContent.addView(mStandardAndWeighProductView.getmView(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
        }
    }


    /**
     * Maps the newly checked type button to a dish type on the bean, refreshes that type's
     * sub-view and swaps it into the content area. For example, the weighed button gives dish type
     * 3 and view index 1, and the multi-spec button gives dish type 2 and view index 2.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both the button losing its check and the one gaining it call this listener; returning on
        // false makes only the newly checked button act, so each switch is handled once.
        if (!isChecked) {
            return;
        }
        switch (buttonView.getId()) {
            case R.id.rbtn_standard:
                productBean.setSku(null);
                productBean.setSpecification(null);
                mStandardProductView.setData();
                productBean.setProductDishType(1);
                changeViewType(0);
                break;
            case R.id.rbtn_weigh:
                // Weighed dishes picked here get settlement type 2 when none is set, matching the
                // default applied to loaded weighed products in getProductById.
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
                // The multi-spec type restores the spec and sku lists last returned by the spec
                // screen (request 3000), so flipping to another type and back keeps them; lists
                // already on the bean are kept when the spec screen has returned nothing; every
                // other type nulls both so stale spec data is never sent with a single-spec
                // product.
                if (skuBeanList != null || specification != null) {
                    productBean.setSku(skuBeanList);
                    productBean.setSpecification(specification);
                }
                productBean.setProductDishType(2);
                mMultiProductView.setData();
                changeViewType(2);
                break;
            case R.id.rbtn_weigh_and_standard:
                productBean.setSku(null);
                productBean.setSpecification(null);
                productBean.setProductDishType(4);
                mStandardAndWeighProductView.setData();
                changeViewType(3);
                break;
        }
    }

    /**
     * The back menu closes without saving. Both save buttons first move focus to the root layout
     * so the input rows give up focus before productBean is posted.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_btn_complete_continue:
                mLlRoot.setFocusableInTouchMode(true);
                mLlRoot.requestFocus();
                addCentralProduct(false);
                break;
            case R.id.ll_btn_complete:
                mLlRoot.setFocusableInTouchMode(true);
                mLlRoot.requestFocus();
                // "Complete" adds and then closes in add mode, or updates in edit mode. "Complete
                // and continue" is visible only in add mode and passes false, so the form is reset
                // instead of closed.
                if (is_add) {
                    addCentralProduct(true);
                } else {
                    updateCentralProduct();
                }

                break;

        }
    }


    /**
     * Posts the product id from the list entry. On result 1 it replaces productBean wholesale with
     * the parsed data before filling the form; any other result shows the server's message and
     * leaves the form unfilled.
     */
    public void getProductById() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("productId", mCentralProduct.getProduct_id());
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/dishmenu/product/getById", new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult mResult) {
                disMissLoading();
                if (mResult.getResult() == 1) {
                    productBean = JSON.parseObject(mResult.getData(), ProductBean.class);
                    if (productBean != null) {
                        if (productBean.getProductDishType() == 3) {//称重类型
                            if (productBean.getSettlementType() == 0) {//未设置结算方式时设为2
                                productBean.setSettlementType(2);
                            }
                        }
                    }
                    // initViewData checks the radio for the loaded type, so onCheckedChanged runs
                    // against the new bean. For type 2 the bean's own spec and sku lists survive,
                    // because nothing has come back from the spec screen yet and both fields are
                    // still null.
                    initViewData();
                } else {
                    Tools.showTopToast(AddOrUpdataProductActivity.this, mResult.getMessage());
                }
            }
        });
    }

    /**
     * Loads the groups for the current store's wh_id, turns them into id/name pairs for the group
     * dialog, preselects the group the bean already has, and shows the dialog.
     */
    private void getProductGroup() {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id());
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/dishmenu/foodgroup/centerList", new HashMap<>(), map, new ICallBack() {
            @Override
            public void response(SimpleDataResult mResult) {
                disMissLoading();
                if (mResult.getResult() == 1) {
                    grouplist = JSON.parseArray(mResult.getRows(),
                            CentralFoodGroup.class);
                    // Drops the first group found with an empty id and stops looking.
                    if (grouplist != null && grouplist.size() > 0){
                        for (int i = 0; i < grouplist.size(); i++) {
                            if (TextUtils.isEmpty(grouplist.get(i).getFoodGroupId())){
                                grouplist.remove(i);
                                break;
                            }
                        }
                    }
                    for (int i = 0; i < grouplist.size(); i++) {
                        listProductGroup.add(new ListStringBean(grouplist.get(i).getFoodGroupId(),
                                grouplist.get(i).getFoodGroupName()));
                        // Preselection compares ids: if the bean's group id equals the id at index
                        // i, i becomes the dialog's selected index. With no match, no index is set
                        // here.
                        if (grouplist.get(i).getFoodGroupId().equals(productBean.getFoodGroupId())) {
                            mProductGroupDialog.setSelectedIndex(i);
                        }
                    }
                    mProductGroupDialog.setData(listProductGroup);
                    mProductGroupDialog.show();
                } else {
                    Tools.showTopToast(AddOrUpdataProductActivity.this, mResult.getMessage());
                }
            }
        });
    }

    /**
     * Fetches the unit list with an empty parameter map and fills the unit dialog the same way as
     * groups, preselecting the bean's unit id.
     */
    private void getUnit() {
        showLoading();
        RetofitM.getInstance().request("/mapp/dishmenu/product/getUnits",
                false, new HashMap<String, String>(), new ICallBack() {
            @Override
            public void response(SimpleDataResult mResult) {
                disMissLoading();
                if (mResult.getResult() == 1) {
                    unitList = JSON.parseArray(mResult.getRows(),
                            ProductUnitBean.class);
                    for (ProductUnitBean bean : unitList) {

                    }
                    // Each unit becomes an id/name pair in the same order as unitList, so the
                    // selected index set below refers to the same unit in both lists.
                    for (int i = 0; i < unitList.size(); i++) {
                        listProductUnit.add(new ListStringBean(unitList.get(i).getUnit_id(),
                                unitList.get(i).getUnit_name()));
                        if (unitList.get(i).getUnit_id().equals(productBean.getUnitId())) {
                            mProductUnitDialog.setSelectedIndex(i);
                        }
                    }
                    mProductUnitDialog.setData(listProductUnit);
                    // An empty list shows a "no units available" toast instead of an empty dialog.
                    // A failed result shows a fixed "failed to get units" toast rather than the
                    // server message.
                    if (listProductUnit.size() > 0) {
                        mProductUnitDialog.show();
                    } else {
                        Tools.showTopToast(AddOrUpdataProductActivity.this, "无可用单位！");
                    }
                } else {
                    Tools.showTopToast(AddOrUpdataProductActivity.this, "获取单位失败！");
                }
            }
        });
    }

    /**
     * Copies productBean and the list entry onto the form. The group and unit text come from
     * mCentralProduct, so in add mode, including after cleanData, those rows show the "choose
     * category" and "choose unit" placeholders.
     */
    private void initViewData() {
        if (mCentralProduct != null) {
            mMyItemProductGroup.setRightText(mCentralProduct.getFoodgrorp_name());
        } else {
            mMyItemProductGroup.setRightText("选择分类");
        }

        mMyItemProductName.setInputString(productBean.getProductName());
        mMyItemShortProductName.setInputString(productBean.getProductForShort());
        mMyItemProductCode.setInputString(productBean.getProductCode());

        if (mCentralProduct != null) {
            mMyItemProductUnit.setRightText(mCentralProduct.getUnit_name());
        } else {
            mMyItemProductUnit.setRightText("选择单位");
        }

        // Nutrient names are joined with line breaks; for example, names A and B give "A\nB". With
        // no nutrients the row shows "set". onActivityResult builds the same text for request
        // 1000.
        List<Nutrient> nutrients = productBean.getNutrients();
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

        // Checking the button for dish type 1 to 4 fires onCheckedChanged, which sets up that
        // type's sub-view. A type outside 1 to 4 checks nothing here.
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

        // Only an activity value of 1 turns the switch on; 0 or any other value turns it off.
        if (productBean.getActivity() == 1) {
            mSwitchIsOpen.setChecked(true);
        } else {
            mSwitchIsOpen.setChecked(false);
        }

    }

    /**
     * Builds both pick dialogs once. A pick writes the item's id into the bean and shows its name
     * on the row; the dialogs' data is filled later by getProductGroup and getUnit.
     */
    private void initDailog() {
        mProductGroupDialog = new BottomSingleChoiceDialog(AddOrUpdataProductActivity.this);
        mProductGroupDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, ListStringBean listStringBean) {

                productBean.setFoodGroupId(listStringBean.getId());
                mMyItemProductGroup.setRightText(listStringBean.getName());

            }
        });
        mProductUnitDialog = new BottomSingleChoiceDialog(AddOrUpdataProductActivity.this);
        mProductUnitDialog.setOnItemClickListener(new BottomSingleChoiceDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, ListStringBean listStringBean) {
                productBean.setUnitId(listStringBean.getId());
                mMyItemProductUnit.setRightText(listStringBean.getName());
            }
        });

    }


    /**
     * Posts the whole productBean as JSON to the update endpoint. On result 1 it toasts success
     * and closes; otherwise it shows the server's message and keeps the form for another try.
     */
    private void updateCentralProduct() {
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/dishmenu/product/centerUpdate", new HashMap<>(), productBean, new ICallBack() {
            @Override
            public void response(SimpleDataResult mResult) {
                disMissLoading();
                if (mResult.getResult() == 1) {
                    Tools.showTopToast(AddOrUpdataProductActivity.this, "修改菜品成功！");
                    finish();
                } else {
                    Tools.showTopToast(AddOrUpdataProductActivity.this, mResult.getMessage());
                }
            }
        });

    }

    /**
     * Posts productBean to the add endpoint. isback is true for "complete", which closes the
     * screen. It is false for "complete and continue", which keeps the screen and calls cleanData
     * so another dish can be entered. On failure the form stays as it was.
     */
    private void addCentralProduct(final boolean isback) {
        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/dishmenu/product/centerAdd", new HashMap<>(), productBean, new ICallBack() {
            @Override
            public void response(SimpleDataResult mResult) {
                disMissLoading();
                if (mResult.getResult() == 1) {
                    Tools.showTopToast(AddOrUpdataProductActivity.this, "新增菜品成功！");
                    if (isback) {
                        finish();
                    } else {
                        cleanData();
                    }

                } else {
                    Tools.showTopToast(AddOrUpdataProductActivity.this, mResult.getMessage());
                }
            }
        });

    }

    /**
     * 连续添加菜品时，清空上次添加的菜品信息
     */
    private void cleanData() {
        // The old dish type is read before the bean is replaced, since the new bean no longer
        // holds it.
        int koudType = productBean.getProductDishType();
        productBean = new ProductBean();
        // A standard dish (type 1) keeps its radio button checked, so no checked-change event
        // fires; its dish type is set again and its view is refreshed here to drop the previous
        // product's values. Any other type
        // is set to 1 so that initViewData checks the standard button, which fires the change
        // listener and rebuilds the view.
        switch (koudType) {
            case 1:
                productBean.setProductDishType(1);
                mStandardProductView.setData();
                break;
            default:
                productBean.setProductDishType(1);
                break;
        }
        // Refills every row from the empty bean and restores the placeholders, since
        // mCentralProduct is null in add mode.
        initViewData();
    }

    /**
     * Applies results from child screens, each only on RESULT_OK. Request 1000 carries nutrients,
     * 2000 carries flavors and 3000 carries spec and sku lists, all as JSON strings in the intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // The parsed list replaces the bean's nutrients whatever it parses to, so a list
                // emptied on the nutrient screen empties the bean's nutrients too.
                List<Nutrient> nutrients = JSON.parseArray(data.getStringExtra("nutrients"), Nutrient.class);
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
                List<PropertyBean> flavorBeans = JSON.parseArray(data.getStringExtra("flavor"), PropertyBean.class);
                productBean.setFlavor(flavorBeans);
                // The flavor list goes on the bean whatever the type, and then only the sub-view
                // for the current dish type is refreshed. Types 1 to 4 map to sub-views as in
                // onCheckedChanged.
                switch (productBean.getProductDishType()) {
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
                String sku_list = data.getStringExtra("sku_list");
                // The lists are stored both on the bean and in the specification and skuBeanList
                // fields. The fields are what the multi-spec branch of onCheckedChanged restores
                // after a type switch.
                specification = JSON.parseArray(property_list, PropertyBean.class);
                productBean.setSpecification(specification);
                skuBeanList = JSON.parseArray(sku_list, SkuBean.class);
                productBean.setSku(skuBeanList);
                mMultiProductView.setData();
            }

        }

    }


    /**
     * Uploads the picked file through the presenter with argument 5 and shows the loading dialog
     * while it runs. An error only hides the dialog, keeping the previous picture and image url.
     */
    private void uploadPicture() {
        photoUpLoadPresenter.uploadPic(new File(photoFilePath), 5);
        photoUpLoadPresenter.setOnUpLoadCallBack(new PhotoUpLoadPresenter.OnUpLoadCallBack() {
            @Override
            public void onProcess(int percent) {

            }

            @Override
            public void onError() {
                loadingDialog.disMiss();
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onSuccess(String url) {
                foodImageUrl = url;
                // The url is applied inside a Runnable posted to the application's handler. There
                // it is set on the bean, the loading dialog is hidden, and the picture view is
                // made visible and loaded from the url.
                OusiApplication.baseHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        Tools.showToast("上传成功");
                        productBean.setImgUrl(foodImageUrl);
                        loadingDialog.disMiss();
                        mIvProductPic.setVisibility(View.VISIBLE);
                        ImageUtils.loadPic(foodImageUrl, 5, mIvProductPic);
                    }
                });

            }
        });
    }

}
