/*
 * Screen that only inflates the activity_add_unit_class layout when created, attaching no
 * listeners, data or requests to it.
 */
package com.evtenix.ousicanteen.activitys.unit;

import android.os.Bundle;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;

public class AddUnitClassActivity extends BaseActivityNew {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_unit_class);

    }
}
