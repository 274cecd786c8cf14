/*
 * Click handler that makes MealHandingBusinessActivity fetch all its data again through
 * requestAllData.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

class MealHandingToggleClickListener implements View.OnClickListener {

	final MealHandingBusinessActivity activity;

	MealHandingToggleClickListener(MealHandingBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestAllData();
	}
}
