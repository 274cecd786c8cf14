/*
 * Dismisses the single-business screen's dialog on click; no request, reload or navigation
 * follows.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框
 *
 */
class SimpleOneCancelListener implements View.OnClickListener {

    final SimpleOneBusinessActivity activity;

    SimpleOneCancelListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
