/*
 * Positive-button listener for the password-reset success dialog: it dismisses the dialog, opens
 * the login screen and then finishes the reset activity, so Back from login does not return to it.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.ui.activity.login.LoginActivity;
import com.lanvovia.xjmc.utils.ConfirmDialog;

class ForgetPwdConfirmListener implements View.OnClickListener {

    final ForgetPwdHandler handler;

    private final ConfirmDialog dialog;

    ForgetPwdConfirmListener(ForgetPwdHandler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //跳转到登录界面
        dialog.dismiss();
        handler.activity.launchActivity(handler.activity, LoginActivity.class);
        handler.activity.finish();
    }

}
