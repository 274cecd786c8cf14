/*
 * Click handler that always uses the first BusinessSwitch in the list. Its trimmed bid is parsed,
 * looked up with BisQuery, and the result is shown in SimpleListBusinessActivity's confirmation
 * dialog.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;

import java.util.List;

class SimpleListToggleClickListener implements View.OnClickListener {

	final SimpleListBusinessActivity activity;

	private final List items;

	SimpleListToggleClickListener(SimpleListBusinessActivity activity,
			List items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public void onClick(View v) {
		// An empty list makes get(0) throw IndexOutOfBoundsException.
		activity.showConfirmDialog(
						BisQuery.getInstance().findBisById(
								Integer.valueOf(((BusinessSwitch) items.get(0))
										.getBid().trim())));
	}

}
