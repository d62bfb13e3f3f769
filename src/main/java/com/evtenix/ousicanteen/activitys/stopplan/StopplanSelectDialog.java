/*
 * Builds a bottom-anchored, screen-wide dialog where the user picks one of two rows, a top row and
 * a bottom row, and confirms with a single button. Either constructor inflates a layout and calls
 * initView, which looks up the views and wires the click handlers. The setters then store strings
 * and push them into whichever text views the layout provided. Picking a row toggles the selected
 * state of the two row images and records the choice in the public isSelectDay flag. Callers read
 * that flag once the confirm button has dismissed the dialog and fired the optional listener.
 */
package com.evtenix.ousicanteen.activitys.stopplan;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.widget.BottomDeleteTipDialog;

/**
 * 提供统一的底部弹出提示框,包含标题、文本信息、确定按钮
 *
 */
public class StopplanSelectDialog {
    /**
     * Read by initView to decide the confirm button's visibility, so it must be set before
     * initView runs: 1 hides the button, any other value shows it.
     */
    private int hiding = 0;
    private Activity mContext;
    private View viewDialog;
    private Dialog bottomDialog;
    private Window window;
    private TextView titleText;
    private TextView alertText;
    private TextView topText;
    private TextView topSubText;
    private TextView btmText;
    private TextView btmSubText;
    private TextView mBtnTop;
    /**
     * Optional; when null, the confirm button only dismisses the dialog.
     */
    private BottomDeleteTipDialog.OnDialogBtnClickListener mOnDialogBtnClickListener;
    private String titleStr;
    private String alertStr;
    private String topStr;
    private String topSubStr;
    private String btmStr;
    private String btmSubStr;
    /**
     * Only the value "0" has a visible effect, turning the confirm button red; any other value is
     * just stored.
     */
    private String colorType;

    /* 自定义 */
    private RelativeLayout topLayout;
    private RelativeLayout btmLayout;
    private ImageView topImgV;
    private ImageView btmImgV;
    /* 选择停餐时间的标志 */
    public boolean isSelectDay = false;

    /**
     * Uses the stopplanselectdialog layout and leaves hiding at 0, so the confirm button is
     * visible.
     */
    public StopplanSelectDialog(Activity context) {
        mContext = context;

        bottomDialog = new Dialog(mContext, R.style.trans_dialog);

        // Inflated with a null parent because the dialog attaches it later through setContentView.
        viewDialog = View.inflate(mContext, R.layout.stopplanselectdialog, null);

        initView();

        WindowManager m = mContext.getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高

        int width = d.getWidth();
        int height = d.getHeight();
        isSelectDay = false;
        // The width is the screen's pixel width, so the dialog spans edge to edge; with bottom
        // gravity it sits as a sheet along the bottom of the screen.
        LayoutParams p = new LayoutParams(width, LayoutParams.FILL_PARENT);   //宽度为屏幕宽度

        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //可设置dialog的位置

        window.setWindowAnimations(R.style.dialog_in_out); // 添加动画

        bottomDialog.setContentView(viewDialog, p); // 设置布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Tapping outside dismisses without calling the listener, so isSelectDay keeps whichever
        // row was last chosen.
        bottomDialog.setCanceledOnTouchOutside(true);//设置外部可点击
    }

    /**
     * Same window setup as the other constructor but with dialog_bottom_tip_layout; hiding is
     * assigned before initView because initView reads it.
     */
    public StopplanSelectDialog(Activity context, int hiding) {
        mContext = context;

        this.hiding = hiding;
        isSelectDay = false;

        bottomDialog = new Dialog(mContext, R.style.trans_dialog);

        viewDialog = View.inflate(mContext, R.layout.dialog_bottom_tip_layout, null);

        initView();

        WindowManager m = mContext.getWindowManager();
        Display d = m.getDefaultDisplay(); //为获取屏幕宽、高

        int width = d.getWidth();
        int height = d.getHeight();
        LayoutParams p = new LayoutParams(width, LayoutParams.FILL_PARENT);   //宽度为屏幕宽度

        window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //可设置dialog的位置

        window.setWindowAnimations(R.style.dialog_in_out); // 添加动画

        bottomDialog.setContentView(viewDialog, p); // 设置布局
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomDialog.setCanceledOnTouchOutside(true);//设置外部可点击
    }


    /**
     * Each text setter keeps the string in a field and updates the view only when the layout
     * supplied it, so calling one for a view the layout lacks does nothing visible.
     */
    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
        if (titleText != null) {
            titleText.setText(titleStr);
        }
    }

    public void setTopStr(String topStr) {
        this.topStr = topStr;
        if (topText != null) {
            topText.setText(topStr);
        }

    }

    public void setTopSubStr(String topSubStr) {
        this.topSubStr = topSubStr;
        if (topSubText != null) {
            topSubText.setText(topSubStr);
        }

    }

    public void setBtmStr(String btmStr) {
        this.btmStr = btmStr;
        if (btmText != null) {
            btmText.setText(btmStr);
        }
    }

    public void setBtmSubStr(String btmSubStr){
        this.btmSubStr = btmSubStr;
        if (btmSubText != null) {
            btmSubText.setText(btmSubStr);
        }
    }

    public TextView getmBtnTop() {
        return mBtnTop;
    }

    public String getColorType() {
        return colorType;
    }

    /**
     * Changes only the confirm button's label; unlike the other setters, it stores nothing.
     */
    public void setTopText(String text) {
        if (mBtnTop != null) {
            mBtnTop.setText(text);
        }
    }

    /**
     * A null or empty value leaves the button unchanged, while "0" applies the red danger
     * background. mBtnTop is dereferenced without a check, so the layout must contain tv_btn_top.
     */
    public void setColorType(String colorType) {
        this.colorType = colorType;
        if (!TextUtils.isEmpty(colorType)) {
            if (colorType.equals("0")) {
                mBtnTop.setBackgroundColor(mBtnTop.getResources().getColor(R.color.skin_common_red1_danger_color));
                mBtnTop.setDrawingCacheBackgroundColor(R.drawable.shape_back_red1_radius4);
            }
        }
    }

    public void setAlertStr(String alertStr) {
        this.alertStr = alertStr;
        if (alertText != null) {
            alertText.setText(alertStr);
        }
    }

    /**
     * Guarded so that a second call while the dialog is visible does nothing.
     */
    public void show() {
        if (!bottomDialog.isShowing()) {
            bottomDialog.show();
        }
    }

    /**
     * Replaces only the reference, so setTitleStr then writes to the supplied view instead of the
     * inflated one.
     */
    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * Apart from the text views, every view found here is used without a null check, so the
     * inflated layout must contain top_click, btm_click, top_imageV, btm_imageV and tv_btn_top.
     */
    private void initView() {
        titleText = viewDialog.findViewById(R.id.tv_tip);
        alertText = viewDialog.findViewById(R.id.tv_alert);
        topText = viewDialog.findViewById(R.id.tv_message);
        topSubText = viewDialog.findViewById(R.id.tv_submessage);
        btmText = viewDialog.findViewById(R.id.tv_daymessage);
        btmSubText = viewDialog.findViewById(R.id.tv_subdaymessage);
        mBtnTop = viewDialog.findViewById(R.id.tv_btn_top);
        topLayout = viewDialog.findViewById(R.id.top_click);
        btmLayout = viewDialog.findViewById(R.id.btm_click);
        topImgV = viewDialog.findViewById(R.id.top_imageV);
        btmImgV = viewDialog.findViewById(R.id.btm_imageV);

        // The top row starts selected, matching isSelectDay being false.
        topImgV.setSelected(true);
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                topImgV.setSelected(true);
                btmImgV.setSelected(false);
                // The two row handlers keep exactly one image selected and keep isSelectDay in
                // step with it: the top row means false, the bottom row means true.
                isSelectDay = false;
            }
        });
        btmLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btmImgV.setSelected(true);
                topImgV.setSelected(false);
                isSelectDay = true;
            }
        });
        if (!TextUtils.isEmpty(colorType)) {
            if (colorType.equals("0")){
                System.out.println("AAA1111111133333+ colorType");
                mBtnTop.setBackgroundColor(mBtnTop.getResources().getColor(R.color.skin_common_red1_danger_color));
                mBtnTop.setDrawingCacheBackgroundColor(R.drawable.shape_back_red1_radius4);
            }
        }
        mBtnTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling the listener, so the callback runs with the dialog
                // closed and the final isSelectDay value in place.
                bottomDialog.dismiss();
                if (mOnDialogBtnClickListener != null) {
                    mOnDialogBtnClickListener.onTopClick();
                }
            }
        });
        // With hiding 1 there is no confirm button, so the dialog closes only by tapping outside.
        // With 0, 2 or any other value the button is shown.
        if (hiding == 1) {
            mBtnTop.setVisibility(View.GONE);
        } else if (hiding == 2) {
            mBtnTop.setVisibility(View.VISIBLE);
        } else {
            mBtnTop.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(colorType)) {
            if (colorType.equals("0")) {
                System.out.println("AAA1111111155444"+ colorType);
                mBtnTop.setBackgroundColor(mBtnTop.getResources().getColor(R.color.skin_common_red1_danger_color));
                mBtnTop.setDrawingCacheBackgroundColor(R.drawable.shape_back_red1_radius4);
            }

        }

    }

    public interface OnDialogBtnClickListener {
        void onTopClick();
    }

    /**
     * Takes the listener type declared in BottomDeleteTipDialog; only its onTopClick is called,
     * from the confirm button.
     */
    public void setOnDialogBtnClickListener(BottomDeleteTipDialog.OnDialogBtnClickListener onDialogBtnClickListener) {
        mOnDialogBtnClickListener = onDialogBtnClickListener;
    }
}
