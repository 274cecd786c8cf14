/*
 * Identical steps to SimpleOneDismissRefreshListener: dismiss the dialog, then
 * callLoadData(activity, true) to load the screen's data again.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框
  *
 */
class SimpleOneDismissReloadListener implements View.OnClickListener {

    final SimpleOneBusinessActivity activity;

    SimpleOneDismissReloadListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        SimpleOneBusinessActivity.callLoadData(activity, true);
    }
}
