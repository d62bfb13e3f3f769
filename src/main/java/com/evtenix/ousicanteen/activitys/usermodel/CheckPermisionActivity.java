/*
 * Runs the launch screen and applies a stored app name and launch background. The agreement panel
 * shows until the user has accepted it once. After that, the screen asks for any missing runtime
 * permissions and opens the login. Acceptance is kept in SharePreUtil, so later starts skip the
 * panel and go straight to checkPermissions. The permission answer arrives through the base
 * class's setOnRequestPermissionsResult hook. Whatever the user grants or refuses, toLogin runs
 * and this screen finishes, so it is not left on the back stack.
 */
package com.evtenix.ousicanteen.activitys.usermodel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.activitys.MyBrowserActivity;
import com.evtenix.ousicanteen.utils.SharePreUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the user agreement and privacy policy are accepted once (AgreeXieYi), the runtime
 * permissions are asked for, then the login opens. The licence pop-up never shows here
 * (BaseActivityNew.showLicensePop).
 */
public class CheckPermisionActivity extends BaseActivityNew implements View.OnClickListener {
    /**
     * Request code that ties the system's permission answer to this request; the listener ignores
     * answers under any other code.
     */
    public static final int REQUEST_PERMISSIONS = 3101;
    /**
     * Asked for as one batch, but only the entries not yet granted are requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION};

    private LinearLayout llAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_permision);
        llTitleBarContainer.setVisibility(View.GONE);
        share_image.setVisibility(View.GONE);
        llAgreement = findViewById(R.id.ll_agreement);
        TextView tvAppName = findViewById(R.id.tv_app_name);
        ImageView ivLunchBg = findViewById(R.id.iv_lunch_bg);
        findViewById(R.id.tv_user_agreement).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        findViewById(R.id.tv_btn_disagree).setOnClickListener(this);
        findViewById(R.id.tv_btn_agree).setOnClickListener(this);
        // The stored app name replaces the layout's own only when the logo configuration is on and
        // the name is not empty.
        if (SharePreUtil.getInstance().getLogoConfig() && !TextUtils.isEmpty(SharePreUtil.getInstance().getAppName())) {
            tvAppName.setText(SharePreUtil.getInstance().getAppName());
        }
        // An empty background path keeps the layout's image.
        if (!TextUtils.isEmpty(SharePreUtil.getInstance().getLunchBg())) {
            Glide.with(this).load(SharePreUtil.getInstance().getLunchBg()).into(ivLunchBg);
        }

        // Acceptance stored on an earlier start hides the panel and goes on at once.
        if (SharePreUtil.getInstance().getAgreeXieYi()) {
            llAgreement.setVisibility(View.GONE);
            checkPermissions();
        } else {
            llAgreement.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_user_agreement:
                // Which of the two fixed agreement pages opens depends on getLogoShow. The page is
                // shown in the in-app browser through the loadUrl extra.
                startActivity(new Intent(this, MyBrowserActivity.class).putExtra("loadUrl", SharePreUtil.getInstance().getLogoShow()
                        ? "http://agreements.example/pages/%E6%96%B0%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE.html"
                        : "http://agreements.example/pages/%E6%96%B0%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE_X.html"));
                break;
            case R.id.tv_privacy_policy:
                // A privacy address stored in SharePreUtil wins. The fixed pages, chosen by
                // getLogoShow as for the agreement, are only the fallback when it is empty.
                String privacy = SharePreUtil.getInstance().getPrivacy_policy();
                if (TextUtils.isEmpty(privacy)) {
                    privacy = SharePreUtil.getInstance().getLogoShow()
                            ? "http://agreements.example/pages/%E6%96%B0%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96.html"
                            : "http://agreements.example/pages/%E6%96%B0%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96_X.html";
                }
                startActivity(new Intent(this, MyBrowserActivity.class).putExtra("loadUrl", privacy));
                break;
            case R.id.tv_btn_disagree:
                // Refusing closes the screen without storing anything, so the panel shows again on
                // the next start.
                finish();
                break;
            case R.id.tv_btn_agree:
                // Stored before the permission request, so acceptance is kept even if the app
                // stops during the system dialog.
                SharePreUtil.getInstance().setAgreeXieYi(true);
                llAgreement.setVisibility(View.GONE);
                checkPermissions();
                break;
        }
    }

    /**
     * A refused permission only limits the screens that need it (scan, photos, location).
     */
    private void checkPermissions() {
        List<String> request = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                request.add(permission);
            }
        }
        // With nothing missing, no permission dialog would come back, so the login opens directly.
        if (request.size() == 0) {
            toLogin();
            return;
        }
        setOnRequestPermissionsResult(new OnPermissionsResult() {
            @Override
            public void onResult(int requestCode, String[] permissions, int[] grantResults) {
                // Goes on to the login whatever grantResults hold.
                if (requestCode == REQUEST_PERMISSIONS) {
                    toLogin();
                }
            }
        });
        ActivityCompat.requestPermissions(this, request.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    private void toLogin() {
        // The doLogin extra lets LoginActivity sign in with the stored account at once. Finishing
        // here keeps Back from returning to the launch screen.
        startActivity(new Intent(this, LoginActivity.class).putExtra("doLogin", true));
        finish();
    }
}
