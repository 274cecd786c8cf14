/*
 * Click listener that closes the housekeeper activity by calling finish on it; the title bar back
 * button uses it.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HousekeeperActivity activity;

    BackClickListener(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
