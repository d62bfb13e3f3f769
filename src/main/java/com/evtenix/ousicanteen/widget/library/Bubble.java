/*
 * Shows short text bubbles anchored to a view, with one BubblePopupWindow for each of five
 * placements. The constructor builds all five windows and a LayoutInflater from the given
 * Activity. Each show method inflates a fresh layout_popup_view, writes the text into its
 * tvContent TextView, and hands that view to its own window. It then calls show with the anchor
 * and a gravity, and some methods pass an extra offset. The setters can swap in a different
 * window, and the matching show method uses it from then on.
 */
package com.evtenix.ousicanteen.widget.library;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

/**
 * 气泡 Popup 管理
 */
public class Bubble {
    /**
     * 上下文
     */
    private Activity mActivity;
    /**
     * 左上角弹窗
     */
    private BubblePopupWindow leftTopWindow;
    /**
     * 右上角弹窗
     */
    private BubblePopupWindow rightTopWindow;
    /**
     * 左下角弹窗
     */
    private BubblePopupWindow leftBottomWindow;
    /**
     * 右下角弹窗
     */
    private BubblePopupWindow rightBottomWindow;
    /**
     * 中心弹窗
     */
    private BubblePopupWindow centerWindow;

    public BubblePopupWindow getLeftTopWindow() {
        return leftTopWindow;
    }

    /**
     * The window set here is the one leftTop fills and shows on later calls. The same holds for
     * each setter and its show method.
     */
    public void setLeftTopWindow(BubblePopupWindow leftTopWindow) {
        this.leftTopWindow = leftTopWindow;
    }

    public BubblePopupWindow getRightTopWindow() {
        return rightTopWindow;
    }

    public void setRightTopWindow(BubblePopupWindow rightTopWindow) {
        this.rightTopWindow = rightTopWindow;
    }

    public BubblePopupWindow getLeftBottomWindow() {
        return leftBottomWindow;
    }

    public void setLeftBottomWindow(BubblePopupWindow leftBottomWindow) {
        this.leftBottomWindow = leftBottomWindow;
    }

    public BubblePopupWindow getRightBottomWindow() {
        return rightBottomWindow;
    }

    public void setRightBottomWindow(BubblePopupWindow rightBottomWindow) {
        this.rightBottomWindow = rightBottomWindow;
    }

    public BubblePopupWindow getCenterWindow() {
        return centerWindow;
    }

    public void setCenterWindow(BubblePopupWindow centerWindow) {
        this.centerWindow = centerWindow;
    }

    /**
     * Built once in the constructor and shared by all five show methods.
     */
    LayoutInflater inflater;

    /**
     * Every window is created here, so the getters return null only if a setter was given null.
     */
    public Bubble(Activity activity) {
        mActivity = activity;

        leftTopWindow = new BubblePopupWindow(activity);
        rightTopWindow = new BubblePopupWindow(activity);
        leftBottomWindow = new BubblePopupWindow(activity);
        rightBottomWindow = new BubblePopupWindow(activity);
        centerWindow = new BubblePopupWindow(activity);
        inflater = LayoutInflater.from(activity);
    }

    /**
     * 左上角弹窗
     */
    public void leftTop(View view, String text) {
        // A new view with no parent is inflated on each call, so each call replaces the window's
        // earlier content instead of reusing it.
        View bubbleView = inflater.inflate(R.layout.layout_popup_view, null);
        TextView textView = (TextView) bubbleView.findViewById(R.id.tvContent);
        textView.setText(text);
        leftTopWindow.setBubbleView(bubbleView);
        // Placement for the anchor and Gravity.TOP is worked out inside BubblePopupWindow.show.
        leftTopWindow.show(view, Gravity.TOP);
    }

    /**
     * 右上角弹窗
     */
    public void rightTop(View view, String text, int leftmargin) {
        View bubbleView = inflater.inflate(R.layout.layout_popup_view, null);
        TextView textView = (TextView) bubbleView.findViewById(R.id.tvContent);
        textView.setText(text);
        rightTopWindow.setBubbleView(bubbleView);
        // Uses the show overload that also takes the caller's int margin, passed through
        // unchanged.
        rightTopWindow.show(view, Gravity.TOP, leftmargin);
    }

    /**
     * 左下角弹窗
     */
    public void leftBottom(View view, String text) {
        View bubbleView = inflater.inflate(R.layout.layout_popup_view, null);
        TextView textView = (TextView) bubbleView.findViewById(R.id.tvContent);
        textView.setText(text);
        leftBottomWindow.setBubbleView(bubbleView);
        // Despite the bottom placement in the method's name, the gravity passed is Gravity.LEFT.
        leftBottomWindow.show(view, Gravity.LEFT);
    }

    /**
     * 右下角弹窗
     */
    public void rightBottom(View view, String text) {
        View bubbleView = inflater.inflate(R.layout.layout_popup_view, null);
        TextView textView = (TextView) bubbleView.findViewById(R.id.tvContent);
        textView.setText(text);
        rightBottomWindow.setBubbleView(bubbleView);
        // Uses the show overload with a float argument, fixed here at 0.0F.
        rightBottomWindow.show(view, Gravity.RIGHT, 0.0F);
    }

    /**
     * 中心弹窗
     */
    public void center(View view, String text) {
        View bubbleView = inflater.inflate(R.layout.layout_popup_view, null);
        TextView textView = (TextView) bubbleView.findViewById(R.id.tvContent);
        textView.setText(text);
        centerWindow.setBubbleView(bubbleView);
        // Gravity.NO_GRAVITY is passed, so no side is given for this placement.
        centerWindow.show(view, Gravity.NO_GRAVITY);
    }
}
