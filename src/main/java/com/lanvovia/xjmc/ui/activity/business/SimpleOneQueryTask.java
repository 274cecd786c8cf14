/*
 * Sends a transactBusiness request with operType "0" for the activity's current business and
 * passes the reply through BusinessSwitchCallback to loadingHandler.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.ui.activity.business.callback.BusinessSwitchCallback;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;

/**
 * 业务办理线程
 *
 */
class SimpleOneQueryTask implements Runnable {

    final SimpleOneBusinessActivity activity;

    SimpleOneQueryTask(SimpleOneBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // activity.business is read at run time and must be non-null then; its sid and b_mold fill
        // @1 and @3, with "0" in @2.
        String busiNum = activity.business.getSid();
        String type = activity.business.getB_mold();
        String param = TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
                busiNum, "0", type);
        HttpJsonResolver.sendGet(activity,
                param, new BusinessSwitchCallback(activity.loadingHandler));
    }

}
