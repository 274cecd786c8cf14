/*
 * Close-button handler for the checker's dialog: it dismisses whatever dialog the checker last
 * stored, so showDialog must have set that field first.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.login;

import android.view.View;

import com.lanvovia.xjmc.utils.DialogUtils;

class LoginDialogClickListener implements View.OnClickListener {
    final InfoChecker loginGuard;

    LoginDialogClickListener(InfoChecker paramInfoChecker) {
        this.loginGuard = paramInfoChecker;
    }

    @Override
    public void onClick(View paramView) {
        DialogUtils.dismissDialog(this.loginGuard.dialog);
    }
}
