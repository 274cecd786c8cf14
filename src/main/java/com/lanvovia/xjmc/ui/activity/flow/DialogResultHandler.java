/*
 * Handler for business transaction results. Every message first dismisses the activity's current
 * dialog, then the message code picks either a toast or the notice dialog.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.utils.DialogUtils;

class DialogResultHandler extends Handler {
    final HousekeeperActivity activity;

    DialogResultHandler(HousekeeperActivity activity) {
        this.activity = activity;
    }

    @Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// This runs before the switch, so codes not listed below still close the loading dialog
		// and show nothing else.
		DialogUtils.dismissDialog(activity.loadingDialog);
		switch (msg.what) {
		case 1:
			// msg.obj must be non-null here, unlike the two cases below that append it only when
			// it is present.
			MainApplication.getInstance().showLongToast(msg.obj.toString());
			break;
		case 88888:
			MainApplication.getInstance().showLongToast(activity.getString(R.string.bisopf));
			break;
		case 99999:
			MainApplication.getInstance().showLongToast(activity.getString(R.string.reqtimeout));
			break;
		case 279620:
		{
			MainApplication.getInstance().showLongToast(activity.getString(R.string.tyjyftzzerror) + (msg.obj != null ? msg.obj : ""));
		}
		break;
		case 559240:
			// Opens a confirm dialog whose button reloads the selected tab through
			// NoticeDialogListener.
			activity.showNoticeDialog();
			break;
		case 1118481:
		{
			MainApplication.getInstance().showLongToast(activity.getString(R.string.tyjyzyerror) + (msg.obj != null ? msg.obj : ""));
		}
		break;
		}
	}
}
