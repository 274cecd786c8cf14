/*
 * Ends the business list's pull refresh based on msg.what. Codes 99999, 88888 and 1 all show the
 * error state and finish with status 2, while 2 finishes with status 1 and displays the payload.
 * Codes not listed leave the screen untouched.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.widget.LoadingState;

class HasBusinessHandler extends Handler {
	final HasBusinessActivity activity;

	HasBusinessHandler(HasBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 99999 shows the error state and ends the pull refresh with status 2.
		case 99999:
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
			activity.refreshHelper
					.finishRefresh(2, System.currentTimeMillis());
			break;
		case 88888:
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
			activity.refreshHelper
					.finishRefresh(2, System.currentTimeMillis());
			break;
		case 1:
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
			activity.refreshHelper
					.finishRefresh(2, System.currentTimeMillis());
			break;
		// msg.obj is handed to showBusinesses without a cast or null check.
		case 2:
			activity.refreshHelper
					.finishRefresh(1, System.currentTimeMillis());
			activity.showBusinesses(msg.obj);
			break;
		}
	}
}
