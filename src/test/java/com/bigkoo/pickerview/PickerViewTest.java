package com.bigkoo.pickerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.DateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The pickers hand back what the user turned the wheels to: DateUtil's own picker (the app's
 * custom layout with its 完成 button), and the booking hour picker and city picker in the forms
 * SelMealTimeActivity and ChoiceAddressActivity build them (those screens need the backend).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PickerViewTest {

    private Activity activity;
    private Date picked;
    private int[] options;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void dateUtilPickerReturnsTheDateTurnedTo() {
        Calendar now = Calendar.getInstance();
        TimePickerView picker = DateUtil.initCustomTimePicker(activity, day(2020, 1, 1).getTime(), 10,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        picked = date;
                    }
                });
        picker.show();
        idle();
        List<WheelView> wheels = shownWheels();
        assertEquals(3, wheels.size());

        tapRow(wheels.get(0), -1); // a year back; a 29th of February becomes the 28th
        activity.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();

        Calendar expected = day(now.get(Calendar.YEAR) - 1, now.get(Calendar.MONTH) + 1, 1);
        expected.set(Calendar.DAY_OF_MONTH, Math.min(now.get(Calendar.DAY_OF_MONTH),
                expected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        assertEquals(format.format(expected.getTime()), format.format(picked));
        assertFalse(picker.isShowing());
    }

    @Test
    public void hourPickerIsNotHeldByTheDayRange() {
        Calendar now = day(2024, 5, 6);
        now.set(Calendar.HOUR_OF_DAY, 10);
        now.set(Calendar.MINUTE, 30);
        TimePickerView picker = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                picked = date;
            }
        }).setContentTextSize(18).setDate(now).setRangDate(now, now)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒").build();
        picker.show();
        idle();
        List<WheelView> wheels = shownWheels();

        tapRow(wheels.get(0), 2);
        tapRow(wheels.get(1), -1);
        submit();

        Calendar expected = day(2024, 5, 6);
        expected.set(Calendar.HOUR_OF_DAY, 12);
        expected.set(Calendar.MINUTE, 29);
        assertEquals(expected.getTime(), picked);
    }

    @Test
    public void linkedOptionsReturnTheIndexesChosen() {
        OptionsPickerView<String> picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                options = new int[]{options1, options2, options3};
            }
        }).setTitleText("城市选择").setSelectOptions(0).build();
        List<String> provinces = Arrays.asList("广东", "湖北");
        List<List<String>> cities = Arrays.asList(Arrays.asList("广州"), Arrays.asList("武汉", "宜昌"));
        List<List<List<String>>> areas = Arrays.asList(
                Arrays.asList(Arrays.asList("天河")),
                Arrays.asList(Arrays.asList("江汉"), Arrays.asList("西陵", "伍家岗")));
        picker.setPicker(provinces, cities, areas);
        picker.show();
        idle();
        List<WheelView> wheels = shownWheels();

        tapRow(wheels.get(0), 1);
        assertEquals(2, wheels.get(1).getItemsCount());
        tapRow(wheels.get(1), 1);
        tapRow(wheels.get(2), 1);
        submit();

        assertTrue(Arrays.equals(new int[]{1, 1, 1}, options));
        assertFalse(picker.isShowing());
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private void submit() {
        activity.getWindow().getDecorView().findViewWithTag("submit").performClick();
    }

    /** A tap on the row `rows` below the middle (the picker shows 7 rows) turns the wheel to it. */
    private void tapRow(WheelView wheel, int rows) {
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        idle();
    }

    private List<WheelView> shownWheels() {
        List<WheelView> wheels = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), wheels);
        return wheels;
    }

    private static void collect(View view, List<WheelView> wheels) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }
}
