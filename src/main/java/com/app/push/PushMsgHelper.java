/*
 * Coordinates push setup on top of PushMsgManager and keeps the user's choices in default
 * SharedPreferences through Cache. start runs init, configNotify and registerNotify in that order.
 * init starts the push service and then reapplies the stored on/off flag, tag and alias, so the
 * stored settings take effect each time it runs. setPushTurn, setPushTag and setPushAlia change
 * the service first, then cache the value and log whether the service reports stopped. releasePush
 * stops the service and forgets tag and alias but keeps the on/off flag.
 */
package com.app.push;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.app.Logger;

/**
 * 消息辅助类
 */
public class PushMsgHelper {
    private static final String TAG = "MsgHelper";

    /**
     * 初始化信息推送
     */
    public static void start(Context context, PushMsgEmitter.Notify notify) {
        Logger.d("-->NotifyService【开始监听极光推送】");
        //初始化推送服务
        init(context);
        //配置消息通知
        configNotify(context, R.drawable.push_notify_icon);
        //注册消息回调
        registerNotify(context, notify);
    }

    /**
     * 初始化推送服务
     */
    public static void init(Context context) {
        //初始化推送服务
        PushMsgManager.init(context);
        // A missing flag reads as false, so a fresh install ends with push running, resumed if the
        // service had been stopped.
        boolean isStop = Cache.findLocalTurn(context);
        //设置推送开关
        setPushTurn(context, isStop);
    }

    /**
     * 配置消息通知
     */
    public static void configNotify(Context context, int icon) {
        PushMsgManager.configNotify(context, icon);
    }

    /**
     * 注册消息回调
     */
    public static void registerNotify(Context context, PushMsgEmitter.Notify notify) {
        try {
            // A failure to start text-to-speech is printed and ignored, so the callback below is
            // still registered.
            TTSUtil.getInstance().init(context);//初始化文字转语音
        } catch (Exception e) {
            e.printStackTrace();
        }
        PushMsgManager.onNotify(notify);
    }

    /**
     * 取消消息回调
     */
    public static void unRegisterNotify() {
        // There is no try/catch here; if cancelling text-to-speech throws, the callback below
        // stays registered.
        TTSUtil.getInstance().cancel();//取消文字转语音
        PushMsgManager.onNotify(null);
    }

    /**
     * 设置推送开关
     */
    public static void setPushTurn(Context context, boolean isStop) {
        // The service is switched before the flag is cached, and the cached tag and alias are then
        // sent again. When nothing is cached they read as empty strings, which clears all tags and
        // deletes the alias on the service.
        PushMsgManager.turnPush(context, isStop);
        Cache.cacheLocalTurn(context, isStop);
        String tag = Cache.findLocalTag(context);
        String alia = Cache.findLocalAlia(context);
        setPushTag(context, tag);
        setPushAlia(context, alia);
        printLog(context, KEY_CACHE_TURN, String.valueOf(isStop));
    }

    /**
     * 设置推送标签
     */
    public static void setPushTag(Context context, String tag) {
        // A null or empty tag clears every tag on the service and the cached one. Otherwise this
        // single tag is sent through setTags and cached.
        if (!TextUtils.isEmpty(tag)) {
            PushMsgManager.setTags(context, PushMsgManager.SEQUENCE, tag);
            Cache.cacheLocalTag(context, tag);
        } else {
            PushMsgManager.cleanTags(context, PushMsgManager.SEQUENCE);
            Cache.removeLocalTag(context);
        }
        printLog(context, KEY_CACHE_TAG, tag);
    }

    /**
     * 设置推送别名
     */
    public static void setPushAlia(Context context, String alia) {
        if (!TextUtils.isEmpty(alia)) {
            // Hyphens are removed only in the copy sent to the service, while the cache keeps the
            // original. For example, ab-12-cd is set as ab12cd but stored as ab-12-cd, and the
            // next setPushTurn strips it again.
            PushMsgManager.setAlias(context, PushMsgManager.SEQUENCE, alia.replaceAll("-", ""));
            Cache.cacheLocalAlia(context, alia);
        } else {
            PushMsgManager.deleteAlias(context, PushMsgManager.SEQUENCE);
            Cache.removeLocalAlia(context);
        }
        // Logs the stripped alias; the value is null only when alia itself is null.
        printLog(context, KEY_CACHE_TALIA, alia == null ? null : alia.replaceAll("-", ""));
    }

    /**
     * 释放资源
     */
    public static void releasePush(Context context) {
        // turnOffPush does nothing when the service already reports stopped, but tag and alias are
        // removed from the cache either way. The on/off flag stays, so the next init applies it
        // again.
        PushMsgManager.turnOffPush(context);
        Cache.removeLocalAlia(context);
        Cache.removeLocalTag(context);
        printLog(context, KEY_CACHE_TURN, String.valueOf(Cache.findLocalTurn(context)));
        printLog(context, KEY_CACHE_TAG, Cache.findLocalTag(context));
        printLog(context, KEY_CACHE_TALIA, Cache.findLocalAlia(context));
    }

    /**
     * 打印输出
     */
    private static void printLog(Context context, String type, String text) {
        // The state shown is read live from the push service rather than from the cached flag, so
        // the two can differ.
        Logger.d(TAG, "极光推送服务已" + (PushMsgManager.isPushStopped(context) ? "[关闭]" : "[启动]") + "\t[" + type + ":" + text + "]");
    }

    /**
     * 缓存处理
     */
    private static final String KEY_CACHE_BATTERY = "KEY_CACHE_BATTERY";
    /**
     * These keys share the app's default SharedPreferences with any other entries stored there.
     */
    private static final String KEY_CACHE_TURN = "KEY_CACHE_TURN";
    private static final String KEY_CACHE_TAG = "KEY_CACHE_TAG";
    private static final String KEY_CACHE_TALIA = "KEY_CACHE_TALIA";

    /**
     * Writes use apply(), which updates the in-memory values at once and saves to disk in the
     * background, so a read right after a write already sees the new value.
     */
    public static class Cache {

        /**
         * 缓存电池标签
         */
        public static void cacheBatteryTag(Context context, boolean ignore) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_CACHE_BATTERY, ignore).apply();
        }

        /**
         * 缓存本地消息-推送开关
         */
        public static void cacheLocalTurn(Context context, boolean isStop) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_CACHE_TURN, isStop).apply();
        }

        /**
         * 缓存本地消息-推送标签
         */
        public static void cacheLocalTag(Context context, String tag) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_CACHE_TAG, tag).apply();
        }

        /**
         * 缓存本地消息-推送别名
         */
        public static void cacheLocalAlia(Context context, String alia) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString(KEY_CACHE_TALIA, alia).apply();
        }

        /**
         * 读取电池标签
         */
        public static boolean findBatteryTag(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_CACHE_BATTERY, false);
        }

        /**
         * 读取本地消息-推送开关
         */
        public static boolean findLocalTurn(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_CACHE_TURN, false);
        }

        /**
         * 读取本地消息-推送标签
         */
        public static String findLocalTag(Context context) {
            // An absent tag or alias reads as an empty string, which setPushTag and setPushAlia
            // treat as a request to clear it on the service.
            return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CACHE_TAG, "");
        }

        /**
         * 读取本地消息-推送别名
         */
        public static String findLocalAlia(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CACHE_TALIA, "");
        }

        /**
         * 删除本地消息-推送开关
         */
        public static void removeLocalTurn(Context context) {
            // After removal, findLocalTurn returns its default of false.
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_CACHE_TURN).apply();
        }

        /**
         * 删除本地消息-推送标签
         */
        public static void removeLocalTag(Context context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_CACHE_TAG).apply();
        }

        /**
         * 删除本地消息-推送别名
         */
        public static void removeLocalAlia(Context context) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().remove(KEY_CACHE_TALIA).apply();
        }
    }
}
