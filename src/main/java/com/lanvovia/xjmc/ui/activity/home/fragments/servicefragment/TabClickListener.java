/*
 * Selects the ViewPager page whose index is the tapped tab's view id, which initTabs sets to the
 * tab's position.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	
	final ServiceFragment fragment;

	TabClickListener(ServiceFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.viewPager.setCurrentItem(view.getId());
	}

}
