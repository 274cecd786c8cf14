/*
 * A Runnable that scrolls the daily chart's scroll view to its right end, so the scroll can be
 * posted to run later.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class HouseReportScrollTask implements Runnable {
	final HouseReportActivity activity;

	HouseReportScrollTask(HouseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dayChartScroll.fullScroll(View.FOCUS_RIGHT);
	}
}
