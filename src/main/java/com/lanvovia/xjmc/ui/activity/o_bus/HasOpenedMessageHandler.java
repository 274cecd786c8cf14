/*
 * Handles cancel-request outcomes on the activity's messageHandler. Codes 99999 and 88888 show the
 * cancel-failed and cancel-accepted toasts, and 2236962 shows the cancel-succeeded dialog, which
 * may also reload the second list. Code 1118481 toasts the message object when it is a String;
 * other codes are ignored.
 */
package com.lanvovia.xjmc.ui.activity.o_bus;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lanvovia.xjmc.R;

class HasOpenedMessageHandler extends Handler {
    final HasOpenedBusinessActivity activity;

    HasOpenedMessageHandler(HasOpenedBusinessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        int what = msg.what;
        Object values = msg.obj;

        if (what == 99999) {
            activity.showToast(activity.getString(R.string.bus_service_cancel_failed));

        } else if (what == 88888) {
            activity.showToast(activity.getString(R.string.bus_service_cancel_accept));

        } else if (what == 2236962) {
            activity.showDialogMessage(activity.getString(R.string.bus_service_cancel_succeed));

        } else if (what == 1118481) {
            if (values instanceof String) {
                Toast.makeText(activity, (String) values, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
