/*
 * Edits a single name and returns it. The field is prefilled from the "food_group_name" extra, and
 * the optional "title" extra builds the heading, the hint and the empty-input toast. Done returns
 * the trimmed text under "foodGroupName" with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.Tools;

public class InputFoodGroupActivity extends BaseActivityNew implements View.OnClickListener {
    private EditText et_food_group_name;
    private String food_group_name;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_food_group);
        mainMenu.setVisibility(View.VISIBLE);
        tvRefTime.setVisibility(View.VISIBLE);


        food_group_name = getIntent().getStringExtra("food_group_name");
        title = getIntent().getStringExtra("title");

        initView();
        // Without a title it falls back to a fixed dish-category heading, and the hint stays as
        // the layout sets it.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText("编辑" + title);
            et_food_group_name.setHint("请输入" + title);

        } else {
            tvTitle.setText("编辑菜品分类名称");
        }

        tvRefTime.setText("完成");
        tvRefTime.setOnClickListener(this);
        mainMenu.setOnClickListener(this);
    }

    private void initView() {
        et_food_group_name = (EditText) findViewById(R.id.et_food_group_name);

        if (!TextUtils.isEmpty(food_group_name)) {
            et_food_group_name.setText(food_group_name);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ref_time:
                // This local shadows the field and holds the current, trimmed text.
                String food_group_name = et_food_group_name.getText().toString().trim();
                // Whitespace-only input counts as empty: a toast is shown and the screen stays
                // open with no result.
                if (TextUtils.isEmpty(food_group_name)) {
                    if (!TextUtils.isEmpty(title)) {
                        Tools.showToast("请输入" + title);

                    } else {
                        Tools.showToast("请输入菜品名称");
                    }
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("foodGroupName", food_group_name));
                finish();

                break;
            // Finishing without setResult hands the caller RESULT_CANCELED.
            case R.id.main_menu:
                finish();
                break;
        }
    }
}
