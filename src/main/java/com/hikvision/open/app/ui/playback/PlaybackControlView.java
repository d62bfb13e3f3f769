/*
 * Adds playback controls to the shared panel. It reads a playback address from its own layout and
 * plays it on the selected window for the time range PlaybackActivity holds. It also handles stop,
 * pause, resume and four speeds. Its own buttons are wired through listen, and
 * PlayControlView.onClick passes their clicks here together with a selected window and its view
 * model. The paused flag is cleared by startPlayback and set by a successful pause or resume.
 */
package com.hikvision.open.app.ui.playback;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.hikvision.hatomplayer.core.PlaybackSpeed;
import com.hikvision.open.app.model.PlayStatus;
import com.hikvision.open.app.ui.preview.PlayControlView;
import com.hikvision.open.app.ui.preview.PlayViewModel;
import com.hikvision.open.app.ui.preview.PlayWindowView;

import hik.sdk.demo.databinding.ViewPlaybackControlBinding;

/**
 * 回放操作面板：对选中的窗口按回放地址开始/停止回放、暂停/恢复、倍速、录像、抓图、声音、解码与智能信息设置。
 */
public class PlaybackControlView extends PlayControlView {

    public final ViewPlaybackControlBinding viewBinding;
    private String playbackUrl = "";
    /**
     * The flag belongs to the panel, not the window, so it carries over when another window is
     * selected.
     */
    private boolean paused = false;

    public PlaybackControlView(Context context) {
        this(context, null);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this view before listen runs, because listen looks up the
        // shared buttons by id in this layout.
        viewBinding = ViewPlaybackControlBinding.inflate(LayoutInflater.from(context), this);
        listen(viewBinding.startPlaybackButton, viewBinding.stopPlaybackButton,
                viewBinding.pauseButton, viewBinding.resumeButton, viewBinding.speedOneButton,
                viewBinding.speedTwoButton, viewBinding.speedFourButton, viewBinding.speedEightButton);
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    /**
     * 在选中的窗口回放 playbackUrl 的 beginTime 至 endTime
     */
    public void startPlayback(String beginTime, String endTime) {
        PlayWindowView window = getCurrentWindow();
        // Without a selected window nothing happens and no message is shown.
        if (window == null) {
            return;
        }
        paused = false;
        window.startPlayback(playbackUrl, beginTime, endTime);
    }

    /**
     * @return 0：播放中，1：已暂停，-1：未在播放（需重新开始回放）
     */
    public int isPaused() {
        PlayWindowView window = getCurrentWindow();
        // A window that is not PLAYING reports -1 whatever the flag says.
        if (window == null || window.getPlayStatus() != PlayStatus.PLAYING) {
            return -1;
        }
        return paused ? 1 : 0;
    }

    public void pause() {
        PlayWindowView window = getCurrentWindow();
        // The flag changes only when the view model reports success, and resume works the same
        // way.
        if (window != null && window.getPlayViewModel().pause()) {
            paused = true;
        }
    }

    public void resume() {
        PlayWindowView window = getCurrentWindow();
        if (window != null && window.getPlayViewModel().resume()) {
            paused = false;
        }
    }

    @Override
    protected void onClick(View v, PlayWindowView window, PlayViewModel viewModel) {
        if (v == viewBinding.startPlaybackButton) {
            String url = viewBinding.playbackUrlEdit.getText().toString().trim();
            // Surrounding spaces are trimmed; an empty address stops here with a toast and keeps
            // the previous playbackUrl.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("请输入回放地址");
                return;
            }
            // The address is stored so later getPlaybackUrl and startPlayback calls use it.
            playbackUrl = url;
            startPlayback(PlaybackActivity.Companion.getBeginTime(), PlaybackActivity.Companion.getEndTime());
        } else if (v == viewBinding.stopPlaybackButton) {
            // window is the non-null selected window that PlayControlView passes in.
            window.stopPlay();
        } else if (v == viewBinding.pauseButton) {
            pause();
        } else if (v == viewBinding.resumeButton) {
            resume();
        } else if (v == viewBinding.speedOneButton) {
            // Each speed button maps to one PlaybackSpeed value on the window's view model.
            viewModel.setPlaybackSpeed(PlaybackSpeed.NORMAL);
        } else if (v == viewBinding.speedTwoButton) {
            viewModel.setPlaybackSpeed(PlaybackSpeed.TWO);
        } else if (v == viewBinding.speedFourButton) {
            viewModel.setPlaybackSpeed(PlaybackSpeed.FOUR);
        } else if (v == viewBinding.speedEightButton) {
            viewModel.setPlaybackSpeed(PlaybackSpeed.EIGHT);
        }
    }
}
