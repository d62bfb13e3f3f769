/*
 * Replacement for GroupRecyclerView of the CalendarView library's sample project
 * (com.haibin.calendarviewproject.group), which is not served. Part of the small working stand-in
 * in stubs/java, written from the app's calls: a RecyclerView for a GroupRecyclerAdapter.
 */
package com.haibin.calendarviewproject.group;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class GroupRecyclerView extends RecyclerView {

    public GroupRecyclerView(Context context) {
        super(context);
    }

    public GroupRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyDataSetChanged() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
