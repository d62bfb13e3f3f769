/*
 * Overlays a RecyclerView and a centered TextView in one FrameLayout, so a screen can switch
 * between a list and an empty-state message. Each constructor builds both children, gives them
 * full-size centered layout params, and adds the list first and the text second, so the text draws
 * above the list. Callers fill the list through getRecyclerView, then call a setDataVisiable
 * overload to show one child and hide the other.
 */
package com.evtenix.ousicanteen.activitys.smartplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecylerViewWithNoData extends FrameLayout {

    private RecyclerView recyclerView;
    private TextView textView;

    public RecylerViewWithNoData(Context context) {
        super(context);
        // Until setDataVisiable is called, both children stay visible, with the text view drawn
        // over the list.
        recyclerView = new RecyclerView(context);
        textView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        recyclerView.setLayoutParams(layoutParams);

        addView(recyclerView);
        addView(textView);
    }

    public RecylerViewWithNoData(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The wrapper's own AttributeSet goes to both children, so the inner RecyclerView and
        // TextView also read the XML tag's attributes.
        recyclerView = new RecyclerView(context, attrs);
        textView = new TextView(context, attrs);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        recyclerView.setLayoutParams(layoutParams);

        addView(recyclerView);
        addView(textView);
    }

    public RecylerViewWithNoData(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The defStyle value is handed on unchanged, so both children resolve styles against the
        // same default style attribute.
        recyclerView = new RecyclerView(context, attrs, defStyle);
        textView = new TextView(context, attrs, defStyle);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams);
        recyclerView.setLayoutParams(layoutParams);

        addView(recyclerView);
        addView(textView);
    }

    /**
     * 设置默认提示
     */
    public void setDataVisiable(boolean dataVisiable) {
        // Passing false shows the fixed default message instead of the list, and each false call
        // resets the text, overwriting any text set through the other overload.
        if (dataVisiable) {//有数据，显示列表
            recyclerView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
        } else {//无数据，显示文本
            recyclerView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText("当前无绑定菜品，请绑定!");
        }
    }

    public void setDataVisiable(boolean dataVisiable, String desc, View.OnClickListener onClickListener) {
        if (dataVisiable) {//有数据，显示列表
            recyclerView.setVisibility(VISIBLE);
            textView.setVisibility(GONE);
        } else {//无数据，显示文本
            recyclerView.setVisibility(GONE);
            textView.setVisibility(VISIBLE);
            textView.setText(desc);
            // The listener is attached only when the message is shown; a later true call hides the
            // text view but leaves the listener on it.
            textView.setOnClickListener(onClickListener);
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

}
