/*
 * Replacement for ILineDataSet of MPAndroidChart 3.0.x (com.github.mikephil.charting), which is not served.
 * Part of the small working Canvas line chart in stubs/java, written from the app's calls.
 */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

/** A line's data set, as LineData holds it. */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);
}
