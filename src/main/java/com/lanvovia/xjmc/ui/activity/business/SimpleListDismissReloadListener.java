/*
 * Same steps as SimpleListDismissRefreshListener: the dialog is dismissed first, then the business
 * list is reloaded with true.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框
  *
 */
class SimpleListDismissReloadListener implements View.OnClickListener {

    final SimpleListBusinessActivity activity;

    SimpleListDismissReloadListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.reloadBusiness(true);
    }
}
