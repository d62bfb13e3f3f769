/*
 * Shows one video channel on a TextureView and drives it through a PlayViewModel fetched lazily
 * from the hosting FragmentActivity, keyed by the window index. Each start call remembers its URL,
 * times and mode, shows the loading view, and then asks the view model to play. PlayResult and
 * talk results are observed on the activity. They hide the loading view and show success, failure,
 * end or talk text. The SurfaceTexture reaches the view model when the model is created and again
 * whenever the surface appears or is destroyed. setUserVisibleHint stops a loading or playing
 * stream when the window is hidden and replays the remembered start call when it is shown again.
 */
package com.hikvision.open.app.ui.preview;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.open.app.model.PlayResult;
import com.hikvision.open.app.model.PlayStatus;

import hik.sdk.demo.databinding.ViewPlayWindowBinding;

/**
 * 一个播放窗口：在自己的 PlayViewModel 上预览或回放一路视频，显示加载、失败与对讲提示。
 */
public class PlayWindowView extends FrameLayout implements TextureView.SurfaceTextureListener {

    /**
     * 窗口单击监听
     */
    public interface OnSingleClickListener {
        /**
         * @param beforeIndex 单击前选中的窗口序号（-1 为无）
         * @param afterIndex  被单击的窗口序号
         */
        void onSingleClick(int beforeIndex, int afterIndex);
    }

    /**
     * Inflated with this window as parent, so the layout's texture, loading and hint views live
     * inside this FrameLayout.
     */
    private final ViewPlayWindowBinding viewBinding;
    /**
     * Fixed at construction and part of the ViewModel key, so each index maps to one PlayViewModel
     * per activity.
     */
    private final int windowIndex;
    /**
     * Null until the first getPlayViewModel call; stopPlay, getPlayStatus, getOsdTime and the
     * surface callbacks check for null rather than creating it.
     */
    private PlayViewModel playViewModel;
    private OnSingleClickListener onSingleClickListener;

    /**
     * The last value given to setUserVisibleHint; WindowGroupAdapter compares it so that it calls
     * the setter only on a change.
     */
    private boolean userVisibleHint = false;
    /** 因窗口不可见而停止的播放，在窗口重新可见时恢复 */
    private boolean restartOnVisible = false;
    /**
     * True after startPlayback and false after startPreview; it chooses which start call the
     * restart in setUserVisibleHint replays.
     */
    private boolean playback = false;
    /**
     * URL and playback range of the last start call, kept only for that restart.
     */
    private String playUrl = "";
    private String beginTime = "";
    private String endTime = "";

    public PlayWindowView(Context context, int windowIndex) {
        super(context);
        this.windowIndex = windowIndex;
        setBackgroundColor(Color.BLACK);
        viewBinding = ViewPlayWindowBinding.inflate(LayoutInflater.from(context), this);
        // Without this listener, surface creation and destruction would never reach the view
        // model.
        viewBinding.textureView.setSurfaceTextureListener(this);
    }

    /**
     * 本窗口的 PlayViewModel，随所在 Activity 保留与清除
     */
    public PlayViewModel getPlayViewModel() {
        // The null check creates the model once, so the two observers below are also registered
        // only once per window.
        if (playViewModel == null) {
            FragmentActivity activity = findActivity(getContext());
            // For example, index 2 uses the key "PlayWindowView2". The same activity returns the
            // same instance for that key, so a new window with the same index gets the existing
            // model.
            playViewModel = new ViewModelProvider(activity).get("PlayWindowView" + windowIndex, PlayViewModel.class);
            // This may be null if the TextureView has no surface yet; onSurfaceTextureAvailable
            // hands over the surface once it exists.
            playViewModel.setSurfaceTexture(viewBinding.textureView.getSurfaceTexture());
            // Observing with the activity as lifecycle owner delivers results only while the
            // activity is started and removes the observers when it is destroyed.
            playViewModel.getPlayResult().observe(activity, new Observer<PlayResult>() {
                @Override
                public void onChanged(PlayResult playResult) {
                    showPlayResult(playResult);
                }
            });
            playViewModel.getTalkResult().observe(activity, new Observer<PlayResult>() {
                @Override
                public void onChanged(PlayResult playResult) {
                    showTalkResult(playResult);
                }
            });
        }
        return playViewModel;
    }

    private static FragmentActivity findActivity(Context context) {
        // Unwraps ContextWrapper base contexts until a FragmentActivity is reached. The view must
        // therefore sit under a FragmentActivity.
        while (!(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (FragmentActivity) context;
    }

    public int getWindowIndex() {
        return windowIndex;
    }

    public OnSingleClickListener getOnSingleClickListener() {
        return onSingleClickListener;
    }

    public void setOnSingleClickListener(OnSingleClickListener onSingleClickListener) {
        this.onSingleClickListener = onSingleClickListener;
    }

    /**
     * 开始预览
     */
    public void startPreview(String url) {
        // Recorded before starting, so a later hide-and-show restarts this as a preview.
        playback = false;
        playUrl = url;
        // Shown before the request so that it covers the wait until the first PlayResult;
        // showPlayResult hides it again.
        showLoading();
        getPlayViewModel().startPreview(url);
    }

    /**
     * 开始回放
     */
    public void startPlayback(String url, String beginTime, String endTime) {
        playback = true;
        playUrl = url;
        this.beginTime = beginTime;
        this.endTime = endTime;
        showLoading();
        getPlayViewModel().startPlayback(url, beginTime, endTime);
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // Cleared so that an explicit stop is not undone when the window becomes visible again.
        restartOnVisible = false;
        // Stopping never creates a model; a window that never played has nothing to stop.
        if (playViewModel != null) {
            playViewModel.stopPlay();
        }
        // Clears the spinner and any earlier failure or end text; the talk hint is left as it is.
        viewBinding.loadingView.setVisibility(GONE);
        viewBinding.hintText.setVisibility(GONE);
    }

    /**
     * 拖动回放到 seekTime（毫秒时间戳）
     */
    public void seekPlayback(long seekTime) {
        getPlayViewModel().seekPlayback(seekTime);
    }

    public PlayStatus getPlayStatus() {
        // Reports IDLE until a model exists.
        return playViewModel == null ? PlayStatus.IDLE : playViewModel.getPlayStatus();
    }

    /**
     * 当前画面的时间戳（毫秒），未在播放时为 -1
     */
    public long getOsdTime() {
        // Reports -1 until a model exists.
        return playViewModel == null ? -1L : playViewModel.getOSDTime();
    }

    /**
     * 开启对讲
     */
    public void startVoiceTalk(String url) {
        // The outcome arrives later through the talk observer and is shown by showTalkResult.
        getPlayViewModel().openVoiceTalk(url);
    }

    /**
     * 关闭对讲
     */
    public void stopVoiceTalk() {
        getPlayViewModel().closeVoiceTalk();
        // This is the only place the talk hint is hidden; showTalkResult leaves it visible.
        viewBinding.talkHintText.setVisibility(GONE);
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }

    /**
     * 窗口不可见时停止播放，重新可见时恢复被停止的播放
     */
    public void setUserVisibleHint(boolean userVisibleHint) {
        // Stored before branching, so the getter reflects the new value even when nothing is
        // stopped or restarted.
        this.userVisibleHint = userVisibleHint;
        if (!userVisibleHint) {
            PlayStatus playStatus = getPlayStatus();
            // Only LOADING or PLAYING streams are stopped and marked for restart; a window in any
            // other status stays as it is when shown again.
            if (playStatus == PlayStatus.LOADING || playStatus == PlayStatus.PLAYING) {
                stopPlay();
                // Set after stopPlay because stopPlay clears this flag.
                restartOnVisible = true;
            }
        } else if (restartOnVisible) {
            // Cleared before restarting, so each hide leads to at most one restart.
            restartOnVisible = false;
            if (playback) {
                startPlayback(playUrl, beginTime, endTime);
            } else {
                startPreview(playUrl);
            }
        }
    }

    private void showLoading() {
        // Removes the text of any earlier result while the new request loads.
        viewBinding.hintText.setVisibility(GONE);
        viewBinding.loadingView.setVisibility(VISIBLE);
    }

    private void showPlayResult(PlayResult playResult) {
        // Any result ends loading, including statuses the switch ignores.
        viewBinding.loadingView.setVisibility(GONE);
        switch (playResult.getStatus()) {
            case SUCCESS:
                viewBinding.hintText.setVisibility(GONE);
                break;
            case FAILED:
                viewBinding.hintText.setText("播放失败，错误码：" + playResult.getErrorCode());
                viewBinding.hintText.setVisibility(VISIBLE);
                break;
            case FINISH:
                viewBinding.hintText.setText("播放结束");
                viewBinding.hintText.setVisibility(VISIBLE);
                break;
            // Other statuses leave the hint text unchanged.
            default:
                break;
        }
    }

    private void showTalkResult(PlayResult playResult) {
        // Every status other than SUCCESS is shown as a failure together with its error code.
        if (playResult.getStatus() == PlayCallback.Status.SUCCESS) {
            viewBinding.talkHintText.setText("对讲中");
        } else {
            viewBinding.talkHintText.setText("对讲失败，错误码：" + playResult.getErrorCode());
        }
        viewBinding.talkHintText.setVisibility(VISIBLE);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Before the model exists there is nothing to update; getPlayViewModel passes the current
        // surface when it creates the model.
        if (playViewModel != null) {
            playViewModel.setSurfaceTexture(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (playViewModel != null) {
            // Clears the model's surface so that it no longer refers to the destroyed one.
            playViewModel.setSurfaceTexture(null);
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
