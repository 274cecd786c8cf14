/*
 * Handles title bar clicks for ScoreMActivity: the back button finishes the activity, and any
 * other title button id does nothing.
 */
package com.lanvovia.xjmc.ui.activity.score.scorem;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TitleClickListener implements TitleButtonListener {
	final ScoreMActivity activity;

	TitleClickListener(ScoreMActivity scorebuyfee) {
		activity = scorebuyfee;
	}

	@Override
	public void doTitleBtnEvent(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back:
			activity.finish();
			break;
		}
	}
}
