package com.evtenix.ousicanteen.widget.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Data of a TagFlowLayout: one tag view per item. notifyDataChanged rebuilds the tags from the
 * list; onSelected/unSelected tell that a tag was tapped on or off.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    /**
     * Package-private, so only layouts in this package register for changes.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        // Holds one listener. Giving the adapter to another layout replaces the first one.
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        // A null list counts as no tags.
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Both hooks do nothing by default. Override them to restyle a tag as it is selected or
     * unselected.
     */
    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
