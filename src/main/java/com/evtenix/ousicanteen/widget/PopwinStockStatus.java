/*
 * Builds a popup of four stock-level text options (all, normal, too high, too low) from one
 * layout. Each option uses this window as its click listener, and onClick forwards the tapped view
 * to the listener set through setItemOnclick, so the caller reads the chosen level from the view,
 * for example from its id. The window wraps its content and has a translucent color as its
 * background.
 */
package com.evtenix.ousicanteen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtenix.ousicanteen.R;

public class PopwinStockStatus extends PopupWindow implements View.OnClickListener{

    /**
     * Stays null until setItemOnclick is called, and taps made before then are ignored.
     */
    private OnItemClick mListener = null;
    private View view;
    private TextView mTvAll;
    private TextView mTvStockNomal;
    private TextView mTvStockHigh;
    private TextView mTvStockLow;


    public PopwinStockStatus(Context context) {
        super(context);
        // Inflated without a parent because setContentView below makes the popup its container.
        view = LayoutInflater.from(context).inflate(R.layout.view_stock_staus_layout, null);
        mTvAll=view.findViewById(R.id.tv_all);
        mTvStockNomal=view.findViewById(R.id.tv_stock_nomal);
        mTvStockHigh=view.findViewById(R.id.tv_stock_too_high);
        mTvStockLow=view.findViewById(R.id.tv_stock_too_low);

        mTvAll.setOnClickListener(this);
        mTvStockNomal.setOnClickListener(this);
        mTvStockHigh.setOnClickListener(this);
        mTvStockLow.setOnClickListener(this);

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
