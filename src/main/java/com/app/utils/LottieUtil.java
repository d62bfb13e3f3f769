/*
 * Starts and pauses a looping loading animation on a LottieAnimationView, using a fixed JSON file
 * from assets with its images in the lottie/ asset folder; both methods ignore a null view.
 */
package com.app.utils;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;

public class LottieUtil {

    /**
     * 开启加载动画
     */
    public static void playAnimation(LottieAnimationView lottie) {
        if (lottie == null) return;

        // LottieAnimationView assets下的资源目录名
        lottie.setImageAssetsFolder("lottie/");
        // LottieAnimationView assets下json文件名
        lottie.setAnimation("lottie.json");
        // 重复次数，如果不设置-1，默认只播放一次
        lottie.setRepeatCount(ValueAnimator.INFINITE);
        // 开始动画播放
        lottie.playAnimation();

    }

    /**
     * 停止加载动画
     */
    public static void pauseAnimation(LottieAnimationView lottie) {
        if (lottie == null) return;
        lottie.pauseAnimation();
    }
}
