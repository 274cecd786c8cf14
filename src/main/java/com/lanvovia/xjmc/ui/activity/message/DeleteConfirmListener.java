/*
 * Handles the clear-messages button by building a confirmation dialog from string resources and
 * wiring its two buttons. OK goes to DeleteOkListener, which starts the deletion, and Cancel goes
 * to DeleteCancelListener, which just closes the dialog.
 */
package com.lanvovia.xjmc.ui.activity.message;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.utils.ConfirmDialog;
import com.lanvovia.xjmc.utils.DialogUtils;

/**
 * 清空消息前弹出确认对话框。
 */
class DeleteConfirmListener implements View.OnClickListener {

    /**
     * DeleteOkListener reads this through its owner reference to start the clearing task.
     */
    final MessageSettingActivity activity;

    DeleteConfirmListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 弹出确认对话框
        final ConfirmDialog dialog = new ConfirmDialog(activity.getString(R.string.msg_delete_all_messages), activity.getString(R.string.dialog_ok_btn), activity.getString(R.string.dialog_cancel_btn));
        dialog.setPositiveListener(new DeleteOkListener(this, dialog));

        dialog.setNegativeListener(new DeleteCancelListener(this, dialog));

        DialogUtils.showConfirmDialog(activity, dialog);
    }
}
