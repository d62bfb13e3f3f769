/*
 * Stand-in for the video player SDK (HatomPlayer), which can't be had here: only the members the
 * app calls. No video is decoded.
 */
package com.hikvision.hatomplayer;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;

import com.hikvision.hatomplayer.core.PlaybackSpeed;
import com.hikvision.hatomplayer.core.Quality;

import java.util.Map;

/**
 * One player: preview, playback and voice talk of one stream. Methods returning int give 0 on
 * success.
 */
public interface HatomPlayer {

    void setSurfaceTexture(SurfaceTexture surfaceTexture);

    void setPlayStatusCallback(PlayCallback.PlayStatusCallback callback);

    void setVoiceStatusCallback(PlayCallback.VoiceTalkCallback callback);

    void setPlayConfig(PlayConfig playConfig);

    /**
     * @param headers for playback the range under "startTime" and "endTime", else null
     */
    void setDataSource(String url, Map<String, String> headers);

    void start();

    void stop();

    void changeStream(Quality quality);

    void setVoiceDataSource(String url, Map<String, String> headers);

    void startVoiceTalk();

    void stopVoiceTalk();

    boolean screenshot(String filePath, String thumbnailPath);

    int startRecordAndConvert(String filePath);

    void stopRecord();

    long getOSDTime();

    long getTotalTraffic();

    void pause();

    void resume();

    void setPlaybackSpeed(PlaybackSpeed speed);

    PlaybackSpeed getPlaybackSpeed();

    void seekPlayback(String seekTime);

    int openDigitalZoom(Rect original, Rect current);

    int closeDigitalZoom();

    int setFishEyeEnable(boolean isOpen);

    int setFishEyeMode(int correctType, int placeType);

    void setOriginalFECParam(float originalX, float originalY, int textureViewWidth, int textureViewHeight);

    int handleFishEyeCorrect(boolean isZoom, float zoom, float zoom3D, float curX, float curY);

    int enableAudio(boolean isOpen);

    int getFrameRate();

    void setDecodeThreadNum(int threadNum);

    int setExpectedFrameRate(float rate);
}
