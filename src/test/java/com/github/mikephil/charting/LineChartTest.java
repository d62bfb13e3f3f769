package com.github.mikephil.charting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The line chart takes the device log's weights and hands the point tapped to the listener and the
 * marker, in the form DeviceLogDetailActivity sets it up (that screen doesn't compile yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineChartTest {

    private Entry selected;
    private Entry shownByMarker;

    @Test
    public void tapPicksTheNearestVisibleEntryAndDragShowsLaterOnes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final LineChart chart = new LineChart(activity);
        activity.setContentView(chart, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                selected = e;
            }

            @Override
            public void onNothingSelected() {
                selected = null;
            }
        });
        chart.getDescription().setEnabled(false);
        chart.setScaleEnabled(false);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setAxisMinimum(0f);
        xAxis.setLabelCount(30);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setLabelCount(5, true);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setAxisMaxValue(400f);
        chart.getAxisRight().setEnabled(false);
        List<Entry> weights = new ArrayList<>();
        for (int i = 0; i <= 30; i++) {
            weights.add(new Entry(i, 100 + 5 * i));
        }
        chart.getXAxis().setAxisMaximum(30);
        chart.setVisibleXRange(0f, 10f);
        LineDataSet set = new LineDataSet(weights, null);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(true);
        set.setDrawValues(false);
        List<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);
        chart.setData(new LineData(dataSets));
        MarkerView marker = new MarkerView(activity, android.R.layout.simple_list_item_1) {
            @Override
            public void refreshContent(Entry e, Highlight highlight) {
                shownByMarker = e;
                super.refreshContent(e, highlight);
            }
        };
        marker.setChartView(chart);
        chart.setMarker(marker);
        chart.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();

        tap(chart, chart.getWidth() - 1);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        assertSame(weights.get(10), selected);
        assertSame(selected, shownByMarker);
        assertEquals(10, ((LineDataSet) chart.getLineData().getDataSetByIndex(0)).getEntryIndex(selected));

        drag(chart, chart.getWidth() / 2f, 0);
        tap(chart, chart.getWidth() - 1);
        assertTrue(selected.getX() > 10);
    }

    private static void tap(LineChart chart, float x) {
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 100, 0));
    }

    private static void drag(LineChart chart, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, toX, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, toX, 100, 0));
    }
}
