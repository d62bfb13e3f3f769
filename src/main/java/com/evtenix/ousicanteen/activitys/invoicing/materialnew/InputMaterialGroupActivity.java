/*
 * Shows a one-field form for a food material group name. It adds a new group when no
 * "food_group_name" extra arrives, and otherwise edits that group. Both save buttons send the
 * trimmed name and the current store's wh_id to the backend as JSON. "Save and back" finishes with
 * RESULT_OK on success. "Save and continue" clears the form and the remembered group, so the next
 * save creates a new group. Any failure shows the server's message and keeps the screen open.
 */
package com.evtenix.ousicanteen.activitys.invoicing.materialnew;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

public class InputMaterialGroupActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Picks the mode throughout: empty or absent means add, non-empty means edit. It is also used
     * to prefill the input.
     */
    private String food_group_name;
    /**
     * Sent only with the update request. It is cleared together with food_group_name after a
     * "continue" save.
     */
    private String food_group_id;
    private EditText etFoodGroupName;
    private LinearLayout llSaveAndBack;
    private TextView tvSaveAndBack;
    private View viewRight;
    private LinearLayout llSaveAndContinue;
    private TextView tvSaveAndContinue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food_group);
        mainMenu.setVisibility(View.VISIBLE);
        food_group_name = getIntent().getStringExtra("food_group_name");
        food_group_id = getIntent().getStringExtra("food_group_id");
        initView();

        // The title is chosen after initView has already prefilled the field, so in edit mode the
        // user sees the current name.
        if (TextUtils.isEmpty(food_group_name)) {
            tvTitle.setText("添加食材分类");
        } else {
            tvTitle.setText("编辑食材分类名称");
            // In edit mode viewRight gets zero base size and weight 2. It then takes a
            // proportional share of the free space in its weighted LinearLayout, while the
            // continue row is removed with GONE.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            params.weight = 2;
            viewRight.setLayoutParams(params);
            llSaveAndContinue.setVisibility(View.GONE);
        }
        mainMenu.setOnClickListener(this);
        tvSaveAndBack.setOnClickListener(this);
        tvSaveAndContinue.setOnClickListener(this);
    }

    private void initView() {
        etFoodGroupName = findViewById(R.id.et_food_group_name);
        llSaveAndBack = findViewById(R.id.ll_save_and_back);
        tvSaveAndBack = findViewById(R.id.tv_save_and_back);
        viewRight = findViewById(R.id.view_right);
        llSaveAndContinue = findViewById(R.id.ll_save_and_continue);
        tvSaveAndContinue = findViewById(R.id.tv_save_and_continue);

        // This prefills only in edit mode. In add mode the field keeps whatever the layout
        // defines.
        if (!TextUtils.isEmpty(food_group_name)) {
            etFoodGroupName.setText(food_group_name);
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            // Leaving through the menu also reports RESULT_OK even though nothing was saved.
            case R.id.main_menu:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            // Both buttons share validation and the request. The clicked view, captured as final,
            // decides what happens after success.
            case R.id.tv_save_and_back:
            case R.id.tv_save_and_continue:
                final String foodGroupName = etFoodGroupName.getText().toString().trim();
                // The text is trimmed first, so a name of only spaces is rejected before any
                // request is sent.
                if (TextUtils.isEmpty(foodGroupName)) {
                    Tools.showToast("请输入食材名称");
                    return;
                }
                // The endpoint is chosen by food_group_name, not by the id. Clearing the name
                // after a "continue" save is what switches the screen to adding.
                if (TextUtils.isEmpty(food_group_name)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("foodgrorp_name", foodGroupName + "");
                    // wh_id comes from the store currently held by SharePreUtil. Appending ""
                    // turns it into a String value for the map.
                    map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id() + "");
                    // The second argument is an empty map, and the form values go in the map
                    // passed third.
                    RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/addFoodgrorp", new HashMap<>(), map,
                            new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    // Only result 1 counts as success. Any other value leaves the
                                    // input untouched so the user can retry.
                                    if (result.getResult() == 1) {
                                        if (view.getId() == R.id.tv_save_and_continue) {
                                            etFoodGroupName.setText("");
                                            // Resetting the group fields means the following save
                                            // goes to addFoodgrorp.
                                            food_group_id = "";
                                            food_group_name = "";
                                            Tools.showToast("添加成功");
                                        } else {
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    } else {
                                        Tools.showToast("" + result.getMessage());
                                    }
                                }
                            });
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    // Update is the only request that carries foodgrorp_id. If the extra was
                    // absent, appending "" would send the text "null".
                    map.put("foodgrorp_id", food_group_id + "");
                    map.put("foodgrorp_name", foodGroupName + "");
                    map.put("wh_id", SharePreUtil.getInstance().getCurStore().getWh_id() + "");
                    RetofitM.getPostJsonInstance().requestWithJson("/mapp/material/updateFoodgrorp", new HashMap<>(), map,
                            new ICallBack() {
                                @Override
                                public void response(SimpleDataResult result) {
                                    if (result.getResult() == 1) {
                                        if (view.getId() == R.id.tv_save_and_continue) {
                                            etFoodGroupName.setText("");
                                            // After an edit saved with "continue", clearing both
                                            // fields turns the screen into an add form for the
                                            // next entry.
                                            food_group_id = "";
                                            food_group_name = "";
                                            Tools.showToast("修改成功");
                                        } else {
                                            setResult(Activity.RESULT_OK);
                                            finish();
                                        }
                                    } else {
                                        Tools.showToast("" + result.getMessage());
                                    }
                                }
                            });
                }
                break;
        }
    }

}
