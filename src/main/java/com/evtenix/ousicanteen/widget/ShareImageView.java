/*
 * A CardView that the user drags vertically inside a RelativeLayout parent; it also reports taps
 * and horizontal swipes. Each time its window becomes visible it is placed 160dp above the screen
 * bottom. onTouchEvent tracks raw screen coordinates. Movement staying within 20dp of the press
 * point counts as a click, and horizontal steps over 6dp fire the callback's onFailed, with null
 * for right and a Throwable for left. Vertical drags move topMargin within bounds, and every touch
 * event first calls response(null). The layout params are cast to RelativeLayout.LayoutParams, so
 * any other parent fails.
 */
package com.evtenix.ousicanteen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.evtenix.ousicanteen.http.ICallBack;
import com.evtenix.ousicanteen.utils.Tools;

/**
 * @description 拖动控件
 */

public class ShareImageView extends CardView {
    private boolean isOnclick;
    private ICallBack smartCallBack;
    private Context context;
    public ShareImageView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * Minimum horizontal step, in pixels, for a swipe. It is computed once when the class loads.
     */
    private static final int FLING_MIN_DISTANCE = Tools.dip2pxInt(6.0f);

    /**
     * Position of the previous touch event. It is updated after every move, so each move's
     * distance is measured from the last event, not from the press.
     */
    private float startX;
    private float startY;
    /**
     * Position where the finger went down. It is compared against the 20dp drag threshold.
     */
    private float downX;
    private float downY;
    private int top;
    private int bottom;
    private int start;


    /**
     * Becomes true once the finger leaves the 20dp square around the press point. Swipe callbacks
     * stop from then on, and ACTION_UP clears it.
     */
    private boolean upDownMoving = false;

    private int screenHeight;

    public ShareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        screenHeight = getScreenHeight(context);
//        参数单位：dp
        top = dp2px(context, 30);
        bottom = dp2px(context, 60);
        start = dp2px(context, 160);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE) {

            RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) getLayoutParams();
            // This runs on every visibility change to VISIBLE, which resets any dragged position.
            // For example, a 1920px screen at density 3 gives start = 480 and topMargin = 1440.
            l.topMargin = screenHeight - start;
            setLayoutParams(l);
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        int mMaxFiling = Tools.dip2pxInt(20.0f);
        // Every event, including down and up, first notifies response(null).
        if (smartCallBack != null)
            smartCallBack.response(null);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isOnclick = true;
                startX = event.getRawX();
                startY = event.getRawY();
                downX = startX;
                downY = startY;
                break;

            case MotionEvent.ACTION_UP:
                // A click fires only if no swipe step or drag beyond 20dp happened since the
                // press.
                if (isOnclick) {
                    super.performClick();
                }
                this.upDownMoving = false;
                break;

            case MotionEvent.ACTION_MOVE:
                // 获取事件触发的屏幕坐标
                float x = event.getRawX();
                float y = event.getRawY();
                // 要移动的距离
                int disX = (int) (x - startX);
                int disY = (int) (y - startY);

                // At density 2 the threshold is 40px, so moving 41px in either axis from the press
                // point ends click and swipe detection for this gesture.
                if (Math.abs(y - downY) > mMaxFiling || Math.abs(x - downX) > mMaxFiling) {
                    this.isOnclick = false;
                    this.upDownMoving = true;
                }

//              右滑
                if (!this.upDownMoving && disX > FLING_MIN_DISTANCE) {
                    if (smartCallBack !=null)
                        smartCallBack.onFailed(null);
                    this.isOnclick = false;
                }
//              左滑
                if (!this.upDownMoving && disX < -FLING_MIN_DISTANCE) {
                    if (smartCallBack !=null) {
                        Throwable e = new Throwable();
                        smartCallBack.onFailed(e);
                    }
                    this.isOnclick = false;
                }

                // 计算新的上边距
                int t = this.getTop();
                t += disY;
                if (t > top && t < screenHeight - bottom) {
                    RelativeLayout.LayoutParams s = (RelativeLayout.LayoutParams) getLayoutParams();
                    s.topMargin = t;
                    setLayoutParams(s);
                }
                // 刷新触点坐标值
                startX = x;
                startY = y;
                break;
        }
        // Returning true consumes every event, so the rest of the gesture keeps arriving here.
        return true;
    }

    public static int getScreenHeight(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 30dp at density 2.625
     * gives 78.75 + 0.5 = 79.25, which becomes 79.
     */
    public static int dp2px(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the scaled value unrounded, with the same 0.5 added.
     */
    public static float dp2px_f(Context ctx, float dpValue) {
        final float scale = ctx.getResources().getDisplayMetrics().density;
        return dpValue * scale + 0.5f;
    }

    /**
     * A null listener is allowed, since every call site checks for it.
     */
    public void setOnActionListener(ICallBack actionListener) {
        smartCallBack = actionListener;
    }


}
