/*
 * Runnable that asks the server for the business-list state of one business number. It fills
 * busiNum into a JSON request template and sends it through HttpJsonResolver, with a
 * QueryBusListStateCallback that reports back to the activity's refreshHandler.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.business.callback.QueryBusListStateCallback;

class SimpleListStateQueryTask implements Runnable {

	final SimpleListBusinessActivity activity;

	private final String busiNum;

	SimpleListStateQueryTask(SimpleListBusinessActivity activity, String busiNum) {
		this.activity = activity;
		this.busiNum = busiNum;
	}

	@Override
	public void run() {
		// The @1 placeholder is the slot paired with busiNum in the formatTemplate call below.
		String jsonTemplate = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBusListState\",\"busiNum\":\"@1\",},\"dynamicDataNodeName\":\"queryBusListState_node\"}]";
		String params = TemplateUtils
				.formatTemplate(jsonTemplate, busiNum);

		HttpJsonResolver.sendJson(activity, params, 900000L, true,
				new QueryBusListStateCallback(activity.refreshHandler));
	}
}
