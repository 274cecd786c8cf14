/*
 * Forwards menu-button clicks to the title widget's shared handler, which tells buttons apart by
 * the view passed.
 */
package com.lanvovia.xjmc.ui.widget.title;

import android.view.View;

class MenuButtonListener implements View.OnClickListener {

	final TitleWidget widget;

	MenuButtonListener(TitleWidget titleWidget) {
		widget = titleWidget;
	}

	@Override
	public void onClick(View paramView) {
		widget.title_btn_event.doTitleBtnEvent(paramView);
	}
}
