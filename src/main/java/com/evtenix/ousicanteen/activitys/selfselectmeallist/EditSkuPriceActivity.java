/*
 * Edits the member price and final price of one SKU passed as a Serializable "propertyJs". It
 * pre-fills the name, both prices and an activity switch, and lists the SKU's BOM material names
 * joined by commas. On confirm both prices must parse to at least 0.01. The raw texts and an
 * activity flag are then returned with RESULT_OK. Focus changes clear each field's hint while it
 * is being edited and restore it afterwards.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.BomsBean;
import com.evtenix.ousicanteen.http.entity.SkuJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

/**
 * @ascription: 编辑规格价格
 */
public class EditSkuPriceActivity extends BaseActivityNew implements View.OnClickListener, View.OnFocusChangeListener {

    private EditText et_member_price;
    private EditText et_final_price;
    private TextView tv_property_name;
    private Switch   sw_activity;
    private TextView tv_material_for_sku;
    private LinearLayout ll_material_for_sku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_sku_price);
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("确定");
        tvRefTime.setOnClickListener(this);
        tvTitle.setText("编辑价格");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        et_member_price = findViewById(R.id.et_member_price);
        et_final_price = findViewById(R.id.et_final_price);
        tv_material_for_sku = findViewById(R.id.tv_material_for_sku);
        ll_material_for_sku = findViewById(R.id.ll_material_for_sku);
        sw_activity = findViewById(R.id.sw_activity);
        tv_property_name = findViewById(R.id.tv_property_name);
        SkuJs skuJs = (SkuJs) getIntent().getSerializableExtra("propertyJs");
        if (skuJs != null) {
            tv_property_name.setText(skuJs.getSku_final_name());
            // String concatenation turns the numeric prices into text for the fields.
            et_member_price.setText(skuJs.getProduct_member_price() + "");
            et_final_price.setText(skuJs.getSku_final_price() + "");
            if (skuJs.getActivity() == 1) {
                sw_activity.setChecked(false);
            } else {
                sw_activity.setChecked(true);
            }
        }
        et_member_price.setOnFocusChangeListener(this);
        et_final_price.setOnFocusChangeListener(this);

        // With no SKU or no BOMs the material label keeps its layout text.
        List<BomsBean> boms = skuJs != null ? skuJs.getBoms() : null;
        String materialName = "";
        if (boms != null && boms.size() > 0) {
            for (int i = 0; i < boms.size(); i++) {
                // Each name is followed by a comma, e.g. A and B give "A,B,", and the substring
                // then drops the last comma to give "A,B"; the size check keeps the string
                // non-empty.
                materialName = materialName + boms.get(i).getMaterial_name() + ",";
            }
            materialName = materialName.substring(0, materialName.length() - 1);
            tv_material_for_sku.setText("食材(" + materialName + ")");
        }
        ll_material_for_sku.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                String memberPriceText = et_member_price.getText().toString();
                String finalPriceText = et_final_price.getText().toString();
                // Both start at 0, so a failed parse leaves a value that fails the 0.01 check; if
                // the member price fails, the final price is not parsed at all.
                double memberPrice = 0;
                double finalPrice = 0;
                try {
                    memberPrice = Double.parseDouble(memberPriceText);
                    finalPrice = Double.parseDouble(finalPriceText);
                } catch (NumberFormatException e) {
                }
                // For example "0.005" is rejected and "0.01" passes.
                if (memberPrice < 0.01 || finalPrice < 0.01) {
                    Tools.showToast("价格必须大于0.01");
                    return;
                }
                // Checked maps to 0 and unchecked to 1, matching how the switch was set from
                // getActivity.
                int actIvity = sw_activity.isChecked() ? 0 : 1;
                Intent data = new Intent();
                // The typed strings are returned rather than the parsed doubles, so "12.50"
                // reaches the caller exactly as entered.
                data.putExtra("member_price", memberPriceText)
                    .putExtra("final_price", finalPriceText)
                    .putExtra("isActivity", actIvity);
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Clearing the hint on focus and restoring it on blur keeps the prompt visible only while
        // the field is not being edited.
        switch (v.getId()) {
            case R.id.et_member_price:
                if (hasFocus) {
                    et_member_price.setHint("");
                } else {
                    et_member_price.setHint("请输入菜品会员价");
                }
                break;
            case R.id.et_final_price:
                if (hasFocus) {
                    et_final_price.setHint("");
                } else {
                    et_final_price.setHint("请输入菜品原价");
                }
                break;
        }
    }
}
