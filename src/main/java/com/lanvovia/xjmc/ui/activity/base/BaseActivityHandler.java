/*
 * Handler that forwards each message to the owning activity's handleHandlerMessage after the
 * default Handler processing, so subclasses override that method instead.
 */
package com.lanvovia.xjmc.ui.activity.base;

import android.os.Handler;
import android.os.Message;

class BaseActivityHandler extends Handler {

    final BaseActivity activity;

    BaseActivityHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        activity.handleHandlerMessage(msg);
    }

}
