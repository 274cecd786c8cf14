/*
 * Dismisses the loading dialog, then ends the activity with result code 204, which the calling
 * activity receives in onActivityResult.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 关闭对话框并返回
 *
 */
class ChoosedMultiCancelListener implements View.OnClickListener {

    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiCancelListener(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.setResult(204);
        activity.finish();

    }

}
