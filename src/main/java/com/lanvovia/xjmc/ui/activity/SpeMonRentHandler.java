/*
 * Shows special monthly rent results. Codes 99999 and 88888 set the error state; code 2 either
 * fills the list adapter or shows the no-result state.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.ui.widget.LoadingState;

import java.util.List;

class SpeMonRentHandler extends Handler {
    private final SpeMonRentActivity activity;

    SpeMonRentHandler(SpeMonRentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        Object obj = msg.obj;
        // Codes 99999 and 88888 both show the error state.
        if (what == 99999) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        } else if (what == 88888) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        } else if (what == 2) {
            // The payload is cast to List. A null or empty list hides the list view and shows no
            // result; otherwise the list view is shown and the list becomes the adapter's data
            // source.
            List list = (List) obj;
            if (list == null || list.isEmpty()) {
                activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
                activity.listView.setVisibility(View.GONE);
            } else {
                activity.loadingLayout.setLoadingState(LoadingState.FINISH);
                activity.listView.setVisibility(View.VISIBLE);
                activity.adapter.setDataSource(list);
            }
        }
    }
}
