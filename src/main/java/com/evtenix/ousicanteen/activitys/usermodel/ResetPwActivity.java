/*
 * Resets a forgotten password in two requests to the host in Constants.NEW_HOST_URL. sendCode
 * posts the mobile number. On success it disables the code button and starts a 60-second
 * countdown, which a main-thread Handler advances once a second. resetPassword checks that all
 * fields are filled and both passwords match, then posts the mobile number, code and new password.
 * onViewClicked dispatches the back menu and both buttons. onDestroy removes any pending countdown
 * tick.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.LineEditText;

import java.util.HashMap;
import java.util.Map;

/**
 * 重置密码: an SMS code to the mobile number (SENDCODE_REST_PWD), then the new password with that
 * code (RESETPWD_COMMIT). Reached before any login, so both go to the login's server
 * (Constants.NEW_HOST_URL, 服务器设置), not to the business host of a last login.
 */
public class ResetPwActivity extends BaseActivityNew {
    LineEditText letUserMobile;
    LineEditText letSignCode;
    LineEditText letUserPwNew;
    LineEditText letUserPwAgain;
    RelativeLayout rlRoot;
    TextView tvBtnGetCode;
    TextView tvBtnReset;

    /**
     * Seconds left before another code may be requested. It is set to 60 when a code is sent and
     * lowered by countDown.
     */
    private int second;
    private Handler handler = new Handler();
    /**
     * Each run lowers the count by one and reposts itself after 1000 ms while time is left. At
     * zero it re-enables the button instead of reposting. Starting from 60, 59 runs show "59" down
     * to "1", and the 60th resets the button.
     */
    private Runnable countDown = new Runnable() {
        @Override
        public void run() {
            second--;
            if (second <= 0) {
                tvBtnGetCode.setText("重新获取");
                tvBtnGetCode.setEnabled(true);
            } else {
                tvBtnGetCode.setText(second + "秒后重新获取");
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pw);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("重置密码");
        share_image.setVisibility(View.GONE);
        // The stored login name is taken as the mobile number to pre-fill.
        letUserMobile.setText(SharePreUtil.getInstance().getUserName());
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu:
                finish();
                break;
            case R.id.tv_btn_get_code:
                sendCode();
                break;
            case R.id.tv_btn_reset:
                resetPassword();
                break;
        }
    }

    private void sendCode() {
        String mobile = letUserMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            Tools.showToast("请输入手机号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        showLoading();
        // The endpoint path is appended to the login host as it stands when the call is made.
        RetofitM.getInstance().post(Constants.NEW_HOST_URL + Constants.SENDCODE_REST_PWD, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("验证码已发送");
                    // The countdown starts only after the server confirms the code was sent, so a
                    // failed request leaves the button usable at once.
                    second = 60;
                    tvBtnGetCode.setEnabled(false);
                    tvBtnGetCode.setText(second + "秒后重新获取");
                    handler.postDelayed(countDown, 1000);
                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
                Tools.showToast("发送失败");
            }
        });
    }

    private void resetPassword() {
        String mobile = letUserMobile.getText().toString().trim();
        String code = letSignCode.getText().toString().trim();
        // The new password is read and compared untrimmed, so spaces count as characters.
        String password = letUserPwNew.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            Tools.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Tools.showToast("请输入验证码");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Tools.showToast("请输入新密码");
            return;
        }
        if (!password.equals(letUserPwAgain.getText().toString())) {
            Tools.showToast("两次输入的密码不一致");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("vcode", code);
        map.put("password", password);
        showLoading();
        RetofitM.getInstance().post(Constants.NEW_HOST_URL + Constants.RESETPWD_COMMIT, map, new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                disMissLoading();
                if (result.getResult() == 1) {
                    Tools.showToast("密码已重置，请重新登录");
                    // The stored password is cleared only when the reset account is the stored
                    // one, so the login screen no longer pre-fills the old password.
                    if (mobile.equals(SharePreUtil.getInstance().getUserName())) {
                        SharePreUtil.getInstance().setPassWord("");
                    }
                    finish();
                } else {
                    Tools.showToast(result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
                Tools.showToast("重置失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes a pending tick so the runnable does not touch the views after the screen is
        // destroyed.
        handler.removeCallbacks(countDown);
        super.onDestroy();
    }
}
