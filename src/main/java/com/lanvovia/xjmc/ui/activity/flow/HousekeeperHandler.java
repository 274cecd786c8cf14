/*
 * Handler for business list replies. Code 2 fills the gallery from the sid list in msg.obj and
 * finishes the pull refresh. Every other code shows the empty view, and code 1 also toasts the
 * text in msg.obj.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.MainApplication;

class HousekeeperHandler extends Handler {
    final HousekeeperActivity activity;

    HousekeeperHandler(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 2:
            activity.updateListData(msg.obj);
            activity.refreshHelper.finishRefresh(1, activity.getLastRefreshTime());
            break;
        case 88888:
        case 99999:
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listContainer.setVisibility(View.GONE);
            break;
        case 1:
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listContainer.setVisibility(View.GONE);
            // Code 1 requires a non-null msg.obj.
            MainApplication.getInstance().showLongToast(msg.obj.toString());
            break;
        default:
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.listContainer.setVisibility(View.GONE);
        }
    }
}
