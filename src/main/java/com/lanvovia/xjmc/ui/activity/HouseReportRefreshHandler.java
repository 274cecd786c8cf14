/*
 * Receives the total-usage result. It stops the total refresh button's animation and, unless the
 * refresh was manual, starts the daily and six-month requests whatever the result code. It then
 * finishes the pull refresh and, on success, hands msg.obj to handleTotalResult.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;

class HouseReportRefreshHandler extends Handler {
	final HouseReportActivity activity;

	HouseReportRefreshHandler(HouseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int statusCode = msg.what;
		HouseReportActivity.stopRefreshAnimation(activity, activity.totalRefreshButton);
		if (!activity.manualRefresh) {
			activity.requestDailyUsage();
			activity.requestSixMonthUsage();
		}
		switch (statusCode) {
		case 88888:
		case 99999:
		case 1:
			// 刷新失败，应该取消刷新界面
			activity.pullHelper
					.finishRefresh(2, System.currentTimeMillis());
			break;
		case 2:
			// 刷新成功，正常显示数据，取消刷新界面
			activity.pullHelper
					.finishRefresh(1, System.currentTimeMillis());
			HouseReportActivity.handleTotalResult(activity,
					msg.obj);
			break;
		default:
			break;
		}
	}
}
