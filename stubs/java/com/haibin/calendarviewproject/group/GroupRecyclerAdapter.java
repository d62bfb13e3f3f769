/*
 * Replacement for GroupRecyclerAdapter of the CalendarView library's sample project
 * (com.haibin.calendarviewproject.group), which is not served. Part of the small working stand-in
 * in stubs/java, written from the app's calls: a RecyclerView adapter over the children of
 * several titled groups, in group order; GroupItemDecoration draws each group's title above its
 * first child.
 */
package com.haibin.calendarviewproject.group;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

public abstract class GroupRecyclerAdapter<Parent, Child> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context mContext;
    private final List<Child> children = new ArrayList<>();
    private final List<Parent> childGroups = new ArrayList<>();

    public GroupRecyclerAdapter(Context context) {
        mContext = context;
    }

    /** Shows the groups, in the order of titles, each with its list of children. */
    public void resetGroups(LinkedHashMap<Parent, List<Child>> groups, List<Parent> titles) {
        children.clear();
        childGroups.clear();
        if (groups != null && titles != null) {
            for (Parent title : titles) {
                List<Child> list = groups.get(title);
                if (list != null) {
                    for (Child child : list) {
                        children.add(child);
                        childGroups.add(title);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    protected abstract RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Child item, int position);

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateDefaultViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, children.get(position), position);
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    /** The title of the group the child at position belongs to. */
    public Parent getGroupTitle(int position) {
        return position >= 0 && position < childGroups.size() ? childGroups.get(position) : null;
    }

    /** Whether the child at position is the first of its group. */
    public boolean isGroupStart(int position) {
        return position == 0 || (position > 0 && position < childGroups.size()
                && !Objects.equals(childGroups.get(position), childGroups.get(position - 1)));
    }
}
