/*
 * On click, closes the activity's loading dialog first and then calls showProgress, so the dialog
 * is gone before progress starts.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

class DismissAndRefreshClickListener implements View.OnClickListener {

    final GoToneBusinessActivity activity;

    DismissAndRefreshClickListener(GoToneBusinessActivity goToneBusinessActivity) {
        activity = goToneBusinessActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
        activity.showProgress();
    }
}
