/*
 * Retries the package request from the loading layout, always with the dialog shown, through
 * MyMealActivity's static refreshMeals.
 */
package com.lanvovia.xjmc.ui.activity.mymeal;

import android.view.View;

/**
 * 重试按钮点击监听器
 */
class RetryClickListener implements View.OnClickListener {
	final MyMealActivity activity;
	
	RetryClickListener(MyMealActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyMealActivity.refreshMeals(activity, true);
	}
	
}
