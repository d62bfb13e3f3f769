/*
 * Sets up shared helpers: init registers the application with the utility library, gives every
 * default toast a centred dark background with white text, then starts the player SDK with a key
 * and the debug flag.
 */
package com.hikvision.open.app

import android.app.Application
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.hikvision.hatomplayer.HatomPlayerSDK
import hik.sdk.demo.R

class MyApp : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
    }

    companion object {
        fun init(application: Application) {
            Utils.init(application)
            ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0)
                .setBgResource(R.color.black_70)
                .setTextColor(ContextCompat.getColor(application, R.color.white))
            // 配置 appKey
            val appKey = ""
            // Debug builds pass true here, so the SDK learns whether the app was built debuggable.
            HatomPlayerSDK.init(application, appKey, AppUtils.isAppDebug())
        }
    }
}
