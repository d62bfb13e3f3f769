/*
 * Builds an about screen: it shows the app name, logo and version, and offers links to agreement
 * pages, feedback and an update check. onCreate binds the views through ButterKnife, then reads
 * name, logo and a logo flag from shared preferences. It chooses a one-letter version prefix and a
 * checked radio button by comparing Constants.NEW_HOST_URL with three host constants. Every click
 * on a bound view goes to the single handler onViewClicked. Separately, h5Pay asks the server for
 * a login code and URL, and urlFunc turns them into an address opened in
 * HtmlModuleBrowserActivity.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.HtmlModuleBrowserActivity;
import com.evtenix.ousicanteen.activitys.MyBrowserActivity;
import com.evtenix.ousicanteen.activitys.WebView.WebTool;
import com.evtenix.ousicanteen.activitys.update.DialogUpDate;
import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.http.RetofitM;
import com.evtenix.ousicanteen.http.SmartCallBack;
import com.evtenix.ousicanteen.http.entity.SimpleDataResult;
import com.evtenix.ousicanteen.newmenuui.CustomAlertDialog;
import com.evtenix.ousicanteen.utils.Constants;
import com.evtenix.ousicanteen.utils.SharePreUtil;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.HashMap;

/**
 * 关于我们
 */

public class AboutActivity extends BaseActivityNew {

    @BindView(R.id.main_menu)
    ImageView mainMenu;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_ref_time)
    TextView tvRefTime;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    @BindView(R.id.ll_title_bar_container)
    LinearLayout llTitleBarContainer;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_description)
    TextView ivDescription;
    @BindView(R.id.tv_newest_version)
    TextView tvNewestVersion;
    @BindView(R.id.iv_check_update)
    RelativeLayout ivCheckUpdate;
    /**
     * These two rows are looked up with findViewById in onCreate instead of being bound; their
     * clicks still reach onViewClicked through the binding class.
     */
    private RelativeLayout ivZhengce;
    private RelativeLayout ivYijianfankui;
    private int count = 0;
    private long exitTime = 0;
    private String versionName;
    private SimpleDataResult simpleDataResult;

    /**
     * onCreate compares the three host constants with Constants.NEW_HOST_URL to pick the version
     * prefix. They are public static and not final, so another class reassigning one changes that
     * comparison.
     */
    public static String URL_CESHI = Constants.CENTRAL_HOST_URL_TEST;

    public static String URL_ZHENGSHI =Constants.CENTRAL_HOST_URL_VALUE;

    public static String URL_PRE = Constants.NEW_HOST_URL_PRE;

    @BindView(R.id.rgFuwiqi)
    RadioGroup rgFuwiqi;
    @BindView(R.id.rbZhengshi)
    RadioButton rbZhengshi;
    @BindView(R.id.rbCeshi)
    RadioButton rbCeshi;
    @BindView(R.id.rbQita)
    RadioButton rbQita;
    @BindView(R.id.rbYuBei)
    RadioButton rbYuBei;
    @BindView(R.id.rbKaifa)
    RadioButton rbKaifa;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Must follow setContentView, because it fills the @BindView fields from the inflated
        // layout and every line below reads them.
        ButterKnife.bind(this);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("关于我们");
        final String appName = SharePreUtil.getInstance().getAppName();
        String appLogoPath = SharePreUtil.getInstance().getAppLogoPath();
        boolean logoConfig = SharePreUtil.getInstance().getLogoConfig();
        // Default text. When logoConfig is true it is replaced by appName, or the view is hidden
        // if appName is empty.
        ivDescription.setText("藕丝餐厅");
        // With logoConfig false, neither the name nor the logo is touched again. With it true but
        // an empty logo path, ivLogo keeps whatever state the layout gave it.
        if (logoConfig) {
            if (!TextUtils.isEmpty(appName)) {
                ivDescription.setVisibility(View.VISIBLE);
                ivDescription.setText(appName);
            } else {
                ivDescription.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(appLogoPath)) {
                ivLogo.setVisibility(View.VISIBLE);
                // Glide loads the image at appLogoPath asynchronously into ivLogo and ties the
                // request to this activity's lifecycle.
                Glide.with(this).load(appLogoPath).into(ivLogo);
            }
        }

        versionName = OusiApplication.getInstance().getCurVersion();
        // The text is set here and then overwritten by the host check below, which always sets it
        // again with a prefix.
        tvNewestVersion.setText("V" + versionName);

        // The group is hidden, so the radio button checked below changes state without being
        // visible.
        rgFuwiqi.setVisibility(View.GONE);
        ivZhengce = findViewById(R.id.iv_zhengce);
        ivYijianfankui = findViewById(R.id.iv_yijianfankui);


        // Prefix rule: URL_ZHENGSHI gives "V", URL_CESHI "T", URL_PRE "Q", and any other host "W".
        // For example, versionName "2.1.0" with NEW_HOST_URL equal to URL_CESHI shows "T2.1.0". If
        // two constants held the same string, the first branch would win.
        if (URL_ZHENGSHI.equals(Constants.NEW_HOST_URL)){
            tvNewestVersion.setText("V" + versionName);
            rbZhengshi.setChecked(true);
        }else if (URL_CESHI.equals(Constants.NEW_HOST_URL)){
            tvNewestVersion.setText("T" + versionName);
            rbCeshi.setChecked(true);
        }else if (URL_PRE.equals(Constants.NEW_HOST_URL)){
            tvNewestVersion.setText("Q" + versionName);
            rbYuBei.setChecked(true);
        }else {
            tvNewestVersion.setText("W" + versionName);
            rbKaifa.setChecked(true);
        }

        // share_image is not declared here and comes from BaseActivityNew; this screen hides it.
        share_image.setVisibility(View.GONE);

    }


    /**
     * All of these ids are wired to this method by the binding class through debouncing listeners.
     * rgFuwiqi has no case below, and rbQita's case does nothing, so clicks on either change
     * nothing.
     */
    @OnClick({R.id.iv_zhengce, R.id.iv_xieyi,R.id.iv_yijianfankui,R.id.main_menu, R.id.iv_logo, R.id.iv_check_update,
    R.id.rbZhengshi,R.id.rbCeshi,R.id.rbQita,R.id.rgFuwiqi,R.id.rbYuBei,R.id.rbKaifa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_menu://返回
                finish();
                break;
            case R.id.iv_logo:
                break;
            case R.id.iv_check_update://检查新版本
                // The server reply is handed to DialogUpDate.checkUpdate, which decides what to
                // show. The success callback adds nothing. The callback parameter shadows the
                // field of the same name, so the field is not assigned here.
                RetofitM.getInstance().requestlogin(new ICallBack() {
                    @Override
                    public void response(SimpleDataResult simpleDataResult) {
                        DialogUpDate dialogUpDate = new DialogUpDate(mActivity);
                        dialogUpDate.checkUpdate(simpleDataResult, mActivity, new SmartCallBack() {
                            @Override
                            public void onSuccess(Object object) {

                            }
                        });
                    }
                });
                break;
            case R.id.iv_zhengce://隐私政策
                // getLogoShow chooses the variant of each agreement page: the page without "_X"
                // when true, the "_X" page when false. The same rule applies to iv_xieyi.
                if (SharePreUtil.getInstance().getLogoShow()) {
                    startActivity(new Intent(mActivity, MyBrowserActivity.class).putExtra("loadUrl", "http://agreements.example/pages/%E6%96%B0%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html"));
                } else {
                    startActivity(new Intent(mActivity, MyBrowserActivity.class).putExtra("loadUrl", "http://agreements.example/pages/%E6%96%B0%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96_X.html"));
                }
                break;
            case R.id.iv_xieyi:
                if (SharePreUtil.getInstance().getLogoShow()) {
                    startActivity(new Intent(mActivity, MyBrowserActivity.class).putExtra("loadUrl", "http://agreements.example/pages/%E6%96%B0%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html"));
                } else {
                    startActivity(new Intent(mActivity, MyBrowserActivity.class).putExtra("loadUrl", "http://agreements.example/pages/%E6%96%B0%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE_X.html"));
                }
                break;
            case R.id.iv_yijianfankui://意见反馈
                startActivity(new Intent(mActivity, AppFeedBackActivity.class));
                break;
                // Each radio case checks its button and stores a position in index: 0, 1, 2, 3, in
                // the same order as the host branches in onCreate.
                case R.id.rbZhengshi:
                    rbZhengshi.setChecked(true);
                    index=0;
                    break;
                case R.id.rbCeshi:
                    rbCeshi.setChecked(true);
                    index=1;
                    break;
                case R.id.rbYuBei:
                    rbYuBei.setChecked(true);
                    index=2;
                    break;
                case R.id.rbKaifa:
                    rbKaifa.setChecked(true);
                    index=3;
                    break;
                case R.id.rbQita:
                    break;

        }
    }

    /**
     * Builds a fixed informational dialog whose single button's listener is empty, so tapping it
     * does only what CustomAlertDialog does by default.
     */
    private void showAlertMessage(){
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(this);
        builder.setTitle("未匹配到功能")
                .setMessage("1 可能没有访问权限；\n 2 功能未同步请重新登录；\n 3 可能菜单配置不正确; \n" +
                        "扫码数据：999")
                .setNegativeButton("确定", (dialog, which) -> {
                });
        builder.create().show();
    }


    /**
     * Needs a stored user id; with an empty one it shows a toast and sends no request. Otherwise
     * it posts login_method and user_id as JSON to Constants.LOGINBYCASE with an empty first map.
     * On result 1 it passes the returned code and loginurl to urlFunc; any other result shows the
     * server's message.
     */
    public void h5Pay(){
        Log.e("AAAA-AA2222","onViewClicked: h5Pay");

        String userid = SharePreUtil.getInstance().getUserid();
        HashMap<String,String> para=new HashMap<>();
        para.put("login_method","MappJumpLogin");
        if (!TextUtils.isEmpty(userid)) {
            para.put("user_id", userid);
            // This log calls getCurStore().getWh_id(), so the path with a user id also expects a
            // current store to be stored.
            Log.e("AAAAA-","h5Pay: "+SharePreUtil.getInstance().getCurOrgId()+":: "+SharePreUtil.getInstance().getCurStore().getWh_id()
            );
        } else {
            Tools.showToast("user_id 不能为空！");
            return;
        }
        RetofitM.getPostJsonInstance().requestWithJson(Constants.LOGINBYCASE, new HashMap<>(), para, new ICallBack() {
            @Override
            public void response(SimpleDataResult simpleDataResult) {
                if (simpleDataResult.getResult() == 1){
                    Log.e("AAA_AAA","response: received");
                    // getData must be a JSON object string. A missing "code" or "loginurl" key
                    // reaches urlFunc as null.
                    JSONObject jsonObject= JSON.parseObject(simpleDataResult.getData());
                    Log.e("AAA_AAA2222","response: "+jsonObject.getString("loginurl"));
                    // The target page is the stored cloud host followed by a fixed hash route, so
                    // it follows whatever host getCloudServiceHostUrl returns.
                    String rootUrl=SharePreUtil.getInstance().getCloudServiceHostUrl()+"/home/webview/#/pages/meal/index";
                    urlFunc(jsonObject.getString("code"),jsonObject.getString("loginurl"),rootUrl);
                }else{
                    Tools.showToast(simpleDataResult.getMessage());
                }
            }
        });
    }

    /**
     * The code from h5Pay arrives as jsessionid. WebTool.disposeTageUrl joins it with rootUrl into
     * the target address. getLoadModelUrl then combines the authentication page on the cloud host,
     * the code, loginurl and that target. Finally "&from=app" is appended before the browser opens
     * it under the "loadUrl" extra.
     */
    private void urlFunc(String jsessionid,String loginurl,String rootUrl){
        String tageUrl = WebTool.disposeTageUrl(jsessionid, rootUrl);
        Log.e("AAAwebFunctionActivity", "tage url11 : "+rootUrl+"::"+Constants.NEW_HOST_URL);
        Log.e("AAAwebFunctionActivity", "tage url 22: "+rootUrl+"::"+SharePreUtil.getInstance().getCloudServiceHostUrl());
        String baseUrl=SharePreUtil.getInstance().getCloudServiceHostUrl()+"/authentication/authentication.html";
        String resultUrl = WebTool.getLoadModelUrl(baseUrl, jsessionid, loginurl, tageUrl);
        resultUrl=resultUrl+"&from=app";
        Log.e("AAAAA-AAAURL111","urlFunc: "+baseUrl );
        startActivity(new Intent(this, HtmlModuleBrowserActivity.class)
                .putExtra("loadUrl",resultUrl));
    }

    /**
     * Static helper that opens any link in MyBrowserActivity from another activity, using the same
     * "loadUrl" extra key as the agreement pages.
     */
    public static void showPri(Activity mActivity,String linkurl){
        mActivity.startActivity(new Intent(mActivity,MyBrowserActivity.class).putExtra("loadUrl",linkurl));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Position of the last tapped radio button. It defaults to 0, which matches rbZhengshi's case.
     */
    private int index=0;
}
