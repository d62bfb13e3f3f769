/*
 * Screen for entering a reason and sending it with a fixed verdict to the withdrawal audit
 * endpoint, for the WithDrawJs passed in the "withDrawJs" extra. onCreate sets up the title, a
 * back menu and a confirm text button. A text watcher turns the button white while the length is
 * valid and grey otherwise. onViewClicked checks the length again, posts the request, and on
 * result 1 finishes with RESULT_OK.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;
import java.util.Map;

public class RefuseCauseActivity extends BaseActivityNew implements View.OnClickListener,TextWatcher {
    @BindView(R.id.et_refuse_case)
    EditText etRefuseCase;
    private WithDrawJs withDrawJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refuse_cause);
        ButterKnife.bind(this);

        tvTitle.setText("驳回原因");
        // Read once here. onViewClicked later takes the withdrawal id from it.
        withDrawJs=(WithDrawJs)getIntent().getSerializableExtra("withDrawJs");
        mainMenu.setVisibility(View.VISIBLE);
        // The activity itself handles menu clicks through onClick, while the confirm button goes
        // through @OnClick.
        mainMenu.setOnClickListener(this);
        etRefuseCase.addTextChangedListener(this);
        tvRefTime.setText("确定");
        tvRefTime.setVisibility(View.VISIBLE);
        // Starts grey because the field starts empty. onTextChanged switches it to white once the
        // length qualifies.
        tvRefTime.setTextColor(getResources().getColor(R.color.black_98));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_menu:
                // Finishes without setResult, so the caller gets the default cancelled result.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick(R.id.tv_ref_time)
    public void onViewClicked() {
        String refuseCase=etRefuseCase.getText().toString();
        // Accepts lengths from 8 through 19. For example, a 7-character reason shows the toast and
        // sends nothing.
        if(refuseCase.length()<8||refuseCase.length()>=20){
            Tools.showToast("请输入8-20字");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // The single withdrawal id goes in the "ids" field.
        params.put("ids",withDrawJs.getWithdrawal_id());
        params.put("reviewer_why", refuseCase);
        // This screen always sends the same verdict value, "2".
        params.put("reviewer_verdict", "2");
        RetofitM.getInstance().request("/mapp/withdrawal/audit", params, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                // Only result 1 closes the screen. Any other result shows the server message and
                // leaves the text in place for another try.
                if (result.getResult() == 1) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the same bounds as the check in onViewClicked, so the white colour matches exactly
        // when a submission would pass.
        if (s.length()>= 8 && s.length()<20) {
            tvRefTime.setTextColor(getResources().getColor(R.color.white));
        }else{
            tvRefTime.setTextColor(getResources().getColor(R.color.black_98));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
