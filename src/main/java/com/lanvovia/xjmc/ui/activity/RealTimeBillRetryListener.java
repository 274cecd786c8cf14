/*
 * Retries the real-time bill query with argument true when clicked. The clicked view is not read.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class RealTimeBillRetryListener implements View.OnClickListener {
    private final RealTimeBillActivity activity;

    RealTimeBillRetryListener(RealTimeBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryRealTimeBill(true);

    }
}
