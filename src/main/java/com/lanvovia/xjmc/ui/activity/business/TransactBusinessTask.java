/*
 * Sends the transactBusiness request for the activity's selected business, and a
 * BusinessSwitchCallback wrapping handler13 handles the reply. selectedBusiness must be set before
 * run, since its fields are read without a null check.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.business.callback.BusinessSwitchCallback;

/**
 * 实际上请求套餐办理
 */
class TransactBusinessTask implements Runnable {

    final GoToneBusinessActivity activity;

    TransactBusinessTask(GoToneBusinessActivity goToneBusinessActivity) {
        activity = goToneBusinessActivity;
    }

    @Override
    public void run() {
        String sid = activity.selectedBusiness.getSid();
        String b_mold = activity.selectedBusiness.getB_mold();
        // Mold "P" maps to operType "2" and any other value maps to "1"; for example, "M" gives
        // "1". b_mold itself is also sent as @3 and must be non-null, since equals is called on
        // it.
        String operType = b_mold.equals("P") ? "2" : "1";

        String dataTemplate = "jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]";
        String data = TemplateUtils.formatTemplate(dataTemplate, sid, operType, b_mold);

        HttpJsonResolver.sendGet(activity, data, new BusinessSwitchCallback(activity.handler13));
    }
}
