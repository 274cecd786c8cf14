/*
 * Receives the daily usage result. Every message first stops the animation on the dial pointer and
 * dismisses loadingDialog3. The pull refresh then ends with status 2 for codes 88888, 99999 and 1,
 * or with status 1 for code 2, which also passes msg.obj to handleDailyResult.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.utils.DialogUtils;

class HouseReportStatsHandler extends Handler {
	final HouseReportActivity activity;

	HouseReportStatsHandler(HouseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int statusCode = msg.what;
		HouseReportActivity.stopRefreshAnimation(activity, activity.dialPointer);
		DialogUtils.dismissDialog(activity.loadingDialog3);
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
			HouseReportActivity.handleDailyResult(activity,
					msg.obj);
			break;
		default:
			break;
		}
	}
}
