/*
 * Screen that shows the add-stopped-device layout under its title and does one thing: it closes
 * itself when the inherited main menu view is clicked.
 */
package com.evtenix.ousicanteen.activitys.stopproject;

import android.os.Bundle;
import android.view.View;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;

public class AddStopDeviceActivity extends BaseActivityNew implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_stop_device);
        setTitle("添加停运设备");
        // mainMenu is inherited from BaseActivityNew; routing its clicks here lets onClick finish
        // the screen.
        mainMenu.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_menu) {
            finish();
        }
    }
}
