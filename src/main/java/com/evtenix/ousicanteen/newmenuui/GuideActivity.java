/*
 * Shows a one-time guide screen. start() stores the caller's result callback on the launching
 * activity and opens the guide with REQUEST_CODE. The single button clears the show-guide flag in
 * SharePreUtil, returns RESULT_OK and closes.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.SharePreUtil;

/**
 * 新版首页指引: shown once after the login (ShowGuide); the main screen goes on with its start-up
 * checks when it closes.
 */
public class GuideActivity extends BaseActivityNew implements View.OnClickListener {
    public static final int REQUEST_CODE = 2301;

    public static void start(BaseActivityNew activity, OnActivityResult onActivityResult) {
        // The callback is stored before launching, because the result can only arrive after
        // startActivityForResult.
        activity.setOnActivityResult(onActivityResult);
        activity.startActivityForResult(new Intent(activity, GuideActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Hides the base activity's title bar and share icon so only the guide layout shows.
        llTitleBarContainer.setVisibility(View.GONE);
        share_image.setVisibility(View.GONE);
        findViewById(R.id.tv_btn_know).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The flag is cleared before the result is set, so the guide stays off even if the caller
        // ignores RESULT_OK.
        SharePreUtil.getInstance().setShowGuide(false);
        setResult(RESULT_OK);
        finish();
    }
}
