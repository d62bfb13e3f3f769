package com.hikvision.open.app.ui.playback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.hikvision.hatomplayer.core.PlaybackSpeed;
import com.hikvision.open.app.model.PlayStatus;
import com.hikvision.open.app.ui.local.LocalVideoPlayActivity;
import com.hikvision.open.app.ui.preview.PlayViewModel;
import com.hikvision.open.app.ui.preview.PlayWindowView;
import com.hikvision.open.app.widget.window.WindowGroupAdapter;

import hik.sdk.demo.databinding.ViewPlaybackControlBinding;

/**
 * 回放操作面板：对选中的窗口按回放地址开始/停止回放、暂停/恢复、倍速、录像、抓图、声音、解码与智能信息设置。
 */
public class PlaybackControlView extends LinearLayout implements View.OnClickListener {

    public final ViewPlaybackControlBinding viewBinding;
    private WindowGroupAdapter windowGroupHelper;
    private String playbackUrl = "";
    private boolean paused = false;
    private String recordFilePath = "";

    public PlaybackControlView(Context context) {
        this(context, null);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        viewBinding = ViewPlaybackControlBinding.inflate(LayoutInflater.from(context), this);
        View[] buttons = {viewBinding.startPlaybackButton, viewBinding.stopPlaybackButton,
                viewBinding.pauseButton, viewBinding.resumeButton, viewBinding.speedOneButton,
                viewBinding.speedTwoButton, viewBinding.speedFourButton, viewBinding.speedEightButton,
                viewBinding.startRecordButton, viewBinding.stopRecordButton, viewBinding.captureButton,
                viewBinding.recordPathText, viewBinding.openSoundButton, viewBinding.closeSoundButton,
                viewBinding.openHardDecodeButton, viewBinding.closeHardDecodeButton,
                viewBinding.openSmartButton, viewBinding.closeSmartButton};
        for (View button : buttons) {
            button.setOnClickListener(this);
        }
    }

    public WindowGroupAdapter getWindowGroupHelper() {
        return windowGroupHelper;
    }

    public void setWindowGroupHelper(WindowGroupAdapter windowGroupHelper) {
        this.windowGroupHelper = windowGroupHelper;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    private PlayWindowView getCurrentWindow() {
        return windowGroupHelper == null ? null : windowGroupHelper.getCurrentWindowItem();
    }

    /**
     * 在选中的窗口回放 playbackUrl 的 beginTime 至 endTime
     */
    public void startPlayback(String beginTime, String endTime) {
        PlayWindowView window = getCurrentWindow();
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
        if (window == null || window.getPlayStatus() != PlayStatus.PLAYING) {
            return -1;
        }
        return paused ? 1 : 0;
    }

    public void pause() {
        PlayWindowView window = getCurrentWindow();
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
    public void onClick(View v) {
        if (v == viewBinding.recordPathText) {
            // 播放本地录像
            if (!TextUtils.isEmpty(recordFilePath)) {
                Intent intent = new Intent(getContext(), LocalVideoPlayActivity.class);
                intent.putExtra(LocalVideoPlayActivity.MEDIA_FILE_PATH, recordFilePath);
                getContext().startActivity(intent);
            }
            return;
        }
        PlayWindowView window = getCurrentWindow();
        if (window == null) {
            ToastUtils.showShort("请先选择窗口");
            return;
        }
        PlayViewModel viewModel = window.getPlayViewModel();
        if (v == viewBinding.startPlaybackButton) {
            String url = viewBinding.playbackUrlEdit.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("请输入回放地址");
                return;
            }
            playbackUrl = url;
            startPlayback(PlaybackActivity.Companion.getBeginTime(), PlaybackActivity.Companion.getEndTime());
        } else if (v == viewBinding.stopPlaybackButton) {
            window.stopPlay();
        } else if (v == viewBinding.pauseButton) {
            pause();
        } else if (v == viewBinding.resumeButton) {
            resume();
        } else if (v == viewBinding.speedOneButton) {
            viewModel.setPlaybackSpeed(PlaybackSpeed.NORMAL);
        } else if (v == viewBinding.speedTwoButton) {
            viewModel.setPlaybackSpeed(PlaybackSpeed.TWO);
        } else if (v == viewBinding.speedFourButton) {
            viewModel.setPlaybackSpeed(PlaybackSpeed.FOUR);
        } else if (v == viewBinding.speedEightButton) {
            viewModel.setPlaybackSpeed(PlaybackSpeed.EIGHT);
        } else if (v == viewBinding.startRecordButton) {
            if (viewModel.startRecord()) {
                viewBinding.recordPathText.setText("录像中…");
            } else {
                ToastUtils.showShort("开始录像失败");
            }
        } else if (v == viewBinding.stopRecordButton) {
            viewModel.stopRecord();
            recordFilePath = viewModel.getRecordFilePath();
            if (!TextUtils.isEmpty(recordFilePath)) {
                viewBinding.recordPathText.setText("录像路径（点击播放）：" + recordFilePath);
            }
        } else if (v == viewBinding.captureButton) {
            String picturePath = viewModel.capture();
            if (TextUtils.isEmpty(picturePath)) {
                ToastUtils.showShort("抓图失败");
            } else {
                viewBinding.captureText.setText("抓图路径：" + picturePath);
            }
        } else if (v == viewBinding.openSoundButton || v == viewBinding.closeSoundButton) {
            ToastUtils.showShort(viewModel.enableAudio(v == viewBinding.openSoundButton) ? "操作成功" : "操作失败");
        } else if (v == viewBinding.openHardDecodeButton || v == viewBinding.closeHardDecodeButton) {
            viewModel.setHardDecode(v == viewBinding.openHardDecodeButton);
            ToastUtils.showShort("设置成功，重新播放后生效");
        } else if (v == viewBinding.openSmartButton || v == viewBinding.closeSmartButton) {
            viewModel.setSmartDetect(v == viewBinding.openSmartButton);
            ToastUtils.showShort("设置成功，重新播放后生效");
        }
    }
}
