/*
 * Drives playback of a local recording file on a port of the PlayM4 Player singleton and reports
 * the end of the file through a PlayStatusCallback. Callers set the config, the status callback
 * and one render surface first, then call playVideo, which registers callbacks, opens the file and
 * starts rendering. setPlayTime, getTotalTime and getPlayedTime2 query or seek that open port, and
 * stopVideo releases it. The surface, config and callback fields are shared by every port this
 * instance plays.
 */
package com.hikvision.hatomplayer.player;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

import com.hikvision.hatomplayer.PlayCallback;
import com.hikvision.hatomplayer.PlayConfig;
import com.hikvision.hatomplayer.util.LogUtil;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

public class PlayerController implements PlayerCallBack.PlayerFileRefCB {

    private PlayCallback.PlayStatusCallback statusCallback;
    private PlayConfig playConfig;

    /**
     * At most one of these two surfaces is non-null at a time, because each setter clears the
     * other.
     */
    private SurfaceTexture surfaceTexture = null;
    private SurfaceHolder surfaceHolder = null;

    /**
     * Prefers the SurfaceTexture path (playEx) and falls back to the SurfaceHolder path; with
     * neither set it returns false, which playVideo treats as a play failure.
     */
    private boolean startPlay(int playerPort) {
        if (surfaceTexture != null) {
            return Player.getInstance().playEx(playerPort, surfaceTexture);
        }
        if (surfaceHolder != null) {
            return Player.getInstance().play(playerPort, surfaceHolder);
        }
        return false;
    }

    /**
     * 功能：获取视频的总播放时长
     */
    public long getTotalTime(int playerPort) {
        // Port -1 is treated as "no port" and yields -1; a failed getFileTime also yields -1, so
        // callers cannot tell the two cases apart from the result.
        long totalPlayTime = -1;
        if (-1 == playerPort) {
            LogUtil.info("Current PlayerPort is -1, getTotalTime invalid!");
            return totalPlayTime;
        }
        //获取当前视频总时长
        long fileTime = Player.getInstance().getFileTime(playerPort);
        if (-1 == fileTime) {
            String err = "MediaPlayer getTotalTime fail! " + "playerPort=" + playerPort + "getFileTime() ErrorCode=" + Player.getInstance().getLastError(playerPort);
            LogUtil.error(err);
        }
        totalPlayTime = fileTime;
        return totalPlayTime;
    }

    /**
     * 功能：停止播放
     */
    public int stopVideo(int playerPort) {
        // Always returns 1: each of the three teardown steps only logs its failure, so a later
        // step still runs when an earlier one fails.
        int res = 1;

        if (-1 == playerPort) {
            LogUtil.info("Current PlayerPort is -1, stopVideo invalid!");
            return res;
        }

        //1.停止播放
        if (!Player.getInstance().stop(playerPort)) {
            LogUtil.error("MediaPlayer stop() failed! 播放库端口号是" + playerPort + ",mErrorCode is " + Player.getInstance().getLastError(playerPort));
        }
        //2.关闭文件
        if (!Player.getInstance().closeFile(playerPort)) {
            LogUtil.error("MediaPlayer closeFile() failed! 播放库端口号是" + playerPort + ",mErrorCode is " + Player.getInstance().getLastError(playerPort));
        }
        //3.释放播放库端口
        if (!Player.getInstance().freePort(playerPort)) {
            LogUtil.error("MediaPlayer freePort() failed! 播放库端口号是" + playerPort + ",mErrorCode is " + Player.getInstance().getLastError(playerPort));
        }
        LogUtil.info("播放库端口号：" + playerPort + "，释放成功");
        return res;
    }

    /**
     * 设置回放视频
     */
    public int playVideo(final int playerPort, String recordFilePath) {

        /** 设置文件索引回调 */
        if (!Player.getInstance().setFileRefCB(playerPort, this)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            LogUtil.error("playVideo failed! Port=" + playerPort + " ,setFileRefCB() ErrorCode is = " + errorCode);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }

        /** 当播放文件结束时会调用该回调函数 */
        if (!Player.getInstance().setFileEndCB(playerPort, new PlayerCallBack.PlayerPlayEndCB() {
            @Override
            public void onPlayEnd(int nPort) {
                // The library passes the port that ended, so callbacks from other ports are
                // ignored here.
                if (playerPort != nPort) {
                    return;
                }
                if (statusCallback != null) {
                    // "-1" is the fixed message that accompanies FINISH.
                    statusCallback.onPlayerStatus(PlayCallback.Status.FINISH, "-1");
                }
                LogUtil.info("PlayerPort=" + playerPort + "的本地视频播放结束！");
                // Playback end triggers the full stop, close-file and free-port teardown on this
                // port.
                stopVideo(nPort);
            }
        })) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            LogUtil.error("playVideo failed! Port=" + playerPort + " ,setFileEndCB() ErrorCode is = " + errorCode);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }

        /** 打开录像文件 */
        if (!Player.getInstance().openFile(playerPort, recordFilePath)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            LogUtil.error("playVideo failed! Port=" + playerPort + " ,openFile() ErrorCode is = " + errorCode);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }

        //播放库解码回调数据设置
        PlayerCallbackHelper.setDecodeCallback(playerPort, playConfig.privateData, (playConfig.waterConfig != null), null);

        /** 设置显示回调 */
        if (!PlayerCallbackHelper.setDisplayCallback(playerPort, statusCallback)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            LogUtil.error("playVideo failed! Port=" + playerPort + " ,setDisplayCB() ErrorCode is = " + errorCode);
            // From this step on, failure paths also call closeStream before freeing the port.
            Player.getInstance().closeStream(playerPort);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }


        //播放库开始播放。
        if (!startPlay(playerPort)) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            LogUtil.error("playVideo failed! Port=" + playerPort + " ,play() ErrorCode is = " + errorCode);
            Player.getInstance().closeStream(playerPort);
            Player.getInstance().freePort(playerPort);
            return errorCode;
        }

        LogUtil.info("程序猿您好！接下来将由：PlayerPort=" + playerPort + "给您播放本地录像视频");
        return 1;
    }

    /**
     * 设置视频播放时间
     *
     * @param playerPort 播放端口号
     * @param percent    播放进度比例
     */
    public int setPlayTime(int playerPort, double percent) {
        // Returns 0 when nothing is done, 1 when the seek succeeds, or the library error code when
        // setCurrentFrameNum fails.
        int res = 0;
        if (-1 == playerPort) {
            LogUtil.info("Current PlayerPort is -1, setPlayTime invalid!");
            return res;
        }

        //获取视频总时长
        long totalTime = getTotalTime(playerPort);
        // The seek goes by frame count, and the duration only guards against a non-positive
        // target. Example: totalTime 120000 and percent 0.25 give dragTime 30000, and 3000 total
        // frames then give selectedFrame 750. A failed getTotalTime (-1) or a percent of 0 gives
        // dragTime ≤ 0, so the method returns 0 without seeking.
        long dragTime = (long) (totalTime * percent);

        if (dragTime <= 0) {
            return res;
        }

        //返回该文件总帧数
        int totalFrame = Player.getInstance().getFileTotalFrames(playerPort);
        //用户选取的帧返回值
        int selectedFrame = (int) (totalFrame * percent);
        //设置当前已解码的图像帧数
        boolean flag = Player.getInstance().setCurrentFrameNum(playerPort, selectedFrame);
        if (!flag) {
            int errorCode = Player.getInstance().getLastError(playerPort);
            String err = "MediaPlayer setCurrentFrameNum fail! " + "playerPort=" + playerPort + "setCurrentFrameNum() ErrorCode=" + errorCode;
            LogUtil.error(err);
            return errorCode;
        }

        res = 1;
        return res;
    }

    /**
     * 功能：获取当前视频的播放时长
     */
    public int getPlayedTime2(int playerPort) {
        if (-1 == playerPort) {
            LogUtil.info("Current PlayerPort is -1, getPlayedTime invalid!");
            return -1;
        }
        return Player.getInstance().getPlayedTime(playerPort);
    }

    /**
     * Required by PlayerFileRefCB; playVideo registers this instance for it, and the index-done
     * notification does nothing here.
     */
    @Override
    public void onFileRefDone(int playerPort) {
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        this.surfaceHolder = null;
        this.surfaceTexture = surfaceTexture;
    }

    public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        this.surfaceTexture = null;
        this.surfaceHolder = surfaceHolder;
    }

    public void setPlayConfig(PlayConfig playConfig) {
        this.playConfig = playConfig;
    }

    public void setPlayStatusCallback(PlayCallback.PlayStatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }
}
