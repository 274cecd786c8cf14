/*
 * On the exit dialog's positive button, moves the user to the home screen and closes the dialog,
 * without finishing the activity.
 */
package com.lanvovia.xjmc.ui.activity.home;

import android.view.View;

class GoHomeClickListener implements View.OnClickListener {
    final HomeActivity activity;

    GoHomeClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToLauncher();
        activity.exitDialog.dismiss();
    }
}
