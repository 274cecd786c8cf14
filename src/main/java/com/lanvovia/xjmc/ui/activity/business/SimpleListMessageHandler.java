/*
 * Applies background-request results to the list screen. Each message first dismisses the
 * activity's dialog; codes 1 and 2 set the loading layout to error or finished and hide or show
 * the info area, and the rest toast an error or open the open or close dialog. Unknown codes only
 * close the dialog.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.utils.DialogUtils;

/**
 * 消息处理
 *
 */
class SimpleListMessageHandler extends Handler {

    final SimpleListBusinessActivity activity;

    SimpleListMessageHandler(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        DialogUtils.dismissDialog(activity.dialog);
        switch (msg.what) {
            case 1:
                activity.loadingLayout5.setLoadingState(LoadingState.ERROR);
                activity.hideInfoLayout();
                // The error text comes from msg.obj.toString(), so a code-1 message needs a
                // non-null payload.
                MainApplication.getInstance().showLongToast(msg.obj.toString());
                break;
            case 2:
                activity.loadingLayout5.setLoadingState(LoadingState.FINISH);
                activity.showInfoLayout();
                activity.updateBusinessList(msg.obj);
                break;
            case 88888:
                MainApplication.getInstance().showLongToast(
                        activity.getString(R.string.business_network_error));
                break;
            case 99999:
                MainApplication.getInstance().showLongToast(
                        activity.getString(R.string.business_server_error));
                break;

            // 0x88888 and 0x44444 are hexadecimal and do not collide with the decimal 88888 above.
            case 0x88888:
                activity.showOpenDialog();
                break;

            case 0x222222:
                activity.showCloseDialog();
                break;
            case 0x44444:
                // The suffix is cast to String, so a non-null payload here has to be a String; a
                // null payload appends nothing.
                MainApplication.getInstance().showLongToast(
                        activity.getString(R.string.business_manage_open_error)
                                + (msg.obj != null ? (String) msg.obj : ""));
                break;
            case 0x111111:
                MainApplication.getInstance().showLongToast(
                        activity.getString(R.string.business_manage_close_error)
                                + (msg.obj != null ? (String) msg.obj : ""));
                break;
            default:
                break;
        }
    }
}
