/*
 * Replacement for OnChartValueSelectedListener of MPAndroidChart 3.0.x (com.github.mikephil.charting), which is not served.
 * Part of the small working Canvas line chart in stubs/java, written from the app's calls.
 */
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** Told the entry the user tapped on the chart, or that a tap hit none. */
public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
