/*
 * Shows a grouped video preview screen whose window group adapter handles the layout mode, window
 * selection and control view, while this activity connects buttons and clicks to it. onStop clears
 * each window's visible hint to halt preview, and onRestart asks the adapter to reload its current
 * page and mode.
 */
package com.hikvision.open.app.ui.preview

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.hikvision.open.app.utils.inflate
import com.hikvision.open.app.widget.window.WindowGroupAdapter
import hik.sdk.demo.R
import hik.sdk.demo.databinding.ActivityPreviewBinding

class PreviewActivity : androidx.appcompat.app.AppCompatActivity() {

    // ViewBinding
    private val viewBinding: ActivityPreviewBinding by inflate()

    // 分组窗口帮助类
    private val groupHelper: WindowGroupAdapter by lazy {
        // Resolved on first use, which forces the lazy binding to inflate first if it has not yet.
        viewBinding.windowGroup.windowGroupAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading viewBinding here runs the lazy inflate(), which already sets this same root as
        // the content view.
        setContentView(viewBinding.root)
        initTitle()
        initWindowGroup()
    }

    /**
     * 初始化视图
     */
    private fun initTitle() {
        viewBinding.backImage.setOnClickListener {
            finish()
        }
        viewBinding.modeOneButton.setOnClickListener {
            groupHelper.setWindowMode(1)
        }
        viewBinding.modeFourButton.setOnClickListener {
            groupHelper.setWindowMode(2)
        }
    }

    /**
     * 初始化窗口分组
     */
    private fun initWindowGroup() {
        // 默认选中第一个窗口
        viewBinding.windowGroup.selectedCurrFirstWindow()
        // 为窗口添加单击监听
        groupHelper.windowItemStructAllList.forEach{
            it.setOnSingleClickListener{
                // Only a click on the window that was already selected toggles the overlay; a
                // click that moves selection from one index to another leaves the overlay as it
                // is.
                beforeIndex, afterIndex ->
                if (beforeIndex == afterIndex) {
                    // 操作窗口
                    if (viewBinding.autoHideView.isVisible) {
                        viewBinding.autoHideView.hide()
                    } else {
                        viewBinding.autoHideView.show()
                    }
                }
            }
        }
        // The control view gets the same adapter instance this activity uses.
        viewBinding.previewControlView.setWindowGroupHelper(groupHelper)
    }


    /**
     * 当横竖屏发生切换时
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutViews()
    }

    /**
     * 切换横竖屏
     */
    private fun layoutViews() {
        // Portrait shows the title group and status bar, while landscape hides both; each
        // orientation also sets its own window group background color.
        if (ScreenUtils.isPortrait()) {
            // 切换竖屏
            viewBinding.titleGroup.visibility = View.VISIBLE
            viewBinding.windowGroup.setBackgroundResource(R.color.portrait_windowgroup_bg)
            BarUtils.setStatusBarVisibility(this, true)
        } else {
            // 切换横屏
            viewBinding.titleGroup.visibility = View.GONE
            viewBinding.windowGroup.setBackgroundResource(R.color.land_windowgroup_bg)
            BarUtils.setStatusBarVisibility(this, false)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // 恢复分组预览
        groupHelper.setPageChangeEvent(groupHelper.currentPage, groupHelper.windowMode)
    }

    override fun onStop() {
        super.onStop()
        // 当窗口进入后台时，需要停止视频预览
        groupHelper.windowItemStructAllList.forEach {
            // 停止预览视频
            if (it.userVisibleHint) {
                it.userVisibleHint = false
            }
        }
    }
}
