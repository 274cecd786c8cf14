/*
 * Negative-button handler for the clear-all confirmation dialog; a tap only dismisses the dialog,
 * so no messages are deleted.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class DeleteCancelListener implements View.OnClickListener {

    final DeleteConfirmListener owner;
    private final ConfirmDialog dialog;

    DeleteCancelListener(DeleteConfirmListener confirmListener, ConfirmDialog confirmDialog) {
        owner = confirmListener;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
