/*
 * Ends the fragment's pull-to-refresh with state 2, stamped at the current time, and then shows
 * the refresh-from-server toast.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import com.lanvovia.xjmc.R;

class DelayedRefreshTask implements Runnable {
    final MyMobileFragment mobileFragment;

    DelayedRefreshTask(MyMobileFragment paramMyMobileFragment) {
        mobileFragment = paramMyMobileFragment;
    }

    @Override
    public void run() {
        this.mobileFragment.pullRefreshHelper.finishRefresh(2, System.currentTimeMillis());
        this.mobileFragment
                .showToast(this.mobileFragment.getResources().getString(R.string.refresh_from_server));
    }
}
