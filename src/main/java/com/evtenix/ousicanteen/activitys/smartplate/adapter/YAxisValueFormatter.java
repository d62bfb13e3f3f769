package com.evtenix.ousicanteen.activitys.smartplate.adapter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Draws y-axis values shifted by a fixed offset.
 */
public class YAxisValueFormatter implements IAxisValueFormatter {
    private int top = 0;

    public YAxisValueFormatter(int top) {
        this.top = top;
    }

    /**
     * Called when a value from an axis is to be formatted
     * before being drawn. For performance reasons, avoid excessive calculations
     * and memory allocations inside this method.
     *
     * @param value the value to be formatted
     * @param axis  the axis the value belongs to
     * @return
     */
    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Truncation happens before the offset is added. With top 100, the value 5.9 is drawn as
        // "105".
        return (((int) value) + top) + "";
    }
}
