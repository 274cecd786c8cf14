/*
 * Routes result messages from the request callback to ScoreMActivity on the handler's thread. what
 * 2 marks loading finished and passes message.obj to showData; what 1, 88888 and 99999 each switch
 * the loading layout to its error state, and other values are ignored.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem;

import android.os.Handler;
import android.os.Message;

import com.lanvovia.xjmc.ui.widget.LoadingState;

class ScoreMHandler extends Handler {
	final ScoreMActivity activity;

	ScoreMHandler(ScoreMActivity scoredm) {
		activity = scoredm;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		int flag = message.what;
		if (flag == 99999) {
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
		} else if (flag == 88888) {
			activity.loadingLayout.setLoadingState(LoadingState.ERROR);
		} else if (flag == 1) {
            activity.loadingLayout.setLoadingState(LoadingState.ERROR);
        } else if (flag == 2) {
		    activity.loadingLayout.setLoadingState(LoadingState.FINISH);
		    activity.showData(message.obj);
		}
	}
}
