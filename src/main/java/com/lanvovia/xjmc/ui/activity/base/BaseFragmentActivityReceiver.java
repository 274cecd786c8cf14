/*
 * Broadcast receiver that rebuilds the activity's side menu through setupMenu each time a
 * broadcast reaches it, which also reopens the cached current tab.
 */
package com.lanvovia.xjmc.ui.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BaseFragmentActivityReceiver extends BroadcastReceiver {

    final BaseFragmentActivity activity;

    BaseFragmentActivityReceiver(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.setupMenu();
    }
}
