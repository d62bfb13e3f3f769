package com.evtenix.ousicanteen.activitys.devicemark;

import android.os.Bundle;
import android.view.View;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.SharePreUtil;

/**
 * 设备标记: the marking page opened from the device marking list. Like that list, which has no
 * data source yet, it only shows the store and how marking works; "完成" goes back.
 */
public class MarkDeviceActivity extends BaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_device);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("标记设备");
        // Appending "" shows a null store name as the text "null".
        tvTitleBottom.setText(SharePreUtil.getInstance().getCurStore().getWh_name() + "");
        tvTitleBottom.setVisibility(View.VISIBLE);
        mainMenu.setVisibility(View.VISIBLE);
        // "完成" only closes the page; nothing is saved.
        findViewById(R.id.tv_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
