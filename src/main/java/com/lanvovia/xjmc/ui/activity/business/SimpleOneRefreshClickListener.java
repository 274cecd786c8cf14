/*
 * Loads the screen's data again via callLoadData(activity, true) on click, without dismissing any
 * dialog first.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 刷新按钮
 *
 */
class SimpleOneRefreshClickListener implements View.OnClickListener {

    final SimpleOneBusinessActivity activity;

    SimpleOneRefreshClickListener(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SimpleOneBusinessActivity.callLoadData(activity, true);

    }

}
