/*
 * Dismisses the loading dialog first and only then calls onActionClick, so the follow-up action
 * starts after the dialog is gone.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框
 *
 */
class ChoosedMultiDismissLoadListener implements View.OnClickListener {

    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiDismissLoadListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.onActionClick();
    }
}
