package com.evtenix.ousicanteen.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a press on a row of the RecyclerView with the row's ViewHolder. The press is reported
 * while the finger is still down (once it has rested on the row), so the callback can start an
 * ItemTouchHelper drag; a quick tap is reported on release.
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetectorCompat gestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            private boolean reported;

            @Override
            public boolean onDown(MotionEvent e) {
                reported = false;
                // True is needed here, or the detector reports nothing more for this gesture.
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                // This fires after a short rest while the finger is still down; a drag that moves
                // first never reaches it.
                reported = report(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap that was already reported on show press is not reported twice.
                if (!reported) {
                    report(e);
                }
                return true;
            }
        });
    }

    private boolean report(MotionEvent e) {
        // With no row under the point, such as in a gap or past the last row, nothing is reported.
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        onItemClick(recyclerView.getChildViewHolder(child));
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // False leaves the events to the rows and to the RecyclerView's own scrolling; the
        // detector only watches them.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);
}
