/*
 * Replacement for MPPointF of MPAndroidChart 3.0.x (com.github.mikephil.charting), which is not served.
 * Part of the small working Canvas line chart in stubs/java, written from the app's calls.
 */
package com.github.mikephil.charting.utils;

/** A point in pixels. */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
