/*
 * Passes a click on to FreeResActivity.loadFreeResources, so any view it is attached to can
 * restart the load.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

class FreeResClickListener implements View.OnClickListener {
	final FreeResActivity activity;

	FreeResClickListener(FreeResActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadFreeResources();
	}
}
