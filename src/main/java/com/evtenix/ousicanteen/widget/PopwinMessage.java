/*
 * Builds a popup with three text options (all, already read, not read) from one layout. Every
 * option uses this window as its click listener, and onClick passes the tapped view on to the
 * listener set through setItemOnclick, so the caller tells the options apart by the view, for
 * example by its id. The window wraps its content and has a translucent color as its background.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtenix.ousicanteen.R;

public class PopwinMessage extends PopupWindow implements View.OnClickListener{

    /**
     * Stays null until setItemOnclick is called, and taps made before then are ignored.
     */
    private OnItemClick mListener = null;
    private View view;
    private TextView mTvAll;
    private LinearLayout mLlBubbleBody;
    private TextView mTvAlreadyRead;
    private TextView mTvNotRead;


    public PopwinMessage(Context context) {
        super(context);
        // Inflated without a parent because setContentView below makes the popup its container.
        view = LayoutInflater.from(context).inflate(R.layout.view_message_top_status_layout, null);
        mTvAll=view.findViewById(R.id.tv_all);
        mLlBubbleBody=view.findViewById(R.id.ll_bubble_body);
        mTvAlreadyRead=view.findViewById(R.id.tv_already_read);
        mTvNotRead=view.findViewById(R.id.tv_not_read);

        mTvAll.setOnClickListener(this);
        mTvAlreadyRead.setOnClickListener(this);
        mTvNotRead.setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimPopuWin);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.translucent));
        setBackgroundDrawable(dw);
    }


    public void setItemOnclick(OnItemClick listener) {
        this.mListener = listener;
    }

    public interface OnItemClick {
        void onItemClick(View view);
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClick(v);
        }
    }
}
