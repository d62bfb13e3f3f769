/*
 * Stand-in for the video player SDK (HatomPlayer), which can't be had here. It decodes no video:
 * every start (preview, playback, stream change, voice talk) is answered through the callbacks
 * with FAILED, and every operation that needs a playing stream fails.
 */
package com.hikvision.hatomplayer;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

import com.hikvision.hatomplayer.core.PlaybackSpeed;
import com.hikvision.hatomplayer.core.Quality;
import com.hikvision.hatomplayer.util.LogUtil;

import java.util.Map;

/**
 * Unlike the SDK's player, which decodes and shows the stream, this one stores only the status
 * callback, the voice callback and the URL, and ignores the surface, the play config and the voice
 * source; a callback registered after start() or startVoiceTalk() gets no report, and each int
 * method gives -1, so callers see failure.
 */
public class DefaultHatomPlayer implements HatomPlayer {

    /** Error code the stand-in reports: there is no decoder, so no stream plays. */
    private static final String NO_DECODER = "-2";

    private PlayCallback.PlayStatusCallback playStatusCallback;
    private PlayCallback.VoiceTalkCallback voiceTalkCallback;
    private String url;

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback) {
        this.playStatusCallback = callback;
    }

    @Override
    public void setVoiceStatusCallback(PlayCallback.VoiceTalkCallback callback) {
        this.voiceTalkCallback = callback;
    }

    @Override
    public void setPlayConfig(PlayConfig playConfig) {
    }

    @Override
    public void setDataSource(String url, Map<String, String> headers) {
        this.url = url;
    }

    @Override
    public void start() {
        reportNoStream();
    }

    @Override
    public void stop() {
    }

    @Override
    public void changeStream(Quality quality) {
        reportNoStream();
    }

    private void reportNoStream() {
        LogUtil.error("no video decoder in this build, " + url + " is not played");
        if (playStatusCallback != null) {
            playStatusCallback.onPlayerStatus(PlayCallback.Status.FAILED, NO_DECODER);
        }
    }

    @Override
    public void setVoiceDataSource(String url, Map<String, String> headers) {
    }

    @Override
    public void startVoiceTalk() {
        if (voiceTalkCallback != null) {
            voiceTalkCallback.onTalkStatus(PlayCallback.Status.FAILED, NO_DECODER);
        }
    }

    @Override
    public void stopVoiceTalk() {
    }

    @Override
    public boolean screenshot(String filePath, String thumbnailPath) {
        return false;
    }

    @Override
    public int startRecordAndConvert(String filePath) {
        return -1;
    }

    @Override
    public void stopRecord() {
    }

    @Override
    public long getOSDTime() {
        return -1;
    }

    @Override
    public long getTotalTraffic() {
        return 0;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void setPlaybackSpeed(PlaybackSpeed speed) {
    }

    @Override
    public PlaybackSpeed getPlaybackSpeed() {
        return PlaybackSpeed.NORMAL;
    }

    @Override
    public void seekPlayback(String seekTime) {
    }

    @Override
    public int openDigitalZoom(Rect original, Rect current) {
        return -1;
    }

    @Override
    public int closeDigitalZoom() {
        return -1;
    }

    @Override
    public int setFishEyeEnable(boolean isOpen) {
        return -1;
    }

    @Override
    public int setFishEyeMode(int correctType, int placeType) {
        return -1;
    }

    @Override
    public void setOriginalFECParam(float originalX, float originalY, int textureViewWidth, int textureViewHeight) {
    }

    @Override
    public int handleFishEyeCorrect(boolean isZoom, float zoom, float zoom3D, float curX, float curY) {
        return -1;
    }

    @Override
    public int enableAudio(boolean isOpen) {
        return -1;
    }

    @Override
    public int getFrameRate() {
        return 0;
    }

    @Override
    public void setDecodeThreadNum(int threadNum) {
    }

    @Override
    public int setExpectedFrameRate(float rate) {
        return -1;
    }
}
