/*
 * Maps a click on one of the four tab views to its pager page through tabIndexes and to the panel
 * with the same number.
 */
package com.lanvovia.xjmc.ui.activity.remain;

import android.view.View;

/**
 * Each tab switches the pager to its page and shows its own panel.
 */
class PkgTabClickListener implements View.OnClickListener {
	
	final PkgNewRemainActivity activity;
	
	PkgTabClickListener(PkgNewRemainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Tabs are matched by object identity against the activity's fields; any other view is
		// ignored.
		if (v == activity.gprsTab) {
			// tabIndexes holds -1 for a tab whose key was absent, but such a tab is hidden by
			// showData.
			activity.viewPager.setCurrentItem(activity.tabIndexes[0]);
			activity.showPanel(0);
		} else if (v == activity.voiceTab) {
			activity.viewPager.setCurrentItem(activity.tabIndexes[1]);
			activity.showPanel(1);
		} else if (v == activity.wlanTab) {
			activity.viewPager.setCurrentItem(activity.tabIndexes[2]);
			activity.showPanel(2);
		} else if (v == activity.shortMsgTab) {
			activity.viewPager.setCurrentItem(activity.tabIndexes[3]);
			activity.showPanel(3);
		}
	}

}
