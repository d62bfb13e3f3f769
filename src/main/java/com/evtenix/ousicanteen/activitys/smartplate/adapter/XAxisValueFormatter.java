package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Draws x-axis values as whole numbers.
 */
public class XAxisValueFormatter  implements IAxisValueFormatter {

    /**
     * Called when a value from an axis is to be formatted
     * before being drawn. For performance reasons, avoid excessive calculations
     * and memory allocations inside this method.
     * @param value the value to be formatted
     * @param axis  the axis the value belongs to
     * @return
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Truncates toward zero, so 3.7 is drawn as "3" and -2.5 as "-2".
        return "" + (int) value;
    }
}
