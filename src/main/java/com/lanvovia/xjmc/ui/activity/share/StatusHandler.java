/*
 * Shows a toast for the share-log reply sent by ShareLogCallback: what 1 means the log failed and
 * what 2 that it was saved.
 */
package com.lanvovia.xjmc.ui.activity.share;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.R;

class StatusHandler extends Handler {
	final ShareActivity activity;

	StatusHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.showToast(activity.getResources().getString(
					R.string.share_failure));
			break;
		case 2:
			activity.showToast(activity.getResources().getString(
					R.string.share_successful));

			break;

		default:
			break;
		}

	}

}
