/*
 * Reloads the special rent data on SpeMonRentActivity when clicked. The clicked view is not read.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class SpeMonRentReloadListener implements View.OnClickListener {
    private final SpeMonRentActivity activity;

    SpeMonRentReloadListener(SpeMonRentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadSpecialRent();
    }
}
