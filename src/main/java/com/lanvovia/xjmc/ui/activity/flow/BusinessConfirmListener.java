/*
 * Positive-button handler for the business confirmation dialog: it closes that dialog and starts
 * the transaction check for the record captured at construction.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

import com.lanvovia.xjmc.db.dao.BusinessRecord;

class BusinessConfirmListener implements View.OnClickListener {
    final HousekeeperActivity activity;
    private final BusinessRecord businessInfo;

    BusinessConfirmListener(HousekeeperActivity activity, BusinessRecord businessInfo) {
        this.activity = activity;
        this.businessInfo = businessInfo;
    }

    @Override
    public void onClick(View v) {
        // At this point loadingDialog holds the confirm dialog, because showBusinessDialog stored
        // it there.
        activity.loadingDialog.dismiss();
        activity.checkBusinessResult(this.businessInfo);
    }
}
