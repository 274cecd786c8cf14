/*
 * Negative-button listener of the cancel-service dialog: it only dismisses the dialog, so no
 * request is sent and the activity's lists stay as they are.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class CancelDialogListener implements View.OnClickListener {
    final HasOpenedBusinessActivity activity;

    private final ConfirmDialog dialog;

    CancelDialogListener(HasOpenedBusinessActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
