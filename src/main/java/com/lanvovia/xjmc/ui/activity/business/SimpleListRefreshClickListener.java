/*
 * Reloads the business list with reloadBusiness(true) on click, without touching the dialog as the
 * dismiss-and-reload listeners do.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

/**
 * 刷新按钮
 *
 */
class SimpleListRefreshClickListener implements View.OnClickListener {

    final SimpleListBusinessActivity activity;

    SimpleListRefreshClickListener(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reloadBusiness(true);

    }

}
