/*
 * Custom row of rounded text buttons that behaves like a single-choice group. init inflates a
 * container layout once, and initData rebuilds the buttons from a list of CheckButtonItem. Every
 * button's click listener shares the list of buttons made in the same call and marks only the
 * clicked one selected. Selection shows only through each view's selected state, with no callback
 * to outside code.
 */
package com.evtenix.ousicanteen.activitys.stopproject;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class RoundCheckButton extends LinearLayout {
    View rootView;
    private LinearLayout llButtonContainer;

    public RoundCheckButton(Context context) {
        super(context);
        init();
    }

    public RoundCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        rootView = View.inflate(getContext(), R.layout.linear_round_check_container, null);
        llButtonContainer = rootView.findViewById(R.id.ll_button_container);
        // The inflated root is added as a child of this LinearLayout, full width and wrapping its
        // height.
        this.addView(rootView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void initData(List<CheckButtonItem> dataList, int defaultSelected) {
        // Clearing first lets initData be called again without duplicating buttons.
        llButtonContainer.removeAllViews();
        // One LayoutParams instance is reused for every button: an 8dp left margin and vertical
        // centring.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Tools.dip2pxInt(8.0F);
        params.gravity = Gravity.CENTER_VERTICAL;
        List<TextView> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            CheckButtonItem item = dataList.get(i);
            TextView roundTextView = (TextView) View.inflate(getContext(), R.layout.round_check_button, null);
            roundTextView.setText(item.getName());
            // If defaultSelected is outside 0..size-1, for example -1, no button starts selected.
            roundTextView.setSelected(i == defaultSelected);
            llButtonContainer.addView(roundTextView, params);
            list.add(roundTextView);
            // The lambda captures the shared list, which holds every button of this call by the
            // time a click happens, so the selection is cleared on all the others.
            roundTextView.setOnClickListener(v -> {
                for (int j = 0; j < list.size(); j++) {
                    TextView textView = list.get(j);
                    textView.setSelected(textView.equals(v));
                }
            });
        }
    }
}
