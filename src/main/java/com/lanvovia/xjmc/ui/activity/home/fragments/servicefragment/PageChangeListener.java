/*
 * Keeps the service screen's tab strip in step with the ViewPager: on each page selection it
 * highlights the matching tab and scrolls the strip to it.
 */
package com.lanvovia.xjmc.ui.activity.home.fragments.servicefragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {
	
	final ServiceFragment fragment;

	PageChangeListener(ServiceFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onPageScrollStateChanged(int position) {
		
	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int position) {
		if (fragment.viewPager.getCurrentItem() != position) {
			fragment.viewPager.setCurrentItem(position, false);
		}

		// Restyling and scrolling run only on a real change. Page 0 needs none at start, because
		// initTabs already highlights tab 0 and currentPosition starts at 0.
		if (fragment.currentPosition != position) {
			fragment.highlightTab(position);
			fragment.scrollToTab(position);
		}
		fragment.currentPosition = position;

	}
	
}
