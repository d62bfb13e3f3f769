package com.evtenix.ousicanteen.activitys.sweepcode;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps around the cells of the table grid: each cell gets half the space on every side, so
 * neighbouring cells are a full space apart.
 */
public class MyItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public MyItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: an odd space loses a pixel, e.g. space 9 gives 4 per side and 8
        // between cells. The outer edges of the grid get only half a space.
        int half = space / 2;
        outRect.set(half, half, half, half);
    }
}
