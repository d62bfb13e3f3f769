/*
 * Receives callbacks from the push SDK's message receiver and forwards only notification events.
 * An arrived notification becomes an Operate.MESSAGE broadcast and an opened one becomes an
 * Operate.CLICK broadcast through PushMsgEmitter.sendMessage, carrying title, content and extras
 * unchanged. Registration ids, custom messages, button clicks, dismissals, command results and
 * connection changes are ignored, and the result and settings callbacks only defer to the
 * superclass. Forwarded events reach the app's Notify only while PushMsgEmitter's receiver is
 * registered and a callback is set.
 */
package com.app.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.app.Logger;

/**
 * 极光推送接收器
 */
public class PushMsgReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMsgReceiver";

    @Override
    public void onRegister(Context context, String registrationId) {
        //注册ID回调，不处理
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        //自定义消息，不处理
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        // The whole message is logged first, then its fields one by one; extras is passed on as
        // the raw string, without parsing.
        Logger.d(TAG, "[onNotifyMessageArrived] " + message);
        String title = message.notificationTitle;
        String content = message.notificationContent;
        String extras = message.notificationExtras;
        Logger.d(TAG, "[onNotifyMessageArrived] title:" + title);
        Logger.d(TAG, "[onNotifyMessageArrived] content:" + content);
        Logger.d(TAG, "[onNotifyMessageArrived] extras:" + extras);
        // LocalBroadcastManager delivers the broadcast to LocalReceiver later on the main thread,
        // not inside this callback.
        PushMsgEmitter.sendMessage(context, title, content, extras, PushMsgEmitter.Operate.MESSAGE);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Logger.d(TAG, "[onNotifyMessageOpened] " + message);
        String title = message.notificationTitle;
        String content = message.notificationContent;
        String extras = message.notificationExtras;
        Logger.d(TAG, "[onNotifyMessageArrived] title:" + title);
        Logger.d(TAG, "[onNotifyMessageArrived] content:" + content);
        Logger.d(TAG, "[onNotifyMessageArrived] extras:" + extras);
        // Takes the same path as an arrival and differs only in Operate.CLICK, which makes
        // LocalReceiver call onClickMessage instead of onMessage.
        PushMsgEmitter.sendMessage(context, title, content, extras, PushMsgEmitter.Operate.CLICK);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        //通知按钮点击
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        //通知被清除
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        //命令回调
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        //连接状态变化
    }

    /**
     * Outcomes of the tag calls made through PushMsgManager end here and are not passed on to the
     * app.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //标签的操作结果
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        //标签绑定状态的检查结果
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * Outcomes of setAlias, deleteAlias and getAlias are likewise left to the superclass.
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        //别名的操作结果
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        //手机号码绑定结果
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    /**
     * isOn and source are not examined here, so no part of the app's code reacts when
     * notifications are turned off.
     */
    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        //检查通知推送是否可用
        super.onNotificationSettingsCheck(context, isOn, source);
    }
}
