/*
 * Sends a transactBusiness request with operType "1" for one stored BusinessRecord and hands the
 * reply to CancelSubscribeHandler, which is given the list activity's actionHandler.
 */
package com.lanvovia.xjmc.ui.activity.business;

import com.lanvovia.xjmc.db.dao.BusinessRecord;
import com.lanvovia.xjmc.net.HttpJsonResolver;
import com.lanvovia.xjmc.net.TemplateUtils;
import com.lanvovia.xjmc.ui.activity.o_bus.callback.CancelSubscribeHandler;

/**
 * 取消订购线程
 *
 */
class SimpleListConfirmTask implements Runnable {

    final SimpleListBusinessActivity activity;

    private final BusinessRecord record;

    SimpleListConfirmTask(SimpleListBusinessActivity activity, BusinessRecord record) {
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void run() {
        // The record's sid and b_mold become busiNum and type; together with "1" they are passed
        // in @1, @2, @3 order, while SimpleListSubmitTask sends "0" in the same slot.
        String busiNum = record.getSid();
        String type = record.getB_mold();
        String param = TemplateUtils.formatTemplate("jsonParam=[{\"dynamicURI\":\"/business\",\"dynamicParameter\":{\"method\":\"transactBusiness\",\"busiNum\":\"@1\",\"operType\":\"@2\",\"type\":\"@3\"},\"dynamicDataNodeName\":\"transactBusiness_node\"}]",
                busiNum, "1", type);
        HttpJsonResolver.sendGet(activity,
                param, new CancelSubscribeHandler(activity.actionHandler));
    }

}
