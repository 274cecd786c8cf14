/*
 * Closes HomeActivity's exit dialog when the dialog's negative button is tapped.
 */
package com.lanvovia.xjmc.ui.activity.home;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DismissClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
    }
}
