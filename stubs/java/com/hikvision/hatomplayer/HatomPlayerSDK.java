/*
 * Stand-in for the video player SDK (HatomPlayer), which can't be had here: only the members the
 * app calls. No video is decoded.
 */
package com.hikvision.hatomplayer;

import android.app.Application;

import com.hikvision.hatomplayer.util.LogUtil;

public class HatomPlayerSDK {

    private HatomPlayerSDK() {
    }

    /**
     * Nothing to set up: the stand-in has no decoder and no licence to check.
     */
    public static void init(Application application, String appKey, boolean printLog) {
        LogUtil.info("HatomPlayerSDK stand-in: no video is decoded");
    }
}
