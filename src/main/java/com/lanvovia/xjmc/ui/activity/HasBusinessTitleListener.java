/*
 * Handles title-bar clicks for HasBusinessActivity: only the back button's id finishes the
 * activity, and clicks on any other title view are ignored.
 */
package com.lanvovia.xjmc.ui.activity;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class HasBusinessTitleListener implements TitleButtonListener {
	final HasBusinessActivity activity;

	HasBusinessTitleListener(HasBusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch(v.getId()) {
		case R.id.title_btn_back:
			activity.finish();
			break;
		}
	}
}
