/*
 * Click handler for one row of SimpleListBusinessActivity. It takes the BusinessSwitch at its
 * stored position, trims and parses its bid as an integer, looks that business up through BisQuery
 * and passes it to showConfirmDialog.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;

import java.util.List;

class SimpleListIndexedToggleClickListener implements View.OnClickListener {

	final SimpleListBusinessActivity activity;

	private final List items;
	private final int position;

	SimpleListIndexedToggleClickListener(SimpleListBusinessActivity activity,
			List items, int position) {
		this.activity = activity;
		this.items = items;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A bid that is still not a number after trimming makes Integer.valueOf throw
		// NumberFormatException.
		activity.showConfirmDialog(
						BisQuery.getInstance().findBisById(
								Integer.valueOf(((BusinessSwitch) items
										.get(position)).getBid().trim())));
	}

}
