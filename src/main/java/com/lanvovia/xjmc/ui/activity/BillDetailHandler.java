/*
 * Handles result messages for the bill-detail screen, keyed by msg.what. Each network outcome
 * dismisses loadingDialog2 and then either shows a toast or passes the payload to
 * BillDetailActivity.deliverResponse; 257 triggers relogin instead.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.utils.DialogUtils;

class BillDetailHandler extends Handler {
	final BillDetailActivity activity;

	BillDetailHandler(BillDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 257:
			activity.relogin();
			break;
		// Dismisses once here and again in the 88888 branch, then ends with the same token-expired
		// toast that 88888 shows.
		case 5033164:
			DialogUtils.dismissDialog(activity.loadingDialog2);
			// 继续执行下一分支
		case 88888:
			DialogUtils.dismissDialog(activity.loadingDialog2);
			activity.showToast(activity.getString(R.string.token_expired));
			break;
		case 99999:
			DialogUtils.dismissDialog(activity.loadingDialog2);
			activity.showToast(activity.getString(R.string.network_not_available));
			break;
		case 10066329:
			DialogUtils.dismissDialog(activity.loadingDialog2);
			BillDetailActivity.deliverResponse(activity, msg.obj);
			break;
		case 77777777:
			DialogUtils.dismissDialog(activity.loadingDialog2);
			MainApplication.getInstance().showShortToastById(R.string.time_out);
			break;
		default:
			break;
		}
	}
}
