/*
 * Lets the user add a new dish category or rename an existing one, working on a category list that
 * arrives as JSON in the launching intent. The screen is in add mode when no "food_group_name"
 * extra is given and in rename mode otherwise. Saving checks the name, changes the list in place
 * and sends the whole list through WebCategoryTool.upDateDataList. On success the server's rows
 * replace the list; on failure a snapshot is restored. Every way out returns the current list as
 * JSON with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.webcategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.entity.FoodGroupFoodListJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AddOrUpdateFoodGroupActivity extends BaseActivityNew implements View.OnClickListener {
    private EditText etFoodGroupName;
    private LinearLayout llSaveAndBack;
    private TextView tvSaveAndBack;
    private View viewRight;
    private LinearLayout llSaveAndContinue;
    private TextView tvSaveAndContinue;

    /**
     * Categories for the current menu. It is replaced by the server's rows after each successful
     * save, so later duplicate checks see the server's view.
     */
    private List<FoodGroupFoodListJs> foodGroupFoodListJsList;
    /**
     * Declared but never assigned or read in this class.
     */
    public String food_group_id;
    /**
     * Name of the category being renamed. Empty or null means add mode. It is cleared after a
     * successful rename, so any later save adds a new category.
     */
    public String food_group_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food_group);
        mainMenu.setVisibility(View.VISIBLE);
        String addFoodGroupJs =getIntent().getStringExtra("proFoodGroupJsList");
        // Input that is empty or does not start with "[" parses as an empty list, so later code
        // can call size() without a null check.
        foodGroupFoodListJsList = JSON.parseArray(TextUtils.isEmpty(addFoodGroupJs)||!addFoodGroupJs.startsWith("[")?"[]":addFoodGroupJs, FoodGroupFoodListJs.class);
        food_group_name =getIntent().getStringExtra("food_group_name");
        // Must run after food_group_name is read, because initView fills the text field from it.
        initView();
        if (TextUtils.isEmpty(food_group_name)){
            tvTitle.setText("添加菜品分类");
        }else{
            tvTitle.setText("编辑菜品分类名称");
            // In rename mode the save-and-continue button is hidden. The spacer view gets width 0
            // and weight 2 so the remaining button keeps its place in the row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            params.weight = 2.0f;
            viewRight.setLayoutParams(params);
            llSaveAndContinue.setVisibility(View.GONE);
        }
        mainMenu.setOnClickListener(this);
        tvSaveAndBack.setOnClickListener(this);
        tvSaveAndContinue.setOnClickListener(this);
        showkeyblock();
    }

    /**
     * Runs 200 ms later on the shared application handler. It focuses the name field, moves the
     * cursor to the end of any filled-in text and asks the input method to show the keyboard.
     */
    private void showkeyblock() {
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etFoodGroupName.setFocusable(true);
                etFoodGroupName.setFocusableInTouchMode(true);
                etFoodGroupName.requestFocus();
                if (!TextUtils.isEmpty(etFoodGroupName.getText().toString())){
                    etFoodGroupName.setSelection(etFoodGroupName.getText().toString().length());
                }
                InputMethodManager imm = (InputMethodManager) etFoodGroupName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etFoodGroupName, 0);
            }
        }, 200);
    }

    private void initView() {
        etFoodGroupName = (EditText) findViewById(R.id.et_food_group_name);

        llSaveAndBack = (LinearLayout) findViewById(R.id.ll_save_and_back);
        tvSaveAndBack = (TextView) findViewById(R.id.tv_save_and_back);
        viewRight = findViewById(R.id.view_right);
        llSaveAndContinue = (LinearLayout) findViewById(R.id.ll_save_and_continue);
        tvSaveAndContinue = (TextView) findViewById(R.id.tv_save_and_continue);
        if (!TextUtils.isEmpty(food_group_name)){
            etFoodGroupName.setText(food_group_name);
        }

    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                // Leaving without saving still returns the list, which includes any categories
                // saved earlier with save-and-continue.
                setResult(RESULT_OK, new Intent().putExtra("proFoodGroupJsList",Tools.toJson(foodGroupFoodListJsList,1)));
                finish();
                break;
            case R.id.tv_save_and_back:
            case R.id.tv_save_and_continue:
                if(foodGroupFoodListJsList==null){
                    foodGroupFoodListJsList = new ArrayList<>();
                }
                if(TextUtils.isEmpty(etFoodGroupName.getText().toString())){
                    Tools.showToast("请输入类目名称");
                    return;
                }
                // The name is compared exactly, with case counted, against every entry. In rename
                // mode this includes the entry being renamed, so text left unchanged is reported
                // as already existing.
                for(int i=0;i<foodGroupFoodListJsList.size();i++){
                    if(foodGroupFoodListJsList.get(i).getFoodgrorp_name().equals(etFoodGroupName.getText().toString() )){
                        Tools.showToast("类目已存在");
                        showkeyblock();
                        return;
                    }
                }

                // Snapshot taken before the list is changed, so a failed request can roll back to
                // it.
                final String backupJs = JSON.toJSONString(foodGroupFoodListJsList);
                mActivity.showLoading();
                if(TextUtils.isEmpty(food_group_name)){
                    int weChatMenutype = SharePreUtil.getInstance().getWeChatMenutype();
                    // The new entry's order value is the current size, which places it after the
                    // existing ones. For example, with 3 categories it gets 3. Its type comes from
                    // the stored WeChat menu type and it starts with no dishes.
                    foodGroupFoodListJsList.add(new FoodGroupFoodListJs(etFoodGroupName.getText().toString()
                            ,foodGroupFoodListJsList.size()
                            ,weChatMenutype
                            ,new ArrayList<>()));

                }else{
                    // Every entry whose name equals the old name is renamed, not just the first
                    // match.
                    for(int i=0;i<foodGroupFoodListJsList.size();i++){
                        if(foodGroupFoodListJsList.get(i).getFoodgrorp_name().equals(food_group_name)){
                            foodGroupFoodListJsList.get(i).setFoodgrorp_name(etFoodGroupName.getText().toString());
                        }
                    }
                }

                WebCategoryTool.upDateDataList(foodGroupFoodListJsList, new ICallBack() {
                    @Override
                    public void response(SimpleDataResult result) {
                        disMissLoading();
                        if(result.getResult()==1){
                            // The server's rows become the list, so order values and any ids come
                            // from the server and not from the local edit.
                            foodGroupFoodListJsList=JSON.parseArray(result.getRows(),FoodGroupFoodListJs.class);
                            if(!TextUtils.isEmpty(food_group_name)){
                                Tools.showToast("修改成功");
                                food_group_name="";
                            }else{
                                Tools.showToast("添加成功");
                            }
                            // Save-and-continue keeps the screen open and clears the field for the
                            // next name. Save-and-back returns the updated list and closes.
                            if(view.getId() == R.id.tv_save_and_continue){
                                etFoodGroupName.setText("");
                            }else {
                                setResult(RESULT_OK, new Intent().putExtra("proFoodGroupJsList",Tools.toJson(foodGroupFoodListJsList,1)));
                                finish();
                            }
                        }else{
                            // Restores the snapshot, so a rejected add or rename leaves the list
                            // as it was before the click.
                            foodGroupFoodListJsList = JSON.parseArray(backupJs, FoodGroupFoodListJs.class);
                            Tools.showToast(result.getMessage());
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putExtra("proFoodGroupJsList",Tools.toJson(foodGroupFoodListJsList,1)));
        finish();
    }
}
