/*
 * Builds the base picker with mark passed through, then hides the week and custom choices, leaving
 * the base class to set up the rest.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import android.view.View;

import com.evtenix.ousicanteen.activitys.BaseActivityNew;

public class PosBusinessTimerPickerNew extends AllRoundTimerPicker {

    public PosBusinessTimerPickerNew(String mark, BaseActivityNew activity, String selected_time, String currentTime,String seleDateRange) {
        super(activity, mark, selected_time, currentTime,seleDateRange);
        rlItemWeek.setVisibility(View.GONE);
        rlItemCustom.setVisibility(View.GONE);
    }
}
