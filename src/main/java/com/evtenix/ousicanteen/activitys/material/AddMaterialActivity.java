/*
 * Creates or edits one canteen ingredient record. If the launching intent carries a materialJs
 * extra with a product id, the screen loads that record, fills the form and switches to edit mode.
 * Category and unit are picked in child screens, and their results come back through
 * onActivityResult under request codes 2 and 3. The submit button checks the form in a fixed
 * order, then posts either an update (when materialJs1 was loaded) or an add, and finishes with
 * RESULT_OK on success. The stock switch and the three text fields change only labels and hints.
 */
package com.evtenix.ousicanteen.activitys.material;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.FoodGroupJs;
import com.evtenix.ousicanteen.http.entity.MaterialJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.UnitJs;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own listener for clicks, for the stock switch and for focus changes on the three
 * text fields, and tells them apart by view id.
 */
public class AddMaterialActivity extends BaseActivityNew implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener {

    private EditText etMaterialLimit;
    private EditText etMaterialPrice;
    private EditText etMaterialName;
    private LinearLayout llMaterialCategory;
    private LinearLayout llMaterialName;
    private LinearLayout llMaterialUnit;
    private LinearLayout llMaterialKuCunStatus;
    private LinearLayout llMaterialPrice;
    private LinearLayout llMaterialLimit;
    private TextView tvMaterialCategory;
    private TextView tvMaterialUnit;
    private TextView tvKuCunStatus;
    private Switch swKuCunStatus;

    /**
     * Selected category: set by the category picker result or, in edit mode, built from the loaded
     * record with only its id filled. Submit will not proceed while it is null or its id is empty.
     */
    private FoodGroupJs foodGroupJs;
    /**
     * Selected unit, filled the same way as foodGroupJs and checked the same way before submit.
     */
    private UnitJs unitJs;
    /**
     * Record loaded from the server in edit mode; while it is non-null, submit sends an update
     * carrying its product_id instead of an add.
     */
    private MaterialJs materialJs1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_material);
        tvTitle.setText("添加食材");
        // The header's right-hand text view serves as the submit button, and its clicks reach
        // onClick under the id tv_ref_time.
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("提交");
        tvRefTime.setOnClickListener(this);
        // The header menu view closes the screen without saving.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // initView must run before the edit-mode load below, because the response callback writes
        // into the views it looks up.
        initView();

        MaterialJs materialJs = (MaterialJs) getIntent().getSerializableExtra("materialJs");

        // Edit mode starts only when the extra is present and has a product id; otherwise the form
        // stays empty for a new record.
        if (materialJs != null && !TextUtils.isEmpty(materialJs.getProduct_id())) {

            showLoading();

            Map<String, String> mapParams = new HashMap<>();
            mapParams.put("product_id", materialJs.getProduct_id());

            // Unlike the submit requests, which pass an empty map first, this call passes the same
            // parameter map in both slots; the loading indicator is dismissed in the callback
            // whatever the result.
            RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/getOneMaterial",
                    mapParams, mapParams, new ICallBack() {
                @Override
                public void response(SimpleDataResult result) {
                    disMissLoading();
                    // Only result code 1 counts as success; any other code shows the server
                    // message and leaves the form in add mode with its add title.
                    if (result.getResult() == 1) {
                        tvTitle.setText("修改食材");
                        materialJs1 = JSON.parseObject(result.getData(), MaterialJs.class);
                        tvMaterialCategory.setText(materialJs1.getFoodgrorp_name());
                        tvMaterialCategory.setTextColor(getResources().getColor(R.color.black_98));
                        etMaterialName.setText(materialJs1.getProduct_name());

                        tvMaterialUnit.setText(materialJs1.getUnit_name());
                        tvMaterialUnit.setTextColor(getResources().getColor(R.color.black_98));
                        etMaterialPrice.setText(materialJs1.getProduct_price());
                        etMaterialLimit.setText(materialJs1.getPurchase_lot());
                        // A stock_type of 1 turns the switch on and any other value leaves it off.
                        // switchKuCun is also called directly, so the label matches even when
                        // setChecked does not change the state and so fires no listener.
                        swKuCunStatus.setChecked(materialJs1.getStock_type() == 1);
                        switchKuCun(materialJs1.getStock_type() == 1);

                        // The category and unit objects built here carry only ids, which is all
                        // the submit checks and request parameters read; their names stay unset,
                        // because the labels were already filled from the record above.
                        foodGroupJs = new FoodGroupJs();
                        foodGroupJs.setFoodgrorp_id(materialJs1.getFoodgrorp_id());

                        unitJs = new UnitJs();
                        unitJs.setUnit_id(materialJs1.getUnit_id());

                    } else
                        Tools.showToast(result.getMessage());
                }
            });
        }
    }

    /**
     * Binds the form views and registers this activity as their listener; called once from
     * onCreate.
     */
    private void initView() {
        llMaterialCategory = findViewById(R.id.ll_material_category);
        tvMaterialCategory = findViewById(R.id.tv_material_category);
        llMaterialName = findViewById(R.id.ll_material_name);
        etMaterialName = findViewById(R.id.et_material_name);
        llMaterialUnit = findViewById(R.id.ll_material_unit);
        tvMaterialUnit = findViewById(R.id.tv_material_unit);
        llMaterialPrice = findViewById(R.id.ll_material_price);
        etMaterialPrice = findViewById(R.id.et_material_price);
        llMaterialLimit = findViewById(R.id.ll_material_limit);
        etMaterialLimit = findViewById(R.id.et_material_limit);
        llMaterialKuCunStatus = findViewById(R.id.ll_material_ku_cun_status);
        tvKuCunStatus = findViewById(R.id.tv_ku_cun_status);
        swKuCunStatus = findViewById(R.id.sw_ku_cun_status);
        swKuCunStatus.setOnCheckedChangeListener(this);

        llMaterialCategory.setOnClickListener(this);
        llMaterialUnit.setOnClickListener(this);
        etMaterialLimit.setOnFocusChangeListener(this);
        etMaterialName.setOnFocusChangeListener(this);
        etMaterialPrice.setOnFocusChangeListener(this);

        // Sets the stock label to match the switch's initial state from the layout, since the
        // change listener fires only on later toggles.
        switchKuCun(swKuCunStatus.isChecked());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_material_category:
                // Request code 2 is matched in onActivityResult to read the chosen category.
                startActivityForResult(new Intent(AddMaterialActivity.this, MaterialCategoryActivity.class), 2);
                break;

            case R.id.main_menu:
                AddMaterialActivity.this.finish();
                break;
            case R.id.ll_material_unit:
                // Request code 3 is matched in onActivityResult to read the chosen unit.
                startActivityForResult(new Intent(AddMaterialActivity.this, MaterialUnitActivity.class), 3);

                break;
            case R.id.tv_ref_time:
                // Checks run in form order and stop at the first missing field with a toast:
                // category, name, unit, then price; the limit field is optional.
                if (foodGroupJs == null || TextUtils.isEmpty(foodGroupJs.getFoodgrorp_id())) {
                    Tools.showToast("请选择食材分类");
                    return;
                }
                String materialName = etMaterialName.getText().toString();

                if (TextUtils.isEmpty(materialName)) {
                    Tools.showToast("请输入食材名称");
                    return;
                }
                if (unitJs == null || TextUtils.isEmpty(unitJs.getUnit_id())) {
                    Tools.showToast("请选择食材单位");
                    return;
                }
                String productPrice = etMaterialPrice.getText().toString();

                if (TextUtils.isEmpty(productPrice)) {
                    Tools.showToast("请输入食材价格");
                    return;
                }

                // The purchase limit is optional and is sent as whatever text is present, possibly
                // empty.
                String purchaseLot = etMaterialLimit.getText().toString();

                if (TextUtils.isEmpty(purchaseLot))
                    purchaseLot = "";

                // Switch on maps to stock_type 1 and off to 2; the load path reads 1 back as on.
                String stockType = swKuCunStatus.isChecked() ? "1" : "2";

                // The update differs from the add only by carrying product_id from the loaded
                // record and posting to updateMaterial; both send activity as 1.
                if (materialJs1 != null) {   // 修改
                    Map<String, String> mapParams = new HashMap<>();
                    mapParams.put("foodgrorp_id", foodGroupJs.getFoodgrorp_id());
                    mapParams.put("product_id", materialJs1.getProduct_id());
                    mapParams.put("product_name", materialName);
                    mapParams.put("unit_id", unitJs.getUnit_id());
                    mapParams.put("product_price", productPrice);
                    mapParams.put("activity", "1");
                    mapParams.put("purchase_lot", purchaseLot);
                    mapParams.put("stock_type", stockType);
                    // store_id comes from the currently selected store held by SharePreUtil.
                    mapParams.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());

                    showLoading();
                    RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/updateMaterial", new HashMap<String, String>(), mapParams, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {

                            disMissLoading();

                            // On success the caller receives RESULT_OK and this screen closes; the
                            // server message is shown in both outcomes.
                            if (result.getResult() == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            Tools.showToast(result.getMessage());
                        }
                    });

                } else {   // 新增

                    Map<String, String> mapParams = new HashMap<>();
                    mapParams.put("foodgrorp_id", foodGroupJs.getFoodgrorp_id());
                    mapParams.put("product_name", materialName);
                    mapParams.put("unit_id", unitJs.getUnit_id());
                    mapParams.put("product_price", productPrice);
                    mapParams.put("activity", "1");
                    mapParams.put("purchase_lot", purchaseLot);
                    mapParams.put("stock_type", stockType);
                    mapParams.put("store_id", SharePreUtil.getInstance().getCurStore().getWh_id());


                    showLoading();
                    RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/addMaterial", new HashMap<String, String>(), mapParams, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {

                            disMissLoading();

                            // Same outcome handling as the update: close with RESULT_OK on code 1,
                            // and toast the message either way.
                            if (result.getResult() == 1) {
                                setResult(RESULT_OK);
                                finish();
                            }
                            Tools.showToast(result.getMessage());

                        }
                    });
                }
                break;
        }
    }

    /**
     * Cancelled picker results leave the current selection alone. A returned item replaces the
     * previous selection, including the id-only object built in edit mode, and its label switches
     * to the filled-in text color.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == 2) {

                foodGroupJs = (FoodGroupJs) data.getSerializableExtra("foodGroupJs");
                tvMaterialCategory.setText(foodGroupJs.getFoodgrorp_name());
                tvMaterialCategory.setTextColor(getResources().getColor(R.color.black_98));
            }
            if (requestCode == 3) {
                unitJs = (UnitJs) data.getSerializableExtra("unitJs");
                tvMaterialUnit.setText(unitJs.getUnit_name());
                tvMaterialUnit.setTextColor(getResources().getColor(R.color.black_98));

            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switchKuCun(isChecked);
    }

    /**
     * Only changes the status label; the stored value is read from the switch itself at submit
     * time.
     */
    private void switchKuCun(boolean stockManaged) {
        if (stockManaged) {
            tvKuCunStatus.setText("做库存管理");
        } else {
            tvKuCunStatus.setText("不做库存管理");
        }
    }

    /**
     * Each text field clears its hint while focused and restores it when focus leaves.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.et_material_name:
                if (hasFocus) {
                    etMaterialName.setHint("");
                } else {
                    etMaterialName.setHint("请输入食材名称");
                }
                break;

            case R.id.et_material_price:
                if (hasFocus) {
                    etMaterialPrice.setHint("");
                } else {
                    etMaterialPrice.setHint("请输入食材价格");
                }
                break;
            case R.id.et_material_limit:
                if (hasFocus) {
                    etMaterialLimit.setHint("");
                } else {
                    etMaterialLimit.setHint("请输入食材最低限购量");
                }
                break;
        }
    }
}
