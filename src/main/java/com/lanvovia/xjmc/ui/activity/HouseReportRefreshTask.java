/*
 * A Runnable that stops the recent refresh button's animation, so that step can be posted to a
 * message queue.
 */
package com.lanvovia.xjmc.ui.activity;

class HouseReportRefreshTask implements Runnable {
	final HouseReportActivity activity;

	HouseReportRefreshTask(HouseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		HouseReportActivity.stopRefreshAnimation(activity, activity.recentRefreshButton);
	}
}
