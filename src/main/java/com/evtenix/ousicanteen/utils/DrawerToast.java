/*
 * Shows a short message in a non-interactive popup anchored to the top of an activity's window and
 * hides it after a delay. One static instance is kept per activity: getInstance reuses it while
 * the same activity asks and builds a new one otherwise, and dismiss clears it so the next request
 * starts fresh. The single-argument show displays the text for two seconds and, if displaying
 * throws, clears the instance and retries once on a new one.
 */
package com.evtenix.ousicanteen.utils;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtenix.ousicanteen.OusiApplication;
import com.evtenix.ousicanteen.R;
import com.evtenix.ousicanteen.activitys.BaseActivityNew;

public class DrawerToast extends PopupWindow {

    private LayoutInflater mInflater;
    private RelativeLayout mRootView;
    private TextView text_toast;
    private boolean mRetried;

    /**
     * Shared singleton; set to null by dismiss and by a failed show.
     */
    private static DrawerToast instance = null;
    /**
     * Activity whose window anchors the popup; each constructor call with a non-null activity
     * overwrites it.
     */
    private static BaseActivityNew mContext;

    public static DrawerToast getInstance(BaseActivityNew mContext) {
        if (instance == null||DrawerToast.mContext!=mContext)
            instance = new DrawerToast(mContext);

        return instance;
    }

    private DrawerToast(BaseActivityNew mActivity) {
        super(mActivity);
        // Only a non-null activity with an application context is stored and gets its views built.
        if (mActivity != null && mActivity.getApplicationContext() != null) {
            DrawerToast.mContext = mActivity;
            initView();
        }
    }

    @Override
    public void dismiss() {
        // Guarded by isShowing so a delayed dismiss after a manual one does nothing, and it clears
        // the singleton only when this popup is still the one stored.
        if (isShowing()) {
            super.dismiss();
            if (instance == this)
                instance = null;
        }
    }

    private void initView() {
        mInflater = mContext.getLayoutInflater();
        mRootView = (RelativeLayout) mInflater.inflate(R.layout.toast_top_blue, null, false);
        text_toast = mRootView.findViewById(R.id.text_toast);
        setContentView(mRootView);
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Not touchable or focusable, so touches and key input keep reaching the activity
        // underneath.
        setTouchable(false);
        setOutsideTouchable(false);
        setFocusable(false);
        // An empty BitmapDrawable gives the window a background without drawing anything.
        setBackgroundDrawable(new BitmapDrawable(mContext.getResources()));
        update();
        getContentView().setFocusableInTouchMode(false);
        getContentView().setFocusable(false);
        //设置动画
        setAnimationStyle(R.style.AnimTop);
    }


    public void show(final String toString) {
        // Returns without showing when there is no current instance, when the stored instance is
        // already visible, or when the text is null or empty.
        if (instance == null)
            return;
        if (instance.isShowing())
            return;
        if (TextUtils.isEmpty(toString))
            return;
        text_toast.setText(toString);
        try {
            // Placed at the top of the decor view, offset 30 dp converted to pixels, and removed
            // 2000 ms later through the application's shared handler.
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.TOP, 0, Tools.dip2pxInt(30));
            OusiApplication.baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 2000);
        } catch (Exception e) {
            DrawerToast.instance = null;
            // The mRetried flag on the new instance limits recovery to a single retry.
            if (!mRetried) {
                DrawerToast retry = DrawerToast.getInstance(mContext);
                retry.mRetried = true;
                retry.show(toString);
            }
        }
    }

    public void show(final String toString, int duation) {
        if (instance == null)
            return;
        if (instance.isShowing())
            return;
        text_toast.setText(toString);
        OusiApplication.baseHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, duation);
    }
}
