/*
 * A store filter screen. It receives a report date range, a creation date range and three numeric
 * ranges as Intent extras: active machine count, total turnover and average machine turnover. It
 * shows them on text rows and three dual-thumb SeekBarPressure sliders, lets the user change them,
 * and returns them all through setResult. onCreate binds the views and slider listeners before
 * initData reads the extras and setValue draws them. The String fields are the single shared
 * state: sliders, date pickers and reset write them, setValue reads them, and submit sends them.
 * The numeric extras must be present and parse as floats, because setValue parses them.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.DateUtil;
import com.evtenix.ousicanteen.widget.SeekBarPressure;

import java.util.Date;

/**
 * One onClick switch handles back, reset, submit and the four date rows, because each of those
 * views registers this activity as its listener.
 */
public class POSStoreShaiXuanActivity extends BaseActivityNew implements View.OnClickListener{
    private TextView tvSubmit;
    private LinearLayout llSelfConfig;
    private LinearLayout llSelfConfigStartDate;
    private TextView tvStartDate;
    private LinearLayout llSelfConfigEndDate;
    private TextView tvEndDate;
    private LinearLayout llCreateDate;
    private LinearLayout llCreateDateStartDate;
    private TextView tvCreateDateStartDate;
    private LinearLayout llCreateDateEndDate;
    private TextView tvCreateDateEndDate;
    private TextView tvMachineTurnoverStart;
    private TextView tvLine1;
    private TextView tvMachineTurnoverEnd;
    private SeekBarPressure seekMachineTurnover;
    private TextView tvTotalTurnoverStart;
    private TextView tvLine2;
    private TextView tvTotalTurnoverEnd;
    private SeekBarPressure seekTotalTurnover;
    private TextView tvActiveMachineStart;
    private TextView tvActiveMachineEnd;
    private TextView tvLine3;
    private SeekBarPressure seekActiveMachine;
    private Intent intent;
    boolean nowCitySelected;
    /**
     * Current selections are held as strings because they go straight into and out of Intent
     * extras. Date fields may be empty. Numeric fields must always hold parseable numbers.
     */
    private String start_date;
    private String end_date;
    private String createStartDate;
    private String createEndDate;
    private String avtiveNumberStart;
    private String activeNumberEnd;
    private String totalTurnoverStart;
    private String totalTurnoverEnd;
    private String avgTurnoverStart;
    private String avgTurnoverEnd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_store_shai_xuan);

        // tvTitle, mainMenu and tvRefTime are header views inherited from BaseActivityNew. The
        // right header text is turned into the reset button.
        tvTitle.setText("门店筛选");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);

        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setText("重置");
        tvRefTime.setOnClickListener(this);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        llSelfConfig = (LinearLayout) findViewById(R.id.ll_self_config);
        llSelfConfigStartDate = (LinearLayout) findViewById(R.id.ll_self_config_start_date);
        tvStartDate = (TextView) findViewById(R.id.tv_start_date);
        llSelfConfigEndDate = (LinearLayout) findViewById(R.id.ll_self_config_end_date);
        tvEndDate = (TextView) findViewById(R.id.tv_end_date);
        llCreateDate = (LinearLayout) findViewById(R.id.ll_create_date);
        llCreateDateStartDate = (LinearLayout) findViewById(R.id.ll_create_date_start_date);
        tvCreateDateStartDate = (TextView) findViewById(R.id.tv_create_date_start_date);
        llCreateDateEndDate = (LinearLayout) findViewById(R.id.ll__create_date_end_date);
        tvCreateDateEndDate = (TextView) findViewById(R.id.tv__create_date_end_date);
        tvMachineTurnoverStart = (TextView) findViewById(R.id.tv_machine_turnover_start);
        tvLine1 = (TextView) findViewById(R.id.tv_line_1);
        tvMachineTurnoverEnd = (TextView) findViewById(R.id.tv_machine_turnover_end);
        seekMachineTurnover = (SeekBarPressure) findViewById(R.id.seek_machine_turnover);
        tvTotalTurnoverStart = (TextView) findViewById(R.id.tv_total_turnover_start);
        tvLine2 = (TextView) findViewById(R.id.tv_line_2);
        tvTotalTurnoverEnd = (TextView) findViewById(R.id.tv_total_turnover_end);
        seekTotalTurnover = (SeekBarPressure) findViewById(R.id.seek_total_turnover);
        tvActiveMachineStart = (TextView) findViewById(R.id.tv_active_machine_start);
        tvLine3 = (TextView) findViewById(R.id.tv_line_3);
        tvActiveMachineEnd = (TextView) findViewById(R.id.tv_active_machine_end);
        seekActiveMachine = (SeekBarPressure) findViewById(R.id.seek_active_machine);

        llSelfConfigStartDate.setOnClickListener(this);
        llSelfConfigEndDate.setOnClickListener(this);
        llCreateDateStartDate.setOnClickListener(this);
        llCreateDateEndDate.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        // Each listener turns slider progress (0 to 100, the scale setValue also uses) into a real
        // value. It updates the labels and overwrites the matching String fields, so submit sends
        // whatever the thumbs last showed.
        seekMachineTurnover.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure SeekbarPressure, double progressLow, double progressHigh) {
                // Scales progress by 1000/100, so a thumb at 37.5 gives 375. The int cast
                // truncates, so 37.59 also gives 375.
                int high = (int) (progressHigh * 1000 / 100);
                int low = (int) (progressLow * 1000/ 100);
                tvMachineTurnoverStart.setText("￥" + low);
                tvMachineTurnoverEnd.setText("￥" + high);
                avgTurnoverStart=""+low;
                avgTurnoverEnd=""+high;
                // Only the label becomes open-ended here. The field keeps "1000", which submit
                // later replaces with 999999999.
                if (high >= 1000){
                    tvMachineTurnoverEnd.setText("￥1000+");
                }
            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter() {


            }
        });
        seekTotalTurnover.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure SeekbarPressure, double progressLow, double progressHigh) {
                // Each progress point is worth 15000, so a thumb at 20 gives 300000 and 100 gives
                // 1500000.
                int high = (int) (progressHigh * 1500000 / 100);
                int low = (int) (progressLow * 1500000/ 100);

                tvTotalTurnoverStart.setText("￥" + low);

                tvTotalTurnoverEnd.setText("￥" + high);
                totalTurnoverStart=""+low;
                totalTurnoverEnd=""+high;
                // As with the other sliders, the stored end stays "1500000" until submit widens
                // it.
                if (high >= 1500000){
                    tvTotalTurnoverEnd.setText("￥1500000+");
                }
            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter() {


            }
        });
        seekActiveMachine.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBarPressure SeekbarPressure, double progressLow, double progressHigh) {
                // Progress is doubled, so the range is 0 to 200. A thumb at 50 gives 100.
                int high = (int) (progressHigh * 2.0);
                int low = (int) (progressLow * 2.0);
                tvActiveMachineStart.setText("￥" + low);
                tvActiveMachineEnd.setText("￥" + high);
                avtiveNumberStart=""+low;
                activeNumberEnd=""+high;

                if (high >= 200){
                    tvActiveMachineEnd.setText("￥200+");
                }
            }

            @Override
            public void onProgressBefore() {

            }

            @Override
            public void onProgressAfter() {


            }
        });
        // initData runs last because setValue writes into the views bound above.
        initData();

    }

    @Override
    public void initData() {
        intent=getIntent();
        // Every extra is read into a field first, so setValue and the reset path can redraw from
        // the same fields.
        nowCitySelected=intent.getBooleanExtra("nowCitySelected",false);
        start_date=intent.getStringExtra("start_date");
        end_date=intent.getStringExtra("end_date");
        createStartDate=intent.getStringExtra("createStartDate");
        createEndDate=intent.getStringExtra("createEndDate");
        avtiveNumberStart=intent.getStringExtra("avtiveNumberStart");
        activeNumberEnd=intent.getStringExtra("activeNumberEnd");
        totalTurnoverStart=intent.getStringExtra("totalTurnoverStart");
        totalTurnoverEnd=intent.getStringExtra("totalTurnoverEnd");
        avgTurnoverStart=intent.getStringExtra("avgTurnoverStart");
        avgTurnoverEnd=intent.getStringExtra("avgTurnoverEnd");
        setValue();

    }

    private void setValue() {
        // A null or empty date falls back to a fixed start default, or to DateUtil's current date
        // for end rows. The fields themselves stay empty until a date is picked.
        if (!TextUtils.isEmpty(start_date)){
            tvStartDate.setText(start_date);
        }else {
            tvStartDate.setText("2018-01-01");
        }
        if (!TextUtils.isEmpty(end_date)){
            tvEndDate.setText(end_date);
        }else {
            tvEndDate.setText(DateUtil.getCurrentDate());
        }
        if (!TextUtils.isEmpty(createStartDate)){
            tvCreateDateStartDate.setText(createStartDate);
        }else {
            tvCreateDateStartDate.setText("2018-01-01");
        }
        if (!TextUtils.isEmpty(createEndDate)){
            tvCreateDateEndDate.setText(createEndDate);
        }else {
            tvCreateDateEndDate.setText(DateUtil.getCurrentDate());
        }
        //设置活跃数
        tvActiveMachineStart.setText("￥"+avtiveNumberStart);
        // Inverts the slider scale to get thumb positions: value / 200 * 100, so 150 becomes 75.
        // The result is truncated to an int.
        int activeNumber=(int)(Float.parseFloat(avtiveNumberStart)/200f*100f);
        int activeNumberEnd1=(int)(Float.parseFloat(activeNumberEnd)/200f*100f);
        // Any end of 200 or more puts the high thumb at 100 and shows "200+". This includes the
        // 999999999 set by reset or submit.
        if (Float.parseFloat(activeNumberEnd)>=200){
            tvActiveMachineEnd.setText("￥200+");
            seekActiveMachine.setPosition(activeNumber,100);
        }else {
            tvActiveMachineEnd.setText("￥"+activeNumberEnd);
            seekActiveMachine.setPosition(activeNumber,activeNumberEnd1);
        }
        //累计营业额
        int totalTurnoverStart=(int)(Float.parseFloat(this.totalTurnoverStart)/1500000f*100f);
        int totalTurnoverEnd=(int)(Float.parseFloat(this.totalTurnoverEnd)/1500000f*100f);
        tvTotalTurnoverStart.setText("￥"+this.totalTurnoverStart);
        if (Float.parseFloat(this.totalTurnoverEnd)>=1500000){
            tvTotalTurnoverEnd.setText("￥1500000+");
            seekTotalTurnover.setPosition(totalTurnoverStart,100);
        }else {
            tvTotalTurnoverEnd.setText("￥"+this.totalTurnoverEnd);
            seekTotalTurnover.setPosition(totalTurnoverStart,totalTurnoverEnd);
        }
        //平均营业额
        int avgTurnoverStart=(int)(Float.parseFloat(this.avgTurnoverStart)/1000f*100f);
        int avgTurnoverEnd=(int)(Float.parseFloat(this.avgTurnoverEnd)/1000f*100f);
        tvMachineTurnoverStart.setText("￥"+this.avgTurnoverStart);
        if (Float.parseFloat(this.avgTurnoverEnd)>=1000){
            tvMachineTurnoverEnd.setText("￥1000+");
            seekMachineTurnover.setPosition(avgTurnoverStart,100);
        }else {
            tvMachineTurnoverEnd.setText("￥"+this.avgTurnoverEnd);
            seekMachineTurnover.setPosition(avgTurnoverStart,avgTurnoverEnd);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // Closes without calling setResult, so the caller sees no selection from this
                // screen.
                finish();
                break;
            case R.id.tv_ref_time:
                //重置
                start_date="";
                end_date="";
                createStartDate="";
                createEndDate="";
                avtiveNumberStart="0";
                activeNumberEnd="999999999";
                totalTurnoverStart="0";
                totalTurnoverEnd="999999999";
                avgTurnoverStart="0";
                avgTurnoverEnd="999999999";
                setValue();
                break;
            case R.id.tv_submit://提交
                //如果选择的是最大值直接设置为999999999
                if (activeNumberEnd.equals("200")){
                    activeNumberEnd="999999999";
                }
                if (totalTurnoverEnd.equals("1500000")){
                    totalTurnoverEnd="999999999";
                }
                if (avgTurnoverEnd.equals("1000")){
                    avgTurnoverEnd="999999999";
                }
                // The extra keys match the names read in initData, including the spelling of
                // "avtiveNumberStart".
                setResult(RESULT_OK, new Intent()
                        .putExtra("start_date",start_date)
                        .putExtra("end_date", end_date)
                        .putExtra("createStartDate", createStartDate)
                        .putExtra("createEndDate", createEndDate)
                        .putExtra("avtiveNumberStart", avtiveNumberStart)
                        .putExtra("activeNumberEnd", activeNumberEnd)
                        .putExtra("totalTurnoverStart", totalTurnoverStart)
                        .putExtra("totalTurnoverEnd", totalTurnoverEnd)
                        .putExtra("avgTurnoverStart", avgTurnoverStart)
                        .putExtra("avgTurnoverEnd", avgTurnoverEnd));
                finish();
                break;
            // All four date rows share one path. Only the target text view differs.
            case R.id.ll_self_config_start_date:
            case R.id.ll_self_config_end_date:
            case R.id.ll_create_date_start_date:
            case R.id.ll__create_date_end_date:

                // Highlights just the tapped row. The dismiss listener below clears all four.
                llCreateDateStartDate.setSelected(v.getId() == R.id.ll_create_date_start_date);
                llCreateDateEndDate.setSelected(v.getId() == R.id.ll__create_date_end_date);
                llSelfConfigStartDate.setSelected(v.getId() == R.id.ll_self_config_start_date);
                llSelfConfigEndDate.setSelected(v.getId() == R.id.ll_self_config_end_date);

                //处理时间
                final TextView dateView;
                // The last branch covers the report end-date row, the only id left among the four
                // cases.
                if (v.getId() == R.id.ll_create_date_start_date){
                    dateView=tvCreateDateStartDate;
                }else if (v.getId() == R.id.ll__create_date_end_date){
                    dateView=tvCreateDateEndDate;
                }else if (v.getId() == R.id.ll_self_config_start_date){
                    dateView=tvStartDate;
                }else {
                    dateView=tvEndDate;
                }
                String format="yyyy-MM-dd";
                // The row's current text seeds the picker, so it opens on the displayed date.
                String text=dateView.getText().toString();
                TimePickerView pvCustomTime = DateUtil.initCustomTimePicker(mActivity,text,
                        new boolean[]{true, true, true, false, false, false}, true,
                        new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // After a pick, all four date fields are re-read from their text
                                // views, not only the tapped one. A date that was empty and
                                // showing its default therefore starts being submitted as that
                                // default.
                                String current = DateUtil.getCurrent(format, date);
                                dateView.setText(current);
                                start_date=tvStartDate.getText().toString();
                                end_date=tvEndDate.getText().toString();
                                createStartDate=tvCreateDateStartDate.getText().toString();
                                createEndDate=tvCreateDateEndDate.getText().toString();
                            }
                        });
                pvCustomTime.show();
                // Clears every row highlight however the picker closes.
                pvCustomTime.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(Object o) {
                        llCreateDateStartDate.setSelected(false);
                        llCreateDateEndDate.setSelected(false);
                        llSelfConfigStartDate.setSelected(false);
                        llSelfConfigEndDate.setSelected(false);
                    }
                });
                break;
            default:
                break;
        }
    }
}
