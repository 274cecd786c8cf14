/*
 * Retry button handler that reruns loadData, refreshing the header and re-sending the PUK query.
 */
package com.lanvovia.xjmc.ui.activity.puk;

import android.view.View;

class PukRetryListener implements View.OnClickListener {
    final PUKActivity activity;

    PukRetryListener(PUKActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
