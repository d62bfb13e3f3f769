package com.hikvision.open.app.utils

import android.content.Context
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Where captures and local recordings are written: the app's own external files folder (its
 * internal files folder when there is no external storage), one new file per call named after the
 * current time.
 */
object MyUtils {

    /**
     * 抓图保存路径
     */
    @JvmStatic
    fun getCaptureImagePath(context: Context): String = newFilePath(context, "capture", ".jpg")

    /**
     * 本地录像保存路径
     */
    @JvmStatic
    fun getLocalRecordPath(context: Context): String = newFilePath(context, "record", ".mp4")

    private fun newFilePath(context: Context, folder: String, suffix: String): String {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, folder)
        dir.mkdirs()
        // Names go to the millisecond, so two calls within the same millisecond return the same
        // path.
        val name = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(Date())
        return File(dir, name + suffix).absolutePath
    }
}
