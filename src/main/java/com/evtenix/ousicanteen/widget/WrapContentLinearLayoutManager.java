package com.evtenix.ousicanteen.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager that measures the RecyclerView to its rows (auto-measure), so a list
 * inside a ScrollView or a dialog takes the height of its content.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
        // Lets a WRAP_CONTENT RecyclerView take its height from its laid-out rows.
        setAutoMeasureEnabled(true);
    }
}
