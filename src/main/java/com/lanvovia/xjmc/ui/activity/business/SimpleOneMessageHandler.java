/*
 * Turns request results on the single-business screen into toasts or dialogs. Each message
 * dismisses the activity's dialog first, then its code picks one branch of the if-chain; codes
 * with no branch stop after the dismissal.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.utils.DialogUtils;

/**
 * 消息处理
 *
 */
class SimpleOneMessageHandler extends Handler {

    final SimpleOneBusinessActivity activity;

    SimpleOneMessageHandler(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DialogUtils.dismissDialog(activity.dialog);
        int index = msg.what;
        // The named locals only label the numbers compared below: 99999 gives the server-error
        // toast and 88888 the network-error toast.
        int timeout = 99999;
        int exception = 88888;
        if (index == timeout) {
            MainApplication.getInstance().showLongToast(
                    activity.getString(R.string.business_server_error));
        } else if (index == exception) {
            MainApplication.getInstance().showLongToast(
                    activity.getString(R.string.business_network_error));
        } else if (index == 1) {
            // Code 1 toasts the payload's text, or an empty string when obj is null.
            MainApplication.getInstance().showLongToast(
                 msg.obj != null ? msg.obj.toString() : "");
        } else if (index == 0x222222) {
            // 0x222222 (cancel succeeded) opens the unsubscribe dialog, 0x88888 (open succeeded)
            // the subscribe one.
            activity.showUnsubscribeDialog();
        } else if (index == 0x111111) {
            // The close-error and open-error branches append the payload cast to String, so a
            // non-null obj must be a String; null appends nothing.
            MainApplication.getInstance().showLongToast(
                    activity.getString(R.string.business_manage_close_error)
                            + (msg.obj != null ? (String) msg.obj : ""));
        } else if (index == 0x88888) {

            activity.showSubscribeDialog();
        } else if (index == 0x44444) {
            MainApplication.getInstance().showLongToast(
                    activity.getString(R.string.business_manage_open_error)
                            + (msg.obj != null ? (String) msg.obj : ""));
        }

    }
}
