/*
 * Passes a click on to HasBusinessActivity.loadBusinesses, so the attached view can request the
 * business list again.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class HasBusinessClickListener implements View.OnClickListener {
	final HasBusinessActivity activity;

	HasBusinessClickListener(HasBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadBusinesses();
	}
}
