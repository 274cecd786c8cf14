/*
 * Reloads CommonDetailActivity's data when clicked, by calling loadData. The clicked view is not
 * read.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class CommonDetailReloadListener implements View.OnClickListener {
    private final CommonDetailActivity activity;

    CommonDetailReloadListener(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
