/*
 * Opens the c_url of the BusinessRecord at a fixed list position in a login-requiring web view.
 * Unlike the bid-based listeners, it reads the URL straight from the list item with no BisQuery
 * lookup.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;

import java.util.List;

class SimpleListItemUrlClickListener implements View.OnClickListener {

	final SimpleListBusinessActivity activity;

	private final List items;
	private final int position;

	SimpleListItemUrlClickListener(SimpleListBusinessActivity activity,
			List items, int position) {
		this.activity = activity;
		this.items = items;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		WebViewLauncher.startWebViewNeedLogin(activity, ((BusinessRecord) items
				.get(position)).getC_url(), true);
	}

}
