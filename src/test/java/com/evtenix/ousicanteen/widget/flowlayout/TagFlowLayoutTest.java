/*
 * Builds a TagFlowLayout from a TagAdapter whose tag views are fixed 100×40 TextViews, then
 * measures and lays it out at a set width to check where each tag lands. A tap must report its
 * position through onSelected and mark the view selected. Changing the backing list and calling
 * notifyDataChanged must rebuild the children from it.
 */
package com.evtenix.ousicanteen.widget.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The order list's filter tags: they wrap into lines, a tap selects one, a removal redraws them. */
@RunWith(RobolectricTestRunner.class)
public class TagFlowLayoutTest {

    @Test
    public void tagsWrapAndTapSelectsThenRefreshRebuilds() {
        final Context context = RuntimeEnvironment.getApplication();
        // A copied ArrayList, because the fixed-size list from Arrays.asList would reject the
        // remove later on.
        final List<String> tags = new ArrayList<>(Arrays.asList("早餐", "人脸支付", "一号机"));
        final List<Integer> selected = new ArrayList<>();
        TagFlowLayout layout = new TagFlowLayout(context);
        TagAdapter<String> adapter = new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView tv = new TextView(context);
                tv.setText(tag);
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                selected.add(position);
            }
        };
        layout.setAdapter(adapter);

        // Worked: at width 250, 早餐 takes 0–100 and 人脸支付 100–200; 一号机 would end at 300 > 250, so it
        // wraps to left 0, top 40, and the two 40-high lines give a height of 80.
        layout.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 250, layout.getMeasuredHeight());
        assertEquals(80, layout.getMeasuredHeight());
        assertEquals(100, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(1).getTop());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());

        // Tapping the second tag must report position 1 once and leave that view selected.
        layout.getChildAt(1).performClick();
        assertEquals(Arrays.asList(1), selected);
        assertTrue(layout.getChildAt(1).isSelected());

        // Removing 人脸支付 from the list and notifying must leave two children, with 一号机 now second.
        tags.remove(1);
        adapter.notifyDataChanged();
        assertEquals(2, layout.getChildCount());
        assertEquals("一号机", ((TextView) layout.getChildAt(1)).getText().toString());
    }
}
