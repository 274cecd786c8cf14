/*
 * Receives the status messages posted by RechargeRecordRequest and updates
 * RechargeRecordsActivity. Failure codes put the loading layout into ERROR, while code 2 marks it
 * FINISH and hands msg.obj to showRecords. Every handled code also ends the pull-to-refresh, with
 * 2 as the first finishRefresh argument on failure and 1 on success, stamped with the time from
 * getRefreshTime.
 */
package com.lanvovia.xjmc.ui.activity.payrecords;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.ui.widget.LoadingState;

class RechargeRecordsHandler extends Handler {
    final RechargeRecordsActivity activity;

    RechargeRecordsHandler(RechargeRecordsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // 99999 marks an error and, like 88888 and 1, ends the pull-to-refresh animation.
        case 99999:
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.finishRefresh(2, getRefreshTime());
            break;

        case 88888:
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.finishRefresh(2, getRefreshTime());
            break;

        case 1:
            // 请求失败
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.refreshHelper.finishRefresh(2, getRefreshTime());
            break;

        case 2:
            // 有数据
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
            activity.refreshHelper.finishRefresh(1, getRefreshTime());
            activity.showRecords(msg.obj);
            break;

        default:
            break;
        }
    }

    /**
     * Uses the request time stored in recordTask's cache entry when there is one, otherwise the
     * current clock time.
     */
    private long getRefreshTime() {
        ReqCache reqCache = activity.recordTask.getDao();
        long time = System.currentTimeMillis();
        if (reqCache != null) {
            time = reqCache.getReqTime().longValue();
        }

        return time;
    }
}
