/*
 * Builds the queryBusListState request and sends it through HttpJsonResolver. The reply goes to a
 * QueryBusListStateCallback built around the activity's delayHandler, and the return value of
 * sendJson is not used.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.business.callback.QueryBusListStateCallback;

class QueryBusListStateTask implements Runnable {

    final GoToneBusinessActivity activity;
    private final String busiNum;
    private final boolean showProgress;

    QueryBusListStateTask(GoToneBusinessActivity goToneBusinessActivity, String str, boolean bIsShowProgress) {
        activity = goToneBusinessActivity;
        busiNum = str;
        showProgress = bIsShowProgress;
    }

    @Override
    public void run() {
        // The template holds a single @1 placeholder, and busiNum is the only value passed to
        // formatTemplate with it.
        String str = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"queryBusListState\",\"busiNum\":\"@1\",},\"dynamicDataNodeName\":\"queryBusListState_node\"}]";
        String data = TemplateUtils.formatTemplate(str, busiNum);
        // The showProgress flag from the constructor is passed on unchanged.
        HttpJsonResolver.sendJson(activity, data, 900000L, showProgress, new QueryBusListStateCallback(activity.delayHandler));
    }

}
