/*
 * Turns the what codes posted by UserInfoQueryCallback into screen states of UserInfoActivity.
 * Codes 99999, 88888 and 1 all hide the content and scroll view, end the pull-to-refresh with a
 * first argument of 2 and show the error state. Code 2 ends the refresh with 1, shows the content
 * and fills it from msg.obj, and any other code is ignored. It reads the activity's
 * package-private fields directly.
 */
package com.lanvovia.xjmc.ui.activity.custom;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.ui.widget.LoadingState;

/**
 * 处理用户信息的Handler
 */
class UserInfoHandler extends Handler {

    private final UserInfoActivity activity;

    UserInfoHandler(UserInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes finishRefresh the request time of queryTask's cache record, or the current time when
     * there is no record.
     */
    private long getCacheTime() {
        ReqCache cache = activity.queryTask.getDao();
        if (cache != null) {
            return cache.getReqTime().longValue();
        } else {
            return System.currentTimeMillis();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int tag = msg.what;
        if (tag == 99999) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.refreshHelper.finishRefresh(2, getCacheTime());
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.scrollView.setVisibility(View.GONE);
        } else if (tag == 88888) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.refreshHelper.finishRefresh(2, getCacheTime());
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.scrollView.setVisibility(View.GONE);
        } else if (tag == 1) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.refreshHelper.finishRefresh(2, getCacheTime());
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
            activity.scrollView.setVisibility(View.GONE);
        } else if (tag == 2) {
            // 加载正确的时候调用
            activity.contentLayout.setVisibility(View.VISIBLE);
            activity.refreshHelper.finishRefresh(1, getCacheTime());
            activity.scrollView.setVisibility(View.VISIBLE);
            activity.loadingLayout.setLoadingState(LoadingState.FINISH);
            // Runs last, after the views are visible and the loading state is FINISH.
            activity.showUserInfo(msg.obj);
        }

    }
}
