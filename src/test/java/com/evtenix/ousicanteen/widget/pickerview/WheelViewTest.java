/*
 * Turns WheelView wheels with synthetic touch events and checks the values read back. First, four
 * time wheels (start hour and minute, end hour and minute) are driven through WheelOptions and its
 * change listener. Then ChangeDateController's year, month and day wheels report the picked date
 * through SwitchChanger. Cyclic time wheels wrap past either end, and the date controller keeps
 * the day within the chosen month.
 */
package com.evtenix.ousicanteen.widget.pickerview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.evtenix.ousicanteen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The time and date wheels give back what the finger turned them to. */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    /** Drags a wheel by a number of items: positive turns to later items, as a finger moving up. */
    private static void drag(WheelView wheel, int items) {
        // Takes TEXT_SIZE * 2 pixels as one item; for example, items = 7 moves the finger 14 *
        // TEXT_SIZE up from y = 500, while a negative count moves it down.
        int distance = wheel.TEXT_SIZE * 2 * items;
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 500, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 0, 500 - distance, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 0, 500 - distance, 0));
    }

    @Test
    public void startAndEndTimeWheelsReturnTheTurnedIndexes() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout view = new LinearLayout(context);
        int[] ids = {R.id.options_hour1, R.id.options_minute1, R.id.options_hour2, R.id.options_minute2};
        for (int id : ids) {
            WheelView wheel = new WheelView(context);
            wheel.setId(id);
            view.addView(wheel);
        }
        ArrayList<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) hours.add(i < 10 ? "0" + i : "" + i);
        ArrayList<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) minutes.add(i < 10 ? "0" + i : "" + i);
        // WheelOptions finds the four wheels in this view by the ids set above, so every id must
        // be present.
        WheelOptions options = new WheelOptions(view);
        options.textSize = 30;
        final List<int[]> changes = new ArrayList<>();
        options.setOnTimeChangeListenter(new WheelOptions.OnTimeChangeListenter() {
            @Override
            public void onChange(int flag, int oldIndex, int newIndex) {
                changes.add(new int[]{flag, oldIndex, newIndex});
            }
        });
        options.setPicker(hours, minutes, hours, minutes, true);
        options.setCyclic(true);
        // Start time 00:00, end 23:59; changes is cleared afterwards so that only the drags below
        // are recorded.
        options.setCurrentItems(0, 0, 23, 59);
        changes.clear();

        // Worked: hour1 0+7 = 7 gives {1,0,7}; minute1 0−1 wraps to 59 giving {2,0,59}; hour2 23+2
        // wraps to 1 giving {3,23,1}; minute2 stays 59, so the current items are {7,59,1,59}.
        drag(view.findViewById(R.id.options_hour1), 7);
        drag(view.findViewById(R.id.options_minute1), -1);
        drag(view.findViewById(R.id.options_hour2), 2);

        assertArrayEquals(new int[]{7, 59, 1, 59}, options.getCurrentItems());
        assertArrayEquals(new int[]{1, 0, 7}, changes.get(0));
        assertArrayEquals(new int[]{2, 0, 59}, changes.get(1));
        assertArrayEquals(new int[]{3, 23, 1}, changes.get(2));
    }

    @Test
    public void dateWheelsReportThePickedDateAndKeepTheDayInTheMonth() {
        LinearLayout container = new LinearLayout(RuntimeEnvironment.getApplication());
        WheelView.ChangeDateController controller = new WheelView.ChangeDateController(RuntimeEnvironment.getApplication(), container);
        final List<String> picked = new ArrayList<>();
        controller.addSwitchChangeListener(new WheelView.ChangeDateController.SwitchChanger() {
            @Override
            public void changed(String year, String month, String day) {
                picked.add(year + "-" + month + "-" + day);
            }
        });
        // Months here are 1-based (1 is January); setting the date is expected to notify nobody.
        controller.setDate(2024, 1, 31);
        assertEquals(0, picked.size());

        // Worked: the month wheel (child 1) moves 1 → 2, and 31 is cut to 29 because February 2024
        // has 29 days; the year wheel (child 0) then goes to 2023, where February has 28 days; the
        // day wheel (child 2) goes 28 → 27.
        drag((WheelView) container.getChildAt(1), 1);
        assertEquals("2024-2-29", picked.get(picked.size() - 1));
        drag((WheelView) container.getChildAt(0), -1);
        assertEquals("2023-2-28", picked.get(picked.size() - 1));
        drag((WheelView) container.getChildAt(2), -1);
        assertEquals("2023-2-27", picked.get(picked.size() - 1));
        // The controller's public fields must match the last reported date.
        assertEquals(2023, controller.currentYear);
        assertEquals(27, controller.currentDay);
    }
}
