/*
 * Turns load result messages into loading-layout states on CommonDetailActivity, and passes loaded
 * data on to the activity.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.ui.widget.LoadingState;

class CommonDetailHandler extends Handler {
    private final CommonDetailActivity activity;

    CommonDetailHandler(CommonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == 99999) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        } else if (what == 88888) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        }
        // The if chain above and this switch run independently. Codes 99999 and 88888 match only
        // the chain, the two codes below match only the switch, and any other code changes
        // nothing.
        switch (what) {
        case 4473924:
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            Object obj = msg.obj;
            // The empty view is hidden only when the payload is a String.
            if (obj instanceof String) {
                activity.emptyView.setVisibility(View.GONE);
            }
            break;
        case 8947848:
            Object obj1 = msg.obj;
            activity.onDataLoaded(obj1);
            break;
        }
    }
}
