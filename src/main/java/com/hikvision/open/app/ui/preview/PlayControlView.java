/*
 * Base for the preview and playback panels. It routes clicks on the buttons both layouts share to
 * the view model of the window selected in a WindowGroupAdapter, and hands every other click to
 * the subclass. A subclass inflates its layout and then calls listen. The record path text opens
 * the last recorded file in LocalVideoPlayActivity even with no window selected; every other click
 * first needs a selected window.
 */
package com.hikvision.open.app.ui.preview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.hikvision.open.app.ui.local.LocalVideoPlayActivity;
import com.hikvision.open.app.widget.window.WindowGroupAdapter;

import hik.sdk.demo.R;

/**
 * 预览与回放操作面板共有的部分：选中的窗口，录像、抓图、声音、解码与智能信息设置（两个布局里同 id 的按钮）。
 * 其余按钮交给子类的 onClick(View, PlayWindowView, PlayViewModel)。
 */
public abstract class PlayControlView extends LinearLayout implements View.OnClickListener {

    /**
     * Set by the owner; while it is null, no window counts as selected.
     */
    private WindowGroupAdapter windowGroupHelper;
    /**
     * Path of the last stopped recording; it stays empty until a recording stops with a path.
     */
    private String recordFilePath = "";

    public PlayControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** 布局加载后调用：共有的按钮和 own 的点击都由本面板处理 */
    protected void listen(View... own) {
        // Every id here must exist in the subclass layout, because a null from findViewById would
        // fail at setOnClickListener.
        int[] shared = {R.id.startRecordButton, R.id.stopRecordButton, R.id.captureButton, R.id.recordPathText,
                R.id.openSoundButton, R.id.closeSoundButton, R.id.openHardDecodeButton, R.id.closeHardDecodeButton,
                R.id.openSmartButton, R.id.closeSmartButton};
        for (int id : shared) {
            findViewById(id).setOnClickListener(this);
        }
        for (View button : own) {
            button.setOnClickListener(this);
        }
    }

    public WindowGroupAdapter getWindowGroupHelper() {
        return windowGroupHelper;
    }

    public void setWindowGroupHelper(WindowGroupAdapter windowGroupHelper) {
        this.windowGroupHelper = windowGroupHelper;
    }

    protected PlayWindowView getCurrentWindow() {
        return windowGroupHelper == null ? null : windowGroupHelper.getCurrentWindowItem();
    }

    @Override
    public void onClick(View v) {
        // Looked up on each click; the view both shows the recording status and acts as a button.
        TextView recordPathText = findViewById(R.id.recordPathText);
        if (v == recordPathText) {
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
        int id = v.getId();
        if (id == R.id.startRecordButton) {
            if (viewModel.startRecord()) {
                // Only the text changes here; the path is read when recording stops.
                recordPathText.setText("录像中…");
            } else {
                ToastUtils.showShort("开始录像失败");
            }
        } else if (id == R.id.stopRecordButton) {
            viewModel.stopRecord();
            // recordFilePath is overwritten even with an empty path, while the text below changes
            // only for a non-empty one.
            recordFilePath = viewModel.getRecordFilePath();
            if (!TextUtils.isEmpty(recordFilePath)) {
                recordPathText.setText("录像路径（点击播放）：" + recordFilePath);
            }
        } else if (id == R.id.captureButton) {
            String picturePath = viewModel.capture();
            // An empty path means the capture failed.
            if (TextUtils.isEmpty(picturePath)) {
                ToastUtils.showShort("抓图失败");
            } else {
                ((TextView) findViewById(R.id.captureText)).setText("抓图路径：" + picturePath);
            }
        } else if (id == R.id.openSoundButton || id == R.id.closeSoundButton) {
            // One branch serves both buttons, and the id picks on or off.
            showResult(viewModel.enableAudio(id == R.id.openSoundButton));
        } else if (id == R.id.openHardDecodeButton || id == R.id.closeHardDecodeButton) {
            // The toast tells the user that the setting applies once playback is restarted.
            viewModel.setHardDecode(id == R.id.openHardDecodeButton);
            ToastUtils.showShort("设置成功，重新播放后生效");
        } else if (id == R.id.openSmartButton || id == R.id.closeSmartButton) {
            viewModel.setSmartDetect(id == R.id.openSmartButton);
            ToastUtils.showShort("设置成功，重新播放后生效");
        } else {
            // Subclass buttons arrive here with window and viewModel already known to be non-null.
            onClick(v, window, viewModel);
        }
    }

    /** 子类自己的按钮（已选中窗口） */
    protected abstract void onClick(View v, PlayWindowView window, PlayViewModel viewModel);

    protected void showResult(boolean success) {
        ToastUtils.showShort(success ? "操作成功" : "操作失败");
    }
}
