/*
 * Retry button handler that re-sends the recharge history query through requestRecords with the
 * refresh flag set.
 */
package com.lanvovia.xjmc.ui.activity.payrecords;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final RechargeRecordsActivity activity;

    RetryClickListener(RechargeRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	activity.requestRecords(true);
    }
}
