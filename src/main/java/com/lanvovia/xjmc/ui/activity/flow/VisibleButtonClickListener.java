/*
 * Forwards a click to the activity's shared tab listener and passes one of three tab buttons as
 * the clicked view, so the tab logic stays in one place.
 */
package com.lanvovia.xjmc.ui.activity.flow;

import android.view.View;

/** 含有多个button的tab visible按钮的处理事件 */
class VisibleButtonClickListener implements View.OnClickListener {
	final HousekeeperActivity activity;

	VisibleButtonClickListener(HousekeeperActivity activity) {
		this.activity = activity;
	}
	
	/** 将点击事件转给第一个被隐藏（GONE）的tab按钮，都未隐藏时转给最后一个 */
	@Override
	public void onClick(View v) {
		if (View.GONE == activity.gprsTradeButton.getVisibility()) {
			activity.tabClickListener.onClick(activity.gprsTradeButton);
		} else if (View.GONE == activity.ytdFlowButton.getVisibility()) {
			activity.tabClickListener.onClick(activity.ytdFlowButton);
		} else {
			// gprsUsageButton is chosen whatever its own visibility.
			activity.tabClickListener.onClick(activity.gprsUsageButton);
		}
	}
}
