/*
 * Handler that forwards each message to the owning fragment activity's handleHandlerMessage after
 * the default Handler processing, so subclasses override that method instead.
 */
package com.lanvovia.xjmc.ui.activity.base;

import android.os.Handler;
import android.os.Message;

class BaseFragmentActivityHandler extends Handler {

    final BaseFragmentActivity activity;

    BaseFragmentActivityHandler(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int what = msg.what;
        activity.handleHandlerMessage(msg);
    }

}
