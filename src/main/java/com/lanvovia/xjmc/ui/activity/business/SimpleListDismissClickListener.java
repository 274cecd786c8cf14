/*
 * On click, closes SimpleListBusinessActivity's current dialog first and then calls
 * showPendingForSelected on that activity.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

class SimpleListDismissClickListener implements View.OnClickListener {

	final SimpleListBusinessActivity activity;

	SimpleListDismissClickListener(SimpleListBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		activity.showPendingForSelected();
	}
}
