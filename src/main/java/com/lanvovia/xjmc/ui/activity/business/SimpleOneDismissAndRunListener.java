/*
 * Closes the dialog, then calls showDelayedReload on the activity, so the delayed reload starts
 * only after the dialog is gone.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框
 *
 */
class SimpleOneDismissAndRunListener implements View.OnClickListener {

    final SimpleOneBusinessActivity activity;

    SimpleOneDismissAndRunListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.showDelayedReload();
    }
}
