/*
 * Applies real-time bill query results to the screen. Each handled code updates the second loading
 * layout and ends the pull-to-refresh. Codes 99999 and 88888 report refresh status 2, and code 17
 * reports status 1 and fills the amount, name and mobile views from a Bundle payload.
 */
package com.lanvovia.xjmc.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.ui.widget.LoadingState;

class RealTimeBillHandler extends Handler {
    private final RealTimeBillActivity activity;

    RealTimeBillHandler(RealTimeBillActivity activity) {
        this.activity = activity;
    }

    /**
     * Supplies the refresh time: the cached request time from the real-time callback's DAO, or the
     * current time when there is no record.
     */
    private long getCurrentReqTime() {
        ReqCache reqCache;
        long time = System.currentTimeMillis();
        reqCache = activity.realTimeCallback.getDao();
        if (reqCache != null) {
            time = reqCache.getReqTime();
        }
        return time;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        Object obj = msg.obj;
        if (what == 99999) {
            // Code 99999 sets the error state and reports refresh result 2.
            activity.loadingLayout2.setLoadingState(LoadingState.ERROR);
            activity.pullRefreshHelper.finishRefresh(2, getCurrentReqTime());
        } else if (what == 88888) {
            // Unlike 99999, this code leaves the layout finished rather than in the error state.
            activity.loadingLayout2.setLoadingState(LoadingState.FINISH);
            activity.pullRefreshHelper.finishRefresh(2, getCurrentReqTime());
        } else if (what == 17) {
            activity.loadingLayout2.setLoadingState(LoadingState.FINISH);
            activity.pullRefreshHelper.finishRefresh(1, getCurrentReqTime());
            // 成功
            if (obj instanceof Bundle && obj != null) {
                Bundle bundle = (Bundle) obj;
                String callBalance = bundle.getString("callBalance");
                String monthExpense = bundle.getString("monthExpense");
                String userMobile = bundle.getString("userMobile");
                String userName = bundle.getString("userName");
                // Each field is applied only when it is non-empty, so a missing key keeps the
                // view's previous text and color. For example, a callBalance of "35.20" displays
                // as "35.20" followed by the yuan string resource.
                if (!TextUtils.isEmpty(callBalance)) {
                    activity.itemTwoText.setTextColor(Color.parseColor("#1D9FE7"));
                    activity.itemTwoText
                            .setText(callBalance + activity.getString(R.string.yuan));
                }
                if (!TextUtils.isEmpty(monthExpense)) {
                    activity.itemOneText.setTextColor(Color.parseColor("#FF4280"));
                    activity.itemOneText
                            .setText(monthExpense + activity.getString(R.string.yuan));
                }
                if (!TextUtils.isEmpty(userName)) {
                    activity.footerText.setText(userName);
                }
                if (!TextUtils.isEmpty(userMobile)) {
                    activity.headerText.setText(userMobile);
                }
            } else {
                activity.loadingLayout2.setLoadingState(LoadingState.NO_RESULT);
            }
        }
    }
}
