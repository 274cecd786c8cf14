/*
 * Cancel button handler for the logout confirmation dialog; it only dismisses the dialog and
 * leaves the logged-in state untouched.
 */
package com.lanvovia.xjmc.ui.activity.setting;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

/**
 * Dismiss dialog when cancel button is clicked
 */
class DialogCancelListener implements View.OnClickListener {
    final SettingActivity activity;
    private final ConfirmDialog dialog;

    DialogCancelListener(SettingActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
