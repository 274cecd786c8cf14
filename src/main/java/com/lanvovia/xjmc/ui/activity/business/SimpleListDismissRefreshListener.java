/*
 * Closes the dialog and then reloads the business list with reloadBusiness(true), the same call
 * the refresh button makes.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框并刷新
 *
 */
class SimpleListDismissRefreshListener implements View.OnClickListener {

    final SimpleListBusinessActivity activity;

    SimpleListDismissRefreshListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
        activity.reloadBusiness(true);
    }
 
}
