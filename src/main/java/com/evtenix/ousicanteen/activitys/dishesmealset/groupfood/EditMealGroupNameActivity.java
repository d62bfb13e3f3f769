/*
 * Edits the name of one meal group and hands the result back to the screen that opened it. The
 * caller passes the group list as a JSON array string and, when editing, the index of the group.
 * That index decides the title and whether the field is prefilled. On save the entered name, plus
 * the index if one was given, comes back through setResult.
 */
package com.evtenix.ousicanteen.activitys.dishesmealset.groupfood;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.entity.MealGroup;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.List;

public class EditMealGroupNameActivity extends BaseActivityNew implements View.OnClickListener {


    private TextView tvSaveAndBack;
    private EditText etFoodGroupName;

    private List<MealGroup> mealGroupList;
    private int position;
    private MealGroup mealGroup;
    private String stringExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_meal_group_name);

        etFoodGroupName = findViewById(R.id.et_food_group_name);
        tvSaveAndBack = findViewById(R.id.tv_save_and_back);


        // The list is parsed only to read the current name of the group at the given position. It
        // is not returned to the caller.
        stringExtra = getIntent().getStringExtra("mealGroupList");
        mealGroupList = JSON.parseArray(stringExtra, MealGroup.class);
        position = getIntent().getIntExtra("position", -1);
        // Add mode is used when no position was passed (the default -1) or the list is null or
        // empty. Otherwise the name is prefilled; for example, position 2 with three groups shows
        // the third group's name.
        if (position == -1 || mealGroupList == null || mealGroupList.size() == 0) {
            tvTitle.setText("新增套餐分组");
        } else {
            tvTitle.setText("修改套餐分组");
            mealGroup = mealGroupList.get(position);
            etFoodGroupName.setText(mealGroup.getFoodgrorp_name());
        }

        tvSaveAndBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.main_menu://返回
                finish();
                break;
            case R.id.tv_save_and_back:
                String mealGroupName = etFoodGroupName.getText().toString();
                // An empty name is refused with a toast, and the screen stays open so the user can
                // type one.
                if (TextUtils.isEmpty(mealGroupName)) {
                    Tools.showToast("请填写套餐分组名");
                    return;
                }
                Intent intent = new Intent().putExtra("food_group_name", mealGroupName);
                // The position is forwarded only in edit mode, so the caller can tell which entry
                // to rename. In add mode the result carries just the name.
                if (position != -1) {

                    intent.putExtra("position", position);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
