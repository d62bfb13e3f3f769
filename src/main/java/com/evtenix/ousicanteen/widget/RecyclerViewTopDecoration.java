package com.evtenix.ousicanteen.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given height (px) above every row.
 */
public class RecyclerViewTopDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public RecyclerViewTopDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top edge is set, so the first row also gets the gap, and nothing is added below
        // the last row.
        outRect.top = space;
    }
}
