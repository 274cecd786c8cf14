/*
 * Keeps the visible panel in step with the pager by mapping the selected page back to a tab
 * through the activity's tabIndexes array.
 */
package com.lanvovia.xjmc.ui.activity.remain;

import android.support.v4.view.ViewPager;

/**
 * Shows the panel of the tab whose page the pager turned to.
 */
class PkgPageChangeListener implements ViewPager.OnPageChangeListener {

	final PkgNewRemainActivity activity;

	PkgPageChangeListener(PkgNewRemainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Every tab whose entry equals the page is shown; for example, with tabIndexes {0, 2},
		// page 2 calls showPanel(1), and a page with no entry shows nothing.
		for (int tab = 0; tab < activity.tabIndexes.length; tab++) {
			if (activity.tabIndexes[tab] == position) {
				activity.showPanel(tab);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
