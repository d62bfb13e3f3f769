/*
 * Builds a popup of six purchase-status text options (all, finished, closed, waiting for stock-in,
 * partly in, waiting for purchase) from one layout. Each option uses this window as its click
 * listener, and onClick forwards the tapped view unchanged to the listener set through
 * setItemOnclick. The caller therefore works out which status was picked from the view, for
 * example from its id. The window wraps its content, uses the shared popup animation style and has
 * a translucent color as its background.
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

public class PopwinOrder extends PopupWindow implements View.OnClickListener{

    /**
     * Stays null until setItemOnclick is called, and taps made before then are ignored.
     */
    private OnItemClick mListener = null;
    private View view;
    private TextView mTvAll;
    private TextView mTvPurchaseFinish;
    private TextView mTvPurchaseClose;
    private TextView mTvWaitIn;
    private TextView mTvSomeIn;
    private TextView mTvWaitPurchase;


    public PopwinOrder(Context context) {
        super(context);
        // Inflated without a parent because setContentView below makes the popup its container.
        view = LayoutInflater.from(context).inflate(R.layout.view_purchase_status_layout, null);
        mTvAll=view.findViewById(R.id.tv_all);
        mTvPurchaseFinish=view.findViewById(R.id.tv_purchase_finish);
        mTvPurchaseClose=view.findViewById(R.id.tv_purchase_close);
        mTvWaitIn=view.findViewById(R.id.tv_wait_in);
        mTvSomeIn=view.findViewById(R.id.tv_some_in);
        mTvWaitPurchase=view.findViewById(R.id.tv_wait_purchase);

        mTvAll.setOnClickListener(this);
        mTvPurchaseFinish.setOnClickListener(this);
        mTvPurchaseClose.setOnClickListener(this);
        mTvWaitIn.setOnClickListener(this);
        mTvSomeIn.setOnClickListener(this);
        mTvWaitPurchase.setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AnimPopuWin);
        // The color is resolved through ContextCompat so it comes from the given context's
        // resources.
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
