/*
 * Screen titled "历史设置记录" that only shows its layout, whose main menu button closes it.
 */
package com.evtenix.ousicanteen.activitys.offlinemodel;

import android.os.Bundle;
import android.view.View;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;

public class OffLineHistoryActivity extends BaseActivityNew implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_off_line_history);

        // mainMenu and tvTitle come from BaseActivityNew; the menu button is shown and acts as a
        // back button.
        mainMenu.setVisibility(View.VISIBLE);
        mainMenu.setOnClickListener(this);
        tvTitle.setText("历史设置记录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the main menu button finishes this activity and returns to the previous
            // screen.
            case R.id.main_menu:
                finish();
            break;

        }
    }
}
