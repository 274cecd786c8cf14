/*
 * Sends a transactBusiness request with operType "0" for the activity's selected business, passing
 * the reply through BusinessSwitchCallback to the actionHandler.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.business.callback.BusinessSwitchCallback;

/**
 * 业务状态提交线程
 *
 */

class SimpleListSubmitTask implements Runnable {

    final SimpleListBusinessActivity activity;

    SimpleListSubmitTask(SimpleListBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // selectedBusiness is read when run() executes, not when the task is built, so it must
        // still be non-null then; its sid and b_mold fill @1 and @3.
        String busiNum = activity.selectedBusiness.getSid();
        String type = activity.selectedBusiness.getB_mold();
        String param = TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
                busiNum, "0", type);
        HttpJsonResolver.sendGet(activity,
                param, new BusinessSwitchCallback(activity.actionHandler));
    }

}
