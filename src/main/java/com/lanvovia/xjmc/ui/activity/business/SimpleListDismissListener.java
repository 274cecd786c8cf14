/*
 * Only dismisses the list activity's dialog, the same action as SimpleListCancelListener, leaving
 * the list as loaded.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框
 *
 */
class SimpleListDismissListener implements View.OnClickListener {

    final SimpleListBusinessActivity activity;

    SimpleListDismissListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
