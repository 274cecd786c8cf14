/*
 * Receives the balance request outcome on the thread whose looper was current when it was built,
 * here the thread that created the activity, and updates the screen. Codes 22222, 88888 and 99999
 * show the error state. Code 111111 passes the reply to showData and then builds a new pager from
 * dataMap.
 */
package com.lanvovia.xjmc.ui.activity.remain;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.widget.LoadingState;

class PkgResultHandler extends Handler {

	final PkgNewRemainActivity activity;
	
	PkgResultHandler(PkgNewRemainActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 22222:
		case 88888:
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
			break;
		case 99999:
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
			break;
		case 111111:
			activity.loadingLayout.setLoadingState(LoadingState.FINISH);
			activity.showData(msg.obj);
			// The pager is rebuilt from the new reply and opens on its first page.
			activity.fragments = new PkgTabFragment[activity.dataMap.size()];
			activity.pagerAdapter = new PkgTabPagerAdapter(activity, activity.getSupportFragmentManager());
			activity.viewPager.setAdapter(activity.pagerAdapter);
			activity.viewPager.setOnPageChangeListener(activity.pageChangeListener);
			activity.viewPager.setCurrentItem(0);
			// The page listener is called by hand for page 0 so its effects apply straight after
			// the rebuild.
			activity.pageChangeListener.onPageSelected(0);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
