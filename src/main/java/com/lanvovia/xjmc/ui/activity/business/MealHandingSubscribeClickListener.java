/*
 * Opens OrderMealSubscribeActivity over MealHandingBusinessActivity when the subscribe view is
 * clicked. The activity is the intent's context, and no extras are passed.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.content.Intent;
import android.view.View;

import com.lanvovia.xjmc.ui.activity.ordermeal.OrderMealSubscribeActivity;

class MealHandingSubscribeClickListener implements View.OnClickListener {

	final MealHandingBusinessActivity activity;

	MealHandingSubscribeClickListener(MealHandingBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 跳转到订餐订购界面
		Intent subscribeIntent = new Intent(activity, OrderMealSubscribeActivity.class);
		activity.startActivity(subscribeIntent);
	}
}
