/*
 * Positive button handler of the password-changed dialog. It dismisses the dialog, then sets
 * result 301 before finishing the activity, so the caller receives that code.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class PwdModiSecDialogClickListener implements View.OnClickListener {
    private final ConfirmDialog dialog;
    final PwdModiSecHandler handler;

    PwdModiSecDialogClickListener(PwdModiSecHandler handler, ConfirmDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        handler.activity.setResult(301);
        handler.activity.finish();
    }
}
