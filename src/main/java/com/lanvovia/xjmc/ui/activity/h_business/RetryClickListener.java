/*
 * Retry handler for the history screen: it switches the loading layout to LOADING, then forces a
 * new query for the month currently selected in the activity.
 */
package com.lanvovia.xjmc.ui.activity.h_business;

import android.view.View;

import com.lanvovia.xjmc.ui.widget.LoadingState;

/** 重试控件点击事件处理 */
class RetryClickListener implements View.OnClickListener {

	final DoBusinessHistoryActivity activity;

	RetryClickListener(DoBusinessHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadingLayout.setLoadingState(LoadingState.LOADING);
		activity.queryHistory(true, activity.selectedMonth);
	}
}
