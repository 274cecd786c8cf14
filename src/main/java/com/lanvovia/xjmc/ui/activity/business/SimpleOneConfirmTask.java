/*
 * Sends a transactBusiness request with operType "1" for one BusinessRecord and routes the reply
 * through CancelSubscribeHandler to the activity's loadingHandler.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.CancelSubscribeHandler;

/**
 * 取消
 *
 */
class SimpleOneConfirmTask implements Runnable {

    final SimpleOneBusinessActivity activity;

    private final BusinessRecord record;

    SimpleOneConfirmTask(SimpleOneBusinessActivity activity, BusinessRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void run() {
        // sid and b_mold become busiNum and type; the three arguments follow @1, @2, @3 order,
        // matching SimpleListConfirmTask except for the handler that receives the reply.
        String busiNum = record.getSid();
        String type = record.getB_mold();
        String param = TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
                busiNum, "1", type);
        HttpJsonResolver.sendGet(activity,
                param, new CancelSubscribeHandler(activity.loadingHandler));
    }
}
