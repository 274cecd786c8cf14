/*
 * Click listener that closes the message center activity it was given by calling finish on it when
 * the bound view is tapped.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final MsgCenterActivity activity;

    BackClickListener(MsgCenterActivity msgCenterActivity) {
        activity = msgCenterActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
