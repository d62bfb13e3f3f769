/*
 * Shows a finished withdrawal read only on the review layout, with its pass and reject buttons
 * hidden. The withdrawal passed in the intent is shown at once. It is then fetched again from
 * getOne and shown again when the reply parses. setValue builds the verdict text from the status
 * label and the optional reviewer name, time and reason. The top-right icon opens the records for
 * this withdrawal.
 */
package com.evtenix.ousicanteen.activitys.withdraw.cash;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.http.entity.WithDrawJs;
import com.evtenix.ousicanteen.utils.ImageUtils;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

/**
 * A withdrawal that is past review: the same details as the review screen, read only, with the
 * outcome (passed and paid in part or in full, rejected, failed, cancelled) and the reviewer's
 * name, time and reason.
 */
public class WithDrawResultActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Starts as the intent's copy and is replaced only by a non-null getOne reply, so an empty or
     * failed reply leaves the first values shown.
     */
    private WithDrawJs withDrawJs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_deal);
        tvTitle.setText("提现审核结果");
        mainMenu.setVisibility(View.VISIBLE);
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setImageResource(Tools.setLightDarkImage(R.mipmap.withdraw_consume_record_list_light, R.mipmap.withdraw_consume_record_list_dark));
        ivHeadRight.setOnClickListener(this);
        // Hiding both buttons is what makes the shared review layout read only.
        findViewById(R.id.tv_btn_refuse).setVisibility(View.GONE);
        findViewById(R.id.tv_btn_pass).setVisibility(View.GONE);
        withDrawJs = (WithDrawJs) getIntent().getSerializableExtra("withDrawJs");
        setValue();
        HashMap<String, String> map = new HashMap<>();
        // The extra must be present; the id for the refresh comes from it.
        map.put("withdrawal_id", withDrawJs.getWithdrawal_id());
        showLoading();
        RetofitM.getInstance().request("/mapp/withdrawal/getOne", map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    WithDrawJs one = JSON.parseObject(result.getData(), WithDrawJs.class);
                    if (one != null) withDrawJs = one;
                    setValue();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }
        });
    }

    private void setValue() {
        tvTitle.setText(withDrawJs.getApplicant_name() + "的提现申请");
        ImageUtils.loadPic(withDrawJs.getOrigin_data_url(), 1, (android.widget.ImageView) findViewById(R.id.iv_head));
        ((TextView) findViewById(R.id.tv_applicant_name)).setText(withDrawJs.getApplicant_name());
        ((TextView) findViewById(R.id.tv_phone_number)).setText(withDrawJs.getPhone_number());
        ((TextView) findViewById(R.id.tv_remain_amount)).setText(withDrawJs.getRemain_amount());
        ((TextView) findViewById(R.id.tv_applied_amount)).setText(withDrawJs.getApplied_amount());
        ((TextView) findViewById(R.id.tv_account)).setText("到账:" + withDrawJs.getAccount_amount() + "  未到账:" + withDrawJs.getNot_account_amount());
        ((TextView) findViewById(R.id.tv_no_withdrawal)).setText(withDrawJs.getNo_withdrawal());
        ((TextView) findViewById(R.id.tv_applicant_date)).setText(withDrawJs.getApplicant_date());
        ((TextView) findViewById(R.id.tv_applicant_why)).setText(withDrawJs.getApplicant_why());
        // Built step by step from the label, a reviewer line and a reason line. For example,
        // refund_type "40" with a reviewer name and no reason gives "提现驳回" followed by one
        // reviewer line.
        String verdict = getStatusName(withDrawJs.getRefund_type());
        if (!TextUtils.isEmpty(withDrawJs.getReviewer_name())) {
            verdict += "\n审核人：" + withDrawJs.getReviewer_name() + "  " + withDrawJs.getReviewer_date();
        }
        if (!TextUtils.isEmpty(withDrawJs.getReviewer_why())) {
            verdict += "\n审核原因：" + withDrawJs.getReviewer_why();
        }
        ((TextView) findViewById(R.id.tv_reviewer_verdict)).setText(verdict);
    }

    /**
     * The labels the withdrawal list shows for each refund_type.
     */
    private String getStatusName(String refund_type) {
        // A null type gives an empty label, as does any unlisted code.
        if (refund_type == null) return "";
        switch (refund_type) {
            case "20":
                return "待审核";
            case "30":
                // Type "30" is shown as fully received when refund_amount equals account_amount.
                // Otherwise it gets the same waiting text as types 10, 50 and 300.
                if (withDrawJs.refund_amount == withDrawJs.account_amount) return "已全部到账";
                return "等待到账中(到账:" + withDrawJs.getAccount_amount() + "未到账:" + withDrawJs.getNot_account_amount() + ")";
            case "10":
            case "50":
            case "300":
                return "等待到账中(到账:" + withDrawJs.getAccount_amount() + "未到账:" + withDrawJs.getNot_account_amount() + ")";
            case "40":
                return "提现驳回";
            case "60":
                return "退款失败";
            case "70":
                return "用户取消";
            case "200":
                return "退款成功";
            default:
                return "";
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_head_right) {
            // Opens the record list for this withdrawal, using the refreshed copy once it has
            // loaded.
            RechargeRecordActivity.startThis(WithDrawResultActivity.this, withDrawJs);
        }
    }
}
