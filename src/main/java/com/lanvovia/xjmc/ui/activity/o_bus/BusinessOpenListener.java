/*
 * Click listener for the open button; it hands control to openSavedRecord, which dispatches a
 * stored business record if one exists.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.view.View;

class BusinessOpenListener implements View.OnClickListener {
    final HasOpenedBusinessActivity activity;

    BusinessOpenListener(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openSavedRecord();
    }
}
