/*
 * Handles title-bar button clicks: the back button finishes the activity and any other button id
 * is ignored.
 */
package com.lanvovia.xjmc.ui.activity.remain;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class PkgTitleListener implements TitleButtonListener {

	final PkgNewRemainActivity activity;
	
	PkgTitleListener(PkgNewRemainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doTitleBtnEvent(View paramView) {
		switch (paramView.getId()) {
		case R.id.title_btn_back:
			activity.finish();
			break;

		default:
			break;
		}
	}

}
