/*
 * Applies load and open results to the GoTone business screen: every message first closes the
 * loading dialog, then its code chooses a cancel dialog, an error toast, or an error or finished
 * loading state with the content hidden or shown.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.R;
import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.utils.DialogUtils;

class GoToneBusinessHandler extends Handler {

    final GoToneBusinessActivity activity;

    GoToneBusinessHandler(GoToneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DialogUtils.dismissDialog(activity.loadingDialog);
        switch (msg.what) {
            // 0x88888 is hexadecimal and is a different value from the decimal 88888 used by other
            // handlers in this package.
            case 0x88888:
                activity.showCancelDialog();
                break;
            // 279620 is the same value as 0x44444, which the list and single handlers also pair
            // with the open-error toast; a null payload adds no suffix.
            case 279620:
                MainApplication.getInstance().showLongToast(activity.getString(R.string.business_manage_open_error)
                        + (msg.obj != null ? (String) msg.obj : ""));
                break;
            case 1://error
                activity.loadingLayout3.setLoadingState(LoadingState.ERROR);
                activity.hideContent();
                MainApplication.getInstance().showLongToast(msg.obj.toString());
                break;
            case 2://success
                activity.loadingLayout3.setLoadingState(LoadingState.FINISH);
                activity.showContent();
                activity.findOpenedBusiness(msg.obj);
                break;
        }
    }

}
