/*
 * Shows the start screen, whose two buttons open the preview and playback screens.
 */
package com.hikvision.open.app.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hikvision.open.app.ui.playback.PlaybackActivity
import com.hikvision.open.app.ui.preview.PreviewActivity
import hik.sdk.demo.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    /**
     * The lazy binding inflates the layout and sets it as content on first access. Touching it in
     * onCreate is what puts the screen up, since nothing else here calls setContentView.
     */
    private val viewBinding: ActivityMainBinding by lazy {
        ActivityMainBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.previewButton.setOnClickListener {
            startActivity(Intent(this, PreviewActivity::class.java))
        }
        viewBinding.playbackButton.setOnClickListener {
            startActivity(Intent(this, PlaybackActivity::class.java))
        }
    }
}
