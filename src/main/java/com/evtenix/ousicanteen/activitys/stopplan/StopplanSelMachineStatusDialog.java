/*
 * Shows a bottom-anchored dialog with two choices, an online row and an offline row, and reports
 * the tap to a listener the caller supplies. A constructor inflates the layout and wires the click
 * handlers in initView. It then sizes the window to the display width and attaches the view, after
 * which the caller sets a listener and calls show. Each tap dismisses the dialog before calling
 * onTopClick for online or onBottomClick for offline, so the dialog is already closed when the
 * callback runs. The optional type argument only affects mBtnTop, through the hiding field that
 * initView reads.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

public class StopplanSelMachineStatusDialog {
    private Activity mContext;
    private Dialog bottomDialog;
    private TextView mTvTip;
    private TextView mBtnTop;
    private RelativeLayout offLine;
    private RelativeLayout onLine;
    private ImageView topImgV;
    private RelativeLayout topLayout;
    private RelativeLayout btmLayout;
    private String colorType;
    private ImageView btmImgV;
    private View viewDialog;
    private Window window;
    private String message;

    /**
     * Visibility mode for mBtnTop: 1 hides it, and any other value, including the default 0, shows
     * it. initView reads it once.
     */
    private int hiding = 0;

    public StopplanSelMachineStatusDialog(Activity context) {
        this.mContext = context;
        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        viewDialog = View.inflate(mContext, R.layout.stopplanselmachinedialog, null);
        initView();

        Display display = mContext.getWindowManager().getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        // The width is the full display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, so the sheet spans edge to edge. The height is MATCH_PARENT.
        android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(widths, ViewGroup.LayoutParams.MATCH_PARENT);
        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, layoutParams);
        // With ADJUST_PAN the window pans instead of resizing when the soft keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    public StopplanSelMachineStatusDialog(Activity context, int type) {
        this.mContext = context;
        // hiding must be assigned before initView runs, because initView reads it to set mBtnTop's
        // visibility; setting it afterwards would change nothing.
        this.hiding = type;

        bottomDialog = new Dialog(mContext, R.style.trans_dialog);
        viewDialog = View.inflate(mContext, R.layout.stopplanselmachinedialog, null);
        initView();

        Display display = mContext.getWindowManager().getDefaultDisplay();
        int widths = display.getWidth();
        int heights = display.getHeight();
        android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(widths, ViewGroup.LayoutParams.MATCH_PARENT);
        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_in_out);
        bottomDialog.setContentView(viewDialog, layoutParams);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);
    }

    public TextView getmBtnTop() {
        return mBtnTop;
    }

    public String getColorType() {
        return colorType;
    }

    public void setTopText(String text) {
        if (mBtnTop != null) {
            mBtnTop.setText(text);
        }
    }

    /**
     * The value is stored whatever it is. The view only changes for the exact string "0" and only
     * when mBtnTop is non-null; null or empty input just updates the stored field.
     */
    public void setColorType(String colorType) {
        this.colorType = colorType;
        System.out.println("AAA11111111");
        if (!TextUtils.isEmpty(colorType)) {
            if (colorType.equals("0") && mBtnTop != null) {
                System.out.println("AAA22222222");
                mBtnTop.setDrawingCacheBackgroundColor(R.drawable.shape_back_red1_radius4);
            }
        }
    }

    /**
     * A call while the dialog is already visible does nothing, so repeated calls do not stack.
     */
    public void show() {
        if (!bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    public TextView getmTvTip() {
        return mTvTip;
    }

    public void setmTvTip(TextView mTvTip) {
        this.mTvTip = mTvTip;
    }

    private void initView() {
        onLine = (RelativeLayout) viewDialog.findViewById(R.id.tv_Online);
        offLine = (RelativeLayout) viewDialog.findViewById(R.id.tv_offline);

        // Both choices dismiss first; online then calls onTopClick and offline onBottomClick.
        onLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onTopClick();
                }
            }
        });

        offLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onBottomClick();
                }
            }
        });

        // The layout has no top button, so mBtnTop may be null.
        if (mBtnTop != null) {
            // hiding 2 and every other value show the button; only 1 hides it.
            if (hiding == 1) {
                mBtnTop.setVisibility(View.GONE);
            } else if (hiding == 2) {
                mBtnTop.setVisibility(View.VISIBLE);

            } else {
                mBtnTop.setVisibility(View.VISIBLE);

            }
        }
    }

    /**
     * Null until setOnDialogBtnClickListener is called. The handlers check it, so without a
     * listener a tap still dismisses the dialog.
     */
    private BottomDeleteTipDialog.OnDialogBtnClickListener mOnDialogBtnClickListener;

    public void setOnDialogBtnClickListener(BottomDeleteTipDialog.OnDialogBtnClickListener listener) {
        mOnDialogBtnClickListener = listener;
    }

    /**
     * Declares only onTopClick. The setter and the click handlers use
     * BottomDeleteTipDialog.OnDialogBtnClickListener, which the handlers also call with
     * onBottomClick.
     */
    public interface OnDialogBtnClickListener {
        public void onTopClick();

    }
}
