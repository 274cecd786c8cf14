/*
 * Starts a new activity query with argument true whenever the pull-to-refresh widget reports a
 * refresh. The refreshView argument is not read.
 */
package com.lanvovia.xjmc.ui.activity;

import com.lanvovia.xjmc.ui.widget.pullrefresh.OnRefreshListener;
import com.lanvovia.xjmc.ui.widget.pullrefresh.PullToRefreshBase;

class PreferentialRefreshListener implements OnRefreshListener {
    private final PreferentialActivity activity;

    PreferentialRefreshListener(PreferentialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        activity.queryActivities(true);
    }
}
