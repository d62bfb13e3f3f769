/*
 * Builds and drives a bottom-anchored prompt dialog with a message line, a tip line and up to two
 * buttons. Each constructor inflates the layout and calls initView, which looks up the views,
 * wires both button clicks and applies the hiding mode. It then sizes the content to the display
 * width, pins the window to the bottom and sets the enter and exit animation. Callers then set
 * texts and a listener and call show. Each button click dismisses the dialog before notifying the
 * listener.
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
public class BottomDeleteTipDialog {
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
     * Button visibility mode read by initView: 1 hides the top button, 2 hides the bottom one, and
     * any other value shows both. Only the two-argument constructor sets it, so the one-argument
     * form always shows both buttons.
     */
    private int hiding = 0;

    public BottomDeleteTipDialog(Activity activity) {
        this.mContext = activity;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        viewDialog = View.inflate(mContext, R.layout.dialog_bottom_tip_layout, null);
        // Runs before the window setup, and reads hiding, which is still 0 here.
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

    public BottomDeleteTipDialog(Activity activity, int hiding) {
        this.mContext = activity;
        // Must be assigned before initView runs, because initView reads it once to set button
        // visibility and never again.
        this.hiding = hiding;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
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
     * Writes the same string into both the message view and the tip view, so the two lines show
     * identical text. A view that was not found is skipped.
     */
    public void setMessage(String message) {
        this.message = message;
        if (mTvMessage!=null){
            mTvMessage.setText(message);
        }

        if (mTvTip!=null){
            mTvTip.setText(message);
        }
    }

    public TextView getmBtnTop() {
        return mBtnTop;
    }

    public TextView getmTvMessage() {
        return mTvMessage;
    }

    /**
     * Null-checked like setBottomText, so the call does nothing if the layout has no top button.
     */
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
        // dialog when no listener was registered.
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

        // Example: new BottomDeleteTipDialog(activity, 2) leaves only the top button visible.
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

    /**
     * Read at click time, so a listener set after construction or after show still receives
     * clicks.
     */
    public void setOnDialogBtnClickListener(OnDialogBtnClickListener onDialogBtnClickListener){
        mOnDialogBtnClickListener=onDialogBtnClickListener;
    }

    public TextView getmTvTip() {
        return mTvTip;
    }

    /**
     * Only swaps the stored reference. Later setMessage calls write to the given view, while the
     * inflated tip view keeps whatever text it had.
     */
    public void setmTvTip(TextView mTvTip) {
        this.mTvTip = mTvTip;
    }
}
