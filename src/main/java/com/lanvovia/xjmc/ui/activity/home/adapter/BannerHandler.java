/*
 * Moves the banner pager forward one page per message and re-posts itself with a five-second
 * delay, so once started the scroll continues until stopAutoScroll removes the pending message.
 */
package com.lanvovia.xjmc.ui.activity.home.adapter;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final AdatperBanner banner;

	BannerHandler(AdatperBanner banner) {
		super();
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (this.banner.viewPager != null) {
			int index = this.banner.viewPager.getCurrentItem();
			// From the last mirror page it goes to page 0; onPageSelected then moves from
			// whichever mirror page is reached to its real page.
			if (index == this.banner.getCount() - 1) {
				this.banner.viewPager.setCurrentItem(0);
			} else {
				this.banner.viewPager.setCurrentItem(index + 1);
			}
		}
		this.banner.stopAutoScroll();
		this.banner.handler.sendEmptyMessageDelayed(1, 5 * 1000);
	}
}
