/*
 * A ScrollView that claims a drag gesture only when it moves more vertically than horizontally, so
 * horizontal swipes stay with its child views. It keeps the previous event's coordinates to
 * compare each move against.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FScrollView extends ScrollView {
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    public FScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        float intercepX = ev.getX();
        float intercepY = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                intercepted = false;
                // Passing down to the parent lets ScrollView record its own starting touch state,
                // while the result is still false so children receive the down event.
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                //竖直方向滑动时拦截
                if (Math.abs(intercepX - mLastXIntercept) < Math.abs(intercepY - mLastYIntercept)) {
                    intercepted = true;
                } else {
                    intercepted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                intercepted = false;
                break;
        }
        // Updated for every action type, so the first move is compared with the down position.
        mLastXIntercept = intercepX;
        mLastYIntercept = intercepY;
        return intercepted;
    }
}
