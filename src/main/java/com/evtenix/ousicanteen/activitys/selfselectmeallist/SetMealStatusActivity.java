/*
 * Offers three status choices for a dish and returns the chosen one at once, as an int code plus a
 * date, to the launching screen. initView reads the incoming code (default 1) and date (today when
 * empty) and shows the date. Choosing offline or online finishes immediately with code 0 or 1 and
 * the unchanged date. Choosing presale first opens a day picker, and only confirming a day sets
 * code 2, stores that date, sets the result and closes.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.DateUtil;

import java.util.Date;

public class SetMealStatusActivity extends BaseActivityNew implements View.OnClickListener {

    /**
     * Passed as an int extra under the key "isMealActivity", both incoming and in the result; a
     * caller must use getIntExtra, unlike the String code in SetMealActiActivity.
     */
    private int isMealActivity;
    private LinearLayout mLlItemOffLine;
    private LinearLayout mLlItemOnLine;
    private String activity_date;
    private LinearLayout mLlItemStored;
    private LinearLayout mLlCalender;
    private TextView mTvDateStamp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_meal_status);
        initView();
    }

    private void initView() {
        tvTitle.setText("选择菜品状态");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        mLlItemOffLine = (LinearLayout) findViewById(R.id.ll_item_off_line);
        mLlItemOffLine.setOnClickListener(this);
        mLlItemOnLine = (LinearLayout) findViewById(R.id.ll_item_on_line);
        mLlItemOnLine.setOnClickListener(this);
        mTvDateStamp = (TextView) findViewById(R.id.tv_date_stamp);
        mLlItemStored = (LinearLayout) findViewById(R.id.ll_item_stored);
        mLlItemStored.setOnClickListener(this);
        isMealActivity = getIntent().getIntExtra("isMealActivity",1); // 0 下线 1 上线 2 预售
        activity_date = getIntent().getStringExtra("activity_date");
        // With no date passed, the label and the picker start from today's date, and that date is
        // what offline or online returns.
        if (TextUtils.isEmpty(activity_date)){
            activity_date = DateUtil.getCurrentDate();
        }
        mTvDateStamp.setText(activity_date);

        switch (isMealActivity) {
            case 0:
            case 1:
            case 2:
        }
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.ll_item_off_line:
                isMealActivity = 0;
                // The result is set before finish so that it is delivered when the screen closes.
                setResult(RESULT_OK, new Intent()
                        .putExtra("isMealActivity", isMealActivity)
                        .putExtra("activity_date", activity_date));
                finish();
                break;
            case R.id.ll_item_on_line:
                isMealActivity = 1;
                setResult(RESULT_OK, new Intent()
                        .putExtra("isMealActivity", isMealActivity)
                        .putExtra("activity_date", activity_date));
                finish();
                break;
            case R.id.ll_item_stored:
                // Only a confirmed pick sets a result and finishes; dismissing the picker leaves
                // the screen open and the status unchanged.
                DateUtil.initCustomTimePicker(SetMealStatusActivity.this, activity_date, new boolean[]{true, true, true, false, false, false},
                        false, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                activity_date = DateUtil.getTime(date);
                                mTvDateStamp.setText(activity_date);
                                // The presale code is assigned only here, together with the picked
                                // date, so code 2 is never returned without a freshly chosen day.
                                isMealActivity = 2;
                                setResult(RESULT_OK, new Intent()
                                        .putExtra("isMealActivity", isMealActivity)
                                        .putExtra("activity_date", activity_date));
                                finish();
                            }
                        }).show();
                break;
        }
    }
}
