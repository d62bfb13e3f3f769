/*
 * Drives one lazily created HatomPlayer for a live preview, recorded playback and voice talk, and
 * reports results through two LiveData streams. The screen first stores settings such as the
 * surface, the decode flags and the URL. A start method then copies those flags into the shared
 * PlayConfig, attaches the surface, registers this object for status callbacks and sets LOADING.
 * The blocking player calls run on the IO dispatcher. playStatus gates nearly every other command,
 * and only a SUCCESS callback from the player sets it to PLAYING.
 */
package com.hikvision.open.app.ui.preview

import android.graphics.Rect
import android.graphics.SurfaceTexture
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.hikvision.hatomplayer.DefaultHatomPlayer
import com.hikvision.hatomplayer.HatomPlayer
import com.hikvision.hatomplayer.PlayCallback
import com.hikvision.hatomplayer.PlayConfig
import com.hikvision.hatomplayer.core.PlaybackSpeed
import com.hikvision.hatomplayer.core.Quality
import com.hikvision.open.app.model.PlayResult
import com.hikvision.open.app.model.PlayStatus
import com.hikvision.open.app.utils.CalendarUtil
import com.hikvision.open.app.utils.MyUtils
import com.hikvision.open.app.utils.launchOnUI
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Implements both player callback interfaces, so one object receives both stream status and talk
 * status, each with its own LiveData.
 */
class PlayViewModel : ViewModel(), PlayCallback.PlayStatusCallback, PlayCallback.VoiceTalkCallback {

    /**
     * Written only with postValue, so onPlayerStatus can publish from whatever thread the player
     * calls it on.
     */
    private val _previewResult = MutableLiveData<PlayResult>()
    val playResult: LiveData<PlayResult> = _previewResult
    private val _talkResult = MutableLiveData<PlayResult>()
    val talkResult: LiveData<PlayResult> = _talkResult
    /**
     * Both are in milliseconds, because startPlayback feeds them to Calendar.timeInMillis; they
     * are only stored and read back through the getters.
     */
    private var startTime = 0L
    private var endTime = 0L
    private var recordFilePath = ""
    private var playUrl: String = ""
    private var hardDecode = false
    private var smartDetect = false
    /**
     * A single scratch Calendar reused for time formatting; each use sets timeInMillis right
     * before it is read.
     */
    private val formatCalendar = Calendar.getInstance()
    /**
     * Starts at IDLE, becomes LOADING when a start is requested, PLAYING on the first SUCCESS
     * callback, and then STOP or FAIL.
     */
    private var playStatus = PlayStatus.IDLE
    /**
     * Built on first access, so no player exists until a method touches it.
     */
    private val hatomPlayer: HatomPlayer by lazy { DefaultHatomPlayer() }
    /**
     * One shared config object: each start overwrites its fields, and voice talk reuses whatever
     * values the last start left in it.
     */
    private val playConfig = PlayConfig()
    private var surfaceTexture: SurfaceTexture? = null
    private var formatHandle = 0L

    fun setRecordFilePath(recordFilePath: String) {
        this.recordFilePath = recordFilePath
    }

    fun getRecordFilePath() = this.recordFilePath

    fun setSurfaceTexture(surfaceTexture: SurfaceTexture?) {
        this.surfaceTexture = surfaceTexture
    }

    fun getSurfaceTexture() = this.surfaceTexture

    fun setHardDecode(hardDecode: Boolean) {
        this.hardDecode = hardDecode
    }

    fun getHardDecode() = this.hardDecode

    fun setSmartDetect(smartDetect: Boolean) {
        this.smartDetect = smartDetect
    }

    fun getSmartDetect() = this.smartDetect

    fun setPlayUrl(playUrl: String) {
        this.playUrl = playUrl
    }

    fun getPlayUrl() = playUrl

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    fun getStartTime() = this.startTime

    fun setEndTime(endTime: Long) {
        this.endTime = endTime
    }

    fun getEndTime() = this.endTime

    /**
     * 获取播放状态
     */
    fun getPlayStatus() = playStatus

    /**
     * 截图
     */
    fun capture(): String {
        if (playStatus != PlayStatus.PLAYING) {
            return ""
        }
        // Uses the application context from Utils, so no Activity reference is needed to build the
        // path.
        val pictureFilePath = MyUtils.getCaptureImagePath(Utils.getApp())
        hatomPlayer.screenshot(pictureFilePath, "")
        return pictureFilePath
    }

    /**
     * 开始录像
     */
    fun startRecord(): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        val filePath = MyUtils.getLocalRecordPath(Utils.getApp())
        // The player returns 0 on success; only a successful start replaces recordFilePath, so a
        // failed start leaves the previous path in place.
        val ret = hatomPlayer.startRecordAndConvert(filePath) == 0
        if (ret) {
            recordFilePath = filePath
        }
        return ret
    }

    /**
     * 停止录像
     */
    fun stopRecord() {
        // Does nothing unless the stream is PLAYING, the same gate startRecord uses.
        if (playStatus != PlayStatus.PLAYING) {
            return
        }
        hatomPlayer.stopRecord()
    }

    /**
     * 开始预览
     */
    fun startPreview(url: String) {
        playUrl = url
        // The key and watermark are cleared and the flags are copied on every start, so
        // setSmartDetect and setHardDecode must be called before this method to take effect.
        playConfig.secretKey = null
        playConfig.privateData = getSmartDetect()
        playConfig.hardDecode = getHardDecode()
        playConfig.waterConfig = null
        // Passes whatever setSurfaceTexture stored, which may be null.
        hatomPlayer.setSurfaceTexture(surfaceTexture)
        hatomPlayer.setPlayStatusCallback(this)
        // Set synchronously, before the background work, so every PLAYING-gated command is refused
        // until the player reports SUCCESS.
        playStatus = PlayStatus.LOADING
        launchOnUI {
            // The flow runs once; the emitted value is never read, and the empty collect() only
            // triggers it. flowOn moves the config, data-source and start calls onto IO, and catch
            // runs back in the launching scope.
            flow {
                hatomPlayer.setPlayConfig(playConfig)
                hatomPlayer.setDataSource(playUrl, null)
                hatomPlayer.start()
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    // Turns a thrown exception into the same FAILED path a player-reported failure
                    // takes, with code "-1"; onPlayerStatus ignores it if playback was already
                    // stopped.
                    onPlayerStatus(PlayCallback.Status.FAILED, "-1")
                }
                .collect()
        }

    }

    /**
     * 切换码流
     */
    fun changeStream(quality: Quality, url: String) {
        // Same setup as startPreview, except the last step asks the player to change quality on
        // the new URL instead of calling start.
        playUrl = url
        playConfig.secretKey = null
        playConfig.privateData = getSmartDetect()
        playConfig.hardDecode = getHardDecode()
        playConfig.waterConfig = null
        hatomPlayer.setSurfaceTexture(surfaceTexture)
        hatomPlayer.setPlayStatusCallback(this)
        playStatus = PlayStatus.LOADING
        launchOnUI {
            flow {
                hatomPlayer.setPlayConfig(playConfig)
                hatomPlayer.setDataSource(playUrl, null)
                hatomPlayer.changeStream(quality)
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    onPlayerStatus(PlayCallback.Status.FAILED, "-1")
                }
                .collect()
        }
    }

    /**
     * 停止播放
     */
    fun stopPlay() {
        // Makes repeated calls harmless: stopPlay runs from several failure branches in
        // onPlayerStatus, and only the first call reaches the player.
        if (playStatus == PlayStatus.IDLE || playStatus == PlayStatus.STOP) {
            return
        }
        // STOP is set before the background stop runs, so a FAILED callback that arrives during
        // shutdown is dropped by the guard in onPlayerStatus.
        playStatus = PlayStatus.STOP
        launchOnUI {
            flow {
                hatomPlayer.stop()
                emit(Unit)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }
                .collect()
        }
    }

    /**
     * 开启语音对讲
     *
     * @param url 对讲地址
     */
    fun openVoiceTalk(url: String) {
        // Has no playStatus gate, so talk can be opened whether or not video is playing; the
        // outcome arrives in onTalkStatus and is published through talkResult.
        launchOnUI {
            hatomPlayer.setVoiceStatusCallback(this@PlayViewModel)
            withContext(Dispatchers.IO) {
                hatomPlayer.setPlayConfig(playConfig)
                hatomPlayer.setVoiceDataSource(url, null)
                hatomPlayer.startVoiceTalk()
            }
        }
    }

    /**
     * 关闭语音对讲
     */
    fun closeVoiceTalk() {
        launchOnUI {
            withContext(Dispatchers.IO) {
                // Also called from onTalkStatus when talk fails or throws.
                hatomPlayer.stopVoiceTalk()
            }
        }
    }

    /**
     * 开始回放
     *
     * @param url 回放地址
     * @param startTime 回放开始时间
     * @param endTime 回放结束时间
     */
    fun startPlayback(
        url: String,
        startTime: Long,
        endTime: Long
    ) {
        playUrl = url
        this.startTime = startTime
        this.endTime = endTime
        playConfig.secretKey = null
        playConfig.privateData = getSmartDetect()
        playConfig.hardDecode = getHardDecode()
        playConfig.waterConfig = null
        // The player receives the time range as two strings under these keys, both formatted by
        // CalendarUtil from the millisecond arguments.
        val params = hashMapOf<String, String>()
        formatCalendar.timeInMillis = startTime
        params["startTime"] = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(formatCalendar)
        formatCalendar.timeInMillis = endTime
        params["endTime"] = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(formatCalendar)
        hatomPlayer.setSurfaceTexture(surfaceTexture)
        hatomPlayer.setPlayStatusCallback(this)
        playStatus = PlayStatus.LOADING
        launchOnUI {
            flow {
                hatomPlayer.setPlayConfig(playConfig)
                hatomPlayer.setDataSource(playUrl, params)
                hatomPlayer.start()
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    onPlayerStatus(PlayCallback.Status.FAILED, "-1")
                }
                .collect()
        }
    }

    /**
     * （重载）回放
     * @see startPlayback
     */
    fun startPlayback(
        url: String,
        startTime: String,
        endTime: String
    ) {
        // The string overload parses the strings only to fill the stored millisecond fields; the
        // player gets the caller's original strings unchanged.
        playUrl = url
        this.startTime = CalendarUtil.yyyy_MM_dd_T_HH_mm_SSSZToLong(startTime)
        this.endTime = CalendarUtil.yyyy_MM_dd_T_HH_mm_SSSZToLong(endTime)
        playConfig.secretKey = null
        playConfig.privateData = getSmartDetect()
        playConfig.hardDecode = getHardDecode()
        playConfig.waterConfig = null
        val params = hashMapOf<String, String>()
        params["startTime"] = startTime
        params["endTime"] = endTime
        hatomPlayer.setSurfaceTexture(surfaceTexture)
        hatomPlayer.setPlayStatusCallback(this)
        playStatus = PlayStatus.LOADING
        launchOnUI {
            flow {
                hatomPlayer.setPlayConfig(playConfig)
                hatomPlayer.setDataSource(playUrl, params)
                hatomPlayer.start()
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    onPlayerStatus(PlayCallback.Status.FAILED, "-1")
                }
                .collect()
        }
    }

    /**
     * 获取osd时间戳
     */
    fun getOSDTime(): Long {
        // Returns -1 when not PLAYING, so the caller can tell "no timestamp" apart from a real
        // time.
        if (playStatus != PlayStatus.PLAYING) {
            return -1L
        }
        return hatomPlayer.getOSDTime()
    }


    /**
     * 获取当前播放流量总数
     */
    val totalTraffic: Long
        get() {
            // Reports 0 when not PLAYING instead of asking the player.
            if (playStatus != PlayStatus.PLAYING) {
                return 0
            }
            return hatomPlayer.totalTraffic
        }

    /**
     * 【回放】暂停
     */
    fun pause(): Boolean {
        // Returns true once the call is made and does not check the player's result; playStatus
        // stays PLAYING while paused, so the other gated commands still work.
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        hatomPlayer.pause()
        return true
    }

    /**
     * 【回放】恢复
     */
    fun resume(): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        hatomPlayer.resume()
        return true
    }

    /**
     * 【回放】设置播放速度
     */
    fun setPlaybackSpeed(speed: PlaybackSpeed) {
        if (playStatus != PlayStatus.PLAYING) {
            return
        }
        hatomPlayer.setPlaybackSpeed(speed)
    }

    /**
     * 【回放】获取播放速度
     */
    fun getPlaybackSpeed(): PlaybackSpeed {
        if (playStatus != PlayStatus.PLAYING) {
            return PlaybackSpeed.NORMAL
        }
        // Falls back to NORMAL if the player returns null.
        return hatomPlayer.playbackSpeed ?: PlaybackSpeed.NORMAL
    }

    /**
     * 【回放】拖动回放
     */
    fun seekPlayback(seekTime: Long) {
        // Only IDLE is rejected, so a seek is still sent while LOADING, after FAIL or after STOP;
        // the time is formatted inside the IO block.
        if (playStatus == PlayStatus.IDLE) {
            return
        }
        launchOnUI {
            flow {
                formatCalendar.timeInMillis = seekTime
                hatomPlayer.seekPlayback(CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(formatCalendar))
                emit(true)
            }.flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                }
                .collect()
        }
    }

    /**
     * 开启电子放大功能
     * 需在播放成功后设置
     *
     * @param original 原始区域
     * @param current 当前区域
     */
    fun openDigitalZoom(
        original: Rect,
        current: Rect
    ): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        // As elsewhere in this class, a player return of 0 counts as success.
        return hatomPlayer.openDigitalZoom(original, current) == 0
    }

    /**
     * 关闭电子放大功能
     */
    fun closeDigitalZoom(): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        return hatomPlayer.closeDigitalZoom() == 0
    }

    /**
     * 开启全景功能
     * 需在播放成功后设置
     */
    fun setFishEyeEnable(isOpen: Boolean): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        // Every fisheye call needs PLAYING; otherwise it returns false without reaching the
        // player.
        return hatomPlayer.setFishEyeEnable(isOpen) == 0
    }

    /**
     * 设置全景模式
     * 需在播放成功后设置
     */
    fun setFishEyeMode(correctType: Int, placeType: Int): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        return hatomPlayer.setFishEyeMode(correctType, placeType) == 0
    }

    /**
     * 设置原始视频PTZ控制参数
     * 适用：全景功能开启后使用
     *
     * @param textureViewWidth  TextureView宽度
     * @param textureViewHeight TextureView高度
     */
    fun setOriginalPTZParam(
        originalX: Float, originalY: Float,
        textureViewWidth: Int, textureViewHeight: Int
    ) {
        if (playStatus != PlayStatus.PLAYING) {
            return
        }
        // Forwards to the player's setOriginalFECParam with the tap point and the view size.
        hatomPlayer.setOriginalFECParam(originalX, originalY, textureViewWidth, textureViewHeight)
    }

    /**
     * 全景功能PTZ控制
     * 适用：全景功能开启后使用
     *
     * @return 是否成功
     */
    fun handleFishEyePTZ(
        isZoom: Boolean, zoom: Float,
        zoom3D: Float, curX: Float, curY: Float
    ): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        // Forwards to the player's handleFishEyeCorrect and maps a return of 0 to true.
        return hatomPlayer.handleFishEyeCorrect(isZoom, zoom, zoom3D, curX, curY) == 0
    }

    /**
     * 打开,关闭声音
     */
    fun enableAudio(isOpen: Boolean): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        // Turns stream audio on or off; like the other toggles, it does nothing before PLAYING.
        return hatomPlayer.enableAudio(isOpen) == 0
    }

    /**
     * 获取当前帧率，未在播放时返回-1
     */
    fun getFrameRate(): Int {
        if (playStatus != PlayStatus.PLAYING) {
            return -1
        }
        // Passes the player's value through unchanged once PLAYING; before that, -1 means no rate.
        return hatomPlayer.getFrameRate()
    }

    /**
     * 设置插帧
     *
     * @param rate 预期的帧率
     */
    fun setExpectedFrameRate(rate: Float): Boolean {
        if (playStatus != PlayStatus.PLAYING) {
            return false
        }
        // Reads the flag stored in the config at the last start, not the hardDecode field, so a
        // setHardDecode call after starting has no effect here.
        if (playConfig.hardDecode) {
            return false
        }
        // 硬件解码下不需要设置解码线程数
        hatomPlayer.setDecodeThreadNum(8)
        // The decoder thread count is set to 8 before the expected rate is requested.
        return hatomPlayer.setExpectedFrameRate(rate) == 0
    }

    /**
     * @param status 当前状态
     * @param errorCode 错误时的错误码
     */
    override fun onPlayerStatus(status: PlayCallback.Status, errorCode: String) {
        // Called by the player, and also by the catch blocks in the start methods; it updates
        // playStatus before posting each result.
        when (status) {
            PlayCallback.Status.SUCCESS -> {
                // The first SUCCESS moves to PLAYING and posts a plain success. A later SUCCESS
                // while already playing posts success with networkTipsType "1", so the screen can
                // tell a repeat success from the first.
                if (playStatus != PlayStatus.PLAYING) {
                    playStatus = PlayStatus.PLAYING
                    _previewResult.postValue(
                        PlayResult(
                            status = PlayCallback.Status.SUCCESS
                        )
                    )
                } else {
                    _previewResult.postValue(
                        PlayResult(
                            status = PlayCallback.Status.SUCCESS,
                            networkTipsType = "1"
                        )
                    )
                }

            }
            PlayCallback.Status.FAILED -> {
                // A FAILED that arrives before any start or after a stop is ignored; the EXCEPTION
                // branch has no such guard.
                if (playStatus == PlayStatus.IDLE || playStatus == PlayStatus.STOP) {
                    return
                }
                // stopPlay sets STOP and starts the player stop, then the status is replaced with
                // FAIL so the screen can tell a failure from a normal end.
                stopPlay()
                playStatus = PlayStatus.FAIL
                _previewResult.postValue(
                    PlayResult(
                        status = PlayCallback.Status.FAILED,
                        errorCode = errorCode
                    )
                )
            }
            // The player's EXCEPTION is published as FAILED together with its error code.
            PlayCallback.Status.EXCEPTION -> {
                stopPlay()
                playStatus = PlayStatus.FAIL
                _previewResult.postValue(
                    PlayResult(
                        status = PlayCallback.Status.FAILED,
                        errorCode = errorCode
                    )
                )
            }
            // End of stream: the player is stopped, status is left at STOP and FINISH is posted.
            PlayCallback.Status.FINISH -> {
                stopPlay()
                playStatus = PlayStatus.STOP
                _previewResult.postValue(
                    PlayResult(
                        status = PlayCallback.Status.FINISH
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * @param status 当前状态
     * @param errorCode 错误时的错误码
     */
    override fun onTalkStatus(status: PlayCallback.Status, errorCode: String) {
        // Talk results never change playStatus; they only feed talkResult.
        when (status) {
            PlayCallback.Status.SUCCESS -> {
                _talkResult.postValue(
                    PlayResult(
                        status = PlayCallback.Status.SUCCESS
                    )
                )
            }

            PlayCallback.Status.FAILED -> {
                closeVoiceTalk()
                    // Talk is closed first, then FAILED is posted with the player's error code.
                    _talkResult.postValue(
                        PlayResult(
                            status = PlayCallback.Status.FAILED,
                            errorCode = errorCode
                        )
                    )
            }
            // Unlike the video path, the talk EXCEPTION keeps its own status in the posted result
            // instead of being mapped to FAILED.
            PlayCallback.Status.EXCEPTION -> {
                closeVoiceTalk()
                _talkResult.postValue(
                    PlayResult(
                        status = PlayCallback.Status.EXCEPTION,
                        errorCode = errorCode
                    )
                )
            }
            else -> {
            }
        }
    }
}
