/*
 * Entry menu with four rows, each launching a list screen. Two rows open OptionalGroupDishActivity
 * with "is_center" set to true or false. The other two open PropertyManagerActivity with
 * "is_flavor" set to true or false. The menu button closes the screen.
 */
package com.evtenix.ousicanteen.activitys.centralmenu.property;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;

public class PropertyActivity extends BaseActivityNew implements View.OnClickListener {
    private LinearLayout mLlGuigeCash;
    private LinearLayout mLlKouweiCash;
    private LinearLayout mLlCenterSetMealCash;
    private LinearLayout mLlSetMealCash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_property);
        initView();
        tvTitle.setText("属性管理");
        tvTitle.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Each case passes only a boolean extra, and the target screen reads that flag to pick
            // its endpoints and labels. There is no default case, so clicks from views not handled
            // here do nothing.
            case R.id.ll_center_set_meal_cash:
                startActivity(new Intent(this, OptionalGroupDishActivity.class).putExtra("is_center", true));
                break;

            case R.id.ll_guige_cash:
                startActivity(new Intent(this, PropertyManagerActivity.class).putExtra("is_flavor", false));
                break;

            case R.id.ll_kouwei_cash:
                startActivity(new Intent(this, PropertyManagerActivity.class).putExtra("is_flavor", true));
                break;

            case R.id.ll_set_meal_cash:
                startActivity(new Intent(this, OptionalGroupDishActivity.class).putExtra("is_center", false));
                break;

            case R.id.main_menu:
                finish();
                break;
        }
    }

    /**
     * Each row gets this activity as its listener, and onClick then dispatches on the view id.
     */
    private void initView() {
        mLlGuigeCash = findViewById(R.id.ll_guige_cash);
        mLlGuigeCash.setOnClickListener(this);
        mLlKouweiCash = findViewById(R.id.ll_kouwei_cash);
        mLlKouweiCash.setOnClickListener(this);
        mLlCenterSetMealCash = findViewById(R.id.ll_center_set_meal_cash);
        mLlCenterSetMealCash.setOnClickListener(this);
        mLlSetMealCash = findViewById(R.id.ll_set_meal_cash);
        mLlSetMealCash.setOnClickListener(this);
    }



}
