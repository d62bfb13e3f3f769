/*
 * Makes one tag view per TagAdapter item and toggles a tag's selection on each tap. A selected
 * tag's position is kept in a set, the view gets setSelected, and the adapter is told through
 * onSelected or unSelected. The adapter calls onChanged from notifyDataChanged, and that rebuilds
 * every tag and drops the selection.
 */
package com.evtenix.ousicanteen.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout filled from a TagAdapter. A tap on a tag selects it (the view gets setSelected(true)
 * and the adapter's onSelected) or, when already selected, unselects it (unSelected).
 * notifyDataChanged rebuilds the tags and clears the selection.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    /**
     * Holds the positions of the selected tags, not the views themselves.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The adapter must not be null, since it is used at once. It also registers this layout, so
     * the adapter's notifyDataChanged reaches onChanged.
     */
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers can't change the selection through it.
        return new HashSet<>(mSelectedView);
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        // Positions may point to different items after a rebuild, so the selection is cleared.
        mSelectedView.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                }
            });
            addView(tagView);
        }
    }

    private void doSelect(View tagView, int position) {
        // remove returning true means the tag was selected, so the tap unselects it. Otherwise the
        // tap selects it.
        if (mSelectedView.remove(position)) {
            tagView.setSelected(false);
            mTagAdapter.unSelected(position, tagView);
        } else {
            mSelectedView.add(position);
            tagView.setSelected(true);
            mTagAdapter.onSelected(position, tagView);
        }
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }
}
