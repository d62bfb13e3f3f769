/*
 * Drives sign-in. login() validates and stores the typed account, then runs the centre login. A
 * 404 answer goes straight to businessLogin. One company, or the stored current company among
 * several, goes to chooseCenterOrg. Otherwise CenterSelCompActivity opens so the user can choose.
 * The static helpers take the activity as a parameter, so the company screens reuse them.
 * chooseCenterOrg updates the current company and then calls businessLogin, which stores the
 * answer through saveLogin and moves to the store step. Messages show in the tip line on this
 * screen and as toasts elsewhere.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.entity.CenterLoginedJs;
import com.evtenix.ousicanteen.http.entity.LoginedJs;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.LineEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录
 * The centre login (RetofitM.loginCenter) lists the companies of the account, each with the
 * address of its business server; the business login (RetofitM.requestlogin) on that server gives
 * the menus (loginedJs). A server without a centre login answers 404 and the business login runs
 * alone. The store is chosen next, in SelCompAndWhActivity.
 */
public class LoginActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Request code under which CenterSelCompActivity opens when none of several companies matches
     * the stored one.
     */
    public static final int REQUEST_SEL_CENTER_COMP = 910;

    private LineEditText letUserName;
    private LineEditText letUserPw;
    private TextView tvLoginTip;
    private TextView tvBtnLogin;
    private TextView tvForgetPw;
    private TextView tvServerSetting;
    private TextView tvAppName;
    private ImageView ivLogo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        llTitleBarContainer.setVisibility(View.GONE);
        share_image.setVisibility(View.GONE);
        //不直接返回上一页，双击退出
        isStraightGoBack = false;
        letUserName = findViewById(R.id.let_user_name);
        letUserPw = findViewById(R.id.let_user_pw);
        tvLoginTip = findViewById(R.id.tv_login_tip);
        tvBtnLogin = findViewById(R.id.tv_btn_login);
        tvForgetPw = findViewById(R.id.tv_forget_pw);
        tvServerSetting = findViewById(R.id.tv_server_setting);
        tvAppName = findViewById(R.id.tv_app_name);
        ivLogo = findViewById(R.id.iv_logo);
        tvBtnLogin.setOnClickListener(this);
        tvForgetPw.setOnClickListener(this);
        tvServerSetting.setOnClickListener(this);

        // Name and logo are replaced only when the logo configuration is on. An empty name or path
        // keeps the layout's own.
        if (SharePreUtil.getInstance().getLogoConfig()) {
            if (!TextUtils.isEmpty(SharePreUtil.getInstance().getAppName())) {
                tvAppName.setText(SharePreUtil.getInstance().getAppName());
            }
            if (!TextUtils.isEmpty(SharePreUtil.getInstance().getAppLogoPath())) {
                Glide.with(this).load(SharePreUtil.getInstance().getAppLogoPath()).into(ivLogo);
            }
        }

        // The saved server address (服务器设置) is the centre host, as SharePreUtil.loginOut sets it.
        applyCustomUrl();

        // Pre-fills the last stored account and password. The automatic login below then reads
        // them back from these fields.
        letUserName.setText(SharePreUtil.getInstance().getUserName());
        letUserPw.setText(SharePreUtil.getInstance().getPassword());

        // The code extra is checked first. With 140068, the licence notice is shown and no
        // automatic login runs.
        int code = getIntent().getIntExtra("code", 0);
        if (code == 140068) {
            showTip("您好！您的软件未授权 您可以登录管理后台申请授权，也可以联系售后人员完成授权！");
        } else if (getIntent().getBooleanExtra("doLogin", false) && SharePreUtil.getInstance().getDoLogin()
                && !TextUtils.isEmpty(SharePreUtil.getInstance().getUserName())
                && !TextUtils.isEmpty(SharePreUtil.getInstance().getPassword())) {
            // Opened at the start with the last account still stored: it logs in again.
            login();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs again on return, so an address saved in the server settings screen applies to the
        // next login without recreating this screen.
        applyCustomUrl();
    }

    private void applyCustomUrl() {
        // An empty custom address leaves both host constants unchanged. Otherwise the same address
        // serves both the API and pictures.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getCustomUrl())) {
            Constants.NEW_HOST_URL = SharePreUtil.getInstance().getCustomUrl();
            Constants.PICTURE_HOST_URL = SharePreUtil.getInstance().getCustomUrl();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn_login:
                login();
                break;
            case R.id.tv_forget_pw:
                startActivity(new Intent(this, ResetPwActivity.class));
                break;
            case R.id.tv_server_setting:
                startActivity(new Intent(this, ServerUrlActivity.class));
                break;
        }
    }

    private void login() {
        String userName = letUserName.getText().toString().trim();
        // Unlike the account, the password is not trimmed, so leading and trailing spaces are part
        // of it.
        String passWord = letUserPw.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showTip("请输入账号");
            return;
        }
        if (TextUtils.isEmpty(passWord)) {
            showTip("请输入密码");
            return;
        }
        tvLoginTip.setVisibility(View.GONE);
        // Another account does not keep the company and store of the last one.
        if (!userName.equals(SharePreUtil.getInstance().getUserName())) {
            SharePreUtil.getInstance().setCurOrgId("");
            SharePreUtil.getInstance().removeCurStore();
        }
        // Stored before the request, so the account is pre-filled next time even if this login
        // fails.
        SharePreUtil.getInstance().setUserName(userName);
        SharePreUtil.getInstance().setPassWord(passWord);
        showLoading();
        // 1: all companies of the account (SIGNIN_USER)
        RetofitM.getInstance().loginCenter(new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                if (result.getResult() == 404) {
                    // no centre login on this server
                    businessLogin(mActivity);
                    return;
                }
                if (result.getResult() != 1) {
                    disMissLoading();
                    showMessage(mActivity, result.getMessage());
                    return;
                }
                // The raw answer is kept for CenterSelCompActivity, which parses it again.
                SharePreUtil.getInstance().setMultiOrgSourceData(result.getData());
                List<CenterLoginedJs> orgs = parseCenterOrgs(result.getData());
                // More than one company sets the multi-company flag; zero or one clears it.
                SharePreUtil.getInstance().setMultiOrg(orgs.size() > 1);
                if (orgs.size() == 0) {
                    disMissLoading();
                    showMessage(mActivity, "没有可登录的公司");
                    return;
                }
                CenterLoginedJs org = null;
                // A single company is used without asking. With several, the loop keeps the one
                // whose id equals the stored current id: stored id 7 among 5, 7 and 9 picks 7. An
                // id that is no longer listed leaves org null.
                if (orgs.size() == 1) {
                    org = orgs.get(0);
                } else {
                    // the company of the last login, when the account still has it
                    for (CenterLoginedJs item : orgs) {
                        if (getCenterOrgId(item).equals(SharePreUtil.getInstance().getCurOrgId())) {
                            org = item;
                        }
                    }
                }
                if (org != null) {
                    chooseCenterOrg(mActivity, org);
                } else {
                    // With no match, the loading dialog is closed before the chooser opens, since
                    // the login pauses until the user picks.
                    disMissLoading();
                    CenterSelCompActivity.startSelCActivity(mActivity, REQUEST_SEL_CENTER_COMP);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                disMissLoading();
                // A null throwable gives just the plain failure text.
                showMessage(mActivity, "登录失败" + (t == null ? "" : "：" + t.getMessage()));
            }
        }, 1, OusiApplication.requestId);
    }

    public void showTip(String message) {
        tvLoginTip.setVisibility(View.VISIBLE);
        // An empty message falls back to the generic failure text.
        tvLoginTip.setText(TextUtils.isEmpty(message) ? "登录失败" : message);
    }

    /**
     * Lets the static helpers report through whichever screen called them.
     */
    static void showMessage(BaseActivityNew activity, String message) {
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).showTip(message);
        } else {
            Tools.showToast(message);
        }
    }

    /**
     * The centre answers one company or a list of them.
     */
    static List<CenterLoginedJs> parseCenterOrgs(String data) {
        // Returns an empty list for empty input, for text that starts with neither bracket, and
        // when the array parse gives null.
        List<CenterLoginedJs> list = new ArrayList<>();
        if (TextUtils.isEmpty(data)) {
            return list;
        }
        // Leading whitespace is ignored only when telling an array from a single object. The
        // untrimmed string is what gets parsed.
        if (data.trim().startsWith("[")) {
            list = JSON.parseArray(data, CenterLoginedJs.class);
        } else if (data.trim().startsWith("{")) {
            list.add(JSON.parseObject(data, CenterLoginedJs.class));
        }
        return list == null ? new ArrayList<CenterLoginedJs>() : list;
    }

    static String getCenterOrgId(CenterLoginedJs org) {
        // Prefers org_id and falls back to orgId when org_id is empty, so answers that use either
        // field give the same id.
        return TextUtils.isEmpty(org.getOrg_id()) ? org.getOrgId() : org.getOrg_id();
    }

    /**
     * The company's server becomes the business host (CenterLoginedJs.getUrl stores it), then the
     * business login runs there.
     */
    static void chooseCenterOrg(BaseActivityNew activity, CenterLoginedJs org) {
        org.getUrl();
        String orgId = getCenterOrgId(org);
        // A changed company drops the stored store, which belongs to the previous company. The
        // same company keeps it.
        if (!orgId.equals(SharePreUtil.getInstance().getCurOrgId())) {
            SharePreUtil.getInstance().setCurOrgId(orgId);
            SharePreUtil.getInstance().removeCurStore();
        }
        businessLogin(activity);
    }

    /**
     * Result 1 stores the login and goes on to the store; 3 asks for the company first.
     */
    static void businessLogin(final BaseActivityNew activity) {
        // Shows its own loading dialog on the given activity, and both callbacks close it before
        // anything else.
        activity.showLoading();
        RetofitM.getInstance().requestlogin(new ICallBack() {
            @Override
            public void response(SimpleDataResult result) {
                activity.disMissLoading();
                if (result.getResult() == 1) {
                    saveLogin(result.getData());
                    // After storing, the store step runs with this same activity.
                    SelCompAndWhActivity.getToken(0, activity);
                } else if (result.getResult() == 3) {
                    // Result 3 carries the company list in data. The flag is set because the
                    // server asks for a choice.
                    SharePreUtil.getInstance().setMultiOrg(true);
                    SelCompActivity.startSelCActivity(activity, result.getData());
                } else {
                    showMessage(activity, result.getMessage());
                }
            }

            @Override
            public void onFailed(Throwable t) {
                activity.disMissLoading();
                showMessage(activity, "登录失败" + (t == null ? "" : "：" + t.getMessage()));
            }
        }, 0);
    }

    static void saveLogin(String data) {
        // The raw answer and the logged-in flag are stored before parsing, so they are kept even
        // when parsing yields null.
        SharePreUtil.getInstance().setLoginedJs(data);
        SharePreUtil.getInstance().doLogin(true);
        LoginedJs loginedJs = JSON.parseObject(data, LoginedJs.class);
        if (loginedJs == null) {
            return;
        }
        List<LoginedJs.OrgInfoBean> orgInfo = loginedJs.getOrg_info();
        // The flag is set only for more than one entry; this method never clears it.
        if (orgInfo.size() > 1) {
            SharePreUtil.getInstance().setMultiOrg(true);
        }
        String orgId = SharePreUtil.getInstance().getCurOrgId();
        for (LoginedJs.OrgInfoBean bean : orgInfo) {
            // With no current company, the first entry decides. Otherwise the entry with the
            // current id decides, and if none matches, the stored delivery flag is left as it was.
            // Any value other than "1" is stored as "0".
            if (TextUtils.isEmpty(orgId) || orgId.equals(bean.getOrg_id())) {
                SharePreUtil.getInstance().setIsDeliveryMan("1".equals(bean.getIs_delivery_man()) ? "1" : "0");
                break;
            }
        }
    }
}
