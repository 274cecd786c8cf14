/*
 * On click, only closes the activity's loading dialog, the same as the cancel listener, with no
 * refresh afterwards.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final GoToneBusinessActivity activity;

    DismissDialogClickListener(GoToneBusinessActivity goToneBusinessActivity) {
        activity = goToneBusinessActivity;
    }

    @Override
    public void onClick(View v) {

        activity.loadingDialog.dismiss();
    }
}
