/*
 * A click only calls toggleIntro on the activity; it starts no request and no reload.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 文字介绍控制
 *
 */
class SimpleListRetryClickListener implements View.OnClickListener {

    final SimpleListBusinessActivity activity;

    SimpleListRetryClickListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleIntro();
    }

}
