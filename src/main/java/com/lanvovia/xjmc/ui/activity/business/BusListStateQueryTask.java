/*
 * Builds a queryBusListState request for one business number and sends it as JSON, so the reply
 * reaches the activity's delayHandler through QueryBusListStateCallback.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.business.callback.QueryBusListStateCallback;

/**
 * 业务状态查询线程
 *  
 */
class BusListStateQueryTask implements Runnable {
	
	final SimpleOneBusinessActivity activity;
	
	private final String busiNum;
	
	BusListStateQueryTask(SimpleOneBusinessActivity activity, String busiNum) {
		this.activity = activity;
		this.busiNum = busiNum;
	}

	@Override
	public void run() {
		// busiNum is the only argument and goes to the single @1 placeholder in the template.
		String param = TemplateUtils.formatTemplate(
				"jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBusListState\",\"busiNum\":\"@1\",},\"dynamicDataNodeName\":\"queryBusListState_node\"}]",
				busiNum);
        HttpJsonResolver.sendJson(activity,
        		param,
                900000L, true, new QueryBusListStateCallback(activity.delayHandler));
	}
	
}
