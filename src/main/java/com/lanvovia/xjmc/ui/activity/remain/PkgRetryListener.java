/*
 * Retries the balance request from the loading layout, this time with a dialog shown.
 */
package com.lanvovia.xjmc.ui.activity.remain;

import android.view.View;

class PkgRetryListener implements View.OnClickListener {

	final PkgNewRemainActivity activity;
	
	PkgRetryListener(PkgNewRemainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.requestData(true);
	}

}
