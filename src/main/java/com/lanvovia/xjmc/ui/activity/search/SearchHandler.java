/*
 * Handles HomeSearchActivity messages. Every message first dismisses a showing loading dialog and
 * sets the loading layout to FINISH. Then what 22 shows hot results, 1011 handles a keyword search
 * result and 10222 refreshes the adapter.
 */
package com.lanvovia.xjmc.ui.activity.search;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.widget.LoadingState;
import com.lanvovia.xjmc.utils.DialogUtils;

class SearchHandler extends Handler {

	final HomeSearchActivity activity;

	SearchHandler(HomeSearchActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message message) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			DialogUtils.dismissDialog(activity.loadingDialog);
		}
		
		activity.loadingLayout.setLoadingState(LoadingState.FINISH);
		// Other codes only get the dismissal and the FINISH state.
		switch (message.what) {
		case 22:
           activity.showHotResults(message.obj);
			break;
		case 1011:
          activity.handleSearchResult(message.obj);
			break;
		case 10222:
            activity.refreshAdapter();
			break;
		default:
			break;
		}

		super.handleMessage(message);
	}

}
