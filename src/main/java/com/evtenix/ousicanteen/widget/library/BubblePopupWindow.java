package com.evtenix.ousicanteen.widget.library;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * Bubble popup next to an anchor view: a white rounded card holding the bubble view. show places it
 * by gravity — TOP above the anchor, LEFT below it with left edges lined up, RIGHT below it with
 * right edges lined up, BOTTOM below and centred, anything else centred on the anchor — and the
 * offset moves it left (for RIGHT: right) by that many pixels. A tap outside closes it.
 */
public class BubblePopupWindow extends PopupWindow {

    private final Activity mActivity;
    private final FrameLayout bubbleLayout;

    public BubblePopupWindow(Activity activity) {
        super(activity);
        mActivity = activity;
        bubbleLayout = new FrameLayout(activity);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setStroke(dp(1), Color.parseColor("#DDDDDD"));
        bg.setCornerRadius(dp(6));
        bubbleLayout.setBackground(bg);
        bubbleLayout.setPadding(dp(8), dp(6), dp(8), dp(6));
        setContentView(bubbleLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so outside taps dismiss the window. Being transparent, only
        // the card is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    /**
     * A bubble listing the given texts, widthDp wide; a tap on a row calls the listener with that
     * row, whose tag is its text.
     */
    public BubblePopupWindow(List<String> items, Activity activity, int widthDp, View.OnClickListener listener) {
        this(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (String item : items) {
            TextView tv = new TextView(activity);
            tv.setText(item);
            // The tag holds the row text, so the listener can read which item was tapped from
            // v.getTag().
            tv.setTag(item);
            tv.setTextSize(14);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, dp(8), 0, dp(8));
            tv.setOnClickListener(listener);
            // Each row is widthDp converted to pixels, which sets the bubble's width.
            list.addView(tv, new LinearLayout.LayoutParams(dp(widthDp), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setBubbleView(list);
    }

    public void setBubbleView(View view) {
        // The bubble holds one view at a time, and a new view replaces the previous one.
        bubbleLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        bubbleLayout.addView(view);
    }

    public void show(View anchor, int gravity) {
        show(anchor, gravity, 0);
    }

    public void show(View anchor, int gravity, float offset) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        View content = getContentView();
        // MeasureSpec.UNSPECIFIED is 0, so this measures the content at its natural size before
        // showing. That size is needed for the positions below.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth();
        int h = content.getMeasuredHeight();
        // A fractional offset is cut toward zero. For example, 2.9 becomes 2.
        int off = (int) offset;
        int x;
        int y;
        switch (gravity) {
            case Gravity.TOP:
                x = location[0] - off;
                // The bubble's bottom edge touches the anchor's top.
                y = location[1] - h;
                break;
            case Gravity.LEFT:
                x = location[0] - off;
                y = location[1] + anchor.getHeight();
                break;
            case Gravity.RIGHT:
                // Right edges line up. Example: an anchor at x=100, 200 wide, with a bubble 150
                // wide gives x=150, plus the offset.
                x = location[0] + anchor.getWidth() - w + off;
                y = location[1] + anchor.getHeight();
                break;
            case Gravity.BOTTOM:
                // Centred on the anchor. The same example gives x = 100 + 25 = 125, minus the
                // offset.
                x = location[0] + (anchor.getWidth() - w) / 2 - off;
                y = location[1] + anchor.getHeight();
                break;
            default:
                x = location[0] + (anchor.getWidth() - w) / 2 - off;
                y = location[1] + (anchor.getHeight() - h) / 2;
                break;
        }
        // NO_GRAVITY makes x and y plain screen coordinates from the top-left corner.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel. For example, 6dp at density 2.75 gives 16.5 +
        // 0.5, which is 17.
        return (int) (value * mActivity.getResources().getDisplayMetrics().density + 0.5f);
    }
}
