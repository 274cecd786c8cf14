/*
 * Applies results posted by code to the business activity. Every message first closes the loading
 * dialog, and then msg.what picks a branch; unlisted codes get only that dismissal. Codes 1 and 2
 * set the loading layout to error or finished and hide or show the content. The other listed codes
 * either show a toast built from string resources or open the cancel dialog.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.utils.DialogUtils;

class GoToneMessageHandler extends Handler {

    final GoToneBusinessActivity activity;

    GoToneMessageHandler(GoToneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        DialogUtils.dismissDialog(activity.loadingDialog);

        switch (msg.what) {
            case 1:
                activity.loadingLayout3.setLoadingState(LoadingState.ERROR);
                activity.hideContent();
                // toString is called directly, so msg.obj must be non-null here.
                MainApplication.getInstance().showLongToast(msg.obj.toString());

                break;
            case 2: {
                activity.loadingLayout3.setLoadingState(LoadingState.FINISH);
                activity.showContent();
                // The payload is passed on untyped, and findOpenedBusiness reads it.
                activity.findOpenedBusiness(msg.obj);
                break;
            }

            case 88888:
                // 超时
                MainApplication.getInstance().showLongToast(activity.getString(R.string.socket_timeout));
                break;

            case 99999:
                // 连接服务器失败
                MainApplication.getInstance().showLongToast(activity.getString(R.string.connect_server_fail));
                break;

            case 1118481:
                // A non-null msg.obj is cast to String and appended; for example, obj "x" gives
                // the check_network_normal text followed by "x". A null obj appends nothing.
                MainApplication.getInstance().showLongToast(activity.getString(R.string.check_network_normal) + (msg.obj != null ? (String) msg.obj : ""));
                break;

            case 279620:
                MainApplication.getInstance().showLongToast(activity.getString(R.string.check_server_msg) + (msg.obj != null ? (String) msg.obj : ""));
                break;

            case 559240:
                activity.showCancelDialog();
                break;
        }
    }
}
