/*
 * Forwards every broadcast it receives to the message center activity's fetchMessages; which
 * intents reach it depends on the filter used when it is registered.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息中心的刷新Receiver。
 */
class MsgRefreshReceiver extends BroadcastReceiver {

    final MsgCenterActivity activity;

    MsgRefreshReceiver(MsgCenterActivity msgCenterActivity) {
        activity = msgCenterActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 从数据库中再次加载数据。
        activity.fetchMessages();
    }
}
