/*
 * Click handler for the logout dialog's cancel button. It only dismisses the dialog, so no logout
 * request is sent.
 */
package com.lanvovia.xjmc.ui.activity.login.logout;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class LogoutCancelListener implements View.OnClickListener {
    final LogoutManager manager;
    private final ConfirmDialog dialog;

    LogoutCancelListener(LogoutManager manager, ConfirmDialog dialog){
        this.manager=manager;
        this.dialog=dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
