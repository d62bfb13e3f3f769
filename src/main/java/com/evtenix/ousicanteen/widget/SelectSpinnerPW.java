/*
 * Shows a wrap-content popup listing map keys as clickable rows directly beneath an anchor. Each
 * row carries its map value as tag and goes to the caller's single click listener.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

import java.util.Map;

/**
 * @description:选择国家弹窗
 */

public class SelectSpinnerPW extends PopupWindow {

    LayoutInflater mInflater;

    private LinearLayout mRootView;
    private final LinearLayout container;

    /**
     * Row order follows the map's key iteration order, and an empty map gives an empty popup. The
     * listener receives the clicked TextView and reads the value from getTag().
     */
    public SelectSpinnerPW(Map<String, ?> stringMap, Activity context, View.OnClickListener onclicklistener) {
        super(context);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mRootView = (LinearLayout) mInflater.inflate(R.layout.select_country,
                null, false);
        container = (LinearLayout) mRootView.findViewById(R.id.ll_container);
        setContentView(mRootView);

        for (String info : stringMap.keySet()) {
            TextView textView = (TextView) mInflater.inflate(R.layout.select_country_text, mRootView,false);
            textView.setText(info);
            container.addView(textView);
            textView.setTag(stringMap.get(info));
            textView.setOnClickListener(onclicklistener);
        }
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow可点击
        setTouchable(true);
        // 设置PopupWindow可触摸外面收掉
        setOutsideTouchable(true);

        setFocusable(true);
        // The empty background lets outside touches and the back key dismiss the popup on older
        // Android versions.
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));

        // 刷新状态
        update();
        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);
        setAnimationStyle(R.style.AppBaseTheme);

    }

    public void showPw(View v) {
        int[] mPoint = new int[2];
        if (v != null) {
            v.getLocationOnScreen(mPoint);
        }
        setAnimationStyle(R.style.AppBaseTheme);
        // Shows the popup at the anchor's bottom-left with no offset. PopupWindow may shift it if
        // it does not fit there.
        showAsDropDown(v);
    }

}
