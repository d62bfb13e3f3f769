/*
 * Relays push notification events inside the app through LocalBroadcastManager. sendMessage packs
 * title, content, extras and an Operate ordinal into one broadcast action, and LocalReceiver
 * unpacks it and calls the Notify stored by onMessage. The receiver, its manager and the callback
 * are static; registerReceiver first drops the earlier receiver, so this class keeps at most one
 * registration. Broadcasts arrive only after registerReceiver has run, and events received while
 * no Notify is set are logged and dropped.
 */
package com.app.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.Logger;

/**
 * 消息发送器
 */
public class PushMsgEmitter {
    private static final String TAG = "PushMsgEmitter";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_CONTENT = "EXTRA_CONTENT";
    private static final String EXTRA_EXTRAS = "EXTRA_EXTRAS";
    private static final String EXTRA_OPERATE = "EXTRA_OPERATE";
    private static Notify pushNotify;
    private static final String ACTION_PUSH_MESSAGE = "com.app.push.action.push.message";
    private static LocalBroadcastManager localBroadcastManager;
    private static LocalReceiver localReceiver;

    public enum Operate {MESSAGE, CLICK}

    public interface Notify {
        void onMessage(String title, String content, String extras);

        void onClickMessage(String title, String content, String extras);
    }

    /**
     * 发送消息
     */
    static void sendMessage(Context context, String title, String content, String extras, Operate operate) {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(ACTION_PUSH_MESSAGE);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_EXTRAS, extras);
        // The enum travels as its ordinal, so reordering Operate changes what each number means;
        // with the current order MESSAGE is 0 and CLICK is 1.
        intent.putExtra(EXTRA_OPERATE, operate.ordinal());
        broadcastManager.sendBroadcast(intent);
    }

    /**
     * 注册本地消息监听器
     */
    static void registerReceiver(Context context) {
        // Removing the previous receiver first keeps repeated registration from delivering each
        // broadcast more than once.
        unregisterReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        localReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PUSH_MESSAGE);
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
        Logger.d(TAG, "消息推送-本地广播已注册");
    }

    /**
     * 取消注册本地消息监听器
     */
    static void unregisterReceiver() {
        // Does nothing until registerReceiver has run at least once.
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
            Logger.d(TAG, "消息推送-本地广播已注销");
        }
    }

    /**
     * 设置消息回调接口
     */
    public static void onMessage(Notify notify) {
        // Replaces any earlier callback; passing null lets the receiver keep logging messages
        // without delivering them.
        pushNotify = notify;
    }

    /**
     * 本地消息监听器
     */
    public static class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            //消息推送
            if (ACTION_PUSH_MESSAGE.equals(action)) {
                String title = intent.getStringExtra(EXTRA_TITLE);
                String content = intent.getStringExtra(EXTRA_CONTENT);
                String extras = intent.getStringExtra(EXTRA_EXTRAS);
                // A missing operate extra reads as 0, the MESSAGE ordinal; a number that matches
                // neither constant is ignored.
                int operate = intent.getIntExtra(EXTRA_OPERATE, 0);
                Logger.d(TAG, "消息推送-提醒消息");
                Logger.d(TAG, "title:" + title);
                Logger.d(TAG, "content:" + content);
                Logger.d(TAG, "extras:" + extras);
                // Logging happens before this check, so messages that arrive while no callback is
                // set still appear in the log.
                if (pushNotify == null) return;
                if (Operate.MESSAGE.ordinal() == operate) {
                    pushNotify.onMessage(title, content, extras);
                } else if (Operate.CLICK.ordinal() == operate) {
                    pushNotify.onClickMessage(title, content, extras);
                }
            }
        }
    }
}
