/*
 * Lets the user set a dish's status (online, offline or presale) and, for presale, a date, then
 * hands both back to the launching screen as the activity result. onCreate reads the current
 * status code and date from the launching Intent and shows them. Tapping the status opens a popup
 * of three labels, and the picked label is mapped back to a code. Tapping the date opens a
 * year-month-day picker. Nothing is returned until the 完成 button puts the code string and date
 * into the result Intent; the back menu closes without setting a result.
 */
package com.evtenix.ousicanteen.activitys.selfselectmeallist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.widget.SelectSpinnerPW;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class SetMealActiActivity extends BaseActivityNew implements View.OnClickListener {


    /**
     * Starts at "1" but onCreate replaces it with the Intent extra, which is read as a String
     * here.
     */
    private String isMealActivity = "1"; // 0为下线 1上线 2预售
    private TextView tv_act_date;
    private SelectSpinnerPW selectSpinnerPW;
    private TextView tv_act_status;
    /**
     * Overwritten in onCreate by the incoming extra and later by the picker; it is returned with
     * the result whatever the status is.
     */
    private String activity_date="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_meal_acti);
        // Must run before the status and date views are used below, because initView is what
        // assigns them.
        initView();
        tvTitle.setText("菜品上线设置");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        isMealActivity = getIntent().getStringExtra("isMealActivity"); // 0 下线 1 上线 2 预售
        activity_date=getIntent().getStringExtra("activity_date");
        // Only "1" and "0" get their own branches; any other code, such as "2", falls to presale
        // and shows the date row.
        if (isMealActivity.equals("1")) {
            tv_act_status.setText("菜品状态:上线");
            tv_act_date.setVisibility(View.GONE);
        } else if (isMealActivity.equals("0")) {
            tv_act_status.setText("菜品状态:下线");
            tv_act_date.setVisibility(View.GONE);

        } else {
            tv_act_status.setText("菜品状态:预售");
            tv_act_date.setVisibility(View.VISIBLE);
            tv_act_date.setText(""+activity_date);

        }

        tv_act_status.setOnClickListener(this);
        tv_act_date.setOnClickListener(this);
        tvRefTime.setText("完成");
        tvRefTime.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                // The result carries the current code and the last picked or incoming date, even
                // when the status is no longer presale.
                setResult(RESULT_OK, new Intent()
                        .putExtra("isMealActivity", isMealActivity)
                        .putExtra("activity_date", activity_date));
                finish();
                break;
            case R.id.tv_act_date:
                // The flag array shows year, month and day columns and hides hour, minute and
                // second; the picker opens on the current activity_date.
                DateUtil.initCustomTimePicker(SetMealActiActivity.this, activity_date, new boolean[]{true, true, true, false, false, false},
                        false, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // Stored in the field so that 完成 returns the picked date, not only
                                // the label.
                                activity_date = DateUtil.getTime(date);
                                tv_act_date.setText(activity_date);
                            }
                        }).show();
                break;
            case R.id.tv_act_status:

                // Keys and values are the same three labels; the click handler below reads the
                // clicked view's tag as one of them.
                Map<String, String> map = new HashMap<>();
                map.put("上线", "上线");
                map.put("下线", "下线");
                map.put("预售", "预售");

                // Kept in a field so the item listener can dismiss the popup it belongs to.
                selectSpinnerPW = new SelectSpinnerPW(map, SetMealActiActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectSpinnerPW.dismiss();
                        String tag = (String) view.getTag();
                        tv_act_status.setText("菜品状态:" + tag);
                        // Maps label to code: 上线 gives "1", 下线 gives "0", and anything else gives
                        // "2".
                        isMealActivity = "上线".equals(tag) ? "1" : "下线".equals(tag) ? "0" : "2";
                        // Switching away from presale hides the date row but keeps activity_date,
                        // so it is still returned.
                        if ("预售".equals(tag)) {
                            tv_act_date.setVisibility(View.VISIBLE);
                        }else{
                            tv_act_date.setVisibility(View.GONE);
                        }
                    }
                });
                selectSpinnerPW.showPw(tv_act_status);



                break;
        }
    }

    private void initView() {
        tv_act_status = (TextView) findViewById(R.id.tv_act_status);
        tv_act_date = (TextView) findViewById(R.id.tv_act_date);

    }


}
