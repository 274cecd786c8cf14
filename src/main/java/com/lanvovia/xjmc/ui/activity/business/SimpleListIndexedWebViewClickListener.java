/*
 * Row-level click handler that opens the web page of a business in a login-requiring web view. The
 * business is found by BisQuery from the integer value of the trimmed bid of the BusinessSwitch at
 * the stored position.
 */
package com.lanvovia.xjmc.ui.activity.business;

import android.view.View;

import com.lanvovia.xjmc.db.dao2.BisQuery;
import com.lanvovia.xjmc.ui.activity.business.model.BusinessSwitch;
import com.lanvovia.xjmc.ui.activity.webview.launcher.WebViewLauncher;

import java.util.List;

class SimpleListIndexedWebViewClickListener implements View.OnClickListener {

	final SimpleListBusinessActivity activity;

	private final List items;
	private final int position;

	SimpleListIndexedWebViewClickListener(
			SimpleListBusinessActivity activity, List items, int position) {
		this.activity = activity;
		this.items = items;
		this.position = position;
	}

	/**
	 * The lookup happens at click time, so the stored record current then decides the URL.
	 */
	@Override
	public void onClick(View v) {
		// 打开业务对应的网页
		WebViewLauncher.startWebViewNeedLogin(
				activity,
				BisQuery.getInstance()
						.findBisById(
								Integer.valueOf((((BusinessSwitch) items
										.get(position)).getBid().trim())))
						.getC_url(), true);
	}

}
