/*
 * Positive-button listener of the dialog built by showDialogMessage. Pressing it only dismisses
 * that dialog; any reload that method starts is already under way.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class CloseDialogListener implements View.OnClickListener {
    final HasOpenedBusinessActivity activity;

    private final ConfirmDialog dialog;

    CloseDialogListener(HasOpenedBusinessActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
