package com.lanvovia.xjmc.ui.widget.pullrefresh;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.lanvovia.xjmc.R;

/**
 * Ends a pull-to-refresh: shows the result in its header and the time of the data as the last
 * refresh time.
 */
public class PullRefreshHelper {

    private final PullToRefreshBase refreshView;

    public PullRefreshHelper(PullToRefreshBase refreshView) {
        this.refreshView = refreshView;
    }

    /**
     * @param state 1 refreshed, 2 failed, any other value ended without new data
     * @param time  when the data shown was fetched, in milliseconds
     */
    public void finishRefresh(int state, long time) {
        int result;
        switch (state) {
        case 1:
            result = R.string.pull_to_refresh_success;
            break;
        case 2:
            result = R.string.pull_to_refresh_failed;
            break;
        default:
            result = R.string.pull_to_refresh_unfinished;
            break;
        }
        String when = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
        refreshView.setLastUpdatedLabel(refreshView.getContext().getString(R.string.pull_to_refresh_last_time, when));
        refreshView.onRefreshComplete(refreshView.getContext().getString(result));
    }
}
