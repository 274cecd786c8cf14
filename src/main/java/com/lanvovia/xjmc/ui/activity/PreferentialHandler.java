/*
 * Ends the preferential screen's pull-to-refresh when a query result message arrives. Codes 99999,
 * 88888 and 1 finish it with status 2; code 2 finishes it with status 1 and renders the payload as
 * groups.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.db.dao.localdb.ReqCache;

class PreferentialHandler extends Handler {
    private final PreferentialActivity activity;

    PreferentialHandler(PreferentialActivity activity) {
        this.activity = activity;
    }

    /**
     * Supplies the refresh time: the cached request time from the callback's DAO, or the current
     * time when no cache record exists.
     */
    private long getRequestTime() {
        long data = System.currentTimeMillis();
        ReqCache reqCache = activity.callback.getDao();
        if (reqCache != null) {
            data = reqCache.getReqTime();
        }
        return data;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        if (what == 99999) {
            activity.pullRefreshHelper.finishRefresh(2, getRequestTime());
        } else if (what == 88888) {
            activity.pullRefreshHelper.finishRefresh(2, getRequestTime());
        } else if (what == 1) {
            activity.pullRefreshHelper.finishRefresh(2, getRequestTime());
        } else if (what == 2) {
            activity.pullRefreshHelper.finishRefresh(1, getRequestTime());
            Object data = msg.obj;
            activity.renderGroups(data);
        }
    }
}
