/*
 * A click opens the order dialog only when the activity has a selected business; otherwise it
 * shows the no_business_selected message instead.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.R;

class SubmitClickListener implements View.OnClickListener {

    final GoToneBusinessActivity activity;

    SubmitClickListener(GoToneBusinessActivity goToneBusinessActivity) {
        activity = goToneBusinessActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedBusiness != null) {
            activity.showOrderDialog();
        } else {
            activity.showToastResource(R.string.no_business_selected);
        }
    }
}
