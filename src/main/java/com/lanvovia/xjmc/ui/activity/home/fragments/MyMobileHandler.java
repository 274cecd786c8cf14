/*
 * Dispatches like the mobile-center handler but writes no cache timestamp. Codes 1, 88888, 99999
 * and 1002159035 end the pull-to-refresh with state 2. Code 2004318071 ends it with state 1 and
 * passes the message object to updateBusinessVisibility. Any other code only reaches the base
 * Handler.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.os.Handler;
import android.os.Message;

class MyMobileHandler extends Handler {
    final MyMobileFragment mobileFragment;

    MyMobileHandler(MyMobileFragment paramMyMobileFragment) {
        this.mobileFragment = paramMyMobileFragment;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
            case 88888:
            case 99999:
            case 1002159035:
                this.mobileFragment.pullRefreshHelper.finishRefresh(2, this.mobileFragment.getCacheTimestamp());
                break;
            case 2004318071:
                this.mobileFragment.pullRefreshHelper.finishRefresh(1, this.mobileFragment.getCacheTimestamp());
                this.mobileFragment.updateBusinessVisibility(paramMessage.obj);
                break;
            default:
                break;
        }
        super.handleMessage(paramMessage);
    }
}
