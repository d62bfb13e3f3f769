/*
 * Thin layer over JPushInterface. Every JPushInterface call that takes a Context is given the
 * application context, and PushMsgHelper passes SEQUENCE wherever a sequence number is required.
 * init and turnOnPush register the local receiver in PushMsgEmitter and turnOffPush unregisters
 * it, so forwarding of notification events follows the service's on/off state. turnOffPush and
 * turnOnPush check isPushStopped first, so each does nothing when the service is already in the
 * requested state.
 */
package com.app.push;

import android.app.Notification;
import android.content.Context;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 消息管理
 */
public class PushMsgManager {
    /**
     * 推送序列号
     */
    public static final int SEQUENCE = 1;

    /**
     * 初始化
     */
    public static void init(Context context) {
        //关闭调试日志
        JPushInterface.setDebugMode(false);
        //初始化推送服务
        JPushInterface.init(context.getApplicationContext());
        //注册消息监听
        PushMsgEmitter.registerReceiver(context);
    }

    /**
     * 配置消息通知
     */
    public static void configNotify(Context context, int icon) {
        // SEQUENCE also serves as the builder id here. Flags and defaults are bitmasks combined
        // with OR, so each setting can be added or removed on its own.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        //指定通知的图标
        builder.statusBarDrawable = icon;
        //点击后自动清除，并闪烁指示灯
        builder.notificationFlags = Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_AUTO_CANCEL;
        //默认声音、震动和指示灯
        builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS;
        //激活通知构建器
        JPushInterface.setPushNotificationBuilder(SEQUENCE, builder);
    }

    /**
     * 注册消息回调
     */
    public static void onNotify(PushMsgEmitter.Notify notify) {
        PushMsgEmitter.onMessage(notify);
    }

    /**
     * 设置别名
     */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.setAlias(context.getApplicationContext(), sequence, alias);
    }

    /**
     * 删除别名
     */
    public static void deleteAlias(Context context, int sequence) {
        JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
    }

    /**
     * 获取别名
     */
    public static void getAlias(Context context, int sequence) {
        // Returns nothing to the caller, so any alias value has to come back through the SDK's
        // receiver callbacks.
        JPushInterface.getAlias(context.getApplicationContext(), sequence);
    }

    /**
     * 设置标签
     */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.setTags(context.getApplicationContext(), sequence, tags);
    }

    /**
     * 设置标签
     */
    public static void setTags(Context context, int sequence, String... tags) {
        // A null or empty list returns without touching the service, so only cleanTags removes
        // every tag. Duplicates collapse in the HashSet, e.g. a, b, a sends {a, b}.
        if (tags == null || tags.length == 0) return;
        Set<String> tagSet = new HashSet<>();
        Collections.addAll(tagSet, tags);
        setTags(context, sequence, tagSet);
    }

    /**
     * 增加标签
     */
    public static void addTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.addTags(context.getApplicationContext(), sequence, tags);
    }

    /**
     * 删除标签
     */
    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.deleteTags(context.getApplicationContext(), sequence, tags);
    }

    /**
     * 删除所有标签
     */
    public static void cleanTags(Context context, int sequence) {
        JPushInterface.cleanTags(context.getApplicationContext(), sequence);
    }

    /**
     * 获取所有标签
     */
    public static void getAllTags(Context context, int sequence) {
        JPushInterface.getAllTags(context.getApplicationContext(), sequence);
    }

    /**
     * 检查标签绑定
     */
    public static void checkTagBindState(Context context, int sequence, String tag) {
        JPushInterface.checkTagBindState(context.getApplicationContext(), sequence, tag);
    }

    /**
     * 停止推送服务
     */
    public static void turnOffPush(Context context) {
        // The local receiver is removed before the service stops, so notifications that still
        // reach PushMsgReceiver afterwards are broadcast to no one.
        if (isPushStopped(context)) return;
        PushMsgEmitter.unregisterReceiver();
        JPushInterface.stopPush(context.getApplicationContext());
    }

    /**
     * 恢复推送服务
     */
    public static void turnOnPush(Context context) {
        // The receiver is registered again only when resuming from a stopped state; a running
        // service keeps its existing registration.
        if (!isPushStopped(context)) return;
        PushMsgEmitter.registerReceiver(context);
        JPushInterface.resumePush(context.getApplicationContext());
    }

    /**
     * 推送开关
     */
    public static void turnPush(Context context, boolean isStop) {
        // PushMsgHelper.setPushTurn passes its cached flag here, so true stops the service and
        // false resumes it.
        if (isStop) {
            turnOffPush(context);
        } else {
            turnOnPush(context);
        }
    }

    /**
     * 检查推送状态
     */
    public static boolean isPushStopped(Context context) {
        return JPushInterface.isPushStopped(context.getApplicationContext());
    }
}
