package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.os.Handler;
import android.os.Message;

/**
 * Reply of queryClientInfo (UserInfoQueryCallback): 2 carries the client's UserInfoBean, whose
 * credit level becomes the star icon; 1 is a failure and changes nothing.
 */
class ClientInfoHandler extends Handler {
    final MyMobileFragment mobileFragment;

    ClientInfoHandler(MyMobileFragment paramMyMobileFragment) {
        this.mobileFragment = paramMyMobileFragment;
    }

    @Override
    public void handleMessage(Message paramMessage) {
        if (paramMessage.what == 2) {
            this.mobileFragment.showServiceStatus(paramMessage.obj);
        }
        super.handleMessage(paramMessage);
    }
}
