/*
 * Plays a local media file on a TextureView through LocalPlayViewModel and keeps a seek bar and
 * elapsed and total time labels in sync with it. Playback starts once the surface becomes
 * available or when the start image is tapped. The playResult observer reacts to SUCCESS by
 * enabling the controls and starting a 400 ms refresh loop, and to FINISH by stopping the loop and
 * resetting the screen. Dragging the seek bar pauses the loop until the seek is handed to the view
 * model.
 */
package com.hikvision.open.app.ui.local

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.TextureView
import android.view.View
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.hikvision.hatomplayer.PlayCallback
import hik.sdk.demo.databinding.ActivityLocalPlayBinding
import java.text.DecimalFormat

/**
 * 回放界面
 *
 */
class LocalVideoPlayActivity : AppCompatActivity(), TextureView.SurfaceTextureListener {

    companion object {
        /**
         * The intent extra key for the file path; its value must be a String, or the cast in
         * filePath fails on first access.
         */
        const val MEDIA_FILE_PATH = "mediaFilePath"
    }

    private val filePath: String by lazy { intent.extras?.get(MEDIA_FILE_PATH) as String }

    /**
     * The pattern "00" pads to at least two digits, so 5 becomes "05" and 100 stays "100".
     */
    private val format = DecimalFormat("00")

    private val viewBinding: ActivityLocalPlayBinding by lazy {
        ActivityLocalPlayBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    private val viewModel: LocalPlayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        initView()
        initViewModel()
    }


    private fun initView() {
        viewBinding.backImage.setOnClickListener {
            finish()
        }
        viewBinding.textureView.surfaceTextureListener = this

        viewBinding.startImage.setOnClickListener {
            viewBinding.startImage.visibility = View.GONE
            // Uses the view's current SurfaceTexture, which is null if the surface is not yet
            // available.
            viewModel.startPlay(filePath, viewBinding.textureView.surfaceTexture)
        }

        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                viewModel.progress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                viewModel.isSeekBarTouch = true
                // Stops the refresh loop so it does not move the thumb while the user drags it.
                cancelUpdateTime()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                viewModel.isSeekBarTouch = false
                val progress = seekBar.progress
                viewModel.progress = progress
                // Progress is a percentage of fileTotalTime. The loop resumes only when
                // playProgressResult emits.
                viewModel.playByProgress(progress)
            }
        })

        viewBinding.captureButton.setOnClickListener {
            viewModel.capture()
            ToastUtils.showShort("抓拍成功")
        }

        viewBinding.pauseButton.setOnClickListener {
            executePause()
        }

        viewBinding.soundButton.setOnClickListener {
            executeSound()
        }
    }


    private fun initViewModel() {
        viewModel.playProgressResult.observe(this) {
            startUpdateTime()
        }
        viewModel.playResult.observe(this) {
            when (it.status) {
                PlayCallback.Status.SUCCESS -> {
                    viewBinding.seekBar.progress = 0
                    val totalTime = viewModel.totalTime
                    // Clamping to 1 keeps the division in osdTask from dividing by zero. The label
                    // still uses the raw value, so 0 or less shows "00:00".
                    viewModel.fileTotalTime = if (totalTime <= 0) 1 else totalTime
                    viewBinding.rightTimeText.text = getTimeText(totalTime)
                    enableControlView(true)
                    startUpdateTime()
                }

                PlayCallback.Status.FINISH -> {
                    cancelUpdateTime()

                    viewBinding.startImage.visibility = View.VISIBLE
                    viewBinding.leftTimeText.text = "00:00"
                    enableControlView(false)
                }

                else -> {
                }
            }
        }
    }

    private fun enableControlView(enable: Boolean) {
        viewBinding.pauseButton.isEnabled = enable
        viewBinding.captureButton.isEnabled = enable
        viewBinding.soundButton.isEnabled = enable

        if (!enable) {
            // When controls are disabled, the sound button also loses its selected state.
            viewBinding.soundButton.isSelected = enable
        }
    }


    /**
     * Refreshes the seek bar and elapsed time, then reposts itself every 400 ms until
     * cancelUpdateTime removes it. A playTime of -1 or an active drag skips the refresh but keeps
     * the loop running.
     */
    private val osdTask = Runnable {
        val playTime = viewModel.playTime
        if (playTime > -1 && !viewModel.isSeekBarTouch) {
            // For example, a playTime of 30 with a fileTotalTime of 120 gives 30 * 100 / 120 = 25.
            viewBinding.seekBar.progress = (playTime * 100f / viewModel.fileTotalTime).toInt()
            viewBinding.leftTimeText.text = getTimeText(playTime)
        }
        startUpdateTime()
    }


    private fun startUpdateTime() {
        viewBinding.root.postDelayed(osdTask, 400)
    }

    private fun cancelUpdateTime() {
        viewBinding.root.removeCallbacks(osdTask)
    }


    private fun getTimeText(seconds: Long): String {
        // Zero or negative values, including the unclamped total time, show as "00:00".
        if (seconds <= 0) {
            return "00:00"
        }

        // For example, 125 seconds gives 2 minutes and 5 seconds, shown as "02:05".
        val min = seconds / 60
        val sec = seconds % 60
        return "${format.format(min)}:${format.format(sec)}"
    }

    private fun executeSound() {
        if (!viewModel.isSound) {
            // The button state changes only if openAudio reports success, so a failed toggle
            // leaves the UI as it was.
            if (viewModel.openAudio(true)) {
                viewBinding.soundButton.isSelected = true
            }
        } else {
            if (viewModel.openAudio(false)) {
                viewBinding.soundButton.isSelected = false
            }
        }
    }

    private fun executePause() {
        if (!viewModel.isPause) {
            if (viewModel.pause()) {
                // A successful pause stops the time refresh and disables sound until playback
                // resumes.
                cancelUpdateTime()

                viewBinding.pauseButton.isSelected = true
                viewBinding.pauseButton.text = "播放"
                viewBinding.soundButton.isEnabled = false
            }
        } else {
            if (viewModel.resume()) {
                startUpdateTime()

                viewBinding.pauseButton.isSelected = false
                viewBinding.pauseButton.text = "暂停"
                viewBinding.soundButton.isEnabled = true
            }
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Starts playback automatically as soon as the TextureView has a surface.
        viewModel.startPlay(filePath, surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
