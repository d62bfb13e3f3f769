/*
 * Replacement for XAxis of MPAndroidChart 3.0.x (com.github.mikephil.charting), which is not served.
 * Part of the small working Canvas line chart in stubs/java, written from the app's calls.
 */
package com.github.mikephil.charting.components;

/** The horizontal axis. */
public class XAxis extends AxisBase {

    /**
     * Only two of the library's positions.
     */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
