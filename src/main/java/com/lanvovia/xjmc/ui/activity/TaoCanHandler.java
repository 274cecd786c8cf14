/*
 * Handles query results on HouseTaoCanActivity. Every message, even an unlisted code, first
 * dismisses the loading dialog. Codes 88888, 99999 and 1 then end the refresh with status 2, while
 * code 2 ends it with status 1, passes the payload on and shows the extra container.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.utils.DialogUtils;

class TaoCanHandler extends Handler {
    private final HouseTaoCanActivity activity;

    TaoCanHandler(HouseTaoCanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        DialogUtils.dismissDialog(activity.loadingDialog4);
        switch (what) {
        case 88888:
        case 99999:
        case 1:
            // Uses the current time as the refresh time rather than a cached request time.
            activity.pullRefreshHelper.finishRefresh(2, System.currentTimeMillis());
            break;
        case 2:
            activity.pullRefreshHelper.finishRefresh(1, System.currentTimeMillis());
            Object obj = msg.obj;
            activity.handleResult(obj);
            activity.extraContainer.setVisibility(View.VISIBLE);
            break;
        }
    }
}
