/*
 * Broadcast receiver that rebuilds the message detail views by calling the activity's initViews
 * whenever a broadcast reaches it; which broadcasts arrive depends on how it is registered.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 消息详情的刷新Receiver。
 */
class DetailRefreshReceiver extends BroadcastReceiver {

    final MsgCenterDetailActivity activity;

    DetailRefreshReceiver(MsgCenterDetailActivity msgCenterDetailActivity) {
        activity = msgCenterDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.initViews();

    }
}
