/*
 * A click only calls toggleIntro on the activity; it sends no request and does not reload.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 文字介绍控制
 *
 */
class SimpleOneRetryClickListener implements View.OnClickListener {

    final SimpleOneBusinessActivity activity;

    SimpleOneRetryClickListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleIntro();
    }

}
