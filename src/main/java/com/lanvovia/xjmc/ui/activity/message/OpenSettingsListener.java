/*
 * Title-bar button handler for the message center that, when tapped, opens MessageSettingActivity
 * with an explicit intent started from the current activity.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.content.Intent;
import android.view.View;

import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class OpenSettingsListener implements TitleButtonListener {

    final MsgCenterActivity activity;

    OpenSettingsListener(MsgCenterActivity msgCenterActivity) {
        activity = msgCenterActivity;
    }

    @Override
    public void doTitleBtnEvent(View view) {
        activity.startActivity(new Intent(activity, MessageSettingActivity.class));
    }
}
