/*
 * Turns numbered result messages into main fragment updates: 2 ends the pull-to-refresh as a
 * success and passes msg.obj to the banner handler, 3 to 5 pass msg.obj to the home, notice and
 * welcome handlers, 257 asks the host HomeActivity to refresh everything, 1, 88888 and 99999 end
 * the refresh as failed, and 77777777 shows the token toast before ending it.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.MainApplication;
import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.db.dao.localdb.ReqCache;
import com.lanvovia.xjmc.ui.activity.home.HomeActivity;

class MainFragmentHandler extends Handler {

	final MainFragment fragment;

	MainFragmentHandler(MainFragment f) {
		this.fragment = f;
	}

	/**
	 * Stamps each finished refresh with the request time from the data loader's ReqCache, falling
	 * back to the current time when there is no cache.
	 */
	private long getLatestTimestamp() {
		ReqCache cache = fragment.dataLoader.getDao();
		if (cache != null) {
			return cache.getReqTime();
		}
		return System.currentTimeMillis();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// The first argument of finishRefresh selects the result shown: 1 on success, 2 on
			// failure, and 3 after the token message.
			fragment.pullRefreshHelper.finishRefresh(2, getLatestTimestamp());
			break;
		case 2:
			fragment.pullRefreshHelper.finishRefresh(1, getLatestTimestamp());
			fragment.handleBannerData(msg.obj);
			break;
		case 3:
			fragment.handleHomeData(msg.obj);
			break;
		case 4:
			fragment.handleNotice(msg.obj);
			break;
		case 5:
			fragment.handleWelcome(msg.obj);
			break;
		case 257:
			((HomeActivity) fragment.getActivity()).refreshAll(false);
			break;
		case 88888:
		case 99999:
			fragment.pullRefreshHelper.finishRefresh(2, getLatestTimestamp());
			break;
		case 77777777:
			MainApplication.getInstance().showShortToastById(
					R.string.token_txt);
			fragment.pullRefreshHelper.finishRefresh(3, getLatestTimestamp());
			break;
		default:
			break;
		}
	}
}
