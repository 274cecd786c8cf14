/*
 * Handles title-bar button taps for Business4GListActivity: the back button finishes that
 * activity, and any other button id does nothing.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class Business4GTitleListener implements TitleButtonListener {

	final Business4GListActivity activity;

	Business4GTitleListener(Business4GListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doTitleBtnEvent(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back: {
			activity.finish();
		}
		default:
			break;
		}
	}

}
