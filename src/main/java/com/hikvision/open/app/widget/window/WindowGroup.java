/*
 * Creates four PlayWindowViews with indexes 0 to 3 as children and hands them to a
 * WindowGroupAdapter. The adapter decides the mode and page and makes off-page windows GONE.
 * Measuring and layout split the group into equal cells: the whole area in mode 1, or a 2×2 grid
 * in mode 2. Visible children are placed in child order.
 */
package com.hikvision.open.app.widget.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.hikvision.open.app.ui.preview.PlayWindowView;

/**
 * 播放窗口分组：持有四个播放窗口，按窗口模式排布当前页的窗口（1：一个窗口占满，2：四个窗口 2×2）。
 */
public class WindowGroup extends ViewGroup {

    /** 窗口总数 */
    private static final int WINDOW_COUNT = 4;

    private final WindowGroupAdapter windowGroupAdapter;

    public WindowGroup(Context context) {
        this(context, null);
    }

    public WindowGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WindowGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created before the windows are added, because each window is registered with it as it is
        // added.
        windowGroupAdapter = new WindowGroupAdapter(this);
        for (int i = 0; i < WINDOW_COUNT; i++) {
            PlayWindowView windowView = new PlayWindowView(context, i);
            addView(windowView);
            windowGroupAdapter.addWindowItem(windowView);
        }
        // 默认单窗口模式，显示第一个窗口
        windowGroupAdapter.setPageChangeEvent(0, 1);
    }

    public WindowGroupAdapter getWindowGroupAdapter() {
        return windowGroupAdapter;
    }

    /**
     * 选中当前页的第一个窗口
     */
    public void selectedCurrFirstWindow() {
        // Delegates to the adapter, which selects index page × page size.
        windowGroupAdapter.selectFirstWindowOfPage();
    }

    private int getColumnCount() {
        // Any mode other than 2 gives one column; the same count is used for rows.
        return windowGroupAdapter.getWindowMode() == 2 ? 2 : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With unspecified height, the height is derived from the width: 1080 wide gives 1080 × 9
        // / 16 = 607.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            // 未限定高度时按 16:9 显示
            height = width * 9 / 16;
        }
        int columns = getColumnCount();
        // Both sides are divided by the column count: a 1080×607 group in mode 2 gives 540×303
        // cells.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width / columns, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height / columns, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Off-page windows are GONE and are neither measured nor placed.
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = getColumnCount();
        // Integer division may leave the last pixel row or column unused.
        int cellWidth = (r - l) / columns;
        int cellHeight = (b - t) / columns;
        int position = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // position counts only visible children; with two columns, position 3 lands at column
            // 1, row 1.
            int left = (position % columns) * cellWidth;
            int top = (position / columns) * cellHeight;
            child.layout(left, top, left + cellWidth, top + cellHeight);
            position++;
        }
    }
}
