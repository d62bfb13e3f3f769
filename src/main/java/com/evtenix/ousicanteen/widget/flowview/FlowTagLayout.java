/*
 * Fills the wrapping layout from a ListAdapter and rebuilds every tag view whenever the adapter
 * reports a change or is invalidated. Each rebuild clears the checked positions. A tap updates
 * mCheckedTags by the check mode, then calls the click listener, then sends a copy of the checked
 * positions to the select listener. Whether a tag gets a tap listener is decided at rebuild time,
 * so set the mode and click listener before setAdapter, or trigger a change afterwards.
 */
package com.evtenix.ousicanteen.widget.flowview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.evtenix.ousicanteen.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in wrapping lines. The tags are views added directly, or the views of a ListAdapter
 * (rebuilt on every notifyDataSetChanged). With an OnTagClickListener a tap on a tag is reported;
 * in single or multiple check mode taps also select tags (setSelected on the view) and the
 * selected positions go to the OnTagSelectListener.
 */
public class FlowTagLayout extends FlowLayout {

    /**
     * The mode is one of these values: none (taps only reported), one tag at a time, or any number
     * of tags.
     */
    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter mAdapter;
    private DataSetObserver mObserver;
    private OnTagClickListener mOnTagClickListener;
    private OnTagSelectListener mOnTagSelectListener;
    private int mTagCheckMode = FLOW_TAG_CHECKED_NONE;
    /**
     * Holds the checked positions in the order they were checked.
     */
    private final List<Integer> mCheckedTags = new ArrayList<>();

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the previous adapter, so its changes no longer rebuild this layout.
        if (mAdapter != null && mObserver != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    reloadData();
                }

                @Override
                public void onInvalidated() {
                    reloadData();
                }
            };
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Rebuilds at once; with a null adapter this only clears the views and checks.
        reloadData();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Takes effect on tags built after this call.
     */
    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    /**
     * Takes effect on tags built after this call.
     */
    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        mOnTagSelectListener = listener;
    }

    private void reloadData() {
        removeAllViews();
        mCheckedTags.clear();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // No view is passed for reuse, so every rebuild creates all tag views anew.
            final View tagView = mAdapter.getView(i, null, this);
            final int position = i;
            addView(tagView);
            // Tags get no tap listener when there is neither a click listener nor a check mode.
            if (mOnTagClickListener != null || mTagCheckMode != FLOW_TAG_CHECKED_NONE) {
                tagView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onTagClick(tagView, position);
                    }
                });
            }
        }
    }

    private void onTagClick(View tagView, int position) {
        if (mTagCheckMode == FLOW_TAG_CHECKED_SINGLE) {
            boolean wasChecked = mCheckedTags.contains(position);
            for (int checked : mCheckedTags) {
                // Relies on each child's index matching its adapter position, which holds while
                // the children are exactly those added by reloadData.
                getChildAt(checked).setSelected(false);
            }
            mCheckedTags.clear();
            // Tapping the tag that was already checked leaves nothing checked, so single mode
            // toggles and the list holds 0 or 1 position.
            if (!wasChecked) {
                mCheckedTags.add(position);
                tagView.setSelected(true);
            }
        } else if (mTagCheckMode == FLOW_TAG_CHECKED_MULTI) {
            // Integer.valueOf makes remove match the value; a plain int would remove by index.
            if (mCheckedTags.remove(Integer.valueOf(position))) {
                tagView.setSelected(false);
            } else {
                mCheckedTags.add(position);
                tagView.setSelected(true);
            }
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onItemClick(this, tagView, position);
        }
        if (mTagCheckMode != FLOW_TAG_CHECKED_NONE && mOnTagSelectListener != null) {
            // The select listener gets a copy, so changing it doesn't change mCheckedTags.
            mOnTagSelectListener.onItemSelect(this, new ArrayList<>(mCheckedTags));
        }
    }
}
