/*
 * Confirm handler for PwdModiAcitvity's dialog. It dismisses the dialog, starts LoginActivity
 * through the activity's launchActivity, then finishes the current activity so it leaves the back
 * stack.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.utils.ConfirmDialog;

class PwdModiToLoginListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final PwdModiAcitvity activity;

    PwdModiToLoginListener(PwdModiAcitvity acitvity, ConfirmDialog dialog) {
        this.activity = acitvity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // 跳转登录
        activity.launchActivity(activity, LoginActivity.class);
        activity.finish();
    }
}
