/*
 * Collects the remark text for a pass or reject decision and hands it back to the calling screen.
 * The confirm label in the title bar turns white while the text length is in the accepted range
 * and grey otherwise. Tapping the label checks the same range again and, on success, finishes with
 * RESULT_OK and the text under the extra key reason. The back menu closes the screen without
 * setting a result.
 */
package com.evtenix.ousicanteen.activitys.withdraw.booking;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.Tools;

public class BookingRefuseCauseActivity extends BaseActivityNew implements View.OnClickListener,TextWatcher {

    /**
     * Filled by the generated view binding when ButterKnife.bind runs, so it is null before that
     * call in onCreate.
     */
    @BindView(R.id.et_refuse_case)
    EditText etRefuseCase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_cause);
        ButterKnife.bind(this);
        tvTitle.setText("通过或驳回备注/原因");
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        // The activity watches its own edit text so that the confirm label's colour follows every
        // edit.
        etRefuseCase.addTextChangedListener(this);
        tvRefTime.setText("确定");
        tvRefTime.setVisibility(View.VISIBLE);
        tvRefTime.setOnClickListener(this);
        // Starts grey because the field is empty, which is below the minimum length.
        tvRefTime.setTextColor(getResources().getColor(R.color.black_98));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_ref_time:
                String trim = etRefuseCase.getText().toString();
                // Accepts lengths from 8 to 199 characters inclusive, so 7 or 200 characters show
                // the toast and the screen stays open.
                if (trim.length()>=8&&trim.length()<200){
                    setResult(RESULT_OK,new Intent().putExtra("reason",trim));
                    finish();
                }else {
                    Tools.showToast("请输入8-200字");
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Uses the same bounds as the confirm check, so a white label always means a tap will be
        // accepted.
        if (charSequence.length() >= 8 && charSequence.length() <200) {
            //设置按钮文字颜色为白色
            tvRefTime.setTextColor(getResources().getColor(R.color.white));
        } else {
            //设置按钮文字颜色为灰色
            tvRefTime.setTextColor(getResources().getColor(R.color.black_98));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
