/*
 * Confirm button handler for the logout dialog; it closes the dialog and hands the logout to
 * LogoutManager.
 */
package com.lanvovia.xjmc.ui.activity.setting;

import android.view.View;

import com.lanvovia.xjmc.ui.activity.login.logout.LogoutManager;
import com.lanvovia.xjmc.utils.ConfirmDialog;

/**
 * Dismiss the dialog and start the logout
 */
class LogoutConfirmListener implements View.OnClickListener  {
    final SettingActivity activity;
    private final ConfirmDialog dialog;

    LogoutConfirmListener(SettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Uses the activity's handler and push client, so this needs initPushService to have run
        // in onCreate first.
        new LogoutManager(this.activity.handler, activity, activity.pushService).doLogout();
    }
}
