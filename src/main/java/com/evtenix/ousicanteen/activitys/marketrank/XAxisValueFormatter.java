/*
 * Labels chart x-axis positions with the day part of a business date. value is truncated to an
 * index into the list given to the constructor, so 2.7 reads item 2. The third dash-separated
 * piece of that item's date is returned.
 */
package com.evtenix.ousicanteen.activitys.marketrank;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.evtenix.ousicanteen.http.entity.PosBusinessJs;

import java.util.List;

public class XAxisValueFormatter implements IAxisValueFormatter {

    private List<PosBusinessJs> posBusinessList;

    public XAxisValueFormatter(List<PosBusinessJs> data) {
        this.posBusinessList = data;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        try {
            return posBusinessList.get((int) value).getBusiness_date().split("-")[2];
        } catch (Exception e) {
            return " ";
        }
    }
}
