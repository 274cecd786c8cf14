/*
 * Handles the service screen's title-bar buttons. The menu button, given the search icon in
 * initViews, opens the home search screen.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.content.Intent;
import android.view.View;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.activity.search.HomeSearchActivity;
import com.lanvovia.xjmc.ui.widget.title.TitleButtonListener;

class TitleEventListener implements TitleButtonListener {

	final ServiceFragment fragment;

	TitleEventListener(ServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void doTitleBtnEvent(View view) {
		switch (view.getId()) {
		// Only the menu button acts; taps on other title buttons are ignored.
		case R.id.title_btn_menu:
			fragment.startActivity(new Intent(fragment.getActivity(),
					HomeSearchActivity.class));
			break;
		default:
			break;
		}

	}
}
