/*
 * Replacement for ComponentBase of MPAndroidChart 3.0.x (com.github.mikephil.charting), which is not served.
 * Part of the small working Canvas line chart in stubs/java, written from the app's calls.
 */
package com.github.mikephil.charting.components;

/** What every part of the chart has: whether it is drawn, its text size (sp) and colour. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;
    protected float mTextSize = 10f;
    protected int mTextColor = 0xFF000000;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setTextSize(float size) {
        // Unlike the library, no clamp to 6–24 here.
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }
}
