/*
 * Lets the user type a dish-category name and either create a new category or rename an existing
 * one on the server. The launching intent sets the mode: a non-empty "food_group_name" extra
 * selects rename, otherwise the screen adds. onCreate reads the extras and initView prefills the
 * field. onClick then checks the trimmed text, builds a JSON "data" parameter with the current
 * store and meal-list type, and posts it to the add or update endpoint. On success the activity
 * either finishes with RESULT_OK or, for save-and-continue, clears its state so the next save adds
 * another category.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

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
import java.util.Map;

//只添加或编辑分组名称
public class InputFoodGroupOnlyActivity extends BaseActivityNew implements View.OnClickListener {

    private EditText etFoodGroupName;
    private LinearLayout llSaveAndBack;
    private TextView tvSaveAndBack;
    private View viewRight;
    private LinearLayout llSaveAndContinue;
    private TextView tvSaveAndContinue;
    /**
     * Name passed in at launch. Empty or null means add mode, and onClick checks this field again
     * to choose between add and update.
     */
    private String food_group_name;
    /**
     * Id of the category being renamed, sent only in the update request.
     */
    private String food_group_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food_group);

        mainMenu.setVisibility(View.VISIBLE);
        // The extras are read before initView because initView uses food_group_name to prefill the
        // input.
        food_group_name = getIntent().getStringExtra("food_group_name");
        food_group_id = getIntent().getStringExtra("food_group_id");
        initView();
        if (TextUtils.isEmpty(food_group_name)) {
            tvTitle.setText("添加菜品分类");
        } else {
            tvTitle.setText("编辑菜品分类名称");
            // In rename mode the save-and-continue row is hidden, and the right spacer gets zero
            // size with a weight of 2.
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
        etFoodGroupName = (EditText) findViewById(R.id.et_food_group_name);
        llSaveAndBack = (LinearLayout) findViewById(R.id.ll_save_and_back);
        tvSaveAndBack = (TextView) findViewById(R.id.tv_save_and_back);
        viewRight = findViewById(R.id.view_right);
        llSaveAndContinue = (LinearLayout) findViewById(R.id.ll_save_and_continue);
        tvSaveAndContinue = (TextView) findViewById(R.id.tv_save_and_continue);

        if (!TextUtils.isEmpty(food_group_name)) {
            etFoodGroupName.setText(food_group_name);
        }


    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.tv_save_and_back:
            case R.id.tv_save_and_continue:
                //保存并返回   &保存并继续
                final String food_group_name = etFoodGroupName.getText().toString().trim();
                // Blank or whitespace-only input stops here with a toast, and nothing is sent.
                if (TextUtils.isEmpty(food_group_name)) {
                    Tools.showToast("请输入菜品名称");
                    return;
                }
                // 名称放入JSON字符串前转义
                final String escapedName = food_group_name.replace("\\", "\\\\").replace("\"", "\\\"");

                // The escaping above doubles backslashes before escaping quotes, so the backslash
                // added for a quote is not doubled again; for example a"b becomes a\"b. This test
                // reads the field, not the local of the same name, so the mode is the one set at
                // launch or reset after a save-and-continue.
                if (TextUtils.isEmpty(this.food_group_name))
                    {
                    //  点击保存，
                    Map<String, String> mapParams = new HashMap<String, String>();
                    // The add request sends an empty foodgrorp_id, empty custom_sort and
                    // bean_name, plus the store's wh_id and the meal-list type read from shared
                    // preferences.
                    mapParams.put("data", "{\n" +
                            "        \"foodgrorp_id\": \"\",\n" +
                            "        \"foodgrorp_name\": \"" + escapedName + "\",\n" +
                            "        \"wh_id\": \"" + SharePreUtil.getInstance().getCurStore().getWh_id() + "\",\n" +
                            "        \"custom_sort\": \"" + "" + "\",\n" +
                            "        \"bean_name\": \"" + "" + "\",\n" +
                            "        \"type\": \"" + SharePreUtil.getInstance().getMealListType() + "\"\n" +
                            "    }");

                    // The request finishes asynchronously. The callback reads the id of the
                    // clicked view to tell save-and-back from save-and-continue.
                    RetofitM.getInstance().request("/mapp/product/addFoodgrorp", mapParams, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            // A result of 1 counts as success. Any other value shows the server's
                            // message.
                            if (result.getResult() == 1) {
                                if (view.getId()==R.id.tv_save_and_continue) {
                                    //保存并继续
                                    etFoodGroupName.setText("");
                                    // Clearing both the id and the name field sends later saves
                                    // down the add path.
                                    food_group_id = "";
                                    InputFoodGroupOnlyActivity.this.food_group_name = "";
                                    Tools.showToast("添加成功");
                                } else {
                                    // The caller gets RESULT_OK before the screen closes.
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } else {
                                Tools.showToast("" + result.getMessage());
                            }

                        }
                    });
                    // This break runs as soon as the request is queued. The response is handled
                    // later in the callback.
                    break;
                }
      else {

                    //修改
                    Map<String, String> mapParams = new HashMap<String, String>();
                    mapParams.put("data", "{\n" +
                            "        \"foodgrorp_id\": \"" + food_group_id + "\",\n" +
                            "        \"foodgrorp_name\": \"" + escapedName + "\",\n" +
                            "        \"wh_id\": \"" + SharePreUtil.getInstance().getCurStore().getWh_id() + "\",\n" +
                            "        \"custom_sort\": \"" + "" + "\",\n" +
                            "        \"bean_name\": \"" + "" + "\",\n" +
                            "        \"type\": \"" + SharePreUtil.getInstance().getMealListType() + "\"\n" +
                            "    }");

                    // Same payload as the add branch, but it carries the stored id and goes to the
                    // update endpoint.
                    RetofitM.getInstance().request("/mapp/product/updateFoodgrorp", mapParams, new ICallBack() {
                        @Override
                        public void response(SimpleDataResult result) {
                            if (result.getResult() == 1) {
                                if (view.getId()==R.id.tv_save_and_continue) {
                                    //保存并继续
                                    etFoodGroupName.setText("");
                                    food_group_id = "";
                                    InputFoodGroupOnlyActivity.this.food_group_name = "";
                                    Tools.showToast("修改成功");
                                } else {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            } else {
                                Tools.showToast("" + result.getMessage());
                            }

                        }
                    });

                    // Without this break the switch would fall into the main_menu case and finish
                    // the activity before the response arrives.
                    break;
                }

            // The menu button closes with RESULT_OK even when nothing was saved.
            case R.id.main_menu:
                //关闭
                setResult(RESULT_OK);
                finish();
                break;

        }



    }
}
