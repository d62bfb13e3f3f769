/*
 * Sets up the shared date picker for business statistics with only the month and custom
 * (opening-date) choices: day and week are hidden, one item is marked selected and its description
 * shown, and the picker is then initialised for that item. When isMonth is true the whole left
 * choice column is hidden and month stays the choice.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;
import com.evtenix.ousicanteen.utils.DateUtil;

public class PosBusinessTimerPicker extends AllRoundTimerPicker {

    public PosBusinessTimerPicker(boolean isMonth, String mark, BaseActivityNew activity, String selected_time, String currentTime, String seleDateRange) {
        super(activity, selected_time, currentTime, seleDateRange);

        tvCustom.setText("按开业日期");

        rlItemDay.setVisibility(View.GONE);
        rlItemWeek.setVisibility(View.GONE);
        View chk = rlItemMonth;
        if (isMonth) {
            rlLeftRoot.setVisibility(View.GONE);
        } else {
            // mark must be non-null here; "2" picks month and any other value picks the custom
            // range.
            if (mark.equals("2")) {
                chk = rlItemMonth;
                rlItemMonth.setSelected(true);
            } else {
                chk = rlItemCustom;
                rlItemCustom.setSelected(true);
            }
        }
        // itemList and itemTitleDesc are read by the same index, so only the chosen item is
        // selected and only its description shows.
        for (int i = 0; i < itemList.size(); i++) {
            itemList.get(i).setSelected(chk.getId() == itemList.get(i).getId());
            itemTitleDesc.get(i).setVisibility(chk.getId() == itemList.get(i).getId() ? View.VISIBLE : View.GONE);
        }
        if (chk.getId() == R.id.rl_item_custom) {
            if (llSelfConfigStartDate.isSelected()) {
                initTimePicker(R.id.rl_shell_other,
                        DateUtil.parseString(tvStartDate.getText().toString(), DateUtil.FORMAT_DATE),
                        tvEndDate.getText().toString());
            } else {
                initTimePicker(R.id.rl_shell_other,
                        DateUtil.parseString(tvEndDate.getText().toString(), DateUtil.FORMAT_DATE),
                        seleDateRange);
            }
        } else {
            initTimePicker(chk.getId(), seldate, seleDateRange);
        }

        // Runs after the picker is set up, so the custom branch above still read the end date
        // shown before.
        tvEndDate.setText(currentTime);
    }
}
