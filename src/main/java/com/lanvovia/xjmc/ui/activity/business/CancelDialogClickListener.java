/*
 * On click, closes the activity's loading dialog and changes nothing else on the screen.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final GoToneBusinessActivity activity;

    CancelDialogClickListener(GoToneBusinessActivity goToneBusinessActivity) {
        activity = goToneBusinessActivity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
