/*
 * Lets the user enter a unit category name and either create a new category or rename an existing
 * one on the server. onCreate picks the mode from the launching intent: with no "food_group_name"
 * extra it adds, otherwise it edits and pre-fills the field. Tapping save then routes to
 * saveCategory or updateCategory by that mode. Each path posts JSON, hides the loading indicator
 * when the callback arrives, and on a result of 1 finishes with RESULT_OK so the caller can
 * reload.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class InputUnitClassActivity extends BaseActivityNew implements View.OnClickListener {

    private EditText mEtFoodGroupName;
    private TextView mTvSave;
    /**
     * Name passed in for edit mode; getStringExtra yields null when the extra is absent, and
     * TextUtils.isEmpty treats null as empty, which selects add mode.
     */
    private String group_name = "";
    /**
     * Id of the category being renamed; only updateCategory sends it.
     */
    private String category_id = "";
    /**
     * True selects adding (saveCategory) and false selects renaming (updateCategory); it is fixed
     * once in onCreate.
     */
    private boolean isSave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_unit_class);
        group_name = getIntent().getStringExtra("food_group_name");
        category_id = getIntent().getStringExtra("category_id");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        mEtFoodGroupName = (EditText) findViewById(R.id.et_food_group_name);
        if (TextUtils.isEmpty(group_name)) {
            isSave = true;
            tvTitle.setText("添加单位分类");
        } else {
            isSave = false;
            tvTitle.setText("修改单位分类");
            mEtFoodGroupName.setText(group_name);
            // Puts the cursor after the pre-filled text, e.g. a 3-character name leaves it at
            // index 3.
            mEtFoodGroupName.setSelection(group_name.length());
        }

        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvSave.setOnClickListener(this);
        mEtFoodGroupName.setHint("请输单位分类名称");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                // The menu button also reports RESULT_OK, so leaving this way still makes a caller
                // that refreshes on RESULT_OK reload its list.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_save:
                if (isSave) {
                    saveCategory();
                } else {
                    updateCategory();
                }

                break;
        }
    }

    private void saveCategory() {
        // Trimmed so a name of only spaces counts as empty and is rejected before any request is
        // made.
        String name = mEtFoodGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Tools.showToast("请输入分类名称");
            return;
        }
        showLoading();
        // The header map stays empty; only the body parameters carry data.
        Map<String, String> header = new HashMap<>();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("category_name", name);
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/unit/addUnitCategory", header, parmas, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                // Only a result of 1 counts as success; any other value keeps the screen open and
                // shows the server's message so the user can correct the name.
                if (response.getResult() == 1) {
                    disMissLoading();
                    Tools.showToast("添加成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    disMissLoading();
                    Tools.showToast(response.getMessage());
                }

            }
        });


    }

    private void updateCategory() {
        String name = mEtFoodGroupName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Tools.showToast("请输入分类名称");
            return;
        }
        showLoading();
        Map<String, String> header = new HashMap<>();
        Map<String, String> parmas = new HashMap<>();
        parmas.put("category_name", name);
        // Unlike the add request, the body carries the id so the server knows which category to
        // rename.
        parmas.put("category_id", category_id);
        RetofitM.getPostJsonInstance().requestWithJson("/mapp/unit/updateUnitCategory", header, parmas, new ICallBack() {
            @Override
            public void response(SimpleDataResult response) {
                if (response.getResult() == 1) {
                    disMissLoading();
                    Tools.showToast("修改成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    disMissLoading();
                    Tools.showToast(response.getMessage());
                }

            }
        });

    }

}
