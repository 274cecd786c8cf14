/*
 * Retry listener of the loading layout: reloads the list of whichever tab is checked. Retrying the
 * basic tab also shows the detail panel again; with no tab checked nothing happens.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.view.View;

class RetryLoadListener implements View.OnClickListener {
    final HasOpenedBusinessActivity activity;

    RetryLoadListener(HasOpenedBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.basicRadioButton.isChecked()) {
            activity.detailLayout.setVisibility(View.VISIBLE);
            activity.loadBasicServices();
        } else if (activity.secondRadioButton.isChecked()) {
            activity.loadSecondServices();
        }
    }
}
