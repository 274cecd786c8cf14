/*
 * Negative-button handler for the business confirmation dialog; it only dismisses the dialog the
 * activity currently keeps in loadingDialog.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    DismissListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
