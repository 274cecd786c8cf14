/*
 * Receives result messages for the fragment's mobile-center request and ends its pull-to-refresh
 * with a state chosen by message code. One code also carries a payload that is passed on to the
 * fragment. Before dispatching, it stamps the current time into the cache under the logged-in
 * user's mobile number plus "myCenter".
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.common.CacheManager;

class MyMobileCenterHandler extends Handler {
    final MyMobileFragment mobileFragment;

    MyMobileCenterHandler(MyMobileFragment paramMyMobileFragment) {
        this.mobileFragment = paramMyMobileFragment;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        // This runs for every message, whatever its code. A failed cache write is swallowed, so
        // the refresh still finishes.
        if (MainApplication.getInstance().isLoggedIn()) {
            String str = MainApplication.getInstance().getUserMobile();
            try {
                CacheManager.getInstance(this.mobileFragment.getActivity()).put(str + "myCenter",
                        String.valueOf(System.currentTimeMillis()));
            } catch (Exception localException) {
            }
        }

        switch (paramMessage.what) {
            case 1:
            case 88888:
            case 99999:
            case 1002159035:
                this.mobileFragment.pullRefreshHelper.finishRefresh(2, this.mobileFragment.getCacheTimestamp());
                break;
            // Only this code forwards obj, after finishing the refresh with state 1.
            case 2004318071:
                this.mobileFragment.pullRefreshHelper.finishRefresh(1, this.mobileFragment.getCacheTimestamp());
                this.mobileFragment.handleMobileInfoResult(paramMessage.obj);
                break;
            default:
                break;
        }
        super.handleMessage(paramMessage);
    }
}
