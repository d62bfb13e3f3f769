/*
 * Plays back a recorded time window whose bounds come from the launching intent, widened by a
 * margin on both sides, and keeps a seek bar in step with the player. onCreate reads the extras
 * and stores the window in companion fields, both as milliseconds and as formatted strings. It
 * hands the URL to the playback control view and starts playback one second later. Seek bar
 * progress is milliseconds after mStartLong: user seeks call seekPlayback on the current window,
 * and a self-reposting 400 ms task copies the window's osdTime back into the bar. onResume starts
 * that task once, and onStop cancels it and clears each window's visibility hint.
 */
package com.hikvision.open.app.ui.playback

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.hikvision.open.app.model.PlayStatus
import com.hikvision.open.app.model.RecordSegment
import com.hikvision.open.app.ui.preview.PlayWindowView
import com.hikvision.open.app.utils.CalendarUtil
import com.hikvision.open.app.widget.window.WindowGroupAdapter
import hik.sdk.demo.databinding.ActivityPlaybackBinding
import java.util.Calendar

/**
 * 回放入口
 *
 */
class PlaybackActivity : AppCompatActivity() {
    /**
     * The binding comes from calling the generated static inflate(LayoutInflater) by reflection,
     * and the also block sets it as content view on first access, so onCreate's own setContentView
     * sets the same root again.
     */
    private val viewBinding by lazy {
        (ActivityPlaybackBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(null, layoutInflater) as ActivityPlaybackBinding).also {
            setContentView(it.root)
        }
    }

    private val groupHelper: WindowGroupAdapter by lazy { viewBinding.windowGroup.windowGroupAdapter }

    /**
     * Keeps onResume from posting a second polling chain while one is running; onStop cancels the
     * chain and resets this so the next resume starts a fresh one.
     */
    private var hasStartUpdate = false // 是否开始过 startUpdate()

    /**
     * These companion fields outlive any single activity instance; onCreate overwrites all four
     * before anything reads them, so the initial strings are replaced on every launch.
     */
    companion object {
        var beginTime = "2023-07-04T12:00:00.000+08:00"
        var endTime = "2023-07-04T12:20:00.000+08:00"

        var mStartLong: Long = 0
        var mEndLong: Long = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        // The margin defaults to 5000 ms; the "cameraTime" extra is in seconds, so "3" gives 3000,
        // and a non-numeric value throws inside toInt and leaves 5000.
        var cameraTime = 5000
        try {
            intent.getStringExtra("cameraTime")?.let {
                cameraTime = (it.toInt()) * 1000
            }
        } catch (e: java.lang.Exception) {
        }

        // 回放时间段前后各扩展 cameraTime 毫秒
        var startLong = intent.getLongExtra("startTime", 0)
        // Missing extras read as 0; with startTime 1000000, endTime 1060000 and the default
        // margin, the window runs from 995000 to 1065000, 70 seconds.
        startLong = startLong - cameraTime
        var endLong = intent.getLongExtra("endTime", 0)
        endLong = endLong + cameraTime

        // mStartLong is the zero point of the seek bar, and every progress value below is an
        // offset from it in milliseconds.
        mStartLong = startLong
        mEndLong = endLong

        var calendar = Calendar.getInstance()
        calendar.timeInMillis = startLong
        var sTime = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(calendar)
        beginTime = sTime
        calendar.timeInMillis = endLong
        var eTime = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(calendar)
        endTime = eTime

        val playbackControlView = viewBinding.playbackControlView
        // A missing "url" extra (the video main screen's 回放) reads as empty; its start then fails
        // through the player like any other.
        val url: String = intent.getStringExtra("url") ?: ""

        playbackControlView.setPlaybackUrl(url)
        Log.e("tag", viewBinding.playbackControlView.playbackUrl)
        viewBinding.playbackControlView.viewBinding.playbackUrlEdit.setText(
            viewBinding.playbackControlView.playbackUrl
        )
        viewBinding.playbackControlView.visibility = View.GONE
        // By the time this runs, initTimeBarView has already set the bar's range from the same
        // beginTime and endTime.
        Handler().postDelayed(Runnable {
            viewBinding.playbackControlView.startPlayback(beginTime, endTime)
        }, 1000)
        initTimeBarView()
        viewBinding.autoHideView.ivPlay.setOnClickListener {
            // Only 0 counts as playing and leads to pause; any other value resumes, and -1 also
            // shows the play icon and restarts playback from beginTime after 100 ms.
            val result = playbackControlView.isPaused()
            if (result == 0) {
                playbackControlView.pause()
                viewBinding.autoHideView.ivPlay.setImageDrawable(resources.getDrawable(hik.sdk.demo.R.drawable.ic_video_play_f_nor_24))
            } else {
                playbackControlView.resume()
                viewBinding.autoHideView.ivPlay.setImageDrawable(resources.getDrawable(hik.sdk.demo.R.drawable.ic_video_pause_f_nor_24))
                if (result == -1) {
                    viewBinding.autoHideView.ivPlay.setImageDrawable(resources.getDrawable(hik.sdk.demo.R.drawable.ic_video_play_f_nor_24))
                    Handler().postDelayed(Runnable {
                        viewBinding.playbackControlView.startPlayback(beginTime, endTime)
                    }, 100)
                }
            }
        }
    }

    /**
     * 初始化页面各控件及其逻辑
     */
    private fun initView() {
        // 初始化返回按钮
        viewBinding.backImage.setOnClickListener { _: View? ->
            finish()
        }

        // 初始化播放区域
        viewBinding.windowGroup.selectedCurrFirstWindow()
        // Each window toggles the floating menu on a single tap.
        val windowList = groupHelper.windowItemStructAllList
        for (windowItemView in windowList) {
            windowItemView.setOnSingleClickListener { _, _ ->
                if (viewBinding.autoHideView.isVisible) {
                    viewBinding.autoHideView.hide()
                } else {
                    viewBinding.autoHideView.show()
                }
            }
        }

        val playbackControlView = viewBinding.playbackControlView
        // The control view gets the same adapter whose currentWindowItem this activity polls and
        // seeks, so both act on the same windows.
        playbackControlView.windowGroupHelper = groupHelper

        viewBinding.autoHideView.visibility = View.VISIBLE
        viewBinding.autoHideView.setEnableHide(false)
        val layoutParams =
            viewBinding.autoHideView.layoutParams as LinearLayout.LayoutParams
        // Matches the portrait layout in layoutViews without checking orientation; the layout is
        // only recomputed on a configuration change.
        layoutParams.topMargin = SizeUtils.dp2px((0).toFloat())
        viewBinding.autoHideView.layoutParams = layoutParams
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutViews()
    }

    /**
     * 根据横竖屏状态布置各控件
     */
    private fun layoutViews() {
        // 若为竖屏
        if (ScreenUtils.isPortrait()) {
            // 将悬浮菜单显示到底部
            val layoutParams =
                viewBinding.autoHideView.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = SizeUtils.dp2px((0).toFloat())
            viewBinding.autoHideView.layoutParams = layoutParams
            viewBinding.autoHideView.setEnableHide(false)
            // 竖屏状态下显示状态栏和标题栏
            viewBinding.titleGroup.visibility = View.VISIBLE
            viewBinding.windowGroup.setBackgroundResource(hik.sdk.demo.R.color.portrait_windowgroup_bg)
            BarUtils.setStatusBarVisibility(this, true)
        } else {
            // 将悬浮菜单显示到内容区域上方
            val layoutParams =
                viewBinding.autoHideView.layoutParams as LinearLayout.LayoutParams
            // The margin is given in dp and converted to pixels, so the menu is pulled 50 dp
            // upward in landscape.
            layoutParams.topMargin = SizeUtils.dp2px(-50f)
            viewBinding.autoHideView.layoutParams = layoutParams
            viewBinding.autoHideView.setEnableHide(true)
            // 横屏状态下隐藏状态栏和标题栏
            viewBinding.titleGroup.visibility = View.GONE
            viewBinding.windowGroup.setBackgroundResource(hik.sdk.demo.R.color.land_windowgroup_bg)
            BarUtils.setStatusBarVisibility(this, false)
        }
    }

    private fun initTimeBarView() {
        var record = RecordSegment()
        // The bar works in Int milliseconds, so the 70-second example gives a max of 70000; the
        // range fits windows up to about 24.8 days.
        var duration = (mEndLong - mStartLong)
        record.setBeginTime(beginTime)
        record.setEndTime(endTime)
        viewBinding.autoHideView.timeBarView.setMax(duration.toInt())
        viewBinding.autoHideView.timeBarView.setEndTime(endTime)
        viewBinding.autoHideView.timeBarView.setStartTime(beginTime)

        viewBinding.autoHideView.timeBarView.setPaint(
            Paint(),
            Color.parseColor("#cccccc"),
            (28)
        )
        viewBinding.autoHideView.timeBarView.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The value is converted back to absolute time, so progress 30000 with mStartLong
                // 995000 labels 1025000. This fires for user drags and also for setProgress calls
                // from getOSDTimeTask, so the label and icon follow the polled time.
                var cTimeStamp = mStartLong + seekBar!!.progress
                var calendar = Calendar.getInstance()
                calendar.timeInMillis = cTimeStamp
                var cTime = CalendarUtil.calendarToyyyy_MM_dd_T_HH_mm_SSSZ(calendar)
                viewBinding.autoHideView.timeBarView.setCurrentProgressTime(cTime)
                runOnUiThread {
                    val paused = viewBinding.playbackControlView.isPaused()
                    if (paused == -1 || paused == 1) {
                        viewBinding.autoHideView.ivPlay.setImageDrawable(resources.getDrawable(hik.sdk.demo.R.drawable.ic_video_play_f_nor_24))
                    } else {
                        viewBinding.autoHideView.ivPlay.setImageDrawable(resources.getDrawable(hik.sdk.demo.R.drawable.ic_video_pause_f_nor_24))
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Touching the bar resumes playback before the seek position is chosen.
                viewBinding.playbackControlView.resume()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The seek needs a current window that is not IDLE; the cast assumes every window
                // item is a PlayWindowView.
                val windowItem = groupHelper.currentWindowItem ?: return
                if ((windowItem as PlayWindowView).playStatus != PlayStatus.IDLE) {
                    windowItem.seekPlayback(mStartLong + seekBar!!.progress.toLong())
                }
            }
        })
        viewBinding.autoHideView.timeBarView.invalidate()
    }
    override fun onResume() {
        super.onResume()
        if (!hasStartUpdate) {
            hasStartUpdate = true
            startUpdate()
        }
    }

    /**
     * The task reposts itself only while a current window exists; if currentWindowItem is null,
     * the chain stops until the next onStop and onResume pair. An osdTime below 0 leaves the bar
     * unchanged, and osdTime 1010000 with mStartLong 995000 sets progress 15000.
     */
    private val getOSDTimeTask = Runnable {
        groupHelper.currentWindowItem?.let {
            val osdTime: Long = (it as PlayWindowView).osdTime
            Log.e("PlaybackActivity", "osdTime is $osdTime")
            if (osdTime > -1) {
                viewBinding.autoHideView.timeBarView.setProgress((osdTime - mStartLong).toInt())
            }

            startUpdate()
        }
    }

    private fun startUpdate() {
        viewBinding.root.postDelayed(getOSDTimeTask, 400)
    }

    private fun cancelUpdate() {
        viewBinding.root.removeCallbacks(getOSDTimeTask)
    }
    override fun onRestart() {
        super.onRestart()
        // Reapplies the current page and window mode after onStop has cleared the windows'
        // userVisibleHint.
        groupHelper.setPageChangeEvent(groupHelper.currentPage, groupHelper.windowMode)
    }


    override fun onStop() {
        super.onStop()
        cancelUpdate()
        hasStartUpdate = false
        // Polling is cancelled first, then each window that still has userVisibleHint set is
        // switched off.
        for (windowItemView in groupHelper.windowItemStructAllList) {
            if (windowItemView.userVisibleHint) {
                windowItemView.setUserVisibleHint(false)
            }
        }
    }

}
