/*
 * Each broadcast it receives makes the HomeActivity that created it refresh its unread message
 * count.
 */
package com.lanvovia.xjmc.ui.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    RefreshReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.refreshMessageCount();
    }
}
