/*
 * Callback the banner adapter uses to report the zero-based real item index after each page
 * change.
 */
package com.lanvovia.xjmc.ui.activity.home.adapter;

public interface BannerIndexListener {

	void onIndexSelected(int index);
}
