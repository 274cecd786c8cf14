/*
 * Reloads CustomerManagerActivity's data when clicked, by calling loadData. The clicked view is
 * not read.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class CustomerManagerReloadListener implements View.OnClickListener {
    private final CustomerManagerActivity activity;

    CustomerManagerReloadListener(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData();
    }
}
