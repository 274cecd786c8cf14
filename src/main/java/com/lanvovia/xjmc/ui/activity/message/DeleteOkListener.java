/*
 * Positive-button handler for the clear-all confirmation. It dismisses the dialog first, then
 * starts a new ClearMessagesTask on the activity it reaches through the owning
 * DeleteConfirmListener.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.view.View;

import com.lanvovia.xjmc.utils.ConfirmDialog;

class DeleteOkListener implements View.OnClickListener {

    final DeleteConfirmListener owner;
    private final ConfirmDialog dialog;

    DeleteOkListener(DeleteConfirmListener confirmListener, ConfirmDialog confirmDialog) {
        owner = confirmListener;
        dialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        // 去除对话框
        dialog.dismiss();
        // 执行清空消息的AsyncTask
        new ClearMessagesTask(owner.activity).execute();
    }
}
