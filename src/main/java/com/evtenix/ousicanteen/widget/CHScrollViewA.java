/*
 * Keeps several horizontal scrollers on one screen moving together, with the host activity as the
 * hub. A touch, or an intercepted down, marks the touched scroller as the activity's mTouchView.
 * Only that view forwards its scroll changes to the activity. A scroller attached later copies
 * mTouchView's current x offset.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.evtenix.ousicanteen.activitys.CHScrollBaseActivity;

/**
 * Sideways scrolling columns of a report table. On a CHScrollBaseActivity the one under the finger
 * becomes its mTouchView and hands its scroll to onScrollChanged, which moves every other
 * scroller in mHScrollViews; a row that appears later starts at the same offset.
 */
public class CHScrollViewA extends HorizontalScrollView {

    private CHScrollBaseActivity activity;

    public CHScrollViewA(Context context) {
        super(context);
        init(context);
    }

    public CHScrollViewA(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CHScrollViewA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        // The link is made only when the view is inflated with the activity itself as its context.
        // With any other context, activity stays null and the view scrolls alone.
        if (context instanceof CHScrollBaseActivity) {
            activity = (CHScrollBaseActivity) context;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (activity != null) {
            activity.mTouchView = this;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The view is marked on the first down even when a child of the row ends up taking the
        // touch.
        if (activity != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            activity.mTouchView = this;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Scrollers moved by the activity are not mTouchView, so they do not report back; this
        // prevents a feedback loop.
        if (activity != null && activity.mTouchView == this) {
            activity.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (activity != null && activity.mTouchView != null && activity.mTouchView != this) {
            final int x = activity.mTouchView.getScrollX();
            // The scroll is posted so it runs after layout. Before layout the content has no
            // width, and scrollTo would clamp the offset to 0.
            post(new Runnable() {
                @Override
                public void run() {
                    scrollTo(x, 0);
                }
            });
        }
    }
}
