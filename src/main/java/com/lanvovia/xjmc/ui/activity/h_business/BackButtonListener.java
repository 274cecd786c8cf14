/*
 * Title-bar listener for the business history screen: a click on the back button finishes the
 * activity, and clicks from any other title button are ignored.
 */
package com.lanvovia.xjmc.ui.activity.h_business;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

/** 标题条点击事件处理 */
class BackButtonListener implements TitleButtonListener {
	final DoBusinessHistoryActivity activity;

	BackButtonListener(DoBusinessHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doTitleBtnEvent(View v) {
		switch (v.getId()) {
		case R.id.title_btn_back:
			activity.finish();
			break;
		default:
			break;
		}
	}
}
