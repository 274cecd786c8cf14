/*
 * Finishes HouseReportActivity on any title-bar button click, because it never checks the clicked
 * view's id.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class HouseReportTitleListener implements TitleButtonListener {
	final HouseReportActivity activity;

	HouseReportTitleListener(HouseReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doTitleBtnEvent(View v) {
		activity.finish();
	}
}
