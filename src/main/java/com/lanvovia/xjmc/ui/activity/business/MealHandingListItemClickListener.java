/*
 * Click handler bound to one list row of MealHandingBusinessActivity. On click it reads the sid of
 * the BusinessRecord at its stored position and asks BusinessNavigator to dispatch by that id.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.db.dao.BusinessRecord;

import java.util.List;

class MealHandingListItemClickListener implements View.OnClickListener {

	final MealHandingBusinessActivity activity;

	/**
	 * Only the list reference and index are kept, so a click reads whatever sits at that index
	 * when it happens.
	 */
	private final List items;
	private final int position;

	MealHandingListItemClickListener(MealHandingBusinessActivity activity, List items, int position) {
		this.activity = activity;
		this.items = items;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		String busNum = ((BusinessRecord) items.get(position)).getSid();
		BusinessNavigator.getInstance(activity).dispatchBusinessById(busNum);
	}

}
