/*
 * Keeps the horizontal scroll position of every registered table row in step, and supplies the
 * vertical divider view placed between table columns.
 */
package com.evtenix.ousicanteen.activitys;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.Tools;
import com.evtenix.ousicanteen.widget.CHScrollViewA;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表页基类：表头和每一行的横向滚动列（CHScrollViewA）登记在 mHScrollViews 里，
 * 手指拖动其中一个（mTouchView）时，其余跟着滚到同一位置。
 */
public abstract class CHScrollBaseActivity extends BaseActivityNew {
    public List<CHScrollViewA> mHScrollViews = new ArrayList<>();
    /**
     * The scroller the finger is on; CHScrollViewA sets it on touch and reports its scrolls here.
     */
    public HorizontalScrollView mTouchView;

    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        for (CHScrollViewA scrollView : mHScrollViews) {
            // The row being dragged is skipped, since it already sits at l, t; every other
            // registered row smooth-scrolls to that position.
            if (mTouchView != scrollView) {
                scrollView.smoothScrollTo(l, t);
            }
        }
    }

    /**
     * 表格的竖直分隔线
     */
    public TextView getLineViewVer() {
        TextView tv = new TextView(this);
        // 2 dp wide, converted to pixels by Tools.dip2pxInt, and as tall as its parent row.
        tv.setLayoutParams(new LinearLayout.LayoutParams(Tools.dip2pxInt(2), LinearLayout.LayoutParams.MATCH_PARENT));
        tv.setBackgroundResource(R.drawable.shape_upright_line);
        return tv;
    }
}
