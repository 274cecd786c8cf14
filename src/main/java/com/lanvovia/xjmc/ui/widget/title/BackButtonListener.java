/*
 * Forwards back-button clicks to the title widget's shared handler, passing along the clicked
 * view.
 */
package com.lanvovia.xjmc.ui.widget.title;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

	final TitleWidget widget;

	BackButtonListener(TitleWidget titleWidget) {
		widget = titleWidget;
	}

	@Override
	public void onClick(View paramView) {
		widget.title_btn_event.doTitleBtnEvent(paramView);
	}
}
