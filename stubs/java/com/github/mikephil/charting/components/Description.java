/*
 * Replacement for Description of MPAndroidChart 3.0.x (com.github.mikephil.charting), which is not served.
 * Part of the small working Canvas line chart in stubs/java, written from the app's calls.
 */
package com.github.mikephil.charting.components;

/** The chart's description text; this chart draws none, it only keeps the switch. */
public class Description extends ComponentBase {
}
