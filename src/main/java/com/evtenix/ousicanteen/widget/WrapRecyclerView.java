/*
 * Shows extra footer views after the rows of an ordinary adapter. setAdapter wraps the given
 * adapter in a WrapAdapter, which puts the inner rows first and the footers after them. The
 * wrapper listens to the inner adapter and forwards its change events, with unchanged positions,
 * to the RecyclerView. The footer list belongs to the RecyclerView and is read live by the
 * wrapper, so footers added before or after setAdapter both show. Setting a new adapter
 * unregisters the old wrapper from its inner adapter.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that shows footer views after the rows of its adapter: setAdapter wraps the given
 * adapter, and its changes are passed through to the wrapper.
 */
public class WrapRecyclerView extends RecyclerView {

    /**
     * The order of this list is the order of the footer rows, and a footer's index here decides
     * its view type.
     */
    private final List<View> footViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A new footer changes the item count, so the whole list is refreshed. With no adapter set
     * there is nothing to refresh, and the footer appears once an adapter is set.
     */
    public void addFootView(View view) {
        footViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Without release the old inner adapter would keep notifying a wrapper that is no longer
        // shown.
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        // A null adapter leaves wrapAdapter null, which addFootView checks before notifying.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    /**
     * Rows of the wrapped adapter first, then one row per footer view. Footer rows use view types
     * below Integer.MIN_VALUE + footer count, which an adapter's own types don't reach.
     */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private static final int FOOT_TYPE = Integer.MIN_VALUE;
        private final Adapter inner;
        /**
         * Inner rows come first, so inner positions equal wrapper positions and range events pass
         * through unchanged.
         */
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is turned into a full refresh instead of being forwarded as a move.
                notifyDataSetChanged();
            }
        };

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemViewType(int position) {
            int count = inner.getItemCount();
            if (position < count) {
                return inner.getItemViewType(position);
            }
            // Example: with 5 inner rows, position 6 is footer index 1 and gets type
            // Integer.MIN_VALUE + 1.
            return FOOT_TYPE + (position - count);
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The view type is mapped back to a footer index; e.g. with two footers, types
            // MIN_VALUE and MIN_VALUE + 1 are footers and any other type goes to the inner
            // adapter.
            if (viewType >= FOOT_TYPE && viewType < FOOT_TYPE + footViews.size()) {
                View foot = footViews.get(viewType - FOOT_TYPE);
                // A view can have only one parent, so a footer whose holder is being made again is
                // first detached from where it was.
                if (foot.getParent() instanceof ViewGroup) {
                    ((ViewGroup) foot.getParent()).removeView(foot);
                }
                // The footer gets RecyclerView layout params spanning the full width, replacing
                // whatever params it had.
                foot.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // ViewHolder is abstract, so an empty anonymous subclass wraps the footer.
                return new ViewHolder(foot) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footer rows have nothing to bind, because the row is the footer view itself.
            if (position < inner.getItemCount()) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footViews.size();
        }
    }
}
