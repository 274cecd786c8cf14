/*
 * Shows or hides one list row's intro text when its expand icon is clicked, then resizes the
 * owning ListView and redraws the rows.
 */
package com.lanvovia.xjmc.ui.activity.mymeal.adapter;

import android.view.View;

import com.lanvovia.xjmc.ui.activity.mymeal.MyMealActivity;

/**
 * <p>类说明:展开监听器
 */
class MealExpandListener implements View.OnClickListener {
	final MyMealAdapter adapter;
	private int position;
	private MealViewHolder holder;
	
	public MealExpandListener(MyMealAdapter adapter, MealViewHolder holder, int position) {
		this.adapter = adapter;
		this.position = position;
		this.holder = holder;
	}
	
	@Override
	public void onClick(View v) {
		holder.introText.setVisibility((holder.introText.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
		// The height is summed from newly built rows, not from the toggled view itself, and
		// notifyDataSetChanged then rebinds the visible rows.
		MyMealActivity.setListViewHeight(adapter.listView);
		adapter.notifyDataSetChanged();
	}
}
