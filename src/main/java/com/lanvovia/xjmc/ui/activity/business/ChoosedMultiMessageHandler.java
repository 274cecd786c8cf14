/*
 * Receives result codes on the multi-business screen and turns them into a confirm dialog, a toast
 * or a success dialog, running on the thread whose Looper the handler was created on.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;

class ChoosedMultiMessageHandler extends Handler {

    final ChoosedMultiBusinessActivity activity;

    ChoosedMultiMessageHandler(ChoosedMultiBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        int index = msg.what;
        Object msgs = msg.obj;

        switch (index) {
            case 100000001:
                // Code 100000001 stores the payload as the remark before confirming;
                // String.valueOf turns a null payload into the text "null" rather than failing.
                activity.remark = String.valueOf(msg.obj);
                activity.showConfirmDialog();
                break;
            case 100000002:
                activity.showConfirmDialog();
                break;
            // For 88888 a String payload is shown as is; any other payload, null included, falls
            // back to the generic network-error text.
            case 88888:
                if (msg.obj instanceof String) {
                    activity.showToast((String) msgs);
                } else {
                    activity.showToast(activity.getString(
                            R.string.business_network_error));
                }
                break;
            case 99999:
                activity.showToast(activity.getString(
                        R.string.business_server_error));
                break;
            case 8:
                activity.showSuccessDialog();
                break;
            default:
                break;
        }
    }
}
