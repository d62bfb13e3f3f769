/*
 * Lets the user set a delayed date for one bill and submit it. onCreate reads the bill passed in
 * the Intent, shows its organization and first limit date, and seeds every date field with that
 * date. Two modes decide the date sent: a picked calendar date (selDateStr) or the original date
 * moved by a typed day count (selDayStr). isSelDate picks which one is copied into requestDate,
 * and the mode buttons, the date picker and the day field's focus listener each keep that copy
 * current. Submitting checks bill id, date and remark, posts them, and on success returns
 * RESULT_OK to the caller.
 */
package com.evtenix.ousicanteen.activitys.delaytime;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.Date;
import java.util.HashMap;

public class DelayTimeDetailMainActivity extends BaseActivityNew implements View.OnClickListener {

    private Button cancelBtn;
    private Button doneBtn; //设置按钮
    private EditText dayEditText; //相差天数
    private EditText noteEditText; //备注内容

    private TextView orgnameText;//组织名称、
    private TextView dateText; //缴费日期
    private TextView lastDateText; //缴费延期时间

    private DelayTimeBean delayTimebean;

    private Button dateBtn;//选择日期单选按钮

    private Button dayBtn;//选择多少天以后单选按钮

    /**
     * Weekday labels are kept separately for each mode, so switching modes can redisplay each date
     * with its own weekday without recomputing it.
     */
    private String dateWeek;//日期星期
    private String dayWeek;//天数加几的星期

    /**
     * The original limit date. The day count is always applied to this value and never to an
     * earlier result, so typing 5 after 3 gives five days from the original, not eight.
     */
    private String lastDateStr; //延期前的时间

    private String selDateStr; //选择时间
    private String selDayStr; //天数后的日期

    /**
     * Set to true in onCreate before any listener can read it. True means the picked date is sent;
     * false means the day-count date is sent.
     */
    private Boolean isSelDate;

    /**
     * Request code shared with the list screen, which starts this activity with it and reloads
     * only when RESULT_OK comes back for it.
     */
    public static final int requestCode = 111;
    private RelativeLayout rlSearchHead;

    private TextView tvMonthDay;

    private RelativeLayout clContainer;
    /**
     * The date the picker opens on; it starts as the original date and follows each pick.
     */
    private String currentDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delay_time_detail_main);

        rlSearchHead = findViewById(R.id.rl_search_head);
        rlSearchHead.requestFocus();

        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("服务费延期设置");

        isSelDate = true;

        Intent intent = getIntent();
        // The key must match the one the list screen uses when it starts this activity.
        delayTimebean = (DelayTimeBean) intent.getSerializableExtra("delaytimeBean");

        cancelBtn = (Button) findViewById(R.id.delayTime_backBtn);
        cancelBtn.setOnClickListener(this);
        doneBtn = (Button) findViewById(R.id.delayTime_doneBtn);
        doneBtn.setOnClickListener(this);

        orgnameText = (TextView) findViewById(R.id.delaytime_Orgname);
        dateText = (TextView) findViewById(R.id.delaytime_pushDate);
        lastDateText = (TextView) findViewById(R.id.delaytime_lastDate);

        dayEditText = (EditText) findViewById(R.id.delaytime_dayEdittext);
        dayEditText.setText("0");
        noteEditText = (EditText) findViewById(R.id.delaytime_note);


        dateBtn = (Button) findViewById(R.id.delaytime_selDate);
        dateBtn.setOnClickListener(this);

        dayBtn = (Button) findViewById(R.id.delaytime_selday);
        dayBtn.setOnClickListener(this);

        clContainer = findViewById(R.id.cl_container);
        clContainer.setOnClickListener(this);

        String orgNameStr = "";
        if (TextUtils.isEmpty(delayTimebean.org_name)) {
            orgNameStr = "";
        } else {
            orgNameStr = delayTimebean.org_name;
        }
        orgnameText.setText(orgNameStr);

        String timeStr = "";
        if (!TextUtils.isEmpty(delayTimebean.firstLimitDate)) {
            timeStr = delayTimebean.firstLimitDate;
        } else {
            timeStr = "";
        }
        // Keeps only the first ten characters when the value is longer, dropping anything after
        // them. A value of length 10 or less passes unchanged, and an empty date stays empty.
        if (timeStr.length() >= 11) {
            timeStr = timeStr.substring(0, 10);
        }
        // All three start at the original date, so submitting without any change sends that date
        // as the delay date.
        lastDateStr = timeStr;
        requestDate = timeStr;
        currentDate = timeStr;

        //获取当前日期星期
        String week = DateUtil.getDayInWeek(timeStr);
        // Both labels start identical; lastDateText later shows whichever date requestDate holds.
        dateText.setText(timeStr + "(" + week + ")");
        lastDateText.setText(timeStr + "(" + week + ")");
        selDateStr = timeStr;
        selDayStr = timeStr;
        dateWeek = week;
        dayWeek = week;

        tvMonthDay = findViewById(R.id.delaytime_month_day);
        tvMonthDay.setText(dateText.getText().toString());
        tvMonthDay.setText(currentDate);
        dayEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The day count is applied when the field loses focus; submit clears the focus
                // first, so a count typed while still focused is used too.
                if (hasFocus == false) {
                    String dayCount = dayEditText.getText().toString();
                    if (!TextUtils.isEmpty(dayCount) && (dayCount != "0")) {
                        int count = Integer.valueOf(dayCount);
                        if (count > 0) {
                            // A positive count derives the day-mode date from the original date
                            // through DateUtil. A zero or negative count falls back to the
                            // original date itself.
                            selDayStr = DateUtil.dateBeforeAfterDate(lastDateStr, count);
                        } else {
                            selDayStr = lastDateStr;
                        }
                        dayWeek = DateUtil.getDayInWeek(selDayStr);
                        // In date mode the new day-mode date is only stored, and it shows up once
                        // the day button is pressed.
                        if (isSelDate == false) {
                            String dateStr = selDayStr + "(" + dayWeek + ")";
                            requestDate = selDayStr;
                            lastDateText.setText(dateStr);
                        }
                    }
                }
            }
        });

    }

    /**
     * The delay date that is actually posted. onCreate, the focus listener, both mode buttons and
     * the picker write it, and uploadRequest reads it.
     */
    public String requestDate;

    /**
     * Checks bill id, delay date and remark in that order. The first one missing shows a toast and
     * returns before any loading indicator or request starts. The map keys billId, delayDate and
     * remark are the posted field names.
     */
    private void uploadRequest() {
        HashMap<String, String> pMap = new HashMap<String, String>();
        if (!TextUtils.isEmpty(delayTimebean.billId)) {
            pMap.put("billId", "" + delayTimebean.billId);
        } else {
            Tools.showToast( "没有获取billId");

            return;
        }
        if (!TextUtils.isEmpty(requestDate)) {
            pMap.put("delayDate", "" + requestDate);
        } else {
            Tools.showToast( "设置延期日期");

            return;
        }
        if (!TextUtils.isEmpty(noteEditText.getText().toString())) {
            pMap.put("remark", "" + noteEditText.getText().toString());
        } else {
            Tools.showToast( "请输入备注");

            return;
        }

        showLoading();
        RetofitM.getPostJsonInstance().requestWithJson(Constants.MANUALDELAY, pMap, pMap, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                DelayTimeDetailMainActivity.this.disMissLoading();
                // Result 1 counts as success: the caller receives RESULT_OK with a message extra,
                // which makes the list screen repeat its search, and this screen closes. Any other
                // result shows the server message and keeps the form open for another try.
                if (result.getResult() == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("msg","设置成功");//传值过去
                    setResult(RESULT_OK, intent);
                    Tools.showToast( "设置延期成功");
                    finish();
                } else {
                    Tools.showToast(result.getMessage());
                }

            }

            @Override
            public void onFailed(Throwable e) {
                // The loading indicator is dismissed before the error is shown, so the form can be
                // submitted again.
                DelayTimeDetailMainActivity.this.disMissLoading();
                if (e != null) {
                    Tools.showToast(e.getMessage());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delayTime_backBtn:
                finish();
                break;
            case R.mipmap.ic_back:
                finish();
                break;
            case R.id.delayTime_doneBtn:
                dayEditText.clearFocus();
                uploadRequest();
                break;
            case R.id.delaytime_selDate:

                // Switching to date mode restores the picked date and its weekday into requestDate
                // and the label. It then swaps the check icons so only this button appears
                // selected.
                isSelDate = true;
                requestDate = selDateStr;
                lastDateText.setText(selDateStr + "(" + dateWeek + ")");
                Resources res = getResources();
                Drawable img_on = res.getDrawable(R.mipmap.ic_check_blue_light);
                img_on.setBounds(0, 0, img_on.getMinimumWidth(), img_on.getMinimumHeight());
                dateBtn.setCompoundDrawables(img_on, null, null, null);
                Resources res1 = getResources();
                Drawable img_on1 = res1.getDrawable(R.mipmap.ic_not_check_light);
                img_on1.setBounds(0, 0, img_on1.getMinimumWidth(), img_on1.getMinimumHeight());
                dayBtn.setCompoundDrawables(img_on1, null, null, null);

                break;
            case R.id.delaytime_selday:

                // Mirrors date mode: the day-count date computed on the last focus loss becomes
                // the requested date.
                isSelDate = false;
                requestDate = selDayStr;
                lastDateText.setText(selDayStr + "(" + dayWeek + ")");
                Resources res2 = getResources();
                Drawable img_on2 = res2.getDrawable(R.mipmap.ic_check_blue_light);
                img_on2.setBounds(0, 0, img_on2.getMinimumWidth(), img_on2.getMinimumHeight());
                dayBtn.setCompoundDrawables(img_on2, null, null, null);
                Resources res3 = getResources();
                Drawable img_on3 = res3.getDrawable(R.mipmap.ic_not_check_light);
                img_on3.setBounds(0, 0, img_on3.getMinimumWidth(), img_on3.getMinimumHeight());
                dateBtn.setCompoundDrawables(img_on3, null, null, null);

                break;

            case R.id.cl_container:

                // The picker opens on the last picked date, or on the original date if nothing has
                // been picked yet.
                DateUtil.initCustomTimePicker(mActivity, currentDate, new boolean[]{true, true, true, false, false, false}, false,new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (date != null) {
                            String time = DateUtil.getTime(date);
                            // A pick always updates the date-mode value and the picker's start
                            // date, but it replaces requestDate and the label only while date mode
                            // is active.
                            currentDate = time;
                            String week = DateUtil.getDayInWeek(currentDate);
                            tvMonthDay.setText(time + "(" + week + ")");
                            selDateStr = time;
                            if (isSelDate) {
                                requestDate = time;
                                lastDateText.setText(time + "（" + week + "）");
                            }
                        }
                    }
                }).show();

                break;
            default:
                break;
        }
    }
}
