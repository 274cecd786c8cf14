/*
 * Closes the activity's loadingDialog on click and nothing else; the activity stays open, unlike
 * with the cancel listener.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框
 *
 */
class ChoosedMultiDismissListener implements View.OnClickListener {

    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiDismissListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
