package com.evtenix.ousicanteen.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.evtenix.ousicanteen.activitys.BaseActivityNew;

/**
 * Panel that drops down under the title bar, over a dimmed page; a tap on the dimmed part closes
 * it. The content is a given LinearLayout or one inflated from a layout whose root is a
 * LinearLayout.
 */
public class TopDialogPw extends PopupWindow {

    private final LinearLayout mRootView;

    public TopDialogPw(BaseActivityNew activity, LinearLayout rootView) {
        super(activity);
        mRootView = rootView;
        init(activity);
    }

    public TopDialogPw(BaseActivityNew activity, int layoutId) {
        super(activity);
        // With a null root, the layout root's layout_* attributes are dropped. A root that is not
        // a LinearLayout throws ClassCastException here.
        mRootView = (LinearLayout) LayoutInflater.from(activity).inflate(layoutId, null);
        init(activity);
    }

    private void init(BaseActivityNew activity) {
        // A view can have only one parent. A view still attached elsewhere would make addView
        // below throw.
        if (mRootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mRootView.getParent()).removeView(mRootView);
        }
        // The panel sits at the top of a full-height frame; the rest of the frame is the dimmed
        // part that closes the window.
        LinearLayout frame = new LinearLayout(activity);
        frame.setOrientation(LinearLayout.VERTICAL);
        frame.addView(mRootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View shade = new View(activity);
        shade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Height 0 with weight 1 makes the shade take all the height left under the panel.
        frame.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(frame);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Alpha 0x66 tints the whole window translucent black behind the panel and the shade.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
        setFocusable(true);
        // Focusable with outside touch on lets back presses and taps outside the window dismiss
        // it.
        setOutsideTouchable(true);
    }

    public LinearLayout getmRootView() {
        return mRootView;
    }

    /**
     * Shows the panel right under the given bar.
     */
    public void showPw(LinearLayout anchor) {
        // With MATCH_PARENT height, the window fills the screen below the anchor, so the shade
        // covers the rest of the page.
        showAsDropDown(anchor, 0, 0);
    }
}
