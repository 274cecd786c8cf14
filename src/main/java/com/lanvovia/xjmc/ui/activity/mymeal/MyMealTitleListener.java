/*
 * Finishes MyMealActivity when the title bar back button is pressed; presses from any other view
 * id fall through to the empty default case.
 */
package com.lanvovia.xjmc.ui.activity.mymeal;

import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

/**
 * <p>类说明:我的业务返回事件监听器
 */
class MyMealTitleListener implements TitleButtonListener {
	final MyMealActivity activity;

	MyMealTitleListener(MyMealActivity activity) {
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
