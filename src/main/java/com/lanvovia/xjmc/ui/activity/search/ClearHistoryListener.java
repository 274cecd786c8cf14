/*
 * Positive button of the clear-history dialog: posts ClearHistoryTask to the activity's handler,
 * so clearing runs after this click returns, then dismisses the dialog.
 */
package com.lanvovia.xjmc.ui.activity.search;

import android.view.View;

/**
 * 清空搜索历史
 */
class ClearHistoryListener implements View.OnClickListener {

	final HomeSearchActivity activity;

	ClearHistoryListener(HomeSearchActivity activity) {
        this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.handler.post(new ClearHistoryTask(this));

		activity.clearHistoryDialog.dismiss();
	}
}
