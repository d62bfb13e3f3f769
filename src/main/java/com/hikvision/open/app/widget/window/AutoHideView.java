/*
 * A floating panel that holds the play/pause button, the time bar and a button that flips the
 * activity between portrait and landscape. show makes it visible and, when auto-hide is enabled,
 * schedules hideTask after HIDE_DELAY. show, hide and setEnableHide each remove any pending
 * hideTask first, so at most one is queued. Detaching also removes it.
 */
package com.hikvision.open.app.widget.window;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.hikvision.open.app.ui.playback.MySeekBar;

import hik.sdk.demo.databinding.ViewAutoHideBinding;

/**
 * 悬浮菜单：播放/暂停按钮、时间轴与横竖屏切换按钮。
 * 允许自动隐藏时（横屏），显示后 5 秒自动隐藏。
 */
public class AutoHideView extends FrameLayout {

    /**
     * Delay in milliseconds between the last show and the automatic hide.
     */
    private static final long HIDE_DELAY = 5000;

    private final ViewAutoHideBinding viewBinding;
    /**
     * Off by default, so show never schedules a hide until setEnableHide(true) is called.
     */
    private boolean enableHide = false;

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public AutoHideView(Context context) {
        this(context, null);
    }

    public AutoHideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoHideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ViewAutoHideBinding.inflate(LayoutInflater.from(context), this);
        // 切换横竖屏
        viewBinding.switchScreenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no Activity is found in the context chain, the tap does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    // Requests the opposite of the current orientation: portrait becomes
                    // landscape, and anything else becomes portrait.
                    activity.setRequestedOrientation(ScreenUtils.isPortrait()
                            ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                            : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Returns null as soon as a context is not a ContextWrapper, rather than looping.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public ImageView getIvPlay() {
        return viewBinding.ivPlay;
    }

    public MySeekBar getTimeBarView() {
        return viewBinding.timeBarView;
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
        // Restarts the countdown: a show at 0 s and another at 3 s hide the panel at 8 s.
        removeCallbacks(hideTask);
        if (enableHide) {
            postDelayed(hideTask, HIDE_DELAY);
        }
    }

    public void hide() {
        removeCallbacks(hideTask);
        // INVISIBLE rather than GONE, so the panel keeps its place in the layout.
        setVisibility(INVISIBLE);
    }

    /**
     * 是否允许自动隐藏
     */
    public void setEnableHide(boolean enableHide) {
        this.enableHide = enableHide;
        // Disabling cancels a pending hide, and enabling while visible starts a new 5 s countdown.
        removeCallbacks(hideTask);
        if (enableHide && isVisible()) {
            postDelayed(hideTask, HIDE_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Keeps hideTask from running on a detached view.
        removeCallbacks(hideTask);
        super.onDetachedFromWindow();
    }
}
