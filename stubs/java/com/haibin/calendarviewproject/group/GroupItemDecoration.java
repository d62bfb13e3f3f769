/*
 * Replacement for GroupItemDecoration of the CalendarView library's sample project
 * (com.haibin.calendarviewproject.group), which is not served. Part of the small working stand-in
 * in stubs/java, written from the app's calls: it leaves room above the first child of each group
 * of a GroupRecyclerAdapter and draws the group's title there, the title of the group at the top
 * staying pinned while the list scrolls.
 */
package com.haibin.calendarviewproject.group;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GroupItemDecoration() {
        backgroundPaint.setColor(0xFFF5F5F5);
        textPaint.setColor(0xFF333333);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        GroupRecyclerAdapter<?, ?> adapter = adapter(parent);
        int position = parent.getChildAdapterPosition(view);
        if (adapter != null && position != RecyclerView.NO_POSITION && adapter.isGroupStart(position)) {
            outRect.set(0, groupHeight(parent), 0, 0);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        GroupRecyclerAdapter<?, ?> adapter = adapter(parent);
        if (adapter == null || parent.getChildCount() == 0) {
            return;
        }
        int height = groupHeight(parent);
        textPaint.setTextSize(height * 0.4f);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean start = adapter.isGroupStart(position);
            if (!start && i != 0) {
                continue;
            }
            float bottom = start ? child.getTop() : height;
            if (i == 0) {
                // the title of the group at the top stays pinned, pushed up by the next group's
                bottom = Math.max(height, child.getTop());
                int next = position + 1;
                if (next < adapter.getItemCount() && adapter.isGroupStart(next) && child.getBottom() < 2 * height) {
                    bottom = Math.min(bottom, child.getBottom());
                }
            }
            c.drawRect(parent.getPaddingLeft(), bottom - height, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            c.drawText(String.valueOf(adapter.getGroupTitle(position)), parent.getPaddingLeft() + height * 0.4f,
                    bottom - height * 0.32f, textPaint);
        }
    }

    private static int groupHeight(RecyclerView parent) {
        return (int) (36 * parent.getResources().getDisplayMetrics().density);
    }

    private static GroupRecyclerAdapter<?, ?> adapter(RecyclerView parent) {
        return parent.getAdapter() instanceof GroupRecyclerAdapter ? (GroupRecyclerAdapter<?, ?>) parent.getAdapter() : null;
    }
}
