/*
 * Applies list-load results to the single-business screen. Each message first dismisses the
 * activity's dialog; code 1 marks loadingLayout6 as errored, hides the content and toasts the
 * payload text, code 2 marks it finished, shows the content and passes the payload to
 * showListResult, and 88888 and 99999 toast the network and server errors.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.utils.DialogUtils;

/**
 * 业务列表处理
 *
 */
class SimpleOneBusinessHandler extends Handler {

    final SimpleOneBusinessActivity activity;

    SimpleOneBusinessHandler(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DialogUtils.dismissDialog(activity.dialog);
        switch (msg.what) {
            case 1:
                activity.loadingLayout6.setLoadingState(LoadingState.ERROR);
                activity.hideContent();
                // msg.obj.toString() means a code-1 message needs a non-null payload.
                MainApplication.getInstance().showLongToast(msg.obj.toString());
                break;
            case 2:
                activity.loadingLayout6.setLoadingState(LoadingState.FINISH);
                activity.showContent();
                activity.showListResult(msg.obj);
                break;
            case 88888:
                MainApplication.getInstance().showLongToast(
                        activity.getString(R.string.business_network_error));
                break;
            case 99999:
                MainApplication.getInstance().showLongToast(
                        activity.getString(R.string.business_server_error));
                break;
            // Other codes leave the loading layout state unchanged.
            default:
                break;
        }
    }
}
