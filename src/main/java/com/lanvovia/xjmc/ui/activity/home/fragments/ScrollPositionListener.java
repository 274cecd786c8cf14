/*
 * Lightens the main fragment header once the scroll position reaches the header image height minus
 * the title bar height, and darkens it below that; for example 200 and 48 switch at 152.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments;

import com.lanvovia.xjmc.R;
import com.lanvovia.xjmc.ui.widget.OnScrollChangedListener;

class ScrollPositionListener implements OnScrollChangedListener {
	
	final MainFragment fragment;
	
	ScrollPositionListener(MainFragment f) {
		this.fragment = f;
	}
	
	@Override
	public void onScrollChanged(int yPos) {
		if (yPos >= fragment.getResources().getDimension(
				R.dimen.header_image_height)
				- fragment.getResources().getDimension(R.dimen.title_bar_height)) {
			fragment.setHeaderLight();
		} else {
			fragment.setHeaderDark();
		}
	}
	
}
