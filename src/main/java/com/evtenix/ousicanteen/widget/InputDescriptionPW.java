/*
 * Provides a popup window holding a text field capped at 200 characters, a live count label and
 * cancel and commit buttons. The buttons are public fields for callers to wire up. The constructor
 * inflates the layout at the given height, makes the popup full width, focusable and closable by
 * touching outside. About 200 ms later it focuses the field and asks for the soft keyboard. showPw
 * anchors the popup below a given view.
 */
package com.evtenix.ousicanteen.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.utils.Tools;

/**
 * 描述：输入框
 */
public class InputDescriptionPW extends PopupWindow {

    private Activity mContext;

    private LinearLayout mRootView;
    private LayoutInflater mInflater;

    public EditText etHandelDescription;
    public TextView tvBtnCancel;
    public View viewRight;
    public TextView tvBtnCommit;
    public TextView tvLength;

    @SuppressLint("ClickableViewAccessibility")
    public InputDescriptionPW(Activity context, int height) {

        this.mContext = context;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mRootView = (LinearLayout) this.mInflater.inflate(R.layout.input_desc_pw, null, false);
        // The height argument sizes only the root layout; the window's own height is set to
        // WRAP_CONTENT below, so the window wraps that root.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        this.mRootView.setLayoutParams(layoutParams);
        setContentView(mRootView);

        etHandelDescription = mRootView.findViewById(R.id.et_handel_description);
        tvBtnCancel = mRootView.findViewById(R.id.tv_btn_cancel);
        viewRight = mRootView.findViewById(R.id.view_right);
        tvBtnCommit = mRootView.findViewById(R.id.tv_btn_commit);
        tvLength = mRootView.findViewById(R.id.tv_length);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setTouchable(true);
        setOutsideTouchable(true);
        setFocusable(true);
        // An empty drawable background, combined with outside-touchable, lets a touch outside the
        // popup close it.
        setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        update();

        getContentView().setFocusableInTouchMode(true);
        getContentView().setFocusable(true);

        setAnimationStyle(R.style.AppBaseTheme);  //设置动画

        // The filter rejects input beyond 200 characters, including pasted text, which is cut to
        // fit.
        etHandelDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        etHandelDescription.addTextChangedListener(new MyTextWatcher() {
            @Override
            protected void onTextChanged(CharSequence s) {
                try {
                    // Counter text is the current length over the cap, e.g. 37 characters shows
                    // "37/200"; the toast appears once the length reaches 200.
                    tvLength.setText(s.length() + "/200");
                    if (s.length() >= 200) {
                        Tools.showToast("已达到字数上限");
                        return;
                    }
                } catch (Exception e) {
                    // If updating the counter throws, the label falls back to "0/200".
                    tvLength.setText("0/200");
                }
            }
        });

        // Posted on the application's shared handler, so the focus and keyboard request runs 200
        // ms after construction regardless of when showPw is called.
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                etHandelDescription.setFocusable(true);
                etHandelDescription.setFocusableInTouchMode(true);
                etHandelDescription.requestFocus();
                InputMethodManager imm = (InputMethodManager) etHandelDescription.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(etHandelDescription, 0);
            }
        }, 200);
    }




    //显示window
    public void showPw(View view) {

        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }

        setAnimationStyle(R.style.AppBaseTheme);
        // The view must be non-null because its width is read. The x offset equals the anchor's
        // width, so the popup's left edge lines up with the anchor's right edge, e.g. a 120 px
        // wide anchor shifts it 120 px right.
        showAsDropDown(view, view.getWidth(), 0);
    }

    public LinearLayout getmRootView() {
        return mRootView;
    }

    public void setmRootView(LinearLayout mRootView) {
        this.mRootView = mRootView;
    }

    public LayoutInflater getmInflater() {
        return mInflater;
    }

    public void setmInflater(LayoutInflater mInflater) {
        this.mInflater = mInflater;
    }

    public Activity getmContext() {
        return mContext;
    }

    public void setmContext(Activity mContext) {
        this.mContext = mContext;
    }

    public EditText getEtHandelDescription() {
        return etHandelDescription;
    }

    public void setEtHandelDescription(EditText etHandelDescription) {
        this.etHandelDescription = etHandelDescription;
    }

    public TextView getTvBtnCancel() {
        return tvBtnCancel;
    }

    public void setTvBtnCancel(TextView tvBtnCancel) {
        this.tvBtnCancel = tvBtnCancel;
    }

    public View getViewRight() {
        return viewRight;
    }

    public void setViewRight(View viewRight) {
        this.viewRight = viewRight;
    }

    public TextView getTvBtnCommit() {
        return tvBtnCommit;
    }

    public void setTvBtnCommit(TextView tvBtnCommit) {
        this.tvBtnCommit = tvBtnCommit;
    }

    public TextView getTvLength() {
        return tvLength;
    }

    public void setTvLength(TextView tvLength) {
        this.tvLength = tvLength;
    }
}
