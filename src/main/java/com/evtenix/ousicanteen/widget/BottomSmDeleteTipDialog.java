/*
 * Builds a bottom-anchored prompt dialog with a message line, a tip heading and up to two buttons.
 * The one-argument constructor inflates the small tip layout, and the two-argument constructor
 * inflates the regular tip layout. Both layouts must therefore contain the four view ids that
 * initView looks up and wires. setMessage puts the caller's text in the message view and a fixed
 * heading string in the tip view. Each button click dismisses the dialog before notifying the
 * optional listener.
 */
package com.evtenix.ousicanteen.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;

/**
 * 文件描述：  底部提示弹框
 */
public class BottomSmDeleteTipDialog {
    private Dialog bottomDialog;
    private View viewDialog;
    private Activity mContext;
    private Window window;

    private TextView mTvMessage;

    private TextView mTvTip;

    private TextView mBtnTop;
    private TextView mBtnBottom;
    private OnDialogBtnClickListener mOnDialogBtnClickListener;

    private String message;

    /**
     * Button visibility mode read once by initView: 1 hides the top button, 2 hides the bottom
     * one, and any other value shows both. Only the two-argument constructor sets it.
     */
    private int hiding = 0;

    public BottomSmDeleteTipDialog(Activity activity) {
        this.mContext = activity;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        // The one-argument form uses the small tip layout and always shows both buttons, because
        // hiding is still 0 here.
        viewDialog = View.inflate(mContext, R.layout.dialog_bottom_smtip_layout, null);
        initView();
        //获取屏幕宽高
        Display d = mContext.getWindowManager().getDefaultDisplay();
        int w = d.getWidth();
        d.getHeight();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);

        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    public BottomSmDeleteTipDialog(Activity activity, int hiding) {
        this.mContext = activity;
        // Must be set before initView runs, because initView reads it to choose which buttons are
        // visible.
        this.hiding = hiding;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        // This form inflates the regular tip layout, not the small one used by the one-argument
        // constructor.
        viewDialog = View.inflate(mContext, R.layout.dialog_bottom_tip_layout, null);
        initView();
        //获取屏幕宽高
        Display d = mContext.getWindowManager().getDefaultDisplay();
        int w = d.getWidth();
        d.getHeight();

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT);

        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Unlike the message view, the tip view always gets the same fixed heading, whatever message
     * is passed.
     */
    public void setMessage(String message) {
        this.message = message;
        if (mTvMessage!=null){
            mTvMessage.setText(message);
        }

        if (mTvTip!=null){
            mTvTip.setText("温馨提示");
        }
    }

    public TextView getmBtnTop() {
        return mBtnTop;
    }

    public TextView getmTvMessage() {
        return mTvMessage;
    }

    public void setTopText(String str) {
        if (mBtnTop != null) {
            mBtnTop.setText(str);
        }
    }

    public void setBottomText(String str) {
        if (mBtnBottom != null) {
            mBtnBottom.setText(str);
        }
    }

    public interface OnDialogBtnClickListener{
        void onTopClick();
        void onBottomClick();
    }

    public void show() {
        // Skips Dialog.show when the dialog is already on screen, so repeated calls are harmless.
        if (bottomDialog.isShowing()) {

        } else {
            bottomDialog.show();
        }
    }

    private void initView() {
        mTvTip=viewDialog.findViewById(R.id.tv_tip);
        mTvMessage = viewDialog.findViewById(R.id.tv_message);
        mBtnTop = viewDialog.findViewById(R.id.tv_btn_top);
        mBtnBottom = viewDialog.findViewById(R.id.tv_btn_bottom);

        // Dismisses first, then calls the listener only if one is set, so a click still closes the
        // dialog without a listener.
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (mOnDialogBtnClickListener!=null){
                    mOnDialogBtnClickListener.onTopClick();
                }
            }
        });

        mBtnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (mOnDialogBtnClickListener!=null){
                    mOnDialogBtnClickListener.onBottomClick();
                }
            }
        });

        // Example: new BottomSmDeleteTipDialog(activity, 1) leaves only the bottom button visible.
        if (hiding==1){
            mBtnTop.setVisibility(View.GONE);
            mBtnBottom.setVisibility(View.VISIBLE);
        }else if (hiding==2){
            mBtnTop.setVisibility(View.VISIBLE);
            mBtnBottom.setVisibility(View.GONE);
        }else{
            mBtnTop.setVisibility(View.VISIBLE);
            mBtnBottom.setVisibility(View.VISIBLE);
        }

    }

    public void setOnDialogBtnClickListener(OnDialogBtnClickListener onDialogBtnClickListener){
        mOnDialogBtnClickListener=onDialogBtnClickListener;
    }

    public TextView getmTvTip() {
        return mTvTip;
    }

    /**
     * Only replaces the stored reference. Later setMessage calls write the heading to the given
     * view, while the inflated tip view keeps its current text.
     */
    public void setmTvTip(TextView mTvTip) {
        this.mTvTip = mTvTip;
    }
}
