/*
 * Handles the results of the reserved-package query on behalf of OrderMealSubscribeActivity. A
 * list goes to showRecords, and the adapter's MSG_TAG switches the loading view to LOADING. Codes
 * 1, 88888 and 99999 hide the content and show the error state, from which OrderMealReloadListener
 * can retry.
 */
package com.lanvovia.xjmc.ui.activity.ordermeal;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.ui.activity.ordermeal.adapter.OrderMealAdapter;
import com.lanvovia.xjmc.ui.widget.LoadingState;

import java.util.List;

/**
 * 已预约套餐查询的结果：2 为列表，1、88888、99999 为失败；取消成功后的 MSG_TAG 表示列表正在重新查询
 */
class OrderMealHandler extends Handler {

    final OrderMealSubscribeActivity activity;

    OrderMealHandler(OrderMealSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                // The raw list is handed to showRecords, which copies it into the adapter and
                // handles null or empty.
                activity.showRecords((List) msg.obj);
                break;
            case OrderMealAdapter.MSG_TAG:
                // Only the loading state changes here; the list itself is not requested again by
                // this handler.
                activity.loadingLayout.setLoadingState(LoadingState.LOADING);
                break;
            case 1:
            case 88888:
            case 99999:
                activity.contentLayout.setVisibility(View.GONE);
                activity.loadingLayout.setLoadingState(LoadingState.ERROR);
                break;
            // Any other code is ignored, so posting an unknown code has no effect.
            default:
                break;
        }
    }
}
