/*
 * Retries the reserved-package query from the error view; it passes force true so the cached reply
 * is bypassed.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal;

import android.view.View;

/**
 * 加载失败时点击重新查询
 */
class OrderMealReloadListener implements View.OnClickListener {

    final OrderMealSubscribeActivity activity;

    OrderMealReloadListener(OrderMealSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshData(true);
    }
}
