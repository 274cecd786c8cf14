/*
 * A click only calls the activity's toggleIntro; no request and no dialog are involved.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final GoToneBusinessActivity activity;

    RefreshClickListener(GoToneBusinessActivity goToneBusinessActivity) {
        activity = goToneBusinessActivity;
    }

    @Override
    public void onClick(View v) {

        activity.toggleIntro();

    }
}
