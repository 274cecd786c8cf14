/*
 * Closes the list activity's shared dialog on click without reloading or leaving the screen.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框
 *
 */
class SimpleListCancelListener implements View.OnClickListener {

    final SimpleListBusinessActivity activity;

    SimpleListCancelListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }

}
