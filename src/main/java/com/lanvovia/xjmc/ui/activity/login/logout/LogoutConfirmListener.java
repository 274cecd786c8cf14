/*
 * Click handler for the logout dialog's confirm button. It closes the dialog and then starts the
 * logout request through LogoutManager.doLogout.
 */
package com.lanvovia.xjmc.ui.activity.login.logout;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class LogoutConfirmListener implements View.OnClickListener {
    final LogoutManager manager;
    private final ConfirmDialog dialog;

    LogoutConfirmListener(LogoutManager manager,ConfirmDialog dialog){
        this.manager=manager;
        this.dialog=dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
        manager.doLogout();
    }
}
