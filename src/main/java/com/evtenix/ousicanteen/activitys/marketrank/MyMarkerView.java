package com.evtenix.ousicanteen.activitys.marketrank;

import android.content.Context;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.Tools;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Bubble over the tapped point of a revenue line. The chart's values are shifted down by low so
 * the axis starts at 0; the bubble adds low back to show the real amount.
 */
public class MyMarkerView extends MarkerView {
    private final double low;
    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource, double low) {
        super(context, layoutResource);
        this.low = low;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Adds low back to the shifted value, e.g. a point at 250 with low 1000 shows 1250.
        tvContent.setText("¥" + Tools.to2dotString(e.getY() + low));
        // Called after setText because MarkerView's refreshContent measures and lays out the view,
        // so it sizes itself to the new text.
        super.refreshContent(e, highlight);
    }

    /**
     * Centred above the point.
     */
    @Override
    public MPPointF getOffset() {
        // Integer halving, so an odd width leaves the bubble half a pixel off centre.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
