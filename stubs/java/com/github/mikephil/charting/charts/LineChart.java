/*
 * Replacement for LineChart of MPAndroidChart 3.0.x (com.github.mikephil.charting), which is not
 * served. Part of the small working stand-in in stubs/java, written from the app's calls: a line
 * chart drawn on a Canvas. It draws the data sets of its LineData against the left axis (labels
 * and grid lines through the axes' formatters), the x axis below or above, filled areas and point
 * circles. setVisibleXRange(min, max) shows at most max x units at a time; the rest is reached by
 * dragging sideways. A tap picks the entry nearest to it: it is highlighted, handed to the
 * MarkerView and reported to the OnChartValueSelectedListener. No zoom, legend or description.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private LineData data;
    private OnChartValueSelectedListener selectedListener;
    private MarkerView marker;
    private boolean dragEnabled = true;
    private boolean drawGridBackground = true;
    private float visibleXRangeMaximum;

    private float xMin;
    private float xMax = 1;
    private float yMin;
    private float yMax = 1;
    /** The x value at the left edge of the drawing area. */
    private float viewportLeft;
    private final RectF content = new RectF();

    private Entry highlightedEntry;
    private Highlight highlight;
    private LineDataSet highlightedSet;

    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int touchSlop;
    private float downX;
    private float lastX;
    private boolean dragging;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    /** This chart does not zoom, whatever is set here. */
    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(LineData data) {
        this.data = data;
        highlightedEntry = null;
        highlight = null;
        notifyDataSetChanged();
    }

    public LineData getLineData() {
        return data;
    }

    /** At most maxXRange x units are shown at a time. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        // Only the maximum is kept here; minXRange is ignored, while the library also uses it to
        // limit how far in the chart can zoom.
        visibleXRangeMaximum = maxXRange;
        viewportLeft = xMin;
        clampViewport();
        invalidate();
    }

    /** Takes in the data and the axis ranges again. */
    public void notifyDataSetChanged() {
        float dataXMin = Float.MAX_VALUE;
        float dataXMax = -Float.MAX_VALUE;
        float dataYMin = Float.MAX_VALUE;
        float dataYMax = -Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dataXMin = Math.min(dataXMin, e.getX());
                dataXMax = Math.max(dataXMax, e.getX());
                dataYMin = Math.min(dataYMin, e.getY());
                dataYMax = Math.max(dataYMax, e.getY());
            }
        }
        if (dataXMin > dataXMax) {
            dataXMin = dataYMin = 0;
            dataXMax = dataYMax = 1;
        }
        xMin = xAxis.getCustomMinimum() != null ? xAxis.getCustomMinimum() : dataXMin;
        xMax = xAxis.getCustomMaximum() != null ? xAxis.getCustomMaximum() : dataXMax;
        // The y range comes from every data set, whatever its axis dependency, and gets no
        // automatic padding. In the library, the left axis uses only sets that depend on it, and
        // its range is widened by a percentage above and below (10% each by default). An empty y
        // range becomes yMin to yMin + 1 here, where the library widens it by 1 on both sides.
        yMin = axisLeft.getCustomMinimum() != null ? axisLeft.getCustomMinimum() : dataYMin - axisLeft.getSpaceMin();
        yMax = axisLeft.getCustomMaximum() != null ? axisLeft.getCustomMaximum() : dataYMax;
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        clampViewport();
        invalidate();
    }

    private float visibleRange() {
        float all = xMax - xMin;
        return visibleXRangeMaximum > 0 ? Math.min(visibleXRangeMaximum, all) : all;
    }

    private void clampViewport() {
        viewportLeft = Math.max(xMin, Math.min(viewportLeft, xMax - visibleRange()));
    }

    private float px(float x) {
        return content.left + (x - viewportLeft) / visibleRange() * content.width();
    }

    private float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private void computeContent() {
        float left = 10 * density;
        float right = 10 * density;
        float top = 10 * density;
        float bottom = 10 * density;
        if (axisLeft.isEnabled()) {
            labelPaint.setTextSize(sp(axisLeft.getTextSize()));
            float widest = 0;
            for (int i = 0; i < axisLeft.getLabelCount(); i++) {
                widest = Math.max(widest, labelPaint.measureText(axisLeft.getFormattedLabel(yLabelValue(i))));
            }
            left = widest + 8 * density;
        }
        // The right axis only takes up a margin as wide as the left one; no labels, grid lines or
        // axis line are ever drawn for it. The library draws the right axis, which is enabled by
        // default.
        if (axisRight.isEnabled()) {
            right = left;
        }
        if (xAxis.isEnabled()) {
            labelPaint.setTextSize(sp(xAxis.getTextSize()));
            float height = labelPaint.getFontSpacing() + 8 * density;
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom = height;
            } else {
                top = height;
            }
        }
        content.set(getPaddingLeft() + left, getPaddingTop() + top,
                getWidth() - getPaddingRight() - right, getHeight() - getPaddingBottom() - bottom);
    }

    /**
     * The labels always run evenly from yMin to yMax, as if setLabelCount had been called with
     * force set to true. The library picks rounded intervals unless labels are forced. With yMin
     * 0, yMax 100 and 6 labels, this gives 0, 20, 40, 60, 80 and 100.
     */
    private float yLabelValue(int i) {
        return yMin + i * (yMax - yMin) / (axisLeft.getLabelCount() - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeContent();
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            fillPaint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, fillPaint);
        }
        drawYAxis(canvas);
        drawXAxis(canvas);
        int save = canvas.save();
        canvas.clipRect(content.left - 10 * density, content.top - 10 * density, content.right + 10 * density, content.bottom);
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            drawDataSet(canvas, (LineDataSet) data.getDataSetByIndex(s));
        }
        canvas.restoreToCount(save);
        drawHighlight(canvas);
    }

    private void drawYAxis(Canvas canvas) {
        if (!axisLeft.isEnabled()) {
            return;
        }
        labelPaint.setTextSize(sp(axisLeft.getTextSize()));
        labelPaint.setColor(axisLeft.getTextColor());
        labelPaint.setTextAlign(Paint.Align.RIGHT);
        linePaint.setStyle(Paint.Style.STROKE);
        for (int i = 0; i < axisLeft.getLabelCount(); i++) {
            float value = yLabelValue(i);
            float y = py(value);
            if (axisLeft.isDrawGridLinesEnabled()) {
                linePaint.setColor(axisLeft.getGridColor());
                linePaint.setStrokeWidth(axisLeft.getGridLineWidth() * density);
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
            canvas.drawText(axisLeft.getFormattedLabel(value), content.left - 4 * density,
                    y + labelPaint.getTextSize() / 3, labelPaint);
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            linePaint.setColor(axisLeft.getAxisLineColor());
            linePaint.setStrokeWidth(axisLeft.getAxisLineWidth() * density);
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        labelPaint.setTextSize(sp(xAxis.getTextSize()));
        labelPaint.setColor(xAxis.getTextColor());
        labelPaint.setTextAlign(Paint.Align.CENTER);
        float granularity = Math.max(xAxis.getGranularity(), 1e-6f);
        float interval = (float) Math.ceil(visibleRange() / (xAxis.getLabelCount() - 1) / granularity) * granularity;
        interval = Math.max(interval, granularity);
        float labelY = bottom ? content.bottom + 4 * density + labelPaint.getTextSize() : content.top - 4 * density;
        for (float v = (float) Math.ceil(viewportLeft / interval) * interval; v <= viewportLeft + visibleRange() + 1e-4f; v += interval) {
            float x = px(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                linePaint.setColor(xAxis.getGridColor());
                linePaint.setStrokeWidth(xAxis.getGridLineWidth() * density);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
            canvas.drawText(xAxis.getFormattedLabel(v), x, labelY, labelPaint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint.setColor(xAxis.getAxisLineColor());
            linePaint.setStrokeWidth(xAxis.getAxisLineWidth() * density);
            float y = bottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                line.moveTo(px(e.getX()), py(e.getY()));
            } else {
                line.lineTo(px(e.getX()), py(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(line);
            fill.lineTo(px(set.getEntryForIndex(count - 1).getX()), content.bottom);
            fill.lineTo(px(set.getEntryForIndex(0).getX()), content.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int save = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds(new Rect((int) content.left, (int) content.top, (int) content.right, (int) content.bottom));
                drawable.draw(canvas);
                canvas.restoreToCount(save);
            } else {
                // The fill always uses the line colour at alpha 0x55. The library uses the set's
                // own fill colour and fill alpha.
                fillPaint.setColor((set.getColor() & 0x00FFFFFF) | 0x55000000);
                canvas.drawPath(fill, fillPaint);
            }
        }
        linePaint.setColor(set.getColor());
        // The line is always 1 dp wide, so the width set on the data set is ignored here, unlike
        // in the library.
        linePaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(line, linePaint);
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = px(e.getX());
            float y = py(e.getY());
            if (set.isDrawCirclesEnabled()) {
                fillPaint.setColor(set.getCircleColor(i));
                canvas.drawCircle(x, y, set.getCircleRadius() * density, fillPaint);
                if (set.isDrawCircleHoleEnabled()) {
                    fillPaint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, set.getCircleRadius() * density / 2, fillPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                labelPaint.setTextAlign(Paint.Align.CENTER);
                labelPaint.setColor(set.getColor());
                labelPaint.setTextSize(sp(9));
                // Point values are formatted with the left axis formatter and always drawn at 9 sp
                // in the line colour. The library uses the data set's value formatter, text size
                // and value colour.
                canvas.drawText(axisLeft.getFormattedLabel(e.getY()), x, y - 6 * density, labelPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (highlightedEntry == null) {
            return;
        }
        float x = px(highlightedEntry.getX());
        float y = py(highlightedEntry.getY());
        if (x < content.left - 1 || x > content.right + 1) {
            return;
        }
        linePaint.setColor(highlightedSet.getHighLightColor());
        linePaint.setStrokeWidth(density);
        canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        if (highlightedSet.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        if (marker != null) {
            marker.refreshContent(highlightedEntry, highlight);
            marker.draw(canvas, x, y);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragEnabled && !dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (dragging && content.width() > 0) {
                    viewportLeft -= (event.getX() - lastX) / content.width() * visibleRange();
                    clampViewport();
                    invalidate();
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    highlightAt(event.getX());
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Picks the entry whose x lies nearest to the tapped pixel column. */
    private void highlightAt(float touchX) {
        computeContent();
        Entry best = null;
        LineDataSet bestSet = null;
        int bestSetIndex = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; data != null && s < data.getDataSetCount(); s++) {
            LineDataSet set = (LineDataSet) data.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                if (x < content.left - 1 || x > content.right + 1) {
                    continue;
                }
                float distance = Math.abs(x - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                    bestSet = set;
                    bestSetIndex = s;
                }
            }
        }
        highlightedEntry = best;
        highlightedSet = bestSet;
        highlight = best == null ? null : new Highlight(best.getX(), best.getY(), bestSetIndex);
        invalidate();
        if (selectedListener != null) {
            if (best == null) {
                selectedListener.onNothingSelected();
            } else {
                selectedListener.onValueSelected(best, highlight);
            }
        }
    }
}
