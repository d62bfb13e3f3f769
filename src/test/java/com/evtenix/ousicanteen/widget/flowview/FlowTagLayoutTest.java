/*
 * Feeds a FlowTagLayout from a plain ArrayAdapter whose views are fixed 120×30 TextViews. The test
 * checks that children follow the adapter's add and clear without any further call, and where tags
 * wrap at a set width.
 */
package com.evtenix.ousicanteen.widget.flowview;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The withdraw reasons: the adapter's tags show in wrapping lines and follow its reloads. */
@RunWith(RobolectricTestRunner.class)
public class FlowTagLayoutTest {

    @Test
    public void adapterTagsAreLaidOutAndReloaded() {
        // The resource id 0 is never used, because getView builds each view itself.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), 0, new ArrayList<String>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = new TextView(getContext());
                tv.setText(getItem(position));
                tv.setLayoutParams(new ViewGroup.MarginLayoutParams(120, 30));
                return tv;
            }
        };
        FlowTagLayout layout = new FlowTagLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(adapter);
        // An empty adapter gives no children; each add notifies the adapter's observers, so the
        // count reaches 3 without a call on the layout.
        assertEquals(0, layout.getChildCount());

        adapter.add("菜品不好");
        adapter.add("排队太久");
        adapter.add("价格偏高");
        assertEquals(3, layout.getChildCount());
        // Worked: at width 300, two tags take 240; the third would end at 360 > 300, so it moves
        // to a second line at top 30, and two 30-high lines give a height of 60.
        layout.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());
        assertEquals(60, layout.getMeasuredHeight());
        assertEquals(30, layout.getChildAt(2).getTop());

        // clear followed by a single add must leave exactly one child.
        adapter.clear();
        adapter.add("菜品不好");
        assertEquals(1, layout.getChildCount());
    }
}
