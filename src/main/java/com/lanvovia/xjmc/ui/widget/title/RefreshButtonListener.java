/*
 * Forwards refresh-button clicks to the title widget's shared handler; initParams wires it only
 * when refresh is enabled.
 */
package com.lanvovia.xjmc.ui.widget.title;

import android.view.View;

class RefreshButtonListener implements View.OnClickListener {

	final TitleWidget widget;

	RefreshButtonListener(TitleWidget titleWidget) {
		widget = titleWidget;
	}

	@Override
	public void onClick(View paramView) {
		widget.title_btn_event.doTitleBtnEvent(paramView);
	}

}
