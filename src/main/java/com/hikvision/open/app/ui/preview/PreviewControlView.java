/*
 * Turns taps on the preview panel into calls on a play window or its PlayViewModel, and shows the
 * selected window's traffic once a second. onClick receives the tapped button together with a
 * window and its view model. Preview, stop and talk go through the window, so it can update its
 * loading and hint views. Fisheye and frame-rate settings go straight to the view model, and their
 * return values go to showResult. The traffic task is posted on attach and removed on detach.
 */
package com.hikvision.open.app.ui.preview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.hikvision.open.app.model.PlayStatus;

import hik.sdk.demo.databinding.ViewPreviewControlBinding;

/**
 * 预览操作面板：对选中的窗口开始/停止预览、录像、抓图、声音、解码与智能信息设置、对讲、鱼眼与插帧。
 */
public class PreviewControlView extends PlayControlView {

    /** 鱼眼矫正类型，按按钮顺序 */
    private static final int FISH_ORIGIN = 0;
    /**
     * Each mode button passes one of these values, 0 to 7, to setFishEyeMode, always together with
     * the ceiling placement.
     */
    private static final int FISH_PTZ = 1;
    private static final int FISH_180 = 2;
    private static final int FISH_360 = 3;
    private static final int FISH_CYC = 4;
    private static final int FISH_CYC_SPL = 5;
    private static final int FISH_PLA = 6;
    private static final int FISH_SEM = 7;
    /** 鱼眼安装方式：吸顶 */
    private static final int FISH_PLACE_CEILING = 1;

    /**
     * Inflated with this panel as parent, so its buttons, edits and texts are children of the
     * panel.
     */
    private final ViewPreviewControlBinding viewBinding;

    /** 每秒刷新一次选中窗口的流量 */
    private final Runnable trafficTask = new Runnable() {
        @Override
        public void run() {
            // No window may be selected; in that case the traffic shows as 0.
            PlayWindowView window = getCurrentWindow();
            // The total is read only while the window is PLAYING; a loading, stopped or idle
            // window shows 0 rather than its last total.
            long traffic = window == null || window.getPlayStatus() != PlayStatus.PLAYING
                    ? 0 : window.getPlayViewModel().getTotalTraffic();
            // The total is treated as bytes and divided with integer division: 1536 shows 1KB, and
            // anything below 1024 shows 0KB.
            viewBinding.trafficText.setText("流量：" + traffic / 1024 + "KB");
            // Reposts itself, which gives one update per second until onDetachedFromWindow removes
            // it.
            postDelayed(this, 1000);
        }
    };

    public PreviewControlView(Context context) {
        this(context, null);
    }

    public PreviewControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewBinding = ViewPreviewControlBinding.inflate(LayoutInflater.from(context), this);
        // Only these buttons are registered; the edits and text views are read or written from
        // onClick.
        listen(viewBinding.startPreviewButton, viewBinding.stopPreviewButton, viewBinding.startTalkButton,
                viewBinding.stopTalkButton, viewBinding.openFishEyeButton, viewBinding.exitFishEyeButton,
                viewBinding.fishOriginButton, viewBinding.fishPtzButton, viewBinding.fish180Button,
                viewBinding.fish360Button, viewBinding.fishCycButton, viewBinding.fishCycSplButton,
                viewBinding.fishPlaButton, viewBinding.fishSemButton, viewBinding.getRateButton,
                viewBinding.halfRateButton);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first update runs on the next loop pass, and later ones follow every second.
        post(trafficTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before super, so no update runs after detach; attaching again starts a single
        // new loop.
        removeCallbacks(trafficTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onClick(View v, PlayWindowView window, PlayViewModel viewModel) {
        if (v == viewBinding.startPreviewButton) {
            // Input is trimmed, and blank input only shows a toast, so the window never receives
            // an empty URL.
            String url = viewBinding.previewUrlEdit.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("请输入预览地址");
                return;
            }
            window.startPreview(url);
        } else if (v == viewBinding.stopPreviewButton) {
            // Also clears the window's restart flag, so the stream stays stopped if its page is
            // left and re-entered.
            window.stopPlay();
        } else if (v == viewBinding.startTalkButton) {
            String url = viewBinding.talkUrlEdit.getText().toString().trim();
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShort("请输入对讲地址");
                return;
            }
            window.startVoiceTalk(url);
        } else if (v == viewBinding.stopTalkButton) {
            window.stopVoiceTalk();
        } else if (v == viewBinding.openFishEyeButton || v == viewBinding.exitFishEyeButton) {
            // Both buttons share this branch: open passes true and exit passes false.
            showResult(viewModel.setFishEyeEnable(v == viewBinding.openFishEyeButton));
        } else if (v == viewBinding.fishOriginButton) {
            // Every mode button uses the ceiling placement; only the mode value differs.
            showResult(viewModel.setFishEyeMode(FISH_ORIGIN, FISH_PLACE_CEILING));
        } else if (v == viewBinding.fishPtzButton) {
            showResult(viewModel.setFishEyeMode(FISH_PTZ, FISH_PLACE_CEILING));
        } else if (v == viewBinding.fish180Button) {
            showResult(viewModel.setFishEyeMode(FISH_180, FISH_PLACE_CEILING));
        } else if (v == viewBinding.fish360Button) {
            showResult(viewModel.setFishEyeMode(FISH_360, FISH_PLACE_CEILING));
        } else if (v == viewBinding.fishCycButton) {
            showResult(viewModel.setFishEyeMode(FISH_CYC, FISH_PLACE_CEILING));
        } else if (v == viewBinding.fishCycSplButton) {
            showResult(viewModel.setFishEyeMode(FISH_CYC_SPL, FISH_PLACE_CEILING));
        } else if (v == viewBinding.fishPlaButton) {
            showResult(viewModel.setFishEyeMode(FISH_PLA, FISH_PLACE_CEILING));
        } else if (v == viewBinding.fishSemButton) {
            showResult(viewModel.setFishEyeMode(FISH_SEM, FISH_PLACE_CEILING));
        } else if (v == viewBinding.getRateButton) {
            // Shows the rate read at the moment of the tap; it is not refreshed afterwards.
            viewBinding.rateText.setText("当前帧率：" + viewModel.getFrameRate());
        } else if (v == viewBinding.halfRateButton) {
            String rate = viewBinding.rateEdit.getText().toString().trim();
            if (TextUtils.isEmpty(rate)) {
                ToastUtils.showShort("请输入期望帧率");
                return;
            }
            // The trimmed text is parsed as a float and passed on as the expected frame rate.
            showResult(viewModel.setExpectedFrameRate(Float.parseFloat(rate)));
        }
    }
}
