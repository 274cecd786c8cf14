/*
 * Turns free-resource load results into UI state: 99999 shows the error view, 88888 only ends
 * loading, and 1 carries the resource list for the adapter. Any other code is ignored.
 */
package com.lanvovia.xjmc.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanvovia.xjmc.ui.widget.LoadingState;

import java.util.List;

class FreeResHandler extends Handler {
	final FreeResActivity activity;

	FreeResHandler(FreeResActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		Object obj = msg.obj;
		if (what == 99999) {
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
		} else if (what == 88888) {
			activity.loadingLayout.setLoadingState(LoadingState.FINISH);
		} else if (what == 1) {
			List freeResources = (List) obj;
			// A null or empty list shows the no-result state and hides the list, instead of
			// handing the adapter nothing.
			if (freeResources == null || freeResources.isEmpty()) {
				activity.loadingLayout.setLoadingState(LoadingState.NO_RESULT);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.loadingLayout.setLoadingState(LoadingState.FINISH);
				activity.listView.setVisibility(View.VISIBLE);
				activity.adapter.setDataSource(freeResources);
			}
		}
	}
}
