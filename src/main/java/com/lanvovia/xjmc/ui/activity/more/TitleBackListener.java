/*
 * Closes the more-services screen when its title bar back button is pressed; events from any other
 * title button id fall through to the empty default case and are ignored.
 */
package com.lanvovia.xjmc.ui.activity.more;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

/**
 * more页接口查询界面返回事件监听器.
 */
class TitleBackListener implements TitleButtonListener {
	final MoreServicesActivity activity;

	TitleBackListener(MoreServicesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void doTitleBtnEvent(View view) {
		switch (view.getId()) {
		case R.id.title_btn_back:// 返回
			activity.finish();
			break;
		default:
			break;
		}
		
	}

}
