/*
 * Settings screen: onCreate fills in the header it inherits from BaseActivityNew, opens
 * SelectWorkLayoutModelActivity when the layout row is tapped, and calls changeTheme whenever the
 * dark-mode switch flips.
 */
package com.evtenix.ousicanteen.newmenuui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;

/**
 * 设置 (我的): the home layout model and the dark theme. A changed theme restarts the main screen
 * when it shows again (BaseActivityNew.onResume).
 */
public class FirstSettingActivity extends BaseActivityNew implements View.OnClickListener {
    private Switch swDarkMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_setting);
        mainMenu.setVisibility(View.VISIBLE);
        tvTitle.setText("设置");
        share_image.setVisibility(View.GONE);
        findViewById(R.id.ll_work_layout).setOnClickListener(this);
        swDarkMode = findViewById(R.id.sw_dark_mode);
        // Set before the listener is attached, so showing the current state does not itself call
        // changeTheme; themeType 1 checks the switch.
        swDarkMode.setChecked(themeType == 1);
        swDarkMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isChecked is ignored, so changeTheme runs on every flip, whether on or off.
                changeTheme();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_work_layout) {
            startActivity(new Intent(this, SelectWorkLayoutModelActivity.class));
        }
    }
}
