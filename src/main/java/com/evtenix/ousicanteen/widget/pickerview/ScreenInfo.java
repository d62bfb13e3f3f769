/*
 * Reads the width and height in pixels and the density of an Activity's default display once, in
 * the constructor, and returns them unchanged. A later rotation or resize is not reflected in an
 * existing instance, because the fields are final.
 */
package com.evtenix.ousicanteen.widget.pickerview;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size and density of the screen an Activity is shown on.
 */
public class ScreenInfo {

    private final int width;
    private final int height;
    private final float density;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        height = metrics.heightPixels;
        density = metrics.density;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getDensity() {
        return density;
    }
}
