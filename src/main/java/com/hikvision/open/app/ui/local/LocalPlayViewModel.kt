/*
 * Plays a local video file through the player library, on a port taken from the Player singleton.
 * Start failures and status callbacks are reported through playResult. playerPort is -1 while
 * nothing plays; startPlay sets it, and a failed start, a FINISH status or onCleared reset it.
 * Capture, sound, pause and resume act on that port and return false while it is -1, and isSound
 * and isPause change only when the library reports success. Seek results go to playProgressResult.
 */
package com.hikvision.open.app.ui.local

import android.graphics.SurfaceTexture
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.hikvision.hatomplayer.PlayCallback
import com.hikvision.hatomplayer.PlayConfig
import com.hikvision.hatomplayer.player.PlayerController
import com.hikvision.open.app.model.PlayResult
import com.hikvision.open.app.utils.MyUtils
import org.MediaPlayer.PlayM4.Player
import java.io.File

/**
 * 本地录像播放：在播放库的一个端口上播放录像文件，时间以秒计。
 */
class LocalPlayViewModel : ViewModel(), PlayCallback.PlayStatusCallback {

    private val _playResult = MutableLiveData<PlayResult>()
    val playResult: LiveData<PlayResult> = _playResult
    private val _playProgressResult = MutableLiveData<Boolean>()
    val playProgressResult: LiveData<Boolean> = _playProgressResult

    private val playerController = PlayerController()
    private var playerPort = -1

    /** 进度条的位置，0 至 100 */
    var progress = 0
    var isSeekBarTouch = false
    /** 用于计算进度的文件总时长（秒），不小于 1 */
    var fileTotalTime = 1L
    var isSound = false
        private set
    var isPause = false
        private set

    /**
     * 文件总时长（秒），未知时不大于 0
     */
    val totalTime: Long
        get() {
            val totalTime = playerController.getTotalTime(playerPort)
            // The library value is divided by 1000 only when it is positive, so 125000 gives 125;
            // zero or negative values are returned unchanged.
            return if (totalTime > 0) totalTime / 1000 else totalTime
        }

    /**
     * 已播放时长（秒），未知时为 -1
     */
    val playTime: Long
        get() = playerController.getPlayedTime2(playerPort).toLong()

    /**
     * 播放录像文件，结果由 playResult 通知
     */
    fun startPlay(filePath: String, surfaceTexture: SurfaceTexture?) {
        if (playerPort != -1) {
            // A new start stops the previous stream first, so the old port is not left playing.
            playerController.stopVideo(playerPort)
        }
        isPause = false
        isSound = false
        playerPort = Player.getInstance().port
        playerController.setSurfaceTexture(surfaceTexture)
        playerController.setPlayConfig(PlayConfig())
        // The callback is set before playVideo, so statuses from the start are delivered.
        playerController.setPlayStatusCallback(this)
        // 成功为 1，否则为播放库的错误码；失败时端口已被释放
        val result = playerController.playVideo(playerPort, filePath)
        if (result != 1) {
            playerPort = -1
            // This uses setValue, so startPlay must be called on the main thread.
            _playResult.value = PlayResult(status = PlayCallback.Status.FAILED, errorCode = result.toString())
        }
    }

    /**
     * 按进度（0 至 100）定位播放
     */
    fun playByProgress(progress: Int) {
        // A progress of 25 becomes 0.25 of the file, and a library result of 1 counts as success.
        _playProgressResult.value = playerController.setPlayTime(playerPort, progress / 100.0) == 1
    }

    /**
     * 抓拍当前画面
     */
    fun capture(): Boolean {
        if (playerPort == -1) {
            return false
        }
        val jpeg = Player.getInstance().getJPEG(playerPort) ?: return false
        // writeBytes replaces any file already at that path.
        File(MyUtils.getCaptureImagePath(Utils.getApp())).writeBytes(jpeg)
        return true
    }

    /**
     * 打开或关闭声音
     */
    fun openAudio(isOpen: Boolean): Boolean {
        if (playerPort == -1) {
            return false
        }
        // stopSound takes no port.
        val result = if (isOpen) Player.getInstance().playSound(playerPort) else Player.getInstance().stopSound()
        if (result) {
            isSound = isOpen
        }
        return result
    }

    fun pause(): Boolean {
        // A second argument of 1 pauses, and resume passes 0.
        if (playerPort == -1 || !Player.getInstance().pause(playerPort, 1)) {
            return false
        }
        isPause = true
        return true
    }

    fun resume(): Boolean {
        if (playerPort == -1 || !Player.getInstance().pause(playerPort, 0)) {
            return false
        }
        isPause = false
        return true
    }

    override fun onPlayerStatus(status: PlayCallback.Status, errorCode: String) {
        if (status == PlayCallback.Status.FINISH) {
            // 播放结束时端口已被释放
            playerPort = -1
            isPause = false
            isSound = false
        }
        // This uses postValue, so the callback may arrive on any thread.
        _playResult.postValue(PlayResult(status = status, errorCode = errorCode))
    }

    override fun onCleared() {
        super.onCleared()
        // The stream is stopped when the ViewModel is destroyed, so the port is not left open.
        if (playerPort != -1) {
            playerController.stopVideo(playerPort)
            playerPort = -1
        }
    }
}
