/*
 * Maps load result codes onto CustomerManagerActivity's loading layout. Codes 99999, 88888 and 1
 * show the error state, code 2 shows the finished state and hands its payload to the activity, and
 * other codes are ignored.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.widget.LoadingState;

class CustomerManagerHandler extends Handler {
    private final CustomerManagerActivity activity;

    CustomerManagerHandler(CustomerManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 99999) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        } else if (what == 88888) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        } else if (what == 1) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        } else if (what == 2) {
            // The layout is marked finished before handleResult runs, so the result is handled
            // with loading already ended.
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
            Object obj = msg.obj;
            activity.handleResult(obj);
        }
    }
}
