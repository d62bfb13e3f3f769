/*
 * Replacement for AxisBase of MPAndroidChart 3.0.x (com.github.mikephil.charting), which is not served.
 * Part of the small working Canvas line chart in stubs/java, written from the app's calls.
 */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** An axis: its range, labels, grid lines and axis line. */
public abstract class AxisBase extends ComponentBase {

    protected IAxisValueFormatter mAxisValueFormatter;
    protected float mGranularity = 1f;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawAxisLine = true;
    protected int mGridColor = 0xFFA0A0A0;
    protected float mGridLineWidth = 1f;
    protected int mAxisLineColor = 0xFFA0A0A0;
    protected float mAxisLineWidth = 1f;
    protected float mSpaceMin;
    protected Float mCustomMinimum;
    protected Float mCustomMaximum;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    /** The label of a value: the formatter's, or the value itself. */
    public String getFormattedLabel(float value) {
        if (mAxisValueFormatter != null) {
            return mAxisValueFormatter.getFormattedValue(value, this);
        }
        // With no formatter the library rounds to digits fitting the range; this prints the float
        // as it is.
        return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** With force the labels run evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(count, 25));
        // The force flag is kept but never read: the y labels always run evenly from minimum to
        // maximum.
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }


    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public int getGridColor() {
        return mGridColor;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    /** Width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** Room added below the data's smallest value when no minimum is set, in axis units. */
    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public float getSpaceMin() {
        return mSpaceMin;
    }

    public void setAxisMinimum(float min) {
        mCustomMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMaximum = max;
    }

    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    /** The set minimum, or null if the data decides. */
    public Float getCustomMinimum() {
        return mCustomMinimum;
    }

    /** The set maximum, or null if the data decides. */
    public Float getCustomMaximum() {
        return mCustomMaximum;
    }
}
