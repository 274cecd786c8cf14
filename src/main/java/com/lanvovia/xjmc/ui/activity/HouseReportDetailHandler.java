/*
 * Receives the six-month usage result. For every message, unknown codes included, it first stops
 * the six-month refresh button's animation and dismisses loadingDialog3. It then ends the pull
 * refresh with status 2 on failure codes, or with status 1 on success before handing msg.obj to
 * handleMonthlyResult.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.utils.DialogUtils;

class HouseReportDetailHandler extends Handler {
	final HouseReportActivity activity;

	HouseReportDetailHandler(HouseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		int statusCode = msg.what;
		HouseReportActivity.stopRefreshAnimation(activity, activity.sixMonthRefreshButton);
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
			HouseReportActivity.handleMonthlyResult(activity,
					msg.obj);
			break;
		default:
			break;
		}
	}
}
